/*
 * Exercises the app's debug pages with a signed-in session against the local back end: setUp binds
 * the app service, starts the back end and signs in (startBackend must come before signIn), and
 * tearDown stops the back end and resets the router and shared state. Pages are reached the way a
 * user reaches them: tap posts a notification's content intent, and next drains the screens
 * started from the login screen until one of the requested type appears. The test page needs the
 * splash screen to run first, because tapping notification 10 is what opens it. The config sheet
 * comes from notification 100, and the camera page from an ARouter route.
 */
package com.zl.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.CacheDiskUtils;
import com.erp.imageviewer.start.ImageViewer;
import com.zl.erp.ui.SplashActivity;
import com.zl.erp.ui.TestActivity;
import com.zl.module.common.functions.imageviewer.ImageViewerActivity;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.functions.test.CommonTestActivity;
import com.zl.module.common.functions.webview.H5Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

import backend.Backend;

/** The debug pages: the test page and the config sheet (each opened by tapping its notification), the camera page. */
@RunWith(RobolectricTestRunner.class)
public class DebugPagesTest {
  private Application app;
  private Backend backend;
  /**
   * The screen every navigation is read from: signIn returns it, and later starts are recorded on
   * it.
   */
  private LoginActivity login;

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    login = AppTestSupport.signIn();
  }

  @After
  public void tearDown() {
    backend.stop();
    AppTestSupport.resetRouter();
  }

  @Test
  public void testPageSendsATestPushThroughTheServer() throws Exception {
    TestActivity page = testPage();

    page.findViewById(R.id.btnTestPush).performClick();

    // waitFor keeps idling the main looper for up to 10 s until the latest toast shows the success
    // text, and the back end must then hold the push with its title.
    assertTrue("the push was not sent", AppTestSupport.waitFor(() -> "推送发送成功".equals(ShadowToast.getTextOfLatestToast())));
    assertEquals("Android推送测试", backend.store.all("pushes").get(0).getString("title"));
  }

  @Test
  public void testPagePrintsTheSavedDraft() throws Exception {
    TestActivity page = testPage();
    TextView log = page.findViewById(R.id.txtLog);

    page.findViewById(R.id.btnPrintDraft).performClick();
    // With nothing cached, the page prints the "no saved data" message.
    assertEquals("没有保存数据", log.getText().toString());

    HashMap<String, String> draft = new HashMap<>();
    draft.put("emailSubject", "询价");
    // Once a map is cached under "mail_draft", the same button prints it as JSON.
    CacheDiskUtils.getInstance().put("mail_draft", draft);
    page.findViewById(R.id.btnPrintDraft).performClick();
    assertEquals("{\"emailSubject\":\"询价\"}", log.getText().toString());
  }

  @Test
  public void testPageOpensTheImageViewerDemo() throws Exception {
    TestActivity page = testPage();

    page.findViewById(R.id.btnImageViewer).performClick();

    // The viewer itself is not started: its demo images are on outside hosts.
    assertNotNull(next(ImageViewerActivity.class));
    // The demo configures 10 images on the viewer singleton.
    assertEquals(10, ImageViewer.Companion.get().config().getImages().size());
  }

  @Test
  public void configSheetOpensTheTypedUrlInTheWebPage() throws Exception {
    tap(100);
    Dialog sheet = ShadowDialog.getLatestDialog();
    RecyclerView configs = sheet.findViewById(R.id.rcyCfgs);
    // The RecyclerView has no rows to search until it is measured and laid out: 1080 wide and up
    // to 4000 tall, so that every row can be attached.
    configs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
    configs.layout(0, 0, 1080, configs.getMeasuredHeight());
    View openUrl = null;
    for (int i = 0; i < configs.getChildCount(); i++) {
      // Keeps the last row whose name reads "打开url".
      if ("打开url".contentEquals(((TextView) configs.getChildAt(i).findViewById(R.id.txtName)).getText())) openUrl = configs.getChildAt(i);
    }
    assertNotNull("the sheet has no 打开url", openUrl);

    openUrl.performClick();
    AlertDialog input = (AlertDialog) ShadowDialog.getLatestDialog();
    EditText url = findEdit(input.getWindow().getDecorView());
    url.setText("file:///android_asset/zhilu_about_us.html");
    // In this dialog the negative button opens the typed URL, as the following assertion shows.
    input.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

    // The web page is started with the typed address in its "url" extra.
    assertEquals("file:///android_asset/zhilu_about_us.html", next(H5Activity.class).getStringExtra("url"));
  }

  @Test
  public void cameraPageStartsThePreview() throws Exception {
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    // With the camera permission granted and camera "1" registered, the page has a device to open.
    shadowOf(app.getSystemService(CameraManager.class)).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
    CommonTestActivity page = AppTestSupport.open(login, "/test/test", CommonTestActivity.class);

    page.findViewById(R.id.btnCamera).performClick();

    // The preview is considered started once the page holds a camera session, waiting at most 10
    // s.
    assertTrue("no preview session", AppTestSupport.waitFor(() -> page.getMCameraSession() != null));
  }

  /** Taps the app's notification {@code id}, as a user in the status bar does. */
  private void tap(int id) throws Exception {
    NotificationManager manager = app.getSystemService(NotificationManager.class);
    // Fails clearly if the notification was never posted, rather than with a null pointer below.
    assertNotNull("no notification " + id, shadowOf(manager).getNotification(id));
    shadowOf(manager).getNotification(id).contentIntent.send();
    // Idling the main looper lets the screen start that the intent leads to get recorded.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The test page, opened from the notification the start puts up. */
  private TestActivity testPage() throws Exception {
    // Setting up the splash screen is what posts notification 10.
    Robolectric.buildActivity(SplashActivity.class).setup();
    tap(10);
    // The test page is built from the started intent, so it receives the intent's extras.
    return Robolectric.buildActivity(TestActivity.class, next(TestActivity.class)).setup().get();
  }

  private Intent next(Class<? extends Activity> type) throws InterruptedException {
    Intent next;
    do {
      next = AppTestSupport.nextStartedActivity(login);
      // Stops when nothing more is started; each call to nextStartedActivity waits up to about 5
      // s.
      assertNotNull("nothing opened for " + type.getSimpleName(), next);
    } while (!type.getName().equals(next.getComponent().getClassName()));
    return next;
  }

  /**
   * Searches the tree depth-first and returns the first EditText, or null if there is none.
   */
  private static EditText findEdit(View v) {
    if (v instanceof EditText) return (EditText) v;
    if (v instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
        EditText e = findEdit(((android.view.ViewGroup) v).getChildAt(i));
        if (e != null) return e;
      }
    }
    return null;
  }
}
