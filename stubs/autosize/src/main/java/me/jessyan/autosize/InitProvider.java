// Stand-in for the unserved AndroidAutoSize library: only the members this app calls.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.Configuration;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import me.jessyan.autosize.unit.UnitsManager;

/**
 * Declared in the manifest so that it starts with the app: adapts every activity to the design
 * size configured in AutoSizeConfig (design width in portrait, design height in landscape, both
 * along the screen width) when it is created and started.
 */
public class InitProvider extends ContentProvider implements Application.ActivityLifecycleCallbacks {
    @Override
    public boolean onCreate() {
        ((Application) getContext().getApplicationContext()).registerActivityLifecycleCallbacks(this);
        return true;
    }

    private static void adapt(Activity activity) {
        // The design size comes from UnitsManager in this stub; the library reads
        // design_width_in_dp and design_height_in_dp from the manifest meta-data.
        UnitsManager units = AutoSizeConfig.getInstance().getUnitsManager();
        boolean landscape = activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        AutoSize.autoConvertDensity(activity, landscape && units.getDesignHeight() > 0
                ? units.getDesignHeight() : units.getDesignWidth(), true);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        adapt(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        adapt(activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
