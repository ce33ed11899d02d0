package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the back-end stand-in (see {@link Backend}): the writing side of the mail module. Signatures ("signatures"
 * rows of a user, userID), the contacts a writer picks from (customers' contacts, colleagues, the addresses the user
 * sent to), and approvals of outgoing mail ("approvals": status 0 pending, 1 withdrawn, 2 passed, 3 rejected; send 1
 * once the passed mail went out; "approvalLogs" per approval). A mail waiting for approval is the submitter's "mails"
 * row in box 6 until it is sent. The administrator's approval setting is the "approvalSets" row, a preset approver
 * chain an "approvalFlows" row (both created outside the app).
 */
final class MailSendArea implements Area {
  @Override
  public void register(Backend backend) {
    backend.get("/blade-app-email/signature/list", call ->
        backend.store.where("signatures", s -> call.user().getString("id").equals(s.getString("userID"))));
    // Contacts whose name or address holds the text typed: customers' contacts and colleagues.
    backend.get("/blade-app-email/emailInfo/nearest/contact", call -> {
      String q = call.query("query") == null ? "" : call.query("query");
      JSONArray out = new JSONArray();
      for (JSONObject c : contacts(backend, call)) {
        if (!c.getString("linker").contains(q) && !c.getString("email").contains(q)) continue;
        JSONObject n = new JSONObject();
        n.put("linkMan", c.getString("linker") + "(" + c.getString("email") + ")");
        n.put("email", c.getString("email"));
        out.add(n);
      }
      return out;
    });
    // The addresses of the user's sent mail, latest first, named as a contact where one holds the address.
    backend.get("/blade-app-email/emailInfo/recently/custlinker", call -> {
      List<JSONObject> sent = backend.store.where("mails", m ->
          m.getIntValue("boxId") == 3 && call.user().getString("email").equals(m.getString("userEmail")));
      sent.sort(Comparator.comparing((JSONObject m) -> m.getString("sendTime")).reversed());
      Map<String, JSONObject> recent = new LinkedHashMap<>();
      List<JSONObject> contacts = contacts(backend, call);
      for (JSONObject m : sent) {
        if (m.getJSONArray("addresseeEmailArray") == null) continue;
        for (String to : m.getJSONArray("addresseeEmailArray").toJavaList(String.class)) {
          if (recent.containsKey(to)) continue;
          JSONObject known = contacts.stream().filter(c -> to.equals(c.getString("email"))).findFirst().orElse(null);
          JSONObject c = new JSONObject();
          c.put("email", to);
          c.put("linker", known == null ? to : known.getString("linker"));
          c.put("fullname", known == null ? "" : known.getString("fullname"));
          recent.put(to, c);
        }
      }
      return new ArrayList<>(recent.values());
    });
    // typeIds: the customer groups (custTypes ids, csv) the contacts' customers are in, none for all; days: only the
    // contacts the user had mail with in the last so many days, none for all.
    backend.get("/blade-custom/tCustLinker/app/page", call -> {
      String q = call.query("query") == null ? "" : call.query("query");
      String types = call.query("typeIds") == null ? "" : call.query("typeIds");
      String days = call.query("days");
      String since = days == null || days.isEmpty() ? null : java.time.LocalDate.now().minusDays(Integer.parseInt(days)).toString();
      List<JSONObject> rows = new ArrayList<>();
      for (JSONObject c : contacts(backend, call)) {
        if (!types.isEmpty() && !Arrays.asList(types.split(",")).contains(c.getString("typeId"))) continue;
        if (since != null && MailCustomerArea.exchanged(backend, call, List.of(c.getString("email"))).stream()
            .noneMatch(m -> String.valueOf(m.getString("sendTime")).compareTo(since) >= 0)) continue;
        if (c.getString("fullname").contains(q) || c.getString("linker").contains(q) || c.getString("email").contains(q)) rows.add(c);
      }
      return page(rows, parse(call.query("current"), 1), parse(call.query("size"), 20));
    });
    backend.post("/blade-custom/custType/queryCustType", call -> backend.store.all("custTypes"));
    backend.get("/blade-public/bladeUser/findUserByCrop", call -> {
      JSONArray out = new JSONArray();
      for (JSONObject a : backend.store.where("accounts", a -> call.tenantId().equals(a.getString("tenant_id")))) {
        JSONObject u = new JSONObject();
        u.put("id", a.getString("id"));
        u.put("tenant_id", a.getString("tenant_id"));
        u.put("account", a.getString("account"));
        u.put("name", a.getString("real_name"));
        out.add(u);
      }
      return out;
    });

    backend.get("/blade-email/EmailApproval/check", call -> {
      JSONObject check = new JSONObject();
      check.put("data", backend.store.where("approvalFlows", f -> call.tenantId().equals(f.getString("tenantId"))));
      check.put("set", backend.store.first("approvalSets", s -> call.tenantId().equals(s.getString("tenantId"))));
      check.put("success", true);
      return check;
    });
    // searchType 1: waiting for the user's approval, 0: submitted by the user; statusType "0" pending, "1" decided.
    backend.get("/blade-email/EmailApproval/page", call -> {
      String me = call.user().getString("id");
      boolean toMe = "1".equals(call.query("searchType"));
      String statusType = call.query("statusType") == null ? "" : call.query("statusType");
      List<JSONObject> rows = backend.store.where("approvals", a ->
          (toMe ? approvers(a).contains(me) : me.equals(a.getString("submitUserId")))
              && ("0".equals(statusType) ? a.getIntValue("status") == 0
                  : !"1".equals(statusType) || a.getIntValue("status") == 2 || a.getIntValue("status") == 3));
      rows.sort(Comparator.comparing((JSONObject a) -> a.getString("createTime")).reversed());
      return page(rows, parse(call.query("current"), 1), parse(call.query("size"), 20));
    });
    backend.post("/blade-email/EmailApproval/submit", call -> {
      JSONObject body = call.json();
      JSONObject param = body.getJSONObject("emailSendParam");
      if (param == null) throw new Backend.Failure(400, "没有要审批的邮件");
      List<String> approvers = Arrays.asList(body.getString("approvalUserId").split(","));
      JSONObject mail = MailArea.message(call, param, 6, param.getString("senderEmail"));
      mail.put("approval", 3);
      backend.store.insert("mails", mail);
      JSONObject a = new JSONObject();
      a.put("emailInfoId", mail.getString("temailInfoId"));
      a.put("emailSubject", param.getString("emailSubject"));
      a.put("approvalSubject", body.getString("approvalSubject"));
      a.put("remark", body.getString("remark"));
      a.put("type", body.getIntValue("type"));
      a.put("submitUserId", call.user().getString("id"));
      a.put("submitUserName", call.user().getString("real_name"));
      a.put("approvalUserId", String.join(",", approvers));
      JSONArray users = new JSONArray();
      List<String> names = new ArrayList<>();
      for (String id : approvers) {
        JSONObject account = backend.store.byId("accounts", id);
        if (account == null) throw new Backend.Failure(400, "审批人不存在");
        JSONObject u = new JSONObject();
        u.put("approvalSort", users.size() + 1);
        u.put("userName", account.getString("real_name"));
        users.add(u);
        names.add(account.getString("real_name"));
      }
      a.put("approvalUserName", String.join(",", names));
      a.put("emailApprovalUserList", users);
      a.put("emailApprovalAccessoryList", body.getJSONArray("emailApprovalAccessoryList"));
      a.put("status", 0);
      a.put("send", 0);
      a.put("createTime", now());
      a.put("editTime", a.getString("createTime"));
      backend.store.insert("approvals", a);
      log(backend, a, call.user().getString("real_name") + " 提交了审批");
      return a.getString("id");
    });
    // Only a pending approval changes: a listed approver passes (2) or rejects (3) it, the submitter withdraws it (1).
    backend.post("/blade-email/EmailApproval/approval", call -> {
      JSONObject body = call.json();
      JSONObject a = pending(backend, body.getString("id"));
      if (!approvers(a).contains(call.user().getString("id"))) throw new Backend.Failure(400, "您不是该邮件的审批人");
      int status = body.getIntValue("status");
      if (status != 2 && status != 3) throw new Backend.Failure(400, "审批状态不正确");
      a.put("status", status);
      a.put("noPassCause", status == 3 ? body.getString("noPassCause") : null);
      a.put("editTime", now());
      String who = call.user().getString("real_name");
      log(backend, a, status == 2 ? who + " 通过了审批" : who + " 拒绝了审批：" + body.getString("noPassCause"));
      return "操作成功";
    });
    backend.post("/blade-email/EmailApproval/recall/{id}", call -> {
      JSONObject a = pending(backend, call.pathParam("id"));
      if (!call.user().getString("id").equals(a.getString("submitUserId"))) throw new Backend.Failure(400, "只能撤回自己提交的审批");
      a.put("status", 1);
      a.put("editTime", now());
      log(backend, a, call.user().getString("real_name") + " 撤回了审批");
      return "操作成功";
    });
    // The submitter sends a passed mail once: it goes to the sent box and to the inbox of every receiver the server holds.
    backend.post("/blade-email/EmailApproval/send/{id}", call -> {
      String mailId = call.pathParam("id");
      JSONObject a = backend.store.first("approvals", r -> mailId.equals(r.getString("emailInfoId")));
      if (a == null || !call.user().getString("id").equals(a.getString("submitUserId"))) throw new Backend.Failure(400, "审批不存在");
      if (a.getIntValue("status") != 2) throw new Backend.Failure(400, "邮件审批未通过");
      if (a.getIntValue("send") == 1) throw new Backend.Failure(400, "邮件已发送");
      JSONObject mail = backend.store.first("mails", m -> mailId.equals(m.getString("temailInfoId")) && m.getIntValue("boxId") == 6);
      if (mail == null) throw new Backend.Failure(400, "邮件不存在");
      mail.put("boxId", 3);
      mail.put("approval", 0);
      mail.put("sendTime", now());
      for (String to : mail.getJSONArray("addresseeEmailArray").toJavaList(String.class)) {
        JSONObject receiver = backend.store.first("accounts", acc -> to.equals(acc.getString("email")));
        if (receiver == null) continue;
        JSONObject copy = (JSONObject) mail.clone();
        copy.put("userId", receiver.getString("id"));
        copy.remove("id");
        copy.put("temailInfoId", MailArea.NEXT_MAIL.incrementAndGet());
        copy.put("boxId", 0);
        copy.put("userEmail", to);
        copy.put("emailType", 1);
        copy.put("readStatus", 1);
        backend.store.insert("mails", copy);
      }
      a.put("send", 1);
      log(backend, a, call.user().getString("real_name") + " 发送了邮件");
      return "发送成功";
    });
    backend.get("/blade-email/EmailApprovalLog/list/{id}", call -> {
      String id = call.pathParam("id");
      return backend.store.where("approvalLogs", l -> id.equals(l.getString("approvalId")));
    });
    backend.get("/blade-email/EmailApproval/{id}", call -> {
      JSONObject a = backend.store.byId("approvals", call.pathParam("id"));
      String me = call.user().getString("id");
      if (a == null || !(me.equals(a.getString("submitUserId")) || approvers(a).contains(me))) throw new Backend.Failure(400, "审批不存在");
      return a;
    });
  }

  /** A mail under approval, for one of its approvers to read (null when the user is none). */
  static JSONObject underApproval(Backend backend, Call call, String mailId) {
    JSONObject a = backend.store.first("approvals", r -> mailId.equals(r.getString("emailInfoId")));
    if (a == null || !approvers(a).contains(call.user().getString("id"))) return null;
    return backend.store.first("mails", m -> mailId.equals(m.getString("temailInfoId")));
  }

  private static List<String> approvers(JSONObject a) {
    return Arrays.asList(a.getString("approvalUserId") == null ? new String[0] : a.getString("approvalUserId").split(","));
  }

  private static JSONObject pending(Backend backend, String id) throws Backend.Failure {
    JSONObject a = backend.store.byId("approvals", id);
    if (a == null) throw new Backend.Failure(400, "审批不存在");
    if (a.getIntValue("status") != 0) throw new Backend.Failure(400, "该审批已处理");
    return a;
  }

  private static void log(Backend backend, JSONObject approval, String content) {
    JSONObject l = new JSONObject();
    l.put("approvalId", approval.getString("id"));
    l.put("content", content);
    l.put("createTime", now());
    backend.store.insert("approvalLogs", l);
  }

  /** Customers' contacts (fullname, linker, email, the customer's typeId) and the colleagues of the user's company. */
  private static List<JSONObject> contacts(Backend backend, Call call) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject c : backend.store.all("customers")) {
      JSONArray links = c.getJSONArray("custLinkDtos");
      if (links == null) continue;
      for (int i = 0; i < links.size(); i++) {
        JSONObject l = links.getJSONObject(i);
        if (l.getString("email") == null || l.getString("email").isEmpty()) continue;
        JSONObject contact = contact(c.getString("fullname"), l.getString("linker"), l.getString("email"));
        contact.put("typeId", c.getString("typeId"));
        out.add(contact);
      }
    }
    for (JSONObject a : backend.store.where("accounts", a -> call.tenantId().equals(a.getString("tenant_id")))) {
      if (!a.getString("id").equals(call.user().getString("id"))) out.add(contact("", a.getString("real_name"), a.getString("email")));
    }
    return out;
  }

  private static JSONObject contact(String fullname, String linker, String email) {
    JSONObject c = new JSONObject();
    c.put("fullname", fullname == null ? "" : fullname);
    c.put("linker", linker == null ? "" : linker);
    c.put("email", email);
    return c;
  }

  private static JSONObject page(List<JSONObject> rows, int current, int size) {
    int from = Math.min((Math.max(current, 1) - 1) * size, rows.size());
    JSONObject page = new JSONObject();
    page.put("current", current);
    page.put("size", size);
    page.put("total", rows.size());
    page.put("pages", (rows.size() + size - 1) / size);
    page.put("records", rows.subList(from, Math.min(from + size, rows.size())));
    return page;
  }

  private static int parse(String s, int otherwise) {
    return s == null || s.isEmpty() ? otherwise : Integer.parseInt(s);
  }

  private static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }
}
