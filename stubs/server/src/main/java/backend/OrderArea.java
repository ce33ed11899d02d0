/*
 * Serves order and points-mall requests from rows kept in the backend's store. seed fills the
 * store from other-seed.json at most once per store, using an "otherSeeded" marker row as the
 * guard, and register calls it before adding routes. The order list takes its owners from the
 * caller, from the listed userIds, or from subordinates when none are listed ("-1" gives none). It
 * then filters by status, words and date ranges and returns newest first. A status edit takes its
 * display name from STATUS. A point balance is the sum of a user's pointLogs quantities, so an
 * exchange checks the goods, stock and balance under one lock, lowers inventory and appends a
 * negative log. The ranking sums each user's positive logs in the time window, highest first.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Part of the back-end stand-in (see {@link Backend}): orders (/blade-order) and the points mall (/blade-integral).
 * Orders, goods, point types and the first point logs come from other-seed.json beside this class; a user's balance
 * is the sum of their point logs, so an exchange is a new negative log.
 */
final class OrderArea implements Area {
  static final Map<String, String> STATUS = new LinkedHashMap<>();

  static {
    String[][] s = {{"71440", "草稿"}, {"71450", "已收定金"}, {"71441", "已下单"}, {"71442", "待生产"}, {"71443", "生产中"},
        {"71444", "生产完成"}, {"71445", "出运完成"}, {"71446", "待收尾款"}, {"71447", "已收尾款"}, {"71448", "已作废"}, {"71449", "已完结"}};
    for (String[] p : s) STATUS.put(p[0], p[1]);
  }

  /** Loads the rows of other-seed.json once into the store (the tables it names). */
  static synchronized void seed(Backend backend) {
    if (!backend.store.all("otherSeeded").isEmpty()) return;
    try (InputStream in = OrderArea.class.getResourceAsStream("other-seed.json")) {
      JSONObject seed = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      for (String table : seed.keySet()) {
        JSONArray rows = seed.getJSONArray(table);
        for (int i = 0; i < rows.size(); i++) backend.store.insert(table, rows.getJSONObject(i));
      }
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
    backend.store.insert("otherSeeded", new JSONObject());
  }

  static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }

  @Override
  public void register(Backend backend) {
    seed(backend);
    backend.post("/blade-order/appOrder/list", call -> {
      JSONObject q = call.json();
      String me = call.user().getString("id");
      Set<String> owners = new HashSet<>();
      if (q.getIntValue("orderOwner") == 1) {
        String ids = q.getString("userIds");
        if (ids == null || ids.isEmpty()) owners.addAll(subordinates(backend, call));
        else if (!"-1".equals(ids)) owners.addAll(Arrays.asList(ids.split(",")));
      } else {
        owners.add(me);
      }
      String status = q.getString("orderStatus");
      String words = q.getString("searchWords");
      List<JSONObject> rows = backend.store.where("orders", o -> owners.contains(o.getString("ownerUserId"))
          && (status == null || status.isEmpty() || status.equals(o.getString("orderStatus")))
          && (words == null || words.isEmpty() || matches(o, words))
          && inRange(o.getString("createTime"), q.getString("orderCreateStartTime"), q.getString("orderCreateEndTime"))
          && (!q.containsKey("dateType") || OverviewArea.inPeriod(o.getString("createTime"), q.getIntValue("dateType"),
              q.getString("orderCreateStartTime"), q.getString("orderCreateEndTime")))
          && inRange(o.getString("editTime"), q.getString("orderUpdateStartTime"), q.getString("orderUpdateEndTime")));
      rows.sort(Comparator.comparing((JSONObject o) -> o.getString("createTime")).reversed());
      return PublicArea.page(rows, q.getIntValue("current"), q.getIntValue("size"));
    });
    backend.get("/blade-order/orderInfo/detail/{orderId}", call -> {
      JSONObject o = backend.store.byId("orders", call.pathParam("orderId"));
      if (o == null) throw new Backend.Failure(400, "订单不存在");
      return o;
    });
    backend.post("/blade-order/appOrder/edit", call -> {
      JSONObject q = call.json();
      JSONObject o = backend.store.byId("orders", q.getString("id"));
      String status = q.getString("orderStatus");
      if (o == null || !STATUS.containsKey(status)) throw new Backend.Failure(400, "订单状态变更失败");
      o.put("orderStatus", status);
      o.put("orderStatusName", STATUS.get(status));
      o.put("editTime", now());
      return "操作成功";
    });

    backend.post("/blade-integral/integral/mylist", call -> {
      JSONArray out = new JSONArray();
      for (Object id : call.json().getJSONArray("userIdList")) {
        JSONObject row = new JSONObject();
        row.put("userId", String.valueOf(id));
        row.put("quantity", balance(backend, String.valueOf(id)));
        out.add(row);
      }
      return out;
    });
    backend.post("/blade-integral/integral/myDetail", call -> {
      JSONObject out = new JSONObject();
      out.put("userId", call.user().getString("id"));
      out.put("quantity", balance(backend, call.user().getString("id")));
      return out;
    });
    backend.post("/blade-integral/integral/recordsList", call -> {
      JSONObject q = call.json();
      String user = q.getString("userId") == null ? call.user().getString("id") : q.getString("userId");
      String rule = q.getString("ruleType");
      List<JSONObject> rows = backend.store.where("pointLogs", l -> user.equals(l.getString("userId"))
          && (rule == null || rule.isEmpty() || rule.equals(l.getString("ruleType"))));
      rows.sort(Comparator.comparing((JSONObject l) -> l.getString("createTime")).reversed());
      return PublicArea.page(rows, q.getIntValue("current"), q.getIntValue("size"));
    });
    backend.post("/blade-integral/commodity/list", call -> {
      JSONObject q = call.json();
      Integer shelf = q.getInteger("isShelf");
      List<JSONObject> rows = backend.store.where("goods", g -> g.getIntValue("isDelete") == 0
          && (shelf == null || shelf == g.getIntValue("isShelf")));
      rows.sort(Comparator.comparingInt(g -> g.getIntValue("sort")));
      return PublicArea.page(rows, q.getIntValue("current"), q.getIntValue("size"));
    });
    backend.post("/blade-integral/commodity/detail", call -> {
      JSONObject g = backend.store.byId("goods", call.json().getString("id"));
      if (g == null) throw new Backend.Failure(400, "商品不存在");
      return g;
    });
    backend.post("/blade-integral/commodity/exchange", call -> {
      JSONObject q = call.json();
      JSONObject g = backend.store.byId("goods", q.getString("commodityId"));
      int count = q.getIntValue("count");
      String me = call.user().getString("id");
      synchronized (this) {
        if (g == null || g.getIntValue("isDelete") == 1) throw new Backend.Failure(400, "商品已删除");
        if (g.getIntValue("isShelf") != 1) throw new Backend.Failure(400, "商品已下架");
        if (count < 1 || count > g.getIntValue("inventory")) throw new Backend.Failure(400, "库存不足");
        int cost = count * g.getIntValue("quantity");
        if (cost > balance(backend, me)) throw new Backend.Failure(400, "积分不足");
        g.put("inventory", g.getIntValue("inventory") - count);
        JSONObject log = new JSONObject();
        log.put("userId", me);
        log.put("ruleType", "EXCHANGE_SUBTRACT");
        log.put("ruleTypeDes", "积分兑换");
        log.put("typeIdDes", g.getString("commodityName"));
        log.put("typePidDes", "兑换");
        log.put("quantity", String.valueOf(-cost));
        log.put("createTime", now());
        backend.store.insert("pointLogs", log);
      }
      return "兑换成功";
    });
    backend.post("/blade-integral/integral/rankingList", call -> {
      JSONObject q = call.json();
      String from = q.getString("startTime");
      String to = q.getString("endTime");
      String typePid = q.getString("typePid");
      Map<String, Integer> sums = new LinkedHashMap<>();
      for (JSONObject l : backend.store.all("pointLogs")) {
        int n = Integer.parseInt(l.getString("quantity").replace("+", ""));
        String t = l.getString("createTime");
        if (n <= 0 || (from != null && t.compareTo(from) < 0) || (to != null && t.compareTo(to) > 0)) continue;
        if (typePid != null && !typePid.isEmpty() && !typePid.equals(l.getString("typePid"))) continue;
        sums.merge(l.getString("userId"), n, Integer::sum);
      }
      List<Map.Entry<String, Integer>> ranked = new ArrayList<>(sums.entrySet());
      ranked.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
      JSONArray out = new JSONArray();
      for (int i = 0; i < ranked.size(); i++) {
        JSONObject account = backend.store.byId("accounts", ranked.get(i).getKey());
        JSONObject row = new JSONObject();
        row.put("userId", ranked.get(i).getKey());
        row.put("userName", account == null ? "" : account.getString("real_name"));
        row.put("integral", String.valueOf(ranked.get(i).getValue()));
        row.put("ranking", String.valueOf(i + 1));
        out.add(row);
      }
      return out;
    });
    backend.post("/blade-integral/integralType/list", call -> backend.store.all("pointTypes"));
  }

  static int balance(Backend backend, String userId) {
    return backend.store.where("pointLogs", l -> userId.equals(l.getString("userId"))).stream()
        .mapToInt(l -> Integer.parseInt(l.getString("quantity").replace("+", ""))).sum();
  }

  /** The other users of the signed-in user's department and the departments under it. */
  static Set<String> subordinates(Backend backend, Call call) {
    Set<String> depts = new HashSet<>();
    depts.add(call.user().getString("dept_id"));
    boolean grew = true;
    while (grew) {
      grew = false;
      for (JSONObject d : backend.store.all("depts")) {
        if (depts.contains(d.getString("parent_id")) && depts.add(d.getString("id"))) grew = true;
      }
    }
    return backend.store.where("accounts", a -> depts.contains(a.getString("dept_id"))
        && !a.getString("id").equals(call.user().getString("id"))).stream()
        .map(a -> a.getString("id")).collect(Collectors.toSet());
  }

  private static boolean matches(JSONObject o, String words) {
    if (o.getString("orderName").contains(words) || o.getString("orderNo").contains(words)) return true;
    JSONArray trades = o.getJSONArray("tradeList");
    for (int i = 0; trades != null && i < trades.size(); i++) {
      String c = trades.getJSONObject(i).getString("custName");
      if (c != null && c.contains(words)) return true;
    }
    return false;
  }

  private static boolean inRange(String time, String from, String to) {
    if (time == null) return from == null || from.isEmpty();
    String day = time.length() >= 10 ? time.substring(0, 10) : time;
    return (from == null || from.isEmpty() || day.compareTo(from) >= 0) && (to == null || to.isEmpty() || day.compareTo(to) <= 0);
  }
}
