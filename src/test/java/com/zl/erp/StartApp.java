package com.zl.erp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zl.erp.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * The start command (see README): starts the back-end stand-in (stubs/server) and points the app's domain setting
 * at it, launches the app as the launcher does, under Robolectric, follows the screens it opens, and prints the
 * screen it ends on with what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    AppTestSupport.serveAppService();
    Backend backend = AppTestSupport.startBackend();
    Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClassName("com.zl.erp", SplashActivity.class.getName());
    Activity screen = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
    // Follows each started screen until none starts within about 5 s. The last one built is the
    // one printed.
    for (Intent next; (next = AppTestSupport.nextStartedActivity(screen)) != null; ) {
      // Fails with ClassCastException if a started component is not an Activity.
      Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      screen = Robolectric.buildActivity(cls, next).setup().get();
    }
    StringBuilder out = new StringBuilder("server: " + backend.domain() + "\nscreen: " + screen.getClass().getName() + "\n");
    describe(screen.getWindow().getDecorView(), out);
    System.out.println(out);
    AppTestSupport.resetRouter();
    backend.stop();
  }

  private static void describe(View v, StringBuilder out) {
    // A GONE or INVISIBLE view is skipped together with all its children.
    if (v.getVisibility() != View.VISIBLE) return;
    // Checked before TextView, since an EditText is one. Hint and text are printed even when
    // empty.
    if (v instanceof EditText) {
      out.append("  [").append(((EditText) v).getHint()).append(": ").append(((EditText) v).getText()).append("]\n");
    } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      out.append("  ").append(((TextView) v).getText()).append('\n');
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i), out);
    }
  }
}
