/*
 * Entry point for checking and patching installed apps. init must run first with a non-null
 * context, because the other paths take the PackageManager from HttpRequestManager's context.
 * requestUpdate and updateByPackageNames only post message 5 to ApkUpdateMessageHandler's
 * background thread, which collects package data and starts the check; results reach the listeners
 * registered through addListener. patchApk starts a patch task through ApkPatchManager without
 * waiting for it. release shuts down the HTTP manager and empties the handler's md5 cache.
 */
package com.tencent.external.tmselfupdatesdk.update.apkupdate;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Message;

import com.tencent.external.tmassistantbase.network.HttpRequestManager;
import com.tencent.external.tmassistantbase.service.ServiceManager;
import com.tencent.external.tmassistantbase.util.AppInfoUtil;
import com.tencent.external.tmassistantbase.util.GlobalUtil;
import com.tencent.external.tmassistantbase.util.TMLog;
import com.tencent.external.tmselfupdatesdk.model.TMAppUpdateInfo;
import com.tencent.external.yybsdk.apkpatch.ApkPatchManager;
import com.tencent.external.yybsdk.apkpatch.ApkPatchTask;
import com.tencent.external.yybsdk.apkpatch.PatchCallback;
import com.tencent.external.yybsdk.apkpatch.listener.PatchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ApkUpdateManager
{
  /**
   * Created lazily by the synchronized getInstance, so concurrent first calls still share one
   * manager.
   */
  private static ApkUpdateManager instance = null;
  private PatchCallback patchCallback = null;
  
  public static synchronized ApkUpdateManager getInstance()
  {
    if (instance == null) {
      instance = new ApkUpdateManager();
    }
    return instance;
  }
  
  /**
   * A null listener is ignored; any other goes to the handler, which keeps each listener only
   * once.
   */
  public void addListener(ApkUpdateListener paramApkUpdateListener)
  {
    TMLog.i("TMSelfUpdate_ApkUpdateManager", "enter");
    if (paramApkUpdateListener == null)
    {
      TMLog.i("TMSelfUpdate_ApkUpdateManager", "listener == null");
      TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
      return;
    }
    ApkUpdateMessageHandler.getInstance().addListener(paramApkUpdateListener);
    TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
  }
  
  /**
   * Arguments are the base apk path, the patch file path and the output apk path; the patch runs
   * inside ApkPatchManager, so the 0 returned only means the task was started.
   */
  public int patchApk(String paramString1, String paramString2, String paramString3, TMAppUpdateInfo paramTMAppUpdateInfo)
  {
    PatchListener localPatchListener = new PatchListener(paramString2);
    TMLog.i("TMSelfUpdate_ApkUpdateManager", "<patchNewApkByTMAPath> start build new apk: ApkPatchManager.getInstance().startTask(patchTask)");
    TMLog.i("TMSelfUpdate_ApkUpdateManager", "path=" + paramString1 + ". patchPath=" + paramString2 + ". newGenApkPath=" + paramString3 + ". updateDownloadUrl=" + paramTMAppUpdateInfo.updateDownloadUrl + ". patchAlgorithm=" + (int)paramTMAppUpdateInfo.patchAlgorithm);
    ApkPatchTask localApkPatchTask = new ApkPatchTask(paramTMAppUpdateInfo.updateDownloadUrl, paramString1, localPatchListener, paramString3, paramTMAppUpdateInfo.patchAlgorithm, null);
    ApkPatchManager.getInstance().startPatch(localApkPatchTask);
    File localFile = new File(paramString2);
    long l = 0L;
    if (localFile.exists())
    {
      TMLog.i("TMSelfUpdate_ApkUpdateManager", "patchFile.length = " + localFile.length());
      l = localFile.length();
    }
    // The listener's progress is set to the patch file length as both values, or to 0 and 0 when
    // the patch file does not exist.
    localPatchListener.setProgress(l, l);
    return 0;
  }
  
  /**
   * Resolves the installed package to its apk path and patches that; returns -1 when the package
   * is not installed or no package info comes back.
   */
  public int patchByPackageName(String paramString1, String paramString2, String paramString3, TMAppUpdateInfo paramTMAppUpdateInfo)
  {
    PackageManager localPackageManager = HttpRequestManager.getInstance().getContext().getPackageManager();
    PackageInfo localPackageInfo;
    try
    {
      localPackageInfo = localPackageManager.getPackageInfo(paramString1, 0);
    }
    catch (PackageManager.NameNotFoundException localNameNotFoundException)
    {
      localNameNotFoundException.printStackTrace();
      TMLog.e("TMSelfUpdate_ApkUpdateManager", "exception: ", localNameNotFoundException);
      return -1;
    }
    if (localPackageInfo == null)
    {
      TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
      return -1;
    }
    return patchApk(localPackageInfo.applicationInfo.sourceDir, paramString2, paramString3, paramTMAppUpdateInfo);
  }
  
  public void release()
  {
    TMLog.i("TMSelfUpdate_ApkUpdateManager", "enter");
    HttpRequestManager.getInstance().release();
    ApkUpdateMessageHandler.getInstance().clearCache();
    TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
  }
  
  public void requestUpdate(List<UpdateParam> paramList)
  {
    TMLog.i("TMSelfUpdate_ApkUpdateManager", "enter");
    // A null or empty list returns without sending anything, so listeners get neither success nor
    // failure.
    if ((paramList == null) || (paramList.size() <= 0))
    {
      TMLog.i("TMSelfUpdate_ApkUpdateManager", "updateParamList == null || updateParamList.size() <= 0");
      TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
      return;
    }
    TMLog.i("TMSelfUpdate_ApkUpdateManager", "updateParamList size: " + paramList.size());
    TMLog.i("TMSelfUpdate_ApkUpdateManager", "send Message ApkUpdateMessageHandler.GetApkInfo ");
    Message localMessage = ApkUpdateMessageHandler.getInstance().obtainMessage();
    // Message 5 makes the handler run getApkInfo on its own thread; the list itself becomes the
    // message object, so changes made to it after this call can be seen there.
    localMessage.what = 5;
    localMessage.obj = paramList;
    localMessage.sendToTarget();
    TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
  }
  
  public void updateByPackageNames(List<String> paramList)
  {
    TMLog.i("TMSelfUpdate_ApkUpdateManager", "enter");
    if ((paramList == null) || (paramList.size() <= 0))
    {
      TMLog.i("TMSelfUpdate_ApkUpdateManager", "packageNameList == null || packageNameList.size() <= 0");
      TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
      return;
    }
    TMLog.i("TMSelfUpdate_ApkUpdateManager", "packageNameList.size: " + paramList.size());
    List<UpdateParam> localList = new ArrayList<>();
    StringBuilder localStringBuilder = new StringBuilder();
    for (String str : paramList)
    {
      // Each name becomes a param with action flag 0 and target version 0; duplicate names are
      // kept and checked twice.
      localList.add(new UpdateParam(str, 0, 0));
      localStringBuilder.append(str);
      localStringBuilder.append(";");
    }
    TMLog.i("TMSelfUpdate_ApkUpdateManager", "packageNameList: " + localStringBuilder.toString());
    requestUpdate(localList);
    TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
  }
  
  public void init(Context paramContext)
  {
    TMLog.i("TMSelfUpdate_ApkUpdateManager", "enter");
    // A null context returns before any component is initialized.
    if (paramContext == null)
    {
      TMLog.i("TMSelfUpdate_ApkUpdateManager", "appContext is null");
      TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
      return;
    }
    TMLog.i("TMSelfUpdate_ApkUpdateManager", "appContext:" + paramContext);
    HttpRequestManager.getInstance().init(paramContext);
    AppInfoUtil.getInstance().init(paramContext);
    GlobalUtil.getInstance().init(paramContext);
    ApkPatchManager.getInstance().init(paramContext);
    // Any patch record held for this app's own package name is removed before the record from
    // GlobalUtil is added.
    ApkPatchManager.getInstance().removeRecord(GlobalUtil.getInstance().getSelfPackageName());
    ApkPatchManager.getInstance().addRecord(GlobalUtil.getInstance().patchRecord);
    ApkPatchManager.getInstance().setDebug(true, TMLog.isWriteLogToFile);
    ServiceManager.getInstance().start();
    TMLog.i("TMSelfUpdate_ApkUpdateManager", "exit");
  }
}
