/*
 * Keeps one shared record of the hot-loaded SDK patch, a dex file in the app's private tmsdkpatch
 * directory that is loaded through its own class loader. getPatchInfo is the entry point: it sets
 * the Context that every path and preference helper needs, loads the local file once, drops a
 * patch flagged as failed or rolled back, and may start a network refresh. Loading checks the
 * file's MD5 against the stored server value, and isLoading stops two loads from overlapping.
 * Request counts, the last request day and the last success time live in TMSDKPrefer preferences,
 * while failed versions live in SettingsManager.
 */
package com.tencent.external.tmselfupdatesdk.patch;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.external.tmassistantbase.common.GlobalConfig;
import com.tencent.external.tmassistantbase.common.SettingsManager;
import com.tencent.external.tmassistantbase.jce.GetHotSdkUpdateResponse;
import com.tencent.external.tmassistantbase.network.NetworkUtil;
import com.tencent.external.tmassistantbase.util.FileHelper;
import com.tencent.external.tmassistantbase.util.GlobalUtil;
import com.tencent.external.tmassistantbase.util.LogUtil;
import com.tencent.external.tmselfupdatesdk.IDownloadStateListener;
import com.tencent.external.tmselfupdatesdk.util.Reflector;
import com.tencent.external.tmselfupdatesdk.util.ReportUtil;
import com.tencent.external.yybsdk.apkpatch.util.FileUtil;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class PatchManager
{
  /**
   * Caps network patch requests per calendar day: 3 in release builds and effectively unlimited in
   * debug.
   */
  private static final int dailyRequestLimit = GlobalConfig.DEBUG ? 100000 : 3;
  /**
   * Each thread gets its own formatter because SimpleDateFormat is not thread-safe; getToday's
   * string is compared only for same-day equality.
   */
  public static ThreadLocal<SimpleDateFormat> dateFormat = new DateStampFormatHolder();
  private static PatchManager instance;
  Context context;
  private UpdateCallback cb = new PatchUpdateCallback(this);
  IDownloadStateListener downloadListener = new PatchDownloadCallback(this);
  /**
   * Set under the manager's lock by loadPatchFromFile and cleared when a load ends, including by
   * PatchLoadTask on its worker thread.
   */
  volatile boolean isLoading = false;
  GetHotSdkUpdateResponse latestResponse;
  /**
   * The currently usable patch. A worker thread may write it after getPatchInfo has already
   * returned null.
   */
  PatchInfo patchInfo;
  private HotSdkUpdateRequester requester;
  private String defaultPatchUrl = "http://downloads.example/sdk/patch.zip";

  private PatchManager()
  {
  }

  public static synchronized PatchManager getInstance()
  {
    if (instance == null)
      instance = new PatchManager();
    return instance;
  }

  /**
   * Precondition for the rest of the class: context must be set here first, because
   * getPatchFilePath and the preference helpers dereference it.
   */
  public PatchInfo getPatchInfo(Context paramContext)
  {
    if (GlobalConfig.DEBUG)
      LogUtil.i("PatchManager", "PatchManager >> getPatchInfo called..");
    if (paramContext == null)
      return null;
    this.context = paramContext;
    GlobalUtil.getInstance().setContext(this.context);
    // The file is read only when nothing is held yet. On the main thread loadPatchFromFile returns
    // null at once, so this call yields null and a later call sees the patch that PatchLoadTask
    // published.
    if (isPatchFileExists() && this.patchInfo == null)
    {
      if (GlobalConfig.DEBUG)
        LogUtil.i("PatchManager", "更新包已存在，加载本地包. path:" + getPatchFilePath());
      this.patchInfo = loadPatchFromFile(paramContext);
    }
    PatchInfo localPatchInfo = this.patchInfo;
    // A patch flagged by markPatchException or by a rollback response is discarded, so callers get
    // null instead of reusing it.
    if (localPatchInfo == null || localPatchInfo.exceptionOccurred || this.patchInfo.rolledBack)
    {
      PatchInfo currentInfo = this.patchInfo;
      if (currentInfo == null)
      {
        if (GlobalConfig.DEBUG)
          LogUtil.i("PatchManager", "更新包信息为空，返回null.");
      }
      else if (currentInfo.exceptionOccurred)
      {
        if (GlobalConfig.DEBUG)
          LogUtil.i("PatchManager", "更新包信息不为空，但发生过异常，返回null.");
      }
      else if (GlobalConfig.DEBUG)
      {
        LogUtil.i("PatchManager", "更新包信息不为空，但已被回滚，返回null.");
      }
      this.patchInfo = null;
    }
    // The refresh runs on its own thread, so this method never waits on the network.
    if (shouldRequestPatch())
      new Thread(new PatchRefreshTask(this, paramContext)).start();
    if (GlobalConfig.DEBUG)
      LogUtil.i("PatchManager", "PatchManager >> getPatchInfo return " + this.patchInfo);
    PatchInfo versionInfo = this.patchInfo;
    PatchInfo buildInfo = this.patchInfo;
    // With no patch held, the log shows the fixed values 3050 and 78 in place of the patch's
    // version and build number.
    Log.i("PatchManager", "当前使用的SDK版本号【" + (versionInfo != null ? versionInfo.sdkVersionCode : 3050) + "】, BuildNo:" + (buildInfo != null ? (Object) Integer.valueOf(buildInfo.sdkBuildNo) : "78"));
    return this.patchInfo;
  }

  /**
   * Returns the loaded PatchInfo only when it loads synchronously off the main thread. It returns
   * null when a load is already running, when the MD5 does not match, when loading fails, and when
   * the load is handed to a background thread.
   */
  final PatchInfo loadPatchFromFile(Context paramContext)
  {
    if (GlobalConfig.DEBUG)
      LogUtil.i("PatchManager", "loadPatchFromFile..");
    // Checking and setting the flag under one lock means only one caller at a time gets past this
    // block.
    synchronized (this)
    {
      if (this.isLoading)
      {
        if (GlobalConfig.DEBUG)
          LogUtil.w("PatchManager", "更新包已在加载中.. 暂时返回null");
        return null;
      }
      this.isLoading = true;
    }
    PatchInfo localPatchInfo = new PatchInfo();
    localPatchInfo.filePath = getPatchFilePath();
    String localMd5 = FileHelper.getFileMd5(localPatchInfo.filePath);
    String serverMd5 = getString("key_patch_md5", "");
    if (GlobalConfig.DEBUG)
      LogUtil.i("PatchManager", "localMD5=" + localMd5 + "\nserverMd5=" + serverMd5);
    // On a mismatch the local file is deleted and isLoading is cleared, so a fresh download can
    // replace the file.
    if (!serverMd5.equalsIgnoreCase(localMd5))
    {
      if (GlobalConfig.DEBUG)
        LogUtil.w("PatchManager", "更新包MD5与服务器下发的MD5不匹配，删除本地包，返回空.");
      FileUtil.deleteFile(localPatchInfo.filePath);
      synchronized (this)
      {
        this.isLoading = false;
      }
      ReportUtil.report("loadPatchFailWrongMd5", true, new String[] { localMd5, serverMd5 });
      return null;
    }
    localPatchInfo.optimizedDir = paramContext.getDir("tmsdkpatch", 0).getAbsolutePath() + File.separator + "oat";
    // Off the main thread the dex is loaded right here; on the main thread the work is handed to
    // PatchLoadTask, which leaves isLoading true until it finishes.
    if (Looper.getMainLooper() != Looper.myLooper())
    {
      localPatchInfo.loaderInfo = loadPatch(paramContext, localPatchInfo);
      if (localPatchInfo.loaderInfo != null)
      {
        this.patchInfo = localPatchInfo;
        synchronized (this)
        {
          this.isLoading = false;
        }
        if (GlobalConfig.DEBUG)
          LogUtil.i("PatchManager", "loadPatchFromFile. succeed! mPatchInfo=" + this.patchInfo);
        return this.patchInfo;
      }
      synchronized (this)
      {
        this.isLoading = false;
      }
    }
    else
    {
      if (GlobalConfig.DEBUG)
        LogUtil.i("PatchManager", "current is main thread. load patch in a new thread..");
      new Thread(new PatchLoadTask(this, localPatchInfo, paramContext)).start();
    }
    return null;
  }

  final void refreshPatchFromNetwork(Context paramContext)
  {
    if (GlobalConfig.DEBUG)
      LogUtil.i("PatchManager", "refreshPatchFromNetwork. 拉取更新包信息..");
    // The counter restarts at 1 on a new day. On the same day it increments, for example from 2 to
    // 3, which shouldRequestPatch then weighs against dailyRequestLimit.
    if (!getString("key_last_request_patch_day", "").equals(getToday()))
    {
      saveString("key_last_request_patch_day", getToday());
      saveInt("key_today_request_patch_times", 1);
    }
    else
    {
      saveInt("key_today_request_patch_times", 1 + getInt("key_today_request_patch_times", 0));
    }
    // The requester is created lazily and kept, so later refreshes reuse it and its callback.
    if (this.requester == null)
    {
      this.requester = new HotSdkUpdateRequester();
      this.requester.setCallback(this.cb);
    }
    this.requester.sendUpdateRequest(this.patchInfo);
  }

  private boolean isPatchFileExists()
  {
    return new File(getPatchFilePath()).exists();
  }

  public String getPatchFilePath()
  {
    return this.context.getDir("tmsdkpatch", 0).getAbsolutePath() + File.separator + "patch.dex";
  }

  public String getPatchDir()
  {
    return this.context.getDir("tmsdkpatch", 0).getAbsolutePath();
  }

  /**
   * Returns false with no network. On a new day it always allows a request. On the same day it
   * refuses within 600000 ms (ten minutes) of the last success, or once the count reaches the
   * limit. For example, in release builds the fourth request of a day is refused.
   */
  private boolean shouldRequestPatch()
  {
    if (!NetworkUtil.isNetworkAvailable())
    {
      if (GlobalConfig.DEBUG)
        LogUtil.w("PatchManager", "不满足拉取更新条件，没有网络.");
      return false;
    }
    if (getString("key_last_request_patch_day", "").equals(getToday()))
    {
      int i = getInt("key_today_request_patch_times", 0);
      long l = getLong("key_last_request_patch_success_time", 0L);
      if (System.currentTimeMillis() - l <= 600000L)
      {
        if (GlobalConfig.DEBUG)
          LogUtil.w("PatchManager", "不满足拉取更新条件，距离上一次拉取成功间隔不到：10分钟. 当前时间间隔：" + (System.currentTimeMillis() - l) / 1000L / 60L + "分钟");
        return false;
      }
      if (i >= dailyRequestLimit)
      {
        if (GlobalConfig.DEBUG)
          LogUtil.w("PatchManager", "不满足拉取更新条件，当天已拉取次数：" + i + ". 当天最大可拉取次数：" + dailyRequestLimit);
        return false;
      }
    }
    return true;
  }

  void saveString(String paramString1, String paramString2)
  {
    SharedPreferences.Editor localEditor = this.context.getSharedPreferences("TMSDKPrefer", 0).edit();
    localEditor.putString(paramString1, paramString2);
    localEditor.commit();
  }

  private String getString(String paramString1, String paramString2)
  {
    return this.context.getSharedPreferences("TMSDKPrefer", 0).getString(paramString1, paramString2);
  }

  private void saveInt(String paramString, int paramInt)
  {
    SharedPreferences.Editor localEditor = this.context.getSharedPreferences("TMSDKPrefer", 0).edit();
    localEditor.putInt(paramString, paramInt);
    localEditor.commit();
  }

  private int getInt(String paramString, int paramInt)
  {
    return this.context.getSharedPreferences("TMSDKPrefer", 0).getInt(paramString, paramInt);
  }

  void saveLong(String paramString, long paramLong)
  {
    SharedPreferences.Editor localEditor = this.context.getSharedPreferences("TMSDKPrefer", 0).edit();
    localEditor.putLong(paramString, paramLong);
    localEditor.commit();
  }

  private long getLong(String paramString, long paramLong)
  {
    return this.context.getSharedPreferences("TMSDKPrefer", 0).getLong(paramString, paramLong);
  }

  public static String getToday()
  {
    return dateFormat.get().format(new Date());
  }

  /**
   * Returns a PatchLoaderInfo holding the class loader and the entry class, and fills the SDK name
   * and version fields of paramPatchInfo by reflection. Returns null on any Throwable.
   */
  PatchLoaderInfo loadPatch(Context paramContext, PatchInfo paramPatchInfo)
  {
    long l1 = System.currentTimeMillis();
    if (GlobalConfig.DEBUG)
      LogUtil.i("PatchManager", "loadPatch start.. context=" + paramContext + ". patchInfo=" + paramPatchInfo);
    ClassLoader localClassLoader = paramContext.getApplicationContext().getClassLoader();
    try
    {
      File localFile = new File(paramPatchInfo.optimizedDir);
      if ((!localFile.exists()) || (!localFile.isDirectory()))
        localFile.mkdirs();
      PatchLoaderInfo localPatchLoaderInfo = new PatchLoaderInfo();
      // The parent is the application loader's parent, so classes are resolved from the patch dex
      // rather than from the host app's own classes.
      localPatchLoaderInfo.classLoader = new DexClassLoader(paramPatchInfo.filePath, paramPatchInfo.optimizedDir, paramPatchInfo.libraryPath, localClassLoader.getParent());
      localPatchLoaderInfo.entryClass = localPatchLoaderInfo.classLoader.loadClass("com.tencent.external.tmselfupdatesdk.entry.TMAssistantSDKImpl");
      if (GlobalConfig.DEBUG)
        LogUtil.i("PatchManager", "patchLoaderInfo.entryClass=" + localPatchLoaderInfo.entryClass);
      if (GlobalConfig.DEBUG)
        LogUtil.i("PatchManager", "patchLoaderInfo.entryClass.getInstance=" + Reflector.on(localPatchLoaderInfo.entryClass).call("get").get());
      // Each getter is called on the instance returned by the entry class's static get() method.
      paramPatchInfo.sdkName = ((String)Reflector.on(localPatchLoaderInfo.entryClass).call("get").call("getSDKName").get());
      paramPatchInfo.sdkVersionName = ((String)Reflector.on(localPatchLoaderInfo.entryClass).call("get").call("getSDKVersionName").get());
      paramPatchInfo.sdkVersionCode = ((Integer)Reflector.on(localPatchLoaderInfo.entryClass).call("get").call("getSDKVersionCode").get()).intValue();
      paramPatchInfo.sdkBuildNo = ((Integer)Reflector.on(localPatchLoaderInfo.entryClass).call("get").call("getSDKBuildNo").get()).intValue();
      long l2 = System.currentTimeMillis();
      Log.e("PatchManager", "load success.. context=" + paramContext + ". cost time:" + (l2 - l1) + "ms. info=" + paramPatchInfo);
      ReportUtil.report("loadPatchSuccess", true, new String[] { buildVersionKey(paramPatchInfo.sdkVersionCode, paramPatchInfo.sdkBuildNo) });
      return localPatchLoaderInfo;
    }
    catch (Throwable localThrowable)
    {
      Log.e("PatchManager", "load exception.. context=" + paramContext + ". info=" + paramPatchInfo);
      // A patch that fails to load is deleted, so the next start does not retry the same file.
      FileUtil.deleteFile(paramPatchInfo.filePath);
      ReportUtil.report("loadPatchException", true, new String[] { buildVersionKey(paramPatchInfo.sdkVersionCode, paramPatchInfo.sdkBuildNo) });
      localThrowable.printStackTrace();
    }
    return null;
  }

  /**
   * Flags the patch so getPatchInfo drops it, records its version so the callback never downloads
   * it again, and deletes its file.
   */
  public void markPatchException(PatchInfo paramPatchInfo)
  {
    paramPatchInfo.exceptionOccurred = true;
    recordExceptionVersion(paramPatchInfo.sdkVersionCode, paramPatchInfo.sdkBuildNo);
    FileUtil.deleteFile(paramPatchInfo.filePath);
  }

  public void reportPatchLoaded(PatchInfo paramPatchInfo, String paramString)
  {
    String str = getToday();
    // Starts a DailyUsageReporter only when the value stored under this version key is not today's
    // date.
    if (!str.equals(SettingsManager.getInstance().getString(buildVersionKey(paramPatchInfo.sdkVersionCode, paramPatchInfo.sdkBuildNo), "")))
      new Thread(new DailyUsageReporter(this, str, paramPatchInfo, paramString)).start();
  }

  final List<String> getExceptionSdkVersions()
  {
    // The stored list is split on a literal "|", escaped because split takes a regular expression.
    return Arrays.asList(SettingsManager.getInstance().getString("key_exception_hot_sdk_versions", "").split("\\|"));
  }

  /**
   * Appends the version key with a "|" separator and reports it. A key already in the list is
   * neither stored nor reported again.
   */
  private void recordExceptionVersion(int paramInt1, int paramInt2)
  {
    List<String> localList = getExceptionSdkVersions();
    String str = buildVersionKey(paramInt1, paramInt2);
    if (!localList.contains(str))
    {
      String str2 = SettingsManager.getInstance().getString("key_exception_hot_sdk_versions", "");
      if (!TextUtils.isEmpty(str2))
        SettingsManager.getInstance().putString("key_exception_hot_sdk_versions", str2 + "|" + str);
      else
        SettingsManager.getInstance().putString("key_exception_hot_sdk_versions", str);
      ReportUtil.report("runPatchException", true, str);
    }
  }

  /**
   * For example, version 3100 with build 5 gives "3100-5", the key used in the exception list and
   * in reports.
   */
  String buildVersionKey(int paramInt1, int paramInt2)
  {
    return "" + paramInt1 + "-" + paramInt2;
  }
}
