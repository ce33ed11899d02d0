package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Part of the back-end stand-in (see {@link Backend}): sales leads (table "leads", keyed by leadsId, each with its
 * contacts in custLinkDtos): the lead list (mine / public sea), detail, add and edit, transfer to a colleague, move to
 * the public sea, and the customer a lead turns into.
 */
final class LeadArea implements Area {
  @Override
  public void register(Backend backend) {
    // leadsOwner 0 mine, 1 public sea; leadsIdList picks given leads (notice list); searchWords matches name or company;
    // the filter's fields (comma lists and yyyy-MM-dd ranges); leads turned into customers are left out. Sorted by
    // last follow-up, then creation time (followTimeSort / createTimeSort: 0 oldest first, 1 newest first).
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
        return match && l.getIntValue("isTransform") != 1 && filtered(l, q)
            && (words == null || words.isEmpty() || contains(l, "leadsName", words) || contains(l, "fullname", words));
      });
      Comparator<JSONObject> follow = Comparator.comparing((JSONObject l) -> String.valueOf(l.getOrDefault("lastContactTime", "")));
      Comparator<JSONObject> created = Comparator.comparing((JSONObject l) -> String.valueOf(l.getOrDefault("createTime", "")));
      rows.sort((q.getIntValue("followTimeSort") == 0 ? follow : follow.reversed())
          .thenComparing(q.getIntValue("createTimeSort") == 0 ? created : created.reversed()));
      rows.forEach(LeadArea::noContactDays);
      return PublicArea.page(rows, q.getIntValue("current"), q.getIntValue("size"));
    });
    backend.get("/blade-custom/custLeads/detail/{leadsId}", call -> noContactDays(lead(backend, call.pathParam("leadsId"))));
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
    // The customer a lead turns into (change: into a new one; replace: the hand-over from the lead's detail): stored
    // as an added customer; the lead is marked as turned into it.
    for (String path : List.of("/blade-custom/custLeads/change", "/blade-custom/custLeads/replace")) {
      backend.post(path, call -> {
        JSONObject c = call.json();
        JSONObject l = lead(backend, c.getString("leadsId"));
        c.remove("id");
        c.remove("custDelLinkDtos");
        c.remove("leadsId");
        c.put("userid", call.user().getString("id"));
        c.put("followUserName", call.user().getString("real_name"));
        c.put("createTime", now());
        c.put("ispublic", false);
        c.put("custLinkDtos", withIds(backend, c.getJSONArray("custLinkDtos")));
        backend.store.insert("customers", c);
        l.put("isTransform", 1);
        l.put("customerId", c.getString("id"));
        return "操作成功";
      });
    }
    // A follow-up of a lead, kept with the other follow-up records ("operLogs", operType = followType).
    backend.post("/blade-custom/custFollow/flowLeads", call -> {
      JSONObject p = call.json();
      JSONObject l = lead(backend, p.getString("leadsId"));
      JSONObject log = new JSONObject();
      log.put("leadsId", l.getString("leadsId"));
      log.put("operType", p.getIntValue("followType"));
      log.put("operContent", p.getString("followContent"));
      log.put("linker", p.getString("linker"));
      log.put("userid", call.user().getString("id"));
      log.put("operName", call.user().getString("real_name"));
      log.put("logTime", now());
      JSONArray images = p.getJSONArray("operLogAttachList");
      log.put("operLogAttachList", images == null ? new JSONArray() : images);
      log.put("attachCount", log.getJSONArray("operLogAttachList").size());
      backend.store.insert("operLogs", log).put("id", Integer.valueOf(log.getString("id")));
      l.put("nextFollowTime", p.getString("nextFollowTime"));
      l.put("lastContactTime", log.getString("logTime"));
      return "操作成功";
    });
  }

  private static JSONObject lead(Backend backend, String leadsId) throws Backend.Failure {
    JSONObject l = backend.store.byId("leads", leadsId);
    if (l == null) throw new Backend.Failure(400, "线索不存在");
    return l;
  }

  /** Days since the lead's last follow-up (or since it was made, when it has none). */
  static JSONObject noContactDays(JSONObject l) {
    String since = l.getString("lastContactTime") != null ? l.getString("lastContactTime") : l.getString("createTime");
    if (since != null && since.length() >= 10) {
      l.put("noContactDays", java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(since.substring(0, 10)), java.time.LocalDate.now()));
    }
    return l;
  }

  /** The list filter: each field given (comma list, date range, least days without contact) must hold. */
  private static boolean filtered(JSONObject l, JSONObject q) {
    String days = q.getString("noContactDays");
    return (days == null || days.isEmpty() || noContactDays(l).getLongValue("noContactDays") >= Long.parseLong(days))
        && in(l, "interest", q.getString("interests")) && in(l, "hasEmail", q.getString("hasEmails"))
        && in(l, "aiState", q.getString("aiStates")) && in(l, "resourceId", q.getString("resourceIds"))
        && in(l, "countryId", q.getString("countryIds"))
        && within(l.getString("createTime"), q.getString("createTimeStart"), q.getString("createTimeEnd"))
        && within(l.getString("lastContactTime"), q.getString("followTimeStart"), q.getString("followTimeEnd"))
        && within(l.getString("nextFollowTime"), q.getString("nextFollowTimeStart"), q.getString("nextFollowTimeEnd"));
  }

  private static boolean in(JSONObject row, String key, String wanted) {
    return wanted == null || wanted.isEmpty() || List.of(wanted.split(",")).contains(String.valueOf(row.get(key)));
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
