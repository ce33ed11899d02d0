/*
 * Keeps one process-wide manager that takes patch tasks, runs them on a pool of three threads and
 * relays their progress and state to the caller's listener. startPatch keys each task by its patch
 * path: futureMap holds the task submitted to the pool, and taskMap holds a task waiting for a
 * cancelled task of the same path to stop. Pool work calls back into this object as its
 * PatchCallback, and onPatchState clears the path's futureMap entry and starts any waiting task.
 * init has to run before startPatch, since it builds the TaskDao handed to each PatchTask2, and a
 * listener should be set first because the rejection path reports to it directly.
 */
package com.tencent.external.yybsdk.apkpatch;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.external.yybsdk.apkpatch.log.Logger;
import com.tencent.external.yybsdk.apkpatch.task.TaskDao;
import com.tencent.external.yybsdk.apkpatch.patch.PatchInfo;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

public class ApkPatchManager implements PatchCallback {

    private static final String TAG = "s";
    private static ApkPatchManager instance = null;
    /** 全局的context */
    private Context context;
    /** 等待启动的任务列表，key为补丁包路径 */
    private final ConcurrentHashMap<String, ApkPatchTask> taskMap = new ConcurrentHashMap<>();
    /** 已提交的任务列表，key为补丁包路径 */
    private final ConcurrentHashMap<String, PatchTask> futureMap = new ConcurrentHashMap<>();
    /** 线程池 */
    private ApkPatchThreadPool executor;
    /** 对应本SDK的调用方 */
    private PatchCallback listener;
    private TaskDao taskDao;
    private AppVersion recordStore;

    private ApkPatchManager() {
        // Core and maximum size are both 3 and the queue is given no capacity, so at most three
        // patches run at once and later ones wait in the queue rather than being rejected.
        this.executor = new ApkPatchThreadPool(3, 3, 30, TimeUnit.SECONDS, new LinkedBlockingQueue());
        this.recordStore = new AppVersion();
    }

    /**
     * Creates the single instance lazily on the first call.
     */
    public static ApkPatchManager getInstance() {
        if (instance == null) {
            instance = new ApkPatchManager();
            Logger.info(TAG, "this: " + instance);
        }
        return instance;
    }

    public void setContext(Context context) { this.context = context; }

    public void setListener(PatchCallback listener) { this.listener = listener; }

    public void startPatch(ApkPatchTask task) {
        if (task == null){
            Logger.error(TAG, "startPatch param task == null");
        }
        Logger.info(TAG, "startPatch called with param " + task.toString());
        boolean startPatch = false;
        // An entry here means a task for this patch file was submitted and has not yet reported
        // state 4, 6, 7 or 8.
        PatchTask future = futureMap.get(task.getPatchPath());
        if (future != null) {
            if (future.canceled) {
                /** 另一个同名任务正在停止，保存当前调用的任务，等待同名的停止任务完成后再启动本任务 */
                Logger.info(TAG, "waiting last Task for stopping");
                // Stops the running same-path task through its PatchInfo and parks this one;
                // onPatchState restarts it once the old task reports state 4 or 6. putIfAbsent
                // keeps only the first parked task per path, yet a later one still counts as
                // started, so its PatchInfo is left open.
                getPatchInfo(task.getPatchPath()).stop();
                taskMap.putIfAbsent(task.getPatchPath(), task);
                startPatch = true;
            } else {
                /** 同名的正常工作的任务已经存在，不再启动 */
                Logger.warn(TAG, "Task has existed1");
            }
        } else {
            PatchTask2 patchSession = new PatchTask2(task, this, taskDao);
            future = new PatchTask(patchSession);
            // Registered before execute so that callbacks arriving on a pool thread can find and
            // remove the entry.
            futureMap.put(task.getPatchPath(), future);
            try {
                /** 将更新任务提交的线程池中执行 */
                executor.execute(future);
                startPatch = true;
            } catch (RejectedExecutionException e) {
                Logger.error(TAG, "mApkPatchThreadPool is full.");
                // The entry is dropped so a later call for the same path takes the submit branch
                // again, and the listener gets state 8 with error code -32.
                futureMap.remove(task.getPatchPath());
                listener.onPatchState(task, 8, -32, null);
            }
        }

        // A task that was neither submitted nor parked, such as a duplicate of a live task or a
        // rejected one, has its PatchInfo closed here.
        if (!startPatch) {
            try {
                task.patchInfo.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPatchProgress(ApkPatchTask task, int progress, int proCode) {
        if (listener != null) {
            listener.onPatchProgress(task, progress, proCode);
        }
    }

    @Override
    public void onPatchState(ApkPatchTask task, int state, int errorCode, String errorMsg) {
        Logger.info(TAG, "onApkPatchState, state = " + state + " errorCode = " + errorCode + " errorMsg = " + errorMsg + "\n task = " + task.toString());
        // Only states 4, 6, 7 and 8 are handled; any other state leaves futureMap unchanged and is
        // not forwarded.
        switch (state) {
            case 7:
            case 8:
                Logger.debug(TAG, "remove future task from mApkFutureTaskMap as the task end");
                futureMap.remove(task.patchInfo.getPatchPath());
                if (listener != null) {
                    listener.onPatchState(task, state, errorCode, errorMsg);
                }
                break;
            case 4:
            case 6:
                Logger.debug(TAG, "remove future task from mApkFutureTaskMap as the task pause|cancel");
                futureMap.remove(task.patchInfo.getPatchPath());
                // 启动等待中的同名任务
                ApkPatchTask newTask = taskMap.get(task.patchInfo.getPatchPath());
                if (newTask != null) {
                    Logger.info(TAG, "start a waiting task");
                    // Removed before restarting so it starts once; futureMap was already cleared
                    // above, so startPatch takes the submit branch.
                    taskMap.remove(newTask.getPatchPath());
                    startPatch(newTask);
                } else {
                    if (listener != null) {
                        listener.onPatchState(task, state, errorCode, errorMsg);
                    }
                }
                break;
        }
    }

    public void addRecord(String sourceId) { recordStore.setSourceId(sourceId); }

    public void removeRecord(String appId) {
        recordStore.setAppId(appId);
    }

    /**
     * @return 补丁任务信息
     */
    public PatchInfo getPatchInfo(String url) {
        // Returns null for a null or empty path, or when nothing is submitted under it; parked
        // tasks in taskMap are not consulted.
        PatchInfo info = null;
        if (!TextUtils.isEmpty(url)) {
            PatchTask task = futureMap.get(url);
            if (task != null) {
                info = task.session.task.patchInfo;
            }
        }
        return info;
    }

    public void setDebug(final boolean isDebug, final boolean isChange) {
        // These are static Logger flags, so they change logging for every caller in the process.
        Logger.debugEnabled = isDebug;
        Logger.fileLogEnabled = isChange;
    }

    public Context getContext() { return context; }

    /**
     * Stores the context, prepares recordStore and builds the TaskDao each new task receives, then
     * deletes expired task records and logs whether that succeeded.
     */
    public void init(Context mContext) {
        setContext(mContext);
        recordStore.init(context);
        taskDao = new TaskDao(context);
        boolean result = taskDao.deleteExpiredTasks();
        Logger.info(TAG, "delete finished or expired apk patch task, result = " + result);
    }
}
