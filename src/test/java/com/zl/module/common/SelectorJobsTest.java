/*
 * Exercises each selector screen the way a caller opens it after sign-in. Options come either as a
 * sticky EventBus event or from the local backend. The test picks rows and confirms, then reads
 * the result event that the Events subscriber recorded. setUp serves the app service, starts the
 * backend, signs in and registers the subscriber. tearDown undoes all of this and destroys every
 * activity built through started(). Helpers find the activity just started, lay out a list until a
 * row with given text appears, and pull values out of the "list" entry of a result map.
 */
package com.zl.module.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zl.erp.AppTestSupport;
import com.zl.module.common.event.BusEvent;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.functions.selector.SelectorGuide;
import com.zl.module.common.functions.selector.customer.CustomerSelectorActivity;
import com.zl.module.common.functions.selector.email.EmailSelectorActivity;
import com.zl.module.common.functions.selector.normal.NormalSelectorActivity;
import com.zl.module.common.functions.selector.product.ProductSelectorActivity;
import com.zl.module.common.functions.selector.stage.StageSelectorActivity;
import com.zl.module.common.functions.selector.user.UserSelectorActivity;
import com.zl.module.common.model.BusiStageBean;
import com.zl.module.common.model.CustomerListBean;
import com.zl.module.common.model.ProductBean;
import com.zl.module.common.model.SelectorBean;
import com.zl.module.common.model.SelectorConfig;
import com.zl.module.common.utils.ARouterUtils;
import com.zl.module.common.utils.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** The selectors as their callers open them after sign-in: each hands the pick back by its event. */
@RunWith(RobolectricTestRunner.class)
public class SelectorJobsTest {
  /**
   * A fresh backend per test, started in setUp and stopped in tearDown.
   */
  private Backend backend;
  private LoginActivity login;
  private final Events events = new Events();
  /**
   * Static, so it is shared by every test in the class; tearDown destroys each controller in it
   * and then empties it.
   */
  private static final List<ActivityController<?>> screens = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    login = AppTestSupport.signIn();
    EventBus.getDefault().register(events);
  }

  @After
  public void tearDown() {
    EventBus.getDefault().unregister(events);
    // Without this, options posted sticky by one test would reach a selector opened in the next.
    EventBus.getDefault().removeAllStickyEvents();
    // EventBus outlives a test: a selector left registered would take the next test's options.
    for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
    screens.clear();
    // Stopped only after the screens are destroyed, so no screen outlives the server it talks to.
    backend.stop();
    AppTestSupport.resetRouter();
  }

  @Test
  public void multiSelectorHandsBackEveryTickedOption() throws Exception {
    // Options go in sticky under code 43; the selector answers under code 44.
    EventBus.getDefault().postSticky(new BusEvent(43, new ArrayList<>(Arrays.asList(
        new SelectorBean("1", "重要客户", false, null), new SelectorBean("2", "老客户", false, null),
        new SelectorBean("3", "展会客户", false, null)))));
    // Opened with -1 where the single-choice test passes 1; here both ticked options come back.
    SelectorGuide.INSTANCE.openNormalSelector("mark", "选择标签", "", -1, 1, "");
    NormalSelectorActivity page = started(NormalSelectorActivity.class);

    // Each tap ticks another option; the result lists their ids in list order, "1" then "3".
    row(page.findViewById(R.id.rcyList), R.id.txtItem, "重要客户").performClick();
    row(page.findViewById(R.id.rcyList), R.id.txtItem, "展会客户").performClick();
    page.findViewById(R.id.btnConfirm).performClick();

    assertEquals(Arrays.asList("1", "3"), ids(events.of(44), b -> ((SelectorBean) b).getKeyOrId()));
    assertTrue(page.isFinishing());
  }

  @Test
  public void singleSelectorMovesThePickAndWantsAtLeastOne() throws Exception {
    EventBus.getDefault().postSticky(new BusEvent(43, new ArrayList<>(Arrays.asList(
        new SelectorBean("1", "展会", false, null), new SelectorBean("2", "官网", false, null)))));
    SelectorGuide.INSTANCE.openNormalSelector("source", "客户来源", "", 1, 1, "");
    NormalSelectorActivity page = started(NormalSelectorActivity.class);

    // Confirming with nothing picked posts no code 44 event.
    page.findViewById(R.id.btnConfirm).performClick();
    assertEquals("nothing picked, nothing handed back", 0, events.count(44));

    // Tapping the second option moves the pick off the first, so only id "2" comes back.
    row(page.findViewById(R.id.rcyList), R.id.txtItem, "展会").performClick();
    row(page.findViewById(R.id.rcyList), R.id.txtItem, "官网").performClick();
    page.findViewById(R.id.btnConfirm).performClick();
    assertEquals(Arrays.asList("2"), ids(events.of(44), b -> ((SelectorBean) b).getKeyOrId()));
  }

  @Test
  public void stageSelectorHandsBackTheStageTheServerLists() throws Exception {
    // Stage options come from the backend, not from a sticky event; the pick comes back under code
    // 95 as stage names.
    ARouterUtils.navigation("/common/stage_selector", config(new SelectorConfig("选择商机阶段", "", 1, 1, "busi", false, "")));
    StageSelectorActivity page = started(StageSelectorActivity.class);

    row(page.findViewById(R.id.rcyList), R.id.txtValue, "方案报价").performClick();
    page.findViewById(R.id.btnConfirm).performClick();

    assertEquals(Arrays.asList("方案报价"), ids(events.of(95), b -> ((BusiStageBean) b).getStageName()));
  }

  @Test
  public void customerSelectorSearchesAndHandsBackTheTappedCustomer() throws Exception {
    // Both customers are stored before the selector opens, so its first load shows two rows.
    customer("宁波海天贸易有限公司");
    customer("苏州长风电子有限公司");
    Bundle extras = new Bundle();
    extras.putString("from", "mail_customer");
    // The "from" extra is echoed back in the result map.
    ARouterUtils.navigation("/common/customer_selector", extras);
    CustomerSelectorActivity page = started(CustomerSelectorActivity.class);
    RecyclerView list = page.findViewById(R.id.rcyList);
    assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));

    EditText search = page.findViewById(R.id.edtSearch);
    search.setText("长风");
    // Sends the keyboard's search action, the same way the IME would, to run the search; one row
    // remains.
    search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 1));
    // A single tap hands the customer back under code 63, with no confirm button.
    row(list, R.id.txtCompanyName, "苏州长风电子有限公司").performClick();

    Map<?, ?> result = (Map<?, ?>) events.of(63).getObj();
    assertEquals("mail_customer", result.get("from"));
    assertEquals(Arrays.asList("苏州长风电子有限公司"), ids(events.of(63), b -> ((CustomerListBean) b).getFullname()));
  }

  @Test
  public void productSelectorHandsBackTheTickedProducts() throws Exception {
    // Products come from the backend; the result under code 101 carries "from" and the ticked
    // product ids.
    ARouterUtils.navigation("/common/product_selector", config(new SelectorConfig("", "", -1, 1, "add_product", false, "")));
    ProductSelectorActivity page = started(ProductSelectorActivity.class);

    // The row is matched by its model label, the text the list shows for each product.
    row(page.findViewById(R.id.rcyList), R.id.txtMode, "产品型号：XD-30").performClick();
    page.findViewById(R.id.btnConfirm).performClick();

    assertEquals("add_product", ((Map<?, ?>) events.of(101).getObj()).get("from"));
    assertEquals(Arrays.asList("8001"), ids(events.of(101), b -> ((ProductBean) b).getId()));
  }

  @Test
  public void colleagueMailboxDistributesTheMailToThePickedAddress() throws Exception {
    // The mail sits in box 0 under the sender's address; after distribution the test expects a
    // record with the same mail id under the picked address, also in box 0.
    JSONObject mail = new JSONObject();
    mail.put("temailInfoId", "7001");
    mail.put("userEmail", "wangming@example.com");
    mail.put("boxId", 0);
    mail.put("emailSubject", "询价单");
    mail.put("sendTime", "2026-12-01 09:00:00");
    backend.store.insert("mails", mail);
    // As the mail detail's distribute menu opens it.
    Bundle extras = config(new SelectorConfig("选择同事", "选择同事邮箱", 1, 1, "mail_detail", true, ""));
    extras.putString("emailId", "7001");
    extras.putString("senderEmailAddr", "wangming@example.com");
    extras.putInt("type", 1);
    ARouterUtils.navigation("/common/user_selector", extras);
    UserSelectorActivity users = started(UserSelectorActivity.class);

    // The department tree: 总经办 > 王明, 外贸一部 > 李丽; the sub-department opens on a tap.
    row(users.findViewById(R.id.rcyList), R.id.txtItem, "外贸一部").performClick();
    // Tapping a person opens the mailbox selector instead of ending the pick.
    row(users.findViewById(R.id.rcyList), R.id.txtItem, "李丽").performClick();
    EmailSelectorActivity mailboxes = started(EmailSelectorActivity.class);
    // The config's second text becomes the mailbox page's title.
    assertEquals("选择同事邮箱", ((TextView) mailboxes.findViewById(R.id.txtTitle)).getText().toString());
    row(mailboxes.findViewById(R.id.rcyList), R.id.txtValue, "lili@example.com").performClick();
    mailboxes.findViewById(R.id.btnConfirm).performClick();

    // Distribution runs through the server, so the test waits for exactly one code 66 event.
    assertTrue("the mail was not distributed", AppTestSupport.waitFor(() -> events.count(66) == 1));
    assertNotNull(backend.store.first("mails", m -> "7001".equals(m.getString("temailInfoId"))
        && "lili@example.com".equals(m.getString("userEmail")) && m.getIntValue("boxId") == 0));
    // The user selector finishes as well as the mailbox page.
    assertTrue(users.isFinishing());
  }

  private void customer(String name) {
    JSONObject c = new JSONObject();
    c.put("fullname", name);
    c.put("userid", "1001");
    c.put("ispublic", false);
    // The day is the store's count plus one, so the first customer gets day 1 and the second day
    // 2.
    c.put("createTime", "2026-11-0" + (backend.store.all("customers").size() + 1) + " 10:00:00");
    backend.store.insert("customers", c);
  }

  private static Bundle config(SelectorConfig config) {
    Bundle extras = new Bundle();
    // Stored as Serializable under "config", the key each selector reads its settings from.
    extras.putSerializable("config", config);
    return extras;
  }

  /** Starts the screen the app opened last from the screen on top. */
  private static <T extends Activity> T started(Class<T> type) throws InterruptedException {
    // The top screen as AppManager tracks it, which is the screen that asked to open the next one.
    Activity from = AppManager.Companion.getAppManager().currentActivity();
    android.content.Intent next;
    // Skips started Intents for other classes until it meets one for type; the assertion fails if
    // the queue runs out first.
    do {
      next = AppTestSupport.nextStartedActivity(from);
      assertNotNull("nothing opened for " + type.getSimpleName(), next);
    } while (!type.getName().equals(next.getComponent().getClassName()));
    // Kept in screens so tearDown can destroy it and unregister it from the shared bus.
    ActivityController<T> screen = Robolectric.buildActivity(type, next).setup();
    screens.add(screen);
    return screen.get();
  }

  /** The row of a list whose text view {@code textId} reads {@code text}, once the list shows it. */
  private static View row(RecyclerView list, int textId, String text) throws InterruptedException {
    // A one-slot array lets the lambda hand the found row back out.
    View[] found = new View[1];
    AppTestSupport.waitFor(() -> {
      // Measured again on every poll, since rows may arrive after earlier polls; 1080 wide and up
      // to 4000 tall, so every row that fits gets a view.
      list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
      list.layout(0, 0, 1080, list.getMeasuredHeight());
      for (int i = 0; i < list.getChildCount(); i++) {
        TextView label = list.getChildAt(i).findViewById(textId);
        // If several rows match, the last one wins.
        if (label != null && text.contentEquals(label.getText())) found[0] = list.getChildAt(i);
      }
      return found[0] != null;
    });
    // waitFor's result is ignored; this assertion gives a failure that names the missing text.
    assertNotNull("no row reads " + text, found[0]);
    return found[0];
  }

  /**
   * Maps each item of the result's "list" entry through id, keeping order; fails first when the
   * event never came.
   */
  private static List<String> ids(BusEvent event, java.util.function.Function<Object, String> id) {
    assertNotNull("the selector posted no result", event);
    List<String> out = new ArrayList<>();
    for (Object o : (List<?>) ((Map<?, ?>) event.getObj()).get("list")) out.add(id.apply(o));
    return out;
  }

  /** Keeps the events the selectors post. */
  public static class Events {
    /**
     * Every BusEvent the bus delivers, in arrival order.
     */
    final List<BusEvent> got = new ArrayList<>();

    @Subscribe
    public void onEvent(BusEvent e) {
      got.add(e);
    }

    BusEvent of(int code) {
      // Returns the first event with the code, or null when none came.
      for (BusEvent e : got) if (e.getCode() == code) return e;
      return null;
    }

    int count(int code) {
      int n = 0;
      // Counts repeats, so tests can tell that a result was posted exactly once, or not at all.
      for (BusEvent e : got) if (e.getCode() == code) n++;
      return n;
    }
  }
}
