package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Part of the back-end stand-in (see {@link Backend}): opportunities (table "opportunities") with their form fields,
 * stages ("opportunityStages"), lose reasons ("opportunityReasons") and products ("opportunityProducts"); the product
 * catalogue ("products", "productTypes"). Stages, reasons, form fields and the catalogue are read from the seed
 * tables of opportunity-seed.json beside this class; what the app posts is kept and answered from.
 */
final class OpportunityArea implements Area {
  @Override
  public void register(Backend backend) {
    try (InputStream in = OpportunityArea.class.getResourceAsStream("opportunity-seed.json")) {
      JSONObject seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      for (String table : seed.keySet()) {
        JSONArray rows = seed.getJSONArray(table);
        for (int i = 0; i < rows.size(); i++) backend.store.insert(table, rows.getJSONObject(i));
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    backend.get("/blade-opportunity/opportunityField/submit", call -> backend.store.all("opportunityFields"));
    backend.get("/blade-opportunity/opportunityStage/list", call -> backend.store.all("opportunityStages"));
    backend.get("/blade-opportunity/opportunityReason/list", call -> backend.store.all("opportunityReasons"));
    // userIds given: those users' opportunities (subordinates); otherwise mine. keyWord matches name or customer; the
    // filter's fields (comma lists, yyyy-MM-dd ranges of the expected deal date and the last follow-up). Sorted by
    // amount, then creation time (sortFieldPrice / sortFieldDate: 0 smallest or oldest first, 1 the other way).
    backend.post("/blade-opportunity/opportunity/page", call -> {
      JSONObject q = call.json();
      String me = call.user().getString("id");
      JSONArray users = q.getJSONArray("userIdList");
      JSONArray ids = q.getJSONArray("opportunityIdList");
      String words = q.getString("keyWord");
      List<JSONObject> rows = backend.store.where("opportunities", o -> {
        if (ids != null) return ids.stream().anyMatch(id -> String.valueOf(id).equals(o.getString("id")));
        String owner = o.getString("userId");
        boolean match = users != null && !users.isEmpty() ? users.contains(owner) : me.equals(owner);
        // The overview's lists (a dataType given): opportunities added in its period, or won in it (status 1).
        if (q.containsKey("dataType")) return match && (q.getIntValue("opportunityStatus") == 1
            ? OverviewArea.won(backend, o) && period(o, "stageChangeDate", q) : period(o, "createTime", q));
        return match && filtered(backend, o, q)
            && (words == null || words.isEmpty() || contains(o, "opportunityName", words) || contains(o, "custName", words));
      });
      Comparator<JSONObject> amount = Comparator.comparing((JSONObject o) -> new java.math.BigDecimal(
          o.getString("salesAmount") == null || o.getString("salesAmount").isEmpty() ? "0" : o.getString("salesAmount")));
      Comparator<JSONObject> created = Comparator.comparing((JSONObject o) -> String.valueOf(o.getOrDefault("createTime", "")));
      rows.sort((q.getIntValue("sortFieldPrice") == 0 ? amount : amount.reversed())
          .thenComparing(q.getIntValue("sortFieldDate") == 0 ? created : created.reversed()));
      return PublicArea.page(rows.stream().map(o -> mine(backend, o, me)).collect(Collectors.toList()),
          q.getIntValue("current"), q.getIntValue("size"));
    });
    backend.get("/blade-opportunity/opportunity/detail/{id}", call ->
        mine(backend, opportunity(backend, call.pathParam("id")), call.user().getString("id")));
    backend.post("/blade-opportunity/opportunity", call -> {
      JSONObject o = call.json();
      o.remove("id");
      o.put("userId", call.user().getString("id"));
      o.put("userName", call.user().getString("real_name"));
      o.put("createUserName", call.user().getString("real_name"));
      o.put("createTime", now());
      o.put("attention", 0);
      named(backend, o);
      backend.store.insert("opportunities", o);
      return "操作成功";
    });
    backend.post("/blade-opportunity/opportunity/update", call -> {
      JSONObject body = call.json();
      JSONObject o = opportunity(backend, body.getString("id"));
      o.putAll(body);
      named(backend, o);
      return "操作成功";
    });
    // Each call turns following on or off.
    backend.post("/blade-opportunity/opportunity/attention/{id}", call -> {
      JSONObject o = opportunity(backend, call.pathParam("id"));
      o.put("attention", o.getIntValue("attention") == 1 ? 0 : 1);
      return "操作成功";
    });
    backend.post("/blade-opportunity/opportunity/change", call -> {
      JSONObject body = call.json();
      JSONObject o = opportunity(backend, body.getString("id"));
      o.put("stage", body.getString("stage"));
      o.put("stageChangeDate", now());
      named(backend, o);
      return "操作成功";
    });
    // type "0" hands the opportunity over; "1" shares it and the owner keeps it; no right chosen changes nothing.
    backend.post("/blade-opportunity/opportunity/transfer", call -> {
      JSONObject body = call.json();
      if (!List.of("0", "1").contains(String.valueOf(body.getString("type")))) throw new Backend.Failure(400, "请选择授予的权限");
      JSONObject user = backend.store.byId("accounts", body.getString("userId"));
      for (Object id : body.getJSONArray("idList")) {
        JSONObject o = opportunity(backend, String.valueOf(id));
        if ("0".equals(body.getString("type"))) {
          o.put("userId", body.getString("userId"));
          if (user != null) o.put("userName", user.getString("real_name"));
        } else {
          JSONArray shared = o.getJSONArray("sharedUserIds");
          if (shared == null) o.put("sharedUserIds", shared = new JSONArray());
          shared.add(body.getString("userId"));
        }
      }
      return "操作成功";
    });
    backend.post("/blade-opportunity/opportunity/delete", call -> {
      for (Object id : call.jsonArray()) backend.store.delete("opportunities", String.valueOf(id));
      return "操作成功";
    });
    backend.post("/blade-opportunity/opportunity/note", call -> {
      JSONObject body = call.json();
      JSONObject o = opportunity(backend, body.getString("id"));
      o.put("note", body.getString("note"));
      o.put("suggestFollowDate", body.getString("suggestFollowDate"));
      return "操作成功";
    });
    // A finished comment is done with: the opportunity carries no comment any more.
    backend.post("/blade-opportunity/opportunity/finish/note/{id}", call -> {
      JSONObject o = opportunity(backend, call.pathParam("id"));
      o.put("note", "");
      o.put("suggestFollowDate", "");
      return "操作成功";
    });
    backend.get("/blade-opportunity/opportunityProduct/list/{id}", call ->
        backend.store.where("opportunityProducts", p -> call.pathParam("id").equals(p.getString("opportunityId"))));
    // The list sent replaces the opportunity's products; totals are price x quantity + other fees.
    backend.post("/blade-opportunity/opportunityProduct/app/save", call -> {
      JSONObject body = call.json();
      String busiId = body.getString("opportunityId");
      for (Object o : body.getJSONArray("opportunityProductList")) {
        JSONObject p = (JSONObject) o;
        if (p.getString("id") != null && !p.getString("id").isEmpty()) backend.store.delete("opportunityProducts", p.getString("id"));
        else p.remove("id"); // a new line (id "") gets its own id
        p.put("opportunityId", busiId);
        p.put("totalMoney", number(p, "productPrice").multiply(number(p, "productQuantity")).add(number(p, "otherPrice"))
            .setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
        p.put("createTime", now());
        backend.store.insert("opportunityProducts", p);
      }
      return "操作成功";
    });
    backend.post("/blade-opportunity/opportunityProduct/delete/{id}", call -> {
      if (!backend.store.delete("opportunityProducts", call.pathParam("id"))) throw new Backend.Failure(400, "产品不存在");
      return "操作成功";
    });
    backend.get("/blade-order/orderInfo/opportunityOrder", call ->
        backend.store.where("orders", o -> call.query("opportunityId") != null && call.query("opportunityId").equals(o.getString("opportunityId"))));

    // releaseStatus, typeIds, productSourceStr (the product's productSource), userIdStr (its createUser) and the
    // createStartDate..createEndDate and updateStartDate..updateEndDate ranges (its createTime and updateTime) filter;
    // query matches name, code or model.
    backend.post("/blade-product/product/page", call -> {
      JSONObject q = call.json();
      String words = q.getString("query");
      String types = q.getString("typeIds");
      String status = q.getString("releaseStatus");
      List<JSONObject> rows = backend.store.where("products", p ->
          (words == null || words.isEmpty() || contains(p, "productName", words) || contains(p, "productCode", words) || contains(p, "productModel", words))
              && (types == null || types.isEmpty() || List.of(types.split(",")).contains(p.getString("typeId")))
              && (status == null || status.isEmpty() || status.equals(p.getString("releaseStatus")))
              && in(p, "productSource", q.getString("productSourceStr")) && in(p, "createUser", q.getString("userIdStr"))
              && within(p.getString("createTime"), q.getString("createStartDate"), q.getString("createEndDate"))
              && within(p.getString("updateTime"), q.getString("updateStartDate"), q.getString("updateEndDate")));
      return PublicArea.page(rows, q.getIntValue("current"), q.getIntValue("size"));
    });
    backend.get("/blade-product/product/{productId}", call -> {
      JSONObject p = backend.store.byId("products", call.pathParam("productId"));
      if (p == null) throw new Backend.Failure(400, "产品不存在");
      return p;
    });
    backend.get("/blade-product/tProductType/tree", call -> backend.store.all("productTypes"));
    // A dictionary's entries (the rows under its root, in the "dicts" table), as the product filter lists its sources.
    backend.get("/blade-system/dict/dictionary", call -> backend.store.where("dicts",
        d -> String.valueOf(call.query("code")).equals(d.getString("code")) && !"0".equals(d.getString("parentId"))));
  }

  private static JSONObject opportunity(Backend backend, String id) throws Backend.Failure {
    JSONObject o = backend.store.byId("opportunities", id);
    if (o == null) throw new Backend.Failure(400, "商机不存在");
    return o;
  }

  /** The row as the asking user sees it: isMine tells whether it is theirs; currencyName names its stored currency. */
  private static JSONObject mine(Backend backend, JSONObject o, String me) {
    JSONObject out = new JSONObject(true);
    out.putAll(o);
    out.put("isMine", me.equals(o.getString("userId")));
    JSONObject currency = backend.store.byId("currencies", o.getString("currency"));
    if (currency != null) out.put("currencyName", currency.getString("currencyName"));
    return out;
  }

  /** Stage name from the stage table; customer name from the customers table when the customer exists. */
  private static void named(Backend backend, JSONObject o) {
    JSONObject stage = backend.store.byId("opportunityStages", o.getString("stage"));
    if (stage != null) o.put("stageName", stage.getString("stageName"));
    JSONObject cust = backend.store.byId("customers", o.getString("custId"));
    o.put("custExist", cust == null ? 0 : 1);
    if (cust != null) o.put("custName", cust.getString("fullname"));
  }

  private static java.math.BigDecimal number(JSONObject row, String key) {
    String v = row.getString(key);
    return v == null || v.isEmpty() ? java.math.BigDecimal.ZERO : new java.math.BigDecimal(v);
  }

  /** The list filter: each field given (comma list or date range) must hold. */
  private static boolean filtered(Backend backend, JSONObject o, JSONObject q) {
    return in(o, "stage", q.getString("stage")) && in(o, "opportunitySource", q.getString("opportunitySource"))
        && in(o, "opportunityType", q.getString("opportunityType")) && in(o, "loseReasonId", q.getString("loseReasonId"))
        && in(o, "attention", q.getString("attention")) && in(o, "isNote", q.getString("isNote"))
        && within(o.getString("endDate"), q.getString("startDate"), q.getString("endDate"))
        && within(lastFollowUp(backend, o), q.getString("followStartTime"), q.getString("followEndTime"));
  }

  /** The time of the opportunity's latest follow-up record, or null. */
  private static String lastFollowUp(Backend backend, JSONObject o) {
    return backend.store.where("operLogs", l -> o.getString("id").equals(l.getString("opportunityId"))).stream()
        .map(l -> l.getString("logTime")).filter(t -> t != null).max(Comparator.naturalOrder()).orElse(null);
  }

  private static boolean period(JSONObject o, String field, JSONObject q) {
    return OverviewArea.inPeriod(o.getString(field), q.getIntValue("dataType"), q.getString("startDate"), q.getString("endDate"));
  }

  private static boolean in(JSONObject row, String key, String wanted) {
    if (wanted == null || wanted.isEmpty()) return true;
    Object v = row.get(key);
    // isNote is whether the opportunity carries a supervisor's note.
    if (key.equals("isNote")) v = row.getString("note") == null || row.getString("note").isEmpty() ? 0 : 1;
    return List.of(wanted.split(",")).contains(String.valueOf(v == null ? 0 : v));
  }

  private static boolean within(String time, String start, String end) {
    if ((start == null || start.isEmpty()) && (end == null || end.isEmpty())) return true;
    if (time == null || time.isEmpty()) return false;
    String day = time.length() > 10 ? time.substring(0, 10) : time;
    return (start == null || start.isEmpty() || day.compareTo(start) >= 0) && (end == null || end.isEmpty() || day.compareTo(end) <= 0);
  }

  private static boolean contains(JSONObject row, String key, String words) {
    String v = row.getString(key);
    return v != null && v.contains(words);
  }

  private static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }
}
