/*
 * Puts a write-back buffer over RandomAccessFile: reads and writes go to an in-memory window
 * aligned to 64 KiB boundaries. The real file is written only by flushBuffer, which runs when seek
 * leaves the window or moves backwards, and on flush and close. position is the logical file
 * pointer, filePointer is where the real file stands, bufferStart and bufferEnd bound the valid
 * bytes, and bufferLimit bounds how far writes may widen the window. seek is where a new window is
 * loaded.
 */
package com.tencent.external.yybsdk.apkpatch.io;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public class BufferedFile extends RandomAccessFile {
    private boolean modified;
    private byte[] buffer;
    private long bufferStart;
    private long bufferEnd;
    /**
     * Equals bufferStart plus the buffer length after any seek that loads a window.
     */
    private long bufferLimit;
    private boolean bufferDirty;
    private long position;
    private long filePointer;
    /**
     * Set when the last fill hit end of file, so the bytes between bufferEnd and bufferLimit lie
     * past the file's end and writes may claim them.
     */
    private boolean eofReached;
    private String path;

    public BufferedFile(String filename, String mode) throws FileNotFoundException {
        this(filename, mode, 0);
    }

    public BufferedFile(String filename, String mode, int bufferSize) throws FileNotFoundException {
        super(filename, mode);
        this.path = filename;
        this.initBuffer(bufferSize);
    }

    private int writeChunk(byte[] b, int off, int len) throws IOException {
        // Past the valid bytes: at end of file the window is widened to full capacity so the write
        // extends the file; otherwise seek loads the window holding position, and if position
        // still sits at bufferEnd the file ends there and the window is widened as well.
        if (this.position >= this.bufferEnd) {
            if (this.eofReached && this.bufferEnd < this.bufferLimit) {
                this.bufferEnd = this.bufferLimit;
            } else {
                this.seek(this.position);
                if (this.position == this.bufferEnd) {
                    this.bufferEnd = this.bufferLimit;
                }
            }
        }

        // Copies no further than bufferEnd; with bufferStart 0, bufferEnd 65536, position 65000
        // and len 1000, it copies 536 and write loops, and the next call seeks to a new window at
        // 65536.
        int count = Math.min(len, (int)(this.bufferEnd - this.position));
        int base = (int)(this.position - this.bufferStart);
        System.arraycopy(b, off, this.buffer, base, count);
        this.position += (long)count;
        return count;
    }

    private void initBuffer(int bufferSize) {
        this.bufferDirty = false;
        this.bufferEnd = 0L;
        this.position = 0L;
        this.bufferStart = 0L;
        // The buffer holds at least 64 KiB; bufferLimit starts at 65536 for a first window at
        // offset 0, and seek later sets it from the real buffer length.
        if (bufferSize > 65536) {
            this.buffer = new byte[bufferSize];
        } else {
            this.buffer = new byte[65536];
        }

        this.bufferLimit = 65536L;
        this.eofReached = false;
        this.filePointer = 0L;
    }

    private void flushBuffer() throws IOException {
        if (this.bufferDirty) {
            // The real file is repositioned only when it is not already at the window start.
            if (this.filePointer != this.bufferStart) {
                super.seek(this.bufferStart);
            }

            // Writes only the bytes from bufferStart up to position, which is why seek flushes
            // before moving position backwards inside the window.
            int x = (int)(this.position - this.bufferStart);
            super.write(this.buffer, 0, x);
            this.filePointer = this.position;
            this.bufferDirty = false;
        }
    }

    private int fillBuffer() throws IOException {
        int limit = this.buffer.length;
        int actual = 0;
        int n;
        // Keeps reading until the buffer is full or read returns -1.
        for (; limit > 0 && (n = super.read(this.buffer, actual, limit)) >= 0; limit -= n) {
            actual += n;
        }

        if (actual >= 0) {
            // a short read means the end of the file lies inside this buffer
            if (actual < this.buffer.length) {
                this.eofReached = true;
                // Buffer bytes past the file's end are set to -1.
                Arrays.fill(this.buffer, actual, this.buffer.length, (byte)-1);
            } else {
                this.eofReached = false;
            }
        }

        // Advances by the bytes actually read, so flushBuffer and seek know where the real file
        // stands.
        this.filePointer += (long)actual;
        return actual;
    }

    public void flush() throws IOException {
        this.flushBuffer();
    }

    public void close() throws IOException {
        this.flush();
        this.buffer = null;
        super.close();
    }

    /**
     * Returns the logical position, which includes unflushed writes, not the real file's pointer.
     */
    public long getFilePointer() {
        return this.position;
    }

    public long length() throws IOException {
        // Unflushed writes past the end can make position larger than the on-disk length.
        return Math.max(this.position, super.length());
    }

    public int read() throws IOException {
        // Past the window: at end of file this returns -1; otherwise seek loads the window at
        // position, and if that window is empty the file has ended.
        if (this.position >= this.bufferEnd) {
            if (this.eofReached) {
                return -1;
            }

            this.seek(this.position);
            if (this.position == this.bufferEnd) {
                return -1;
            }
        }

        byte x = this.buffer[(int)(this.position - this.bufferStart)];
        ++this.position;
        // Masked so the byte comes back as 0 to 255, leaving -1 free to mean end of stream.
        return x & 255;
    }

    public int read(byte[] bytes) throws IOException {
        return this.read(bytes, 0, bytes.length);
    }

    public int read(byte[] bytes, int off, int len) throws IOException {
        if (this.position >= this.bufferEnd) {
            if (this.eofReached) {
                return -1;
            }

            this.seek(this.position);
            if (this.position == this.bufferEnd) {
                return -1;
            }
        }

        int count = Math.min(len, (int)(this.bufferEnd - this.position));
        int base = (int)(this.position - this.bufferStart);
        System.arraycopy(this.buffer, base, bytes, off, count);
        this.position += (long)count;
        // A short copy that is not at end of file continues into the next window by recursion;
        // position 65000 with bufferEnd 65536 and len 1000 copies 536, then 464 from the window at
        // 65536. If the recursion returns -1, the 536 already copied are still returned.
        if (count < len && !this.eofReached) {
            int more = this.read(bytes, off + count, len - count);
            return more < 0 ? count : count + more;
        }
        return count;
    }

    public void seek(long pos) throws IOException {
        // Within the current window only position changes, and moving backwards flushes first
        // because flushBuffer writes only up to position. Otherwise the window is flushed and
        // reloaded from the 64 KiB boundary at or below pos; pos 70000 gives bufferStart 65536.
        if (pos < this.bufferEnd && pos >= this.bufferStart) {
            if (pos < this.position) {
                this.flushBuffer();
            }
        } else {
            this.flushBuffer();
            this.bufferStart = pos & -65536L;
            this.bufferLimit = this.bufferStart + (long)this.buffer.length;
            if (this.filePointer != this.bufferStart) {
                super.seek(this.bufferStart);
                this.filePointer = this.bufferStart;
            }

            int len = this.fillBuffer();
            // Near or past end of file the fill is short or 0, so bufferEnd marks where real data
            // stops.
            this.bufferEnd = this.bufferStart + (long)len;
        }

        this.position = pos;
    }

    public void write(int aByte) throws IOException {
        if (this.position >= this.bufferEnd) {
            // Same widening as writeChunk, but for a single byte bufferEnd grows by one instead of
            // jumping to the limit.
            if (this.eofReached && this.bufferEnd < this.bufferLimit) {
                ++this.bufferEnd;
            } else {
                this.seek(this.position);
                if (this.position == this.bufferEnd) {
                    ++this.bufferEnd;
                }
            }
        }

        this.buffer[(int)(this.position - this.bufferStart)] = (byte)aByte;
        ++this.position;
        this.bufferDirty = true;
        this.modified = true;
    }

    public void write(byte[] bytes) throws IOException {
        this.write(bytes, 0, bytes.length);
    }

    public void write(byte[] bytes, int off, int len) throws IOException {
        // Loops because each chunk stops at the window's valid end; the buffer is marked dirty
        // after every chunk so that the next seek flushes it.
        while(len > 0) {
            int count = this.writeChunk(bytes, off, len);
            off += count;
            len -= count;
            this.bufferDirty = true;
            this.modified = true;
        }

    }
}
