/*
 * Runs the update check and the apk detail upload on one background thread, driven by message
 * codes. Code 5 turns UpdateParam entries into AppInfoForUpdate records and posts code 6 with
 * them, or code 2 when none remain; code 6 starts the check request, and codes 1 and 2 pass
 * success or failure to every registered listener. Code 7 collects per-file digests and offsets
 * for the given apps into a pending map, and code 8 uploads one pending apk at a time, dropping
 * named packages first. Both paths share a digest cache keyed by package name plus apk
 * modification time.
 */
package com.tencent.external.tmselfupdatesdk.update.apkupdate;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.tencent.external.tmassistantbase.jce.ApkFileInfo;
import com.tencent.external.tmassistantbase.jce.AppInfoForUpdate;
import com.tencent.external.tmassistantbase.jce.AppUpdateInfo;
import com.tencent.external.tmassistantbase.jce.FileInfoV2;
import com.tencent.external.tmassistantbase.network.CheckUpdateHttpRequest;
import com.tencent.external.tmassistantbase.network.HttpRequestManager;
import com.tencent.external.tmassistantbase.network.UploadApkHttpRequest;
import com.tencent.external.tmassistantbase.report.event.EventReporter;
import com.tencent.external.tmassistantbase.util.AppInfoUtil;
import com.tencent.external.tmassistantbase.util.PerfLog;
import com.tencent.external.tmassistantbase.util.TMLog;
import com.tencent.external.yybsdk.apkpatch.utils.ApkFileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ApkUpdateMessageHandler
  extends Handler
{
  /**
   * The thread runs at maximum priority and its looper backs the single instance, so every
   * handleMessage call runs on it, one message at a time.
   */
  private static HandlerThread handlerThread = null;
  private static ApkUpdateMessageHandler instance = null;
  /**
   * Set when code 6 starts a check and read by code 1 to log the elapsed time.
   */
  long checkStartTime;
  private final ArrayList<ApkUpdateListener> listeners = new ArrayList<>();
  /**
   * Maps the package name joined with the apk's modification time to the digest from
   * ApkFileUtil.getCutEocdMd5; for example package "a.b" modified at 123 uses key "a.b123", so a
   * reinstalled apk with a new time is hashed again. Only clearCache empties it.
   */
  private ConcurrentHashMap<String, String> md5Cache = new ConcurrentHashMap<>();
  /**
   * Pending upload details by package name; entries stay until code 8 names them, and while they
   * stay getNeedUploadApk does not rebuild them.
   */
  private final HashMap<String, ApkFileInfo> needUploadApks = new HashMap<>();
  
  private ApkUpdateMessageHandler(Looper paramLooper)
  {
    super(paramLooper);
  }
  
  /**
   * The first call creates and starts the handler thread before the instance, so its looper exists
   * when the handler is built.
   */
  public static synchronized ApkUpdateMessageHandler getInstance()
  {
    if (instance == null)
    {
      handlerThread = new HandlerThread("apkupdate_asyctask");
      handlerThread.setPriority(Thread.MAX_PRIORITY);
      handlerThread.start();
      instance = new ApkUpdateMessageHandler(handlerThread.getLooper());
    }
    return instance;
  }
  
  /**
   * Packages already pending are skipped, and a missing package is logged and skipped. An apk is
   * added only when its file digest map and offset map are both non-empty and equal in size. The
   * count returned covers all pending entries, including those left from earlier calls.
   */
  private synchronized int getNeedUploadApk(List<AppUpdateInfo> paramList)
  {
    if ((paramList == null) || (paramList.size() <= 0)) {
      return 0;
    }
    PackageManager localPackageManager = HttpRequestManager.getInstance().getContext().getPackageManager();
    for (AppUpdateInfo localAppUpdateInfo : paramList)
    {
      if (this.needUploadApks.containsKey(localAppUpdateInfo.packageName)) {
        continue;
      }
      try
      {
        long l = System.currentTimeMillis();
        PackageInfo localPackageInfo = localPackageManager.getPackageInfo(localAppUpdateInfo.packageName, 0);
        ApkFileInfo localApkFileInfo = new ApkFileInfo();
        localApkFileInfo.packageName = localPackageInfo.packageName;
        localApkFileInfo.apkId = localAppUpdateInfo.apkId;
        localApkFileInfo.fileCRC32 = new HashMap<>();
        localApkFileInfo.localVersionName = localPackageInfo.versionName;
        localApkFileInfo.localVersionCode = localPackageInfo.versionCode;
        String sourceDir = localPackageInfo.applicationInfo.sourceDir;
        TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "<ApkUpdateMessageHandler#getNeedUploadApk> pkg=" + localPackageInfo.packageName + ",localPath=" + sourceDir);
        // Same key form as getApkInfo uses, so a digest computed by either path is reused by the
        // other.
        String localKey = localAppUpdateInfo.packageName + new File(sourceDir).lastModified();
        if (this.md5Cache.containsKey(localKey))
        {
          localApkFileInfo.manifestMd5 = this.md5Cache.get(localKey);
        }
        else
        {
          localApkFileInfo.manifestMd5 = ApkFileUtil.getCutEocdMd5(sourceDir);
          this.md5Cache.put(localKey, localApkFileInfo.manifestMd5);
        }
        Map<String, FileInfoV2> linkedHashMap = new LinkedHashMap<>();
        Map<String, String> localMd5Map = ApkFileUtil.getFileMd5sOrCrcs(sourceDir);
        if (localMd5Map.size() <= 0)
        {
          TMLog.e("TMSelfUpdate_ApkUpdateSDKMessageHandler", "<ApkUpdateMessageHandler#getNeedUploadApk> fileMD5sOrCRCs.size() <= 0, pkg = " + localPackageInfo.packageName);
        }
        else
        {
          Map<String, Integer> localOffsetMap = ApkFileUtil.getFileOffsets(sourceDir);
          if (localOffsetMap.size() <= 0)
          {
            TMLog.e("TMSelfUpdate_ApkUpdateSDKMessageHandler", "<ApkUpdateMessageHandler#getNeedUploadApk> fileOffsets.size() <= 0, pkg = " + localPackageInfo.packageName);
          }
          else
          {
            if (localMd5Map.size() == localOffsetMap.size())
            {
              // File order follows the digest map, and each offset is taken from the offset map
              // under the same file name.
              for (String localFileName : localMd5Map.keySet())
              {
                String localMd5 = localMd5Map.get(localFileName);
                int offset = localOffsetMap.get(localFileName).intValue();
                linkedHashMap.put(localFileName, new FileInfoV2(localMd5, offset));
              }
              localApkFileInfo.fileInfos = linkedHashMap;
              this.needUploadApks.put(localApkFileInfo.packageName, localApkFileInfo);
              // The time reported is the milliseconds spent on this package, from its lookup until
              // it was added.
              l = System.currentTimeMillis() - l;
              EventReporter.getInstance().reportEvent("b_self_update_sdk_local_info_time_length", new String[] { String.valueOf(l), localApkFileInfo.packageName });
              continue;
            }
            TMLog.e("TMSelfUpdate_ApkUpdateSDKMessageHandler", "<ApkUpdateMessageHandler#getNeedUploadApk> fileMD5sOrCRCs.size() != fileOffsets.size(), pkg = " + localPackageInfo.packageName);
          }
        }
      }
      catch (PackageManager.NameNotFoundException localNameNotFoundException)
      {
        localNameNotFoundException.printStackTrace();
        TMLog.e("TAG", "exception:", localNameNotFoundException);
        continue;
      }
      // stop at the first apk whose file info is incomplete
      break;
    }
    return this.needUploadApks.size();
  }
  
  /**
   * Sends just one apk per request, the first in the HashMap's iteration order, which is not
   * insertion order; it stays pending until code 8 lists it.
   */
  private synchronized void uploadApk()
  {
    TMLog.i("TAG", "enter");
    if (this.needUploadApks.size() <= 0)
    {
      TMLog.i("TAG", "mNeedUploadApk.size() <= 0");
      return;
    }
    ArrayList<ApkFileInfo> localArrayList = new ArrayList<>();
    HashMap<String, ApkFileInfo> localHashMap = this.needUploadApks;
    localArrayList.add(localHashMap.get(localHashMap.keySet().iterator().next()));
    TMLog.i("TAG", "startNewTask: UploadApkHttpRequest");
    HttpRequestManager.getInstance().startRequest(new UploadApkHttpRequest(localArrayList));
    TMLog.i("TAG", "exit");
  }
  
  /**
   * A null list sends no message at all. Empty names and missing packages are skipped, and an md5
   * failure keeps the app without a digest. The result goes out as code 6, or as code 2 when no
   * app was collected, so listeners still get a failure.
   */
  void getApkInfo(List<UpdateParam> paramList)
  {
    TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "enter");
    if (paramList != null)
    {
      ArrayList<AppInfoForUpdate> localArrayList = new ArrayList<>();
      PackageManager localPackageManager = HttpRequestManager.getInstance().getContext().getPackageManager();
      long l1 = System.currentTimeMillis();
      PerfLog.log("TMSelfUpdate_ApkUpdateSDKMessageHandler", "get apk info. updateParamList.size()=" + paramList.size());
      for (UpdateParam localUpdateParam : paramList)
      {
        String packageName = localUpdateParam.packageName;
        int actionFlag = localUpdateParam.actionFlag;
        int targetVersionCode = localUpdateParam.targetVersionCode;
        int targetGrayVersionCode = localUpdateParam.targetGrayVersionCode;
        if (TextUtils.isEmpty(packageName)) {
          continue;
        }
        try
        {
          PackageInfo localPackageInfo = localPackageManager.getPackageInfo(packageName, 0);
          if (localPackageInfo == null) {
            continue;
          }
          AppInfoForUpdate localAppInfoForUpdate = new AppInfoForUpdate();
          localAppInfoForUpdate.packageName = packageName;
          localAppInfoForUpdate.versionCode = localPackageInfo.versionCode;
          // Apps without ApplicationInfo.FLAG_SYSTEM get type 1 and system apps get type 2.
          if ((localPackageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
            localAppInfoForUpdate.appType = 1;
          } else {
            localAppInfoForUpdate.appType = 2;
          }
          localAppInfoForUpdate.versionName = localPackageInfo.versionName;
          // The flag is narrowed to a byte, so values outside -128 to 127 wrap; 300 becomes 44.
          localAppInfoForUpdate.actionFlag = ((byte)actionFlag);
          localAppInfoForUpdate.grayVersionCode = AppInfoUtil.getInstance().getGrayVersionCode(packageName);
          localAppInfoForUpdate.targetVersionCode = targetVersionCode;
          // Stays 0 unless a caller set the field, since the UpdateParam constructor leaves it
          // unset.
          localAppInfoForUpdate.targetGrayVersionCode = targetGrayVersionCode;
          try
          {
            String localSourceDir = localPackageInfo.applicationInfo.sourceDir;
            long l2 = System.currentTimeMillis();
            String localKey = packageName + new File(localSourceDir).lastModified();
            if (this.md5Cache.containsKey(localKey))
            {
              localAppInfoForUpdate.cutEocdMd5 = this.md5Cache.get(localKey);
            }
            else
            {
              localAppInfoForUpdate.cutEocdMd5 = ApkFileUtil.getCutEocdMd5(localSourceDir);
              this.md5Cache.put(localKey, localAppInfoForUpdate.cutEocdMd5);
            }
            PerfLog.log("TMSelfUpdate_ApkUpdateSDKMessageHandler", packageName + " -- getCutEocdMd5 cost:" + (System.currentTimeMillis() - l2));
          }
          catch (Exception localException)
          {
            // the app is still checked without its md5
          }
          localArrayList.add(localAppInfoForUpdate);
        }
        catch (PackageManager.NameNotFoundException localNameNotFoundException)
        {
          localNameNotFoundException.printStackTrace();
          TMLog.e("TAG", "exception:", localNameNotFoundException);
        }
      }
      TMLog.i("TAG", "updatecost=" + (System.currentTimeMillis() - l1));
      if (localArrayList.size() > 0)
      {
        Message localMessage = getInstance().obtainMessage();
        localMessage.what = 6;
        localMessage.obj = localArrayList;
        localMessage.sendToTarget();
        TMLog.i("TAG", "send Message ApkUpdateMessageHandler.CheckUpdate");
      }
      else
      {
        Message localMessage = getInstance().obtainMessage();
        localMessage.what = 2;
        localMessage.sendToTarget();
        TMLog.i("TAG", "send Message ApkUpdateMessageHandler.CheckUpdateFailed");
      }
    }
    TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "exit");
  }
  
  /**
   * Copies the list under its lock so callbacks run without holding it, and a listener added
   * during a callback does not disturb the loop.
   */
  private ArrayList<ApkUpdateListener> snapshotListeners()
  {
    synchronized (this.listeners)
    {
      return new ArrayList<>(this.listeners);
    }
  }
  
  /**
   * A listener equal to one already held is not added again.
   */
  public void addListener(ApkUpdateListener paramApkUpdateListener)
  {
    TMLog.i("TAG", "enter");
    synchronized (this.listeners)
    {
      if (!this.listeners.contains(paramApkUpdateListener)) {
        this.listeners.add(paramApkUpdateListener);
      }
    }
    TMLog.i("TAG", "exit");
  }
  
  /**
   * Clears only the md5 cache; pending upload details and listeners are kept.
   */
  public void clearCache()
  {
    ConcurrentHashMap<String, String> localConcurrentHashMap = this.md5Cache;
    if (localConcurrentHashMap != null) {
      localConcurrentHashMap.clear();
    }
  }
  
  @Override
  public void handleMessage(Message paramMessage)
  {
    super.handleMessage(paramMessage);
    switch (paramMessage.what)
    {
    case 1: 
      TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "message type:1");
      PerfLog.log("TMSelfUpdate_ApkUpdateSDKMessageHandler", "CheckUpdateSucceed . cost time:" + (System.currentTimeMillis() - this.checkStartTime));
      // The message object is the result list, handed unchanged to every listener.
      for (ApkUpdateListener localListener : snapshotListeners()) {
        localListener.onCheckUpdateSucceed((ArrayList)paramMessage.obj);
      }
      return;
    case 2: 
      TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "message type:2");
      for (ApkUpdateListener localListener : snapshotListeners()) {
        // Every failure carries the same reason string.
        localListener.onCheckUpdateFailed("UNKOWN");
      }
      return;
    case 5: 
      TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "message type:5");
      long l = System.currentTimeMillis();
      PerfLog.log("TMSelfUpdate_ApkUpdateSDKMessageHandler", "get apk info start.. start time:" + l);
      getApkInfo((List)paramMessage.obj);
      PerfLog.log("TMSelfUpdate_ApkUpdateSDKMessageHandler", "get apk info end. cost:" + (System.currentTimeMillis() - l));
      return;
    case 6: 
      TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "message type:6");
      this.checkStartTime = System.currentTimeMillis();
      PerfLog.log("TMSelfUpdate_ApkUpdateSDKMessageHandler", "CheckUpdate start.. start time:" + this.checkStartTime);
      ArrayList localArrayList = (ArrayList)paramMessage.obj;
      // The list here is the AppInfoForUpdate list posted by getApkInfo.
      HttpRequestManager.getInstance().startRequest(new CheckUpdateHttpRequest(localArrayList));
      return;
    case 7: 
      TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "message type:7");
      // The message object is read as a list of AppUpdateInfo; code 8 is posted with no object
      // only when at least one apk is pending, which starts the first upload.
      if (getNeedUploadApk((ArrayList)paramMessage.obj) > 0)
      {
        Message localMessage = getInstance().obtainMessage();
        localMessage.what = 8;
        localMessage.obj = null;
        localMessage.sendToTarget();
        TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "send Message ApkUpdateMessageHandler.UploadApkDetail");
      }
      return;
    case 8: 
      TMLog.i("TMSelfUpdate_ApkUpdateSDKMessageHandler", "message type:8");
      // A null object starts an upload; otherwise the object lists package names whose details are
      // dropped from the pending map before the next upload, and nothing is sent once the map is
      // empty.
      if (paramMessage.obj == null)
      {
        uploadApk();
        return;
      }
      for (String str : (ArrayList<String>)paramMessage.obj) {
        getInstance().needUploadApks.remove(str);
      }
      if (!getInstance().needUploadApks.isEmpty()) {
        uploadApk();
      }
      return;
    default: 
      return;
    }
  }
}
