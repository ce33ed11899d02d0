/*
 * Holds three batching numbers for reports in JCE tags 0 to 2. Every tag is optional on read, so
 * an empty encoding decodes with all three fields at 0.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Config type 6: how reports are batched. Tags follow the field order.
 */
public final class BatchReportConfig extends JceStruct {
    public int batchReportInterval = 0;
    public int batchReportMaxCount = 0;
    public int reportRetryCount = 0;

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(this.batchReportInterval, 0);
        out.write(this.batchReportMaxCount, 1);
        out.write(this.reportRetryCount, 2);
    }

    @Override
    public void readFrom(JceInputStream in) {
        // An absent tag keeps the current value, which is 0 on a fresh instance, so a caller
        // cannot tell an explicit 0 from a missing entry.
        this.batchReportInterval = in.read(this.batchReportInterval, 0, false);
        this.batchReportMaxCount = in.read(this.batchReportMaxCount, 1, false);
        this.reportRetryCount = in.read(this.reportRetryCount, 2, false);
    }
}
