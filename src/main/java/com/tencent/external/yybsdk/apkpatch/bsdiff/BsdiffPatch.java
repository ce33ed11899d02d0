package com.tencent.external.yybsdk.apkpatch.bsdiff;

import com.tencent.external.yybsdk.apkpatch.ApkPatchTaskInfo;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Rebuilds the new entries' data from the old entries' data and the diff section of the patch. The section is a
 * run of steps, each: int diffLength, int extraLength, int oldSeek, then diffLength bytes added byte-wise to the old
 * data at the old pointer, then extraLength bytes taken as they are, then the old pointer moves by oldSeek. It ends
 * when the new data has the total size (the last cumulative entry size). The pointers and the bytes read so far are
 * kept in the task info so that a paused merge resumes where it stopped.
 */
public class BsdiffPatch {
    private volatile boolean stopped;
    private int newPointer;
    private int oldPointer;
    private int readBytes;

    public void patch(String oldPath, String newPath, InputStream input, int[] cumulativeSizes,
                      BsdiffListener listener, ApkPatchTaskInfo taskInfo) throws IOException {
        DataInputStream in = new DataInputStream(input);
        // With no entries the total size is 0, and the loop writes nothing.
        int newSize = cumulativeSizes.length == 0 ? 0 : cumulativeSizes[cumulativeSizes.length - 1];
        newPointer = taskInfo.bspatchNewPointer;
        oldPointer = taskInfo.bspatchOldPointer;
        readBytes = taskInfo.bspatchReadedBytes;
        // On resume the stream must start at the beginning of the diff section, so that skipping
        // readBytes lands on a step boundary.
        if (readBytes > 0) in.skipBytes(readBytes);
        int part = 0;
        while (part < cumulativeSizes.length && cumulativeSizes[part] <= newPointer) part++;
        try (RandomAccessFile oldFile = new RandomAccessFile(oldPath, "r");
             RandomAccessFile newFile = new RandomAccessFile(newPath, "rw")) {
            byte[] oldBytes = new byte[8192], bytes = new byte[8192];
            while (newPointer < newSize) {
                // Checked only between steps; a step already begun is always written in full.
                if (stopped || !listener.shouldContinue()) return;
                int diffLength = in.readInt(), extraLength = in.readInt(), oldSeek = in.readInt();
                readBytes += 12;
                // A step may never reach past the total. For example, with newSize 100 and the
                // pointer at 90, a step of 6 plus 5 bytes throws.
                if (diffLength < 0 || extraLength < 0 || newPointer + diffLength + extraLength > newSize) {
                    throw new IOException("corrupt diff step at new pointer " + newPointer);
                }
                newFile.seek(newPointer);
                for (int done = 0; done < diffLength; ) {
                    int n = Math.min(bytes.length, diffLength - done);
                    in.readFully(bytes, 0, n);
                    // The old data is read from the old pointer onward. Reading past the old
                    // file's end throws EOFException.
                    oldFile.seek(oldPointer + done);
                    oldFile.readFully(oldBytes, 0, n);
                    // Byte addition wraps modulo 256; for example, old 200 plus diff 100 gives 44.
                    for (int i = 0; i < n; i++) bytes[i] += oldBytes[i];
                    newFile.write(bytes, 0, n);
                    done += n;
                }
                for (int done = 0; done < extraLength; ) {
                    int n = Math.min(bytes.length, extraLength - done);
                    in.readFully(bytes, 0, n);
                    newFile.write(bytes, 0, n);
                    done += n;
                }
                // Counts the data bytes; the 12 header bytes were counted already, so resume can
                // skip exactly this many.
                readBytes += diffLength + extraLength;
                newPointer += diffLength + extraLength;
                // oldSeek is applied after the diff bytes and may be negative, moving the old
                // pointer back.
                oldPointer += diffLength + oldSeek;
                // One step can complete several entries, and each is reported in order. The
                // pointers have already advanced when a listener returns false.
                while (part < cumulativeSizes.length && cumulativeSizes[part] <= newPointer) {
                    if (!listener.onPartDone(part)) return;
                    listener.onDiffDone(part);
                    if (!listener.onProgress(part + 1, cumulativeSizes.length, newPointer, oldPointer)) return;
                    part++;
                }
            }
        }
    }

    public int getNewPointer() {
        return newPointer;
    }

    public int getOldPointer() {
        return oldPointer;
    }

    public int getReadBytes() {
        return readBytes;
    }

    public void stop() {
        stopped = true;
    }

    /**
     * Same effect as stop(): the merge ends before its next step.
     */
    public void cancel() {
        stopped = true;
    }
}
