package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Part of the back-end stand-in (see {@link Backend}): the user's notices ("messages": userid, messageType, title,
 * content, contentId, isRead, createTime, senderName; the system sends them, so only tests store them), the
 * counts of the workbench and the to-do centre (unread and pending mails, approvals waiting for the user, customers
 * falling due), the follow-up reminders, feedback tickets ("workOrders"), test pushes ("pushes") and the mailbox
 * check.
 */
final class MessageArea implements Area {
  /** A private customer goes to the public sea after this many days without contact; the last week is "soon". */
  static final int SEA_DAYS = 90;
  static final int SOON_DAYS = 7;
  static final int NO_CONTACT_DAYS = 30;

  @Override
  public void register(Backend backend) {
    backend.get("/blade-message/userMessage/app/page", call -> {
      List<JSONObject> mine = messages(backend, call);
      mine.sort(Comparator.comparing((JSONObject m) -> m.getString("createTime")).reversed());
      int unread = (int) mine.stream().filter(m -> !m.getBooleanValue("isRead")).count();
      JSONObject count = new JSONObject(true);
      count.put("allCount", mine.size());
      count.put("notReads", unread);
      count.put("reads", mine.size() - unread);
      JSONObject out = new JSONObject(true);
      out.put("page", PublicArea.page(mine, parse(call.query("current"), 1), parse(call.query("size"), 20)));
      out.put("countModel", count);
      return out;
    });
    backend.put("/blade-message/userMessage/all/isRead", call -> {
      messages(backend, call).forEach(m -> m.put("isRead", true));
      return "操作成功";
    });
    backend.put("/blade-message/userMessage/{id}/isRead", call -> {
      JSONObject m = backend.store.byId("messages", call.pathParam("id"));
      if (m == null || !call.user().getString("id").equals(m.getString("userid"))) throw new Backend.Failure(400, "消息不存在");
      m.put("isRead", true);
      return "操作成功";
    });
    backend.get("/blade-message/userMessage/hint/number", call -> {
      String email = call.user().getString("email");
      String me = call.user().getString("id");
      JSONObject out = new JSONObject(true);
      out.put("noReadNumber", backend.store.where("mails", m -> email.equals(m.getString("userEmail"))
          && m.getIntValue("boxId") == 0 && m.getIntValue("readStatus") == 1).size());
      out.put("taskNumber", backend.store.where("mails", m -> email.equals(m.getString("userEmail"))
          && m.getIntValue("finish") == 1 && m.getIntValue("boxId") != 4).size());
      out.put("approvalNumber", backend.store.where("approvals", a -> a.getIntValue("status") == 0
          && Arrays.asList(String.valueOf(a.getString("approvalUserId")).split(",")).contains(me)).size());
      out.put("movePublicNumber", soonToSea(backend, me).size());
      out.put("notContactNumber", notContacted(backend, me).size());
      out.put("total", out.getIntValue("noReadNumber") + out.getIntValue("taskNumber") + out.getIntValue("approvalNumber")
          + out.getIntValue("movePublicNumber") + out.getIntValue("notContactNumber"));
      return out;
    });
    backend.get("/blade-custom/followSet/appNotice", call -> {
      String me = call.user().getString("id");
      JSONObject out = new JSONObject(true);
      out.put("willToPubliSeaCustInfos", ids(soonToSea(backend, me)));
      out.put("noContactCustInfos", ids(notContacted(backend, me)));
      return out;
    });
    // What the user set a next follow-up for that is due today or earlier: customers (nextFollowTime), leads
    // (nextFollowTime), opportunities whose follow-up note is open; suggested: open notes due later.
    backend.get("/blade-message/userMessage/follow/cust", call -> {
      String me = call.user().getString("id");
      String today = LocalDate.now().toString();
      JSONObject out = new JSONObject(true);
      out.put("cust", ids(backend.store.where("customers", c -> me.equals(c.getString("userid")) && due(c.getString("nextFollowTime"), today))));
      out.put("leads", ids(backend.store.where("leads", l -> me.equals(l.getString("userid")) && due(l.getString("nextFollowTime"), today))));
      List<JSONObject> notes = backend.store.where("opportunities", o -> me.equals(o.getString("userId"))
          && o.getString("suggestFollowDate") != null && !o.getString("suggestFollowDate").isEmpty() && o.getIntValue("noteFinished") != 1);
      out.put("opportunity", ids(notes.stream().filter(o -> due(o.getString("suggestFollowDate"), today)).collect(Collectors.toList())));
      out.put("suggestFollowOpportunity", ids(notes.stream().filter(o -> !due(o.getString("suggestFollowDate"), today)).collect(Collectors.toList())));
      return out;
    });
    backend.post("/blade-message/workOrder", call -> {
      JSONObject ticket = call.json();
      if (ticket.getString("description") == null || ticket.getString("description").isEmpty()) throw new Backend.Failure(400, "请填写问题描述");
      ticket.put("createUserId", call.user().getString("id"));
      ticket.put("createTime", OrderArea.now());
      backend.store.insert("workOrders", ticket);
      return "提交成功";
    });
    backend.post("/blade-email/push", call -> {
      JSONObject push = call.json();
      push.put("userId", call.user().getString("id"));
      push.put("createTime", OrderArea.now());
      backend.store.insert("pushes", push);
      return "推送成功";
    });
    // The user's bound mailboxes answer; another address is not the user's.
    backend.post("/blade-email/smtp/detection/{email}", call -> {
      if (!MailArea.addresses(backend, call).contains(call.pathParam("email"))) return "error: 邮箱账号未绑定";
      return "收件发件连接正常";
    });
  }

  private static List<JSONObject> messages(Backend backend, Call call) {
    String me = call.user().getString("id");
    return backend.store.where("messages", m -> me.equals(m.getString("userid")));
  }

  /** The user's private customers without contact (last contact, else creation) for the given days. */
  private static List<JSONObject> quiet(Backend backend, String me, int fromDays, int toDays) {
    LocalDate today = LocalDate.now();
    return backend.store.where("customers", c -> {
      String last = c.getString("lastContactTime") == null || c.getString("lastContactTime").isEmpty()
          ? c.getString("createTime") : c.getString("lastContactTime");
      if (!me.equals(c.getString("userid")) || c.getBooleanValue("ispublic") || last == null || last.length() < 10) return false;
      long days = java.time.temporal.ChronoUnit.DAYS.between(LocalDate.parse(last.substring(0, 10)), today);
      return days >= fromDays && days < toDays;
    });
  }

  private static List<JSONObject> soonToSea(Backend backend, String me) {
    return quiet(backend, me, SEA_DAYS - SOON_DAYS, SEA_DAYS);
  }

  private static List<JSONObject> notContacted(Backend backend, String me) {
    return quiet(backend, me, NO_CONTACT_DAYS, Integer.MAX_VALUE);
  }

  private static boolean due(String date, String today) {
    return date != null && date.length() >= 10 && date.substring(0, 10).compareTo(today) <= 0;
  }

  private static JSONArray ids(List<JSONObject> rows) {
    JSONArray out = new JSONArray();
    rows.forEach(r -> out.add(Long.parseLong(r.getString("id"))));
    return out;
  }

  private static int parse(String value, int otherwise) {
    try {
      return Integer.parseInt(value);
    } catch (RuntimeException e) {
      return otherwise;
    }
  }
}
