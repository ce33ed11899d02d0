/*
 * Serializes an installed APK's package, version, manifest digest and per-file details in JCE tags
 * 0 to 6. writeTo and readFrom must keep the same tag for each field, or data written by one side
 * is read into the wrong field.
 */
package com.tencent.external.tmassistantbase.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * File details of an installed APK, uploaded so the server can build patches against it. Tags follow the field order.
 */
public final class ApkFileInfo extends JceStruct {
    /**
     * The static cache maps each hold one sample entry, which the JCE reader uses to learn the key
     * and value types of the maps; they are not data.
     */
    static Map<String, Long> cache_fileCRC32 = new HashMap<String, Long>();
    static Map<String, FileInfoV2> cache_fileInfos = new HashMap<String, FileInfoV2>();
    static {
        cache_fileCRC32.put("", 0L);
        cache_fileInfos.put("", new FileInfoV2());
    }
    public String packageName = "";
    public long apkId = 0;
    public Map<String, Long> fileCRC32 = null;
    public String localVersionName = "";
    public int localVersionCode = 0;
    public String manifestMd5 = "";
    public Map<String, FileInfoV2> fileInfos = null;

    @Override
    public void writeTo(JceOutputStream out) {
        out.write(this.packageName, 0);
        out.write(this.apkId, 1);
        out.write(this.fileCRC32, 2);
        out.write(this.localVersionName, 3);
        out.write(this.localVersionCode, 4);
        out.write(this.manifestMd5, 5);
        out.write(this.fileInfos, 6);
    }

    @Override
    public void readFrom(JceInputStream in) {
        // Only the package name is required on read; a scalar field whose optional tag is absent
        // keeps its current value.
        this.packageName = in.read(this.packageName, 0, true);
        this.apkId = in.read(this.apkId, 1, false);
        this.fileCRC32 = (Map) in.read((Object) cache_fileCRC32, 2, false);
        this.localVersionName = in.read(this.localVersionName, 3, false);
        this.localVersionCode = in.read(this.localVersionCode, 4, false);
        this.manifestMd5 = in.read(this.manifestMd5, 5, false);
        this.fileInfos = (Map) in.read((Object) cache_fileInfos, 6, false);
    }
}
