package com.tencent.external.yybsdk.apkpatch.task2;

import com.tencent.external.yybsdk.apkpatch.PatchPaths;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * The files the merge tasks share, opened once: the old APK (its path is the task id of the paths), the old
 * entries' data (inflated), the new entries' data (bspatch output) and the new APK being merged.
 */
public class IoPool {
    /**
     * All file access is synchronized because each file is one shared RandomAccessFile. A seek and
     * the read or write after it must not interleave across tasks.
     */
    private final PatchPaths paths;
    private RandomAccessFile oldApk, oldEntries, newEntries, merging;

    public IoPool(PatchPaths paths) {
        this.paths = paths;
    }

    synchronized byte[] readOldApk(long offset, int length) throws IOException {
        // Each file is opened on first use; the task id serves as the old APK's path.
        if (oldApk == null) oldApk = new RandomAccessFile(paths.getTaskId(), "r");
        byte[] data = new byte[length];
        oldApk.seek(offset);
        oldApk.readFully(data);
        return data;
    }

    synchronized void writeOldEntries(long offset, byte[] data, int length) throws IOException {
        // "rw" creates the file if it is missing. Writes go to any offset, so tasks may finish in
        // any order.
        if (oldEntries == null) oldEntries = new RandomAccessFile(paths.getOldEntryPath(), "rw");
        oldEntries.seek(offset);
        oldEntries.write(data, 0, length);
    }

    synchronized byte[] readNewEntries(long offset, int length) throws IOException {
        if (newEntries == null) newEntries = new RandomAccessFile(paths.getNewEntryPath(), "r");
        byte[] data = new byte[length];
        newEntries.seek(offset);
        newEntries.readFully(data);
        return data;
    }

    synchronized void writeMerging(long offset, byte[] data, int length) throws IOException {
        if (merging == null) merging = new RandomAccessFile(paths.getMergingPath(), "rw");
        merging.seek(offset);
        merging.write(data, 0, length);
    }

    /** The old entries are all inflated: the old APK and their file are done with. */
    public synchronized void onInflateFinished() {
        // close returns null, so a later read or write opens the file again.
        oldApk = close(oldApk);
        oldEntries = close(oldEntries);
    }

    /** The new entries are all deflated into the new APK. */
    public synchronized void onDeflateFinished() {
        newEntries = close(newEntries);
        merging = close(merging);
    }

    /**
     * Closes all four files; ones already closed are skipped, so this may follow either finish
     * call.
     */
    public synchronized void release() {
        onInflateFinished();
        onDeflateFinished();
    }

    private static RandomAccessFile close(RandomAccessFile file) {
        if (file != null) {
            try {
                file.close();
            } catch (IOException ignored) {
            }
        }
        return null;
    }
}
