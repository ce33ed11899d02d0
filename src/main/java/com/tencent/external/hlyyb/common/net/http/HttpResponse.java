package com.tencent.external.hlyyb.common.net.http;

/** An HTTP answer: status, a transport error code (0 none) and the body. */
public class HttpResponse {
    public int statusCode;
    public int errorCode;
    public byte[] body;
}
