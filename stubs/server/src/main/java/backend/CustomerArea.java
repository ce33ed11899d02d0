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
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Part of the back-end stand-in (see {@link Backend}): customers (table "customers", each with its contacts in
 * custLinkDtos), their follow-up records ("operLogs"), the tenant's customer marks, sources and types, a customer's
 * mails and orders by month, the customer form's field definitions (customer-form.json beside this class),
 * and the business-card recognition the card scan calls.
 */
final class CustomerArea implements Area {
  @Override
  public void register(Backend backend) {
    backend.get("/blade-custom/custRequired/query", call -> form());
    // custOwner 1 mine, 2 my subordinates' (userIds when picked), 3 shared with me, 4 high seas; the filter's fields;
    // searchWords by searchType (0 any, 1 name, 2 mail, 3 social account, 4 contact, 5 phone); orderType 1 latest
    // follow-up, 2 latest created, 3 grade high to low.
    backend.post("/blade-custom/appCust/list", call -> {
      JSONObject q = call.json();
      String me = call.user().getString("id");
      int owner = q.getIntValue("custOwner");
      List<String> under = subordinates(backend, call.user(), q.getString("userIds"));
      List<JSONObject> rows = backend.store.where("customers", c -> {
        boolean sea = c.getBooleanValue("ispublic");
        boolean mine = me.equals(c.getString("userid"));
        boolean match = owner == 4 ? sea : owner == 1 ? mine && !sea : owner == 2 ? !sea && under.contains(c.getString("userid"))
            : !sea && ids(c.getString("shareUserIds")).contains(me);
        return match && filtered(c, q) && searched(c, q.getString("searchWords"), q.getIntValue("searchType"));
      });
      int order = q.getIntValue("orderType");
      String key = order == 3 ? "gradeType" : order == 2 ? "createTime" : "lastContactTime";
      rows.sort(Comparator.comparing((JSONObject c) -> String.valueOf(c.getOrDefault(key, ""))).reversed());
      return PublicArea.page(listed(rows), q.getIntValue("current"), q.getIntValue("size"));
    });
    // Whether a company is known already: any customer of the tenant whose name holds the words.
    backend.post("/blade-custom/custInfo/check", call -> {
      JSONObject q = call.json();
      String words = q.getString("checkParam");
      return PublicArea.page(listed(backend.store.where("customers", c -> words != null && !words.isEmpty()
          && String.valueOf(c.getString("fullname")).contains(words))), q.getIntValue("current"), q.getIntValue("size"));
    });
    backend.post("/blade-custom/appCust/noticeCustInfo", call -> {
      JSONObject q = call.json();
      List<String> wanted = ids(q.getString("custIds"));
      List<JSONObject> rows = listed(backend.store.where("customers", c -> wanted.contains(c.getString("id"))));
      rows.forEach(LeadArea::noContactDays); // days since the last contact, as for leads
      return PublicArea.page(rows, q.getIntValue("current"), q.getIntValue("size"));
    });
    backend.get("/blade-custom/custInfo/detail/{custId}", call -> {
      JSONObject c = backend.store.byId("customers", call.pathParam("custId"));
      if (c == null) throw new Backend.Failure(400, "客户不存在");
      return c;
    });
    backend.post("/blade-custom/custInfo/saveCust", call -> {
      JSONObject c = call.json();
      c.remove("id");
      c.remove("custDelLinkDtos");
      c.put("userid", call.user().getString("id"));
      c.put("followUserName", call.user().getString("real_name"));
      c.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
      c.put("ispublic", false);
      c.put("custLinkDtos", withIds(backend, c.getJSONArray("custLinkDtos")));
      backend.store.insert("customers", c);
      // The new customer's id, as JSON text (the mail app's quick create opens the customer with it).
      return "{\"id\":\"" + c.getString("id") + "\"}";
    });
    backend.post("/blade-custom/custInfo/editCust", call -> {
      JSONObject body = call.json();
      JSONObject c = backend.store.byId("customers", body.getString("id"));
      if (c == null) throw new Backend.Failure(400, "客户不存在");
      body.remove("custDelLinkDtos");
      body.put("custLinkDtos", withIds(backend, body.getJSONArray("custLinkDtos")));
      c.putAll(body);
      return "操作成功";
    });
    backend.post("/blade-custom/custInfo/editLinkers", call -> {
      JSONObject body = call.json();
      JSONObject c = customer(backend, body.getString("id"));
      c.put("custLinkDtos", withIds(backend, body.getJSONArray("custLinkDtos")));
      return "操作成功";
    });
    backend.post("/blade-custom/custInfo/attention", call -> {
      customer(backend, call.json().getString("id")).put("attention", call.json().getIntValue("attention"));
      return "操作成功";
    });
    // The menu actions on one or more customers (custIds "1,2").
    backend.post("/blade-custom/custInfo/moveGroup", call -> each(backend, call, c -> {
      c.put("typeId", call.json().getString("typeId"));
      c.put("typeName", name(backend, "custTypes", call.json().getString("typeId"), "text"));
    }));
    backend.post("/blade-custom/custInfo/shareCust", call -> each(backend, call, c -> {
      c.put("shareUserIds", call.json().getString("userIds"));
      c.put("shareStatus", 1);
    }));
    backend.post("/blade-custom/appCust/markCust", call -> each(backend, call, c -> {
      List<String> marks = ids(call.json().getString("markIds"));
      c.put("markIds", String.join(",", marks));
      c.put("markNames", marks.stream().map(m -> name(backend, "custMarks", m, "markName")).collect(Collectors.joining(",")));
    }));
    backend.post("/blade-custom/custInfo/transferCust", call -> each(backend, call, c -> owner(backend, c, call.json().getString("transferUserIds"))));
    backend.post("/blade-custom/custInfo/seaAllot", call -> each(backend, call, c -> {
      owner(backend, c, call.json().getString("userid"));
      c.put("ispublic", false);
    }));
    backend.post("/blade-custom/custInfo/movePrivateSea", call -> each(backend, call, c -> {
      owner(backend, c, call.user().getString("id"));
      c.put("ispublic", false);
      c.put("typeId", call.json().getString("typeId"));
    }));
    backend.get("/blade-custom/custFollow/cancelFlowUp/{custIds}", call -> {
      for (String id : ids(call.pathParam("custIds"))) customer(backend, id).put("ispublic", true);
      return "操作成功";
    });
    // The tenant's customer marks, sources and types, as an administrator set them up (groups: MailSendArea).
    backend.post("/blade-custom/custMark/queryCustMark", call -> backend.store.all("custMarks"));
    backend.get("/blade-custom/custResource/query", call -> backend.store.all("custResources"));
    backend.get("/blade-custom/custClientType/list", call -> backend.store.all("custClientTypes"));
    // The buttons the user's role may use, by module ("buttons" rows: role_id, menu, code).
    backend.get("/blade-system/menu/leftMenu", call -> {
      JSONObject buttons = new JSONObject();
      for (JSONObject b : backend.store.where("buttons", b -> b.getString("role_id").equals(call.user().getString("role_id")))) {
        if (!buttons.containsKey(b.getString("menu"))) buttons.put(b.getString("menu"), new JSONArray());
        buttons.getJSONArray(b.getString("menu")).add(b.getString("code"));
      }
      JSONObject out = new JSONObject();
      out.put("buttons", buttons);
      out.put("leftMenus", new JSONArray());
      return out;
    });
    // Follow-ups: written ones are kept in "operLogs" (operType = followType) and bring the customer's next follow-up time.
    // One on an opportunity without a customer (custid "") is kept against the opportunity alone.
    backend.post("/blade-custom/custFollow/flowUp", call -> {
      JSONObject p = call.json();
      boolean opportunityOnly = all(p.getString("custid")) && p.getString("opportunityId") != null;
      JSONObject c = opportunityOnly ? null : customer(backend, p.getString("custid"));
      JSONObject log = new JSONObject();
      if (c != null) log.put("custid", Integer.valueOf(c.getString("id")));
      if (p.getString("opportunityId") != null) log.put("opportunityId", p.getIntValue("opportunityId"));
      log.put("operType", p.getIntValue("followType"));
      log.put("operContent", p.getString("followContent"));
      log.put("linker", p.getString("linker"));
      for (Object l : c == null ? new JSONArray() : c.getJSONArray("custLinkDtos")) {
        if (p.getString("linker").equals(((JSONObject) l).getString("id"))) log.put("linkerName", ((JSONObject) l).getString("linker"));
      }
      log.put("userid", call.user().getString("id"));
      log.put("operName", call.user().getString("real_name"));
      log.put("logTime", now());
      log.put("operLogAttachList", new JSONArray());
      backend.store.insert("operLogs", log).put("id", Integer.valueOf(log.getString("id")));
      if (c == null) return "操作成功";
      c.put("nextFollowTime", p.getString("nextFollowTime"));
      c.put("lastContactTime", log.getString("logTime"));
      c.put("lastActionContent", p.getString("followContent"));
      return "操作成功";
    });
    // A page of a customer's records: operType, follower (userid), contact (linker) and day (createTime) "0" = all.
    backend.post("/blade-custom/custOperlog/page", call -> {
      JSONObject q = call.json();
      List<JSONObject> rows = backend.store.where("operLogs", l -> same(l, q, "custid") && same(l, q, "leadsId")
          && same(l, q, "opportunityId") && same(l, q, "operType") && same(l, q, "userid") && same(l, q, "linker")
          && (all(q.getString("createTime")) || String.valueOf(l.getString("logTime")).startsWith(q.getString("createTime"))));
      rows.sort(Comparator.comparing((JSONObject l) -> l.getString("logTime")).reversed());
      rows.forEach(l -> l.putIfAbsent("operLogAttachList", new JSONArray()));
      return PublicArea.page(rows, q.getIntValue("current"), q.getIntValue("size"));
    });
    // The days a customer has records on.
    backend.get("/blade-custom/custOperlog/followTime/{custId}", call -> backend.store.where("operLogs",
        l -> call.pathParam("custId").equals(l.getString("custid"))).stream()
        .map(l -> l.getString("logTime").substring(0, 10)).distinct().collect(Collectors.toList()));
    // Per month of a year: mails sent to the customer's contacts (and opened), the customer's orders and their amount.
    backend.get("/blade-custom/custInfo/custSendEmailCount/{custId}/{year}", call -> {
      JSONObject c = customer(backend, call.pathParam("custId"));
      List<String> with = new ArrayList<>();
      JSONArray links = c.getJSONArray("custLinkDtos");
      for (Object l : links == null ? new JSONArray() : links) with.add(((JSONObject) l).getString("email"));
      String year = call.pathParam("year");
      JSONArray out = new JSONArray();
      for (int month = 1; month <= 12; month++) {
        String prefix = year + "-" + String.format("%02d", month);
        List<JSONObject> sent = sentMails(backend, call, with).stream()
            .filter(m -> String.valueOf(m.getString("sendTime")).startsWith(prefix)).collect(Collectors.toList());
        JSONObject d = new JSONObject();
        d.put("month", month);
        d.put("year", year);
        d.put("sendCount", sent.size());
        d.put("openedCount", sent.stream().filter(m -> m.getIntValue("openStatus") == 1).count());
        out.add(d);
      }
      return out;
    });
    backend.get("/blade-custom/custInfo/orderCount/{custId}/{year}", call -> {
      String year = call.pathParam("year");
      JSONArray out = new JSONArray();
      for (int month = 1; month <= 12; month++) {
        String prefix = year + "-" + String.format("%02d", month);
        List<JSONObject> orders = backend.store.where("orders", o -> call.pathParam("custId").equals(o.getString("custId"))
            && String.valueOf(o.getString("createTime")).startsWith(prefix));
        JSONObject d = new JSONObject();
        d.put("month", month);
        d.put("year", year);
        d.put("totalCount", orders.size());
        d.put("totalAmount", (long) orders.stream().mapToDouble(o -> o.getDoubleValue("orderAmount")).sum());
        out.add(d);
      }
      return out;
    });
    // Business-card recognition, standing in for the OCR service (reached through Url.OCR_URL): a token for the
    // client, then the fields recognised on a card image, which are what "cards" holds for that image.
    backend.open("POST", "/oauth/2.0/token", call -> {
      JSONObject token = backend.store.insert("ocrTokens", new JSONObject());
      token.put("access_token", "ocr-" + token.getString("id"));
      return Backend.Reply.json(token);
    });
    backend.open("POST", "/rest/2.0/ocr/v1/business_card", call -> {
      JSONObject out = new JSONObject();
      if (backend.store.first("ocrTokens", t -> t.getString("access_token").equals(call.form("access_token"))) == null) {
        out.put("error_code", 110);
        return Backend.Reply.json(out);
      }
      // Nothing is read from the picture. The image field must equal a "cards" row's image string
      // exactly, and that row's stored words_result is returned. A real OCR service instead
      // recognises the text in the image it is sent.
      String image = call.form("image");
      JSONObject card = backend.store.first("cards", c -> c.getString("image").equals(image));
      if (card == null) {
        out.put("error_code", 282102);
        return Backend.Reply.json(out);
      }
      out.put("words_result", card.getJSONObject("words_result"));
      out.put("words_result_num", card.getJSONObject("words_result").size());
      return Backend.Reply.json(out);
    });
  }

  /** Customers as the lists show them: with their first contact as the default one. */
  private static List<JSONObject> listed(List<JSONObject> rows) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject c : rows) {
      JSONObject row = (JSONObject) c.clone();
      JSONArray links = c.getJSONArray("custLinkDtos");
      JSONObject first = links == null || links.isEmpty() ? new JSONObject() : links.getJSONObject(0);
      row.put("defaultLinker", first.getString("linker") == null ? "" : first.getString("linker"));
      row.put("defaultEmail", first.getString("email") == null ? "" : first.getString("email"));
      row.put("defaultTelFax", first.getString("telFax") == null ? "" : first.getString("telFax"));
      out.add(row);
    }
    return out;
  }

  private static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }

  private static JSONObject customer(Backend backend, String id) throws Backend.Failure {
    JSONObject c = backend.store.byId("customers", id);
    if (c == null) throw new Backend.Failure(400, "客户不存在");
    return c;
  }

  private interface Change {
    void apply(JSONObject customer) throws Backend.Failure;
  }

  /** Applies a change to each customer of custIds. */
  private static String each(Backend backend, Call call, Change change) throws Backend.Failure {
    for (String id : ids(call.json().getString("custIds"))) change.apply(customer(backend, id));
    return "操作成功";
  }

  private static void owner(Backend backend, JSONObject c, String userId) throws Backend.Failure {
    JSONObject user = backend.store.byId("accounts", userId);
    if (user == null) throw new Backend.Failure(400, "用户不存在");
    c.put("userid", user.getString("id"));
    c.put("followUserName", user.getString("real_name"));
  }

  private static String name(Backend backend, String table, String id, String field) {
    JSONObject row = backend.store.byId(table, id);
    return row == null ? "" : row.getString(field);
  }

  /** Comma-separated ids, empty parts dropped. */
  private static List<String> ids(String list) {
    List<String> out = new ArrayList<>();
    if (list != null) for (String id : list.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
    return out;
  }

  private static boolean all(String value) {
    return value == null || value.isEmpty() || "0".equals(value);
  }

  /** A record matches a query value unless the value is left at "all". */
  private static boolean same(JSONObject row, JSONObject q, String key) {
    return all(q.getString(key)) || q.getString(key).equals(row.getString(key));
  }

  /** The users whose customers the user sees as a superior: those picked, else all in the user's department and below. */
  private static List<String> subordinates(Backend backend, JSONObject user, String picked) {
    if (!ids(picked).isEmpty()) return ids(picked);
    List<String> depts = new ArrayList<>(List.of(user.getString("dept_id")));
    for (int i = 0; i < depts.size(); i++) {
      String parent = depts.get(i);
      backend.store.where("depts", d -> parent.equals(d.getString("parent_id"))).forEach(d -> depts.add(d.getString("id")));
    }
    return backend.store.where("accounts", a -> depts.contains(a.getString("dept_id")) && !a.getString("id").equals(user.getString("id")))
        .stream().map(a -> a.getString("id")).collect(Collectors.toList());
  }

  /** The filter screen's fields: each "a,b" list left empty matches all. */
  private static boolean filtered(JSONObject c, JSONObject q) {
    String[][] pairs = {{"gradeTypes", "gradeType"}, {"attentions", "attention"}, {"countryIds", "countryId"},
        {"resourceIds", "resourceId"}, {"typeIds", "typeId"}, {"bussTypes", "bussType"}, {"followUserIds", "userid"},
        {"industryIds", "industryId"}};
    for (String[] p : pairs) {
      List<String> wanted = ids(q.getString(p[0]));
      String value = p[1].equals("attention") || p[1].equals("gradeType") ? String.valueOf(c.getIntValue(p[1])) : c.getString(p[1]);
      if (!wanted.isEmpty() && !wanted.contains(value)) return false;
    }
    List<String> marks = ids(q.getString("markIds"));
    return marks.isEmpty() || ids(c.getString("markIds")).stream().anyMatch(marks::contains);
  }

  private static boolean searched(JSONObject c, String words, int type) {
    if (words == null || words.isEmpty()) return true;
    StringBuilder mails = new StringBuilder(), social = new StringBuilder(), linkers = new StringBuilder(), phones = new StringBuilder();
    JSONArray links = c.getJSONArray("custLinkDtos");
    for (int i = 0; links != null && i < links.size(); i++) {
      JSONObject l = links.getJSONObject(i);
      mails.append(l.getString("email")).append(' ');
      linkers.append(l.getString("linker")).append(' ');
      phones.append(l.getString("telFax")).append(' ');
      social.append(l.getString("socialAccount")).append(' ');
    }
    phones.append(c.getString("tel"));
    String[] fields = {String.valueOf(c.getString("fullname")), mails.toString(), social.toString(), linkers.toString(), phones.toString()};
    for (int i = 0; i < fields.length; i++) {
      if ((type == 0 || type == i + 1) && fields[i].contains(words)) return true;
    }
    return false;
  }

  /** The signed-in user's sent mails (box 3) to any of the addresses. */
  private static List<JSONObject> sentMails(Backend backend, Call call, List<String> to) {
    String mine = call.user().getString("email");
    return backend.store.where("mails", m -> mine != null && mine.equals(m.getString("userEmail")) && m.getIntValue("boxId") == 3
        && m.getJSONArray("addresseeEmailArray") != null && m.getJSONArray("addresseeEmailArray").stream().anyMatch(to::contains));
  }

  /** Contacts without an id get one, as saved rows do. */
  private static JSONArray withIds(Backend backend, JSONArray contacts) {
    JSONArray out = new JSONArray();
    if (contacts == null) return out;
    for (int i = 0; i < contacts.size(); i++) {
      JSONObject link = contacts.getJSONObject(i);
      if (link.getString("id") == null || link.getString("id").isEmpty()) {
        link.put("id", backend.store.insert("linkers", new JSONObject()).getString("id"));
      }
      out.add(link);
    }
    return out;
  }

  private static JSONObject form() {
    try (InputStream in = CustomerArea.class.getResourceAsStream("customer-form.json")) {
      return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
