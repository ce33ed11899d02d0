package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Part of the back-end stand-in (see {@link Backend}): the enterprise mail of the mail module. Each account's
 * mailbox is the address it holds ("email"); the mails are what the app sent or saved ("mails" rows keyed by
 * temailInfoId, one row per owner address and box: 0 inbox, 2 drafts, 3 sent, 4 deleted, 5 junk, 7 archived).
 * Besides, what the user set up on the web: more bound mailboxes ("mailboxes": userId, emailAddr), archive folders
 * ("mailFolders": id, text, pid, email) and the recorded opens of tracked mails ("mailTraces": temailInfoId, createTime,
 * viewTime, viewAddress, ipAddress).
 */
final class MailArea implements Area {
  static final java.util.concurrent.atomic.AtomicLong NEXT_MAIL = new java.util.concurrent.atomic.AtomicLong(5000);

  @Override
  public void register(Backend backend) {
    // The user's bound mailboxes: the address of the account, then those bound besides ("mailboxes" rows of the user).
    backend.get("/blade-app-email/smtp", call -> {
      JSONArray list = new JSONArray();
      String email = call.user().getString("email");
      if (email != null && !email.isEmpty()) list.add(mailbox(call.user()));
      for (JSONObject box : backend.store.where("mailboxes", b -> call.user().getString("id").equals(b.getString("userId")))) {
        JSONObject other = mailbox(call.user());
        other.put("id", box.getString("id"));
        other.put("emailAddr", box.getString("emailAddr"));
        other.put("isDefault", false);
        list.add(other);
      }
      return list;
    });
    // The counts of one mailbox, or of all the user's when none is named.
    backend.get("/blade-app-email/emailInfo/{email}/emailNumber", call -> {
      String email = call.pathParam("email");
      List<String> addresses = empty(email) ? addresses(backend, call) : List.of(email);
      List<JSONObject> mine = backend.store.where("mails", m -> addresses.contains(m.getString("userEmail")));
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
      else addresses.addAll(addresses(backend, call));
      if (q.getJSONArray("userIdList") != null) {
        addresses.clear();
        addresses.addAll(OverviewArea.emails(backend, q.getJSONArray("userIdList").toJavaList(String.class)));
      }
      String box = q.getString("boxId");
      String finish = q.getString("finish");
      String unread = q.getString("unread");
      String folder = q.getString("archiveFolderId");
      List<JSONObject> rows = backend.store.where("mails", m ->
          addresses.contains(m.getString("userEmail"))
              && (empty(box) ? m.getIntValue("boxId") != 4 : box.equals(m.getString("boxId")))
              && (empty(finish) || finish.equals(m.getString("finish")))
              && (!"1".equals(unread) || m.getIntValue("readStatus") == 1)
              && (empty(folder) || folder.equals(m.getString("archiveFolderId")))
              && matches(m, q.getString("query"), q.getIntValue("searchType"))
              && OverviewArea.listed(m, q));
      rows.sort(Comparator.comparing((JSONObject m) -> m.getString("sendTime")).reversed());
      return page(rows, q.getIntValue("current"), q.getIntValue("size"));
    });
    backend.get("/blade-app-email/emailInfo/details/{id}", call -> {
      JSONObject mail = mail(backend, call, call.pathParam("id"));
      if (mail == null) mail = MailSendArea.underApproval(backend, call, call.pathParam("id"));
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
    // The receipt the sender asked for is answered: the mail asks no more.
    backend.post("/blade-app-email/emailInfo/receipt", call -> {
      for (JSONObject m : mails(backend, call)) m.put("emailReceipt", "0");
      return true;
    });
    backend.post("/blade-app-email/emailInfo/remark", call -> {
      JSONObject m = mail(backend, call, call.json().getString("temailInfoId"));
      if (m == null) throw new Backend.Failure(400, "邮件不存在");
      m.put("remark", call.json().getString("remark"));
      return true;
    });
    // Later: the mail becomes a to-do due at processTime.
    backend.post("/blade-app-email/emailInfo/wait", call -> {
      for (JSONObject m : mails(backend, call)) {
        m.put("finish", 1);
        m.put("processTime", call.json().getString("processTime"));
      }
      return true;
    });
    // Deleted for good (from the deleted box).
    backend.post("/blade-app-email/emailInfo/deleteall", call -> {
      for (JSONObject m : mails(backend, call)) backend.store.delete("mails", m.getString("id"));
      return true;
    });
    // Moved into an archive folder (boxId 7) or to junk (boxId 5, no folder).
    backend.post("/blade-email/emailInfo/move", call -> {
      JSONObject p = call.json();
      for (JSONObject m : mails(backend, call)) {
        m.put("boxId", p.getIntValue("boxId"));
        m.put("archiveFolderId", p.getString("archiveFolderId"));
      }
      return true;
    });
    // The opens of a tracked mail ("mailTraces" rows of the mail, as the tracking recorded them), newest first.
    backend.get("/blade-email/emailTrace/list/{id}", call -> {
      if (mail(backend, call, call.pathParam("id")) == null) throw new Backend.Failure(400, "邮件不存在");
      List<JSONObject> logs = backend.store.where("mailTraces", t -> call.pathParam("id").equals(t.getString("temailInfoId")));
      logs.sort(Comparator.comparing((JSONObject t) -> t.getString("createTime")).reversed());
      return logs;
    });
    // Forwarded as an attachment: the mail written out as a message file (.eml) into the file storage (FileArea
    // serves it), named after its subject, for the compose screen to attach.
    backend.get("/blade-app-email/emailInfo/forward/accessory/{id}", call -> {
      JSONObject m = mail(backend, call, call.pathParam("id"));
      if (m == null) throw new Backend.Failure(400, "邮件不存在");
      String subject = m.getString("emailSubject") == null ? "" : m.getString("emailSubject");
      // The Date header carries sendTime as stored (yyyy-MM-dd HH:mm:ss), not the weekday, day,
      // month and zone form that mail headers otherwise use.
      byte[] eml = ("From: " + m.getString("senderEmail") + "\r\nTo: " + m.getString("addresseeEmail")
          + "\r\nSubject: =?UTF-8?B?" + Base64.getEncoder().encodeToString(subject.getBytes(StandardCharsets.UTF_8))
          + "?=\r\nDate: " + m.getString("sendTime") + "\r\nContent-Type: text/html; charset=UTF-8\r\n\r\n"
          + m.getString("emailContent")).getBytes(StandardCharsets.UTF_8);
      String key = call.tenantId() + "/" + call.user().getString("id") + "/mail-" + m.getString("temailInfoId") + ".eml";
      backend.store.where("files", f -> key.equals(f.getString("key"))).forEach(f -> backend.store.delete("files", f.getString("id")));
      JSONObject file = new JSONObject();
      file.put("key", key);
      file.put("name", subject + ".eml");
      file.put("type", "message/rfc822");
      file.put("bytes", eml);
      backend.store.insert("files", file);
      JSONObject out = new JSONObject();
      out.put("fileName", subject + ".eml");
      out.put("fileSize", String.valueOf(eml.length));
      out.put("fileUrl", call.base() + "/oss/" + key);
      return out;
    });
    // The archive folders of a mailbox ("mailFolders" rows: id, text, pid "0" at the top), as a tree;
    // with no mailbox named (all mail shown), those of all the user's mailboxes.
    backend.get("/blade-app-email/emailArchive/{email}", call -> folders(backend, List.of(call.pathParam("email")), "0"));
    backend.get("/blade-app-email/emailArchive", call -> folders(backend, addresses(backend, call), "0"));
    // Send (or save to drafts, boxId "2"): the sender's copy in sent or drafts, and one in the inbox of every
    // receiver, copied or secretly copied address an account holds. A timed mail (approval 2) waits in the
    // sender's drafts until its time, then goes out.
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
      boolean timed = !draft && p.getIntValue("approval") == 2 && !empty(p.getString("emailSendTiming"));
      JSONObject own = message(call, p, draft || timed ? 2 : 3, sender);
      backend.store.insert("mails", own);
      if (timed) {
        Date at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(p.getString("emailSendTiming"));
        SEND_LATER.schedule(new java.util.TimerTask() {
          @Override
          public void run() {
            // Unless the user took it out of the drafts meanwhile (deleted, or reopened and sent).
            if (own.getIntValue("boxId") != 2 || backend.store.byId("mails", own.getString("id")) == null) return;
            own.put("boxId", 3);
            deliver(backend, call, p);
          }
        }, at);
      } else if (!draft) {
        deliver(backend, call, p);
      }
      return own.getString("temailInfoId");
    });
  }

  private static final java.util.Timer SEND_LATER = new java.util.Timer("timed-mail", true);

  /** A copy in the inbox of every receiver, copied and secretly copied address an account holds. */
  private static void deliver(Backend backend, Call call, JSONObject p) {
    java.util.Set<String> to = new java.util.LinkedHashSet<>();
    for (String list : new String[] {"addresseeEmail", "emailCarbonCopy", "emailSecretDelivery"}) {
      if (p.getJSONArray(list) != null) to.addAll(p.getJSONArray(list).toJavaList(String.class));
    }
    for (String address : to) {
      JSONObject receiver = backend.store.first("accounts", a -> address.equals(a.getString("email")));
      if (receiver == null) continue;
      JSONObject copy = message(call, p, 0, address);
      copy.put("userId", receiver.getString("id"));
      copy.put("emailType", 1);
      copy.put("readStatus", 1);
      backend.store.insert("mails", copy);
    }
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

  /**
   * A mail row of the given box owned by {@code owner}; the body arrives URL-encoded (the compose screen's HTML) or as
   * plain text (the detail page's quick reply and receipt), which holds what no URL encoding leaves.
   */
  static JSONObject message(Call call, JSONObject p, int box, String owner) {
    String body = p.getString("emailContent") == null ? "" : p.getString("emailContent");
    String html = body.matches("[\\w%+*.\\-]*") ? URLDecoder.decode(body, StandardCharsets.UTF_8) : body;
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
    m.put("tsignatureContent", p.getString("tsignatureContent"));
    m.put("sendTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
    m.put("createTime", m.getString("sendTime"));
    JSONObject customer = new JSONObject();
    customer.put("type", 0);
    customer.put("email", p.getString("senderEmail"));
    customer.put("contactName", p.getString("senderNickName"));
    m.put("emailCustomerVO", customer);
    return m;
  }

  /** The folders of the given mailboxes under {@code pid}, each with its children and the count of its mails. */
  private static List<JSONObject> folders(Backend backend, List<String> addresses, String pid) {
    List<JSONObject> level = backend.store.where("mailFolders", f -> addresses.contains(f.getString("email")) && pid.equals(f.getString("pid")));
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject f : level) {
      JSONObject folder = new JSONObject(f);
      folder.put("folderName", f.getString("text"));
      folder.put("value", f.getString("id"));
      folder.put("size", backend.store.where("mails", m -> m.getIntValue("boxId") == 7
          && f.getString("id").equals(m.getString("archiveFolderId")) && f.getString("email").equals(m.getString("userEmail"))).size());
      folder.put("children", folders(backend, addresses, f.getString("id")));
      out.add(folder);
    }
    return out;
  }

  /** All the user's mailbox addresses: the account's and those bound besides. */
  static List<String> addresses(Backend backend, Call call) {
    List<String> out = new ArrayList<>();
    out.add(call.user().getString("email"));
    backend.store.where("mailboxes", b -> call.user().getString("id").equals(b.getString("userId")))
        .forEach(b -> out.add(b.getString("emailAddr")));
    return out;
  }

  /** A search: searchType 1 subject, 2 body, 3 attachment names, 4 receivers, 5 sender, else any of them. */
  private static boolean matches(JSONObject m, String query, int searchType) {
    if (empty(query)) return true;
    String attachments = m.getJSONArray("emailHtmlpicList") == null ? "" : m.getJSONArray("emailHtmlpicList").stream()
        .map(a -> String.valueOf(((JSONObject) JSON.toJSON(a)).getString("picName"))).collect(Collectors.joining(","));
    String[] fields = {m.getString("emailSubject"), m.getString("emailContent") + " " + m.getString("emailSummary"), attachments,
        m.getString("addresseeEmail"), m.getString("senderNickName") + " " + m.getString("senderEmail")};
    for (int i = 0; i < fields.length; i++) {
      if ((searchType == 0 || searchType == i + 1) && fields[i] != null && fields[i].contains(query)) return true;
    }
    return false;
  }

  private static String join(JSONArray list) {
    return list == null ? "" : list.toJavaList(String.class).stream().collect(Collectors.joining(","));
  }

  /** The user's own copy of a mail (in any of the user's mailboxes). */
  private static JSONObject mail(Backend backend, Call call, String id) {
    List<String> addresses = addresses(backend, call);
    return backend.store.first("mails", m -> id.equals(m.getString("temailInfoId")) && addresses.contains(m.getString("userEmail")));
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
