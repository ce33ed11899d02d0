package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's REST back end (paths /blade-..., envelope {code, msg, data, success}, header Blade-Auth),
 * for the tests and the start command only (test scope; never compiled into the app).
 *
 * <p>An HTTP server (the JDK's com.sun.net.httpserver) on loopback, on a port the system picks. The app reaches it
 * only through its own domain setting: {@link #domain()} is what a user types on the domain setting screen (the app
 * adds "/api", which this server drops from every path). Accounts and the tenant's reference data come from
 * seed.json beside this class; everything else is what the app posted, kept in memory ({@link #store}).
 *
 * <p>Login (POST /blade-user/app/login) issues an access token; every other endpoint answers HTTP 401 unless the
 * Blade-Auth header carries a token this server issued (unless it is registered with {@link #open}).
 *
 * <p>Adding endpoints for a module: write one class per area in this package implementing {@link Area}, whose
 * register(backend) calls {@code backend.get(path, call -> ...)}, {@code backend.post(...)} or {@code backend.put(...)}
 * (a path segment "{name}" matches any value: call.pathParam("name")), and list it in {@link Areas#ALL}. A handler
 * returns the envelope's data (null for none), a {@link Reply} for an answer without the envelope, or throws
 * {@link Failure} for an envelope with another code; call.user() is the signed-in account, store holds the data.
 */
public final class Backend {
  /** One endpoint. */
  public interface Handler {
    Object handle(Call call) throws Exception;
  }

  /** An answer sent as it is, without the envelope (raw text, JSON, file bytes). */
  public static final class Reply {
    final int status;
    final String type;
    final byte[] body;
    final Map<String, String> headers = new ConcurrentHashMap<>();

    public Reply(int status, String type, byte[] body) {
      this.status = status;
      this.type = type;
      this.body = body;
    }

    public static Reply text(String text) {
      return new Reply(200, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    public static Reply json(Object value) {
      return new Reply(200, "application/json; charset=utf-8", JSON.toJSONBytes(value));
    }

    public Reply header(String name, String value) {
      headers.put(name, value);
      return this;
    }
  }

  /** An envelope with a code other than 200 (sent with HTTP 200, as the app's ResponseParser reads it). */
  public static final class Failure extends Exception {
    final int code;

    public Failure(int code, String msg) {
      super(msg);
      this.code = code;
    }
  }

  private static final String PREFIX = "/api";
  /** How long an access token is said to last (the app stores it; this server does not expire tokens). */
  static final int TOKEN_SECONDS = 7200;

  public final Store store = Store.seeded();
  /** Issued access token -> account id. */
  private final Map<String, String> tokens = new ConcurrentHashMap<>();
  /** Issued refresh token -> account id (not accepted as Blade-Auth). */
  private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
  private final List<Route> routes = new ArrayList<>();
  private final HttpServer server;
  private final ExecutorService pool;

  private Backend() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    pool = Executors.newCachedThreadPool(r -> {
      Thread t = new Thread(r, "backend");
      t.setDaemon(true);
      return t;
    });
    server.setExecutor(pool);
    server.createContext("/", this::serve);
    for (Area area : Areas.ALL) area.register(this);
  }

  /** Starts a server with the seed data on a free loopback port. */
  public static Backend start() throws IOException {
    Backend backend = new Backend();
    backend.server.start();
    return backend;
  }

  public void stop() {
    server.stop(0);
    pool.shutdownNow();
  }

  /** What the domain setting screen takes: scheme, host and port. */
  public String domain() {
    InetSocketAddress a = server.getAddress();
    return "http://" + a.getAddress().getHostAddress() + ":" + a.getPort();
  }

  public void get(String path, Handler handler) {
    routes.add(new Route("GET", path, true, handler));
  }

  public void post(String path, Handler handler) {
    routes.add(new Route("POST", path, true, handler));
  }

  public void put(String path, Handler handler) {
    routes.add(new Route("PUT", path, true, handler));
  }

  /** An endpoint reached without Blade-Auth (the login, the trial-account form). */
  public void open(String method, String path, Handler handler) {
    routes.add(new Route(method, path, false, handler));
  }

  /** Issues a new access token for an account. */
  String issueToken(String accountId) {
    String token = UUID.randomUUID().toString().replace("-", "");
    tokens.put(token, accountId);
    return token;
  }

  String issueRefreshToken(String accountId) {
    String token = UUID.randomUUID().toString().replace("-", "");
    refreshTokens.put(token, accountId);
    return token;
  }

  /** Ends the session of the token in a Blade-Auth header. */
  void revoke(String header) {
    tokens.remove(token(header));
  }

  /** The account id a Blade-Auth header ("bearer TOKEN") is signed in as, or null. */
  public String signedInAs(String header) {
    String token = token(header);
    return token == null ? null : tokens.get(token);
  }

  private static String token(String header) {
    if (header == null) return null;
    String token = header.trim();
    return token.substring(token.lastIndexOf(' ') + 1);
  }

  private void serve(HttpExchange exchange) throws IOException {
    try (exchange) {
      String path = exchange.getRequestURI().getPath();
      if (path.startsWith(PREFIX + "/")) path = path.substring(PREFIX.length());
      String method = exchange.getRequestMethod();
      Route route = null;
      Map<String, String> params = null;
      for (Route r : routes) {
        if (!r.method.equals(method)) continue;
        params = r.match(path);
        if (params != null) {
          route = r;
          break;
        }
      }
      if (route == null) {
        send(exchange, 404, envelope(404, "No endpoint " + method + " " + path, null));
        return;
      }
      JSONObject user = null;
      if (route.authorised) {
        user = signedIn(exchange.getRequestHeaders().getFirst("Blade-Auth"));
        if (user == null) {
          send(exchange, 401, envelope(401, "请求未授权", null));
          return;
        }
      }
      Call call = new Call(this, exchange, path, params, user);
      Object result;
      try {
        result = route.handler.handle(call);
      } catch (Failure f) {
        send(exchange, 200, envelope(f.code, f.getMessage(), null));
        return;
      }
      if (result instanceof Reply) {
        Reply reply = (Reply) result;
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().set(k, v));
        sendBytes(exchange, reply.status, reply.body);
      } else {
        send(exchange, 200, envelope(200, "操作成功", result));
      }
    } catch (Exception e) {
      e.printStackTrace();
      try {
        send(exchange, 500, envelope(500, String.valueOf(e.getMessage()), null));
      } catch (IOException ignored) {
        // the answer was already under way
      }
    }
  }

  private JSONObject signedIn(String header) {
    String id = signedInAs(header);
    return id == null ? null : store.byId("accounts", id);
  }

  private static JSONObject envelope(int code, String msg, Object data) {
    JSONObject out = new JSONObject(true);
    out.put("code", code);
    out.put("success", code == 200);
    out.put("data", data);
    out.put("msg", msg);
    return out;
  }

  private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    sendBytes(exchange, status, JSON.toJSONBytes(body, com.alibaba.fastjson.serializer.SerializerFeature.WriteMapNullValue));
  }

  private static void sendBytes(HttpExchange exchange, int status, byte[] body) throws IOException {
    exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
    if (body.length > 0) {
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    }
  }

  private static final class Route {
    final String method;
    final String[] parts;
    final boolean authorised;
    final Handler handler;

    Route(String method, String path, boolean authorised, Handler handler) {
      this.method = method;
      this.parts = path.split("/");
      this.authorised = authorised;
      this.handler = handler;
    }

    /** The "{name}" values when the path matches, else null. */
    Map<String, String> match(String path) {
      String[] given = path.split("/");
      if (given.length != parts.length) return null;
      Map<String, String> params = new ConcurrentHashMap<>();
      for (int i = 0; i < parts.length; i++) {
        if (parts[i].startsWith("{") && parts[i].endsWith("}")) {
          params.put(parts[i].substring(1, parts[i].length() - 1), given[i]);
        } else if (!parts[i].equals(given[i])) {
          return null;
        }
      }
      return params;
    }
  }
}
