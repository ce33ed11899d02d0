package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Comparator;
import java.util.List;

/**
 * Part of the back-end stand-in (see {@link Backend}): dictionaries (the seed's "dicts" rows, a tree by parentId),
 * the trial-account application (SMS code, then the form) and the tenant's support phone.
 */
final class SystemArea implements Area {
  private final SecureRandom random = new SecureRandom();

  @Override
  public void register(Backend backend) {
    backend.get("/blade-system/dict/list", call -> {
      String code = call.query("params");
      JSONArray roots = new JSONArray();
      for (JSONObject root : sorted(backend.store.where("dicts",
          d -> "0".equals(d.getString("parentId")) && (code == null || code.equals(d.getString("code")))))) {
        roots.add(tree(backend, root));
      }
      return roots;
    });
    backend.open("POST", "/blade-system/tenantApply/sms", call -> {
      String phone = call.form("phone");
      if (phone == null || !phone.matches("1\\d{10}")) throw new Backend.Failure(400, "手机号格式不正确");
      JSONObject sms = new JSONObject();
      sms.put("phone", phone);
      sms.put("code", String.format("%06d", random.nextInt(1_000_000)));
      backend.store.insert("smsCodes", sms);
      return null;
    });
    backend.open("POST", "/blade-system/tenantApply/submit", call -> {
      JSONObject form = call.json();
      List<JSONObject> sent = backend.store.where("smsCodes", s -> s.getString("phone").equals(form.getString("phone")));
      if (sent.isEmpty() || !sent.get(sent.size() - 1).getString("code").equals(form.getString("smsCode"))) {
        throw new Backend.Failure(400, "验证码不正确");
      }
      backend.store.insert("tenantApplies", form);
      return null;
    });
    // The result page's support phone (text): the signed-in user's tenant's contact phone.
    backend.get("/blade-system/tenant/contact", call ->
        Backend.Reply.text(backend.store.byId("tenants", call.tenantId()).getString("contact_phone")));
  }

  private static JSONObject tree(Backend backend, JSONObject row) {
    JSONObject node = new JSONObject(true);
    node.putAll(row);
    JSONArray children = new JSONArray();
    for (JSONObject child : sorted(backend.store.where("dicts", d -> row.getString("id").equals(d.getString("parentId"))))) {
      JSONObject c = tree(backend, child);
      c.put("parentName", row.getString("dictValue"));
      children.add(c);
    }
    node.put("children", children);
    node.put("hasChildren", !children.isEmpty());
    node.put("isDeleted", 0);
    node.put("isSealed", 0);
    return node;
  }

  private static List<JSONObject> sorted(List<JSONObject> rows) {
    rows.sort(Comparator.comparingInt(r -> r.getIntValue("sort")));
    return rows;
  }
}
