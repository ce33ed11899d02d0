package com.tencent.external;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.tencent.external.tmassistantbase.common.GlobalConfig;
import com.tencent.external.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.external.tmselfupdatesdk.entry.TMSelfUpdateManagerImpl;
import com.tencent.external.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;
import com.tencent.external.yybsdk.apkpatch.utils.ApkFileUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import updateserver.UpdateServer;

/**
 * The self-update SDK's caller, as a host app uses it (see README): under Robolectric, with the app as host
 * installed from an old APK, it starts the update-server stand-in with a new version and a patch against the old
 * one, points the SDK at it, inits the SDK, checks for an update, then lets the SDK download the patch, merge the new
 * APK and start the installer, and prints each step.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateExample {

    @Test
    public void run() throws Exception {
        Application host = RuntimeEnvironment.getApplication();
        // The old dex is 500 numbered lines of version 1, with no asset.
        byte[] oldApk = PatchMaker.apkWith(PatchMaker.lines("code of version 1, line ", 500), null);
        // The new dex keeps the first 450 lines and adds 80 of version 2: with 24-character
        // prefixes it grows from 13,890 to 14,640 bytes, so the diff pair has 13,890 differences,
        // the first 12,490 of them zero, plus 750 new bytes; the new assets/notes.txt is carried
        // whole.
        byte[] newApk = PatchMaker.apkWith(PatchMaker.lines("code of version 1, line ", 450) + PatchMaker.lines("code of version 2, line ", 80), "what's new");
        File installed = new File(host.getFilesDir(), "base.apk");
        Files.write(installed.toPath(), oldApk);
        // Package info now reports the written old APK as the app's source file.
        shadowOf(host.getPackageManager()).getInternalMutablePackageInfo(host.getPackageName()).applicationInfo.sourceDir = installed.getPath();

        UpdateServer server = new UpdateServer();
        server.publish(host.getPackageName(), 2, "2.0", "Version 2", newApk);
        // The patch is filed under the cut-EOCD MD5 of the installed file and algorithm 64.
        server.addPatch(host.getPackageName(), ApkFileUtil.getCutEocdMd5(installed.getPath()), PatchMaker.make(oldApk, newApk, host.getPackageName()), (short) 64);
        GlobalConfig.getInstance().setServerUrl(GlobalConfig.ENV_RELEASE, server.url());
        System.out.println("update server: " + server.url());

        // checked opens on the update-info callback, done on download state 100 or 102.
        CountDownLatch checked = new CountDownLatch(1), done = new CountDownLatch(1);
        ITMSelfUpdateListener listener = new ITMSelfUpdateListener() {
            @Override
            public void onUpdateInfoReceived(TMSelfUpdateUpdateInfo info) {
                System.out.println("update info: status " + info.status + ", method " + info.updateMethod + ", version " + info.versionname
                        + " (" + info.versioncode + "), \"" + info.newFeature + "\", apk " + info.newApkSize + " bytes, patch " + info.patchSize + " bytes");
                checked.countDown();
            }

            @Override
            public void onDownloadAppStateChanged(int state, int errorCode, String errorMsg) {
                System.out.println("state " + state + " (" + errorCode + "): " + errorMsg);
                if (state == 100 || state == 102) done.countDown();
            }

            @Override
            public void onDownloadAppProgressChanged(long received, long total) {
                System.out.println("downloaded " + received + " of " + total);
            }
        };
        TMSelfUpdateManagerImpl sdk = TMSelfUpdateManagerImpl.getInstance();
        System.out.println("init: " + sdk.init(host, "", listener, null, null) + " (0: store app installed, 1: not)");
        sdk.checkSelfUpdate();
        // The await result is ignored: after 10 seconds without update info the run goes on
        // anyway.
        checked.await(10, TimeUnit.SECONDS);
        sdk.startSelfUpdate(false);
        // Up to 300 rounds, each running the tasks queued on the paused main looper and then
        // waiting 50 ms, so about 15 seconds of waiting at most.
        for (int i = 0; i < 300 && done.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            done.await(50, TimeUnit.MILLISECONDS);
        }
        // Null when nothing was started; otherwise the intent's data path names the merged APK,
        // whose MD5 is compared with the published one.
        Intent install = shadowOf(host).getNextStartedActivity();
        if (install != null) {
            byte[] merged = Files.readAllBytes(new File(install.getData().getPath()).toPath());
            System.out.println("installer started on " + install.getData() + ": " + merged.length + " bytes, "
                    + (UpdateServer.md5(merged).equals(UpdateServer.md5(newApk)) ? "the published APK" : "NOT the published APK"));
        }
        // Releases the SDK and stops the server once the run has finished.
        sdk.destroy();
        server.stop();
    }
}
