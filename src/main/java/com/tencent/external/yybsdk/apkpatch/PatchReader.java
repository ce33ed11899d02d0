/*
 * Parses a patch stream on top of DataInputStream, so the numbers it reads itself are big-endian.
 * readPatchHeader must run first: the header it stores limits how many entry headers
 * readNextEntryHeader returns and how many records readDiffEntries and readMergeEntries read.
 * After each readNextEntryHeader, the caller reads that entry's data with readEntryData or passes
 * over it with skipEntryData; both depend on the current entry and on its byte count kept in
 * fields. The header, flag, entry and data reads add to a running totalBytesRead.
 */
package com.tencent.external.yybsdk.apkpatch;

import com.tencent.external.yybsdk.apkpatch.zip.LocalFileHeader;
import com.tencent.external.yybsdk.apkpatch.zip.ZipExtraField;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PatchReader extends DataInputStream implements PatchInput
{
    /**
     * Set by readPatchHeader; its entryCount and diffCount limit the later reads.
     */
    private PatchHeader patchHeader;
    /**
     * The entry whose data is being read; it is null before the first header and after the last.
     */
    private FileEntry entryHeader;
    private PatchEntry localEntry;

    private List<BsdiffRecord> diffEntries;
    private List<DiffEntry> mergeEntries;
    /**
     * Entry headers read so far, compared against patchHeader.entryCount.
     */
    private int entryCount = 0;
    /**
     * Bytes consumed as each read method counts them, using its own size formula rather than the
     * stream position.
     */
    private long totalBytesRead = 0;

    /**
     * save number of bytes read from the entry
     */
    public int entryBytesRead;

    /**
     * Constructor
     *
     * @param input is typically a BufferedInputStream, RandomAccessFile or a
     *              DataInputStream
     */
    public PatchReader(InputStream input)
    {
        super(input);

    }

    /**
     * Stored entries (method 0) report the uncompressed size and the others report the compressed
     * size. A data descriptor's value is used only when flag bit 3 is set and the descriptor
     * carries the 0x504B0708 signature.
     */
    public int getEntryDataSize(FileEntry fileItem)
    {
        int size = 0;

        // 0x504B0708 is the data descriptor signature
        if (fileItem.localHeader.compressionMethod == 0)
        {
            // The flag is read from this.entryHeader, not from fileItem; readNextEntryHeader
            // passes this.entryHeader, so both are the same object there.
            if (((this.entryHeader.localHeader.flags & 0x0008) == 0x0008) && ((fileItem.dataDescriptor != null) && (fileItem.dataDescriptor.signature == 0x504B0708)))
            {
                size = fileItem.dataDescriptor.uncompressedSize;
            }
            else
            {
                size = fileItem.localHeader.uncompressedSize;
            }
        }
        else
        {
            if (((this.entryHeader.localHeader.flags & 0x0008) == 0x0008) && ((fileItem.dataDescriptor != null) && (fileItem.dataDescriptor.signature == 0x504B0708)))
            {
                size = fileItem.dataDescriptor.compressedSize;
            }
            else
            {
                size = fileItem.localHeader.compressedSize;
            }
        }

        return size;

    }

    /**
     * read current entry data into buffer
     *
     * @return the number of bytes read, or -1 when the entry data is exhausted
     * @throws IOException
     */
    public int readEntryData(byte[] buffer, int offset, int count) throws IOException
    {
        // Requires readNextEntryHeader to have returned a non-null entry.
        if (this.entryHeader == null)
        {
            throw new IOException("getNextEntryHeader first");
        }

        // bytesLeft is the entry's remaining data. Once it reaches 0, further calls return -1
        // without touching the stream.
        int bytesLeft = this.entryHeader.dataSize - this.entryBytesRead;
        if (bytesLeft <= 0)
        {
            return -1;
        }

        // Clamps the read so it never crosses into the next entry. For example, dataSize 10000
        // with 8192 already read and count 4096 asks for 1808.
        if (bytesLeft < count)
        {
            count = bytesLeft;
        }

        // One read may return fewer bytes than asked for; only positive results advance
        // entryBytesRead.
        int bytesRead = this.read(buffer, offset, count);
        if (bytesRead > 0)
        {
            this.entryBytesRead += bytesRead;
        }

        this.totalBytesRead += bytesRead;
        return bytesRead;
    }

    public long getTotalBytesRead()
    {
        return this.totalBytesRead;
    }

    /**
     * read diff items from patch
     *
     * @return the list of diff entry
     * @throws IOException
     */
    public List<BsdiffRecord> readDiffEntries() throws IOException
    {
        // Each record is 13 bytes: int oldIndex, one type byte, int newIndex and int weight, read
        // in that order diffCount times.
        this.diffEntries = new ArrayList<BsdiffRecord>(this.patchHeader.diffCount);
        for (int i = 0; i < this.patchHeader.diffCount; i++)
        {
            int oldIndex = this.readInt();
            byte type = this.readByte();
            int newIndex = this.readInt();
            int weight = this.readInt();

            BsdiffRecord entry = new BsdiffRecord(oldIndex, newIndex, weight, type);
            this.diffEntries.add(entry);
        }

        return this.diffEntries;
    }

    /**
     * read merge items from patch
     * @return the list of merge entry
     * @throws IOException
     */
    public List<DiffEntry> readMergeEntries() throws IOException
    {
        // Uses the same 13-byte layout as the diff records, but the last int is a length.
        this.mergeEntries = new ArrayList<DiffEntry>(this.patchHeader.diffCount);
        for (int i = 0; i < this.patchHeader.diffCount; i++)
        {
            int oldIndex = this.readInt();
            byte type = this.readByte();
            int newIndex = this.readInt();
            int length = this.readInt();

            DiffEntry entry = new DiffEntry(oldIndex, newIndex, length, type);
            this.mergeEntries.add(entry);
        }

        return this.mergeEntries;
    }

    /**
     * read local entry header after zip entry header and zip entry data
     *
     * @return the file item
     * @throws IOException
     */
    public PatchEntry readLocalEntry() throws IOException
    {
        // Reads a local header, then a data descriptor only when flag bit 3 is set, then the type
        // byte; type 2 is followed by the oldDataOffset and oldDataLength ints.
        this.localEntry = new PatchEntry();
        this.localEntry.localHeader = new LocalFileHeader();
        this.localEntry.localHeader.readFrom(this);

        if ((this.localEntry.localHeader.flags & 0x0008) == 0x0008)
        {
            this.localEntry.dataDescriptor = new ZipExtraField();
            this.localEntry.dataDescriptor.readFrom(this);
        }

        this.localEntry.dataType = this.readByte();

        if (this.localEntry.dataType == 2)
        {
            this.localEntry.oldDataOffset = this.readInt();
            this.localEntry.oldDataLength = this.readInt();
        }

        // The count comes from PatchEntry.getSize, which for type 1 also includes the compressed
        // data size; this method itself reads no entry data.
        this.totalBytesRead += this.localEntry.getSize();
        return this.localEntry;
    }

    /**
     * read patch header
     *
     * @throws IOException
     */
    public PatchHeader readPatchHeader() throws IOException
    {
        // The fields come in a fixed order: unsigned short signature, short version code, short
        // algorithm, two 32-byte hashes, int local version code, a length-prefixed package name
        // and version name, int entry count, and for algorithm 0x40 three more ints.
        this.patchHeader = new PatchHeader();
        this.patchHeader.signature = this.readUnsignedShort();
        this.patchHeader.versionCode = this.readShort();
        this.patchHeader.algorithm = this.readShort();
        byte[] buffer = new byte[32];
        this.read(buffer, 0, 32);

        // Algorithms 32 and 64 store the hashes in oldApkHash and newApkHash; any other value uses
        // the V1 fields.
        if (this.patchHeader.algorithm == 32 || this.patchHeader.algorithm == 64)
        {
            this.patchHeader.oldApkHash = buffer;
        }
        else
        {
            this.patchHeader.oldApkHashV1 = buffer;
        }

        buffer = new byte[32];
        this.read(buffer, 0, 32);

        if (this.patchHeader.algorithm == 32 || this.patchHeader.algorithm == 64)
        {
            this.patchHeader.newApkHash = buffer;
        }
        else
        {
            this.patchHeader.newApkHashV1 = buffer;
        }

        this.patchHeader.localVersionCode = this.readInt();
        this.patchHeader.packageNameSize = this.readShort();

        // A package name length of zero or less is rejected with an IOException.
        if (this.patchHeader.packageNameSize > 0)
        {
            buffer = new byte[this.patchHeader.packageNameSize];
            this.read(buffer, 0, this.patchHeader.packageNameSize);
            this.patchHeader.packageName = buffer;
        }
        else
        {
            throw new IOException("patchFileHeader.packageNameSize = " + this.patchHeader.packageNameSize);
        }

        // The version name may be empty (length 0, so nothing is read), but a negative length is
        // rejected.
        this.patchHeader.localVersionNameSize = this.readShort();
        if (this.patchHeader.localVersionNameSize > 0)
        {
            buffer = new byte[this.patchHeader.localVersionNameSize];
            this.read(buffer, 0, this.patchHeader.localVersionNameSize);
            this.patchHeader.localVersionName = buffer;
        }
        else if (this.patchHeader.localVersionNameSize < 0)
        {
            throw new IOException("patchFileHeaderV2.localVersionNameSize = " + this.patchHeader.localVersionNameSize);
        }

        // At least one entry is required.
        this.patchHeader.entryCount = this.readInt();
        if (this.patchHeader.entryCount > 0)
        {
            // ok
        }
        else
        {
            throw new IOException("patchFileHeaderV2.fileItemCount = " + this.patchHeader.entryCount);
        }

        // Only algorithm 0x40 carries the new APK size, the diff count and the old entry size, and
        // each must be positive. readDiffEntries and readMergeEntries size their loops from that
        // diff count.
        if (this.patchHeader.algorithm == 0x40)
        {
            this.patchHeader.newApkSize = this.readInt();
            if (this.patchHeader.newApkSize > 0)
            {
                // ok
            }
            else
            {
                throw new IOException("patchFileHeaderV2.newApkSize = " + this.patchHeader.newApkSize);
            }

            this.patchHeader.diffCount = this.readInt();
            if (this.patchHeader.diffCount > 0)
            {
                // ok
            }
            else
            {
                throw new IOException("patchFileHeaderV2.diffFileCount = " + this.patchHeader.diffCount);
            }

            this.patchHeader.oldEntrySize = this.readInt();
            if (this.patchHeader.oldEntrySize > 0)
            {
                // ok
            }
            else
            {
                throw new IOException("patchFileHeaderV2.oldMergeTotalSize = " + this.patchHeader.oldEntrySize);
            }

        }

        // Adds a fixed 164 plus both string lengths, whatever the algorithm.
        this.totalBytesRead += 164 + this.patchHeader.localVersionNameSize + this.patchHeader.packageNameSize;

        return this.patchHeader;
    }

    /**
     * read entry flag which indicating the type of the next entry
     *
     * @return the entry flag
     * @throws IOException
     */
    public EntryFlag readEntryFlag() throws IOException
    {
        EntryFlag flag = new EntryFlag();
        // Consumes exactly one byte and counts it.
        flag.flag = this.readByte();

        this.totalBytesRead++;
        return flag;
    }

    /**
     * read next zip entry header
     *
     * @return the zip entry header
     * @throws IOException
     */
    public FileEntry readNextEntryHeader() throws IOException
    {
        // readPatchHeader must run first.
        if (this.patchHeader == null)
        {
            throw new IOException("PatchHeader is null.");
        }

        // After the declared number of entries it returns null and clears the per-entry state, so
        // null marks the end and readEntryData then throws.
        if (this.entryCount >= this.patchHeader.entryCount)
        {
            this.entryBytesRead = 0;
            this.entryHeader = null;
            return this.entryHeader;
        }

        this.entryHeader = new FileEntry();
        this.entryHeader.localHeader = new LocalFileHeader();
        // Resets the per-entry count before parsing, so the new entry's data starts at offset 0.
        this.entryBytesRead = 0;
        this.entryHeader.localHeader.readFrom(this);

        if ((this.entryHeader.localHeader.flags & 0x0008) == 0x0008)
        {
            this.entryHeader.dataDescriptor = new ZipExtraField();
            this.entryHeader.dataDescriptor.readFrom(this);
        }

        this.entryHeader.dataType = this.readByte();
        // Must come after the assignment above, because getEntryDataSize checks this.entryHeader's
        // flags.
        this.entryHeader.dataSize = this.getEntryDataSize(this.entryHeader);
        this.entryCount++;

        this.totalBytesRead += this.entryHeader.getSize() + 1;

        return this.entryHeader;
    }

    /**
     * Skips the data of the current entry
     *
     * @return the number of bytes skiped
     * @throws IOException
     */
    public long skipEntryData() throws IOException
    {
        if (this.entryHeader == null)
        {
            throw new IOException("getNextEntryHeader first");
        }

        // Adds the full dataSize without subtracting entryBytesRead.
        this.totalBytesRead += this.entryHeader.dataSize;
        // skipBytes skips again until the whole data is passed, as one skip of a buffered stream
        // may stop at the end of its buffer.
        return this.skipBytes(this.entryHeader.dataSize);
    }

    /**
     * The number of entry headers returned so far; PatchRunnable reports it as progress.
     */
    public int getEntryCount()
    {
        return entryCount;
    }

}
