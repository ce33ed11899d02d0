package updateserver;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.tencent.external.tmassistantbase.jce.ApkFileInfo;
import com.tencent.external.tmassistantbase.jce.AppInfoForUpdate;
import com.tencent.external.tmassistantbase.jce.AppUpdateInfo;
import com.tencent.external.tmassistantbase.jce.ConfigItem;
import com.tencent.external.tmassistantbase.jce.GetAppUpdateRequest;
import com.tencent.external.tmassistantbase.jce.GetAppUpdateResponse;
import com.tencent.external.tmassistantbase.jce.GetConfigResponse;
import com.tencent.external.tmassistantbase.jce.GetHotSdkUpdateResponse;
import com.tencent.external.tmassistantbase.jce.ReportApkFileInfoResponse;
import com.tencent.external.tmassistantbase.jce.Request;
import com.tencent.external.tmassistantbase.jce.Response;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

/**
 * Stand-in for the self-update SDK's update server, for tests and examples only (test scope). An HTTP server (the
 * JDK's com.sun.net.httpserver) on loopback, on a port the system picks; the SDK reaches it through its environment
 * setting (GlobalConfig.setServerUrl with {@link #url()}), never through an address it names.
 *
 * <p>POST /jce takes the SDK's JCE request envelope and answers by its command from what this server holds: the
 * published versions of packages ({@link #publish}) with their full APK and the patches made against an installed
 * version ({@link #addPatch}, keyed by that version's cut-EOCD MD5). An update check answers, per package, no update
 * (method 0), the patch for the caller's MD5 (method 2) or the full APK (method 1). Uploaded APK file details are
 * kept ({@link #uploads}); config requests get no settings, hot-SDK requests no patch. GET /files/NAME serves the
 * stored files, with Range requests for resumed downloads.
 */
public final class UpdateServer {
    private static final class Release {
        int versionCode;
        String versionName;
        String newFeature;
        String apkName;
        final Map<String, String> patchByOldMd5 = new ConcurrentHashMap<>();
        final Map<String, Short> algorithmByPatch = new ConcurrentHashMap<>();
    }

    private final HttpServer server;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Release> releases = new ConcurrentHashMap<>();
    /** Commands received, in order. */
    public final List<String> commands = new CopyOnWriteArrayList<>();
    /** APK file details the SDK uploaded. */
    public final List<ApkFileInfo> uploads = new CopyOnWriteArrayList<>();

    public UpdateServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/jce", this::jce);
        server.createContext("/files/", this::file);
        server.start();
    }

    /** The address the SDK posts its requests to. */
    public String url() {
        return base() + "jce";
    }

    private String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Publishes a version of a package with its full APK. */
    public void publish(String packageName, int versionCode, String versionName, String newFeature, byte[] apk) {
        Release release = new Release();
        release.versionCode = versionCode;
        release.versionName = versionName;
        release.newFeature = newFeature;
        release.apkName = packageName + "-" + versionCode + ".apk";
        files.put(release.apkName, apk);
        releases.put(packageName, release);
    }

    /** A patch from the installed version whose cut-EOCD MD5 is oldCutEocdMd5 to the published one. */
    public void addPatch(String packageName, String oldCutEocdMd5, byte[] patch, short algorithm) {
        Release release = releases.get(packageName);
        String name = packageName + "-" + release.versionCode + "-" + oldCutEocdMd5 + ".patch";
        files.put(name, patch);
        release.patchByOldMd5.put(oldCutEocdMd5, name);
        release.algorithmByPatch.put(name, algorithm);
    }

    /** The URL a stored file is served at. */
    public String fileUrl(String name) {
        return base() + "files/" + name;
    }

    public static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void jce(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request();
            request.readFrom(new JceInputStream(readAll(exchange.getRequestBody())));
            commands.add(request.head.cmd);
            JceStruct answer = answer(request);
            if (answer == null) {
                send(exchange, 400, new byte[0]);
                return;
            }
            Response response = new Response();
            response.body = answer.toByteArray();
            send(exchange, 200, response.toByteArray());
        } catch (RuntimeException e) {
            send(exchange, 400, new byte[0]);
        }
    }

    private JceStruct answer(Request request) {
        switch (request.head.cmd) {
            case "GetAppUpdateRequest": {
                GetAppUpdateRequest check = new GetAppUpdateRequest();
                check.readFrom(new JceInputStream(request.body));
                ArrayList<AppUpdateInfo> infos = new ArrayList<>();
                for (AppInfoForUpdate app : check.appInfoForUpdateList) infos.add(updateFor(app));
                return new GetAppUpdateResponse(0, infos, null);
            }
            case "ApkFileInfo": {
                ApkFileInfo info = new ApkFileInfo();
                info.readFrom(new JceInputStream(request.body));
                uploads.add(info);
                return new ReportApkFileInfoResponse();
            }
            case "GetConfigRequest":
                return new GetConfigResponse(0, new ArrayList<ConfigItem>());
            case "GetHotSdkUpdateRequest": {
                GetHotSdkUpdateResponse none = new GetHotSdkUpdateResponse();
                none.ret = 2;
                return none;
            }
            default:
                return null;
        }
    }

    private AppUpdateInfo updateFor(AppInfoForUpdate app) {
        AppUpdateInfo info = new AppUpdateInfo();
        info.packageName = app.packageName;
        Release release = releases.get(app.packageName);
        if (release == null || release.versionCode <= app.versionCode) return info;
        info.versionCode = release.versionCode;
        info.versionName = release.versionName;
        info.newFeature = release.newFeature;
        info.newApkSize = files.get(release.apkName).length;
        String patch = app.cutEocdMd5 == null ? null : release.patchByOldMd5.get(app.cutEocdMd5);
        if (patch != null) {
            info.updateMethod = 2;
            info.url = fileUrl(patch);
            info.patchSize = files.get(patch).length;
            info.patchAlgorithm = release.algorithmByPatch.get(patch);
        } else {
            info.updateMethod = 1;
            info.url = fileUrl(release.apkName);
        }
        return info;
    }

    private void file(HttpExchange exchange) throws IOException {
        byte[] data = files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        if (data == null) {
            send(exchange, 404, new byte[0]);
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = range != null && range.startsWith("bytes=") ? Integer.parseInt(range.substring(6, range.indexOf('-'))) : 0;
        if (from >= data.length && from > 0) {
            send(exchange, 416, new byte[0]);
            return;
        }
        byte[] part = java.util.Arrays.copyOfRange(data, from, data.length);
        if (from > 0) exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        send(exchange, from > 0 ? 206 : 200, part);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body.length > 0) out.write(body);
        }
    }
}
