package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Part of the back-end stand-in (see {@link Backend}): the company drive (/blade-file/file/...), read only as the
 * app uses it. Its folders and files come from other-seed.json ("driveEntries": a path, ending in "/" for a folder; a
 * file's uploadTime and uploader, userName and createUser);
 * GET /drive/{id} serves a file's bytes (a small PNG for images, the text otherwise), honouring Range.
 */
final class DriveArea implements Area {
  @Override
  public void register(Backend backend) {
    OrderArea.seed(backend);
    backend.post("/blade-file/file/tree-list", call -> {
      JSONArray out = new JSONArray();
      for (JSONObject e : backend.store.all("driveEntries")) {
        if (parent(e.getString("path")).isEmpty()) out.add(bean(call, e));
      }
      return out;
    });
    backend.post("/blade-file/file/sub-list", call -> {
      String dir = call.form("parentDirPath");
      JSONArray out = new JSONArray();
      JSONObject self = backend.store.first("driveEntries", e -> e.getString("path").equals(dir));
      if (self == null) throw new Backend.Failure(400, "目录不存在");
      out.add(bean(call, self));
      for (JSONObject e : backend.store.all("driveEntries")) {
        if (parent(e.getString("path")).equals(dir)) out.add(bean(call, e));
      }
      return out;
    });
    backend.post("/blade-file/file/like-list", call -> {
      String dir = call.form("parentDirPath") == null ? "" : call.form("parentDirPath");
      String name = call.form("findName") == null ? "" : call.form("findName");
      JSONArray out = new JSONArray();
      JSONObject placeholder = new JSONObject();
      placeholder.put("folderName", dir);
      placeholder.put("value", dir);
      placeholder.put("type", "false");
      out.add(placeholder);
      for (JSONObject e : backend.store.all("driveEntries")) {
        String p = e.getString("path");
        if (p.startsWith(dir) && !p.equals(dir) && e.getString("name").contains(name)) out.add(bean(call, e));
      }
      return out;
    });
    backend.open("GET", "/drive/{id}", call -> {
      JSONObject e = backend.store.byId("driveEntries", call.pathParam("id"));
      if (e == null || isFolder(e)) return new Backend.Reply(404, "text/plain", new byte[0]);
      byte[] bytes = content(e);
      String type = e.getBooleanValue("png") ? "image/png" : "text/plain; charset=utf-8";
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
    });
  }

  private static boolean isFolder(JSONObject e) {
    return e.getString("path").endsWith("/");
  }

  /** "公司目录/合同/a.txt" -> "公司目录/合同/"; a root folder has "". */
  static String parent(String path) {
    String p = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
    int i = p.lastIndexOf('/');
    return i < 0 ? "" : p.substring(0, i + 1);
  }

  private static JSONObject bean(Call call, JSONObject e) {
    JSONObject out = new JSONObject();
    String name = e.getString("name");
    out.put("id", e.getString("id"));
    out.put("fileId", e.getString("id"));
    out.put("pid", parent(e.getString("path")));
    out.put("folderName", name);
    out.put("text", name);
    out.put("value", e.getString("path"));
    if (isFolder(e)) {
      out.put("type", "false");
    } else {
      byte[] bytes = content(e);
      out.put("type", "true");
      out.put("fileExt", name.substring(name.lastIndexOf('.') + 1).toLowerCase());
      out.put("size", bytes.length + "B");
      out.put("uploadTime", e.getString("uploadTime"));
      out.put("url", call.base() + "/drive/" + e.getString("id"));
      out.put("state", "1");
      JSONObject attributes = new JSONObject();
      attributes.put("fileSize", String.valueOf(bytes.length));
      attributes.put("userName", e.getString("userName"));
      attributes.put("createUser", e.getString("createUser"));
      out.put("attributes", attributes);
    }
    return out;
  }

  private static byte[] content(JSONObject e) {
    // Every image entry gets the same generated PNG, whatever was uploaded, so all images on this
    // drive look alike and report the same size in bean.
    return e.getBooleanValue("png") ? png() : e.getString("text").getBytes(StandardCharsets.UTF_8);
  }

  /** A 4x4 blue PNG. */
  private static byte[] png() {
    ByteArrayOutputStream raw = new ByteArrayOutputStream();
    for (int y = 0; y < 4; y++) {
      raw.write(0);
      for (int x = 0; x < 4; x++) raw.writeBytes(new byte[] {0x2A, 0x6E, (byte) 0xF6});
    }
    Deflater d = new Deflater();
    d.setInput(raw.toByteArray());
    d.finish();
    byte[] buf = new byte[256];
    int n = d.deflate(buf);
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
    chunk(out, "IHDR", new byte[] {0, 0, 0, 4, 0, 0, 0, 4, 8, 2, 0, 0, 0});
    chunk(out, "IDAT", Arrays.copyOf(buf, n));
    chunk(out, "IEND", new byte[0]);
    return out.toByteArray();
  }

  private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
    byte[] t = type.getBytes(StandardCharsets.US_ASCII);
    writeInt(out, data.length);
    out.writeBytes(t);
    out.writeBytes(data);
    CRC32 crc = new CRC32();
    crc.update(t);
    crc.update(data);
    writeInt(out, (int) crc.getValue());
  }

  private static void writeInt(ByteArrayOutputStream out, int v) {
    out.write(v >>> 24);
    out.write(v >>> 16);
    out.write(v >>> 8);
    out.write(v);
  }
}
