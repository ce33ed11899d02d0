package com.zl.erp.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

import java.lang.reflect.Field;

/**
 * Host side: on a device androidx.startup's provider, named in the manifest, initializes WorkManager when the process
 * starts, and each start is a new process. Robolectric creates a manifest's providers only when they are first
 * resolved, and one test's WorkManager (a static) would stay for the next. So the first WorkManager look-up of each
 * test's Application forgets the last one and starts the manifest's provider, as a new process would.
 */
@Implements(className = "androidx.work.impl.WorkManagerImpl", isInAndroidSdk = false)
public class ShadowWorkManagerStart {
  /**
   * Robolectric makes a new Application for each test, so a different one here means a new test
   * has begun.
   */
  private static Application started;

  @Implementation
  protected static WorkManagerImpl getInstance(Context context) {
    Application app = RuntimeEnvironment.getApplication();
    // Only the first look-up in a test resets. Later ones must get the instance the provider has
    // just created.
    if (started != app) {
      started = app;
      try {
        forget(WorkManagerImpl.class, "sDefaultInstance");
        forget(WorkManagerImpl.class, "sDelegatedInstance");
        // AppInitializer's singleton remembers which initializers already ran. If it were kept,
        // the provider would skip WorkManager's initializer.
        forget(AppInitializer.class, "sInstance");
        // The authority is read from the manifest's provider entry, so it follows what the app
        // declares. A missing provider ends in the IllegalStateException below.
        String authority = app.getPackageManager().getProviderInfo(
            new ComponentName(app, "androidx.startup.InitializationProvider"), 0).authority;
        // Its onCreate runs the initializers named in its meta-data.
        app.getContentResolver().acquireContentProviderClient(authority).close();
      } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
        throw new IllegalStateException(e);
      }
    }
    // @Direct calls the real getInstance rather than this shadow, which would otherwise call
    // itself.
    return reflector(Real.class).getInstance(context);
  }

  private static void forget(Class<?> type, String name) throws ReflectiveOperationException {
    Field field = type.getDeclaredField(name);
    field.setAccessible(true);
    // A null receiver is used because these fields are static.
    field.set(null, null);
  }

  @ForType(WorkManagerImpl.class)
  interface Real {
    @Static
    @Direct
    WorkManagerImpl getInstance(Context context);
  }
}
