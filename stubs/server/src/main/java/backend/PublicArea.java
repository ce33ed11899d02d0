package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Part of the back-end stand-in (see {@link Backend}): the tenant's organisation (the seed's "depts" with their
 * "accounts", as the tree the selectors read), countries, currencies and handing a mail on to colleagues.
 */
final class PublicArea implements Area {
  @Override
  public void register(Backend backend) {
    backend.get("/blade-public/sysdept/tree", call -> {
      JSONArray roots = new JSONArray();
      for (JSONObject dept : backend.store.where("depts",
          d -> d.getString("tenant_id").equals(call.tenantId()) && "0".equals(d.getString("parent_id")))) {
        roots.add(deptNode(backend, dept));
      }
      return roots;
    });
    // The signed-in user's department with everything under it.
    backend.get("/blade-public/sysdept/subDeptTree", call -> {
      JSONArray roots = new JSONArray();
      roots.add(deptNode(backend, backend.store.byId("depts", call.user().getString("dept_id"))));
      return roots;
    });
    // 1 when the signed-in user has anyone below them (others in their department or sub-departments).
    backend.get("/blade-public/sysdept/isOwnSubCustom", call -> {
      JSONObject out = new JSONObject();
      out.put("isOwnSubCustom", countUsers(deptNode(backend, backend.store.byId("depts", call.user().getString("dept_id")))) > 1 ? 1 : 0);
      return out;
    });
    backend.post("/blade-public/dictCountry/query", call -> {
      JSONObject body = call.json();
      return page(backend.store.all("countries"), body.getIntValue("current"), body.getIntValue("size"));
    });
    backend.get("/blade-public/dictCurrency/query", call -> backend.store.all("currencies"));
    // The colleague mailbox selector's distribute: the sender's copy of each mail (MailArea's "mails" rows) goes
    // to the inbox of each named colleague's address, unread.
    backend.post("/blade-app-email/emailInfo/distribute", call -> {
      JSONObject body = call.json();
      String sender = body.getString("senderEmail");
      List<String> to = body.getJSONArray("addresseeEmail").toJavaList(String.class);
      for (String id : body.getJSONArray("temailInfoIds").toJavaList(String.class)) {
        JSONObject mail = backend.store.first("mails", m -> id.equals(m.getString("temailInfoId")) && sender.equals(m.getString("userEmail")));
        if (mail == null) throw new Backend.Failure(400, "邮件不存在");
        for (String address : to) {
          if (backend.store.first("accounts", a -> address.equals(a.getString("email"))) == null) {
            throw new Backend.Failure(400, "同事邮箱不存在");
          }
          JSONObject copy = new JSONObject(true);
          copy.putAll(mail);
          copy.remove("id");
          copy.put("userEmail", address);
          copy.put("boxId", 0);
          copy.put("readStatus", 1);
          backend.store.insert("mails", copy);
        }
      }
      return null;
    });
  }

  /** A page of rows as the app's BaseSearchListResp reads it (current from 1; size 0 = 10). */
  static JSONObject page(List<JSONObject> rows, int current, int size) {
    if (current < 1) current = 1;
    if (size < 1) size = 10;
    int from = Math.min((current - 1) * size, rows.size());
    JSONObject out = new JSONObject(true);
    out.put("records", rows.subList(from, Math.min(from + size, rows.size())));
    out.put("total", rows.size());
    out.put("size", size);
    out.put("current", current);
    out.put("pages", (rows.size() + size - 1) / size);
    out.put("searchCount", true);
    out.put("hitCount", false);
    return out;
  }

  private static JSONObject deptNode(Backend backend, JSONObject dept) {
    JSONObject node = node(dept.getString("id"), dept.getString("parent_id"), dept.getString("name"), "dept");
    JSONArray children = new JSONArray();
    for (JSONObject user : backend.store.where("accounts", a -> dept.getString("id").equals(a.getString("dept_id")))) {
      JSONObject u = node(user.getString("id"), dept.getString("id"), user.getString("real_name"), "user");
      JSONArray emails = new JSONArray();
      if (user.getString("email") != null) emails.add(user.getString("email"));
      u.put("list", emails);
      children.add(u);
    }
    for (JSONObject sub : backend.store.where("depts", d -> dept.getString("id").equals(d.getString("parent_id")))) {
      children.add(deptNode(backend, sub));
    }
    node.put("children", children);
    return node;
  }

  private static JSONObject node(String id, String pid, String label, String type) {
    JSONObject node = new JSONObject(true);
    node.put("id", id);
    node.put("pid", pid);
    node.put("value", label);
    node.put("text", label);
    node.put("type", type);
    return node;
  }

  private static int countUsers(JSONObject node) {
    int n = "user".equals(node.getString("type")) ? 1 : 0;
    JSONArray children = node.getJSONArray("children");
    if (children != null) for (int i = 0; i < children.size(); i++) n += countUsers(children.getJSONObject(i));
    return n;
  }
}
