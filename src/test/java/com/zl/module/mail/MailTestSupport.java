package com.zl.module.mail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.zl.erp.AppTestSupport;
import com.zl.module.mail.core.MailServiceImpl;
import com.zl.module.mail.viewmodel.DataSourceViewModel;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * What the mail tests share: mails as the server holds them, the mail screens opened as the app opens them and closed
 * after the test (so that no screen of one test goes on hearing the next one's events), the rows of a list.
 */
final class MailTestSupport {
  static final String ME = "wangming@example.com";

  /**
   * Static, so ids keep rising across every test of the run and no two mails made here share an
   * id, even with a fresh store.
   */
  private static long nextId = 9001;
  private final List<ActivityController<?>> opened = new ArrayList<>();

  /**
   * A new process starts without the mail module's process-wide state (the bound accounts, the cached lists): a
   * test starts so too.
   */
  MailTestSupport() {
    MailServiceImpl.Companion.get().getMailAccountMgr().clear();
    MailServiceImpl.Companion.get().getMailAccountMgr().unselect(false);
    // With no request recorded, mailboxesAnswered reads false until this test's own request for
    // the mailboxes is made.
    MailServiceImpl.Companion.get().getMailAccountMgr().setDisposable(null);
    DataSourceViewModel.Companion.setVm(null);
  }

  /** The server has answered the last asking for the user's mailboxes. */
  static boolean mailboxesAnswered() {
    // Null means nothing has been asked since the reset; a request still running is not yet
    // disposed.
    io.reactivex.rxjava3.disposables.Disposable asked = MailServiceImpl.Companion.get().getMailAccountMgr().getDisposable();
    return asked != null && asked.isDisposed();
  }

  /** A mail the server holds in {@code owner}'s box (0 inbox, 2 drafts, 3 sent, 4 deleted, 5 junk, 7 archived). */
  static JSONObject mail(Backend backend, String owner, int box, String subject, String sendTime) {
    JSONObject mail = new JSONObject();
    mail.put("temailInfoId", nextId++);
    mail.put("boxId", box);
    mail.put("userEmail", owner);
    mail.put("userId", 1001L);
    // Boxes 0 and 5 hold mails the owner received, so the other party sends them to the owner.
    // Every other box holds mails the owner wrote.
    mail.put("emailType", box == 0 || box == 5 ? 1 : 0);
    mail.put("readStatus", 0);
    mail.put("finish", 0);
    mail.put("senderEmail", box == 0 || box == 5 ? "lihua@example.com" : owner);
    mail.put("senderNickName", box == 0 || box == 5 ? "李华" : "王明");
    mail.put("addresseeEmail", box == 0 || box == 5 ? owner : "lihua@example.com");
    mail.put("emailSubject", subject);
    mail.put("emailSummary", subject + " 正文");
    mail.put("emailContent", "<p>" + subject + " 正文</p>");
    mail.put("sendTime", sendTime);
    mail.put("createTime", sendTime);
    mail.put("attachmentNumber", 0);
    JSONObject customer = new JSONObject();
    customer.put("type", 0);
    mail.put("emailCustomerVO", customer);
    return backend.store.insert("mails", mail);
  }

  /** Opens a route from {@code from} as the app does and starts the screen of the given type that it leads to. */
  <T extends Activity> T open(Activity from, String path, Class<T> type) throws InterruptedException {
    return open(from, path, new Bundle(), type);
  }

  <T extends Activity> T open(Activity from, String path, Bundle extras, Class<T> type) throws InterruptedException {
    // Navigating only queues the intent on from; no screen exists until started builds it.
    ARouter.getInstance().build(path).with(extras).navigation(from);
    return started(from, type);
  }

  /** Starts the next screen of the given type that {@code from} asked for. */
  <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
    Intent next;
    do {
      next = AppTestSupport.nextStartedActivity(from);
      // Intents of other screens are consumed and lost on the way; running out of intents before a
      // match fails the test.
      if (next == null) throw new AssertionError("nothing opened a " + type.getSimpleName());
    } while (!type.getName().equals(next.getComponent().getClassName()));
    // setup() runs create, start and resume. The controller is kept so that closeAll can tear the
    // screen down.
    ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
    opened.add(controller);
    return controller.get();
  }

  /**
   * The next screen of the given class that {@code from} asked for (null for none), without starting it. Others are
   * passed over: the login's own opening of the main page lands in the same queue when it will.
   */
  static Intent nextIntent(Activity from, Class<?> type) throws InterruptedException {
    // An intent without a component is passed over rather than failing.
    return nextIntent(from, next -> next.getComponent() != null && type.getName().equals(next.getComponent().getClassName()));
  }

  static Intent nextIntent(Activity from, java.util.function.Predicate<Intent> wanted) throws InterruptedException {
    Intent next;
    do {
      // Null once the queue runs dry, where started throws.
      next = AppTestSupport.nextStartedActivity(from);
    } while (next != null && !wanted.test(next));
    return next;
  }

  void closeAll() {
    // Newest first, so a screen is destroyed before the one that opened it.
    for (int i = opened.size() - 1; i >= 0; i--) {
      try {
        // Each screen gets its own try, so one that fails to close does not keep the rest open.
        opened.get(i).pause().stop().destroy();
      } catch (RuntimeException alreadyGone) {
        // a screen the test finished itself
      }
    }
    // Cleared so a second closeAll does not destroy the same screens again.
    opened.clear();
  }

  /** The list laid out on a phone-sized screen, so that its rows exist as views. */
  static RecyclerView laidOut(RecyclerView list) {
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 1920);
    return list;
  }

  static int count(RecyclerView list) {
    // -1 tells "no adapter yet" apart from an empty list, which gives 0.
    return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
  }

  /** Draws a frame of the screen, as the display does, so that what animates on drawing (a drawer sliding) moves on. */
  static void frame(Activity activity) {
    // The bitmap is thrown away; only the draw pass matters.
    activity.getWindow().getDecorView().draw(new android.graphics.Canvas(
        android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888)));
  }

  /**
   * The view of that id on the screen, in the window shown last that has one (a dialog over its page). Searched
   * view by view: a popup's window root does not find its content by id.
   */
  static View onScreen(int id) {
    // Runs posted work first, so a dialog shown through a post already has its window.
    idle();
    android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
    String[] names = windows.getViewRootNames();
    // From the last root backward, so a dialog wins over the page under it.
    for (int i = names.length - 1; i >= 0; i--) {
      View found = find(windows.getRootView(names[i]), id);
      if (found != null) return found;
    }
    throw new AssertionError("nothing on the screen has the id " + id);
  }

  private static View find(View view, int id) {
    // A view that is not VISIBLE is skipped with its whole subtree, even if it carries the id.
    if (view.getVisibility() != View.VISIBLE) return null;
    if (view.getId() == id) return view;
    if (!(view instanceof ViewGroup)) return null;
    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
      View found = find(((ViewGroup) view).getChildAt(i), id);
      if (found != null) return found;
    }
    return null;
  }

  static void idle() {
    // Runs the main looper's tasks that are due now; work posted for later stays queued.
    shadowOf(android.os.Looper.getMainLooper()).idle();
  }
}
