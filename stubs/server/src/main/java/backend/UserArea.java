package backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Part of the back-end stand-in (see {@link Backend}): login, the signed-in user's info and its update, logout.
 * Accounts are the seed's "accounts" rows (tenant_id, account, MD5 password, user fields); OAuth clients "clients".
 */
final class UserArea implements Area {
  @Override
  public void register(Backend backend) {
    backend.open("POST", "/blade-user/app/login", call -> login(backend, call));
    backend.get("/blade-user/info", call -> info(backend, call.user()));
    backend.post("/blade-user/update-info", call -> {
      JSONObject body = call.json();
      JSONObject user = call.user();
      if (!user.getString("id").equals(body.getString("id"))) throw new Backend.Failure(400, "只能修改本人信息");
      user.put("account", body.getString("account"));
      user.put("avatar", body.getString("avatar"));
      user.put("real_name", body.getString("realName"));
      user.put("phone", body.getString("phone"));
      return null;
    });
    backend.post("/blade-user/app/logout", call -> {
      backend.revoke(call.header("Blade-Auth"));
      return null;
    });
  }

  private static Object login(Backend backend, Call call) throws Backend.Failure {
    if (!knownClient(backend, call.header("Authorization"))) throw new Backend.Failure(401, "客户端认证失败");
    JSONObject body = call.json();
    if (!"password".equals(body.getString("grant_type"))) throw new Backend.Failure(400, "不支持的授权类型");
    String tenantId = call.header("Tenant-Id");
    if (backend.store.first("tenants", t -> t.getString("id").equals(tenantId)) == null) {
      throw new Backend.Failure(400, "企业id不存在");
    }
    JSONObject user = backend.store.first("accounts", a -> a.getString("tenant_id").equals(tenantId)
        && a.getString("account").equals(body.getString("username")));
    if (user == null || !user.getString("password").equalsIgnoreCase(body.getString("password"))) {
      throw new Backend.Failure(400, "用户名或密码不正确");
    }
    JSONObject role = backend.store.byId("roles", user.getString("role_id"));
    JSONObject out = new JSONObject(true);
    out.put("access_token", backend.issueToken(user.getString("id")));
    out.put("refresh_token", backend.issueRefreshToken(user.getString("id")));
    out.put("token_type", "bearer");
    out.put("expires_in", Backend.TOKEN_SECONDS);
    out.put("user_id", Long.parseLong(user.getString("id")));
    out.put("tenant_id", tenantId);
    out.put("user_name", user.getString("account"));
    out.put("account", user.getString("account"));
    out.put("nick_name", user.getString("nick_name"));
    out.put("real_name", user.getString("real_name"));
    out.put("avatar", user.getString("avatar"));
    out.put("dept_id", user.getString("dept_id"));
    out.put("post_id", user.getString("post_id"));
    out.put("role_id", user.getString("role_id"));
    out.put("role_name", role == null ? "" : role.getString("name"));
    out.put("role_alias", role == null ? "" : role.getString("alias"));
    out.put("client_id", clientId(call.header("Authorization")));
    out.put("scope", body.getString("scope"));
    return out;
  }

  /** The signed-in user as /blade-user/info gives it (the app reads "name" as the real name). */
  static JSONObject info(Backend backend, JSONObject user) {
    JSONObject dept = backend.store.byId("depts", user.getString("dept_id"));
    JSONObject role = backend.store.byId("roles", user.getString("role_id"));
    JSONObject tenant = backend.store.byId("tenants", user.getString("tenant_id"));
    JSONObject out = new JSONObject(true);
    out.put("id", user.getString("id"));
    out.put("tenantId", user.getString("tenant_id"));
    out.put("tenantName", tenant == null ? "" : tenant.getString("name"));
    out.put("account", user.getString("account"));
    out.put("name", user.getString("real_name"));
    out.put("realName", user.getString("real_name"));
    out.put("avatar", user.getString("avatar"));
    out.put("email", user.getString("email"));
    out.put("phone", user.getString("phone"));
    out.put("sex", user.getIntValue("sex"));
    out.put("sexName", user.getIntValue("sex") == 1 ? "男" : "女");
    out.put("deptId", user.getString("dept_id"));
    out.put("deptName", dept == null ? "" : dept.getString("name"));
    out.put("postId", user.getString("post_id"));
    out.put("roleId", user.getString("role_id"));
    out.put("roleName", role == null ? "" : role.getString("name"));
    out.put("status", 1);
    out.put("isDeleted", 0);
    // The rest of the user record, which the mail app's MailUserBean requires in full (the password stays here).
    for (String key : new String[] {"birthday", "code", "createTime", "createUser", "hgAccount", "hgPassword", "password",
        "postName", "updateTime", "updateUser"}) {
      out.put(key, user.getString(key) == null || "password".equals(key) ? "" : user.getString(key));
    }
    out.put("createDept", user.getString("dept_id"));
    out.put("loginStatus", 1);
    return out;
  }

  private static boolean knownClient(Backend backend, String authorization) {
    String[] pair = basic(authorization);
    return pair != null && backend.store.first("clients",
        c -> c.getString("client_id").equals(pair[0]) && c.getString("client_secret").equals(pair[1])) != null;
  }

  private static String clientId(String authorization) {
    String[] pair = basic(authorization);
    return pair == null ? "" : pair[0];
  }

  /** client id and secret of a "Basic base64(id:secret)" header, or null. */
  private static String[] basic(String authorization) {
    if (authorization == null || !authorization.startsWith("Basic ")) return null;
    try {
      String text = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
      int colon = text.indexOf(':');
      return colon < 0 ? null : new String[] {text.substring(0, colon), text.substring(colon + 1)};
    } catch (IllegalArgumentException e) {
      return null;
    }
  }
}
