/*
 * Drives the host app's update through the Yyb downloader. It is a process-wide singleton, and
 * init stores the context and registers a package listener and a download callback with a
 * reflectively obtained Yyb client. After that, startUpdate2 either opens the app detail page in
 * Yyb when it is installed, or queues a Yyb download and a pre-download. The public start and
 * check methods post runnables to one handler thread, so that work runs one task at a time off the
 * caller's thread. Listeners are weak references in a lock-guarded list, and each notify method
 * copies the list and calls only those implementing the matching interface.
 */
package com.tencent.external.tmselfupdatesdk.apkupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.external.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.external.tmassistantbase.client.api.download.SdkDownloadClient;
import com.tencent.external.tmassistantbase.client.api.download.YybDownloadClient;
import com.tencent.external.tmassistantbase.common.PackageActionListener;
import com.tencent.external.tmassistantbase.common.PackageInstallReceiver;
import com.tencent.external.tmassistantbase.stat.report.event.StatReporter;
import com.tencent.external.tmassistantbase.util.ApkUtil;
import com.tencent.external.tmassistantbase.util.GlobalUtil;
import com.tencent.external.tmassistantbase.util.HandlerThreadUtil;
import com.tencent.external.tmassistantbase.util.LogUtil;
import com.tencent.external.tmassistantbase.util.TMLog;
import com.tencent.external.tmdownloader.yybdownload.ITMAssistantCallBackListener;
import com.tencent.external.tmdownloader.yybdownload.TMAssistantCallYYBParamStruct;
import com.tencent.external.tmselfupdatesdk.IDownloadStateListener;
import com.tencent.external.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.external.tmselfupdatesdk.TMSelfUpdateReportUtil;
import com.tencent.external.tmselfupdatesdk.YYBDownloadListener;
import com.tencent.external.tmselfupdatesdk.util.EventReporter;
import com.tencent.external.tmselfupdatesdk.util.ReflectException;
import com.tencent.external.tmselfupdatesdk.util.ReflectUtil;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;


public class SelfUpdateManager {
    /**
     * Created on the first getInstance call.
     */
    private static SelfUpdateManager instance;
    private SdkDownloadClient sdkDownloader;
    private SdkDownloadClient patchClient;
    private Context context;

    /**
     * Built by init from gfParam. Together with the client name, it is the key for querying the
     * Yyb download task, and it is the URL handed to onCheckDownloadYYBState. It stays empty until
     * init runs.
     */
    String yybDownloadUrl = "";
    /**
     * Copied into every non-null param that reaches startYybAppDetail, so setCutEocdMd5 must be
     * called before that point to take effect.
     */
    protected String cutEocdMd5 = "";
    protected String gfParam = "";
    private String channelId = "";
    protected String via = "";

    boolean enabled = true;
    /**
     * startUpdate2 sets this to true on the not-installed path, and startYybAppDetail clears it
     * whenever it opens the detail page. needJumpToYyb answers false while it is false.
     */
    boolean fromStartUpdate = false;
    /**
     * Both listeners keep a back-reference to this manager. init registers both, and release
     * unregisters only the client callback.
     */
    private PackageActionListener packageListener = new PackageAddedListener(this);
    private ITMAssistantCallBackListener callbackListener = new YybDownloadTaskCallback(this);
    private TaskHolder taskHolder = null;
    private BroadcastReceiver receiver = null;
    private boolean started = false;
    /**
     * InstallSuccessReporter reads this flag, and while it is false a Yyb install success is also
     * reported as NormalInstallSuccess. installDownloadedYyb clears it just before starting the
     * install.
     */
    boolean normalInstallPending = false;

    private long lastDownloadTime = 0;
    private long lastCheckTime = 0;
    private IDownloadStateListener stateListener = new YybDownloadStateListener(this);
    /**
     * Every WeakReference in listenerRefs is registered with this queue. Once its listener is
     * collected, the reference shows up here and addListener drops it from the list.
     */
    private ReferenceQueue<Object> referenceQueue = new ReferenceQueue();
    /**
     * Guarded by its own monitor. The notify methods iterate a copy from snapshotListeners, never
     * the list itself.
     */
    ArrayList<WeakReference<Object>> listenerRefs = new ArrayList();
    /**
     * Bound to the shared handler thread's looper, so posted runnables run serially there and not
     * on the thread that posted them.
     */
    private Handler handler;

    /**
     * Synchronized so that concurrent first calls cannot build two managers.
     */
    public static synchronized SelfUpdateManager getInstance() {
        if (instance == null) {
            instance = new SelfUpdateManager();
        }

        return instance;
    }

    protected SelfUpdateManager() {
        this.handler = new Handler(HandlerThreadUtil.getHandlerThread().getLooper());
    }

    /**
     * 初始化
     */
    public int init(Context context, String via, String channelId, String gfParam) {
        // startUpdate2 throws IllegalStateException while context is still null, so init must run
        // first.
        this.context = context;
        this.via = via;
        this.gfParam = gfParam;
        // Rebuilt on each init, so a later init with a different gfParam changes the key used for
        // later task queries.
        this.yybDownloadUrl = "https://www.myapp.com/downcenter/a/50801?g_f=" + this.gfParam;
        int result = 0;
        this.channelId = channelId;
        PackageInstallReceiver.getInstance().addListener(this.packageListener);
        PackageInstallReceiver.getInstance().register(context);

        // The Yyb client is looked up reflectively on every use and not cached. When the lookup
        // yields null, init skips the client setup and returns 0.
        YybDownloadClient client = (YybDownloadClient) ReflectUtil.on("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").call("get").get();
        if (null != client) {
            // The client's init result becomes init's return value.
            result = client.initTMAssistantCallYYBApiV1(context);
            client.registerListener(callbackListener);
        }

        return result;
    }

    public void setCutEocdMd5(String cutEocdMd5) {
        this.cutEocdMd5 = cutEocdMd5;
    }

    /**
     * 释放
     */
    public void release() {
        // Takes the same lock as addListener, so an add cannot interleave with the clear.
        synchronized (listenerRefs) {
            listenerRefs.clear();
        }

        YybDownloadClient client = (YybDownloadClient) ReflectUtil.on("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").call("get").get();
        if (null != client) {
            // Unregisters the callback added in init before calling the client's destroy method.
            client.unregisterListener(callbackListener);
            client.destroyQQDownloaderOpenSDK();
        }
    }

    /**
     * 开始预下载应用宝
     */
    public void startPreDownload(final boolean wifiOnly) {
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "startPreDownloadYYB enter");
        // Returns at once; StartDownloadRunnable does the work later on the handler thread and
        // receives wifiOnly unchanged.
        handler.post(new StartDownloadRunnable(this,wifiOnly));
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "startPreDownloadYYB exit");
    }

    /**
     * 开始更新流程
     */
    public void startUpdateFlow() {
        TMSelfUpdateReportUtil.reportData(24, String.valueOf(108));
        // Only queues PauseDownloadRunnable; nothing else changes on the calling thread.
        handler.post(new PauseDownloadRunnable(this));
    }

    public void startYybInstallIfDownloaded() {
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "startYYBInstallIfDownloaded enter");
        handler.post(new CompleteDownloadRunnable(this));
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "startYYBInstallIfDownloaded exit");
    }

    /**
     * 应用宝已安装时跳转详情页，否则下载应用宝
     */
    public int startUpdate2() {
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
        // Guards against use before init, because buildYybParam reads the context for the package
        // name.
        if (this.context == null) {
            TMLog.e("TMSelfUpdate_SaveUpdateManager", "exception: you must input an application context!");
            throw new IllegalStateException("you must input an application or activity context!");
        }

        TMAssistantCallYYBParamStruct param = this.buildYybParam();

        // 0 means installed; any other value takes the not-installed branch.
        int yybExist = this.checkYybInstalled();
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "checkYYBInstalled flag:" + yybExist);


        // Installed path: jumpOrDownloadYyb copies via and calls startYybAppDetail with 0, which
        // opens the detail page and clears fromStartUpdate.
        if (yybExist == 0) {
            StatReporter.getInstance().report("b_self_update_sdk_jump_yyb_update", new String[]{"0"});
            this.jumpOrDownloadYyb(param, yybExist);
        } else {
            // Not-installed path: startYybAppDetail queues a Yyb download task, then
            // fromStartUpdate is set so a later needJumpToYyb can return true, and a pre-download
            // is posted with true. param.via stays unset here, because only jumpOrDownloadYyb
            // copies it.
            StatReporter.getInstance().report("b_self_update_sdk_jump_yyb_update", new String[]{"1"});
            this.reportYybUninstalled();
            TMLog.i("TMSelfUpdate_SaveUpdateManager", "yyb  uninstall! param: (param.SNGAppId = " + param.SNGAppId + "; param.taskPackageName = " + param.taskPackageName + "; param.channelId = " + param.channelId + "; param.via = " + param.via + ")");
            this.startYybAppDetail(context, param, yybExist);
            this.fromStartUpdate = true;
            StatReporter.getInstance().report("b_self_update_sdk_yyb_download_start", new String[]{"0", "true"});
            getInstance().startPreDownload(true);

            TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
        }

        // Returns 0 on both paths; outcomes surface through the stat reports and the listener
        // callbacks instead.
        return 0;
    }

    private TMAssistantCallYYBParamStruct buildYybParam() {
        TMAssistantCallYYBParamStruct param = new TMAssistantCallYYBParamStruct();

        // Fixed app id string. taskPackageName is the host's own package, read from the stored
        // context.
        param.SNGAppId = "1234";
        param.taskPackageName = this.context.getPackageName();
        param.channelId = this.channelId;
        return param;
    }

    /**
     * returnValue is never reassigned, so this always returns 0. Its only work beyond logging and
     * the report is copying via before delegating.
     */
    private int jumpOrDownloadYyb(TMAssistantCallYYBParamStruct param, int yybExist) {
        int returnValue = 0;


        TMSelfUpdateReportUtil.reportStatusWithId(3, 202, 0);
        param.via = this.via;
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "param: (param.SNGAppId = " + param.SNGAppId + "; param.taskPackageName = " + param.taskPackageName + "; param.channelId = " + param.channelId + "; param.via = " + param.via + ")");
        this.startYybAppDetail(this.context, param, yybExist);
        TMLog.i("TMSelfUpdate_SaveUpdateManager", (new StringBuilder()).append("returnValue: ").append(returnValue).toString());
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
        return returnValue;
    }

    /**
     * 应用宝已安装时跳转应用宝详情页，否则添加下载任务
     */
    public void startYybAppDetail(Context context, TMAssistantCallYYBParamStruct param, int yybExist) {
        // Uses the yybExist the caller passed instead of checking again: 0 opens the detail page,
        // and any other value queues a download task.
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "checkQQDownloaderInstalledV1: " + yybExist);
        if (param != null) {
            TMLog.i("TMSelfUpdate_SaveUpdateManager", "param: (param.SNGAppId = " + param.SNGAppId + "; param.taskPackageName = " + param.taskPackageName + "; param.channelId = " + param.channelId + "; param.via = " + param.via + ")");
            // cutEocdMd5 is applied only to a non-null param, but a null param is still handed on
            // to the client.
            param.cutEocdMd5 = this.cutEocdMd5;
        }

        YybDownloadClient client = (YybDownloadClient) ReflectUtil.on("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").call("get").get();
        if (yybExist == 0) {
            if (param != null) {
                TMLog.i("TMSelfUpdate_SaveUpdateManager", "param: (param.SNGAppId = " + param.SNGAppId + "; param.taskPackageName = " + param.taskPackageName + "; param.channelId = " + param.channelId + "; param.via = " + param.via + "),startToAppDetail");
            }

            if (null != client) {
                client.startToAppDetailV1(context, param, true, true);
            }

            // Cleared on the installed branch even when the client lookup gave null and nothing
            // was opened.
            this.fromStartUpdate = false;
        } else if (null != client) {
            client.addDownloadTaskFromAppDetailV1(param, true, true);
        }
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
    }

    /**
     * 判断应用宝是否安装，返回 0 表示已安装
     */
    public int checkYybInstalled() {
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
        YybDownloadClient clientV1 = (YybDownloadClient) ReflectUtil.on("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").call("get").get();
        // Passes the client's code through unchanged; 0 means installed.
        int yybExist = clientV1.checkQQDownloaderInstalledV1();
        if (yybExist == 0) {
            TMLog.i("TMSelfUpdate_SaveUpdateManager", "yybExist: UpdateLogConst.YYB_INSTALLED");
        } else {
            TMLog.i("TMSelfUpdate_SaveUpdateManager", "yybExist: UpdateLogConst.YYB_NOT_INSTALL");
        }

        TMLog.i("TMSelfUpdate_SaveUpdateManager", "returnValue: " + yybExist);
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
        return yybExist;

    }

    public boolean addListener(Object listener) {
        // A null listener is rejected with false; every other call returns true.
        if (listener == null) {
            return false;
        }

        synchronized (this.listenerRefs) {
            // 清理已被回收的监听器引用
            Reference<?> ref;
            // Draining collected references first keeps the list from growing with dead entries.
            while ((ref = this.referenceQueue.poll()) != null) {
                this.listenerRefs.remove(ref);
            }

            // Identity comparison: adding the same object twice keeps a single entry and still
            // returns true, while an equal but distinct object gets its own entry.
            for (WeakReference<Object> reference : this.listenerRefs) {
                if (reference.get() == listener) {
                    return true;
                }
            }

            // Registering with referenceQueue lets a later addListener find and drop this entry
            // after the listener is collected.
            WeakReference reference = new WeakReference<>(listener, this.referenceQueue);
            this.listenerRefs.add(reference);
            return true;
        }
    }

    public void clearListeners() {
        synchronized (this.listenerRefs) {
            this.listenerRefs.clear();
        }
    }

    ArrayList<WeakReference<Object>> snapshotListeners() {
        synchronized (this.listenerRefs) {
            // Copying under the lock lets callers iterate without holding it. A listener that adds
            // or clears listeners during a callback therefore cannot disturb the loop in progress.
            return new ArrayList<>(this.listenerRefs);
        }
    }

    final void installDownloadedYyb() {
        // Installs the saved Yyb APK only when the task record exists, its save path is non-empty
        // and the APK's package name is the downloader package. In any other case it does nothing.
        TMAssistantDownloadTaskInfo yybTaskInfo = null;

        // A null result from getSdkDownloader throws inside this try and is caught, leaving
        // yybTaskInfo null.
        try {
            yybTaskInfo = this.getSdkDownloader().getDownloadTaskStateInternal("selfUpdateSDK_client_yybupdate", this.yybDownloadUrl);
        } catch (Exception ex) {
            ex.printStackTrace();
        }


        if (yybTaskInfo != null) {
            String yybpath = yybTaskInfo.mSavePath;

            TMLog.i("TMSelfUpdate_SaveUpdateManager", "yyb apk has yet exists：url:" + this.yybDownloadUrl + ";  yybpath:" + yybpath);
            if (!TextUtils.isEmpty(yybpath)) {
                String packageName = ApkUtil.getApkPackageName(context, yybpath);
                // Checks the package inside the file itself, so an APK with a different package
                // saved at that path is not installed.
                if ("com.tencent.android.qqdownloader".equals(packageName)) {
                    TMSelfUpdateReportUtil.reportData(9, new String[]{String.valueOf(109), "com.tencent.android.qqdownloader"});
                    EventReporter.report("AllInstallStart", true, new String[]{String.valueOf(Build.VERSION.SDK_INT), Build.MANUFACTURER});
                    // Cleared before the install starts, so the delayed InstallSuccessReporter
                    // reports NormalInstallSuccess as well as AllInstallSuccess.
                    this.normalInstallPending = false;
                    EventReporter.report("NormalInstallStart", true, new String[]{String.valueOf(Build.VERSION.SDK_INT), Build.MANUFACTURER});
                    ApkUtil.installApk(context, yybpath);
                }

                TMLog.i("TMSelfUpdate_SaveUpdateManager", "isFromStartUpdate;startUpdate():" + this.fromStartUpdate);
            }
        }
    }

    public boolean needJumpToYyb() {
        LogUtil.log("TMSelfUpdate_SaveUpdateManager", "needJumpToYYB enter.. isFromStartUpdate：" + this.fromStartUpdate);
        // Unless startUpdate2 took the not-installed path first, the answer is false without
        // touching the client.
        if (!this.fromStartUpdate) {
            return false;
        } else {
            boolean isDuanCengActionExist = false;
            // Any Throwable from the lookup or the query leaves the answer false.
            try {
                YybDownloadClient client = (YybDownloadClient) ReflectUtil.on("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").call("get").get();
                // Asks about the package of GlobalUtil's context, not the context stored by init.
                isDuanCengActionExist = client.isDuanCengActionExist(GlobalUtil.getInstance().getContext().getPackageName());
                LogUtil.log("TMSelfUpdate_SaveUpdateManager", "判断是否需要跳转应用宝。 是否省流量更新：" + this.fromStartUpdate + ". 是否存在断层指令：" + isDuanCengActionExist);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return isDuanCengActionExist;
        }
    }

    final SdkDownloadClient getSdkDownloader() {
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
        // Fetched once. A ReflectException leaves the field null, and the method then returns
        // null.
        if (this.sdkDownloader == null) {
            try {
                this.sdkDownloader = (SdkDownloadClient) ReflectUtil.on("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload").call("get").get();
            } catch (ReflectException ex) {
                Log.e("TMAssistantSDK", "使用应用宝下载模块未加载，请使用包含此模块的SDK！CommonUpdateManager init..");
            }
        }

        // Runs on every call, not just the first, so each caller initializes the client name again
        // and registers stateListener again.
        if (this.sdkDownloader != null) {
            this.sdkDownloader.initDownloaderInternal(GlobalUtil.getInstance().getContext(), "selfUpdateSDK_client_yybupdate");
            this.sdkDownloader.registerDownloadStateListenerInternal("selfUpdateSDK_client_yybupdate", this.stateListener);
        }

        TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
        return this.sdkDownloader;
    }

    public void checkYybDownloaded() {
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "checkYYBDownloaded enter");
        // The result comes back later through QueryDownloadStateRunnable, not as a return value.
        handler.post(new QueryDownloadStateRunnable(this));
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "checkYYBDownloaded exit");
    }

    void notifyDownloadTaskState(TMAssistantDownloadTaskInfo downloadInfo) {
        WeakReference ref;
        Iterator iterator = this.snapshotListeners().iterator();
        // With a null downloadInfo, every live listener receives -1 for the state, received length
        // and total length.
        int state = -1;

        long downloadLength = -1L;
        long totalLength = -1L;

        while (iterator.hasNext()) {
            ref = (WeakReference) iterator.next();
            Object listener = ref.get();
            // Collected listeners are logged and skipped here; addListener removes their entries
            // later.
            if (listener == null) {
                TMLog.i("TMSelfUpdate_SaveUpdateManager", "listener == null");
            } else {
                if (downloadInfo != null) {
                    state = downloadInfo.mState;
                    downloadLength = downloadInfo.mReceiveDataLen;
                    totalLength = downloadInfo.mTotalDataLen;
                }

                // Only YYBDownloadListener implementations are called. The URL passed is always
                // yybDownloadUrl, not one read from downloadInfo.
                if (listener instanceof YYBDownloadListener) {
                    ((YYBDownloadListener) listener).onCheckDownloadYYBState(this.yybDownloadUrl, state, downloadLength, totalLength);
                }
            }
        }

    }

    void notifyDownloadYybStateChanged(String downloadUrl, int state, int errorCode, String errorMessage) {
        // Forwards each Yyb download state change unchanged to every live YYBDownloadListener,
        // iterating a snapshot taken without holding the lock during callbacks.
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "state: " + state + "; errorCode: " + errorCode + "; errorMsg: " + errorMessage);
        Iterator iterator = this.snapshotListeners().iterator();

        WeakReference ref;
        while (iterator.hasNext()) {
            ref = (WeakReference) iterator.next();
            Object listener = ref.get();
            if (listener == null) {
                TMLog.i("TMSelfUpdate_SaveUpdateManager", "listener == null");
            } else {
                if (listener instanceof YYBDownloadListener) {
                    ((YYBDownloadListener) listener).onDownloadYYBStateChanged(downloadUrl, state, errorCode, errorMessage);
                }
            }
        }

        TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
    }

    void notifyAppStateChanged(int state, int errorCode, String errorMessage) {
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "enter");
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "onAppStateChanged state: " + state + "; errorCode: " + errorCode + "; errorMsg: " + errorMessage);
        Iterator iterator = this.snapshotListeners().iterator();

        while (iterator.hasNext()) {
            WeakReference ref = (WeakReference) iterator.next();
            Object listener = ref.get();
            if (listener == null) {
                TMLog.i("TMSelfUpdate_SaveUpdateManager", "listener == null");
            } else {
                // Only ITMSelfUpdateListener implementations receive app state changes; other
                // registered objects are ignored.
                if (listener instanceof ITMSelfUpdateListener) {
                    ((ITMSelfUpdateListener) listener).onDownloadAppStateChanged(state, errorCode, errorMessage);
                }
            }
        }

        TMLog.i("TMSelfUpdate_SaveUpdateManager", "exit");
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "test0629 state = " + state + ", 100:success, 102:failture");
        // Reporting runs once after the listener loop, even when no listener is registered.
        this.reportUpdateState(state, errorCode);
    }

    private void reportUpdateState(int state, int errorCode) {
        // -1 marks a state with no report; only states 4, 5, 6, 100 and 102 assign a status.
        int reportStatus = -1;
        int reportId = -1;

        int ec = -1;
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "<reportUpdateState>,state = " + state + ",errorCode = " + errorCode);

        // Example: state 5 with Yyb installed gives status 6, id 402 and the caller's error code.
        // State 100 gives status 4, id 301 and error 0, whatever errorCode was passed.
        switch (state) {
            case 4:
                // Queries the client again at report time, so the id reflects the current install
                // state: 302 when installed, 303 otherwise.
                boolean installSuccess = this.isYybInstalled();
                if (installSuccess) {
                    reportStatus = 4;
                    reportId = 302;
                    ec = errorCode;
                } else {
                    reportStatus = 4;
                    reportId = 303;
                    ec = errorCode;
                }
                break;
            case 5:
            case 6:
                boolean installFail = this.isYybInstalled();
                ec = errorCode;
                // installFail holds the installed check, so true selects 402 and false selects
                // 403.
                reportId = installFail ? 402 : 403;
                reportStatus = 6;
                break;
            case 100:
                ec = 0;
                reportId = 301;
                reportStatus = 4;
                break;
            case 102:
                reportId = 401;
                ec = errorCode;
                reportStatus = 6;
        }

        // Any other state is logged and dropped without a report.
        if (-1 == reportStatus) {
            TMLog.i("TMSelfUpdate_SaveUpdateManager", "<reportUpdateState>,state = " + state + " is not report state,return");
        } else {
            TMSelfUpdateReportUtil.reportStatusWithId(reportStatus, reportId, ec);
        }
    }

    private boolean isYybInstalled() {
        YybDownloadClient clientV1 = (YybDownloadClient) ReflectUtil.on("com.tencent.external.tmdownloader.yybdownload.TMYYBDownload").call("get").get();
        // True only when the client reports 0.
        return clientV1.checkQQDownloaderInstalledV1() == 0;
    }

    private void reportYybUninstalled() {
        TMSelfUpdateReportUtil.reportStatusWithId(3, 203, 0);
    }

    public SdkDownloadClient getPatchClient(IDownloadStateListener downloadStateListener) {
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "getPatchClient enter");
        // Kept apart from sdkDownloader and initialized under its own client name, so patch task
        // state stays separate from the Yyb task.
        if (this.patchClient == null) {
            try {
                this.patchClient = (SdkDownloadClient) ReflectUtil.on("com.tencent.external.tmdownloader.sdkdownload.TMSDKDownload").call("get").get();
            } catch (ReflectException ex) {
                Log.e("TMAssistantSDK", "使用应用宝下载模块未加载，请使用包含此模块的SDK！CommonUpdateManager init..");
            }
        }

        if (this.patchClient != null) {
            this.patchClient.initDownloaderInternal(GlobalUtil.getInstance().getContext(), "patch_download_client");
            // The caller's listener is registered on every call, which is why downloadNormalFile
            // passes its listener each time.
            this.patchClient.registerDownloadStateListenerInternal("patch_download_client", downloadStateListener);
        }

        TMLog.i("TMSelfUpdate_SaveUpdateManager", "getPatchClient. client name:" + "patch_download_client");
        TMLog.i("TMSelfUpdate_SaveUpdateManager", "getPatchClient exit");
        return this.patchClient;
    }

    public int downloadNormalFile(String patchUrl, String patchName, IDownloadStateListener downloadStateListener) {
        try {
            LogUtil.log("TMSelfUpdate_SaveUpdateManager", "downloadNormalFile. url=" + patchUrl + ". filename=" + patchName);
            // Returns the client's start result. A null patch client or any thrown error yields
            // -111 instead.
            return this.getPatchClient(downloadStateListener).startDownloadTaskInternal("patch_download_client", patchUrl, "resource/tm.android.unknown", patchName, new Bundle());
        } catch (Throwable e) {
            e.printStackTrace();
            return -111;
        }
    }
}
