// Stand-in for the unserved StatusBarUtil library: only the members this app calls.
package com.jaeger.library;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.drawerlayout.widget.DrawerLayout;

/** Colours the status bar and switches its icons between dark (light mode) and light (dark mode). */
public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /** Dark status-bar icons, for a light bar. */
    public static void setLightMode(Activity activity) {
        setLightStatusBar(activity, true);
    }

    /** Light status-bar icons, for a dark bar. */
    public static void setDarkMode(Activity activity) {
        setLightStatusBar(activity, false);
    }

    /** An opaque status bar of {@code color}. */
    public static void setColorNoTranslucent(Activity activity, int color) {
        setStatusBarColor(activity.getWindow(), color);
    }

    /**
     * A status bar of {@code color} darkened by a black veil of {@code statusBarAlpha} (0-255),
     * drawn both by the window and by the drawer layout, which paints it behind an open drawer.
     */
    public static void setColorForDrawerLayout(Activity activity, DrawerLayout drawerLayout, int color, int statusBarAlpha) {
        // The library instead colours the window transparent and adds its own status-bar-sized
        // view, with a translucent black view on top, inside the drawer's content.
        float keep = 1 - statusBarAlpha / 255f;
        int veiled = Color.rgb((int) (Color.red(color) * keep), (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep));
        setStatusBarColor(activity.getWindow(), veiled);
        if (drawerLayout != null) drawerLayout.setStatusBarBackgroundColor(veiled);
    }

    private static void setStatusBarColor(Window window, int color) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    private static void setLightStatusBar(Activity activity, boolean light) {
        Window window = activity.getWindow();
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(light);
    }
}
