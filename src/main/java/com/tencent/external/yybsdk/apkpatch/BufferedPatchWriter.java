package com.tencent.external.yybsdk.apkpatch;

import com.tencent.external.yybsdk.apkpatch.zip.LittleEndian;
import com.tencent.external.yybsdk.apkpatch.zip.LocalFileHeader;
import com.tencent.external.yybsdk.apkpatch.zip.ZipExtraField;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Random-access file writer that batches small writes in an 8 KB heap buffer before they reach the
 * channel.
 */
public class BufferedPatchWriter extends RandomAccessFile
{
    private ByteBuffer buffer;
    private FileChannel channel;
    /**
     * Counts bytes already sent to the channel. The logical position adds the bytes still waiting
     * in the buffer.
     */
    private int bytesWritten;

    public BufferedPatchWriter(String file) throws FileNotFoundException
    {
        super(file, "rw");
        this.buffer = ByteBuffer.allocate(8192);
        this.bytesWritten = 0;
        this.channel = super.getChannel();
    }

    /**
     * Writes straight to the channel, bypassing the buffer. Call flushBuffer first so the bytes
     * stay in order.
     */
    private synchronized void writeDirect(ByteBuffer byteBuffer) throws IOException
    {
        int numBytesWritten = this.channel.write(byteBuffer);
        this.bytesWritten += numBytesWritten;
    }

    /**
     * Get current position in file
     *
     * @return The file position (an offset from the beginning of the file in
     *         bytes), a non-negative integer counting the number of bytes from the
     *         beginning of the file to the current position.
     */
    public synchronized int getPosition()
    {
        return this.bytesWritten + this.buffer.position();
    }

    /**
     * Seek to desired offset
     *
     * @throws IOException if file is closed, newPosition < 0 an error occurs
     */
    public synchronized void seek(int newPosition) throws IOException
    {
        this.flushBuffer();
        this.channel.position(newPosition);
        this.bytesWritten = newPosition;
    }

    /**
     * Write the data descriptor of an entry at current position
     *
     * @throws IOException
     */
    public synchronized void writeLocalEntry(final ZipExtraField entry) throws IOException
    {
        // The descriptor is 16 bytes. Flushing first guarantees all four ints fit in the buffer.
        if (this.buffer.remaining() < 16)
        {
            this.flushBuffer();
        }

        this.buffer.putInt(entry.signature);
        // ByteBuffer is big-endian by default, so the fields are byte-swapped to get the
        // little-endian zip layout. The signature is written without a swap.
        this.buffer.putInt(LittleEndian.swap(entry.crc));
        this.buffer.putInt(LittleEndian.swap(entry.compressedSize));
        this.buffer.putInt(LittleEndian.swap(entry.uncompressedSize));
    }

    /**
     * Write File Entry Head onto corresponding file at current position
     *
     * @throws IOException
     */
    public synchronized void writeLocalHeader(final LocalFileHeader fileHeader) throws IOException
    {
        // 30 is the fixed part of a zip local file header before the name and extra field.
        if (this.buffer.remaining() < 30)
        {
            this.flushBuffer();
        }

        // local file header signature
        this.buffer.putInt(0x504B0304);
        this.buffer.putShort(LittleEndian.swap(fileHeader.versionNeeded));
        this.buffer.putShort(LittleEndian.swap(fileHeader.flags));
        this.buffer.putShort(LittleEndian.swap(fileHeader.compressionMethod));
        this.buffer.putShort(LittleEndian.swap(fileHeader.lastModTime));
        this.buffer.putShort(LittleEndian.swap(fileHeader.lastModDate));

        this.buffer.putInt(LittleEndian.swap(fileHeader.crc));
        this.buffer.putInt(LittleEndian.swap(fileHeader.compressedSize));
        this.buffer.putInt(LittleEndian.swap(fileHeader.uncompressedSize));

        this.buffer.putShort(LittleEndian.swap(fileHeader.fileNameLength));
        this.buffer.putShort(LittleEndian.swap(fileHeader.extraFieldLength));

        if (fileHeader.fileNameLength > 0)
        {
            // Flush first. If the name still does not fit in the 8 KB buffer, it is written
            // directly, after the flush has kept the order intact.
            if (this.buffer.remaining() < fileHeader.fileNameLength)
            {
                this.flushBuffer();
            }

            if (this.buffer.remaining() < fileHeader.fileNameLength)
            {
                ByteBuffer byteBuffer = ByteBuffer.wrap(fileHeader.fileName);
                this.writeDirect(byteBuffer);
            }
            else
            {
                this.buffer.put(fileHeader.fileName);
            }
        }

        if (fileHeader.extraFieldLength > 0)
        {
            if (this.buffer.remaining() < fileHeader.extraFieldLength)
            {
                this.flushBuffer();
            }

            if (this.buffer.remaining() < fileHeader.extraFieldLength)
            {
                ByteBuffer byteBuffer = ByteBuffer.wrap(fileHeader.extraField);
                this.writeDirect(byteBuffer);
            }
            else
            {
                this.buffer.put(fileHeader.extraField);
            }
        }
    }

    /**
     * Write entry data onto corresponding file at current position
     *
     * @throws IOException
     */
    public synchronized void write(ByteBuffer byteBuffer) throws IOException
    {
        // The same order is kept here: flush the buffer, then either buffer the data or write
        // oversized data directly.
        if (this.buffer.remaining() < byteBuffer.remaining())
        {
            this.flushBuffer();
        }

        if (this.buffer.remaining() < byteBuffer.remaining())
        {
            this.writeDirect(byteBuffer);
        }
        else
        {
            this.buffer.put(byteBuffer);
        }
    }

    /**
     * write buffered bytes to the channel and clear the byte buffer
     */
    public synchronized void flushBuffer() throws IOException
    {
        if (this.buffer.position() > 0)
        {
            // The count is added before the write and assumes the channel takes the whole buffer
            // in one call.
            this.bytesWritten += this.buffer.position();
            ((Buffer) this.buffer).flip();
            this.channel.write(this.buffer);
            ((Buffer) this.buffer).clear();
        }
    }

    /**
     * skip bytes from offset
     */
    public synchronized int skipBytes(int n) throws IOException
    {
        // Flushing before moving keeps buffered bytes at their original offsets. The skipped gap
        // is added to bytesWritten.
        this.flushBuffer();
        this.channel.position(this.channel.position() + n);
        this.bytesWritten += n;
        return n;
    }

}
