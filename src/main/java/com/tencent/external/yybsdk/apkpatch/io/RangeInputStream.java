/*
 * Reads a byte range of a file as an InputStream. The constructor opens the file read-only with a
 * range covering the whole file from offset 0, and setRangeStart and setRangeLength narrow it.
 * Call setRangeStart before setRangeLength: the length is clamped against the start, and setting
 * the start does not recompute the length.
 */
package com.tencent.external.yybsdk.apkpatch.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public class RangeInputStream extends InputStream {
    private RandomAccessFile file;
    private long rangeStart;
    private long rangeLength;
    private long position = 0;

    public RangeInputStream(String path) throws IOException {
        this.file = new RandomAccessFile(path, "r");
        this.rangeLength = this.file.length();
    }

    public void setRangeStart(long start) throws IOException {
        this.rangeStart = start;
        this.position = 0;
        this.file.seek(this.rangeStart);
    }

    public void setRangeLength(long length) throws IOException {
        long maxRangeLength = this.file.length() - this.rangeStart;
        // For a 1000-byte file with start 900, a requested length of 500 becomes 100.
        this.rangeLength = length > maxRangeLength ? maxRangeLength : length;
        this.position = 0;
    }

    public void close() throws IOException {
        this.file.close();
        super.close();
    }

    @Override
    public int read() {
        return 0;
    }

    @Override
    public int read(byte[] bytes) throws IOException {
        return read(bytes, 0, bytes.length);
    }

    @Override
    public int read(byte[] bytes, int off, int len) throws IOException {
        // Reads no more than what is left of the range; returns -1 once position reaches
        // rangeLength or when the file yields no bytes.
        long left = this.rangeLength - this.position;
        if (left > 0) {
            len = (left < len) ? (int) left : len;
            int result = this.file.read(bytes, off, len);
            if (result > 0) {
                this.position += result;
                return result;
            }
        }

        return -1;
    }
}
