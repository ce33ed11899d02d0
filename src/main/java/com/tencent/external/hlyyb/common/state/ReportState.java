package com.tencent.external.hlyyb.common.state;

import com.tencent.external.hlyyb.common.config.NetUtils;

/** Report field B5: the network the report was made on. */
public class ReportState {
    public static String getReportB5() {
        return NetUtils.getReportB6();
    }
}
