package com.tencent.external.yybsdk.apkpatch.stream;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The unpacked patch data; counts what was read or skipped. */
public class PatchDataStream extends FilterInputStream {
    private long count;

    public PatchDataStream(InputStream in) {
        super(in);
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // Only bytes actually returned are counted; end of stream adds nothing.
        if (b >= 0) count++;
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int n = super.read(b, off, len);
        if (n > 0) count += n;
        return n;
    }

    /** Skips exactly n bytes unless the data ends first (GZIP streams skip in short steps). */
    @Override
    public long skip(long n) throws IOException {
        long done = 0;
        byte[] buf = new byte[8192];
        while (done < n) {
            // Going through read here, not super.skip, is what adds skipped bytes to the count.
            int r = read(buf, 0, (int) Math.min(buf.length, n - done));
            // Returns fewer than n only when the data ends.
            if (r <= 0) break;
            done += r;
        }
        return done;
    }

    public long getCount() {
        return count;
    }
}
