/*
 * The reverse of the inflate step. work() reads the patched entry through IoPool and either copies
 * it or raw-deflates it into its fixed slot in the new APK. Failures are reported by PatchTask
 * with code -60, and progress goes to onResult.
 */
package com.tencent.external.yybsdk.apkpatch.task2;

import java.util.zip.Deflater;

/**
 * Compresses one new entry (length bytes of the bspatch output at offset; method 8 deflated, 0 stored) into the new
 * APK at targetOffset, where the merge left compressedLength bytes for it.
 */
public class DeflateTask extends PatchTask {
    private final int offset, targetOffset, compressedLength, length, method;

    public DeflateTask(int offset, int targetOffset, int compressedLength, int length, int method) {
        this.offset = offset;
        this.targetOffset = targetOffset;
        this.compressedLength = compressedLength;
        this.length = length;
        this.method = method;
    }

    @Override
    protected void work() throws Exception {
        byte[] data = ioPool.readNewEntries(offset, length);
        if (method == 0) {
            ioPool.writeMerging(targetOffset, data, length);
            return;
        }
        Deflater deflater = new Deflater(Deflater.DEFAULT_COMPRESSION, true);
        try {
            deflater.setInput(data);
            deflater.finish();
            // The buffer starts at compressedLength plus 64 bytes and doubles whenever it fills,
            // for example from 564 to 1128.
            byte[] out = new byte[Math.max(64, compressedLength + 64)];
            int n = 0;
            while (!deflater.finished()) {
                if (n == out.length) out = java.util.Arrays.copyOf(out, out.length * 2);
                n += deflater.deflate(out, n, out.length - n);
            }
            // The slot size is fixed, so 503 bytes of output for a 500-byte slot would overwrite
            // whatever follows it. The check passes only if this compression level reproduces the
            // entry's original length.
            if (n != compressedLength) throw new IllegalStateException("deflated to " + n + " bytes, the entry has room for " + compressedLength);
            ioPool.writeMerging(targetOffset, out, n);
        } finally {
            deflater.end();
        }
    }

    @Override
    protected int errorCode() {
        return -60;
    }

    @Override
    protected void progress(int completed) {
        listener.onResult(completed);
    }
}
