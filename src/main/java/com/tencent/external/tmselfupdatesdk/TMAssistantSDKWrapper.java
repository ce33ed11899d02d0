/*
 * Each SDK call goes unchanged to delegate(), with the same arguments, return value and thrown
 * exceptions. delegate() reads the patched field once per call and falls back to
 * TMAssistantSDKImpl.get() when it is null. Because the field is volatile and copied into a local
 * before use, a concurrent reset() cannot leave a call with null between check and use, and each
 * call goes wholly to one implementation. The wrapper keeps no other state and copies nothing from
 * one implementation to the other when the target changes.
 */
package com.tencent.external.tmselfupdatesdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.external.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.external.tmdownloader.yybdownload.ITMAssistantCallBackListener;
import com.tencent.external.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct;
import com.tencent.external.tmdownloader.yybdownload.TMAssistantCallYYBTaskInfo;
import com.tencent.external.tmselfupdatesdk.entry.TMAssistantSDKImpl;
import com.tencent.external.tmselfupdatesdk.model.TMAppUpdateInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * Runs the SDK's calls on the implementation in use: a hot patch's, once one is loaded, else the built-in
 * TMAssistantSDKImpl. reset() drops a loaded patch (after a rollback).
 */
public class TMAssistantSDKWrapper extends TMAssistantSDK {
    /**
     * Patch implementation in use, or null for the built-in one; the shown code only clears it.
     */
    private volatile TMAssistantSDK patched;

    /**
     * Package-private, so instances come from TMAssistantSDK.get().
     */
    TMAssistantSDKWrapper() {
    }

    /**
     * Calls made after this go to the built-in implementation; calls already running finish on the
     * one they started with.
     */
    public void reset() {
        this.patched = null;
    }

    /**
     * One read into a local, so the null test and the returned object come from the same value of
     * the field.
     */
    private TMAssistantSDK delegate() {
        TMAssistantSDK p = patched;
        return p != null ? p : TMAssistantSDKImpl.get();
    }

    /**
     * Init and later calls each reach whatever delegate() returns at that moment, so a reset()
     * between them sends them to different implementations.
     */
    @Override
    public int initSelfUpdate(Context context, String sdkAppkey, ITMSelfUpdateListener selfUpdateListener, YYBDownloadListener yybDownloadListener, Bundle userParam) throws PackageManager.NameNotFoundException {
        return delegate().initSelfUpdate(context, sdkAppkey, selfUpdateListener, yybDownloadListener, userParam);
    }

    /**
     * Same routing as initSelfUpdate; the debug variant is chosen only by which method the caller
     * invokes.
     */
    @Override
    public int initSelfUpdateDebug(Context context, String sdkAppkey, ITMSelfUpdateListener selfUpdateListener, YYBDownloadListener yybDownloadListener, Bundle userParam) throws PackageManager.NameNotFoundException {
        return delegate().initSelfUpdateDebug(context, sdkAppkey, selfUpdateListener, yybDownloadListener, userParam);
    }

    @Override
    public void checkSelfUpdate() {
        delegate().checkSelfUpdate();
    }

    /**
     * The implementation's return code is passed back unchanged.
     */
    @Override
    public int startSelfUpdate(boolean force) {
        return delegate().startSelfUpdate(force);
    }

    @Override
    public void startPreDownloadYYB(boolean startIfDownloaded) {
        delegate().startPreDownloadYYB(startIfDownloaded);
    }

    @Override
    public void cancelYYBDownload() {
        delegate().cancelYYBDownload();
    }

    @Override
    public void onActivityResume() {
        delegate().onActivityResume();
    }

    @Override
    public void checkYYBDownloaded() {
        delegate().checkYYBDownloaded();
    }

    @Override
    public void startYYBInstallIfDownloaded() {
        delegate().startYYBInstallIfDownloaded();
    }

    @Override
    public int checkYYBInstallState() {
        return delegate().checkYYBInstallState();
    }

    /**
     * Registration lands on the current implementation only; a reset() before
     * unRegisterAppUpdateListener sends the removal elsewhere.
     */
    @Override
    public void registerAppUpdateListener(ITMAppUpdateListener listener) {
        delegate().registerAppUpdateListener(listener);
    }

    @Override
    public void unRegisterAppUpdateListener(ITMAppUpdateListener listener) {
        delegate().unRegisterAppUpdateListener(listener);
    }

    @Override
    public void checkAppUpdate(ArrayList<String> pkgs) {
        delegate().checkAppUpdate(pkgs);
    }

    @Override
    public void startAppUpdateByPkg(ArrayList<String> pkgs) {
        delegate().startAppUpdateByPkg(pkgs);
    }

    @Override
    public void startAppUpdate(ArrayList<TMAppUpdateInfo> appUpdateInfos) {
        delegate().startAppUpdate(appUpdateInfos);
    }

    @Override
    public void pauseAppUpdate(ArrayList<TMAppUpdateInfo> appUpdateInfos) {
        delegate().pauseAppUpdate(appUpdateInfos);
    }

    @Override
    public TMAssistantDownloadTaskInfo getAppUpdateState(TMAppUpdateInfo appUpdateInfo) {
        // Returns the implementation's object or null as is; the wrapper neither copies nor checks
        // it.
        return delegate().getAppUpdateState(appUpdateInfo);
    }

    @Override
    public void initDownloader(Context context) {
        delegate().initDownloader(context);
    }

    /**
     * An InterruptedException from the implementation passes straight through; the wrapper neither
     * catches it nor sets the interrupt flag again.
     */
    @Override
    public int startDownloadTask(String downloadUrl, String strSaveFileName, Bundle reportInfo) throws InterruptedException {
        return delegate().startDownloadTask(downloadUrl, strSaveFileName, reportInfo);
    }

    @Override
    public int startDownloadTask(String downloadUrl, String strSaveFilePath, Map<String, String> headerInfos, Bundle reportInfo) throws InterruptedException {
        return delegate().startDownloadTask(downloadUrl, strSaveFilePath, headerInfos, reportInfo);
    }

    @Override
    public int startDownloadTask(String downloadUrl, String strSaveFilePath, String strSaveFileName, Bundle reportInfo) throws InterruptedException {
        return delegate().startDownloadTask(downloadUrl, strSaveFilePath, strSaveFileName, reportInfo);
    }

    @Override
    public int startDownloadTask(String strDownUrl, int netWorkConnMode, String strSaveFilePath, String strSaveFileName, Map<String, String> headerInfos, Bundle reportInfo) throws InterruptedException {
        // Each of the six arguments keeps its position, so the network mode stays second.
        return delegate().startDownloadTask(strDownUrl, netWorkConnMode, strSaveFilePath, strSaveFileName, headerInfos, reportInfo);
    }

    @Override
    public void pauseDownloadTask(String downloadUrl) throws InterruptedException {
        delegate().pauseDownloadTask(downloadUrl);
    }

    @Override
    public void cancelDownloadTask(String downloadUrl) throws InterruptedException {
        delegate().cancelDownloadTask(downloadUrl);
    }

    @Override
    public TMAssistantDownloadTaskInfo getDownloadTaskState(String downloadUrl) throws InterruptedException {
        return delegate().getDownloadTaskState(downloadUrl);
    }

    @Override
    public int getDownloadServiceVersion() {
        return delegate().getDownloadServiceVersion();
    }

    @Override
    public void setDownloadSDKWifiOnly(boolean bOnlyWifi) throws InterruptedException {
        delegate().setDownloadSDKWifiOnly(bOnlyWifi);
    }

    @Override
    public void setDownloadSDKMaxTaskNum(int iMaxTaskNum) throws InterruptedException {
        delegate().setDownloadSDKMaxTaskNum(iMaxTaskNum);
    }

    @Override
    public boolean isAllDownloadFinished() throws InterruptedException {
        return delegate().isAllDownloadFinished();
    }

    /**
     * As with app-update listeners, the delegate's boolean is returned unchanged, and register and
     * unregister can reach different implementations if a reset() falls between them.
     */
    @Override
    public boolean registerDownloadStateListener(IDownloadStateListener listener) {
        return delegate().registerDownloadStateListener(listener);
    }

    @Override
    public boolean unRegisterDownloadTaskListener(IDownloadStateListener listener) {
        return delegate().unRegisterDownloadTaskListener(listener);
    }

    @Override
    public int initTMAssistantCallYYBApi(Context context) {
        return delegate().initTMAssistantCallYYBApi(context);
    }

    /**
     * One of two getYYBDownloadTaskState overloads; Java picks between them from the argument's
     * static type, and each forwards to the matching overload on the delegate.
     */
    @Override
    public TMAssistantCallYYBTaskInfo getYYBDownloadTaskState(TMAssistantCallYYBParamStruct aDownloadParamStruct) {
        return delegate().getYYBDownloadTaskState(aDownloadParamStruct);
    }

    @Override
    public void startToYYBDownloadTaskList(Context context, TMAssistantCallYYBParamStruct aDownloadParamStruct, boolean bDownload, boolean bDownloadDirectly, int iTimeOutTime) {
        delegate().startToYYBDownloadTaskList(context, aDownloadParamStruct, bDownload, bDownloadDirectly, iTimeOutTime);
    }

    @Override
    public boolean registerCallYYBListener(ITMAssistantCallBackListener listener) {
        return delegate().registerCallYYBListener(listener);
    }

    @Override
    public boolean unregisterCallYYBListener(ITMAssistantCallBackListener listener) {
        return delegate().unregisterCallYYBListener(listener);
    }

    @Override
    public void startToAppDetail(Context context, TMAssistantCallYYBParamStruct aYYBDownloadParamStruct, boolean bStartNow, boolean bStartInQzone, int iTimeOutTime) {
        delegate().startToAppDetail(context, aYYBDownloadParamStruct, bStartNow, bStartInQzone, iTimeOutTime);
    }

    @Override
    public void startDownloadFileByYYB(String aUrl) {
        delegate().startDownloadFileByYYB(aUrl);
    }

    @Override
    public void pauseFileDownload(String aUrl) {
        delegate().pauseFileDownload(aUrl);
    }

    /**
     * The String overload; the argument goes on as is.
     */
    @Override
    public TMAssistantCallYYBTaskInfo getYYBDownloadTaskState(String appid) {
        return delegate().getYYBDownloadTaskState(appid);
    }

    @Override
    public boolean isYYBSupportFileDownload() {
        return delegate().isYYBSupportFileDownload();
    }

    @Override
    public void startToWebView(Context context, String webUrl) {
        delegate().startToWebView(context, webUrl);
    }

    /**
     * Destroys only the current implementation and leaves the patched field as it is, so a loaded
     * patch stays in use afterwards.
     */
    @Override
    public void destroy() {
        delegate().destroy();
    }

    /**
     * The log switch goes only to the implementation current at this call.
     */
    @Override
    public void switchLog(boolean bSwitchOn) {
        delegate().switchLog(bSwitchOn);
    }

    @Override
    public void switchEnvironment(int iEnvironment) {
        delegate().switchEnvironment(iEnvironment);
    }
}
