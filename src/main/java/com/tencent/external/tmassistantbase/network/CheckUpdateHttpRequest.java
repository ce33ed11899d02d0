/*
 * Sends one update query for a list of packages and turns the server's reply into messages for the
 * update handler. start builds a GetAppUpdateRequest, wraps and encodes it through JceCodec, and
 * hands the bytes to NetworkEngine.sendRequest. The reply arrives in onFinish on the engine's
 * worker thread. onFinish removes this request from HttpRequestManager's running set, decodes the
 * envelope and then the body, and posts either a failure message or the results.
 */
package com.tencent.external.tmassistantbase.network;

import android.os.Message;

import com.qq.taf.jce.JceStruct;
import com.tencent.external.tmassistantbase.common.JceCodec;
import com.tencent.external.tmassistantbase.jce.AppInfoForUpdate;
import com.tencent.external.tmassistantbase.jce.AppUpdateInfo;
import com.tencent.external.tmassistantbase.jce.GetAppUpdateRequest;
import com.tencent.external.tmassistantbase.jce.GetAppUpdateResponse;
import com.tencent.external.tmassistantbase.jce.Response;
import com.tencent.external.tmassistantbase.util.TMLog;
import com.tencent.external.tmselfupdatesdk.model.ApkUpdateResult;
import com.tencent.external.tmselfupdatesdk.update.apkupdate.ApkUpdateMessageHandler;

import java.util.ArrayList;

/**
 * Asks the server for updates of the given packages. The answer goes to ApkUpdateMessageHandler: message 1 with the
 * results, 2 on failure, and 7 with the packages the server wants file details of (group 1 of the answer).
 */
public class CheckUpdateHttpRequest extends NetworkEngine {
    /** Patch algorithms this client merges. */
    static final short CLIENT_PATCH_CAPS = 1;
    private final ArrayList<AppInfoForUpdate> apps;

    public CheckUpdateHttpRequest(ArrayList<AppInfoForUpdate> apps) {
        this.apps = apps;
    }

    @Override
    protected void start() {
        GetAppUpdateRequest body = new GetAppUpdateRequest(apps, (byte) 0, CLIENT_PATCH_CAPS);
        sendRequest(JceCodec.encodeRequest(JceCodec.buildRequest(body)));
    }

    @Override
    protected void onFinish(byte[] request, byte[] response, int errorCode) {
        // Deregistering comes first, so the request leaves the running set on every outcome,
        // including decode failures.
        HttpRequestManager.getInstance().finished(this);
        ApkUpdateMessageHandler handler = ApkUpdateMessageHandler.getInstance();
        GetAppUpdateResponse answer = null;
        if (errorCode == 0) {
            Response envelope = JceCodec.decodeResponse(response);
            // A missing envelope, or a body of another type, leaves answer null, and the check
            // below treats that like a transport error.
            JceStruct body = envelope == null ? null : JceCodec.decodeBody(envelope.body, GetAppUpdateResponse.class);
            if (body instanceof GetAppUpdateResponse) answer = (GetAppUpdateResponse) body;
        }
        // Three cases post message 2: a non-zero errorCode (no server, a transport failure or an
        // HTTP status), a non-zero ret from the server, or a null update list. An empty list still
        // counts as success and posts message 1 with no results.
        if (answer == null || answer.ret != 0 || answer.appUpdateInfoList == null) {
            TMLog.i("CheckUpdateHttpRequest", "check failed: errorCode=" + errorCode + (answer == null ? "" : " ret=" + answer.ret));
            Message.obtain(handler, 2).sendToTarget();
            return;
        }
        ArrayList<ApkUpdateResult> results = new ArrayList<>();
        for (AppUpdateInfo info : answer.appUpdateInfoList) results.add(new ApkUpdateResult(info));
        Message.obtain(handler, 1, results).sendToTarget();
        // Message 7 goes out only after message 1, and only when the group map holds a non-null
        // entry under key 1.
        if (answer.appUpdateInfoGroup != null && answer.appUpdateInfoGroup.get(1) != null) {
            Message.obtain(handler, 7, answer.appUpdateInfoGroup.get(1)).sendToTarget();
        }
    }
}
