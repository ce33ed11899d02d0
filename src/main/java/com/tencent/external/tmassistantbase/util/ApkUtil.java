package com.tencent.external.tmassistantbase.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/** The package name inside a downloaded APK, and the system installer started on one. */
public class ApkUtil {
    public static String getArchivePackageName(Context context, String apkPath) {
        try {
            // Only packageName is read. A file that does not parse as an APK gives null.
            PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
            return info == null ? null : info.packageName;
        } catch (Exception e) {
            // Any exception gives null, the same as an unreadable archive.
            return null;
        }
    }

    public static String getApkPackageName(Context context, String apkPath) {
        return getArchivePackageName(context, apkPath);
    }

    /**
     * Starts the installer on the file. From API 24 the file is handed over through the host's FileProvider
     * (authority "<host>.fileprovider") when the host declares one, as a file: URI may not leave the app.
     */
    public static void install(Context context, String apkPath) {
        File file = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Required because the context may be the application context rather than an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        String authority = context.getPackageName() + ".fileprovider";
        // A host without a provider under this authority falls back to a file: URI even on API 24
        // and later.
        if (Build.VERSION.SDK_INT >= 24 && context.getPackageManager().resolveContentProvider(authority, 0) != null) {
            uri = androidx.core.content.FileProvider.getUriForFile(context, authority, file);
            // Lets the installer read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void installApk(Context context, String apkPath) {
        install(context, apkPath);
    }
}
