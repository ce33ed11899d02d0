/*
 * One buffered piece of download data: a tag, its file offset, the bytes and their length.
 */
package com.tencent.external.hlyyb.downloader.buffer;

public final class Chunk {
    public int tag = -1;
    public long offset;
    public byte[] data;
    public long size;

    public Chunk(int tag, long offset, byte[] data, long size) {
        this.tag = tag;
        this.offset = offset;
        this.data = data;
        this.size = size;
    }
}
