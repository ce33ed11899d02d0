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
 * Part of the back-end stand-in (see {@link Backend}): customers (table "customers", each with its contacts in
 * custLinkDtos) and the customer form's field definitions (customer-form.json beside this class).
 */
final class CustomerArea implements Area {
  @Override
  public void register(Backend backend) {
    backend.get("/blade-custom/custRequired/query", call -> form());
    // custOwner 1 mine, 2 my subordinates', 3 shared with me, 4 high seas; searchWords matches the company name.
    backend.post("/blade-custom/appCust/list", call -> {
      JSONObject q = call.json();
      String me = call.user().getString("id");
      int owner = q.getIntValue("custOwner");
      String words = q.getString("searchWords");
      List<JSONObject> rows = backend.store.where("customers", c -> {
        boolean sea = c.getBooleanValue("ispublic");
        boolean mine = me.equals(c.getString("userid"));
        boolean match = owner == 4 ? sea : owner == 1 ? mine && !sea : owner == 2 ? !mine && !sea : false;
        return match && (words == null || words.isEmpty() || c.getString("fullname").contains(words));
      }).stream().sorted(Comparator.comparing((JSONObject c) -> c.getString("createTime")).reversed())
          .collect(Collectors.toList());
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
      return "操作成功";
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
