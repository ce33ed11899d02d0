/*
 * Groups what one patch run shares: the input and reader, the output writer, the executor and
 * bsdiff worker, and the last parsed header, entries and diff and merge lists. It has no
 * behaviour; the session and its callbacks use the fields directly.
 */
package com.tencent.external.yybsdk.apkpatch;

import com.tencent.external.yybsdk.apkpatch.bsdiff.BsdiffPatch;
import com.tencent.external.yybsdk.apkpatch.io.RangeInputStream;
import com.tencent.external.yybsdk.apkpatch.task2.IoPool;
import com.tencent.external.yybsdk.apkpatch.task2.PatchExecutor;
import com.tencent.external.yybsdk.apkpatch.zip.CompressionInfo;

import java.io.InputStream;
import java.util.List;

class PatchState
{
    InputStream input;

    PatchReader reader;

    BufferedPatchWriter writer;

    PatchExecutor executor;
    BsdiffPatch bsdiff;
    IoPool progress;

    RangeInputStream deflateBuffer = null;

    boolean finished = false;
    CompressionInfo oldApk;
    EntryFlag entryFlag;
    FileEntry fileEntry;
    PatchEntry patchEntry;
    PatchHeader patchHeader;
    List<BsdiffRecord> diffEntries;
    List<DiffEntry> mergeEntries;
}
