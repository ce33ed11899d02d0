package com.tencent.external.tmdownloader.yybdownload;

/** What the store client is asked to show or download: the app, its channel and where the request comes from. */
public class TMAssistantCallYYBParamStruct {
    public String SNGAppId;
    /**
     * TMYYBDownload keys pending requests by this name and builds the market URL from it.
     */
    public String taskPackageName;
    public String channelId;
    public String via;
    public String cutEocdMd5;
}
