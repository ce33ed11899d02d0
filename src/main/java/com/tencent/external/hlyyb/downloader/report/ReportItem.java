/*
 * Collects the outcome of one download attempt against one source and renders it, through
 * toString, as a single comma-separated line of 22 fields in a fixed order.
 */
package com.tencent.external.hlyyb.downloader.report;

import com.tencent.external.hlyyb.common.util.CommonUtils;
import com.tencent.external.hlyyb.downloader.source.SourceInfo;

public final class ReportItem {
    public boolean success;
    public long startTime;
    public long endTime;
    public int errorCode;
    public long fileSize;
    public String url = "";
    public String host = "";
    public String ip = "";
    public long connectCost = -1;
    public String redirectUrl = "";
    public String cookie = "";
    public String requestHeader = "";
    public String responseHeader = "";
    public String extraHeader = "";
    public int statusCode = -1;
    public int errorStage = -1;
    public String errorMessage = "";
    public String cdnHost = "";
    public String tag = "";
    private int sourceType;
    private int sourceIndex;
    private int sourceLevel;

    public ReportItem(int type, SourceInfo sourceInfo) {
        this.sourceType = type;
        this.sourceIndex = sourceInfo.sourceId;
        // Stores the source type minus one, the same value SourceInfo.toString prints.
        this.sourceLevel = sourceInfo.type - 1;
    }

    @Override
    public final String toString() {
        // Fields are positional, so anything parsing this line depends on the order; ip, cookie,
        // cdnHost and tag are not escaped, and the request and extra headers are wrapped in
        // brackets before escaping.
        return this.sourceType + "," + this.sourceIndex + "," + this.sourceLevel + "," + (this.success ? "1" : "0") + "," + CommonUtils.escape(this.url ) + "," + this.startTime + "," + this.endTime + "," + this.errorCode + "," + CommonUtils.escape(this.host) + "," + this.ip + "," + this.connectCost + "," + CommonUtils.escape(this.redirectUrl) + "," + this.cookie + "," + CommonUtils.escape("[" + this.requestHeader + "]") + "," + CommonUtils.escape(this.responseHeader) + "," + CommonUtils.escape("[" + this.extraHeader + "]") + "," + this.statusCode + "," + this.errorStage + "," + CommonUtils.escape(this.errorMessage) + "," + this.fileSize + "," + this.cdnHost + "," + this.tag;
    }
}
