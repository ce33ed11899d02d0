/*
 * Runs under Robolectric with a fresh temporary folder per test. The codec test encodes an
 * update-check request, parses it back as a Request and decodes its body, then wraps a response
 * body in a Response envelope and decodes both layers; another test expects decoding to fail. The
 * zip tests build small two-entry archives with zip and compare what the SDK helpers compute
 * against whole-file MD5s, CRC32 from java.util.zip and the raw file bytes.
 */
package com.tencent.external;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.qq.taf.jce.JceDecodeException;
import com.qq.taf.jce.JceInputStream;
import com.tencent.external.tmassistantbase.common.JceCodec;
import com.tencent.external.tmassistantbase.jce.AppInfoForUpdate;
import com.tencent.external.tmassistantbase.jce.AppUpdateInfo;
import com.tencent.external.tmassistantbase.jce.GetAppUpdateRequest;
import com.tencent.external.tmassistantbase.jce.GetAppUpdateResponse;
import com.tencent.external.tmassistantbase.jce.Request;
import com.tencent.external.tmassistantbase.jce.Response;
import com.tencent.external.tmselfupdatesdk.util.ApkCommentUtil;
import com.tencent.external.tmselfupdatesdk.util.ZipUtil;
import com.tencent.external.yybsdk.apkpatch.utils.ApkFileUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** The self-update SDK's wire structs through its codec, and its zip helpers (cut-EOCD MD5, comment copy, unzip). */
@RunWith(RobolectricTestRunner.class)
public class SdkCodecTest {
    /**
     * JUnit creates the folder before each test and deletes it afterwards, so the fixed file names
     * never clash.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void updateCheckRequestAndAnswerRoundTripThroughTheEnvelope() {
        AppInfoForUpdate app = new AppInfoForUpdate();
        app.packageName = "com.example.host";
        app.versionCode = 70000;
        app.versionName = "7.0";
        app.cutEocdMd5 = "0123456789abcdef";
        ArrayList<AppInfoForUpdate> apps = new ArrayList<>();
        apps.add(app);
        // Flag 1 and capability 300 go in through the constructor and are read back below.
        byte[] wire = JceCodec.encodeRequest(JceCodec.buildRequest(new GetAppUpdateRequest(apps, (byte) 1, (short) 300)));

        Request request = new Request();
        // The head carries the command name and a version code the codec fills in, pinned here at
        // 3050.
        request.readFrom(new JceInputStream(wire));
        assertEquals("GetAppUpdateRequest", request.head.cmd);
        assertEquals(3050, request.head.sdkInfo.versionCode);
        // The body stays encoded inside the envelope and is decoded separately by class.
        GetAppUpdateRequest body = (GetAppUpdateRequest) JceCodec.decodeBody(request.body, GetAppUpdateRequest.class);
        assertEquals(1, body.flag);
        assertEquals(300, body.clientPatchCaps);
        assertEquals("com.example.host", body.appInfoForUpdateList.get(0).packageName);
        assertEquals(70000, body.appInfoForUpdateList.get(0).versionCode);
        assertEquals("0123456789abcdef", body.appInfoForUpdateList.get(0).cutEocdMd5);

        AppUpdateInfo info = new AppUpdateInfo();
        info.packageName = "com.example.host";
        info.updateMethod = 2;
        info.url = "http://127.0.0.1/p";
        // Five billion is above Integer.MAX_VALUE (2,147,483,647), so this checks the size field
        // keeps all 64 bits.
        info.newApkSize = 5_000_000_000L;
        info.patchAlgorithm = 64;
        ArrayList<AppUpdateInfo> infos = new ArrayList<>();
        infos.add(info);
        Map<Integer, ArrayList<AppUpdateInfo>> group = new HashMap<>();
        // The same list also sits in a map under key 1, checked through its url below.
        group.put(1, infos);
        Response response = new Response();
        response.body = new GetAppUpdateResponse(0, infos, group).toByteArray();
        // The response is encoded as an envelope and decoded back before its body is decoded.
        Response decoded = JceCodec.decodeResponse(response.toByteArray());
        GetAppUpdateResponse answer = (GetAppUpdateResponse) JceCodec.decodeBody(decoded.body, GetAppUpdateResponse.class);
        AppUpdateInfo got = answer.appUpdateInfoList.get(0);
        assertEquals(2, got.updateMethod);
        assertEquals(5_000_000_000L, got.newApkSize);
        assertEquals(64, got.patchAlgorithm);
        assertEquals("http://127.0.0.1/p", answer.appUpdateInfoGroup.get(1).get(0).url);
    }

    @Test(expected = JceDecodeException.class)
    public void aMissingRequiredTagFailsTheRead() {
        // The bytes of an empty Response are read as a GetAppUpdateResponse; the test passes only
        // if that read throws JceDecodeException.
        new GetAppUpdateResponse().readFrom(new JceInputStream(new Response().toByteArray()));
    }

    @Test
    public void cutEocdMd5IgnoresTheCommentThatCarriesTheChannel() throws Exception {
        // The two archives differ only in their comment.
        File a = zip("a.apk", "channel=1"), b = zip("b.apk", "channel=2");
        assertNotEquals(md5(a), md5(b));
        assertNotNull(ApkFileUtil.getCutEocdMd5(a.getPath()));
        // The cut-EOCD MD5 is not null and is equal for both files even though their whole-file
        // MD5s differ.
        assertEquals(ApkFileUtil.getCutEocdMd5(a.getPath()), ApkFileUtil.getCutEocdMd5(b.getPath()));

        // After a's comment is copied into b, b must report it and have a's whole-file MD5.
        assertTrue(ApkCommentUtil.copyComment(a.getPath(), b.getPath()));
        try (ZipFile copied = new ZipFile(b)) {
            assertEquals("channel=1", copied.getComment());
        }
        assertEquals(md5(a), md5(b));
    }

    @Test
    public void entryCrcsAndOffsetsComeFromTheCentralDirectory() throws Exception {
        // An empty comment; only the entries matter here.
        File apk = zip("c.apk", "");
        Map<String, String> crcs = ApkFileUtil.getFileMd5sOrCrcs(apk.getPath());
        Map<String, Integer> offsets = ApkFileUtil.getFileOffsets(apk.getPath());
        CRC32 crc = new CRC32();
        crc.update("dex bytes".getBytes(StandardCharsets.UTF_8));
        // The map holds the CRC as unpadded lower-case hex, the form Long.toHexString gives.
        assertEquals(Long.toHexString(crc.getValue()), crcs.get("classes.dex"));
        // The manifest is written first, so its local header starts at byte 0.
        assertEquals(Integer.valueOf(0), offsets.get("AndroidManifest.xml"));
        byte[] bytes = Files.readAllBytes(apk.toPath());
        int at = offsets.get("classes.dex");
        // The offset of classes.dex must land on a local header signature, the bytes P, K, 3, 4.
        assertArrayEquals(new byte[]{0x50, 0x4b, 3, 4}, new byte[]{bytes[at], bytes[at + 1], bytes[at + 2], bytes[at + 3]});
    }

    @Test
    public void unzipWritesEachEntryUnderTheFixedName() throws Exception {
        File dir = tmp.newFolder("out");
        // The zip holds two entries; the test expects patch.dex to hold the text of the second,
        // classes.dex.
        assertTrue(ZipUtil.unzip(zip("d.zip", "").getPath(), dir.getPath(), "patch.dex"));
        assertEquals("dex bytes", new String(Files.readAllBytes(new File(dir, "patch.dex").toPath()), StandardCharsets.UTF_8));
    }

    private File zip(String name, String comment) throws Exception {
        File file = tmp.newFile(name);
        // Entries use ZipOutputStream's default deflate method; the comment goes into the end
        // record when the stream closes.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            out.write("manifest".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write("dex bytes".getBytes(StandardCharsets.UTF_8));
            out.setComment(comment);
        }
        return file;
    }

    private static String md5(File file) throws Exception {
        // MD5 of the whole file, comment included, through the SDK's own util.
        return com.tencent.external.tmassistantbase.util.MD5Util.getFileMd5(file.getPath());
    }
}
