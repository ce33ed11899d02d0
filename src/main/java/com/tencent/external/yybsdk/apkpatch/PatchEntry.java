/*
 * Describes a local entry read by PatchReader.readLocalEntry and works out how many patch bytes it
 * spans.
 */
package com.tencent.external.yybsdk.apkpatch;

import com.tencent.external.yybsdk.apkpatch.zip.LocalFileHeader;
import com.tencent.external.yybsdk.apkpatch.zip.ZipExtraField;

public class PatchEntry
{
    public LocalFileHeader localHeader;
    ZipExtraField dataDescriptor;

    public int oldDataOffset;
    public int oldDataLength;
    public byte dataType;

    /**
     * The total depends on dataType. Type 1 adds the compressed size, type 2 adds 8 for the
     * oldDataOffset and oldDataLength ints, and type 3 adds 1. For example, no descriptor, name
     * 20, extra 4 and type 2 give 30 + 20 + 4 + 8 = 62.
     */
    public int getSize()
    {
        int size = 0;

        if ((this.localHeader.flags & 0x0008) == 0x0008)
        {
            // The 16 extra bytes are the data descriptor. When one is present, the real compressed
            // size comes from it rather than from the localHeader.
            size += 30 + this.localHeader.fileNameLength + this.localHeader.extraFieldLength + 16;
            if (this.dataType == 1)
            {
                size += this.dataDescriptor.compressedSize;
            }
        }
        else
        {
            size += 30 + this.localHeader.fileNameLength + this.localHeader.extraFieldLength;
            if (this.dataType == 1)
            {
                size += this.localHeader.compressedSize;
            }
        }

        if (this.dataType == 2)
        {
            size += 8;
        }

        if (this.dataType == 3)
        {
            size += 1;
        }

        return size;
    }

}
