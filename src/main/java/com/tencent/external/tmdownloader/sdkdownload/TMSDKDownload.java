/*
 * Runs HTTP downloads keyed by URL on a small thread pool and reports state and progress to the
 * listeners registered under the task's client name. start creates or reuses the Task for a URL
 * and submits download. download appends to the bytes the target file already holds, using a Range
 * request, and finish then checks the final size against the expected one. Pause and cancel only
 * set the task's paused flag. The download loop sees the flag at its next chunk and marks the task
 * paused under the instance lock.
 */
package com.tencent.external.tmdownloader.sdkdownload;

import android.content.Context;
import android.os.Bundle;

import com.tencent.external.tmassistantbase.aidl.TMAssistantDownloadTaskInfo;
import com.tencent.external.tmassistantbase.client.api.download.SdkDownloadClient;
import com.tencent.external.tmassistantbase.core.api.IDownloadApi;
import com.tencent.external.tmassistantbase.network.NetworkUtil;
import com.tencent.external.tmselfupdatesdk.IDownloadStateListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The download module the SDK loads by name: HTTP downloads per client (the SDK's clients are named, the generic
 * calls use one default client) with progress, pause and resume (a paused or broken download goes on from the
 * bytes it has, by a Range request). States: 2 downloading, 3 paused, 4 done, 5 failed (error 712: the size is not
 * the one announced in "file_size"). Starting a download that is already done answers 4; with downloads set to
 * Wi-Fi only, starting one off Wi-Fi answers 3.
 */
public class TMSDKDownload implements SdkDownloadClient, IDownloadApi {
    /**
     * Written into mState and passed to listeners. start's return codes reuse 3 (refused off
     * Wi-Fi) and 4 (already done) and add 0 for started and 1 for a missing context or URL.
     */
    public static final int STATE_DOWNLOADING = 2, STATE_PAUSED = 3, STATE_SUCCEED = 4, STATE_FAILED = 5;
    static final String DEFAULT_CLIENT = "default";
    private static TMSDKDownload instance;
    private Context context;
    /**
     * Keyed by URL alone, so the same URL started from two clients shares one task and notifies
     * the listeners of the client that created it.
     */
    private final Map<String, Task> tasks = new ConcurrentHashMap<>();
    /**
     * One list per client. CopyOnWriteArrayList lets worker threads iterate while other threads
     * register or remove listeners.
     */
    private final Map<String, List<IDownloadStateListener>> listeners = new ConcurrentHashMap<>();
    /**
     * Two downloads run at once by default; setDownloadSDKMaxTaskNum replaces this pool.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    private volatile boolean wifiOnly;

    public static synchronized TMSDKDownload get() {
        if (instance == null) instance = new TMSDKDownload();
        return instance;
    }

    private static final class Task {
        final TMAssistantDownloadTaskInfo info = new TMAssistantDownloadTaskInfo();
        final String client;
        /**
         * 0 means no size check in finish; set from the "file_size" parameter.
         */
        long expectedSize;
        /**
         * Written by pause, cancel and destroy on the caller's thread and read by the worker,
         * hence volatile.
         */
        volatile boolean paused;

        Task(String client) {
            this.client = client;
        }
    }

    @Override
    public void initDownloaderInternal(Context context, String client) {
        // A null context is ignored and any earlier one is kept.
        if (context != null) this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public void initDownloader(Context context) {
        initDownloaderInternal(context, DEFAULT_CLIENT);
    }

    @Override
    public boolean registerDownloadStateListenerInternal(String client, IDownloadStateListener listener) {
        if (listener == null) return false;
        // computeIfAbsent creates the list once per client. The contains check makes a duplicate
        // registration a no-op that still returns true.
        List<IDownloadStateListener> list = listeners.computeIfAbsent(client, k -> new CopyOnWriteArrayList<>());
        if (!list.contains(listener)) list.add(listener);
        return true;
    }

    @Override
    public boolean registerDownloadStateListener(IDownloadStateListener listener) {
        return registerDownloadStateListenerInternal(DEFAULT_CLIENT, listener);
    }

    @Override
    public boolean unRegisterDownloadTaskListener(IDownloadStateListener listener) {
        // Looks only in the default client's list.
        List<IDownloadStateListener> list = listeners.get(DEFAULT_CLIENT);
        return list != null && list.remove(listener);
    }

    @Override
    public int startDownloadTaskInternal(String client, String url, int type, String contentType, String savePath, Map<String, String> headers, Bundle param) {
        return start(client, url, contentType, savePath, param);
    }

    @Override
    public int startDownloadTaskInternal(String client, String url, String contentType, String fileName, Bundle param) {
        // A plain file name is placed in the private download directory; a null name lets start
        // derive one from the URL.
        return start(client, url, contentType, fileName == null ? null : new File(dir(), fileName).getPath(), param);
    }

    @Override
    public int startDownloadTask(String url, String saveFileName, Bundle param) {
        return start(DEFAULT_CLIENT, url, null, saveFileName == null ? null : new File(dir(), saveFileName).getPath(), param);
    }

    @Override
    public int startDownloadTask(String appId, String url, String saveFilePath, Bundle param) {
        return start(DEFAULT_CLIENT, url, null, saveFilePath, param);
    }

    @Override
    public int startDownloadTask(String url, String saveFilePath, Map<String, String> headers, Bundle param) {
        return start(DEFAULT_CLIENT, url, null, saveFilePath, param);
    }

    @Override
    public int startDownloadTask(String url, int netMode, String saveFilePath, String saveFileName, Map<String, String> headers, Bundle param) {
        // With a file name, the directory defaults to the download directory, so (null, "a.apk")
        // becomes files/tmassistant_download/a.apk. Without a name, saveFilePath is used as the
        // full path.
        String path = saveFileName == null ? saveFilePath : new File(saveFilePath == null ? dir().getPath() : saveFilePath, saveFileName).getPath();
        return start(DEFAULT_CLIENT, url, null, path, param);
    }

    private File dir() {
        // Reads the context set by initDownloader; mkdirs does nothing when the directory already
        // exists.
        File dir = new File(context.getFilesDir(), "tmassistant_download");
        dir.mkdirs();
        return dir;
    }

    /**
     * Synchronized together with markPaused, so a resume here and a worker's pause check cannot
     * interleave.
     */
    private synchronized int start(String client, String url, String contentType, String savePath, Bundle param) {
        if (context == null || url == null) return 1;
        if (wifiOnly && !NetworkUtil.isWifi()) return 3;
        Task task = tasks.get(url);
        // Done counts only while the file length still equals the recorded total. If the file was
        // deleted or truncated, the task starts again from the bytes that remain.
        if (task != null && task.info.mState == STATE_SUCCEED && new File(task.info.mSavePath).length() == task.info.mTotalDataLen) return 4;
        // The pause request has not been picked up yet, so clearing the flag lets the same worker
        // go on instead of starting a second one.
        if (task != null && task.info.mState == STATE_DOWNLOADING) {
            task.paused = false;
            return 0;
        }
        if (task == null) {
            task = new Task(client);
            task.info.mUrl = url;
            task.info.mContentType = contentType;
            // The default name is the URL's hash in hex; a negative hash prints unsigned, e.g. -1
            // gives "dl_ffffffff".
            task.info.mSavePath = savePath != null ? savePath : new File(dir(), "dl_" + Integer.toHexString(url.hashCode())).getPath();
            tasks.put(url, task);
        }
        // Values from param replace earlier ones only when their keys are present.
        if (param != null) {
            task.info.packageName = param.getString("taskPackageName", task.info.packageName);
            task.expectedSize = param.getLong("file_size", task.expectedSize);
        }
        task.paused = false;
        task.info.mState = STATE_DOWNLOADING;
        final Task running = task;
        executor.execute(() -> download(running));
        return 0;
    }

    private void download(Task task) {
        String url = task.info.mUrl;
        notifyState(task, STATE_DOWNLOADING, 0, "");
        HttpURLConnection conn = null;
        File file = new File(task.info.mSavePath);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // The existing file length is the resume point; for a new file it is 0 and no Range
            // header is sent.
            long have = out.length();
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (have > 0) conn.setRequestProperty("Range", "bytes=" + have + "-");
            int status = conn.getResponseCode();
            // 416 with bytes on disk means the requested range starts at or past the end, which is
            // taken as complete at the current length.
            if (status == 416 && have > 0) {
                finish(task, have);
                return;
            }
            if (status != 200 && status != 206) {
                fail(task, status, "HTTP " + status);
                return;
            }
            // A 200 reply means the server ignored the Range header and sends the whole file, so
            // writing restarts at offset 0.
            if (status == 200) have = 0;
            // An unknown length (-1) counts as 0. Example: 1000 bytes on disk and a 206 with
            // length 4000 give a total of 5000.
            long total = have + Math.max(conn.getContentLengthLong(), 0);
            task.info.mTotalDataLen = total;
            // Truncating to the resume point drops any old tail after a 200 restart.
            out.setLength(have);
            out.seek(have);
            long received = have;
            byte[] buf = new byte[16384];
            try (InputStream in = conn.getInputStream()) {
                int n;
                while ((n = in.read(buf)) > 0) {
                    // Checked before each write, so the chunk read after a pause is discarded and
                    // the file holds only written bytes for the next Range resume. markPaused
                    // rechecks under the lock, so a resume that cleared the flag in start wins.
                    if (task.paused && markPaused(task)) {
                        notifyState(task, STATE_PAUSED, 0, "");
                        return;
                    }
                    out.write(buf, 0, n);
                    received += n;
                    task.info.mReceiveDataLen = received;
                    notifyProgress(task, received, total);
                }
            }
            // Passes the bytes actually received, which can differ from total; finish decides the
            // outcome.
            finish(task, received);
        } catch (IOException e) {
            // An I/O error while the pause flag is set is reported as paused; otherwise the task
            // fails with 601.
            if (task.paused && markPaused(task)) {
                notifyState(task, STATE_PAUSED, 0, "");
            } else {
                fail(task, 601, e.toString());
            }
        } finally {
            if (conn != null) conn.disconnect();
        }
    }

    private synchronized boolean markPaused(Task task) {
        if (!task.paused) return false;
        task.info.mState = STATE_PAUSED;
        return true;
    }

    private void finish(Task task, long size) {
        // Total becomes the actual size, which the done check in start compares against the file
        // length.
        task.info.mReceiveDataLen = size;
        task.info.mTotalDataLen = size;
        // With an announced size, any mismatch fails with 712 and deletes the file, so the next
        // start fetches it from zero; for example, 5000 bytes received against file_size 5001.
        if (task.expectedSize > 0 && size != task.expectedSize) {
            fail(task, 712, "file size " + size + " is not " + task.expectedSize);
            new File(task.info.mSavePath).delete();
            return;
        }
        task.info.mState = STATE_SUCCEED;
        notifyState(task, STATE_SUCCEED, 0, "");
    }

    private void fail(Task task, int error, String message) {
        task.info.mState = STATE_FAILED;
        notifyState(task, STATE_FAILED, error, message);
    }

    private void notifyState(Task task, int state, int error, String message) {
        List<IDownloadStateListener> list = listeners.get(task.client);
        // Listeners run on the download worker thread.
        if (list != null) for (IDownloadStateListener l : list) l.onDownloadStateChanged(task.info.mUrl, state, error, message);
    }

    private void notifyProgress(Task task, long received, long total) {
        List<IDownloadStateListener> list = listeners.get(task.client);
        if (list != null) for (IDownloadStateListener l : list) l.onDownloadProgressChanged(task.info.mUrl, received, total);
    }

    @Override
    public void pauseDownloadTaskInternal(String client, String url) {
        Task task = tasks.get(url);
        // Only a downloading task takes the flag; tasks in other states are left unchanged.
        if (task != null && task.info.mState == STATE_DOWNLOADING) task.paused = true;
    }

    @Override
    public void pauseDownloadTask(String url) {
        pauseDownloadTaskInternal(DEFAULT_CLIENT, url);
    }

    @Override
    public void cancelDownloadTask(String url) {
        // Removes the task first, sets paused so a running worker stops at its next chunk, and
        // deletes the file. The worker still notifies the task's client listeners that it paused.
        Task task = tasks.remove(url);
        if (task != null) {
            task.paused = true;
            new File(task.info.mSavePath).delete();
        }
    }

    @Override
    public TMAssistantDownloadTaskInfo getDownloadTaskStateInternal(String client, String url) {
        // Returns the live info object, which worker threads keep updating.
        Task task = url == null ? null : tasks.get(url);
        return task == null ? null : task.info;
    }

    @Override
    public TMAssistantDownloadTaskInfo getDownloadTaskState(String url) {
        return getDownloadTaskStateInternal(DEFAULT_CLIENT, url);
    }

    @Override
    public int getDownloadServiceVersion() {
        return 1;
    }

    @Override
    public void setDownloadSDKWifiOnly(boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
    }

    @Override
    public synchronized void setDownloadSDKMaxTaskNum(int max) {
        // Non-positive values keep the current pool. shutdown lets downloads already queued on the
        // old pool finish, while new ones go to the new pool.
        if (max > 0) {
            executor.shutdown();
            executor = Executors.newFixedThreadPool(max);
        }
    }

    @Override
    public boolean isAllDownloadFinished() {
        // Paused, failed and done tasks all count as finished, and an empty map returns true.
        for (Task task : tasks.values()) if (task.info.mState == STATE_DOWNLOADING) return false;
        return true;
    }

    /** Stops the downloads and forgets tasks and listeners. */
    @Override
    public synchronized void destroy() {
        // Each worker stops at its next chunk. Because the listeners are cleared here, the paused
        // notification that follows reaches no one.
        for (Task task : new ArrayList<>(tasks.values())) task.paused = true;
        tasks.clear();
        listeners.clear();
    }
}
