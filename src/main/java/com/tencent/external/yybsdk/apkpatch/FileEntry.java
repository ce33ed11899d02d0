/*
 * Describes one zip entry read from the patch: its local header, optional data descriptor, type
 * byte and data size.
 */
package com.tencent.external.yybsdk.apkpatch;

import com.tencent.external.yybsdk.apkpatch.zip.LocalFileHeader;
import com.tencent.external.yybsdk.apkpatch.zip.ZipExtraField;

public class FileEntry
{
    public LocalFileHeader localHeader;
    public ZipExtraField dataDescriptor;

    public int dataSize;
    public byte dataType;

    /**
     * Adds 30 fixed header bytes plus the name and extra field, 16 more when flag bit 3 adds a
     * descriptor, and 1 for the type byte. For example, name 10, extra 0 and the bit set give 57.
     */
    public int getSize()
    {
        int size = 0;
        if ((localHeader.flags & 0x0008) == 0x0008)
        {
            size = 30 + localHeader.fileNameLength + localHeader.extraFieldLength + 16;
        }
        else
        {
            size = 30 + localHeader.fileNameLength + localHeader.extraFieldLength;
        }

        size++;

        return size;
    }


}
