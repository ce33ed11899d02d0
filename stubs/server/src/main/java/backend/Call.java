package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the back-end stand-in (see {@link Backend}): one request as a handler sees it: path values, query, headers,
 * the body as JSON, form fields or multipart parts, and the signed-in account.
 */
public final class Call {
  /** One part of a multipart body. */
  public static final class Part {
    public final String name;
    public final String fileName;
    public final String type;
    public final byte[] bytes;

    Part(String name, String fileName, String type, byte[] bytes) {
      this.name = name;
      this.fileName = fileName;
      this.type = type;
      this.bytes = bytes;
    }

    public String text() {
      return new String(bytes, StandardCharsets.UTF_8);
    }
  }

  public final Backend backend;
  public final String method;
  public final String path;
  private final HttpExchange exchange;
  private final Map<String, String> pathParams;
  private final JSONObject user;
  private final Map<String, String> query;
  private final byte[] body;
  private Map<String, Part> parts;

  Call(Backend backend, HttpExchange exchange, String path, Map<String, String> pathParams, JSONObject user)
      throws IOException {
    this.backend = backend;
    this.exchange = exchange;
    this.method = exchange.getRequestMethod();
    this.path = path;
    this.pathParams = pathParams;
    this.user = user;
    this.query = decodeForm(exchange.getRequestURI().getRawQuery());
    try (InputStream in = exchange.getRequestBody()) {
      this.body = in.readAllBytes();
    }
  }

  /** The signed-in account (null on an open endpoint). */
  public JSONObject user() {
    return user;
  }

  /** The tenant of the signed-in account. */
  public String tenantId() {
    return user == null ? null : user.getString("tenant_id");
  }

  public String pathParam(String name) {
    return pathParams.get(name);
  }

  public String query(String name) {
    return query.get(name);
  }

  public String header(String name) {
    return exchange.getRequestHeaders().getFirst(name);
  }

  /** The address the app used to reach this server, e.g. for URLs it should fetch next. */
  public String base() {
    return "http://" + header("Host");
  }

  public byte[] body() {
    return body;
  }

  public String text() {
    return new String(body, StandardCharsets.UTF_8);
  }

  /** A JSON object body (empty when there is none). */
  public JSONObject json() {
    JSONObject o = body.length == 0 ? null : JSON.parseObject(text());
    return o == null ? new JSONObject() : o;
  }

  public JSONArray jsonArray() {
    JSONArray a = body.length == 0 ? null : JSON.parseArray(text());
    return a == null ? new JSONArray() : a;
  }

  /** A field of a url-encoded form or multipart body. */
  public String form(String name) {
    if (isMultipart()) {
      Part p = parts().get(name);
      return p == null ? null : p.text();
    }
    return decodeForm(text()).get(name);
  }

  /** The parts of a multipart body by name. */
  public Map<String, Part> parts() {
    if (parts == null) parts = isMultipart() ? parseMultipart() : new LinkedHashMap<>();
    return parts;
  }

  private boolean isMultipart() {
    String type = header("Content-Type");
    return type != null && type.startsWith("multipart/");
  }

  private Map<String, Part> parseMultipart() {
    String type = header("Content-Type");
    String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
    byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
    Map<String, Part> out = new LinkedHashMap<>();
    int start = indexOf(body, delimiter, 0);
    while (start >= 0) {
      int headersStart = start + delimiter.length + 2; // CRLF after the delimiter ("--" ends the body)
      if (headersStart > body.length || body[start + delimiter.length] == '-') break;
      int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
      int next = indexOf(body, delimiter, headersEnd);
      if (headersEnd < 0 || next < 0) break;
      String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
      byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
      String name = attribute(headers, "name");
      String contentType = null;
      for (String line : headers.split("\r\n")) {
        if (line.toLowerCase().startsWith("content-type:")) contentType = line.substring(13).trim();
      }
      out.put(name, new Part(name, attribute(headers, "filename"), contentType, content));
      start = next;
    }
    return out;
  }

  private static String attribute(String headers, String key) {
    String marker = "; " + key + "=\"";
    int i = headers.indexOf(marker);
    if (i < 0) return null;
    int from = i + marker.length();
    return headers.substring(from, headers.indexOf('"', from));
  }

  private static int indexOf(byte[] data, byte[] target, int from) {
    outer:
    for (int i = Math.max(from, 0); i <= data.length - target.length; i++) {
      for (int j = 0; j < target.length; j++) {
        if (data[i + j] != target[j]) continue outer;
      }
      return i;
    }
    return -1;
  }

  private static Map<String, String> decodeForm(String raw) {
    Map<String, String> out = new LinkedHashMap<>();
    if (raw == null || raw.isEmpty()) return out;
    for (String pair : raw.split("&")) {
      int eq = pair.indexOf('=');
      String k = eq < 0 ? pair : pair.substring(0, eq);
      String v = eq < 0 ? "" : pair.substring(eq + 1);
      out.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
    }
    return out;
  }
}
