/*
 * Wraps outgoing JCE structs in the Request envelope and decodes incoming bytes into a chosen
 * struct type. buildRequest encodes the body first and stores its bytes, and the head's command
 * name tells the receiver which struct the body holds. encodeRequest then turns the whole envelope
 * into bytes. Decoding goes through one private path that creates the struct with its no-argument
 * constructor and reads it from the bytes.
 */
package com.tencent.external.tmassistantbase.common;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.external.tmassistantbase.jce.ReqHead;
import com.tencent.external.tmassistantbase.jce.Request;
import com.tencent.external.tmassistantbase.jce.Response;
import com.tencent.external.tmassistantbase.jce.SdkInfo;
import com.tencent.external.tmassistantbase.util.TMLog;

/**
 * Packs a body struct into the request envelope (the command is the body's struct name, the head names this SDK)
 * and unpacks answers. Decoding failures give null.
 */
public class JceCodec {
    public static Request buildRequest(JceStruct body) {
        Request request = new Request();
        request.head = new ReqHead();
        // The command is the simple class name, so renaming a body class changes the command that
        // is sent.
        request.head.cmd = body.getClass().getSimpleName();
        request.head.sdkInfo = new SdkInfo();
        request.head.sdkInfo.name = "selfUpdate-jce-external";
        request.head.sdkInfo.versionName = "3.0.5";
        request.head.sdkInfo.versionCode = 3050;
        request.head.sdkInfo.builderNum = String.valueOf(78);
        // The body is encoded at this point, so changes made to the struct after this call are not
        // in the request.
        request.body = body.toByteArray();
        return request;
    }

    public static byte[] encodeRequest(Request request) {
        return request == null ? null : request.toByteArray();
    }

    public static Response decodeResponse(byte[] data) {
        return (Response) decode(data, Response.class);
    }

    public static JceStruct decodeBody(byte[] data, Class<? extends JceStruct> type) {
        return decode(data, type);
    }

    public static JceStruct decodeConfig(byte[] data, Class<? extends JceStruct> type) {
        return decode(data, type);
    }

    /**
     * Null input gives null without logging. A type with no accessible no-argument constructor, or
     * bytes that fail to read, are logged and also give null, so callers need only a null check.
     */
    private static JceStruct decode(byte[] data, Class<? extends JceStruct> type) {
        if (data == null) return null;
        try {
            JceStruct struct = type.getDeclaredConstructor().newInstance();
            struct.readFrom(new JceInputStream(data));
            return struct;
        } catch (Exception e) {
            TMLog.e("JceCodec", "decode " + type.getSimpleName() + " failed", e);
            return null;
        }
    }
}
