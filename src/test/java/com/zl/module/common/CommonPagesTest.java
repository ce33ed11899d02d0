/*
 * Drives the common module's screens under Robolectric the way calling screens launch them. Each
 * test builds an activity from an Intent or a route, acts on its views, and then checks what the
 * screen shows, which activity it starts next, or which EventBus event it posts. Tests that need
 * server data start a local backend and sign in first. tearDown stops that backend and resets the
 * router whether or not a test used it. Selector tests capture their results through the Results
 * subscriber and unregister it in a finally block, because the default EventBus is shared by the
 * whole process. Image tests write small real PNG files into the cache directory so the viewers
 * have files to load.
 */
package com.zl.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.erp.imageviewer.model.ImageInfo;
import com.erp.imageviewer.start.ImageViewer;
import com.erp.imageviewer.start.ViewConfig;
import com.zl.erp.AppTestSupport;
import com.zl.module.common.event.BusEvent;
import com.zl.module.common.functions.apply.ApplyResultActivity;
import com.zl.module.common.functions.imageviewer.ImageViewerActivity;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.functions.result.ResultActivity;
import com.zl.module.common.functions.result.ResultType;
import com.zl.module.common.functions.selector.TestNodeBean;
import com.zl.module.common.functions.selector.TreeSelectorActivity;
import com.zl.module.common.functions.selector.country.CountrySelectorActivity;
import com.zl.module.common.functions.webview.H5Activity;
import com.zl.module.common.js.AndroidJavaScriptInterface;
import com.zl.module.common.model.CountryBean;
import com.zl.module.common.model.Node;
import com.zl.module.common.model.SelectorConfig;
import com.zl.module.common.utils.AccountUtils;
import com.zl.module.common.utils.SPUtils;
import com.zl.module.common.widget.ContactIndexBar;
import com.zl.module.common.widget.toolbar.CommonToolbar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;

/** The common module's pages as other screens open them: result, web page, image viewer, selectors, push. */
@RunWith(RobolectricTestRunner.class)
public class CommonPagesTest {
  /**
   * Robolectric's application, fetched again in each setUp; tests use it as the Context for
   * Intents and for shadow lookups such as permissions and started activities.
   */
  private Application app;
  /**
   * Null unless a test started a backend; tearDown stops it only when set, and countries() reuses
   * it so a test never starts two.
   */
  private Backend backend;

  @Before
  public void setUp() {
    app = RuntimeEnvironment.getApplication();
    // Runs before every test, ahead of any activity being built, including tests that never start
    // a backend.
    AppTestSupport.serveAppService();
  }

  @After
  public void tearDown() {
    if (backend != null) backend.stop();
    // Runs after the backend is stopped and on every test, so each test ends with the router
    // reset.
    AppTestSupport.resetRouter();
  }

  @Test
  public void expiredTrialShowsAndDialsTheSupportPhoneTheServerGives() throws Exception {
    // Backend first, then sign-in: the support phone shown on this page comes from the server's
    // answer, not from the Intent.
    backend = AppTestSupport.startBackend();
    AppTestSupport.signIn();
    // Granted before the page is built, so the tap below can start an ACTION_CALL intent.
    shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
    ResultActivity page = Robolectric.buildActivity(ResultActivity.class,
        new Intent(app, ResultActivity.class).putExtra("type", ResultType.TYPE_EXPIRE)).setup().get();
    TextView desc = page.findViewById(R.id.txtDesc);

    // The text arrives asynchronously once the server answers, so the test polls it with waitFor
    // instead of reading it once.
    assertTrue("the support phone never came", AppTestSupport.waitFor(() -> desc.getText().toString().contains("400-820-8820")));
    assertEquals("您的试用已到期", ((TextView) page.findViewById(R.id.txtContentTitle)).getText().toString());

    desc.performClick();
    // Robolectric records the Intent the page asked to start instead of dialing, so its action and
    // tel: URI can be read back.
    Intent call = shadowOf(page).getNextStartedActivity();
    assertEquals(Intent.ACTION_CALL, call.getAction());
    assertEquals("tel:400-820-8820", call.getData().toString());
  }

  @Test
  public void resultPageSaysWhatEachTypeMeans() {
    assertEquals("提示", resultTitle(ResultType.TYPE_EMPTY));
    assertEquals("登录提示", resultTitle(ResultType.TYPE_UNLOGIN));
    assertEquals("提示", resultTitle(ResultType.TYPE_NO_PERMISSION));
    assertEquals("错误提示", resultTitle(ResultType.TYPE_PAGE_NOT_EXISTS));
    // The apply-success type also fills the body title and description, so all three views are
    // checked.
    ResultActivity applied = result(ResultType.TYPE_APPLY_SUCCESS);
    assertEquals("提交成功", ((CommonToolbar) applied.findViewById(R.id.toolbar)).title().toString());
    assertEquals("申请提交成功", ((TextView) applied.findViewById(R.id.txtContentTitle)).getText().toString());
    assertEquals("我们的销售人员会在1~2个工作日内与您取得联系", ((TextView) applied.findViewById(R.id.txtDesc)).getText().toString());
  }

  /**
   * Builds the page for a type and returns its toolbar title as plain text.
   */
  private String resultTitle(int type) {
    return ((CommonToolbar) result(type).findViewById(R.id.toolbar)).title().toString();
  }

  /**
   * Puts the type under the "type" extra, the same key the expired-trial test uses, and runs the
   * full create/start/resume lifecycle.
   */
  private ResultActivity result(int type) {
    return Robolectric.buildActivity(ResultActivity.class, new Intent(app, ResultActivity.class).putExtra("type", type)).setup().get();
  }

  @Test
  public void applyResultPageOpensByItsRouteAndCloses() throws Exception {
    // A real LoginActivity serves as the screen the route is opened from, the way an app screen
    // would open it.
    LoginActivity from = Robolectric.buildActivity(LoginActivity.class).setup().get();
    // Navigates by route string and builds the started activity as the given class.
    ApplyResultActivity page = AppTestSupport.open(from, "/common/apply_result", ApplyResultActivity.class);

    // The back button lives inside the toolbar, so it is looked up through the toolbar view.
    page.findViewById(R.id.toolbar).findViewById(R.id.btnBack).performClick();
    assertTrue(page.isFinishing());
  }

  @Test
  public void webPageScriptOpensTheTappedImageAmongThePagesImages() throws Exception {
    Intent open = new Intent(app, H5Activity.class).putExtra("url", "file:///android_asset/zhilu_user_agreement.html");
    H5Activity page = Robolectric.buildActivity(H5Activity.class, open).setup().get();
    // The page adds its web view to the container at runtime, so it is fetched as the container's
    // first child.
    com.tencent.smtt.sdk.WebView web =
        (com.tencent.smtt.sdk.WebView) ((ViewGroup) page.findViewById(R.id.webviewContainer)).getChildAt(0);
    // The SDK web view wraps a platform WebView (getView); Robolectric's shadow of that view
    // returns the object registered under the JavaScript name "android", the bridge the page's
    // script calls.
    AndroidJavaScriptInterface bridge =
        (AndroidJavaScriptInterface) shadowOf((android.webkit.WebView) web.getView()).getJavascriptInterface("android");
    // Both images are real PNG files, so the viewer opened below gets paths that exist.
    String a = image("a.png").getSavedPath();
    String b = image("b.png").getSavedPath();

    // What the page's script calls on a tap: android.onImageClick(url, urlsJson).
    bridge.onImageClick(b, "[\"" + a + "\",\"" + b + "\"]");
    // The bridge starts the viewer from the page, so its Intent is taken from the page's queue of
    // started activities.
    Intent next = AppTestSupport.nextStartedActivity(page);
    assertEquals(ImageViewerActivity.class.getName(), next.getComponent().getClassName());
    ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, next).setup().get();
    // The tapped URL b is the second of the two URLs in the JSON array, so the viewer opens at
    // zero-based position 1, shown one-based as "2/2".
    assertEquals("2/2", ((TextView) viewer.findViewById(R.id.txtIndex)).getText().toString());
  }

  @Test
  public void webPageShowsTheAgreementFromTheAssets() {
    Intent open = new Intent(app, H5Activity.class)
        .putExtra("url", "file:///android_asset/zhilu_user_agreement.html").putExtra("title", "用户协议");
    H5Activity page = Robolectric.buildActivity(H5Activity.class, open).setup().get();

    assertEquals("用户协议", ((TextView) page.findViewById(R.id.txtTitle)).getText().toString());
    com.tencent.smtt.sdk.WebView web =
        (com.tencent.smtt.sdk.WebView) ((ViewGroup) page.findViewById(R.id.webviewContainer)).getChildAt(0);
    assertEquals("file:///android_asset/zhilu_user_agreement.html", web.getUrl());
  }

  @Test
  public void imageViewerShowsTheIndexAsTheUserSwipes() throws Exception {
    // The viewer reads its images and start position from the ImageViewer singleton, not from an
    // Intent, so both must be set before the activity is built.
    List<ImageInfo> images = Arrays.asList(image("a.png"), image("b.png"), image("c.png"));
    ImageViewer.Companion.get().setConfig(new ViewConfig(false, false, true, images));
    // Zero-based position 1 of three images, so the index first reads "2/3".
    ImageViewer.Companion.get().setCurrent(1);
    ImageViewerActivity page = Robolectric.buildActivity(ImageViewerActivity.class).setup().get();
    TextView index = page.findViewById(R.id.txtIndex);

    assertEquals("2/3", index.getText().toString());
    ((ViewPager2) page.findViewById(R.id.pager)).setCurrentItem(2, false);
    // Moving the pager to item 2 without animation updates the index at once, to "3/3".
    assertEquals("3/3", index.getText().toString());
  }

  @Test
  public void treeSelectorHandsThePickedLeafBackByItsEvent() {
    // Each bean takes an id, a parent id and a name; parent "0" marks a root. That gives 北京 (1)
    // with 5 and 6 under it, and 天津 (2) with 11.
    List<TestNodeBean> beans = new ArrayList<>(Arrays.asList(
        new TestNodeBean("1", "0", "北京"), new TestNodeBean("5", "1", "东城区"),
        new TestNodeBean("6", "1", "西城区"), new TestNodeBean("2", "0", "天津"),
        new TestNodeBean("11", "2", "和平区")));
    // Options are posted sticky under code 39 before the page exists, so the selector still
    // receives them when it registers; the pick comes back under code 40, which Results keeps.
    EventBus.getDefault().postSticky(new BusEvent(39, beans));
    Results results = new Results();
    // Registered before the page is built, so no result event can be missed.
    EventBus.getDefault().register(results);
    try {
      Intent open = new Intent(app, TreeSelectorActivity.class)
          .putExtra("config", new SelectorConfig("选择地区", "", -1, 1, "area", true, ""));
      TreeSelectorActivity page = Robolectric.buildActivity(TreeSelectorActivity.class, open).setup().get();
      RecyclerView list = page.findViewById(R.id.rcyList);
      // A RecyclerView creates no child rows until it is measured and laid out; 2000 px is tall
      // enough for all five rows.
      list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
      list.layout(0, 0, 720, 2000);

      // The roots start expanded: 北京, 东城区, 西城区, 天津, 和平区.
      assertEquals(5, list.getChildCount());
      // Index 2 in the expanded order is the leaf with id 6, the id the result must carry.
      assertEquals("西城区", ((TextView) list.getChildAt(2).findViewById(R.id.txtItem)).getText().toString());
      list.getChildAt(2).performClick();
      page.findViewById(R.id.btnConfirm).performClick();

      assertNotNull("the selector posted no result", results.event);
      // The result object is a map holding the caller's "from" tag and the picked nodes under
      // "list".
      Map<?, ?> result = (Map<?, ?>) results.event.getObj();
      assertEquals("area", result.get("from"));
      List<?> picked = (List<?>) result.get("list");
      assertEquals(1, picked.size());
      assertEquals("6", ((Node<?>) picked.get(0)).getId());
      assertTrue(page.isFinishing());
    } finally {
      // Unregistering in finally keeps a failed assertion from leaving this subscriber on the
      // shared bus for later tests.
      EventBus.getDefault().unregister(results);
    }
  }

  @Test
  public void countrySelectorKeepsTheCountriesAndHandsThePickBack() throws Exception {
    Results results = new Results();
    EventBus.getDefault().register(results);
    try {
      // Returns only once three countries are both listed and stored, or after its retry limit.
      CountrySelectorActivity page = countries();
      // A LitePal query proves the server's country list was written to the local database, not
      // only shown.
      assertEquals("the countries were not kept", 3, LitePal.findAll(CountryBean.class).size());

      RecyclerView list = page.findViewById(R.id.rcyList);
      list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
      list.layout(0, 0, 720, 2000);
      View usa = null;
      // The row is found by its name rather than by position, so the test does not depend on the
      // list's order.
      for (int i = 0; i < list.getChildCount(); i++) {
        if ("美国".contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.txtName)).getText())) usa = list.getChildAt(i);
      }
      assertNotNull("no row for 美国", usa);
      // The click goes to the row's inner item layout, which is what toggles the pick.
      usa.findViewById(R.id.btnItemLayout).performClick();
      page.findViewById(R.id.btnConfirm).performClick();

      // The country selector answers under code 75, which Results keeps apart from the tree
      // selector's code 40.
      assertNotNull("the selector posted no result", results.countries);
      List<?> picked = (List<?>) ((Map<?, ?>) results.countries.getObj()).get("list");
      assertEquals(1, picked.size());
      assertEquals("美国", ((CountryBean) picked.get(0)).getCountryName());
    } finally {
      EventBus.getDefault().unregister(results);
    }
  }

  @Test
  public void countrySelectorJumpsToTheTouchedLetterAndSearchesByName() throws Exception {
    CountrySelectorActivity page = countries();
    RecyclerView list = page.findViewById(R.id.rcyList);
    // One row high, so that a jump shows.
    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
    // With a 1 px height only the first row is laid out, so the first visible position shows where
    // a jump landed.
    list.layout(0, 0, 720, 1);
    ContactIndexBar letters = page.findViewById(R.id.contactIndexBar);
    // The bar is 540 px tall; with 27 entries (# and A to Z) that is 20 px per entry.
    letters.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(540, View.MeasureSpec.EXACTLY));
    letters.layout(0, 0, 40, 540);

    // #, A..Z: 20 px a letter; Z is the last. The groups: 德国 (D), 美国 (M), 中国 (Z).
    letters.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 530, 0));
    assertEquals("Z", ((TextView) page.findViewById(R.id.txtCurrentWord)).getText().toString());
    // Measuring and laying out again applies the scroll the jump asked for before positions are
    // read.
    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 720, 1);
    // The groups in order are D, M, Z, so the Z group's country sits at position 2.
    assertEquals(2, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());

    ((EditText) page.findViewById(R.id.edtSearch)).setText("美");
    // The filter runs on the main looper, so it is drained before the item count is read.
    shadowOf(Looper.getMainLooper()).idle();
    // Only one of the three stored names contains "美".
    assertEquals(1, list.getAdapter().getItemCount());
  }

  /** The country selector as the customer form opens it, once it has the server's countries. */
  private CountrySelectorActivity countries() throws Exception {
    // Starts and signs in only when the calling test has no backend yet.
    if (backend == null) {
      backend = AppTestSupport.startBackend();
      AppTestSupport.signIn();
    }
    Intent open = new Intent(app, CountrySelectorActivity.class)
        .putExtra("title", "选择国家").putExtra("max", 1).putExtra("from", "customer");
    CountrySelectorActivity page = Robolectric.buildActivity(CountrySelectorActivity.class, open).setup().get();
    RecyclerView list = page.findViewById(R.id.rcyList);
    // The list refreshes itself after 100 ms; the answer and the store come on the main thread.
    for (int i = 0; i < 200 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3
        || LitePal.findAll(CountryBean.class).size() < 3); i++) {
      // idleFor advances Robolectric's clock so the delayed refresh runs; the real sleep gives the
      // server's answer time to arrive from outside the main looper.
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
      Thread.sleep(25);
    }
    return page;
  }

  @Test
  public void pushOfALoginElsewhereSignsOutAndOpensLogin() throws Exception {
    // Marked as signed in first, so the final isLogin check shows the push ended the session.
    SPUtils.Companion.get().setBoolean("is_login", true);
    // The push's extras carry type "2"; this test expects that type to sign the user out and open
    // login.
    JPushInterface.deliverNotification(app, "提示", "账号在其他地方登录", "{\"type\":\"2\"}", false);

    Intent next = null;
    // Same polling pattern: drain the main looper, check the app's next started activity, and
    // sleep 25 ms when none has started yet, up to 200 tries.
    for (int i = 0; i < 200 && next == null; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      next = shadowOf(app).getNextStartedActivity();
      if (next == null) Thread.sleep(25);
    }
    assertNotNull("the push opened no screen", next);
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    // The "message" extra is a serializable map whose "message" entry carries the notification
    // text.
    assertTrue(((Map<?, ?>) next.getSerializableExtra("message")).get("message").toString().contains("其他地方登录"));
    assertFalse(AccountUtils.INSTANCE.isLogin());
  }

  /**
   * Writes an 8x8 ARGB bitmap as a PNG into the cache directory and builds an ImageInfo carrying
   * the file name and absolute path, with its other fields empty.
   */
  private ImageInfo image(String name) throws Exception {
    File file = new File(app.getCacheDir(), name);
    try (FileOutputStream out = new FileOutputStream(file)) {
      Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return new ImageInfo("", "", name, "", "", file.getAbsolutePath());
  }

  /** Keeps the selectors' result events. */
  public static class Results {
    /**
     * Latest tree-selector result (code 40); each new one replaces the one before.
     */
    BusEvent event;
    /**
     * Latest country-selector result (code 75), kept separate so one selector's answer cannot hide
     * the other's.
     */
    BusEvent countries;

    @Subscribe
    public void onEvent(BusEvent e) {
      // Events with any other code are ignored.
      if (e.getCode() == 40) event = e;
      if (e.getCode() == 75) countries = e;
    }
  }
}
