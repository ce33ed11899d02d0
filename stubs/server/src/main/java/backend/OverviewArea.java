package backend;

import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Part of the back-end stand-in (see {@link Backend}): the mail app's overview (work-load figures of a period, the
 * month's sales target and its completion, and the customer lists behind the figures), computed from the stored
 * mails, customers, opportunities and orders of the user or the chosen subordinates. Targets ("targets" rows:
 * userId, month yyyy-MM, targetValue, currencyEname) are set on the web, so only tests store them.
 */
final class OverviewArea implements Area {
  /** Order states counted as paid (final payment received, completed); drafts and void orders count as neither. */
  static final Set<String> PAID = Set.of("71447", "71449");
  static final Set<String> NOT_ORDERED = Set.of("71440", "71448");

  @Override
  public void register(Backend backend) {
    backend.post("/blade-public/appHome/workLoadView", call -> {
      JSONObject q = call.json();
      List<String> users = users(backend, call, "1".equals(q.getString("isOwn")), q.getString("userIds"));
      Predicate<String> when = time -> inPeriod(time, q.getIntValue("dateType"), q.getString("startTime"), q.getString("endTime"));
      List<String> emails = emails(backend, users);
      JSONObject out = new JSONObject(true);
      out.put("sendEmailCount", backend.store.where("mails", m -> emails.contains(m.getString("userEmail"))
          && m.getIntValue("boxId") == 3 && when.test(m.getString("sendTime"))).size());
      out.put("reciveEmailCount", backend.store.where("mails", m -> emails.contains(m.getString("userEmail"))
          && m.getIntValue("emailType") == 1 && m.getIntValue("boxId") != 4 && when.test(m.getString("sendTime"))).size());
      out.put("addCustCount", backend.store.where("customers", c -> users.contains(c.getString("userid"))
          && when.test(c.getString("createTime"))).size());
      out.put("followCustCount", backend.store.where("customers", c -> users.contains(c.getString("userid"))
          && when.test(c.getString("lastContactTime"))).size());
      out.put("addOpportunityCount", backend.store.where("opportunities", o -> users.contains(o.getString("userId"))
          && when.test(o.getString("createTime"))).size());
      out.put("winOrderCount", backend.store.where("opportunities", o -> users.contains(o.getString("userId"))
          && won(backend, o) && when.test(o.getString("stageChangeDate"))).size());
      List<JSONObject> orders = backend.store.where("orders", o -> users.contains(o.getString("ownerUserId"))
          && !NOT_ORDERED.contains(o.getString("orderStatus")) && when.test(o.getString("createTime")));
      List<JSONObject> paid = orders.stream().filter(o -> PAID.contains(o.getString("orderStatus"))).collect(Collectors.toList());
      orders.removeAll(paid);
      out.put("noPayOrderCount", orders.size());
      out.put("noPayOrderAmount", sum(orders).toPlainString());
      out.put("payOrderCount", paid.size());
      out.put("payOrderAmount", sum(paid).toPlainString());
      return out;
    });
    // The month's deal order amount target of the user (indexType 3, userId) or of the listed users (deptIds),
    // with what their paid orders of that month come to.
    backend.post("/blade-target/targetSystem/list", call -> {
      JSONObject q = call.json();
      List<String> users = q.getJSONArray("deptIds") == null || q.getJSONArray("deptIds").isEmpty()
          ? List.of(q.getString("userId")) : q.getJSONArray("deptIds").toJavaList(String.class);
      String month = q.getString("startTime").substring(0, 7);
      List<JSONObject> targets = backend.store.where("targets", t -> users.contains(t.getString("userId"))
          && month.equals(t.getString("month")));
      List<JSONObject> records = new ArrayList<>();
      if (!targets.isEmpty()) {
        BigDecimal target = targets.stream().map(t -> new BigDecimal(t.getString("targetValue"))).reduce(BigDecimal.ZERO, BigDecimal::add);
        BigDecimal done = sum(backend.store.where("orders", o -> users.contains(o.getString("ownerUserId"))
            && PAID.contains(o.getString("orderStatus")) && o.getString("createTime").startsWith(month)));
        JSONObject r = new JSONObject(true);
        r.put("cycleType", "month");
        r.put("month", month);
        r.put("type", "deal_order_amount");
        r.put("indexType", q.getIntValue("indexType"));
        r.put("currencyEname", targets.get(0).getString("currencyEname"));
        r.put("targetValue", target);
        r.put("completionValue", done);
        r.put("speed", target.signum() == 0 ? 0 : done.multiply(BigDecimal.valueOf(100)).divide(target, 2, BigDecimal.ROUND_HALF_UP));
        records.add(r);
      }
      return PublicArea.page(records, 1, 10);
    });
    // Customers behind the overview blocks: jumpType 0 added in the period, 1 followed (last contact) in it;
    // orderType 4 sorts by owner, else newest first; searchWords matches the company name.
    backend.post("/blade-custom/appCust/query", call -> {
      JSONObject q = call.json();
      List<String> users = users(backend, call, q.getIntValue("isOwn") == 1, q.getString("userIds"));
      String field = q.getIntValue("jumpType") == 1 ? "lastContactTime" : "createTime";
      String words = q.getString("searchWords");
      List<JSONObject> rows = backend.store.where("customers", c -> users.contains(c.getString("userid"))
          && inPeriod(c.getString(field), q.getIntValue("dateType"), q.getString("startTime"), q.getString("endTime"))
          && (words == null || words.isEmpty() || c.getString("fullname").contains(words)));
      Comparator<JSONObject> order = Comparator.comparing((JSONObject c) -> c.getString(field)).reversed();
      if (q.getIntValue("orderType") == 4) order = Comparator.comparing((JSONObject c) -> c.getString("userid")).thenComparing(order);
      rows.sort(order);
      return PublicArea.page(rows, q.getIntValue("current"), q.getIntValue("size"));
    });
  }

  /** The signed-in user (own figures), else the listed user ids, else everyone below the user. */
  static List<String> users(Backend backend, Call call, boolean own, String userIds) {
    if (own) return List.of(call.user().getString("id"));
    if (userIds != null && !userIds.isEmpty()) return Arrays.asList(userIds.split(","));
    return new ArrayList<>(OrderArea.subordinates(backend, call));
  }

  /** The mailbox addresses of the given accounts. */
  static List<String> emails(Backend backend, List<String> userIds) {
    return backend.store.where("accounts", a -> userIds.contains(a.getString("id"))).stream()
        .map(a -> a.getString("email")).collect(Collectors.toList());
  }

  /**
   * Whether a "yyyy-MM-dd..." time falls in the overview's period: dateType 1 today, 2 yesterday, 3 this week (from
   * Monday), 4 this month, 5 this year, otherwise the days from start to end (either may be empty).
   */
  static boolean inPeriod(String time, int dateType, String start, String end) {
    if (time == null || time.length() < 10) return false;
    LocalDate day = LocalDate.parse(time.substring(0, 10));
    LocalDate today = LocalDate.now();
    switch (dateType) {
      case 1: return day.equals(today);
      case 2: return day.equals(today.minusDays(1));
      case 3: return !day.isBefore(today.with(DayOfWeek.MONDAY)) && !day.isAfter(today);
      case 4: return day.getYear() == today.getYear() && day.getMonth() == today.getMonth();
      case 5: return day.getYear() == today.getYear();
      default:
        String d = time.substring(0, 10);
        return (start == null || start.isEmpty() || d.compareTo(start) >= 0) && (end == null || end.isEmpty() || d.compareTo(end) <= 0);
    }
  }

  /** The overview's mail lists (a dateType given): mails sent (emailType 0) or received (1) in the period. */
  static boolean listed(JSONObject mail, JSONObject q) {
    if (!q.containsKey("dateType")) return true;
    boolean sent = q.getIntValue("emailType") == 0;
    return (sent ? mail.getIntValue("boxId") == 3 : mail.getIntValue("emailType") == 1)
        && inPeriod(mail.getString("sendTime"), q.getIntValue("dateType"), q.getString("startTime"), q.getString("endTime"));
  }

  static boolean won(Backend backend, JSONObject opportunity) {
    JSONObject stage = backend.store.byId("opportunityStages", opportunity.getString("stage"));
    return stage != null && "赢单".equals(stage.getString("stageName"));
  }

  private static BigDecimal sum(List<JSONObject> orders) {
    return orders.stream().map(o -> new BigDecimal(o.getString("orderAmount"))).reduce(BigDecimal.ZERO, BigDecimal::add);
  }
}
