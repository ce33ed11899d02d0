/*
 * Records the host app's package name, version name and version code, plus caller-set source and
 * app ids, in static fields. init also stores the context in ContextHolder before reading the
 * package data.
 */
package com.tencent.external.yybsdk.apkpatch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.tencent.external.yybsdk.apkpatch.util.ContextHolder;
import com.tencent.external.yybsdk.apkpatch.util.Logger;

public class AppVersion
{
    public static final String TAG = "p";
    /**
     * These fields are static, so every instance writes the same values and the last call wins.
     */
    public static  String packageName = "";
    public static  String versionName = "";
    public static  String sourceId = "";
    public static  String appId = "";
    public static  int versionCode;

    /**
     * Needs a non-null context whose own package the PackageManager can find, because the fields
     * are read straight from the returned PackageInfo.
     */
    public void init(Context context)
    {
        ContextHolder.getInstance().setContext(context);

        PackageInfo packageInfo = getPackageInfo(context);
        packageName = packageInfo.packageName;
        versionName = packageInfo.versionName;
        versionCode = packageInfo.versionCode;
    }

    public void setSourceId(String sID)
    {
        sourceId = sID;
    }

    public void setAppId(String sID)
    {
        appId = sID;
    }

    /**
     * Returns null for a null context. When the package isn't found, it logs the message and also
     * returns null.
     */
    private PackageInfo getPackageInfo(Context context)
    {
        if (context == null)
        {
            return null;
        }

        PackageManager pm = context.getPackageManager();

        PackageInfo pi = null;
        try
        {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Logger.error(TAG, e.getMessage());
        }

        return pi;
    }

}
