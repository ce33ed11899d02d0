/*
 * Drives the order screens through Robolectric against a backend that is started, and signed into,
 * before each test. It covers the status-tabbed list and its owner switch, the status dialog, the
 * create-date filter, search, the three-tab detail with its status change, and a product's detail.
 * Each test opens a screen through AppTestSupport and clicks views as a user would. It then polls
 * with AppTestSupport.waitFor until view text, or the backend's store, shows the expected result.
 * The static helpers find a tab's RecyclerView by status or fragment type, lay it out tall so its
 * rows exist as children, and read their titles or values.
 */
package com.zl.module.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zl.erp.AppTestSupport;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.functions.selector.normal.NormalSelectorActivity;
import com.zl.module.order.functions.detail.OrderBasicInfoFragment;
import com.zl.module.order.functions.detail.OrderBusinessInfoFragment;
import com.zl.module.order.functions.detail.OrderDetailActivity;
import com.zl.module.order.functions.detail.OrderTransactionInfoFragment;
import com.zl.module.order.functions.filter.OrderFilterActivity;
import com.zl.module.order.functions.list.OrderListActivity;
import com.zl.module.order.functions.list.OrderListViewModel;
import com.zl.module.order.functions.list.OrderListFragment;
import com.zl.module.order.functions.list.OrderListFragmentViewModel;
import com.zl.module.order.functions.product.OrderProductDetailActivity;
import com.zl.module.order.functions.search.OrderSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.Backend;

/** Orders against the back-end stand-in, after a login: the list by status and owner, its filter and search, the detail. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
  /**
   * Started in setUp and stopped in tearDown. Tests also read its store directly to check what the
   * app wrote, and one test stops it partway to make requests fail.
   */
  private Backend backend;
  /**
   * The activity returned by sign-in, used as the starting context for screens opened by route or
   * intent.
   */
  private LoginActivity login;

  /**
   * Runs before each test: the app service first, then the backend, then sign-in.
   */
  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    login = AppTestSupport.signIn();
  }

  @After
  public void tearDown() {
    AppTestSupport.resetRouter();
    backend.stop();
  }

  /** The rows the visible order list shows, by title. */
  static String titles(RecyclerView rows) {
    // Joins the txtTitle text of each child with commas and no spaces, so three rows give "A,B,C"
    // and an empty list gives "". Children exist only after layout, so tall runs first, and only
    // rows that fit in its height are counted.
    tall(rows);
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < rows.getChildCount(); i++) {
      out.append(i == 0 ? "" : ",").append(((TextView) rows.getChildAt(i).findViewById(R.id.txtTitle)).getText());
    }
    return out.toString();
  }

  /** Lays a list out tall enough for every row of a page (the test screen is small). */
  static void tall(RecyclerView rows) {
    // Measures exactly 720 by 4000 pixels and lays out at that size, so the RecyclerView creates
    // child views for as many rows as fit in 4000 pixels rather than only those that fit the small
    // default screen.
    rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    rows.layout(0, 0, 720, 4000);
  }

  /** The list of the status tab ("0" for all) once its page is built. */
  static RecyclerView tab(OrderListActivity list, String status) {
    // Returns the first OrderListFragment whose status equals the given one and whose view exists.
    // It returns null while that tab's page is not yet created.
    for (Fragment f : list.getSupportFragmentManager().getFragments()) {
      if (f instanceof OrderListFragment && status.equals(((OrderListFragment) f).getOrderStatus()) && f.getView() != null) {
        return f.getView().findViewById(R.id.rcyList);
      }
    }
    return null;
  }

  /**
   * Yields "" while the tab is not built, so polling callers simply retry until rows appear.
   */
  static String titles(OrderListActivity list, String status) {
    RecyclerView rows = tab(list, status);
    return rows == null ? "" : titles(rows);
  }

  /**
   * Walks up from the list to the nearest SmartRefreshLayout ancestor and answers whether it is
   * idle (RefreshState.None). With no such ancestor it answers false, so a wait on it never
   * succeeds.
   */
  static boolean settled(View rows) {
    for (ViewParent p = rows.getParent(); p != null; p = p.getParent()) {
      if (p instanceof SmartRefreshLayout) return ((SmartRefreshLayout) p).getState() == RefreshState.None;
    }
    return false;
  }

  /**
   * The content view of the last PopupWindow the app showed, or null if none. The owner menu, the
   * status dialog and the detail menu are all reached through it.
   */
  static View latestPopup() {
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    return popup == null ? null : popup.getContentView();
  }

  @Test
  public void listShowsMyOrdersAndSwitchesToSubordinates() throws Exception {
    OrderListActivity list = AppTestSupport.open(login, "/order/list", OrderListActivity.class);
    // listed, and the refresh ended: a refresh asked while the last one still closes is not taken
    assertTrue("my orders did not show", AppTestSupport.waitFor(() -> titles(list, "0").split(",").length == 3 && settled(tab(list, "0"))));
    // Newest first: the three orders run from 03 down to 01.
    assertEquals("订单03-电动工具,订单02-太阳能板,订单01-LED灯具", titles(list, "0"));
    // The owner switch needs the subordinate list loaded, so the test waits for it before opening
    // the menu.
    assertTrue("the subordinates never came", AppTestSupport.waitFor(() ->
        !((OrderListViewModel) list.getViewModel()).getMSubordinateChooseList().isEmpty()));

    // Clicking the title opens the owner menu as a popup. Its entry at index 1 shows the
    // subordinate chooser button and reloads the all tab with two other orders.
    list.getBinding().topBar.findViewById(R.id.txtTitle).performClick();
    RecyclerView menu = latestPopup().findViewById(R.id.rcyList);
    tall(menu);
    menu.getChildAt(1).performClick();
    assertEquals(View.VISIBLE, list.getBinding().btnChooseSubordinate.getVisibility());
    assertTrue("the subordinates' orders did not show",
        AppTestSupport.waitFor(() -> "订单05-厨具套装,订单04-户外家具".equals(titles(list, "0"))));

    // built again from its saved state, as after a turn of the phone: each tab keeps its status
    OrderListActivity again = Robolectric.buildActivity(OrderListActivity.class, list.getIntent()).setup().recreate().get();
    assertTrue("the orders did not show again", AppTestSupport.waitFor(() -> titles(again, "0").split(",").length == 3 && settled(tab(again, "0"))));

    // the server out of reach: the page that failed is the one the next load-more asks for
    OrderListFragment all = (OrderListFragment) again.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof OrderListFragment && "0".equals(((OrderListFragment) f).getOrderStatus())).findFirst().get();
    // With the backend stopped, the load-more request fails. A non-null snackbar text marks that
    // the failure was reported.
    backend.stop();
    ((SmartRefreshLayout) all.getView()).autoLoadMore();
    assertTrue(AppTestSupport.waitFor(() -> all.getViewModel().getSnackbarText().getValue() != null));
    assertEquals(1, ((OrderListFragmentViewModel) all.getViewModel()).getMParams().getCurrent());
  }

  @Test
  public void statusDialogPicksOneStatusAndItsTabAsksTheServer() throws Exception {
    OrderListActivity list = AppTestSupport.open(login, "/order/list", OrderListActivity.class);
    // Waits for the first page, so the dialog opens after the all tab is built.
    assertTrue(AppTestSupport.waitFor(() -> titles(list, "0").split(",").length == 3));

    // btnMore opens the status dialog as a popup. The test expects its tag indexes to match the
    // pager's pages: the preset tag 0 is the tab shown, and tag 3 moves the pager to page 3.
    list.getBinding().btnMore.performClick();
    TagFlowLayout tags = latestPopup().findViewById(R.id.orderStatusLayout);
    assertEquals("the dialog opens on the tab shown", Collections.singleton(0), tags.getSelectedList());
    tags.getChildAt(3).performClick(); // 已下单
    // The tag layout keeps a single selection: picking 3 after the preset 0 leaves only {3}.
    assertEquals("the second pick replaced the first", Collections.singleton(3), tags.getSelectedList());
    assertTrue("the pager did not move to the picked status",
        AppTestSupport.waitFor(() -> list.getBinding().pager.getCurrentItem() == 3));
    // The page for tag 3 is the tab keyed "71441", where the backend has exactly one order.
    assertTrue("the tab did not show the server's orders of that status",
        AppTestSupport.waitFor(() -> "订单02-太阳能板".equals(titles(list, "71441"))));
  }

  /** Picks a date in the filter's date picker as a user does: a day, then OK. */
  static void pickDate(OrderFilterActivity filter, int buttonId, int year, int month0, int day) {
    // Opens the picker for the given button, then idles the main looper so the dialog fragment is
    // attached and findable by its "DatePicker" tag. The day is set through onDayOfMonthSelected
    // and OK is clicked, and the second idle lets the picked date reach the screen's fields.
    filter.findViewById(buttonId).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
    DatePickerDialog picker = (DatePickerDialog) filter.getSupportFragmentManager().findFragmentByTag("DatePicker");
    picker.onDayOfMonthSelected(year, month0, day);
    picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    shadowOf(android.os.Looper.getMainLooper()).idle();
  }

  @Test
  public void filterByCreateDateNarrowsTheList() throws Exception {
    OrderListActivity list = AppTestSupport.open(login, "/order/list", OrderListActivity.class);
    // the list drops a refresh asked for while its first one still runs
    assertTrue(AppTestSupport.waitFor(() -> titles(list, "0").split(",").length == 3 && settled(tab(list, "0"))));

    OrderFilterActivity filter = openFromMenu(list, 1, OrderFilterActivity.class);
    // Sets the start and end of the create-date range. The start text shows month 11 because the
    // picker's month argument, 10, is zero-based.
    pickDate(filter, R.id.btnChooseTime3, 2026, 10, 5);
    pickDate(filter, R.id.btnChooseTime4, 2026, 10, 10);
    assertEquals("2026-11-05", filter.getBinding().txtStartTime2.getText().toString());
    // Confirming hands the range back to the list, which reloads and drops the order outside it,
    // so two of the three remain.
    filter.getBinding().btnSure.performClick();

    assertTrue("the list was not filtered by create date",
        AppTestSupport.waitFor(() -> "订单03-电动工具,订单02-太阳能板".equals(titles(list, "0"))));
  }

  /** Clicks the toolbar's n-th right button and starts the screen it opens. */
  static <T extends android.app.Activity> T openFromMenu(OrderListActivity list, int index, Class<T> type) throws Exception {
    // As the tests use them, right button 0 opens search and button 1 opens the filter. The opened
    // activity is obtained from PointsJobsTest.next, with the list as the source.
    list.getBinding().topBar.getMenuLayout().getChildAt(index).performClick();
    return PointsJobsTest.next(list, type);
  }

  @Test
  public void searchFindsOrdersByCustomer() throws Exception {
    OrderListActivity list = AppTestSupport.open(login, "/order/list", OrderListActivity.class);
    OrderSearchActivity search = openFromMenu(list, 0, OrderSearchActivity.class);
    TextView input = search.getBinding().searchLayout.edtSearch;
    // onEditorAction with IME_ACTION_SEARCH fires the same handler as the keyboard's search key.
    input.setText("客户B");
    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

    // Results appear in a fragment tagged "result". The poll checks that it exists, has a view and
    // lists only the one order of customer B.
    assertTrue("the search found nothing", AppTestSupport.waitFor(() -> {
      Fragment result = search.getSupportFragmentManager().findFragmentByTag("result");
      return result != null && result.getView() != null
          && "订单02-太阳能板".equals(titles((RecyclerView) result.getView().findViewById(R.id.rcyList)));
    }));
  }

  @Test
  public void detailShowsItsTabsAndChangesTheStatus() throws Exception {
    OrderListActivity list = AppTestSupport.open(login, "/order/list", OrderListActivity.class);
    assertTrue(AppTestSupport.waitFor(() -> titles(list, "0").split(",").length == 3));
    tab(list, "0").getChildAt(2).performClick(); // 订单01-LED灯具
    // The row click starts the detail of that order, which PointsJobsTest.next returns.
    OrderDetailActivity detail = PointsJobsTest.next(list, OrderDetailActivity.class);
    assertTrue("the header stayed empty",
        AppTestSupport.waitFor(() -> "SO20260001".equals(detail.getBinding().txtOrderId.getText().toString())));
    assertEquals("草稿", detail.getBinding().txtType.getText().toString());
    // 基本信息: the customer; 交易信息: the product; 贸易信息: the trade terms
    assertTrue(AppTestSupport.waitFor(() -> "客户A >".equals(rowValue(detail, 0, 0))));
    // The pager is moved to page 2 first, and the count is polled until that tab's fragment has a
    // view and rows.
    detail.getBinding().pager.setCurrentItem(2);
    assertTrue("the trade tab stayed empty", AppTestSupport.waitFor(() -> rowCount(detail, 2) > 0));

    // The first toolbar button opens a popup menu, whose first entry starts NormalSelectorActivity
    // with the status options.
    detail.getBinding().topBar.getMenuLayout().getChildAt(0).performClick();
    RecyclerView menu = latestPopup().findViewById(R.id.rcyList);
    tall(menu);
    menu.getChildAt(0).performClick();
    NormalSelectorActivity selector = PointsJobsTest.next(detail, NormalSelectorActivity.class);
    RecyclerView options = selector.findViewById(R.id.rcyList);
    // Clicks every option whose text equals 已下单, reading the selector's rows as they are already
    // laid out, without tall.
    for (int i = 0; i < options.getChildCount(); i++) {
      if ("已下单".contentEquals(((TextView) options.getChildAt(i).findViewById(R.id.txtItem)).getText())) options.getChildAt(i).performClick();
    }
    selector.findViewById(R.id.btnConfirm).performClick();

    // The opened order's record, id 5001, must now hold status "71441", and the header text
    // follows it.
    assertTrue("the new status was not stored", AppTestSupport.waitFor(() -> "71441".equals(backend.store.byId("orders", "5001").getString("orderStatus"))));
    assertTrue(AppTestSupport.waitFor(() -> "已下单".equals(detail.getBinding().txtType.getText().toString())));
  }

  @Test
  public void aProductOfTheTransactionTabOpensItsDetail() throws Exception {
    // Opens the detail directly by intent with id 5002, without going through the list.
    Intent open = new Intent(login, OrderDetailActivity.class).putExtra("id", "5002");
    OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, open).setup().get();
    detail.getBinding().pager.setCurrentItem(1);
    // Page 1 is the transaction tab. Its single product row is clicked to start the product
    // detail.
    assertTrue("the transaction tab stayed empty", AppTestSupport.waitFor(() -> rowCount(detail, 1) == 1));
    list(detail, 1).getChildAt(0).performClick();
    OrderProductDetailActivity product = PointsJobsTest.next(detail, OrderProductDetailActivity.class);
    RecyclerView rows = product.getBinding().rcyList;
    assertTrue(AppTestSupport.waitFor(() -> rows.getChildCount() > 0));
    tall(rows);
    // The product detail's first row is expected to show "P002" in txtValue.
    assertEquals("P002", ((TextView) rows.getChildAt(0).findViewById(R.id.txtValue)).getText().toString());
  }

  static RecyclerView list(OrderDetailActivity detail, int tab) {
    // Maps tab 0, 1 and 2 to the basic, transaction and business fragment types; any other index
    // throws ArrayIndexOutOfBoundsException. Returns the first such fragment's list once its view
    // exists, else null.
    Class<?> type = new Class<?>[] {OrderBasicInfoFragment.class, OrderTransactionInfoFragment.class, OrderBusinessInfoFragment.class}[tab];
    for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
      if (type.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.rcyList);
    }
    return null;
  }

  static int rowCount(OrderDetailActivity detail, int tab) {
    // Lays the list out first so its rows count as children. Returns 0 while the tab is not built.
    RecyclerView rows = list(detail, tab);
    if (rows != null) tall(rows);
    return rows == null ? 0 : rows.getChildCount();
  }

  static String rowValue(OrderDetailActivity detail, int tab, int row) {
    // Returns "" when the tab is not built or has no row at that index, so a poll keeps waiting
    // instead of throwing.
    RecyclerView rows = list(detail, tab);
    if (rows != null) tall(rows);
    return rows == null || rows.getChildCount() <= row ? "" : ((TextView) rows.getChildAt(row).findViewById(R.id.txtValue)).getText().toString();
  }
}
