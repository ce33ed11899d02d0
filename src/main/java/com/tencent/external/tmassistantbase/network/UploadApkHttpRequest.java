/*
 * Uploads file details one at a time in a chain. start sends the struct at index next; onFinish
 * records the package when the server returns ret 0, advances next and calls start again. Once the
 * index passes the end of the list, the request deregisters from HttpRequestManager and posts
 * message 8 with the accepted package names.
 */
package com.tencent.external.tmassistantbase.network;

import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.external.tmassistantbase.common.JceCodec;
import com.tencent.external.tmassistantbase.jce.ApkFileInfo;
import com.tencent.external.tmassistantbase.jce.ReportApkFileInfoResponse;
import com.tencent.external.tmassistantbase.jce.Response;
import com.tencent.external.tmselfupdatesdk.update.apkupdate.ApkUpdateMessageHandler;

import java.util.ArrayList;

/**
 * Uploads the file details of installed APKs, one struct per request; when the server takes them, message 8 with
 * their package names tells ApkUpdateMessageHandler to drop them from its pending list.
 */
public class UploadApkHttpRequest extends NetworkEngine {
    private final ArrayList<ApkFileInfo> files;
    /**
     * Index of the file being sent. Each send is started only from the previous one's callback, so
     * one upload is in flight at a time.
     */
    private int next;
    private final ArrayList<String> uploaded = new ArrayList<>();

    public UploadApkHttpRequest(ArrayList<ApkFileInfo> files) {
        this.files = files;
    }

    @Override
    protected void start() {
        // With an empty list, the first call ends here and deregisters. Message 8 is skipped when
        // no upload was accepted.
        if (next >= files.size()) {
            HttpRequestManager.getInstance().finished(this);
            if (!uploaded.isEmpty()) Message.obtain(ApkUpdateMessageHandler.getInstance(), 8, uploaded).sendToTarget();
            return;
        }
        sendRequest(JceCodec.encodeRequest(JceCodec.buildRequest(files.get(next))));
    }

    @Override
    protected void onFinish(byte[] request, byte[] response, int errorCode) {
        if (errorCode == 0) {
            Response envelope = JceCodec.decodeResponse(response);
            JceStruct body = envelope == null ? null : JceCodec.decodeBody(envelope.body, ReportApkFileInfoResponse.class);
            if (body instanceof ReportApkFileInfoResponse && ((ReportApkFileInfoResponse) body).ret == 0) {
                uploaded.add(files.get(next).packageName);
            }
        }
        // A failed upload still advances the index, so one bad file does not stall the rest; its
        // package just stays out of uploaded.
        next++;
        start();
    }
}
