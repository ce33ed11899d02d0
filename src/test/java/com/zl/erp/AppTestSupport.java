package com.zl.erp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.erp.imageviewer.start.ImageViewer;
import com.zl.module.common.constant.Url;
import com.zl.module.common.core.AppService;
import com.zl.module.common.databinding.ActivityLoginBinding;
import com.zl.module.common.service.upload.UploadBackgroundService;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.utils.AccountUtils;
import com.zl.module.common.utils.AppManager;
import com.zl.module.common.utils.SPUtils;
import com.zl.module.mail.core.MailServiceImpl;
import com.zl.module.mail.core.action.MailAccountMgrImpl;
import com.zl.module.mail.viewmodel.DataSourceViewModel;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.Backend;

/** What the app's tests share: the back-end stand-in, waiting for a navigation or an answer, resetting ARouter. */
public final class AppTestSupport {
  private AppTestSupport() {}

  /** ARouter navigates on its own pool and then posts to the main thread: idle until a screen is started. */
  public static Intent nextStartedActivity(Activity from) throws InterruptedException {
    // 200 rounds with a 25 ms sleep each: about 5 s of wall clock, then null. The screen is
    // checked after idling, so posts already queued from ARouter's pool have run.
    for (int i = 0; i < 200; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Intent next = shadowOf(from).getNextStartedActivity();
      if (next != null) return next;
      Thread.sleep(25);
    }
    return null;
  }

  /** Opens a route from {@code from} as the app does and starts the screen of the given type that it leads to. */
  public static <T extends Activity> T open(Activity from, String path, Class<T> type) throws InterruptedException {
    ARouter.getInstance().build(path).navigation(from);
    Intent next;
    // Screens of other types started on the way are skipped. If nothing more opens within the
    // wait, it fails. Every started intent must name its component.
    do {
      next = nextStartedActivity(from);
      if (next == null) throw new AssertionError("nothing opened for " + path);
    } while (!type.getName().equals(next.getComponent().getClassName()));
    // The screen is built from the intent the app sent, so its extras reach it.
    return Robolectric.buildActivity(type, next).setup().get();
  }

  /**
   * Robolectric does not bind services by itself: every screen's bindService gets the real AppService's binder, and
   * the screens that upload get the real upload service's.
   */
  public static void serveAppService() {
    Application app = RuntimeEnvironment.getApplication();
    // The binder comes from a created service instance, so its onCreate has run before any screen
    // binds it.
    AppService service = Robolectric.buildService(AppService.class).create().get();
    shadowOf(app).setComponentNameAndServiceForBindService(
        new ComponentName(app, AppService.class), service.onBind(new Intent(app, AppService.class)));
    Intent upload = new Intent(app, UploadBackgroundService.class);
    // This binder is only served for an intent equal to this one.
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(upload, upload.getComponent(),
        Robolectric.buildService(UploadBackgroundService.class).create().get().onBind(upload));
  }

  /**
   * Starts the back-end stand-in (stubs/server) and points the app at it as the domain setting screen does:
   * the domain saved under SP "domain" and Url.OFFICIAL_URL set to it plus "/api". Stop it after the test.
   */
  public static Backend startBackend() throws IOException {
    Backend backend = Backend.start();
    SPUtils.Companion.get().setString("domain", backend.domain());
    Url.OFFICIAL_URL = backend.domain() + "/api";
    return backend;
  }

  /**
   * Signs in as the seed's admin (company id 123456, admin, secret1) through the login screen, as a user does, for
   * tests of what lies behind the login; drops the screens the login opened and returns the login screen, from which
   * a test opens routes. Needs {@link #startBackend()} first.
   */
  public static LoginActivity signIn() throws InterruptedException {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ActivityLoginBinding form = login.getBinding();
    form.edtCompanyId.setText("123456");
    form.edtAccount.setText("admin");
    form.edtPassword.setText("secret1");
    form.rbChecked.performClick();
    form.btnLogin.performClick();
    // Gives up after waitFor's 10 s.
    if (!waitFor(AccountUtils::isLogin)) throw new AssertionError("the sign-in did not go through");
    // The login goes on to the mail main page, through ARouter's interceptors on another thread: wait for it, so that
    // it doesn't turn up later among a test's own navigations.
    for (Intent next = nextStartedActivity(login);
        next != null && !next.getComponent().getClassName().endsWith(".MailMainAct");
        next = nextStartedActivity(login)) {
      // screens opened on the way
    }
    // Drains whatever else was started, so a test's first wait sees only its own navigations.
    while (shadowOf(login).getNextStartedActivity() != null) {
      // anything after it
    }
    return login;
  }

  /** Lays the screen's window out as a 720x1280 phone screen shows it. */
  public static void layOutAsPhone(Activity screen) {
    android.view.View root = screen.getWindow().getDecorView();
    // EXACTLY forces 720x1280 whatever the layout params ask for.
    root.measure(android.view.View.MeasureSpec.makeMeasureSpec(720, android.view.View.MeasureSpec.EXACTLY),
        android.view.View.MeasureSpec.makeMeasureSpec(1280, android.view.View.MeasureSpec.EXACTLY));
    root.layout(0, 0, 720, 1280);
  }

  /**
   * Requests run on RxJava's IO threads and answer on the main thread: run it, letting its clock go on with the wall
   * clock so that delayed posts and animations (a refresh layout's pull) come due, until {@code done} holds (10 s at most).
   */
  public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
    // 400 rounds of 25 ms on the looper's clock: at most 10 s of posted time, plus as much sleep
    // for the IO threads.
    for (int i = 0; i < 400; i++) {
      // The clock is moved on by 25 ms each round, so delayed posts come due and don't all fire at
      // once.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
      if (done.getAsBoolean()) return true;
      Thread.sleep(25);
    }
    return false;
  }

  /**
   * ARouter's statics outlive a test; only a debug-mode destroy resets them. So does SPUtils' instance (which a
   * service thread may still hold), which would carry one test's stored login into the next test: it is signed out.
   */
  public static void resetRouter() {
    // destroy only resets in debug mode, so debug is switched on first.
    ARouter.openDebug();
    ARouter.getInstance().destroy();
    AccountUtils.logout();
    // Null makes the next get() build a fresh instance.
    SPUtils.Companion.setINSTANCE(null);
    // The bus and AppManager's stack outlive a test too: screens a test left on them (its sign-in screen, a selector)
    // would take the next test's events and host its navigations.
    try {
      Field bus = EventBus.class.getDeclaredField("defaultInstance");
      bus.setAccessible(true);
      // The next EventBus.getDefault() makes a new bus, so subscribers of the old one hear nothing
      // more.
      bus.set(null, null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    AppManager manager = AppManager.Companion.getAppManager();
    // The loop ends only once finishActivity has taken each screen off the stack. It stops when
    // currentActivity gives null.
    for (Activity a = manager.currentActivity(); a != null; a = manager.currentActivity()) manager.finishActivity(a);
    // A new process starts without the mail module's bound accounts and cached lists: so does the next test.
    MailAccountMgrImpl accounts = MailServiceImpl.Companion.get().getMailAccountMgr();
    accounts.clear();
    accounts.unselect(false);
    accounts.setDisposable(null);
    DataSourceViewModel.Companion.setVm(null);
    // As is the image viewer's fragment, which only its screen's destroy lets go.
    ImageViewer.Companion.get().release();
    // Also public, for tests that only need this part.
    forgetFileProviderRoots();
  }

  /** FileProvider keeps the folders it resolved for an authority, and each test has other ones. */
  public static void forgetFileProviderRoots() {
    try {
      Field cache = FileProvider.class.getDeclaredField("sCache");
      cache.setAccessible(true);
      ((java.util.Map<?, ?>) cache.get(null)).clear();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
