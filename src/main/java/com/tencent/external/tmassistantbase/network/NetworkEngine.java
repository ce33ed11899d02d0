package com.tencent.external.tmassistantbase.network;

import com.tencent.external.tmassistantbase.common.GlobalConfig;
import com.tencent.external.tmassistantbase.util.TMLog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts an encoded request to the update server (the address of the current environment, GlobalConfig) off the
 * caller's thread and hands the answer to onFinish: errorCode 0 with the body, -1 without a server address, -2 on a
 * transport failure, or the HTTP status.
 */
public class NetworkEngine {
    /**
     * A cached pool gives each request its own thread and reuses idle ones. Nothing caps how many
     * run at once.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    /** Starts the request this engine stands for; HttpRequestManager calls it. */
    protected void start() {
    }

    protected void sendRequest(final byte[] request) {
        // Returns at once. onFinish then runs on a pool thread, never on the caller's thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                post(request);
            }
        });
    }

    private void post(byte[] request) {
        String server = GlobalConfig.getInstance().getServerUrl();
        // A null encoded request also gives -1.
        if (server == null || request == null) {
            onFinish(request, null, -1);
            return;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(server).openConnection();
            // 15 s for connecting and 15 s for each wait on a read. A timeout ends as -2.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/octet-stream");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(request);
            }
            int status = conn.getResponseCode();
            // Any status but 200 is passed on as errorCode with no body, so codes above 0 are
            // always HTTP statuses.
            if (status != 200) {
                onFinish(request, null, status);
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) body.write(buf, 0, n);
            }
            onFinish(request, body.toByteArray(), 0);
        } catch (Exception e) {
            TMLog.e("NetworkEngine", "request failed", e);
            onFinish(request, null, -2);
        } finally {
            // Runs on every path, the early status return included.
            if (conn != null) conn.disconnect();
        }
    }

    protected void onFinish(byte[] request, byte[] response, int errorCode) {
    }
}
