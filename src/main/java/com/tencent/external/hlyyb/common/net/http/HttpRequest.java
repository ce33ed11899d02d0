package com.tencent.external.hlyyb.common.net.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** A POST of a body to a URL, timed; report logs how it went. */
public class HttpRequest {
    private final String url;
    private final byte[] body;
    private String tag = "";
    public long costTime;
    private HttpResponse response;

    private HttpRequest(String url, byte[] body) {
        this.url = url;
        this.body = body;
    }

    public static HttpRequest create(String url, boolean get, Object headers, byte[] body, int port, Object option, boolean post, String reportInfo) {
        return new HttpRequest(url, body);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public HttpResponse execute() {
        HttpResponse rsp = new HttpResponse();
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(body != null);
            if (body != null) {
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            rsp.statusCode = conn.getResponseCode();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) > 0) data.write(buf, 0, n);
            }
            rsp.body = data.toByteArray();
        } catch (Exception e) {
            rsp.errorCode = -1;
        }
        response = rsp;
        return rsp;
    }

    public void report(boolean immediate) {
        android.util.Log.d("HalleyHttp", tag + " status=" + (response == null ? -1 : response.statusCode) + " cost=" + costTime);
    }
}
