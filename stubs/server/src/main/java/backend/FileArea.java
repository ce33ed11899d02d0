/*
 * Signs each upload policy with HMAC-SHA1 under a random key made per instance, so a policy from
 * another instance fails with 403. The policy limits keys to "tenant/user/" and expires after 1800
 * seconds. An upload is stored only if its key adds one name with no slash to that prefix, and it
 * replaces any file already under that key. A download reads a single "from-to" byte range, caps
 * the end at the last byte, and answers 416 when the start lies past the end.
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Part of the back-end stand-in (see {@link Backend}): file storage in the object-store manner the app uses.
 * GET /blade-file/getSignature gives a signed upload policy and the upload address (this server's /oss/upload);
 * the form post there is checked against the signature and stored under its key; GET /oss/{key} serves the file,
 * honouring Range (the app's resumed downloads). Upload and download need no Blade-Auth, as on an object store
 * (images are also fetched by the image loader, which sends no header).
 */
final class FileArea implements Area {
  private static final long POLICY_SECONDS = 1800;
  private final byte[] secret = new byte[20];

  FileArea() {
    new SecureRandom().nextBytes(secret);
  }

  @Override
  public void register(Backend backend) {
    backend.get("/blade-file/getSignature", call -> {
      String dir = call.tenantId() + "/" + call.user().getString("id") + "/";
      long expire = Instant.now().getEpochSecond() + POLICY_SECONDS;
      JSONObject policy = new JSONObject(true);
      policy.put("expiration", Instant.ofEpochSecond(expire).toString());
      policy.put("conditions", List.of(List.of("starts-with", "$key", dir)));
      String policyText = Base64.getEncoder().encodeToString(JSON.toJSONBytes(policy));
      JSONObject callback = new JSONObject(true);
      callback.put("callbackBody", "filename=${object}&size=${size}");
      JSONObject out = new JSONObject(true);
      out.put("accessid", "tenant-" + call.tenantId());
      out.put("policy", policyText);
      out.put("signature", sign(policyText));
      out.put("dir", dir);
      out.put("host", call.base() + "/oss/upload");
      out.put("expire", String.valueOf(expire));
      out.put("callback", Base64.getEncoder().encodeToString(JSON.toJSONBytes(callback)));
      return Backend.Reply.json(out);
    });
    backend.open("POST", "/oss/upload", call -> upload(backend, call));
    backend.open("GET", "/oss/{tenant}/{user}/{name}", call -> download(backend, call));
  }

  private Object upload(Backend backend, Call call) throws GeneralSecurityException {
    String policyText = call.form("policy");
    Call.Part file = call.parts().get("file");
    String key = call.form("key");
    if (policyText == null || file == null || key == null || !sign(policyText).equals(call.form("signature"))) {
      return new Backend.Reply(403, "text/plain", "SignatureDoesNotMatch".getBytes(StandardCharsets.UTF_8));
    }
    JSONObject policy = JSON.parseObject(new String(Base64.getDecoder().decode(policyText), StandardCharsets.UTF_8));
    String dir = policy.getJSONArray("conditions").getJSONArray(0).getString(2);
    if (Instant.parse(policy.getString("expiration")).isBefore(Instant.now()) || !key.startsWith(dir)
        || !key.substring(dir.length()).matches("[^/]+")) {
      return new Backend.Reply(403, "text/plain", "AccessDenied".getBytes(StandardCharsets.UTF_8));
    }
    backend.store.where("files", f -> key.equals(f.getString("key"))).forEach(f -> backend.store.delete("files", f.getString("id")));
    JSONObject row = new JSONObject();
    row.put("key", key);
    row.put("name", call.form("name"));
    row.put("type", file.type);
    row.put("bytes", file.bytes);
    backend.store.insert("files", row);
    JSONObject out = new JSONObject(true);
    out.put("Status", "OK");
    out.put("fileKey", key);
    out.put("fileName", call.form("name"));
    out.put("fileSize", String.valueOf(file.bytes.length));
    out.put("url", call.base() + "/oss/" + key);
    return Backend.Reply.json(out);
  }

  private static Object download(Backend backend, Call call) {
    String key = call.pathParam("tenant") + "/" + call.pathParam("user") + "/" + call.pathParam("name");
    JSONObject row = backend.store.first("files", f -> key.equals(f.getString("key")));
    if (row == null) return new Backend.Reply(404, "text/plain", "NoSuchKey".getBytes(StandardCharsets.UTF_8));
    byte[] bytes = (byte[]) row.get("bytes");
    String type = row.getString("type") == null ? "application/octet-stream" : row.getString("type");
    String range = call.header("Range");
    if (range == null || !range.startsWith("bytes=")) return new Backend.Reply(200, type, bytes);
    String[] ends = range.substring(6).split("-", -1);
    int from = Integer.parseInt(ends[0]);
    int to = ends[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(ends[1]), bytes.length - 1);
    if (from >= bytes.length) {
      return new Backend.Reply(416, "text/plain", new byte[0]).header("Content-Range", "bytes */" + bytes.length);
    }
    return new Backend.Reply(206, type, Arrays.copyOfRange(bytes, from, to + 1))
        .header("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
  }

  private String sign(String policy) throws GeneralSecurityException {
    Mac mac = Mac.getInstance("HmacSHA1");
    mac.init(new SecretKeySpec(secret, "HmacSHA1"));
    return Base64.getEncoder().encodeToString(mac.doFinal(policy.getBytes(StandardCharsets.UTF_8)));
  }
}
