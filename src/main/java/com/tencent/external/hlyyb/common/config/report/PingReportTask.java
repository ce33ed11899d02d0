/*
 * Runnable posted by ReportSender.reportIfAllowed that sends one event report without a per-event
 * permission check. It may first probe the network to replace the action code. It then fills the
 * caller's params map with standard fields, optionally merges detail fields, and passes the map to
 * Reporter.report. Any exception, including a bad timestamp, drops the report silently.
 */
package com.tencent.external.hlyyb.common.config.report;

import android.text.TextUtils;

import com.tencent.external.hlyyb.common.SdkContext;
import com.tencent.external.hlyyb.common.config.NetUtils;
import com.tencent.external.hlyyb.common.config.PingChecker;
import com.tencent.external.hlyyb.common.config.Reporter;
import com.tencent.external.hlyyb.common.state.ReportState;
import com.tencent.external.hlyyb.common.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

final class PingReportTask implements Runnable {
    private int actionCode;
    private boolean checkping;
    private Map<String, String> details;
    private String errorMsg;
    private String eventcode;
    private Map<String, String> params;
    private int ping;

    /**
     * fail is stored in ping and reported as B3; the boolean ping is stored in checkping and turns
     * on the network probe.
     */
    PingReportTask(String eventcode, int fail, int actionCode, String errorMsg, Map<String, String> params, Map<String, String> details, boolean ping) {
        this.eventcode = eventcode;
        this.ping = fail;
        this.actionCode = actionCode;
        this.errorMsg = errorMsg;
        this.params = params;
        this.details = details;
        this.checkping = ping;
    }

    public final void run() {
        try {
            boolean success;
            // The probe overrides the action code in this order: -288 when NetUtils.isBlocked,
            // else -4 when there is no network after refresh, else -3 when PingChecker.ping fails;
            // if all pass, the caller's code stays.
            if (this.checkping) {
                if (NetUtils.isBlocked()) {
                    this.actionCode = -288;
                } else {
                    NetUtils.refresh();
                    if (!NetUtils.isNetworkAvailable()) {
                        this.actionCode = -4;
                    } else if (!PingChecker.ping()) {
                        this.actionCode = -3;
                    }
                }
                // The prefix applies to any -3 left after the probe, including one the caller
                // passed in.
                if (this.actionCode == -3) {
                    this.errorMsg = "ping failed, " + this.errorMsg;
                }
            }
            if (this.actionCode == 0) {
                success = true;
            } else {
                success = false;
            }
            // Permission was already checked by the caller, so the report is always sent.
            if (this.details != null) {
                // B83 and B84 must hold decimal longs and are rewritten in place as formatted
                // times; a non-numeric value throws, and the catch below turns that into a dropped
                // report.
                if (this.details.containsKey("B83")) {
                    this.details.put("B83", CommonUtils.formatTime(Long.parseLong((String) this.details.get("B83")), "yyyy-MM-dd HH:mm:ss.SSS"));
                }
                if (this.details.containsKey("B84")) {
                    this.details.put("B84", CommonUtils.formatTime(Long.parseLong((String) this.details.get("B84")), "yyyy-MM-dd HH:mm:ss.SSS"));
                }
            }
            if (this.params == null) {
                // A params map passed in is filled and modified in place, not copied.
                this.params = new HashMap();
            }
            // B31 is fixed to "1" here, whereas ReportTask stores the computed report result.
            this.params.put("B31", "1");
            this.params.put("B7", "" + this.actionCode);
            this.params.put("B1", "" + SdkContext.getReportB1());
            this.params.put("B2", "" + SdkContext.reportB2);
            this.params.put("B30", "" + SdkContext.getReportB30());
            this.params.put("B3", "" + this.ping);
            String guid = SdkContext.getGuid();
            if (!TextUtils.isEmpty(guid)) {
                this.params.put("B4", guid);
            }
            this.params.put("B5", "" + ReportState.getReportB5());
            String devInfo = NetUtils.getDeviceInfo();
            if (!TextUtils.isEmpty(devInfo)) {
                this.params.put("B29", devInfo);
            }
            // Detail fields go in only when the "access_report_detail" config read returns 1.
            // Details are merged after the standard fields, so a same-named detail key overrides
            // them, and B6, B8 and D1 to D3 are written afterwards and override details.
            if (Reporter.getConfigInt("access_report_detail", 0, 1, 1) == 1) {
                if (this.details != null) {
                    this.params.putAll(this.details);
                }
                this.params.put("B6", "" + NetUtils.getReportB6());
                // B8 is left out when the network was unavailable (-4) or the message is empty.
                if (!(this.actionCode == -4 || TextUtils.isEmpty(this.errorMsg))) {
                    this.params.put("B8", this.errorMsg);
                }
                this.params.put("D1", SdkContext.getReportD1());
                this.params.put("D2", "" + SdkContext.getReportD2());
                this.params.put("D3", "" + SdkContext.reportD3);
            }
            Reporter.report(this.eventcode, success, this.params, false, true);
        } catch (Throwable th) {
        }
    }
}
