/*
 * Applies a patch to an APK: it reads a gzip-compressed patch stream, builds the new APK in a
 * temporary merging file, and renames that file to the target path. runPatch, reached through
 * call, checks free space, tries to resume progress saved in the TaskDao, parses and checks the
 * patch header, and then takes one of two paths. For algorithm 32, runPatchV2 copies each entry
 * either from the patch or from the old APK. For algorithm 64, patchMergeBsdiffV22 inflates old
 * entries on a PatchExecutor, runs bspatch and then writes the entries. Every step shares
 * patchState, progressState, errCode/errMsg and one reusable buffer, and pause() may be called
 * from another thread; each step checks isPausedOrCanceled so that it stops without reporting a
 * failure.
 */
package com.tencent.external.yybsdk.apkpatch;

import android.text.TextUtils;

import com.tencent.external.yybsdk.apkpatch.apk.CompressionInfo;
import com.tencent.external.yybsdk.apkpatch.task2.AssembleTask;
import com.tencent.external.yybsdk.apkpatch.task2.IoPool;
import com.tencent.external.yybsdk.apkpatch.task2.PatchExecutor;
import com.tencent.external.yybsdk.apkpatch.task2.ProgressListener;
import com.tencent.external.yybsdk.apkpatch.bsdiff.BsdiffListener;
import com.tencent.external.yybsdk.apkpatch.bsdiff.BsdiffPatch;
import com.tencent.external.yybsdk.apkpatch.task.TaskDao;
import com.tencent.external.yybsdk.apkpatch.io.RangeInputStream;
import com.tencent.external.yybsdk.apkpatch.report.Dispatcher;
import com.tencent.external.yybsdk.apkpatch.report.TaskRecord;
import com.tencent.external.yybsdk.apkpatch.report.StatisticsManager;
import com.tencent.external.yybsdk.apkpatch.report.TimerEvent;
import com.tencent.external.yybsdk.apkpatch.report.TimerUtil;
import com.tencent.external.yybsdk.apkpatch.stream.PatchDataStream;
import com.tencent.external.yybsdk.apkpatch.util.FileUtil;
import com.tencent.external.yybsdk.apkpatch.util.Logger;
import com.tencent.external.yybsdk.apkpatch.util.storage.StorageUtil;

import java.io.EOFException;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/**
 * 补丁应用任务<br/>
 * 这个类包含所有的补丁应用(apk patch)逻辑
 */
public class PatchTask2 implements Callable {

    /**
     * The task being applied; its old/new paths, algorithm and patch input stream (patchInfo) are
     * read throughout the run.
     */
    public final ApkPatchTask task;
    /**
     * Read by loadLastProgress and written by savePatchProgress. runPatch's finally block deletes
     * its record on success, cancel and failure, and keeps it only when paused.
     */
    private final TaskDao progressStore; // apk patch 的记录存储类，记录补丁应用的进度

    /**
     * Receives every status through reportStatus, which runs either on the calling thread or on
     * the Dispatcher through PatchRunnable.
     */
    final PatchCallback callback; // 给上层使用的状态回调

    // 应用进度记录
    final ApkPatchTaskInfo progressState;

    // 应用过程中的临时文件路径
    final PatchPaths pathHelper;
    // 日志的 tag
    final String logTag;
    // 应用补丁的返回码 0: 成功，1: 取消，2: 暂停，其他: 失败
    volatile int errCode;
    // 错误信息
    String errMsg = "";
    // 运行时状态
    PatchState patchState;
    /**
     * Set only by markSucceeded; once it is true, setPatchingTaskCount stops updating the
     * statistics record.
     */
    private boolean succeeded = false; // 标记是否已经达到成功状态

    /**
     * Set by pause() or by PatchListener when a status of 2 arrives; every copy loop and catch
     * block reads it through isPausedOrCanceled.
     */
    private boolean canceled; // 标记任务是否取消
    /**
     * Set only by pause(); runPatch's finally block uses it to save progress instead of deleting
     * it.
     */
    private boolean paused; // 标记任务是否暂停
    /**
     * Shared by every copy loop; each loop caps its reads at 8196 bytes, which is the length of
     * this array.
     */
    private byte[] buffer; // loop复用buffer避免重复申请空间
    /**
     * byteBuffer wraps the same array, so clear() followed by limit(n) exposes exactly the n bytes
     * just read into buffer. closeStreams sets both to null, so this instance cannot copy again
     * after a run.
     */
    private ByteBuffer byteBuffer = ByteBuffer.wrap(buffer = new byte[8196]);
    /**
     * Set to 0–4 in runPatch and to 6 in runPatchV2 (for example 3 after progress is loaded and 4
     * before the algorithm dispatch); error messages include it to show how far the run got.
     */
    private int proCode;      // 任务执行进度标记，通过查看最后一次输出标记就知道执行到哪里了

    /**
     * The constructor only builds the state objects; no file is touched until runPatch.
     */
    public PatchTask2(ApkPatchTask task, PatchCallback callback, TaskDao progressStore) {
        this.task = task;
        this.callback = callback;
        this.progressStore = progressStore;
        this.logTag = "ApkPatchCallable ~ " + task.ticket;

        // progressState starts fresh from the task, and loadLastProgress may later copy stored
        // counters and pointers into it.
        this.progressState = new ApkPatchTaskInfo(task.oldApkPath, task.patchInfo.getPatchPath(), task.newApkPath,
                task.patchAlgorithm);
        this.pathHelper = new PatchPaths(task.oldApkPath, task.newApkPath);

        // One statistics record per run, also attached to task.patchInfo; fillPatchRecord
        // completes it and reports it.
        patchRecord = StatisticsManager.getInstance().createTask(task.algorithm);
        patchRecord.oldApkPath = task.oldApkPath;
        patchRecord.newApkPath = task.newApkPath;
        if (task.patchInfo != null) {
            patchRecord.patchFilePath = task.patchInfo.getPatchPath();
            task.patchInfo.patchRecord = patchRecord;
        }
        // Events for group 2 are started and stopped during the run and read back in
        // fillPatchRecord.
        costTimer = new TimerUtil();
    }

    /**
     * 提交给调度线程执行的状态上报任务
     */
    private class PatchRunnable implements Runnable {

        /**
         * Runs on the Dispatcher, so posting it from inside a patch step delivers the callback
         * outside that step.
         */
        @Override
        public void run() {
            reportStatus();
        }

    }

    /**
     * 统计本次合成的详细信息
     *
     * @param state
     * PatchState
     */
    void fillPatchRecord(PatchState state) {
        // Event 2 spans the whole runPatch, from just before the space check to the finally block.
        // The phase events are started only on the algorithm 64 path, so for algorithm 32 they are
        // null and skipped here.
        TimerEvent totalEvent = costTimer.getEvent(2);
        if (totalEvent != null) {
            patchRecord.startTime = totalEvent.getStartTime();
            patchRecord.endTime = totalEvent.getEndTime();// patch合成过程的
        }

        TimerEvent tempFileEvent = costTimer.getEvent(2, 10006);
        if (tempFileEvent != null) {
            patchRecord.tempFileCost = tempFileEvent.getCostTime(); // 创建临时文件耗时
        }

        TimerEvent inflateEvent = costTimer.getEvent(2, 10001);
        if (inflateEvent != null) {
            patchRecord.inflateCostTime = inflateEvent.getCostTime();// 解压耗时
            patchRecord.inflateStartTime = inflateEvent.getStartTime(); // 解压起始点
        }

        TimerEvent bspatchEvent = costTimer.getEvent(2, 10003);
        if (bspatchEvent != null) {
            patchRecord.bspatchCostTime = bspatchEvent.getCostTime();// 差分合成耗时
        }

        TimerEvent deflateEvent = costTimer.getEvent(2, 10004);
        if (deflateEvent != null) {
            patchRecord.deflateStartTime = deflateEvent.getStartTime(); // 压缩开始时间
            patchRecord.deflateCostTime = deflateEvent.getCostTime(); // 压缩耗时
        }

        TimerEvent writeEvent = costTimer.getEvent(2, 10005);
        if (writeEvent != null) {
            patchRecord.writeNewFileCostTime = writeEvent.getCostTime(); // 从旧文件中读取和write到新文件中的时间
        }

        // When nothing else has set finishTime, it falls back to the end of the total event.
        if (patchRecord.finishTime <= 0) {
            patchRecord.finishTime = patchRecord.endTime;
        }

        // Patch data excludes the leading offset: for example, fileSize 1000 and startOffset 200
        // give 800.
        if (patchRecord.patchDataSize <= 0) {
            patchRecord.patchDataSize = task.patchInfo.fileSize - task.patchInfo.startOffset;
        }

        // With no entries recorded, successEntryCount is 0 and this becomes -1.
        patchRecord.endFileIndex = progressState.successEntryCount - 1;
        patchRecord.totalFileCount = (state != null && state.patchHeader != null) ? state.patchHeader.entryCount : 0L; // 若state为空，则认为失败处于解析第一个entry前
        try {
            if (state != null && state.patchHeader != null && state.patchHeader.extra != null) {
                // The header's extra bytes are stored as UTF-8 text; a missing header or extra
                // gives an empty string.
                patchRecord.headerExtra = new String(state.patchHeader.extra, "UTF-8");
            } else {
                patchRecord.headerExtra = "";
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Sizes are read from disk at report time; after a successful rename, newApkPath holds the
        // merged file.
        patchRecord.oldApkSize = new File(task.oldApkPath).length();
        if (patchRecord.patchSize != new File(task.patchInfo.getPatchPath()).length())
            Logger.error(logTag, "mPatchSize: " + patchRecord.patchSize + " " + new File(task.patchInfo.getPatchPath()).length());
        if (patchRecord.patchSize <= 0)
            patchRecord.patchSize = new File(task.patchInfo.getPatchPath()).length();
        if (patchRecord.newApkSize <= 0)
            patchRecord.newApkSize = new File(task.newApkPath).length();

        patchRecord.errorCode = this.errCode;
        // Codes 0, 1 and 2 (success, cancel, pause) pass through unchanged; every negative failure
        // code is reported as result 3.
        patchRecord.resultCode = errCode >= 0 ? this.errCode : 3;
        patchRecord.resultMsg = this.errMsg != null ? this.errMsg : "";
        Logger.info(logTag, patchRecord.toString());

        // Runs on the Dispatcher through PatchRunner, which runPatch posts in its finally block.
        StatisticsManager.getInstance().report(patchRecord);
    }

    /**
     * 目录entry，写入文件头到新的apk文件
     *
     * @param fileName
     * fileName
     * @return true or false
     */
    private boolean mergeDirEntry(String fileName) {
        // A directory entry carries no data, so only its local header is written, plus the data
        // descriptor when general-purpose flag bit 3 is set. A failure after pause or cancel
        // returns false without reporting, so the run ends with the pause or cancel status instead
        // of -27.
        try {
            // 目录文件，写入目标文件
            patchState.writer.writeLocalHeader(patchState.patchEntry.localHeader);
            // 如果存在目录文件具有data descriptor, 则写入新的dd
            if ((patchState.patchEntry.localHeader.flags & 8) == 8) {
                patchState.writer.writeLocalEntry(patchState.patchEntry.dataDescriptor);
            }
            return true;
        } catch (Exception e) {
            // 这里进行暂停操作后判定为false，避免没必要地抛出错误异常
            if (isPausedOrCanceled()) {
                return false;
            }
            errMsg = "mergeDirEntry failed, fileName = " + fileName + " ," + Logger.getStackTraceString(e);
            reportPatchFailed(-27);
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 写入entry的文件头，跳过数据段
     *
     * @param fileName
     * fileName
     * @return true or false
     */
    private boolean mergeEntryFromPatch(String fileName) {
        // Used for data type 3 on the algorithm 64 path. The header is written, and the writer
        // then moves past the entry's compressed size without this method writing any of those
        // bytes.
        try {
            patchState.writer.writeLocalHeader(patchState.patchEntry.localHeader);
            // When flag bit 3 is set, ZIP stores the sizes in the data descriptor that follows the
            // data, so the length is taken from the descriptor instead of the local header.
            int remain = 0;
            // 如果存在data descriptor, 数据长度从dd中获取
            if ((patchState.patchEntry.localHeader.flags & 8) == 8) {
                remain = patchState.patchEntry.dataDescriptor.compressedSize;
            } else {
                remain = patchState.patchEntry.localHeader.compressedSize;
            }
            // 跳过数据段
            patchState.writer.skipBytes(remain);

            // The descriptor is written after the skipped span, at the spot where ZIP places it,
            // directly after the data.
            if ((patchState.patchEntry.localHeader.flags & 8) == 8) {
                patchState.writer.writeLocalEntry(patchState.patchEntry.dataDescriptor);
            }
            return true;
        } catch (Exception e) {
            // 这里进行暂停操作后判定为false，避免没必要地抛出错误异常
            if (isPausedOrCanceled()) {
                return false;
            }
            e.printStackTrace();
            errMsg = "mergeEntryFromPatch failed, innerErrorCode =  fileName = " + fileName + " ,"
                    + Logger.getStackTraceString(e);
            reportPatchFailed(-44);
            return false;
        }
    }

    /**
     * 将patch文件中的新文件（比如图片），拷贝到新的apk文件
     */
    private boolean mergeEntryFromPatchData(String fileName) {
        // Used for data type 1 on the algorithm 64 path: it copies exactly the entry's compressed
        // size from the patch stream into the output. For example, remain 20000 is copied as 8196,
        // 8196 and then 3608 bytes.
        try {
            patchState.writer.writeLocalHeader(patchState.patchEntry.localHeader);
            int remain = 0;
            // 如果存在data descriptor, 数据长度从dd中获取
            if ((patchState.patchEntry.localHeader.flags & 8) == 8) {
                remain = patchState.patchEntry.dataDescriptor.compressedSize;
            } else {
                remain = patchState.patchEntry.localHeader.compressedSize;
            }
            // patch文件中读取数据到newApk
            for (int offset = 0, chunkSize; offset < remain; offset += chunkSize) {
                chunkSize = remain - offset > 8196 ? 8196 : remain - offset;
                // A short read shortens the chunk that is written, and offset advances by the bytes
                // actually read. A read of -1 makes limit() throw, which is caught as
                // failure -28.
                int chunk = patchState.reader.read(buffer, 0, chunkSize);
                byteBuffer.clear();
                byteBuffer.limit(chunk);
                patchState.writer.write(byteBuffer);
                chunkSize = chunk;
            }

            // The descriptor follows the copied data; a failure anywhere in the copy is reported
            // as -28 unless the task is paused or canceled.
            if ((patchState.patchEntry.localHeader.flags & 8) == 8) {
                patchState.writer.writeLocalEntry(patchState.patchEntry.dataDescriptor);
            }
            return true;
        } catch (Exception e) {
            // 这里进行暂停操作后判定为false，避免没必要地抛出错误异常
            if (isPausedOrCanceled()) {
                return false;
            }
            e.printStackTrace();
            errMsg = "mergeEntryFromPatch failed, innerErrorCode =  fileName = " + fileName + " ,"
                    + Logger.getStackTraceString(e);
            reportPatchFailed(-28);
            return false;
        }
    }

    /**
     * write the entry block from oldapk to newapk which will not modify
     * 将原apk的entry写到新的apk文件中
     */
    private boolean mergeEntryFromOldApkV64(String fileName) {
        // Used for data type 2 on the algorithm 64 path: it copies the entry's already compressed
        // bytes unchanged from the old APK. deflateBuffer is the RangeInputStream that
        // patchMergeBsdiffV22 opens on the old APK; each entry sets its range from oldDataOffset
        // and oldDataLength, and the loop stops at the first read that returns 0 or less.
        try {
            // 写入新的file header数据
            patchState.writer.writeLocalHeader(patchState.patchEntry.localHeader);
            // 写入原entry压缩数据
            patchState.deflateBuffer.setRangeStart(patchState.patchEntry.oldDataOffset);
            patchState.deflateBuffer.setRangeLength(patchState.patchEntry.oldDataLength);
            int chunk = 0;
            while ((chunk = patchState.deflateBuffer.read(buffer)) > 0) {
                byteBuffer.clear();
                byteBuffer.limit(chunk);
                patchState.writer.write(byteBuffer);
            }

            // entry具有data descriptor
            if ((patchState.patchEntry.localHeader.flags & 0x8) == 0x8) {
                patchState.writer.writeLocalEntry(patchState.patchEntry.dataDescriptor);
            }
            return true;
        } catch (Exception e) {
            // 这里进行暂停操作后判定为false，避免没必要地抛出错误异常
            if (isPausedOrCanceled()) {
                return false;
            }
            // -34 marks a failure while copying from the old APK.
            reportPatchFailed(-34);
            errMsg = "mergeEntryFromOldApkV64 failed, innerErrorCode = "
                    + "fileName = " + fileName + " ," + Logger.getStackTraceString(e);
            return false;
        }
    }

    /**
     * Stores the code and sets status 8 without calling the callback; the callback sees the status
     * on the next reportStatus. The last call wins, so a later call such as the -39 in runPatch's
     * finally block replaces an earlier code. The debug log is suppressed while paused or
     * canceled.
     */
    private void reportPatchFailed(int errCode) {
        if (!isPausedOrCanceled())
            Logger.debug(logTag, "patchFailed errCode = " + errCode + " errMsg = " + errMsg);
        this.errCode = errCode;
        setStatus(8);
    }

    /**
     * Unlike reportPatchFailed, this keeps the errCode already stored. It is used after an
     * executor wait, when a worker callback has set a nonzero code.
     */
    final void reportFailure() {
        if (!isPausedOrCanceled())
            Logger.debug(logTag, "patchFailed errCode = " + errCode + " errMsg = " + errMsg);
        setStatus(8);
    }

    /**
     * 目录entry，写入文件头到新的apk文件
     *
     * @param fileName
     * fileName
     * @return true or false
     */
    private boolean mergeDirEntryV2(String fileName) {
        // The algorithm 32 counterpart of mergeDirEntry, reading fileEntry instead of patchEntry.
        // It does not report; runPatchV2 reports -27 when it returns false.
        try {
            // 目录文件，写入目标文件
            patchState.writer.writeLocalHeader(patchState.fileEntry.localHeader);
            // 如果存在目录文件具有data descriptor, 则写入新的dd
            if ((patchState.fileEntry.localHeader.flags & 8) == 8) {
                patchState.writer.writeLocalEntry(patchState.fileEntry.dataDescriptor);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            errMsg = "mergeDirEntry failed, fileName = " + fileName + " ," + Logger.getStackTraceString(e);
            return false;
        }
    }

    /**
     * 标记补丁应用成功
     */
    private void markSucceeded() {
        // Status 7 is the value that runPatch's finally block treats as success: on that status
        // only the stored progress record is deleted.
        succeeded = true;
        errCode = 0;
        setStatus(7);
    }

    /**
     * 从patch文件中读取entry数据，拷贝到新的apk文件
     *
     * @param fileName
     * fileName
     * @return true or false
     */
    private boolean mergeEntryFromPatchRaw(String fileName) {
        // Used for data type 1 on the algorithm 32 path: it copies entry data until readEntryData
        // returns 0 or less, so the reader decides where the entry's data ends. innerErrorCode
        // marks the step reached: -1 header, -2 reading, -3 writing, -4 after a write.
        int innerErrorCode = -1;
        try {
            patchState.writer.writeLocalHeader(patchState.fileEntry.localHeader);

            innerErrorCode = -2;
            // A pause ends the loop but still returns true; runPatchV2 then skips recordProgress
            // because the task is paused.
            while (!isPausedOrCanceled()) {
                int readed = patchState.reader.readEntryData(buffer, 0, 8196);

                if (readed <= 0)
                    break;

                byteBuffer.clear();
                byteBuffer.limit(readed);
                innerErrorCode = -3;
                patchState.writer.write(byteBuffer);
                innerErrorCode = -4;
            }

            if ((patchState.fileEntry.localHeader.flags & 8) == 8) {
                patchState.writer.writeLocalEntry(patchState.fileEntry.dataDescriptor);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            errMsg = "mergeEntryFromPatch failed, innerErrorCode = " + innerErrorCode + " fileName = " + fileName
                    + " ," + Logger.getStackTraceString(e);
            // On end of stream the message is replaced with the total patch size, so the two can
            // be compared.
            if (e instanceof EOFException) {
                errMsg = "mergeEntryFromPatch EOF,fileName = " + fileName + ",totalPatchSize="
                        + task.patchInfo.totalPatchSize;
            }
            reportPatchFailed(-28);
            return false;
        }
    }

    /**
     * 执行补丁应用（32位算法）
     */
    private void runPatchV2() {
        // Handles algorithm 32 one entry at a time until the reader returns no header, then copies
        // the remaining bytes and renames the file. When resuming with successEntryCount 5,
        // entries 1–5 are skipped, the writer seeks back to the saved position at the fifth, and
        // merging starts at entry 6.
        proCode = 6;
        long now;
        while (!isPausedOrCanceled()) {
            now = System.currentTimeMillis();
            // 读取patch中的目录结构文件头
            try {
                // A header that cannot be read ends the run with -15.
                patchState.fileEntry = patchState.reader.readNextEntryHeader();
            } catch (Exception e) {
                e.printStackTrace();
                reportPatchFailed(-15);
                return;
            }

            // 当patch解析到最后一个文件时，文件头为空
            if (patchState.fileEntry == null) {
                // 写入剩余数据并完成合成
                if (mergeCdfhAndEocdNew() && finishMerge()) {
                    Logger.info(logTag, "patch succeed");
                    this.markSucceeded();
                }
                return;
            }
            // A decoding failure is only printed, and the name then stays empty.
            String entryFileName = "";
            try {
                entryFileName = new String(patchState.fileEntry.localHeader.fileName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // 跳过之前成功写入的entry
            if (progressState != null && progressState.successEntryCount > 0
                    && patchState.reader.getEntryCount() <= progressState.successEntryCount) {
                // Skipping an entry records no new progress; a failed skip has already reported
                // its code.
                if (!skipLastPatchEntryV2()) {
                    return;
                }
                continue;
            }
            // 根据patch文件的记录，确定写目录文件还是patch或者原apk的数据文件
            if (patchState.fileEntry.dataType == 0) {
                if (!mergeDirEntryV2(entryFileName)) {
                    reportPatchFailed(-27);
                    return;
                }
            } else if (patchState.fileEntry.dataType == 1) {
                if (!mergeEntryFromPatchRaw(entryFileName)) {
                    return;
                }
            } else if (patchState.fileEntry.dataType == 2) {
                if (!mergeEntryFromOldApkV2(entryFileName)) {
                    return;
                }
            } else {
                errMsg = "Unsupport fileDataType: " + patchState.fileEntry.dataType + " DataSize: "
                        + patchState.fileEntry.dataSize + " HeaderSize: " + patchState.fileEntry.getSize()
                        + " curPosition:" + patchState.reader.getTotalBytesRead() + " " + entryFileName;
                reportPatchFailed(-31);
                return;
            }

            // 任务暂停或取消时不保存进度
            if (!isPausedOrCanceled()) {
                // The position and count are updated after each entry, but the store is written
                // only at each quarter of the entries.
                recordProgress();
                // For example, with entryCount 400 the progress is saved after entries 100, 200
                // and 300. Entry 400 is excluded because the run finishes and renames straight
                // after it.
                if (this.patchState.reader.getEntryCount() != patchState.patchHeader.entryCount
                        && this.patchState.reader.getEntryCount()
                        % (patchState.patchHeader.entryCount / 4) == 0) {
                    postProgressTask();
                    savePatchProgress();
                    Logger.debug(logTag, "Log when patch 1/4,cost:" + (System.currentTimeMillis() - now) + "ms");
                }
            }
        }
    }

    /**
     * Used for data type 2 on the algorithm 32 path: it looks the entry up by name in the parsed
     * old APK, seeks to its offset and copies its size in raw bytes. A size of 0 or less writes
     * only the header and the descriptor. innerErrorCode marks the step reached, from -1 to -6.
     */
    private boolean mergeEntryFromOldApkV2(String fileName) {
        int innerErrorCode = -1;
        try {
            // 写入新的file header数据
            patchState.writer.writeLocalHeader(patchState.fileEntry.localHeader);
            // 写入原entry压缩数据

            innerErrorCode = -2;
            int fileSize = patchState.oldApk.getEntrySize(fileName);
            if (fileSize > 0) {

                innerErrorCode = -3;
                int fileOffset = patchState.oldApk.getEntryOffset(fileName);

                innerErrorCode = -4;
                patchState.oldApk.file.seek(fileOffset);
                // A read that reaches the end of the old apk before fileSize bytes are copied
                // fails the entry.
                while (fileSize > 0) {
                    int chunk = fileSize > 8196 ? 8196 : fileSize;

                    innerErrorCode = -5;
                    int readed = patchState.oldApk.file.read(buffer, 0, chunk);
                    if (readed > 0) {
                        byteBuffer.clear();
                        byteBuffer.limit(readed);

                        innerErrorCode = -6;
                        patchState.writer.write(byteBuffer);
                        fileSize -= readed;
                    } else {
                        throw new EOFException("oldApk entry data truncated, remain = " + fileSize);
                    }
                }
            }

            // entry具有data descriptor
            if ((patchState.fileEntry.localHeader.flags & 0x8) == 0x8) {
                patchState.writer.writeLocalEntry(patchState.fileEntry.dataDescriptor);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();

            // -40 is used when a FileNotFoundException mentions base.apk; every other failure
            // gives -34.
            if (e instanceof FileNotFoundException && e.getMessage().contains("base.apk")) {
                reportPatchFailed(-40);
            } else {
                reportPatchFailed(-34);
            }
            errMsg = "mergeEntryFromOldApkV2 failed, innerErrorCode = " + innerErrorCode + " fileName = " + fileName
                    + " ," + Logger.getStackTraceString(e);
            return false;
        }
    }

    /**
     * 执行补丁应用（64位算法）：解压旧文件、差分合成、写入新apk
     */
    private boolean patchMergeBsdiffV22() {

        // Runs the algorithm 64 steps in a fixed order over one sequential patch stream: diff
        // records, inflate tasks, merge records, the inflate wait, the diff length and bspatch
        // data, the entry records, the trailing bytes, the second wait and the rename. Any failure
        // is reported and returns false; a pause during the inflate wait or bspatch returns true
        // without a failure code.
        Logger.debug(logTag, "begin to patchMergeBsdiffV2()");

        // 读取差分文件记录
        try {
            // -41 means the diff records could not be read.
            patchState.diffEntries = patchState.reader.readDiffEntries();
        } catch (IOException e) {
            e.printStackTrace();
            errCode = -41;
            errMsg = "get bsdiffRecord error" + e.getClass().getName() + " " + Logger.getStackTraceString(e);

            reportPatchFailed(errCode);
            return false;
        }

        // 解压旧文件
        patchState.executor = new PatchExecutor(patchState.patchHeader.diffCount);

        costTimer.start(2, 10001);
        Logger.debug("cost analysis",
                "inflate begin,time = " + costTimer.getEvent(2, 10001).getStartTime());
        // assembleOldData reports its own failure before returning false.
        if (!assembleOldData()) {
            return false;
        }

        try {
            // The merge records are read before the inflate wait, while inflate tasks may still be
            // running; computeCumulativeSizes later turns them into bspatch sizes.
            patchState.mergeEntries = patchState.reader.readMergeEntries();
        } catch (IOException e) {
            e.printStackTrace();
            errCode = -53;
            errMsg = "get compressRecord error" + e.getClass().getName() + " " + Logger.getStackTraceString(e);

            reportPatchFailed(errCode);
            return false;
        }

        try {
            if (patchState.executor != null) {
                // A waitMode of "0" bounds the wait at 300 seconds and fails with -58 on timeout;
                // any other value waits without a bound.
                if (patchRecord.waitMode.equals("0")) {
                    if (!patchState.executor.awaitCompletionTimeout(300L, TimeUnit.SECONDS)) {
                        reportPatchFailed(-58);
                        return false;
                    }
                } else {
                    patchState.executor.awaitCompletion();
                }
                // A pause here returns without a failure code, so runPatch's finally block waits
                // for the executor and saves progress.
                if (isPausedOrCanceled()) {
                    return true;
                }
                // A nonzero errCode at this point was stored through a worker callback during the
                // wait, and reportFailure keeps that code.
                if (this.errCode != 0) {
                    reportFailure();
                    return false;
                }
                // The diff records are not used after inflation; the merge records stay in use for
                // bspatch.
                patchState.diffEntries.clear();
                patchState.progress.onInflateFinished();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
            errMsg = "wait for inflateTaskExecutor error" + e.getClass().getName() + " "
                    + Logger.getStackTraceString(e);
            reportPatchFailed(-54);
            return false;
        }

        costTimer.stop(2, 10001);
        Logger.debug("cost analysis",
                "inflate done,cost = " + costTimer.getEvent(2, 10001).getCostTime());

        // 差分文件的大小
        int diffFileLen = 0;
        try {
            // The length of the bspatch data, kept so that a resumed run can skip that many bytes
            // of the stream; a negative value fails with -1.
            diffFileLen = patchState.reader.readInt();
            if (diffFileLen < 0) {
                errMsg = ("diffFileLen < 0");
                reportPatchFailed(-1);
                return false;
            }
            patchRecord.diffFileSize = diffFileLen;
        } catch (IOException e) {
            e.printStackTrace();
            errMsg = ("read diffFileLen error");
            reportPatchFailed(-1);
            return false;
        }
        // 差分合成
        costTimer.start(2, 10003);
        // A process below 2 runs bspatch from the old entry file to the new entry file, resuming
        // from any pointers restored into progressState. A process of 2 skips the diff data and
        // calls onPartDone for the last part, and a process of 3 only skips. Any other value
        // neither runs nor skips.
        if (progressState.process < 2) {
            // The executor's count is reset to diffCount before bspatch, as it also is in the
            // process 2 branch.
            patchState.executor.resetCount(patchState.patchHeader.diffCount);
            try {
                patchState.bsdiff = new BsdiffPatch();
                patchState.bsdiff.patch(pathHelper.getOldEntryPath(), pathHelper.getNewEntryPath(), patchState.input,
                        computeCumulativeSizes(patchState.mergeEntries), bsdiffListener, progressState);
                // When bspatch returns because of a pause, this method returns without a failure
                // code.
                if (isPausedOrCanceled()) {
                    return true;
                }
            } catch (Exception e) {
                if (!isPausedOrCanceled()) {
                    e.printStackTrace();
                    errMsg = ("BspatchError:" + e.getClass().getName() + " " + Logger.getStackTraceString(e));
                    reportPatchFailed(-47);
                } else {
                    Logger.debug(logTag, "bspatch exit because of pause");
                }
                return false;
            }
        } else if (progressState.process == 2) {

            try {
                patchState.executor.resetCount(patchState.patchHeader.diffCount);
                patchState.input.skip(diffFileLen);
                bsdiffListener.onPartDone(patchState.patchHeader.diffCount - 1);
                Logger.debug(logTag, "bspatch has been done,skip it");

            } catch (IOException e) {
                errMsg = ("skip bspatch error");
                reportPatchFailed(-1);
                e.printStackTrace();
                return false;
            }
        } else if (progressState.process == 3) {

            try {
                Logger.debug(logTag, "bspatch has been done,skip it");
                patchState.input.skip(diffFileLen);
                Logger.debug(logTag, "deflate has been done,skip it");
            } catch (IOException e) {
                errMsg = ("skip deflate error");
                reportPatchFailed(-1);
                e.printStackTrace();
                return false;
            }
        }

        // Catches a failure code stored through a listener callback during bspatch.
        if (this.errCode != 0) {
            return false;
        }

        // 打开旧apk，用于读取未修改的entry
        try {
            // One stream on the old APK serves every data type 2 entry, since each entry only sets
            // its own range. A message about base.apk failing to open gives -40; any other open
            // failure gives -45.
            patchState.deflateBuffer = new RangeInputStream(task.oldApkPath);
        } catch (IOException e1) {
            e1.printStackTrace();
            errMsg = ("new oldApk RafStream failed " + e1.getClass().getName() + " " + Logger.getStackTraceString(e1));
            errCode = -45;
            if (e1.getMessage() != null && e1.getMessage().contains("base.apk")
                    && e1.getMessage().contains("open failed")) {
                errCode = -40;
            }
            reportPatchFailed(errCode);
            return false;
        }

        costTimer.start(2, 10005); // merge开始
        // Exactly entryCount entry records are read from the patch, and the pause flag is checked
        // before each one.
        for (int i = 0; i < patchState.patchHeader.entryCount; i++) {
            if (isPausedOrCanceled())
                return false;

            try {
                // 读取entry数据，写入到新文件
                patchState.patchEntry = patchState.reader.readLocalEntry();
            } catch (Exception e) {
                errMsg = ("getNextEntry64() failed " + e.getClass().getName() + " " + Logger.getStackTraceString(e));
                reportPatchFailed(-15);
                e.printStackTrace();
                return false;
            }

            String entryFileName = null;
            try {
                entryFileName = new String(patchState.patchEntry.localHeader.fileName, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                errMsg = "UnsupportedEncodingException when get entryFileName";
                reportPatchFailed(-1);
                return false;
            }
            // 根据patch文件的记录，确定写目录文件还是patch或者原apk的数据文件
            switch (patchState.patchEntry.dataType) {
                case 0:
                    if (!mergeDirEntry(entryFileName)) {
                        return false;
                    }
                    break;

                case 1:
                    if (!mergeEntryFromPatchData(entryFileName)) {
                        return false;
                    }

                    break;

                case 2:
                    if (!mergeEntryFromOldApkV64(entryFileName)) {
                        return false;
                    }

                    break;

                case 3:
                    if (!mergeEntryFromPatch(entryFileName)) {
                        return false;
                    }

                    break;

                default:
                    errMsg = "Unsupport fileDataType: " + patchState.patchEntry.dataType + ",entryFileName="
                            + entryFileName;
                    reportPatchFailed(-31);
                    return false;
            }
        }
        // 写cdfh，写eocd
        if (!mergeCdfhAndEocd64()) {
            return false;
        }

        costTimer.stop(2, 10005);
        Logger.debug(
                logTag,
                "finish to write new apk except deflated file , cost:"
                        + costTimer.getEvent(2, 10005).getCostTime());
        // 等待压缩任务结束
        try {
            // The second wait has a 500-second bound when waitMode is "0".
            if (patchState.executor != null) {
                if (patchRecord.waitMode.equals("0")) {
                    if (!patchState.executor.awaitCompletionTimeout(500L, TimeUnit.SECONDS)) {
                        reportPatchFailed(-58);
                        return false;
                    }
                } else {
                    patchState.executor.awaitCompletion();
                }
            }
            // A pause returns false here; runPatch's finally block then saves progress.
            if (isPausedOrCanceled()) {
                return false;
            }
            if (this.errCode != 0) {
                reportFailure();
                return false;
            }
            // After the wait, a nonzero errCode is reported with the code a worker stored;
            // otherwise the pool is told that deflation finished.
            patchState.progress.onDeflateFinished();
        } catch (InterruptedException e) {
            errMsg = ("deflateTaskExecutor.join() error:" + e.getClass().getName() + " "
                    + Logger.getStackTraceString(e));
            reportPatchFailed(-1);
            e.printStackTrace();
            return false;
        }

        // The temp files are deleted only once the rename has succeeded.
        if (this.finishMerge()) {
            this.markSucceeded();
            Logger.info(logTag, "patch succeed");
            deleteTempFiles();
            return true;
        }
        return false;
    }

    /**
     * Passed to bspatch: shouldContinue lets it stop on pause or cancel, and onPartDone saves its
     * position after each part.
     */
    class BsdiffCallback implements BsdiffListener {
        /**
         * PatchTask
         */
        private PatchTask2 task;

        /**
         * @param task
         * PatchTask
         */
        public BsdiffCallback(PatchTask2 task) {
            this.task = task;
        }

        /**
         * Returning false asks bspatch to stop; the outer task only checks the flags and changes
         * no state here.
         */
        @Override
        public boolean shouldContinue() {
            // 暂停或取消时放弃这一次写入，返回false
            if (this.task.isPausedOrCanceled()) {
                return false;
            }
            return true;
        }

        @Override
        public boolean onPartDone(int part) {
            // 暂停或取消时放弃这一次写入，返回false
            if (this.task.isPausedOrCanceled()) {
                return false;
            }

            // recordProgress also updates the writer position and entry count before the store is
            // written.
            this.task.recordProgress();
            // 保存进度
            this.task.progressState.bspatchNewPointer = patchState.bsdiff.getNewPointer();
            this.task.progressState.bspatchOldPointer = patchState.bsdiff.getOldPointer();
            this.task.progressState.bspatchReadedBytes = patchState.bsdiff.getReadBytes();
            // 保存进度到文件
            this.task.savePatchProgress();

            // After each saved part the current status is posted to the callback through the
            // Dispatcher.
            postProgressTask();

            return true;
        }
    }

    /**
     * 提交一个状态上报任务到调度线程
     */
    private void postProgressTask() {
        // Each call posts a new runnable, so one status report is delivered per call.
        PatchRunnable runnable = new PatchRunnable();
        Dispatcher.getInstance().post(runnable);
    }

    /**
     * 导入旧的进度
     *
     * @return true or false
     */
    private boolean loadLastProgress() {
        // Copies a stored record into progressState only when the temp files it depends on still
        // exist. On any mismatch it returns false and deletes the temp files, and runPatch then
        // clears the stored record, so the run starts from scratch.
        boolean success = false;
        ApkPatchTaskInfo lastProgressInfo = this.progressStore.findTask(task);
        String logMsg;

        // No stored record: nothing is copied and the run starts fresh.
        if (lastProgressInfo == null) {
            logMsg = "no last patch progress info";
            Logger.debug(logTag, logMsg);
        } else {
            // For algorithm 32, resuming needs at least one finished entry, a non-empty old APK
            // and a merging file at least as long as the saved position. For example, a saved
            // position of 5000 with a 4000-byte merging file is rejected.
            if (lastProgressInfo.algorithm == 32) {
                if (lastProgressInfo.successEntryCount > 0) {
                    File newApkFile = new File(pathHelper.getMergingPath());
                    File oldApkFile = new File(task.oldApkPath);
                    if (!oldApkFile.exists()
                            || oldApkFile.length() <= 0
                            || (!newApkFile.exists() || newApkFile.length() < lastProgressInfo.successFilePosition)) {
                        logMsg = "last newApkFile.exists:" + newApkFile.exists() + " length:" + newApkFile.length()
                                + " oldApkFile.exists:" + oldApkFile.exists() + " length:" + oldApkFile.length();
                        Logger.warn(logTag, logMsg);
                    } else {
                        progressState.successEntryCount = lastProgressInfo.successEntryCount;
                        progressState.successFilePosition = lastProgressInfo.successFilePosition;
                        progressState.status = lastProgressInfo.status;

                        // Statistics record which entry the resumed run starts from, for example 4
                        // when 5 entries were done.
                        patchRecord.startFileIndex = progressState.successEntryCount - 1;

                        logMsg = "loadLastPatchProgress success";
                        Logger.debug(logTag, logMsg);
                        success = true;
                    }
                }
            } else if (lastProgressInfo.algorithm == 64) {
                // At process 0, only the inflate count is kept, and process stays 0, so
                // assembleOldData resubmits only the unfinished tasks.
                if (lastProgressInfo.process == 0) {
                    if (new File(pathHelper.getOldEntryPath()).exists()) {
                        progressState.successInflateCount = lastProgressInfo.successInflateCount;
                        success = true;
                    } else {
                        logMsg = "load progress info failed,oldEntryFile is not existed";
                        Logger.debug(logTag, logMsg);
                    }
                } else if (lastProgressInfo.process == 1) {
                    // At process 1, the old entry file is needed. The bspatch pointers and deflate
                    // count are restored only when the new entry file also exists; otherwise
                    // bspatch starts from its initial state.
                    if (new File(pathHelper.getOldEntryPath()).exists()) {
                        progressState.process = lastProgressInfo.process;
                        if (new File(pathHelper.getNewEntryPath()).exists()) {
                            progressState.bspatchNewPointer = lastProgressInfo.bspatchNewPointer;
                            progressState.bspatchOldPointer = lastProgressInfo.bspatchOldPointer;
                            progressState.bspatchReadedBytes = lastProgressInfo.bspatchReadedBytes;
                            progressState.successDeflateCount = lastProgressInfo.successDeflateCount;
                        }
                        success = true;
                    } else {
                        logMsg = "load progress info failed,oldEntryFile is not existed";
                        Logger.debug(logTag, logMsg);
                    }
                } else if (lastProgressInfo.process == 2) {
                    // At process 2, the new entry file is needed, and the deflate count is kept
                    // only when the merging file exists.
                    if (new File(pathHelper.getNewEntryPath()).exists()) {
                        progressState.process = lastProgressInfo.process;
                        if (new File(pathHelper.getMergingPath()).exists()) {
                            progressState.successDeflateCount = lastProgressInfo.successDeflateCount;
                        }
                        success = true;
                    } else {
                        logMsg = "load progress info failed,newEntryFile is not existed";
                        Logger.debug(logTag, logMsg);
                    }
                } else if (lastProgressInfo.process == 3) {
                    // At process 3, only the merging file is needed.
                    if (new File(pathHelper.getMergingPath()).exists()) {
                        progressState.process = lastProgressInfo.process;
                        success = true;
                    } else {
                        logMsg = "load progress info failed,newApkMergingFile is not existed";
                        Logger.debug(logTag, logMsg);
                    }
                } else {
                    // Any other process value is accepted with nothing copied.
                    success = true;
                }
                if (success == true) {
                    logMsg = "loadLastPatchProgress success,taskInfo:" + progressState;
                    Logger.debug(logTag, logMsg);
                }
            }
        }

        // A successful load marks the statistics record as resumed.
        if (!success)
            deleteTempFiles();
        else
            patchRecord.resumed = 1;

        return success;
    }

    /**
     * 清除旧进度
     */
    private void clearLastProgress() {
        progressStore.deleteTask(task);
    }

    /**
     * 保存记录点
     *
     * @return true or false
     */
    final synchronized boolean savePatchProgress() {
        // synchronized like recordProgress, so a save never overlaps a progress update. It returns
        // false before initialisation or after finishMerge has set the writer to null.
        try {
            if (progressStore == null || this.progressState == null || this.patchState == null
                    || this.patchState.writer == null) {
                return false;
            }
            // The writer is flushed only after the store accepts the record; a store that rejects
            // it returns false without flushing.
            if (progressStore.saveTask(progressState)) {
                if (this.patchState != null && this.patchState.writer != null) {
                    this.patchState.writer.flushBuffer();
                }

                if (progressState.algorithm == 32) {
                    Logger.debug(logTag,
                            "savePatchProgress success, algorithm=" + progressState.algorithm + " successEntryCount:"
                                    + progressState.successEntryCount
                                    + " successFilePosition:" + progressState.successFilePosition);
                }
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            errMsg = ("savePatchProgress failed" + e.getClass().getName() + ": " + Logger.getStackTraceString(e));
            // Any Throwable while saving fails the run with -57.
            reportPatchFailed(-57);
        }

        return false;
    }

    /**
     * Builds the reader over the gzip-decompressed patch input, with an 8192-byte buffer. It then
     * reads the header (-5 on failure) and the entry flag (-33), parses the old APK for algorithm
     * 32 (-40/-4), creates the temp files and IoPool for algorithm 64 (-55, -40/-56), and opens
     * the writer on the merging path (-3).
     */
    private boolean apkPatchInfoInit2() {
        patchState = new PatchState();
        if (task.patchAlgorithm == 32 || task.patchAlgorithm == 64) {
            // 构建PatchDataStream，这是解析apk补丁文件的操作逻辑
            try {
                patchState.input = new PatchDataStream(new GZIPInputStream(task.patchInfo, 8192));
                patchState.reader = new PatchReader(patchState.input);

            } catch (IOException e) {
                e.printStackTrace();
                errMsg = ("makeGzipIs falied:" + e.getClass().getName() + " " + Logger.getStackTraceString(e));
                reportPatchFailed(-37);
                return false;
            }
        }

        // 读取PatchFileHeader
        try {
            patchState.patchHeader = patchState.reader.readPatchHeader();
            // From here on the algorithm in the statistics record comes from the patch header
            // instead of the task.
            patchRecord.algorithm = patchState.patchHeader.algorithm;
            patchRecord.diffCount = patchState.patchHeader.diffCount; // 总包数
            patchRecord.oldMergeFileSize = patchState.patchHeader.oldEntrySize; // 总数据大小
        } catch (IOException e) {
            e.printStackTrace();
            errMsg = ("getPatchFileHeader() falied:" + e.getClass().getName() + " " + Logger.getStackTraceString(e));
            reportPatchFailed(-5);
            return false;
        }
        if (patchRecord.algorithm == 32 || patchRecord.algorithm == 64) {
            // 读取Flag信息
            try {
                patchState.entryFlag = patchState.reader.readEntryFlag();
            } catch (IOException e) {
                e.printStackTrace();
                errMsg = "getPatchFlag() falied:" + e.getClass().getName() + " " + Logger.getStackTraceString(e);
                reportPatchFailed(-33);
                return false;
            }
        }

        // Only algorithm 32 reads entries by name from the old APK, so only it parses the APK
        // here.
        if (patchState.patchHeader.algorithm == 32) {
            // 解析旧的apk
            try {
                patchState.oldApk = new CompressionInfo(task.oldApkPath);
            } catch (Throwable e) {
                e.printStackTrace();
                errMsg = "failed to decode oldApk: " + e.getClass().getName() + " " + Logger.getStackTraceString(e);
                if (e.getMessage() != null && e.getMessage().contains("base.apk")
                        && e.getMessage().contains("open failed")) {
                    reportPatchFailed(-40);
                } else {
                    reportPatchFailed(-4);
                }

                return false;
            }
        }

        // The merging file is created with the expected new APK size, and the time taken is
        // recorded as event 10006.
        if (patchState.patchHeader.algorithm == 64) {
            costTimer.start(2, 10006);
            // 创建临时文件
            try {
                FileUtil.createFile(pathHelper.getMergingPath(), patchState.patchHeader.newApkSize);
                // The old entry file is created only when inflation has not yet completed (process
                // below 1), so a resumed run keeps the data already inflated.
                if (progressState.process < 1) {
                    FileUtil.createFile(pathHelper.getOldEntryPath(), patchState.patchHeader.oldEntrySize);
                }
            } catch (IOException e1) {

                reportPatchFailed(-55);
                errMsg = "failed to create temp file: " + e1.getClass().getName() + " " + Logger.getStackTraceString(e1);
                return false;
            }

            costTimer.stop(2, 10006);

            try {
                patchState.progress = new IoPool(pathHelper);
            } catch (Throwable e) {
                e.printStackTrace();
                if (e instanceof FileNotFoundException && e.getMessage().contains("base.apk")) {
                    reportPatchFailed(-40);
                } else {
                    errMsg = "failed to new IOPool: " + e.getClass().getName() + " " + Logger.getStackTraceString(e);
                    reportPatchFailed(-56);
                }
                return false;
            }
        }

        // 创建新的apk临时输出文件
        try {
            patchState.writer = new BufferedPatchWriter(pathHelper.getMergingPath());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            errMsg = "new ApkOutputStream(mergingApkPath) falied, mergingApkPath = " + pathHelper.getMergingPath();
            reportPatchFailed(-3);
            return false;
        }

        // Marks that initialisation completed; checkPatchFileExists checks the merging file only
        // when this is set.
        patchState.finished = true;
        return true;
    }

    /**
     * 检查合成中的apk文件和补丁文件是否存在
     *
     * @return 结果标记
     */
    private boolean checkPatchFileExists() {
        // Called from runPatch's finally block on failure; a false result makes it report -39 with
        // errMsg describing which file is missing.
        File mergeFile = new File(pathHelper.getMergingPath());

        if (this.patchState != null && this.patchState.finished && !mergeFile.exists() && mergeFile.length() <= 0) {
            errMsg = "newApkFile.exists(): " + mergeFile.exists() + " length: " + mergeFile.length() + " "
                    + pathHelper.getMergingPath();
            return false;
        }

        File patchFile = new File(task.patchInfo.getPatchPath());
        if (patchFile.exists() || patchFile.length() > 0) {
            return true;
        }

        errMsg = "patch not exists:" + task.patchInfo.fileSize + ","
                + proCode + "," + canceled + "," + paused + "," + errMsg;
        return false;
    }

    /**
     * 检查补丁文件头
     *
     * @return true or false
     */
    private boolean apkPatchInfoCheck2() {
        int errCode;
        StringBuilder msg;
        // The checks run in this order: signature, then version (3 or lower), then algorithm bits,
        // and the first one that fails sets the code: -6, -7 or -8.
        if (patchState.patchHeader.signature != 61680) {
            msg = new StringBuilder("patch file signature wrong, pfh.signature = ");
            msg.append(patchState.patchHeader.signature).append(" HEADSIGNATURE: ").append(61680);
            errMsg = msg.toString();
            errCode = -6;
        } else if (patchState.patchHeader.versionCode > 3) {
            errMsg = "patch file version not support, pfh.versionCode = " + patchState.patchHeader.versionCode;
            errCode = -7;
        } else if ((patchState.patchHeader.algorithm & 0x60) != 0) {
            Logger.debug(logTag, "patchAlorithms: " + patchState.patchHeader.algorithm);
            return true;
        } else {
            errMsg = "patchAlorithms not support: " + patchState.patchHeader.algorithm;
            errCode = -8;
        }

        reportPatchFailed(errCode);
        return false;
    }

    private boolean assembleOldData() {
        try {
            // Once process is at least 1, inflation has finished; every task is marked done so
            // that the later wait returns.
            if (progressState.process >= 1) {
                for (int i = 0; i < patchState.patchHeader.diffCount; i++) {
                    patchState.executor.markTaskDone();
                }
                Logger.debug(logTag, "assembleOldData has been done,skip it");
                return true;
            }

            // offset is the running position in the old entry file: uncompressed lengths 100 and
            // 50 give offsets 0 and 100. It advances for skipped records too, so resumed tasks
            // keep their positions.
            for (int i = 0, offset = 0; i < patchState.patchHeader.diffCount; i++) {
                BsdiffRecord record = patchState.diffEntries.get(i);
                // 只有索引大于之前成功解析的进度的时候，才重新解析
                if ((i + 1) > progressState.successInflateCount) {
                    AssembleTask task = new AssembleTask(record.oldEntryOffset, offset, record.compressMethod,
                            record.compressedLength, record.uncompressedLength);
                    task.setIoPool(patchState.progress);
                    task.setProgressListener(chunkCallback);
                    patchState.executor.execute(task);
                } else {
                    patchState.executor.markTaskDone();
                }
                // 保证实际的连续offset
                offset += record.uncompressedLength;
            }
        } catch (Throwable e) {
            // A RejectedExecutionException returns false without reporting a failure code.
            if (!(e instanceof RejectedExecutionException)) {
                e.printStackTrace();
                errMsg = "assemble old data failed:" + e.getClass().getName() + " " + Logger.getStackTraceString(e);
                reportPatchFailed(-42);
            }
            return false;
        }
        return true;
    }

    private boolean mergeCdfhAndEocd64() {
        int readed;
        try {
            // Copies until the reader returns 0 or less. A failure while paused or canceled is not
            // reported, so the pause status stands.
            while ((readed = patchState.reader.read(buffer)) > 0) {
                byteBuffer.clear();
                byteBuffer.limit(readed);
                patchState.writer.write(byteBuffer);
            }
        } catch (Exception e) {
            if (isPausedOrCanceled())
                return false;
            e.printStackTrace();
            errMsg = "mergeCdfhAndEocd64 falied," + e.getClass().getName() + " " + Logger.getStackTraceString(e);
            reportPatchFailed(-36);
            return false;
        }

        return true;
    }

    private boolean mergeCdfhAndEocdNew() {
        int readed;
        try {
            // The same copy as mergeCdfhAndEocd64, used at the end of runPatchV2; it reports -36
            // without checking the pause flag.
            while ((readed = patchState.reader.read(buffer)) > 0) {
                byteBuffer.clear();
                byteBuffer.limit(readed);
                patchState.writer.write(byteBuffer);
            }
        } catch (Exception e) {
            e.printStackTrace();
            errMsg = "mergeCdfhAndEocdNew falied," + e.getClass().getName() + " " + Logger.getStackTraceString(e);
            reportPatchFailed(-36);
            return false;
        }

        return true;
    }

    private boolean finishMerge() {
        // The code tracks the step reached: -21 while flushing and -22 while closing. The writer
        // is set to null so that closeStreams does not close it again.
        int errCode = -21;
        try {
            patchState.writer.flushBuffer();
            // 关闭输出文件，调用rename改名
            errCode = -22;
            patchState.writer.close();
            patchState.writer = null;

            // The rename is tried up to 4 times; the fourth failure reports -23.
            for (int i = 0; i < 4; i++) {
                if (FileUtil.rename(pathHelper.getMergingPath(), task.newApkPath)) {
                    break;
                }

                // 4次重复尝试
                if (i == 3) {
                    errMsg = "finishMerge - rename failed";
                    reportPatchFailed(-23);
                    return false;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
            errMsg = "finishMerge falied," + e.getClass().getName() + " " + Logger.getStackTraceString(e);
            reportPatchFailed(errCode);
            return false;
        }
        return true;
    }

    /**
     * 跳过已合成的entry(用于合成进度续传)
     *
     * @return Whether skip succeed
     */
    private boolean skipLastPatchEntryV2() {
        // For data types 1, 3 and 4, the entry's data is skipped in the stream; other types have
        // none to skip.
        int errCode = -24;
        try {

            if (patchState.fileEntry.dataType == 1 || patchState.fileEntry.dataType == 3
                    || patchState.fileEntry.dataType == 4) {
                // 跳过数据段
                patchState.reader.skipEntryData();
            }
            // 如果正好是跳过最后一个，则将输出位置设置到上次成功的位置之后
            if (this.patchState.reader.getEntryCount() == progressState.successEntryCount) {
                errCode = -26;
                if (progressState.successFilePosition > 0) {
                    patchState.writer.seek((int) progressState.successFilePosition);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            errMsg = "skipLastPatchEntryV2 failed: " + e.getClass().getName() + " " + Logger.getStackTraceString(e);
            reportPatchFailed(errCode);
            return false;
        }
    }

    /**
     * 记录当前写入位置和已合成的entry数
     */
    private synchronized void recordProgress() {
        // The writer position and the reader's entry count are taken together; savePatchProgress
        // later persists them.
        progressState.successFilePosition = patchState.writer.getPosition();
        progressState.successEntryCount = patchState.reader.getEntryCount();
    }

    /**
     * 删除临时文件
     */
    private void deleteTempFiles() {
        // Removes all three temp files; runPatch calls this on cancel, on failure and after a
        // successful rename.
        FileUtil.delete(pathHelper.getOldEntryPath());
        FileUtil.delete(pathHelper.getNewEntryPath());
        FileUtil.delete(pathHelper.getMergingPath());
    }

    /**
     * 上报补丁应用的状态给应用者
     */
    public void reportStatus() {
        // Every status change is delivered through onPatchState, including start, pause and success,
        // together with the current status and error code.
        callback.onPatchState(task, progressState.status, errCode, errMsg);
    }

    /**
     * 传递一个状态值，供调用者记录
     *
     * @param status 补丁应用的状态
     */
    public void setStatus(int status) {
        // Only stores the status; callers that need to notify call reportStatus separately.
        this.progressState.status = status;
    }

    /**
     * 被修改文件涉及的累加大小表
     *
     * @param diffFiles
     * 差分文件记录
     * @return int[]
     */
    public int[] computeCumulativeSizes(List<DiffEntry> diffFiles) {
        // Turns each diff entry length into a running total: lengths 10, 20 and 5 give 10, 30 and
        // 35. An empty list gives an empty array, and the totals are int.
        int diffFilesCumulativeSize = 0;
        int[] bsizes = new int[diffFiles.size()];
        for (int i = 0; i < diffFiles.size(); ++i)

        {
            diffFilesCumulativeSize += diffFiles.get(i).length;
            bsizes[i] = diffFilesCumulativeSize;
        }
        return bsizes;
    }

    /**
     * 执行patch
     *
     * @return 返回任务状态
     */
    public Integer runPatch() {
        long runPatchCur = System.currentTimeMillis();
        proCode = 0;
        try { // 前台主动触发暂停或者取消时暂停patch逻辑
            Logger.debug(logTag, "start patching");
            // Status 2 is reported to the callback before any work starts.
            setStatus(2);
            this.reportStatus();

            // A pause or cancel that comes before the start skips all work, and the finally block
            // still applies the matching cleanup.
            if (canceled) {
                Logger.debug(logTag, "canceling");
            } else if (paused) {
                Logger.debug(logTag, "pausing");
            } else {
                costTimer.start(2);
                proCode = 1;
                // A shortage fails the run with -2; the finally block then skips its patch file
                // check.
                if (!isEnoughFreeSpace2()) {
                    Logger.warn(logTag, "isEnoughFreeSpace() == false");
                    reportPatchFailed(-2);
                } else {
                    proCode = 2;
                    // 导入最后一次补丁应用任务的进展信息
                    if (!loadLastProgress()) {
                        clearLastProgress();
                    }

                    proCode = 3;
                    // 初始化补丁文件信息
                    if (!apkPatchInfoInit2()) {
                        Logger.error(logTag, "apkPatchInfoInit() = false, " + errMsg);
                    } else if (!apkPatchInfoCheck2()) {
                        Logger.error(logTag, "apkPatchInfoCheck() = false, " + errMsg);
                    } else {
                        proCode = 4;
                        // An algorithm that passes the check but is neither 32 nor 64 (for example
                        // 96) runs neither path and ends without success.
                        if (this.patchState.patchHeader.algorithm == 32) {
                            runPatchV2();
                        } else if (this.patchState.patchHeader.algorithm == 64) {
                            patchMergeBsdiffV22();
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // An exception message containing "No space" becomes -59; any other exception becomes
            // -1.
            if (e.getMessage() != null && e.getMessage().contains("No space")) {
                reportPatchFailed(-59);
            } else {
                reportPatchFailed(-1);
            }
            errMsg = "proCode = " + proCode + " pause = " + paused + " cancel = " + canceled + " status: "
                    + progressState.status + " " + e.getClass().getName() + " " + Logger.getStackTraceString(e);
        } finally {
            try {
                // 清理磁盘缓存等操作
                if (progressState.status != 7) {
                    // Cancel removes the stored record and every temp file, then sets errCode 1
                    // and status 6.
                    if (canceled) {
                        progressStore.deleteTask(task);
                        FileUtil.delete(pathHelper.getMergingPath());
                        deleteTempFiles();
                        errCode = 1;
                        setStatus(6);
                    } else if (paused) {
                        // Waits until the executor is idle before saving, then sets errCode 2 and
                        // status 4.
                        Logger.debug(logTag, "finally,join");
                        if (patchState != null && patchState.executor != null) {
                            this.patchState.executor.waitIdle();
                        }
                        savePatchProgress();
                        errCode = 2;
                        setStatus(4);
                    } else {
                        // On failure, an errMsg mentioning "No space" becomes -59. Otherwise,
                        // unless the failure was the space check, a missing merging file or patch
                        // file replaces the code with -39.
                        if (!TextUtils.isEmpty(errMsg) && errMsg.contains("No space")) {
                            reportPatchFailed(-59);
                        } else if (errCode != -2 && !checkPatchFileExists()) {
                            reportPatchFailed(-39);
                        }
                        // 清理所有中间结果，确保下次没有继续的可能
                        deleteTempFiles();
                        clearLastProgress();
                    }
                } else { // 合成成功，直接删除进度记录
                    progressStore.deleteTask(task);
                }

            } catch (Throwable e) {
                Logger.error(logTag, e.getClass().getName() + " " + Logger.getStackTraceString(e));
                e.printStackTrace();
            }

            try {
                costTimer.stop(2);
                // PatchRunner gets the patchState of this run, so statistics are filled on the
                // Dispatcher after cleanup.
                PatchRunner runnable = new PatchRunner(this, patchState);
                Dispatcher.getInstance().post(runnable);
            } catch (Throwable e) {
                e.printStackTrace();
            }

            try {
                // 关闭输入输出流
                closeStreams();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Logger.info(logTag,
                "[patch finished] cost: " + (System.currentTimeMillis() - runPatchCur)
                        + " status = " + progressState.status + " errCode = "
                        + errCode + " errMsg = " + errMsg);
        // The result is the final status, not errCode.
        return Integer.valueOf(progressState.status);
    }

    /**
     * 设置同时进行的合成任务数量
     *
     * @param patchCount 同时进行的合成任务数量
     */
    public void setPatchingTaskCount(int patchCount) {
        // Counts given after success are ignored and logged under a separate tag.
        if (!succeeded) {
            this.patchRecord.patchingTaskCount = patchCount;
            Logger.debug(logTag + "-PatchingTask", "setPatchingTaskCount:" + patchCount);
        }
    }

    /**
     * 补丁应用任务是否被取消或暂停
     *
     * @return 是否被取消或暂停
     */
    public boolean isPausedOrCanceled() {
        // Read by every loop and catch block to tell a user stop from a real failure.
        return paused || canceled;
    }

    @Override
    public Object call() {
        return runPatch();
    }

    public void pause() {
        Logger.debug(logTag, "pause");
        // 避免重复操作
        if (isPausedOrCanceled()) {
            Logger.info(logTag, "ignore pause, stop request is running, status: " + progressState.status);
            return;
        }

        // Status 3 is reported at once from the calling thread; runPatch's finally block later
        // sets status 4.
        paused = true;
        setStatus(3);
        this.reportStatus();
        // The executor is shut down and bspatch is stopped so that background work ends.
        if (patchState != null && patchState.executor != null) {
            patchState.executor.shutdown();
        }

        if (patchState != null && patchState.bsdiff != null) {
            patchState.bsdiff.stop();
        }

        try {
            // The patch input is closed; since paused is already set, any later read failure in
            // the merge methods is treated as a pause.
            task.patchInfo.close();
        } catch (IOException e) {
            e.printStackTrace();
            Logger.warn(logTag, "pause, task.patchInputStream close failed");
        }
        try {
            if (patchState != null && patchState.oldApk != null) {
                // The old APK is released and the reference is set to null so that closeStreams
                // does not release it again.
                patchState.oldApk.release();
                patchState.oldApk = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Logger.warn(logTag, "pause, apkPatchInfo.oldApk close failed");
        }
    }

    /**
     * Gets progress from inflate tasks: while work remains it returns true to keep scheduling, or
     * false once paused or canceled.
     */
    class PatchListener implements ProgressListener {

        private PatchTask2 patchTask = null;

        /**
         * @param task
         * PatchTask
         */
        public PatchListener(PatchTask2 task) {
            this.patchTask = task;
        }

        @Override
        public boolean onStatus(boolean allFinished, int status, String errorMsg) {
            if (!allFinished) {
                if (isPausedOrCanceled()) {
                    // 暂停或取消时停止调度
                    return false;
                }
                return true;
            }
            // 合成结束，进行状态通知
            if (status == 0x2) {
                canceled = true;
                setStatus(6);
            } else {
                this.patchTask.reportPatchFailed(status);
            }
            this.patchTask.reportStatus();
            return false;
        }
    }

    /**
     * 合成结束后统计并上报本次合成的信息
     */
    private static class PatchRunner implements Runnable {

        /**
         * Keeps the patchState of the finished run so that fillPatchRecord can read its header
         * after runPatch returns.
         */
        private final PatchTask2 task;
        private final PatchState patchState;

        /**
         * @param patchState
         * PatchState
         */
        public PatchRunner(final PatchTask2 task, PatchState patchState) {
            this.task = task;
            this.patchState = patchState;
        }

        @Override
        public void run() {
            task.fillPatchRecord(patchState);
        }
    }

    /**
     * 关闭各种驱动类，释放资源
     */
    private void closeStreams() {
        // A run that failed before initialisation has no patchState and nothing to close.
        if (this.patchState == null) {
            return;
        }
        // Each resource is closed on its own and its errors are only printed, so one failure does
        // not stop the rest; each reference is set to null afterwards.
        if (patchState.writer != null) {
            try {
                patchState.writer.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            patchState.writer = null;
        }

        if (patchState.reader != null) {
            try {
                patchState.reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            patchState.reader = null;
        }

        if (patchState.oldApk != null) {
            try {
                patchState.oldApk.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            patchState.oldApk = null;
        }

        if (patchState.deflateBuffer != null) {
            try {
                patchState.deflateBuffer.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            patchState.deflateBuffer = null;
        }

        // 关闭执行器
        if (patchState.executor != null && !patchState.executor.isShutdown()) {
            patchState.executor.shutdown();
        }

        if (patchState.progress != null) {
            patchState.progress.release();
        }

        // After this, no copy method can run on this instance.
        buffer = null;
        byteBuffer = null;
    }

    private boolean isEnoughFreeSpace2() {
        // The free space is measured on the volume of newApkPath, and the need is lowered by temp
        // files already present from an earlier run.
        File oldApk = new File(task.oldApkPath);
        long oldApkSize = oldApk.length();
        boolean isEnough = false;
        if (task.patchAlgorithm == 32) {
            // 需要旧apk大小1.5倍的空间，减去已合成的部分
            File mergingApk = new File(pathHelper.getMergingPath());
            long mergingApkSize = mergingApk.length();
            long freeSize = StorageUtil.getAvailableBytes(task.newApkPath);
            // For example, a 100 MB old APK with 20 MB already merged needs more than 130 MB free.
            if (freeSize > oldApkSize * 1.5F - mergingApkSize) {
                isEnough = true;
            }
        } else if (task.patchAlgorithm == 64) {
            // 需要旧apk大小3倍的空间，减去已有的临时文件
            File mergingFile = new File(pathHelper.getMergingPath());
            long mergingFileSize = mergingFile.length();
            File oldFileEntry = new File(pathHelper.getOldEntryPath());
            long oldFileEntrySize = oldFileEntry.length();

            File newFileEntry = new File(pathHelper.getNewEntryPath());
            long newFileEntrySize = newFileEntry.length();
            long freeSize = StorageUtil.getAvailableBytes(task.newApkPath);
            // For example, a 100 MB old APK with 50 MB of temp files in total needs more than 250
            // MB free.
            if (freeSize > oldApkSize * 3.0F - mergingFileSize - oldFileEntrySize - newFileEntrySize) {
                isEnough = true;
            }
        } else {
            // Other algorithms skip the check.
            isEnough = true;
        }

        return isEnough;
    }

    /**
     * Field initialisers run before the constructor body, so the constructor replaces this null
     * with a new TimerUtil.
     */
    TimerUtil costTimer = null; // 解压缩，差分合成等工作流程的耗时信息
    /**
     * Given to each AssembleTask in assembleOldData, so inflate tasks report status and ask
     * whether to continue.
     */
    ProgressListener chunkCallback = new com.tencent.external.yybsdk.apkpatch.PatchListener(this);
    /**
     * Passed to BsdiffPatch.patch, which uses it to ask whether to continue and to report each
     * finished part.
     */
    private BsdiffListener bsdiffListener = new com.tencent.external.yybsdk.apkpatch.BsdiffCallback(this);
    /**
     * Created in the constructor and filled through the run; fillPatchRecord completes and reports
     * it.
     */
    public TaskRecord patchRecord = null;

}
