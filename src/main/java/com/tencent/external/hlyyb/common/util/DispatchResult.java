package com.tencent.external.hlyyb.common.util;

/** What a dispatch gave a download worker: whether it may go on, and the source to use. */
public class DispatchResult {
    public boolean success;
    public String url;
}
