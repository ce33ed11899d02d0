package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Part of the back-end stand-in (see {@link Backend}): the enterprise mail of the mail module. Each account's
 * mailbox is the address it holds ("email"); the mails are what the app sent or saved ("mails" rows keyed by
 * temailInfoId, one row per owner address and box: 0 inbox, 2 drafts, 3 sent, 4 deleted, 5 junk, 7 archived).
 */
final class MailArea implements Area {
  private static final java.util.concurrent.atomic.AtomicLong NEXT_MAIL = new java.util.concurrent.atomic.AtomicLong(5000);

  @Override
  public void register(Backend backend) {
    // The user's bound mailbox: the address of the account.
    backend.get("/blade-app-email/smtp", call -> {
      JSONArray list = new JSONArray();
      String email = call.user().getString("email");
      if (email != null && !email.isEmpty()) list.add(mailbox(call.user()));
      return list;
    });
    backend.get("/blade-app-email/emailInfo/{email}/emailNumber", call -> {
      String email = call.pathParam("email");
      List<JSONObject> mine = backend.store.where("mails", m -> email.equals(m.getString("userEmail")));
      JSONObject counts = new JSONObject();
      counts.put("allNumber", mine.stream().filter(m -> m.getIntValue("boxId") == 0).count());
      counts.put("draftNumber", mine.stream().filter(m -> m.getIntValue("boxId") == 2).count());
      counts.put("sendNumber", mine.stream().filter(m -> m.getIntValue("boxId") == 3).count());
      counts.put("unReadNumber", mine.stream().filter(m -> m.getIntValue("boxId") == 0 && m.getIntValue("readStatus") == 1).count());
      counts.put("waitNumber", mine.stream().filter(m -> m.getIntValue("finish") == 1).count());
      return counts;
    });
    // A page of one box of the given addresses (all the user's when none is named), newest first.
    backend.post("/blade-app-email/emailInfo/page", call -> {
      JSONObject q = call.json();
      List<String> addresses = new ArrayList<>();
      String one = q.getString("emailAddress");
      if (one != null && !one.isEmpty()) addresses.add(one);
      else if (q.getJSONArray("userEmailList") != null) addresses.addAll(q.getJSONArray("userEmailList").toJavaList(String.class));
      else addresses.add(call.user().getString("email"));
      String box = q.getString("boxId");
      String finish = q.getString("finish");
      String unread = q.getString("unread");
      String folder = q.getString("archiveFolderId");
      List<JSONObject> rows = backend.store.where("mails", m ->
          addresses.contains(m.getString("userEmail"))
              && (empty(box) ? m.getIntValue("boxId") != 4 : box.equals(m.getString("boxId")))
              && (empty(finish) || finish.equals(m.getString("finish")))
              && (!"1".equals(unread) || m.getIntValue("readStatus") == 1)
              && (empty(folder) || folder.equals(m.getString("archiveFolderId"))));
      rows.sort(Comparator.comparing((JSONObject m) -> m.getString("sendTime")).reversed());
      return page(rows, q.getIntValue("current"), q.getIntValue("size"));
    });
    backend.get("/blade-app-email/emailInfo/details/{id}", call -> {
      JSONObject mail = mail(backend, call, call.pathParam("id"));
      if (mail == null) throw new Backend.Failure(400, "邮件不存在");
      return mail;
    });
    backend.post("/blade-app-email/emailInfo/read", call -> {
      for (JSONObject m : mails(backend, call)) m.put("readStatus", 0);
      return true;
    });
    backend.post("/blade-app-email/emailInfo/delete", call -> {
      for (JSONObject m : mails(backend, call)) m.put("boxId", 4);
      return true;
    });
    backend.post("/blade-email/emailInfo/finish", call -> {
      for (JSONObject m : mails(backend, call)) {
        m.put("finish", 0);
        m.put("processTime", "");
      }
      return true;
    });
    // Send (or save to drafts, boxId "2"): the sender's copy in sent or drafts, and one in the inbox of every
    // receiver whose address an account holds.
    backend.post("/blade-app-email/emailInfo", call -> {
      JSONObject p = call.json();
      String sender = p.getString("senderEmail");
      boolean draft = "2".equals(p.getString("boxId"));
      if (!draft && (empty(sender) || p.getJSONArray("addresseeEmail") == null || p.getJSONArray("addresseeEmail").isEmpty())) {
        throw new Backend.Failure(400, "收件人或发件人为空");
      }
      String draftId = p.getString("temailInfoId");
      if (!empty(draftId)) backend.store.where("mails", m -> draftId.equals(m.getString("temailInfoId")))
          .forEach(m -> backend.store.delete("mails", m.getString("id")));
      JSONObject own = message(call, p, draft ? 2 : 3, sender);
      backend.store.insert("mails", own);
      if (!draft) {
        for (String to : p.getJSONArray("addresseeEmail").toJavaList(String.class)) {
          if (backend.store.first("accounts", a -> to.equals(a.getString("email"))) == null) continue;
          JSONObject copy = message(call, p, 0, to);
          copy.put("emailType", 1);
          copy.put("readStatus", 1);
          backend.store.insert("mails", copy);
        }
      }
      return own.getString("temailInfoId");
    });
  }

  private static JSONObject mailbox(JSONObject account) {
    JSONObject box = new JSONObject();
    box.put("id", account.getString("id"));
    box.put("emailAddr", account.getString("email"));
    box.put("isDefault", true);
    box.put("sendName", account.getString("real_name"));
    box.put("bindState", 1);
    box.put("isEnable", 1);
    box.put("state", 1);
    box.put("status", 1);
    box.put("serverType", "smtp");
    box.put("userID", account.getString("id"));
    box.put("userName", account.getString("account"));
    return box;
  }

  /** A mail row of the given box owned by {@code owner}; the body arrives URL-encoded. */
  private static JSONObject message(Call call, JSONObject p, int box, String owner) {
    String html = p.getString("emailContent") == null ? "" : URLDecoder.decode(p.getString("emailContent"), StandardCharsets.UTF_8);
    JSONObject m = new JSONObject();
    m.put("temailInfoId", NEXT_MAIL.incrementAndGet());
    m.put("boxId", box);
    m.put("userEmail", owner);
    m.put("userId", call.user().getString("id"));
    m.put("emailType", 0);
    m.put("readStatus", 0);
    m.put("finish", 0);
    m.put("senderEmail", p.getString("senderEmail"));
    m.put("senderNickName", p.getString("senderNickName"));
    List<String> to = p.getJSONArray("addresseeEmail") == null ? List.of() : p.getJSONArray("addresseeEmail").toJavaList(String.class);
    m.put("addresseeEmail", String.join(",", to));
    m.put("addresseeEmailArray", to);
    m.put("emailCarbonCopy", join(p.getJSONArray("emailCarbonCopy")));
    m.put("emailSecretDelivery", join(p.getJSONArray("emailSecretDelivery")));
    m.put("emailSubject", p.getString("emailSubject"));
    m.put("emailContent", html);
    m.put("emailSummary", html.replaceAll("<[^>]*>", "").trim());
    JSONArray attachments = p.getJSONArray("emailHtmlpicList");
    m.put("emailHtmlpicList", attachments == null ? new JSONArray() : attachments);
    m.put("attachmentNumber", attachments == null ? 0 : attachments.size());
    m.put("emailTrack", p.getIntValue("emailTrack"));
    m.put("emailSendTiming", p.getString("emailSendTiming"));
    m.put("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    m.put("createTime", m.getString("sendTime"));
    JSONObject customer = new JSONObject();
    customer.put("type", 0);
    customer.put("email", p.getString("senderEmail"));
    customer.put("contactName", p.getString("senderNickName"));
    m.put("emailCustomerVO", customer);
    return m;
  }

  private static String join(JSONArray list) {
    return list == null ? "" : list.toJavaList(String.class).stream().collect(Collectors.joining(","));
  }

  /** The user's own copy of a mail. */
  private static JSONObject mail(Backend backend, Call call, String id) {
    String email = call.user().getString("email");
    return backend.store.first("mails", m -> id.equals(m.getString("temailInfoId")) && email.equals(m.getString("userEmail")));
  }

  /** The user's mails named by temailInfoIds in the posted body. */
  private static List<JSONObject> mails(Backend backend, Call call) {
    List<JSONObject> found = new ArrayList<>();
    JSONArray ids = call.json().getJSONArray("temailInfoIds");
    if (ids == null) return found;
    for (Object id : ids) {
      JSONObject m = mail(backend, call, String.valueOf(id));
      if (m != null) found.add(m);
    }
    return found;
  }

  private static JSONObject page(List<JSONObject> rows, int current, int size) {
    if (current < 1) current = 1;
    if (size < 1) size = 30;
    int from = Math.min((current - 1) * size, rows.size());
    JSONObject page = new JSONObject();
    page.put("current", current);
    page.put("size", size);
    page.put("total", rows.size());
    page.put("pages", (rows.size() + size - 1) / size);
    page.put("records", rows.subList(from, Math.min(from + size, rows.size())));
    return page;
  }

  private static boolean empty(String s) {
    return s == null || s.isEmpty();
  }
}
