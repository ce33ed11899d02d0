/*
 * Tests the points screens of the order module (balance and log, mall, goods detail, exchange log
 * and rank) after signing in against the seeded backend. Screens are reached either by a router
 * path through AppTestSupport.open, or by clicking a button and building the started activity from
 * its intent with next. Lists are read through shown and text, which first call OrderJobsTest.tall
 * so that rows exist as children. One test stops the backend to check that each screen shows its
 * failure message.
 */
package com.zl.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zl.erp.AppTestSupport;
import com.zl.module.business.CrmViews;
import com.zl.module.common.base.BaseActivity;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.order.functions.points.MyPointsActivity;
import com.zl.module.order.functions.points.detail.PointGoodsDetailActivity;
import com.zl.module.order.functions.points.log.PointExchangeLogActivity;
import com.zl.module.order.functions.points.mall.PointMallActivity;
import com.zl.module.order.functions.points.rank.PointRankActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import backend.Backend;

/**
 * The points mall against the back-end stand-in, after a login. The seed gives the admin 450 points (+300, +200, -50)
 * and two goods on the shelf: 保温杯 (100 points, 5 in stock) and 蓝牙耳机 (400 points, 2 in stock).
 */
@RunWith(RobolectricTestRunner.class)
public class PointsJobsTest {
  /**
   * Started fresh for each test; tests read and change its store directly.
   */
  private Backend backend;
  private LoginActivity login;

  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    // Every test starts from this signed-in activity.
    login = AppTestSupport.signIn();
  }

  @After
  public void tearDown() {
    AppTestSupport.resetRouter();
    backend.stop();
  }

  /**
   * Counts laid-out child views, not the adapter's items, so rows that do not fit after tall are
   * not counted.
   */
  static int shown(RecyclerView rows) {
    OrderJobsTest.tall(rows);
    return rows.getChildCount();
  }

  /**
   * Reads the text of the view with the given id inside the row-th laid-out child. It throws if
   * that row is not laid out, or if the view is missing or is not a TextView.
   */
  static String text(RecyclerView rows, int row, int id) {
    OrderJobsTest.tall(rows);
    return ((TextView) rows.getChildAt(row).findViewById(id)).getText().toString();
  }

  /** Clicks the right button of the latest SimpleDialog. */
  static void confirm() {
    // This throws a NullPointerException when no popup was recorded or the popup has no
    // btnConfirm.
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    popup.getContentView().findViewById(R.id.btnConfirm).performClick();
  }

  /**
   * Consumes recorded intents until one targets type, dropping any queued before it, and returns
   * the set-up activity built from that intent. It fails when the queue runs out first.
   */
  static <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) throws Exception {
    Intent next;
    do {
      next = AppTestSupport.nextStartedActivity(from);
      if (next == null) throw new AssertionError("nothing opened " + type.getSimpleName());
    } while (!type.getName().equals(next.getComponent().getClassName()));
    return Robolectric.buildActivity(type, next).setup().get();
  }

  @Test
  public void myPointsShowBalanceAndLog() throws Exception {
    MyPointsActivity mine = AppTestSupport.open(login, "/order/point/mine", MyPointsActivity.class);
    // 450 is the seeded balance: 300 + 200 - 50.
    assertTrue("the balance did not show", AppTestSupport.waitFor(() -> "450".equals(mine.getBinding().txtPoint.getText().toString())));
    RecyclerView log = mine.getBinding().rcyLog;
    // Three log rows, one per seeded entry, with the -50 entry in the top row.
    assertTrue("the log did not show", AppTestSupport.waitFor(() -> shown(log) == 3));
    assertEquals("-50", text(log, 0, R.id.txtPoint));
    // After a phone-sized layout, both the balance and the log must still have height and the log
    // must still have rows.
    AppTestSupport.layOutAsPhone(mine);
    assertTrue("the balance is squeezed off the screen", mine.getBinding().txtPoint.getHeight() > 0);
    assertTrue("the log is squeezed off the screen", log.getHeight() > 0 && log.getChildCount() > 0);
  }

  @Test
  public void mallShowsTheGoodsOnTheShelfAndExchangesWithinBalanceAndStock() throws Exception {
    MyPointsActivity mine = AppTestSupport.open(login, "/order/point/mine", MyPointsActivity.class);
    mine.getBinding().btnExchange.performClick();
    PointMallActivity mall = next(mine, PointMallActivity.class);
    RecyclerView goods = mall.getBinding().rcyList;
    assertTrue("the goods did not show", AppTestSupport.waitFor(() -> shown(goods) == 2));
    assertEquals("保温杯", text(goods, 0, R.id.txtName));
    assertTrue(AppTestSupport.waitFor(() -> "可用积分:450".equals(mall.getBinding().txtPointLeft.getText().toString())));

    // Row 0 is expected to be 保温杯, at 100 points with 5 in stock.
    goods.getChildAt(0).performClick();
    PointGoodsDetailActivity detail = next(mall, PointGoodsDetailActivity.class);
    assertTrue(AppTestSupport.waitFor(() -> "剩余库存：5".equals(detail.getBinding().txtLeft.getText().toString())));
    // The count starts at 1, so one press makes it 2 and the cost 2 × 100 = 200.
    detail.getBinding().btnJia.performClick();
    assertEquals("消耗积分：200", detail.getBinding().txtCost.getText().toString());
    detail.getBinding().btnExchange.performClick();
    // The exchange asks for confirmation in a dialog, and confirm presses its btnConfirm.
    confirm();

    // Stock goes from 5 to 3, both on the screen and in goods record 6101, and the balance goes
    // from 450 to 250. Only the end of the balance text is checked, because its prefix is not
    // asserted here.
    assertTrue("the stock was not shown less", AppTestSupport.waitFor(() -> "剩余库存：3".equals(detail.getBinding().txtLeft.getText().toString())));
    assertEquals(3, backend.store.byId("goods", "6101").getIntValue("inventory"));
    assertTrue("the balance was not shown less", AppTestSupport.waitFor(() -> detail.getBinding().txtPointLeft.getText().toString().endsWith("250")));
  }

  @Test
  public void aCountPastTheBalanceOrTheStockIsRefused() throws Exception {
    // Opens the detail screen directly, with goods id 6101 and a balance of 450 passed as extras,
    // without going through the mall.
    Intent open = new Intent(login, PointGoodsDetailActivity.class).putExtra("id", "6101").putExtra("point", 450);
    PointGoodsDetailActivity detail = Robolectric.buildActivity(PointGoodsDetailActivity.class, open).setup().get();
    assertTrue(AppTestSupport.waitFor(() -> "剩余库存：5".equals(detail.getBinding().txtLeft.getText().toString())));
    // Three presses take the count from 1 to 4, and 4 × 100 = 400 is still within 450.
    for (int i = 0; i < 3; i++) detail.getBinding().btnJia.performClick();
    assertEquals("4", detail.getBinding().txtNum.getText().toString());
    assertTrue("400 of 450 points was refused", detail.getBinding().btnExchange.isEnabled());

    // The fifth item makes 500, which is more than 450, so the button is disabled and relabelled.
    detail.getBinding().btnJia.performClick();
    assertEquals("积分不足，无法兑换", detail.getBinding().btnExchange.getText().toString());
    assertFalse(detail.getBinding().btnExchange.isEnabled());
    // A further press leaves the count at 5, the stock, so stock caps the count even when the
    // balance is already exceeded.
    detail.getBinding().btnJia.performClick();
    assertEquals("the count went past the stock", "5", detail.getBinding().txtNum.getText().toString());

    backend.store.byId("goods", "6101").put("inventory", 0);
    // A new screen built from the same intent after inventory is set to 0 in the store is expected
    // to show a stock of 0 and refuse the exchange.
    PointGoodsDetailActivity none = Robolectric.buildActivity(PointGoodsDetailActivity.class, open).setup().get();
    assertTrue(AppTestSupport.waitFor(() -> "剩余库存：0".equals(none.getBinding().txtLeft.getText().toString())));
    assertFalse("an empty stock could be exchanged", none.getBinding().btnExchange.isEnabled());
    assertEquals("商品库存不足", none.getBinding().btnExchange.getText().toString());
  }

  @Test
  public void exchangeLogShowsOnlyExchanges() throws Exception {
    PointMallActivity mall = AppTestSupport.open(login, "/order/point/mall", PointMallActivity.class);
    mall.getBinding().btnLog.performClick();
    PointExchangeLogActivity log = next(mall, PointExchangeLogActivity.class);
    RecyclerView rows = log.getBinding().rcyList;
    // Of the three seeded log entries, only the -50 one is expected in the exchange log.
    assertTrue("the exchange log did not show", AppTestSupport.waitFor(() -> shown(rows) == 1));
    assertEquals("-50", text(rows, 0, R.id.txtPoint));
  }

  @Test
  public void rankSumsThisMonthsPointsAndFiltersByType() throws Exception {
    // Using the current time keeps both entries inside this month.
    String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    // One entry is +1000 under type 1 for user 1002, and the other is +600 under type 2 for user
    // 1001.
    log("1002", "1", "+1000", now);
    log("1001", "2", "+600", now);

    PointRankActivity rank = AppTestSupport.open(login, "/order/point/rank", PointRankActivity.class);
    RecyclerView rows = rank.getBinding().rcyRank;
    // Exactly two rows are expected, and the top row must show 1 in its third column.
    assertTrue("the rank did not show", AppTestSupport.waitFor(() -> shown(rows) == 2));
    assertEquals("李丽", text(rows, 0, R.id.txtColumn1));
    assertEquals("1", text(rows, 0, R.id.txtColumn3));

    // Each check clicks the button again and reads the newest popup, so a menu opened before the
    // types arrived is passed over. The wait ends once that menu lays out 3 rows.
    assertTrue("no type menu", AppTestSupport.waitFor(() -> {
      rank.getBinding().btnType.performClick(); // the types come by their own request, which may land after the rank
      RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rcyMenu);
      OrderJobsTest.tall(menu);
      return menu.getChildCount() == 3;
    }));
    RecyclerView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rcyMenu);
    // After the third entry is applied, one row must remain, showing 600 in column 2.
    types.getChildAt(2).performClick(); // 全部类型, 销售, 行为
    assertTrue("the type was not applied", AppTestSupport.waitFor(() -> shown(rows) == 1 && "王明".equals(text(rows, 0, R.id.txtColumn1))));
    assertEquals("600", text(rows, 0, R.id.txtColumn2));
  }

  @Test
  public void eachScreenShowsWhyItsDataDidNotLoad() throws Exception {
    backend.stop(); // the server is out of reach: every load fails
    for (Class<? extends BaseActivity<?>> type : List.of(MyPointsActivity.class, PointMallActivity.class,
        PointExchangeLogActivity.class, PointRankActivity.class)) {
      // The screen is shown once its loads have failed (each failure would otherwise take the last one's place).
      ActivityController<? extends BaseActivity<?>> screen = Robolectric.buildActivity(type, new Intent(login, type)).create();
      // The activity is only created at this point, and the wait lasts until its view model has a
      // snackbar text, meaning a load has failed.
      assertTrue(AppTestSupport.waitFor(() -> screen.get().getViewModel().getSnackbarText().getValue() != null));
      // waitFor serves here as a plain 500 ms delay: its condition becomes true once the time has
      // passed, and its result is ignored.
      long end = System.currentTimeMillis() + 500;
      AppTestSupport.waitFor(() -> System.currentTimeMillis() > end);
      // These are the remaining lifecycle steps that setup() would have run, so the message ends
      // up on a visible window.
      screen.start().postCreate(null).resume().visible();
      // 请求失败 is searched for anywhere in the window's decor view.
      assertTrue(type.getSimpleName() + " showed no message", AppTestSupport.waitFor(() ->
          CrmViews.hasText(screen.get().getWindow().getDecorView(), "请求失败")));
    }
  }

  /**
   * Inserts an ORDER_ADD points log entry for a user. typePid is the rank type that the entry
   * falls under, and quantity is a signed string such as +1000.
   */
  private void log(String user, String typePid, String quantity, String time) {
    JSONObject log = new JSONObject();
    log.put("userId", user);
    log.put("ruleType", "ORDER_ADD");
    log.put("typePid", typePid);
    log.put("quantity", quantity);
    log.put("createTime", time);
    backend.store.insert("pointLogs", log);
  }
}
