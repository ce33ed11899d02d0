package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the back-end stand-in (see {@link Backend}): a correspondent as the mail app shows it: the user's mails
 * exchanged with the given addresses (received from them, or sent to them), the attachments of those mails, and
 * which addresses are contacts of a stored customer.
 */
final class MailCustomerArea implements Area {
  @Override
  public void register(Backend backend) {
    // emailType "" all, "0" sent, "1" received.
    backend.post("/blade-email/emailInfo/customer/all/list", call -> {
      JSONObject q = call.json();
      List<String> with = q.getJSONArray("allEmailList") == null ? List.of() : q.getJSONArray("allEmailList").toJavaList(String.class);
      String type = q.getString("emailType");
      List<JSONObject> rows = exchanged(backend, call, with);
      rows.removeIf(m -> type != null && !type.isEmpty() && !type.equals(m.getString("emailType")));
      return PublicArea.page(rows, q.getIntValue("current"), q.getIntValue("size"));
    });
    backend.get("/blade-app-email/emailInfo/emailAttachment/list", call -> {
      String all = call.query("allEmailList");
      List<JSONObject> out = new ArrayList<>();
      for (JSONObject m : exchanged(backend, call, all == null ? List.of() : Arrays.asList(all.split(",")))) {
        JSONArray files = m.getJSONArray("emailHtmlpicList");
        for (int i = 0; files != null && i < files.size(); i++) {
          JSONObject f = files.getJSONObject(i);
          JSONObject a = new JSONObject(true);
          a.put("attachmentName", f.getString("picName"));
          a.put("attachmentSize", f.getString("fileSize"));
          a.put("attachmentUrl", f.getString("fileGuid"));
          a.put("emailSubject", m.getString("emailSubject"));
          a.put("emailType", m.getString("emailType"));
          a.put("sendTime", m.getString("sendTime"));
          a.put("senderNickName", m.getString("senderNickName"));
          out.add(a);
        }
      }
      return PublicArea.page(out, parse(call.query("current")), parse(call.query("size")));
    });
    // One entry per address that a customer's contact holds (type 1).
    backend.post("/blade-custom/tCustLinker/exist/list", call -> {
      JSONArray asked = call.json().getJSONArray("emailList");
      JSONArray out = new JSONArray();
      for (JSONObject c : backend.store.all("customers")) {
        JSONArray links = c.getJSONArray("custLinkDtos");
        for (int i = 0; links != null && i < links.size(); i++) {
          JSONObject link = links.getJSONObject(i);
          if (asked == null || link.getString("email") == null || !asked.contains(link.getString("email"))) continue;
          JSONObject info = new JSONObject(true);
          info.put("custid", c.getString("id"));
          info.put("email", link.getString("email"));
          info.put("id", link.getString("id"));
          info.put("linker", link.getString("linker"));
          info.put("type", 1);
          out.add(info);
        }
      }
      return out;
    });
  }

  /** The user's mails (deleted ones aside) from or to any of the addresses, newest first. */
  static List<JSONObject> exchanged(Backend backend, Call call, List<String> with) {
    String email = call.user().getString("email");
    List<JSONObject> rows = backend.store.where("mails", m -> email.equals(m.getString("userEmail")) && m.getIntValue("boxId") != 4
        && (m.getIntValue("emailType") == 1 ? with.contains(m.getString("senderEmail"))
            : m.getIntValue("boxId") == 3 && m.getJSONArray("addresseeEmailArray") != null
                && m.getJSONArray("addresseeEmailArray").stream().anyMatch(with::contains)));
    rows.sort(Comparator.comparing((JSONObject m) -> m.getString("sendTime")).reversed());
    return rows;
  }

  private static int parse(String value) {
    try {
      return Integer.parseInt(value);
    } catch (RuntimeException e) {
      return 0;
    }
  }
}
