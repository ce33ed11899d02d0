/*
 * Drives the self-update SDK through its manager singleton against a local UpdateServer, with the
 * store app either installed as a package or absent. setUp points the SDK's release environment at
 * the server before any test calls init, and every other SDK call in a test comes after init. The
 * SDK reports back only through the Listener; its latches let a test block until an answer or the
 * end of a download. The await helper idles the main looper while it waits. tearDown destroys the
 * manager's session and then stops the server.
 */
package com.tencent.external;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.tencent.external.tmassistantbase.common.GlobalConfig;
import com.tencent.external.tmselfupdatesdk.ITMSelfUpdateListener;
import com.tencent.external.tmselfupdatesdk.entry.TMAssistantSDKImpl;
import com.tencent.external.tmselfupdatesdk.entry.TMSelfUpdateManagerImpl;
import com.tencent.external.tmselfupdatesdk.model.TMSelfUpdateUpdateInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import updateserver.UpdateServer;

/**
 * The self-update SDK's public calls through its facade (TMSelfUpdateManagerImpl), with the app as host, against
 * the update-server stand-in (reached through the SDK's environment setting) and the store client app as an
 * installed package or none.
 */
@RunWith(RobolectricTestRunner.class)
public class SelfUpdateTest {
    /**
     * The store app's package name: installing a PackageInfo under it changes what init returns
     * and makes startSelfUpdate(true) open the store.
     */
    private static final String STORE = "com.tencent.android.qqdownloader";
    /**
     * A new server for each test; its commands list records the request names it has received,
     * which the tests check.
     */
    private UpdateServer server;
    private Application app;
    /**
     * JUnit makes a new test instance for each test method, so every test starts with fresh
     * latches and empty lists.
     */
    private final Listener listener = new Listener();

    /** What the host hears from the SDK. */
    static final class Listener implements ITMSelfUpdateListener {
        /**
         * Written by the callback and read by the test only after received has opened.
         */
        volatile TMSelfUpdateUpdateInfo info;
        /**
         * A count of 1, so the first update-info callback releases await and any later calls
         * change nothing.
         */
        final CountDownLatch received = new CountDownLatch(1);
        /**
         * Each entry is {state, errorCode}, in the order the SDK reported them; a copy-on-write
         * list lets callbacks append while the test reads.
         */
        final List<int[]> states = new CopyOnWriteArrayList<>();
        /**
         * Each entry is {received, total}; the tests check only the last one, which should equal
         * the full APK size.
         */
        final List<long[]> progress = new CopyOnWriteArrayList<>();
        /**
         * Opens on the first state of 100 or 102, the two states the tests treat as the end of a
         * download.
         */
        final CountDownLatch finished = new CountDownLatch(1);

        @Override
        public void onUpdateInfoReceived(TMSelfUpdateUpdateInfo info) {
            this.info = info;
            received.countDown();
        }

        @Override
        public void onDownloadAppStateChanged(int state, int errorCode, String errorMsg) {
            states.add(new int[]{state, errorCode});
            // Other states, such as the 101 reported first, are only recorded. A run reporting 101
            // and then 100 opens finished at 100.
            if (state == 100 || state == 102) finished.countDown();
        }

        @Override
        public void onDownloadAppProgressChanged(long received, long total) {
            progress.add(new long[]{received, total});
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clears FileProvider's cached roots so that apkOf resolves paths under this test's files
        // folder.
        com.zl.erp.AppTestSupport.forgetFileProviderRoots();
        server = new UpdateServer();
        // Must run before init and before any check, so that requests go to this server;
        // checkFailsWithoutAServer overwrites it with null.
        GlobalConfig.getInstance().setServerUrl(GlobalConfig.ENV_RELEASE, server.url());
    }

    @After
    public void tearDown() {
        // Destroying first ends the session on the singleton, so no callback reaches this test's
        // listener after the server is gone.
        TMSelfUpdateManagerImpl.getInstance().destroy();
        server.stop();
    }

    private int init() throws Exception {
        // The return value depends on the store app: 1 while it is absent and 0 once it is
        // installed, as the first test shows.
        return TMSelfUpdateManagerImpl.getInstance().init(app, "", listener, null, null);
    }

    /**
     * Polls for at most 300 rounds of 50 ms, about 15 s. Each round first idles the main looper so
     * that callbacks posted there get delivered.
     */
    private static void await(CountDownLatch latch) throws InterruptedException {
        for (int i = 0; i < 300 && latch.getCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            latch.await(50, TimeUnit.MILLISECONDS);
        }
        // Fails with "timed out" if the latch is still closed after the last round.
        assertEquals("timed out", 0, latch.getCount());
    }

    @Test
    public void initAnswersWhetherTheStoreIsInstalled() throws Exception {
        assertEquals(1, init());
        PackageInfo store = new PackageInfo();
        store.packageName = STORE;
        // The version code the installed store package reports.
        store.versionCode = 8_000_000;
        shadowOf(app.getPackageManager()).installPackage(store);
        assertEquals(0, init());
    }

    @Test
    public void checkWithNothingPublishedSaysNoUpdate() throws Exception {
        init();
        TMSelfUpdateManagerImpl.getInstance().checkSelfUpdate();
        await(listener.received);
        // With nothing published, the check still succeeds (status 0) but offers no update
        // (updateMethod 0).
        assertEquals(0, listener.info.status);
        assertEquals(0, listener.info.updateMethod);
        // Shows that the check actually reached this server rather than answering locally.
        assertTrue(server.commands.contains("GetAppUpdateRequest"));
    }

    @Test
    public void checkFindsThePublishedVersion() throws Exception {
        server.publish(app.getPackageName(), 2, "2.0", "faster mail", PatchMaker.hostApk());
        init();
        TMSelfUpdateManagerImpl.getInstance().checkSelfUpdate();
        await(listener.received);
        assertEquals(0, listener.info.status);
        // Once a version is published, updateMethod is 1 and the info carries that version's code,
        // notes and download URL.
        assertEquals(1, listener.info.updateMethod);
        assertEquals(2, listener.info.versioncode);
        assertEquals("faster mail", listener.info.newFeature);
        assertEquals(server.fileUrl(app.getPackageName() + "-2.apk"), listener.info.updateDownloadUrl);
    }

    @Test
    public void checkFailsWithoutAServer() throws Exception {
        // With no server URL, the check still calls back, but with status 1.
        GlobalConfig.getInstance().setServerUrl(GlobalConfig.ENV_RELEASE, null);
        init();
        TMSelfUpdateManagerImpl.getInstance().checkSelfUpdate();
        await(listener.received);
        assertEquals(1, listener.info.status);
    }

    @Test
    public void selfUpdateDownloadsTheApkWithProgressAndStartsTheInstaller() throws Exception {
        byte[] apk = PatchMaker.hostApk();
        server.publish(app.getPackageName(), 2, "2.0", "", apk);
        init();
        // No store is installed, so the SDK downloads the APK itself; the call returns 0 and the
        // outcome arrives later through the listener.
        assertEquals(0, TMSelfUpdateManagerImpl.getInstance().startSelfUpdate(false));
        await(listener.finished);

        assertEquals(101, listener.states.get(0)[0]);
        int[] last = listener.states.get(listener.states.size() - 1);
        assertEquals(100, last[0]);
        assertEquals(0, last[1]);
        long[] done = listener.progress.get(listener.progress.size() - 1);
        // The last progress report counts every byte of the published APK against the same total.
        assertEquals(apk.length, done[0]);
        assertEquals(apk.length, done[1]);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Compares digests of the published APK and of the file the installer intent points at.
        assertEquals(UpdateServer.md5(apk), UpdateServer.md5(apkOf(install)));
    }

    /** Installs the app as the given APK file (the old version a patch is made against). */
    private void installHostAs(java.io.File apk) {
        // Changes Robolectric's package record in place, so anything reading the app's sourceDir
        // gets this file as the installed APK.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.sourceDir = apk.getPath();
    }

    @Test
    public void aPatchIsMergedWithTheInstalledApkIntoThePublishedOne() throws Exception {
        // The new notes entry is large and barely compresses, so it travels in the patch over several reads.
        StringBuilder notes = new StringBuilder("release notes\n");
        // A fixed seed gives the same notes on every run: 4000 hex strings of up to 16 characters
        // each.
        java.util.Random random = new java.util.Random(1);
        for (int i = 0; i < 4000; i++) notes.append(Long.toHexString(random.nextLong()));
        // The old APK has 400 lines; the new one keeps the first 380, adds 50 new lines and the
        // notes entry, so the patch contains both shared and new content.
        byte[] oldApk = PatchMaker.apkWith(PatchMaker.lines("old code line ", 400), null);
        byte[] newApk = PatchMaker.apkWith(PatchMaker.lines("old code line ", 380) + PatchMaker.lines("new code line ", 50), notes.toString());
        java.io.File installed = new java.io.File(app.getFilesDir(), "installed.apk");
        Files.write(installed.toPath(), oldApk);
        installHostAs(installed);
        server.publish(app.getPackageName(), 2, "2.0", "", newApk);
        // The patch is stored under ApkFileUtil's digest of the installed file, so a lookup based
        // on that file finds it; a full APK is published as well.
        server.addPatch(app.getPackageName(), com.tencent.external.yybsdk.apkpatch.utils.ApkFileUtil.getCutEocdMd5(installed.getPath()),
                PatchMaker.make(oldApk, newApk, app.getPackageName()), (short) 64);
        init();
        TMSelfUpdateManagerImpl.getInstance().startSelfUpdate(false);
        await(listener.finished);

        int[] last = listener.states.get(listener.states.size() - 1);
        assertEquals(100, last[0]);
        // On this path the final state is 100 with error code 7, while the plain download in the
        // previous test ends with 0.
        assertEquals(7, last[1]);
        Intent install = shadowOf(app).getNextStartedActivity();
        // The installer receives exactly the published new APK, so merging the old APK with the
        // patch rebuilt it byte for byte.
        assertEquals(UpdateServer.md5(newApk), UpdateServer.md5(apkOf(install)));
    }

    /** The installer's APK, read as the installer would: through the app's FileProvider when the URI is its. */
    private byte[] apkOf(Intent install) throws Exception {
        // A content URI can only be read once a FileProvider is registered under its authority, so
        // one is created for it here.
        if ("content".equals(install.getData().getScheme())) {
            android.content.pm.ProviderInfo info = new android.content.pm.ProviderInfo();
            info.authority = install.getData().getAuthority();
            // FileProvider refuses to start unless it grants URI permissions.
            info.grantUriPermissions = true;
            Robolectric.buildContentProvider(androidx.core.content.FileProvider.class).create(info);
        }
        // Non-content URIs are opened directly by the resolver.
        try (java.io.InputStream in = app.getContentResolver().openInputStream(install.getData())) {
            return in.readAllBytes();
        }
    }

    @Test
    public void aBrokenPatchIsReportedAsAMergeFailure() throws Exception {
        byte[] oldApk = PatchMaker.apkWith(PatchMaker.lines("old code line ", 400), null);
        byte[] newApk = PatchMaker.apkWith(PatchMaker.lines("new code line ", 400), null);
        java.io.File installed = new java.io.File(app.getFilesDir(), "installed.apk");
        Files.write(installed.toPath(), oldApk);
        installHostAs(installed);
        byte[] patch = PatchMaker.make(oldApk, newApk, app.getPackageName());
        byte[] unzipped;
        // The patch is a gzip stream. It is unpacked, its first byte is zeroed and it is packed
        // again, so the download still arrives intact and only the merge sees broken data.
        try (java.util.zip.GZIPInputStream in = new java.util.zip.GZIPInputStream(new java.io.ByteArrayInputStream(patch))) {
            unzipped = in.readAllBytes();
        }
        unzipped[0] = 0;
        java.io.ByteArrayOutputStream broken = new java.io.ByteArrayOutputStream();
        try (java.util.zip.GZIPOutputStream out = new java.util.zip.GZIPOutputStream(broken)) {
            out.write(unzipped);
        }
        server.publish(app.getPackageName(), 2, "2.0", "", newApk);
        server.addPatch(app.getPackageName(), com.tencent.external.yybsdk.apkpatch.utils.ApkFileUtil.getCutEocdMd5(installed.getPath()), broken.toByteArray(), (short) 64);
        init();
        TMSelfUpdateManagerImpl.getInstance().startSelfUpdate(false);
        await(listener.finished);

        int[] last = listener.states.get(listener.states.size() - 1);
        assertEquals(102, last[0]);
        // A broken patch ends in state 102 with error code 8, and no installer is started.
        assertEquals(8, last[1]);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withTheStoreInstalledSelfUpdateOpensItsDetailPage() throws Exception {
        PackageInfo store = new PackageInfo();
        store.packageName = STORE;
        store.versionCode = 8_000_000;
        shadowOf(app.getPackageManager()).installPackage(store);
        init();
        // With the store present, the call returns 0 and opens the store's detail page for this
        // app instead of downloading.
        assertEquals(0, TMSelfUpdateManagerImpl.getInstance().startSelfUpdate(true));
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(STORE, detail.getPackage());
        // The page is addressed by a market URI carrying this app's package name.
        assertEquals("market://details?id=" + app.getPackageName(), detail.getDataString());
    }

    @Test
    public void withoutTheStoreTheRequestWaitsAndTheStoreOpensOnResumeOnceInstalled() throws Exception {
        // Downloads are held to Wi-Fi while on mobile data, so the store app's own download doesn't leave the machine.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_MOBILE, 0, true, android.net.NetworkInfo.State.CONNECTED));
        TMAssistantSDKImpl.get().setDownloadSDKWifiOnly(true);
        try {
            init();
            assertEquals(0, TMSelfUpdateManagerImpl.getInstance().startSelfUpdate(true));
            // The call is accepted, but nothing is started while the store is missing.
            assertEquals(null, shadowOf(app).getNextStartedActivity());

            PackageInfo store = new PackageInfo();
            store.packageName = STORE;
            store.versionCode = 8_000_000;
            shadowOf(app.getPackageManager()).installPackage(store);
            android.content.ComponentName main = new android.content.ComponentName(STORE, STORE + ".Main");
            // Gives the store a launcher activity, so that a launch intent for its package
            // resolves.
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
            android.content.IntentFilter launcher = new android.content.IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
            // On resume the SDK sees that the store is now installed; the loop below polls for up
            // to 100 rounds of 50 ms for the store to be opened.
            TMSelfUpdateManagerImpl.getInstance().onActivityResume();
            Intent opened = null;
            for (int i = 0; i < 100 && opened == null; i++) {
                Thread.sleep(50);
                opened = shadowOf(app).getNextStartedActivity();
            }
            assertNotNull(opened);
            // The store is opened at its launcher activity, not at a detail page.
            assertEquals(main, opened.getComponent());
        } finally {
            // Restores the setting so that later tests are not held to Wi-Fi.
            TMAssistantSDKImpl.get().setDownloadSDKWifiOnly(false);
        }
    }

    @Test
    public void destroyReleasesTheListeners() throws Exception {
        init();
        TMSelfUpdateManagerImpl.getInstance().destroy();
        TMSelfUpdateManagerImpl.getInstance().checkSelfUpdate();
        // Polls for up to 2 s until the request reaches the server, showing that checks still run
        // after destroy.
        for (int i = 0; i < 40 && !server.commands.contains("GetAppUpdateRequest"); i++) Thread.sleep(50);
        assertTrue(server.commands.contains("GetAppUpdateRequest"));
        // The listener hears nothing within a second, so destroy detached it.
        assertFalse(listener.received.await(1, TimeUnit.SECONDS));
    }
}
