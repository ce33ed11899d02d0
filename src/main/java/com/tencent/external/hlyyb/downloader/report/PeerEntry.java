/*
 * One timed result entry, serialized by toDataString as elapse,code,detail; a null or empty reason
 * becomes an empty detail, and any other reason passes through CommonUtils.escape.
 */
package com.tencent.external.hlyyb.downloader.report;

import android.text.TextUtils;

import com.tencent.external.hlyyb.common.util.CommonUtils;

public final class PeerEntry {
    private long time;
    private int code;
    private String detail;

    public PeerEntry(long elapse, int code, String reason) {
        this.time = elapse;
        this.code = code;
        this.detail = TextUtils.isEmpty(reason) ? "" : CommonUtils.escape(reason);
    }

    public final String toDataString() {
        return time + "," + code + "," + detail;
    }
}
