package com.tencent.external.tmdownloader.sdkdownload.downloadclient;

/** Keys of the extras Bundle a download task is started with. */
public class TMAssistantDownloadConst {
    /**
     * These strings are the keys themselves; changing one changes the name the Bundle entry is
     * stored under.
     */
    public static final String PARAM_APPID = "appId";
    public static final String PARAM_TASK_PACKNAME = "taskPackageName";
    public static final String PARAM_CHANNELID = "channelId";
    public static final String PARAM_VIA = "via";
    public static final String PARAM_DOWNLOADTYPE = "downloadType";
}
