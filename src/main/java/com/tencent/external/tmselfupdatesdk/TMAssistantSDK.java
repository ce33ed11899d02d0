package com.tencent.external.tmselfupdatesdk;

import com.tencent.external.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.external.tmassistantbase.core.api.IDownloadApi;
import com.tencent.external.tmassistantbase.core.api.ISelfUpdateApi;
import com.tencent.external.tmassistantbase.core.api.IYYBDownloadApi;
import com.tencent.external.tmselfupdatesdk.model.TMAppUpdateInfo;

import java.util.ArrayList;

/**
 * All public calls of the SDK: self-update, app update, the download module and the store bridge. get() gives
 * the wrapper, which runs the built-in implementation (or a loaded hot patch of it).
 */
public abstract class TMAssistantSDK implements ISelfUpdateApi, IDownloadApi, IYYBDownloadApi {
    /**
     * Holds the wrapper, not an implementation, so callers who kept get()'s result still reach
     * whichever implementation is current.
     */
    private static TMAssistantSDKWrapper wrapper;

    /**
     * Synchronized so concurrent first calls share a single wrapper.
     */
    public static synchronized TMAssistantSDK get() {
        if (wrapper == null) wrapper = new TMAssistantSDKWrapper();
        return wrapper;
    }

    public abstract void registerAppUpdateListener(ITMAppUpdateListener listener);

    public abstract void unRegisterAppUpdateListener(ITMAppUpdateListener listener);

    public abstract void checkAppUpdate(ArrayList<String> pkgs);

    public abstract void startAppUpdateByPkg(ArrayList<String> pkgs);

    public abstract void startAppUpdate(ArrayList<TMAppUpdateInfo> appUpdateInfos);

    public abstract void pauseAppUpdate(ArrayList<TMAppUpdateInfo> appUpdateInfos);

    public abstract TMAssistantDownloadTaskInfo getAppUpdateState(TMAppUpdateInfo appUpdateInfo);

    public abstract void switchLog(boolean bSwitchOn);

    public abstract void switchEnvironment(int iEnvironment);
}
