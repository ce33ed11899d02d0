package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the back-end stand-in (see {@link Backend}): to-dos (backlog, backlogUser) and reports (report templates,
 * reports and their receivers' records) under /blade-synergy. Templates come from other-seed.json; to-dos and
 * reports are what the app posted. The report submit path (POST /blade-synergy/report/submit) is the one the app's
 * ReportAddViewModel uses.
 */
final class SynergyArea implements Area {
  @Override
  public void register(Backend backend) {
    OrderArea.seed(backend);
    backend.get("/blade-synergy/backlog/page", call -> {
      String me = call.user().getString("id");
      int searchType = parseInt(call.query("searchType"), -1);
      String endDateType = call.query("endDateType");
      String query = call.query("query");
      String today = OrderArea.now().substring(0, 10);
      List<JSONObject> rows = new ArrayList<>();
      for (JSONObject b : backend.store.all("backlogs")) {
        JSONObject mine = userRow(backend, b, me, 0);
        JSONObject part = userRow(backend, b, me, 1);
        boolean finished = (mine != null ? mine : part) != null && (mine != null ? mine : part).getIntValue("finish") == 1;
        boolean keep;
        switch (searchType) {
          case 0: keep = (mine != null || part != null) && !finished; break;
          case 1: keep = mine != null && mine.getIntValue("finish") == 0; break;
          case 2: keep = me.equals(b.getString("createUserId")); break;
          case 3: keep = part != null; break;
          case 4: keep = starred(backend, b, me); break;
          case 5: keep = finished; break;
          default: keep = mine != null || part != null || me.equals(b.getString("createUserId"));
        }
        if (!keep || (query != null && !query.isEmpty() && !b.getString("title").contains(query))) continue;
        String end = b.getString("endDate") == null ? "" : b.getString("endDate").substring(0, 10);
        if ("0".equals(endDateType) && !(end.compareTo(today) < 0)) continue;
        if ("1".equals(endDateType) && !end.equals(today)) continue;
        if ("2".equals(endDateType) && !(end.compareTo(today) > 0)) continue;
        rows.add(view(backend, b, me));
      }
      int sortType = parseInt(call.query("sortType"), 0);
      if (sortType == 1) rows.sort(Comparator.comparing((JSONObject b) -> b.getString("createTime")).reversed());
      else if (sortType == 2) rows.sort(Comparator.comparing((JSONObject b) -> b.getString("editTime")).reversed());
      else rows.sort(Comparator.comparing((JSONObject b) -> b.getString("endDate") == null ? "" : b.getString("endDate")));
      return PublicArea.page(rows, parseInt(call.query("current"), 1), parseInt(call.query("size"), 20));
    });
    backend.get("/blade-synergy/backlog/number", call -> {
      String me = call.user().getString("id");
      int my = 0, waiting = 0, sponsor = 0, participation = 0, star = 0, finish = 0;
      for (JSONObject b : backend.store.all("backlogs")) {
        JSONObject mine = userRow(backend, b, me, 0);
        JSONObject part = userRow(backend, b, me, 1);
        JSONObject any = mine != null ? mine : part;
        boolean finished = any != null && any.getIntValue("finish") == 1;
        if (any != null && !finished) my++;
        if (mine != null && mine.getIntValue("finish") == 0) waiting++;
        if (me.equals(b.getString("createUserId"))) sponsor++;
        if (part != null) participation++;
        if (starred(backend, b, me)) star++;
        if (finished) finish++;
      }
      JSONObject out = new JSONObject();
      out.put("myNumber", my);
      out.put("waitingProcessNumber", waiting);
      out.put("sponsorNumber", sponsor);
      out.put("participationNumber", participation);
      out.put("starNumber", star);
      out.put("finishNumber", finish);
      return out;
    });
    backend.get("/blade-synergy/backlog/details", call -> {
      JSONObject b = backend.store.byId("backlogs", call.query("id"));
      if (b == null) throw new Backend.Failure(400, "待办不存在");
      JSONObject out = view(backend, b, call.user().getString("id"));
      out.put("backlogFileList", backend.store.where("backlogFiles", f -> b.getString("id").equals(f.getString("backlogId"))));
      return out;
    });
    backend.post("/blade-synergy/backlog", call -> {
      JSONObject q = call.json();
      String me = call.user().getString("id");
      JSONObject b = q.getString("id") == null || q.getString("id").isEmpty() ? null : backend.store.byId("backlogs", q.getString("id"));
      if (b == null) {
        b = new JSONObject();
        b.put("createUserId", me);
        b.put("userName", call.user().getString("real_name"));
        b.put("createTime", OrderArea.now());
        backend.store.insert("backlogs", b);
      }
      String id = b.getString("id");
      b.put("title", q.getString("title"));
      b.put("describe", q.getString("describe"));
      b.put("endDate", q.getString("endDate"));
      b.put("remindDate", q.getString("remindDate"));
      b.put("editTime", OrderArea.now());
      JSONArray users = q.getJSONArray("backlogUserList");
      if (users != null) {
        Set<String> keep = new HashSet<>();
        for (int i = 0; i < users.size(); i++) {
          JSONObject u = users.getJSONObject(i);
          keep.add(u.getString("userId") + "/" + u.getIntValue("type"));
          if (userRow(backend, b, u.getString("userId"), u.getIntValue("type")) == null) addUser(backend, id, u.getString("userId"), u.getIntValue("type"));
        }
        for (JSONObject u : backend.store.where("backlogUsers", u -> id.equals(u.getString("backlogId")))) {
          if (!keep.contains(u.getString("userId") + "/" + u.getIntValue("type"))) backend.store.delete("backlogUsers", u.getString("id"));
        }
      }
      JSONArray files = q.getJSONArray("backlogFileList");
      if (files != null) {
        backend.store.where("backlogFiles", f -> id.equals(f.getString("backlogId"))).forEach(f -> backend.store.delete("backlogFiles", f.getString("id")));
        for (int i = 0; i < files.size(); i++) {
          JSONObject f = new JSONObject();
          f.put("backlogId", id);
          f.put("fileName", files.getJSONObject(i).getString("fileName"));
          f.put("fileSize", files.getJSONObject(i).getString("fileSize"));
          f.put("fileUrl", files.getJSONObject(i).getString("fileUrl"));
          backend.store.insert("backlogFiles", f);
        }
      }
      return id;
    });
    backend.post("/blade-synergy/backlog/delete", call -> {
      for (Object id : call.jsonArray()) {
        backend.store.delete("backlogs", String.valueOf(id));
        backend.store.where("backlogUsers", u -> String.valueOf(id).equals(u.getString("backlogId")))
            .forEach(u -> backend.store.delete("backlogUsers", u.getString("id")));
      }
      return "删除成功";
    });
    backend.post("/blade-synergy/backlog/star/{id}", call -> {
      String me = call.user().getString("id");
      String id = call.pathParam("id");
      JSONObject star = backend.store.first("backlogStars", s -> id.equals(s.getString("backlogId")) && me.equals(s.getString("userId")));
      if (star != null) backend.store.delete("backlogStars", star.getString("id"));
      else {
        JSONObject s = new JSONObject();
        s.put("backlogId", id);
        s.put("userId", me);
        backend.store.insert("backlogStars", s);
      }
      return "操作成功";
    });
    backend.post("/blade-synergy/backlog/finish/{id}", call -> {
      String me = call.user().getString("id");
      JSONObject b = backend.store.byId("backlogs", call.pathParam("id"));
      if (b == null) throw new Backend.Failure(400, "待办不存在");
      List<JSONObject> rows = backend.store.where("backlogUsers", u -> b.getString("id").equals(u.getString("backlogId")) && me.equals(u.getString("userId")));
      if (rows.isEmpty()) throw new Backend.Failure(400, "您不是该待办的执行人或参与人");
      int finish = rows.get(0).getIntValue("finish") == 1 ? 0 : 1;
      for (JSONObject u : rows) {
        u.put("finish", finish);
        u.put("finishDate", finish == 1 ? OrderArea.now() : null);
      }
      return "操作成功";
    });
    backend.post("/blade-synergy/backlogUser", call -> {
      JSONObject q = call.json();
      String me = call.user().getString("id");
      backend.store.where("backlogUsers", u -> q.getString("backlogId").equals(u.getString("backlogId")) && me.equals(u.getString("userId")))
          .forEach(u -> u.put("remindDate", q.getString("remindDate")));
      return "操作成功";
    });
    backend.post("/blade-synergy/backlogUser/add", call -> {
      JSONArray list = call.jsonArray();
      for (int i = 0; i < list.size(); i++) {
        JSONObject u = list.getJSONObject(i);
        JSONObject b = backend.store.byId("backlogs", u.getString("backlogId"));
        if (b != null && userRow(backend, b, u.getString("userId"), u.getIntValue("type")) == null) {
          addUser(backend, b.getString("id"), u.getString("userId"), u.getIntValue("type"));
        }
      }
      return "添加成功";
    });
    backend.post("/blade-synergy/backlogUser/remove", call -> {
      for (Object id : call.jsonArray()) backend.store.delete("backlogUsers", String.valueOf(id));
      return "移除成功";
    });

    backend.get("/blade-synergy/reportTemplate/list", call -> backend.store.all("reportTemplates"));
    backend.post("/blade-synergy/report/submit", call -> {
      JSONObject q = call.json();
      JSONArray receivers = q.getJSONArray("reportRecordList");
      if (receivers == null || receivers.isEmpty()) throw new Backend.Failure(400, "请选择接收人");
      JSONObject r = new JSONObject();
      r.put("templateId", q.getString("templateId"));
      r.put("reportTitle", q.getString("reportTitle"));
      r.put("dataJson", q.getString("dataJson"));
      r.put("draft", q.getIntValue("draft"));
      r.put("createUserId", call.user().getString("id"));
      r.put("userName", call.user().getString("real_name"));
      r.put("createTime", OrderArea.now());
      backend.store.insert("reports", r);
      for (int i = 0; i < receivers.size(); i++) {
        JSONObject rec = new JSONObject();
        rec.put("reportId", r.getString("id"));
        rec.put("userId", receivers.getJSONObject(i).getString("userId"));
        rec.put("userName", receivers.getJSONObject(i).getString("userName"));
        rec.put("read", 0);
        rec.put("delete", "0");
        backend.store.insert("reportRecords", rec);
      }
      return r.getString("id");
    });
    // searchType 0 received, 1 received and unread, 2 sent by me; query matches the title.
    backend.get("/blade-synergy/report/page", call -> {
      String me = call.user().getString("id");
      int searchType = parseInt(call.query("searchType"), 0);
      String templateId = call.query("templateId");
      String query = call.query("query");
      List<JSONObject> rows = new ArrayList<>();
      for (JSONObject r : backend.store.all("reports")) {
        if (templateId != null && !templateId.isEmpty() && !templateId.equals(r.getString("templateId"))) continue;
        if (query != null && !query.isEmpty() && !r.getString("reportTitle").contains(query)) continue;
        JSONObject rec = backend.store.first("reportRecords", x -> r.getString("id").equals(x.getString("reportId")) && me.equals(x.getString("userId")));
        boolean sent = me.equals(r.getString("createUserId"));
        if (rec != null && "1".equals(rec.getString("delete"))) continue;
        if (searchType == 2 ? !sent : rec == null || (searchType == 1 && rec.getIntValue("read") == 1)) continue;
        JSONObject out = report(backend, r);
        out.put("read", rec == null ? 1 : rec.getIntValue("read"));
        rows.add(out);
      }
      rows.sort(Comparator.comparing((JSONObject r) -> r.getString("createTime")).reversed());
      return PublicArea.page(rows, parseInt(call.query("current"), 1), parseInt(call.query("size"), 20));
    });
    backend.get("/blade-synergy/report/details/{id}", call -> {
      JSONObject r = backend.store.byId("reports", call.pathParam("id"));
      if (r == null) throw new Backend.Failure(400, "汇报不存在");
      return report(backend, r);
    });
    backend.post("/blade-synergy/reportRecord/read/{id}", call -> {
      String me = call.user().getString("id");
      backend.store.where("reportRecords", x -> call.pathParam("id").equals(x.getString("reportId")) && me.equals(x.getString("userId")))
          .forEach(x -> x.put("read", 1));
      return "操作成功";
    });
    backend.post("/blade-synergy/reportRecord/delete", call -> {
      String me = call.user().getString("id");
      for (Object id : call.jsonArray()) {
        backend.store.where("reportRecords", x -> String.valueOf(id).equals(x.getString("reportId")) && me.equals(x.getString("userId")))
            .forEach(x -> x.put("delete", "1"));
      }
      return "删除成功";
    });
  }

  private static JSONObject report(Backend backend, JSONObject r) {
    JSONObject out = new JSONObject();
    out.putAll(r);
    out.put("id", Integer.parseInt(r.getString("id")));
    out.put("type", 0);
    out.put("reportRecordList", backend.store.where("reportRecords", x -> r.getString("id").equals(x.getString("reportId"))));
    return out;
  }

  /** A to-do as the caller sees it: their finish and star, and every executor and participant. */
  private static JSONObject view(Backend backend, JSONObject b, String me) {
    JSONObject out = new JSONObject();
    out.putAll(b);
    JSONObject mine = userRow(backend, b, me, 0);
    if (mine == null) mine = userRow(backend, b, me, 1);
    out.put("finish", mine == null ? 0 : mine.getIntValue("finish"));
    out.put("star", starred(backend, b, me) ? 1 : 0);
    out.put("backlogUserVOList", backend.store.where("backlogUsers", u -> b.getString("id").equals(u.getString("backlogId"))));
    return out;
  }

  private static JSONObject userRow(Backend backend, JSONObject b, String userId, int type) {
    return backend.store.first("backlogUsers", u -> b.getString("id").equals(u.getString("backlogId"))
        && userId != null && userId.equals(u.getString("userId")) && u.getIntValue("type") == type);
  }

  private static boolean starred(Backend backend, JSONObject b, String me) {
    return backend.store.first("backlogStars", s -> b.getString("id").equals(s.getString("backlogId")) && me.equals(s.getString("userId"))) != null;
  }

  private static void addUser(Backend backend, String backlogId, String userId, int type) {
    JSONObject account = backend.store.byId("accounts", userId);
    JSONObject u = new JSONObject();
    u.put("backlogId", backlogId);
    u.put("userId", userId);
    u.put("userName", account == null ? "" : account.getString("real_name"));
    u.put("type", type);
    u.put("finish", 0);
    backend.store.insert("backlogUsers", u);
  }

  private static int parseInt(String s, int fallback) {
    try {
      return s == null || s.isEmpty() ? fallback : Integer.parseInt(s);
    } catch (NumberFormatException e) {
      return fallback;
    }
  }
}
