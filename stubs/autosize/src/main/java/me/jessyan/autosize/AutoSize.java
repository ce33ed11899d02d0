// Stand-in for the unserved AndroidAutoSize library: only the members this app calls.
package me.jessyan.autosize;

import android.app.Activity;
import android.util.DisplayMetrics;
import me.jessyan.autosize.unit.UnitsManager;
import me.jessyan.autosize.utils.ScreenUtils;

/** Rescales the display metrics so that a design of the given size spans the screen. */
public final class AutoSize {
    /**
     * One design unit becomes (screen width, or height unless isBaseOnWidth) / sizeInDp pixels: dp
     * through density/densityDpi when DP is supported, sp through scaledDensity when SP is, and the
     * chosen subunit (pt, in, mm) through xdpi. Applied to the activity's and the application's
     * metrics.
     */
    public static void autoConvertDensity(Activity activity, float sizeInDp, boolean isBaseOnWidth) {
        if (sizeInDp <= 0) return;
        UnitsManager units = AutoSizeConfig.getInstance().getUnitsManager();
        int[] screen = ScreenUtils.getScreenSize(activity);
        float px = (isBaseOnWidth ? screen[0] : screen[1]) / sizeInDp;
        float fontScale = activity.getResources().getConfiguration().fontScale;
        DisplayMetrics[] all = {activity.getResources().getDisplayMetrics(),
                activity.getApplicationContext().getResources().getDisplayMetrics()};
        for (DisplayMetrics m : all) {
            if (units.isSupportDP()) {
                m.density = px;
                m.densityDpi = Math.round(px * DisplayMetrics.DENSITY_DEFAULT);
            }
            if (units.isSupportSP()) m.scaledDensity = px * fontScale;
            switch (units.getSupportSubunits()) {
                case PT:
                    m.xdpi = px * 72f;
                    break;
                case IN:
                    m.xdpi = px;
                    break;
                case MM:
                    m.xdpi = px * 25.4f;
                    break;
                default:
            }
        }
    }
}
