// Stand-in for the unserved AndroidAutoSize library: only the members this app calls.
package me.jessyan.autosize.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;

/** Screen sizes in pixels. */
public final class ScreenUtils {
    /** {width, height} of the area apps draw in (without system decorations). */
    public static int[] getScreenSize(Context context) {
        Point p = new Point();
        display(context).getSize(p);
        return new int[]{p.x, p.y};
    }

    /** {width, height} of the whole display. */
    public static int[] getRawScreenSize(Context context) {
        Point p = new Point();
        display(context).getRealSize(p);
        return new int[]{p.x, p.y};
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    private static Display display(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }
}
