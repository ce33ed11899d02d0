/*
 * Posts report tasks to the SDK Handler, which is obtained once when the class loads. reportAsync
 * leaves the permission decision to ReportTask on the handler. reportIfAllowed checks
 * Reporter.isReportAllowed(100) on the calling thread and posts a PingReportTask only when it
 * passes.
 */
package com.tencent.external.hlyyb.common.config.report;

import android.os.Handler;

import com.tencent.external.hlyyb.common.SdkContext;
import com.tencent.external.hlyyb.common.config.Reporter;

import java.util.Map;

public final class ReportSender {
    private static Handler handler = SdkContext.getHandler();

    public static void reportAsync(String eventcode, int fail, int actionCode, String errorMsg, Map<String, String> params, Map<String, String> details, boolean ping) {
        handler.post(new ReportTask(eventcode, fail, actionCode, errorMsg, params, details, ping));
    }

    public static boolean reportIfAllowed(String eventcode, int fail, int actionCode, String errorMsg, Map<String, String> params, Map<String, String> details, boolean ping, int priority) {
        boolean allowed = Reporter.isReportAllowed(100);
        if (allowed) {
            handler.post(new PingReportTask(eventcode, fail, actionCode, errorMsg, params, details, ping));
        }
        // The returned flag is the permission result, not the outcome of the send.
        return allowed;
    }
}
