package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Part of the back-end stand-in (see {@link Backend}): sales leads (table "leads", keyed by leadsId, each with its
 * contacts in custLinkDtos): the lead list (mine / public sea), detail, add and edit, transfer to a colleague, move to
 * the public sea, and the customer a lead turns into.
 */
final class LeadArea implements Area {
  @Override
  public void register(Backend backend) {
    // leadsOwner 0 mine, 1 public sea; leadsIdList picks given leads (notice list); searchWords matches name or company.
    backend.post("/blade-custom/appCustLeads/list", call -> {
      JSONObject q = call.json();
      String me = call.user().getString("id");
      int owner = q.getIntValue("leadsOwner");
      String words = q.getString("searchWords");
      JSONArray ids = q.getJSONArray("leadsIdList");
      List<JSONObject> rows = backend.store.where("leads", l -> {
        if (ids != null) return ids.contains(l.getString("leadsId")) || ids.contains(l.getInteger("leadsId"));
        String userid = l.getString("userid");
        boolean sea = userid == null || userid.isEmpty();
        boolean match = owner == 1 ? sea : me.equals(userid);
        return match && (words == null || words.isEmpty() || contains(l, "leadsName", words) || contains(l, "fullname", words));
      }).stream().sorted(Comparator.comparing((JSONObject l) -> l.getString("createTime")).reversed())
          .collect(Collectors.toList());
      return PublicArea.page(rows, q.getIntValue("current"), q.getIntValue("size"));
    });
    backend.get("/blade-custom/custLeads/detail/{leadsId}", call -> lead(backend, call.pathParam("leadsId")));
    backend.post("/blade-custom/custLeads/save", call -> {
      JSONObject l = call.json();
      l.remove("custDelLinkDtos");
      l.remove("id");
      l.put("userid", call.user().getString("id"));
      l.put("createTime", now());
      l.put("createTypeName", "手动创建");
      l.put("custLinkDtos", withIds(backend, l.getJSONArray("custLinkDtos")));
      backend.store.insert("leads", l);
      l.put("leadsId", Integer.valueOf(l.getString("id")));
      return "操作成功";
    });
    backend.post("/blade-custom/custLeads/edit", call -> {
      JSONObject body = call.json();
      JSONObject l = lead(backend, body.getString("leadsId"));
      JSONArray removed = body.getJSONArray("custDelLinkDtos");
      body.remove("custDelLinkDtos");
      body.remove("id");
      l.putAll(body);
      l.put("custLinkDtos", withIds(backend, body.getJSONArray("custLinkDtos")));
      if (removed != null) {
        for (Object r : removed) {
          String gone = ((JSONObject) r).getString("id");
          l.getJSONArray("custLinkDtos").removeIf(c -> gone != null && gone.equals(((JSONObject) c).getString("id")));
        }
      }
      return "操作成功";
    });
    backend.post("/blade-custom/custLeads/transferLeads", call -> {
      JSONObject body = call.json();
      for (String id : body.getString("leadsIds").split(",")) lead(backend, id).put("userid", body.getString("transferUserIds"));
      return "操作成功";
    });
    backend.get("/blade-custom/custLeads/cancelFlowUp/{leadsIds}", call -> {
      for (String id : call.pathParam("leadsIds").split(",")) {
        JSONObject l = lead(backend, id);
        l.put("userid", "");
        l.put("ownerUserId", "");
      }
      return "操作成功";
    });
    // The customer a lead turns into: what the lead already says of the company; the app fills in the rest.
    backend.get("/blade-custom/custLeads/receive/{leadsId}", call -> {
      JSONObject l = lead(backend, call.pathParam("leadsId"));
      JSONObject c = new JSONObject(true);
      c.put("fullname", l.getString("fullname"));
      c.put("website", l.getString("website"));
      c.put("addrs", l.getString("addrs"));
      return c;
    });
  }

  private static JSONObject lead(Backend backend, String leadsId) throws Backend.Failure {
    JSONObject l = backend.store.byId("leads", leadsId);
    if (l == null) throw new Backend.Failure(400, "线索不存在");
    return l;
  }

  private static boolean contains(JSONObject row, String key, String words) {
    String v = row.getString(key);
    return v != null && v.contains(words);
  }

  /** Contacts keep their id; new ones get one. */
  private static JSONArray withIds(Backend backend, JSONArray contacts) {
    JSONArray out = new JSONArray();
    if (contacts == null) return out;
    for (Object o : contacts) {
      JSONObject c = (JSONObject) o;
      if (c.getString("id") == null || c.getString("id").isEmpty()) c.put("id", backend.store.insert("ids", new JSONObject()).getString("id"));
      out.add(c);
    }
    return out;
  }

  private static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }
}
