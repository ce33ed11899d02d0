/*
 * A thread-safe FIFO queue of Chunks that keeps a running byte total: append copies the caller's
 * bytes into a new Chunk at the tail, takeFirst pops the head and subtracts its size, and clear
 * drains the queue.
 */
package com.tencent.external.hlyyb.downloader.buffer;

import java.util.LinkedList;

public final class ChunkBuffer {
    private volatile long totalSize = 0;
    private volatile LinkedList<Chunk> chunks;
    private Object lock;

    public ChunkBuffer() {
        chunks = new LinkedList<>();
        lock = new Object();
    }

    public final void append(int tag, long offset, byte[] data, long size) {
        synchronized (lock) {
            // Only the first size bytes are copied, so the caller may reuse its array after this
            // returns; size must fit in an int and not exceed data.length.
            byte[] dataCopy = new byte[(int) size];
            System.arraycopy(data, 0, dataCopy, 0, (int) size);
            chunks.addLast(new Chunk(tag, offset, dataCopy, size));
            totalSize += size;
        }
    }

    public final long getTotalSize() {
        return totalSize;
    }

    public final Chunk takeFirst() {
        synchronized (lock) {
            Chunk firstChunk = null;
            if (chunks.size() > 0) {
                firstChunk = chunks.removeFirst();
                totalSize -= firstChunk.size;
            }
            return firstChunk;
        }
    }

    public final void clear() {
        synchronized (lock) {
            Chunk t = this.takeFirst();
            while (t != null) {
                t = this.takeFirst();
            }
        }
    }
}
