package com.tencent.external.hlyyb.downloader.config;

/** Downloader settings: how often buffered data is saved (ms). */
public class Constants {
    /**
     * Not final, so a change at run time applies to every download; 1000 ms means one save per
     * second.
     */
    public static long saveInterval = 1000;
}
