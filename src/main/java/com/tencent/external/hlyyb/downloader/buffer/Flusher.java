/*
 * Flush step run by SaveThread; false makes it wait before sleeping.
 */
package com.tencent.external.hlyyb.downloader.buffer;

public interface Flusher {
    boolean flush();
}
