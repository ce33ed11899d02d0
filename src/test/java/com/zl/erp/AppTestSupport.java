package com.zl.erp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.zl.module.common.core.AppService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the app's tests share: waiting for a navigation, and resetting ARouter between tests. */
public final class AppTestSupport {
  private AppTestSupport() {}

  /** ARouter navigates on its own pool and then posts to the main thread: idle until a screen is started. */
  public static Intent nextStartedActivity(Activity from) throws InterruptedException {
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(from).getNextStartedActivity();
      if (next != null) return next;
      Thread.sleep(25);
    }
    return null;
  }

  /** Robolectric does not bind services by itself: every screen's bindService gets the real AppService's binder. */
  public static void serveAppService() {
    Application app = RuntimeEnvironment.getApplication();
    AppService service = Robolectric.buildService(AppService.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, AppService.class), service.onBind(new Intent(app, AppService.class)));
  }

  /** ARouter's statics outlive a test; only a debug-mode destroy resets them. */
  public static void resetRouter() {
    ARouter.openDebug();
    ARouter.getInstance().destroy();
  }
}
