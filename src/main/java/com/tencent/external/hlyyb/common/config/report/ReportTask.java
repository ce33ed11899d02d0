/*
 * Runnable posted by ReportSender.reportAsync that decides on the handler thread whether an event
 * may be reported. After an optional network probe that can replace the action code, it asks
 * Reporter.getReportResult for a result code. Only if Reporter.isReportAllowed accepts that code
 * does it build the parameter map and send it with Reporter.report. Exceptions are swallowed, so
 * any failure drops the report.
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

final class ReportTask implements Runnable {
    private int actionCode;
    private boolean checkping;
    private Map<String, String> details;
    private String errorMsg;
    private String eventcode;
    private Map<String, String> params;
    private int ping;

    /**
     * fail is kept in ping and sent as B3; the boolean ping becomes checkping and turns on the
     * probe.
     */
    ReportTask(String eventcode, int fail, int actionCode, String errorMsg, Map<String, String> params, Map<String, String> details, boolean ping) {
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
            // Probe order: a blocked state gives -288; otherwise the network state is refreshed,
            // and no network gives -4 or a failed ping gives -3; if all pass, the given code is
            // kept.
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
                if (this.actionCode == -3) {
                    this.errorMsg = "ping failed, " + this.errorMsg;
                }
            }
            // success reflects only the final action code: it is true for 0.
            if (this.actionCode == 0) {
                success = true;
            } else {
                success = false;
            }
            // Called with the code left by the probe; its result both gates the report and is sent
            // as B31.
            int errorCode = Reporter.getReportResult(this.eventcode, this.ping, this.actionCode, this.params);
            if (Reporter.isReportAllowed(errorCode)) {
                if (this.details != null) {
                    // Timestamps in B83 and B84 are rewritten in place; a value that is not a
                    // decimal long throws, and the catch drops the report.
                    if (this.details.containsKey("B83")) {
                        this.details.put("B83", CommonUtils.formatTime(Long.parseLong((String) this.details.get("B83")), "yyyy-MM-dd HH:mm:ss.SSS"));
                    }
                    if (this.details.containsKey("B84")) {
                        this.details.put("B84", CommonUtils.formatTime(Long.parseLong((String) this.details.get("B84")), "yyyy-MM-dd HH:mm:ss.SSS"));
                    }
                }
                if (this.params == null) {
                    // A params map passed in is filled in place rather than copied.
                    this.params = new HashMap();
                }
                this.params.put("B31", "" + errorCode);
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
                // The detail block applies only when config "access_report_detail" reads 1:
                // details overwrite same-named standard keys, then B6, B8 and D1 to D3 overwrite
                // details.
                if (Reporter.getConfigInt("access_report_detail", 0, 1, 1) == 1) {
                    if (this.details != null) {
                        this.params.putAll(this.details);
                    }
                    this.params.put("B6", "" + NetUtils.getReportB6());
                    // There is no B8 for -4 or for an empty message.
                    if (!(this.actionCode == -4 || TextUtils.isEmpty(this.errorMsg))) {
                        this.params.put("B8", this.errorMsg);
                    }
                    this.params.put("D1", SdkContext.getReportD1());
                    this.params.put("D2", "" + SdkContext.getReportD2());
                    this.params.put("D3", "" + SdkContext.reportD3);
                }
                Reporter.report(this.eventcode, success, this.params, false, true);
            }
        } catch (Throwable th) {
        }
    }
}
