/*
 * Runs on the merge executor as a PatchTask. work() reads the entry's raw bytes through the shared
 * IoPool and copies them unchanged when stored, or inflates them for any other method. A thrown
 * error is reported by PatchTask with code -52, and progress passes the completed count to
 * onStateChanged.
 */
package com.tencent.external.yybsdk.apkpatch.task2;

import java.util.zip.Inflater;

/**
 * Inflates one old APK entry (compressedLength bytes at oldOffset, method 8 deflated or 0 stored) into the old
 * entries' file at offset, where bspatch reads it.
 */
public class AssembleTask extends PatchTask {
    private final int oldOffset, offset, compressMethod, compressedLength, uncompressedLength;

    public AssembleTask(int oldOffset, int offset, int compressMethod, int compressedLength, int uncompressedLength) {
        this.oldOffset = oldOffset;
        this.offset = offset;
        this.compressMethod = compressMethod;
        this.compressedLength = compressedLength;
        this.uncompressedLength = uncompressedLength;
    }

    @Override
    protected void work() throws Exception {
        byte[] data = ioPool.readOldApk(oldOffset, compressedLength);
        if (compressMethod == 0) {
            ioPool.writeOldEntries(offset, data, compressedLength);
            return;
        }
        // Raw inflate with no zlib header, which is how zip entries hold their data.
        Inflater inflater = new Inflater(true);
        try {
            inflater.setInput(data);
            byte[] out = new byte[uncompressedLength];
            int n = 0;
            while (n < uncompressedLength && !inflater.finished()) {
                int r = inflater.inflate(out, n, uncompressedLength - n);
                // Stops when the data runs out, so truncated input cannot loop forever.
                if (r == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                n += r;
            }
            // A short result, say 900 of 1000 bytes, fails the task instead of leaving a gap.
            if (n != uncompressedLength) throw new IllegalStateException("inflated " + n + " of " + uncompressedLength);
            ioPool.writeOldEntries(offset, out, n);
        } finally {
            inflater.end();
        }
    }

    @Override
    protected int errorCode() {
        return -52;
    }

    @Override
    protected void progress(int completed) {
        listener.onStateChanged(completed);
    }
}
