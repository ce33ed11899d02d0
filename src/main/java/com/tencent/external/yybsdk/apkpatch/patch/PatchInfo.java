package com.tencent.external.yybsdk.apkpatch.patch;

import com.tencent.external.yybsdk.apkpatch.report.TaskRecord;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * The patch file read as a stream while it may still be arriving: reads wait until its size is known and the bytes
 * are there (the downloaded length given by setAvailable), or the stream is stopped.
 */
public class PatchInfo extends InputStream {
    private final String patchPath;
    private RandomAccessFile file;
    private long position;
    private volatile long available;
    private volatile boolean stopped;
    private volatile boolean sized;
    public long fileSize;
    /**
     * Must be set before the first read, which opens the file and seeks here.
     */
    public long startOffset;
    public long totalPatchSize;
    public TaskRecord patchRecord;

    public PatchInfo(String patchPath) {
        this.patchPath = patchPath;
    }

    public String getPatchPath() {
        return patchPath;
    }

    /** How much of the patch is downloaded, and its whole size. */
    protected synchronized void setAvailable(long received, long total) {
        // An absolute length of the file, compared with positions that already include
        // startOffset.
        this.available = received;
        this.fileSize = total;
        this.totalPatchSize = total;
        this.sized = true;
        notifyAll();
    }

    private synchronized boolean waitFor(long wanted) throws IOException {
        // Waits until the size is known and the wanted byte has arrived or the whole file is
        // there. The 200 ms wait also rechecks without a notify.
        while (!stopped && (!sized || available < wanted && available < fileSize)) {
            try {
                wait(200);
            } catch (InterruptedException e) {
                throw new IOException("interrupted");
            }
        }
        if (stopped) throw new IOException("patch stream stopped");
        if (file == null) {
            file = new RandomAccessFile(patchPath, "r");
            file.seek(startOffset);
            position = startOffset;
        }
        // False means the whole file has arrived and the position is at its end, which is end of
        // stream.
        return position < available;
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        // Returns 0 to 255, or -1 at end of stream.
        return read(one, 0, 1) == 1 ? one[0] & 0xff : -1;
    }

    @Override
    public int read(byte[] buffer, int offset, int count) throws IOException {
        if (count == 0) return 0;
        // Waits for just one more byte, so a read may return fewer bytes than asked.
        if (!waitFor((file == null ? startOffset : position) + 1)) return -1;
        // Capped at the downloaded part. For example, with 1000 available and position 990, asking
        // for 4096 gives 10 bytes.
        int n = file.read(buffer, offset, (int) Math.min(count, available - position));
        if (n > 0) position += n;
        return n;
    }

    /** Ends waiting reads with an error (the task is paused or canceled). */
    public synchronized void stop() {
        stopped = true;
        notifyAll();
    }

    @Override
    public synchronized void close() throws IOException {
        // Closing also ends waiting reads, with the stopped error.
        stopped = true;
        notifyAll();
        if (file != null) file.close();
        file = null;
    }
}
