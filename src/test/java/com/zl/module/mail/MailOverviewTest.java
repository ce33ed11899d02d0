/*
 * Checks the overview tab of the mail main screen against figures that the local backend counts
 * from seeded mails, customers, orders and targets. Each test seeds the store, opens the main
 * screen from the signed-in login and switches to the overview. It then reads grid blocks by
 * position through block, which lays the grid out first so that its child views exist. Changes of
 * scope (period tabs, the team tab, a picked person or department, a date range) are checked by
 * waiting for a block's figure to change. Clicking a block opens the list behind it, built from
 * the captured intent; tab and hasText search view trees and are reused by MailPersonalTest.
 */
package com.zl.module.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zl.erp.AppTestSupport;
import com.zl.module.business.CrmViews;
import com.zl.module.common.constant.RPath;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.functions.selector.TreeSelectorActivity;
import com.zl.module.mail.functions.overview.OverviewFragment;
import com.zl.module.mail.functions.overview.OverviewViewModel;
import com.zl.module.mail.functions.overview.list.OverviewListActivity;
import com.zl.module.mail.functions.overview.search.OverviewSearchActivity;
import com.zl.module.mail.main.MailMainAct;
import com.zl.module.todo.TodoJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import backend.Backend;

/**
 * The overview tab: the figures of a period or a picked date range, of the user, the team or the picked subordinates,
 * counted by the server, the lists behind them and their search.
 */
@RunWith(RobolectricTestRunner.class)
public class MailOverviewTest {
  /**
   * The current time in the pattern the seeded rows use, so rows stamped with it fall into today's
   * figures.
   */
  private static final String NOW = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
  /**
   * Ten o'clock on the previous day, which lies inside yesterday at whatever hour the test runs.
   */
  private static final String YESTERDAY = LocalDate.now().minusDays(1) + " 10:00:00";
  private Backend backend;
  /**
   * Signed in before each test; overview opens the main screen from it.
   */
  private LoginActivity login;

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

  @Test
  public void overviewTabShowsTodaysFiguresAndTheMonthsTarget() throws Exception {
    // mail(box, type, time) stores one mail with box 3 and type 0, then two with box 0 and type 1.
    // The block that later reads 2, and its list of 2, count only the latter pair.
    mail(3, 0, NOW);
    mail(0, 1, NOW);
    mail(0, 1, NOW);
    customer("远航贸易", "1001", NOW);
    JSONObject order = new JSONObject();
    order.put("orderName", "灯具订单");
    order.put("orderNo", "SO-T1");
    order.put("ownerUserId", "1001");
    order.put("orderStatus", "71447");
    order.put("orderAmount", "2500.00");
    order.put("createTime", NOW);
    backend.store.insert("orders", order);
    JSONObject target = new JSONObject();
    target.put("userId", "1001");
    // The first seven characters of NOW are its year and month, so the target belongs to the
    // current month.
    target.put("month", NOW.substring(0, 7));
    target.put("targetValue", "10000");
    target.put("currencyEname", "USD");
    // A target of 10000 against the order's 2500.00 gives the progress checked below: 2500 / 10000
    // = 0.25, shown as 25.0%.
    backend.store.insert("targets", target);

    MailMainAct main = overview();
    // Block 1 reaching 2 marks the figures as loaded, and the other blocks are read only after
    // that.
    assertTrue("the figures were not shown", AppTestSupport.waitFor(() -> "2".equals(block(main, 1))));
    RecyclerView grid = main.findViewById(R.id.rcyGrid);
    assertEquals("1", block(grid, 0));
    assertEquals("1", block(grid, 2));
    assertEquals("1", block(grid, 8));
    // Block 9 shows the seeded order's amount as stored, with two decimals.
    assertEquals("2500.00", block(grid, 9));
    assertEquals("0", block(grid, 6));
    TextView achieved = main.findViewById(R.id.txtAchievementAmount);
    // The achieved amount is printed as a double followed by the target's currency, hence 2500.0
    // rather than 2500.00.
    assertEquals("2500.0 USD", achieved.getText().toString());
    assertEquals("业绩进度25.0%", ((TextView) main.findViewById(R.id.txtProgress)).getText().toString());
    // Last month had no target set.
    main.findViewById(R.id.btnPreMonth).performClick();
    // LocalDate prints yyyy-MM-dd, so its first seven characters are the year-month label that
    // txtCurMonth is expected to show.
    String lastMonth = LocalDate.now().minusMonths(1).toString().substring(0, 7);
    assertEquals(lastMonth, ((TextView) main.findViewById(R.id.txtCurMonth)).getText().toString());
    // Neither the order nor the target belongs to last month, so the refetched achieved amount
    // starts with 0.0.
    assertTrue(AppTestSupport.waitFor(() -> achieved.getText().toString().startsWith("0.0")));

    // The mails behind a figure: today's received ones.
    count(grid);
    // The preceding count call lays the grid out so that the block clicked here exists.
    grid.getChildAt(1).performClick();
    OverviewListActivity list = Robolectric.buildActivity(OverviewListActivity.class, AppTestSupport.nextStartedActivity(main)).setup().get();
    assertTrue("the received mails were not listed", AppTestSupport.waitFor(() -> count(list.findViewById(R.id.rcyList)) == 2));
    // The list's count text agrees with the two received mails seeded above.
    assertEquals("共2封邮件", ((TextView) list.findViewById(R.id.txtCount)).getText().toString());
  }

  @Test
  public void aFigureOpensItsListWhoseSearchFindsByName() throws Exception {
    customer("远航贸易", "1001", NOW);
    customer("东方电器", "1001", NOW);
    // Created yesterday, so today's count in block 2 is 2 of these 3 customers.
    customer("昨日客户", "1001", YESTERDAY);

    MailMainAct main = overview();
    assertTrue(AppTestSupport.waitFor(() -> "2".equals(block(main, 2))));
    RecyclerView grid = main.findViewById(R.id.rcyGrid);
    grid.getChildAt(2).performClick();
    Intent next = AppTestSupport.nextStartedActivity(main);
    assertEquals(OverviewListActivity.class.getName(), next.getComponent().getClassName());
    OverviewListActivity list = Robolectric.buildActivity(OverviewListActivity.class, next).setup().get();
    RecyclerView rows = list.findViewById(R.id.rcyList);
    assertTrue("today's new customers were not listed", AppTestSupport.waitFor(() -> count(rows) == 2));
    assertEquals("共2个客户", ((TextView) list.findViewById(R.id.txtCount)).getText().toString());
    // Both of today's customers are listed and yesterday's is not counted.
    assertTrue(hasText(rows, "远航贸易") && hasText(rows, "东方电器"));

    ViewGroup menu = list.getBinding().topBar.getMenuLayout();
    // The first item of the top bar's menu opens the search screen for this list.
    menu.getChildAt(0).performClick();
    next = AppTestSupport.nextStartedActivity(list);
    OverviewSearchActivity search = Robolectric.buildActivity(OverviewSearchActivity.class, next).setup().get();
    EditText words = search.findViewById(R.id.edtSearch);
    words.setText("东方");
    // Fires the search as the keyboard's search key would.
    words.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    RecyclerView found = search.findViewById(R.id.rcyList);
    // Only one of the two listed customers has a name that contains the typed words.
    assertTrue("the search found nothing", AppTestSupport.waitFor(() -> count(found) == 1));
    assertTrue(hasText(found, "东方电器"));
  }

  @Test
  public void periodsAndTheTeamTabCountWhatFallsInThem() throws Exception {
    customer("今日客户", "1001", NOW);
    customer("昨日客户一", "1001", YESTERDAY);
    customer("昨日客户二", "1001", YESTERDAY);
    customer("下属的客户", "1002", NOW);
    // Owner 1001 is the signed-in user and 1002 a subordinate. The user's figure for today is 1,
    // for yesterday 2, and the team's for today 1 + 2 = 3.
    customer("下属的客户二", "1002", NOW);

    MailMainAct main = overview();
    assertTrue(AppTestSupport.waitFor(() -> "1".equals(block(main, 2))));
    RecyclerView grid = main.findViewById(R.id.rcyGrid);
    ((ViewGroup) ((ViewGroup) main.findViewById(R.id.dateTabs)).getChildAt(1)).getChildAt(0).performClick();
    // The first child of the second date tab is clicked just before this wait; the wait shows that
    // this tab selects yesterday, counting 2.
    assertTrue("yesterday's customers were not counted", AppTestSupport.waitFor(() -> "2".equals(block(grid, 2))));

    // The team (the user's department and those under it) keeps its own period, today at first.
    // the team tab shows its figures only when it is known that the user has subordinates
    assertTrue(AppTestSupport.waitFor(() -> subordinatesCame(main)));
    tab(main.findViewById(R.id.segmentTabLayout), "团队").performClick();
    // The team tab starts on today and counts its own customers and 1002's: 1 + 2 = 3.
    assertTrue("the team's customers were not counted", AppTestSupport.waitFor(() -> "3".equals(block(grid, 2))));
  }

  @Test
  public void pickingASubordinateCountsOnlyTheirFigures() throws Exception {
    customer("我的客户", "1001", NOW);
    customer("下属的客户", "1002", NOW);
    customer("下属的客户二", "1002", NOW);

    MailMainAct main = overview();
    assertTrue(AppTestSupport.waitFor(() -> "1".equals(block(main, 2))));
    // the team tab shows its figures only when it is known that the user has subordinates
    assertTrue(AppTestSupport.waitFor(() -> subordinatesCame(main)));
    tab(main.findViewById(R.id.segmentTabLayout), "团队").performClick();
    RecyclerView grid = main.findViewById(R.id.rcyGrid);
    assertTrue(AppTestSupport.waitFor(() -> "3".equals(block(grid, 2))));
    // pickPerson picks a person by department and name through btnSelect. The count falling from 3
    // to 2 shows that only that person's customers remain.
    TodoJobsTest.pickPerson(main, main.findViewById(R.id.btnSelect), "外贸一部", "李丽");
    assertTrue("the subordinate's figures were not shown", AppTestSupport.waitFor(() -> "2".equals(block(grid, 2))));
    // The selected label joins department and name with a hyphen.
    assertEquals("外贸一部-李丽", ((TextView) main.findViewById(R.id.txtSelectedName)).getText().toString());
  }

  @Test
  public void pickingADepartmentCountsEveryoneUnderIt() throws Exception {
    JSONObject group = new JSONObject();
    group.put("id", "12");
    group.put("tenant_id", "123456");
    group.put("parent_id", "11");
    group.put("name", "外贸二组");
    // parent_id 11 nests this group under an existing department, so picking that department below
    // also counts the account placed in the group.
    backend.store.insert("depts", group);
    JSONObject zhao = new JSONObject();
    zhao.put("id", "1003");
    zhao.put("tenant_id", "123456");
    zhao.put("real_name", "赵强");
    zhao.put("dept_id", "12");
    backend.store.insert("accounts", zhao);
    customer("我的客户", "1001", NOW);
    customer("李丽的客户", "1002", NOW);
    customer("赵强的客户", "1003", NOW);
    customer("赵强的客户二", "1003", NOW);

    MailMainAct main = overview();
    assertTrue(AppTestSupport.waitFor(() -> "1".equals(block(main, 2))));
    // the team tab shows its figures only when it is known that the user has subordinates
    assertTrue(AppTestSupport.waitFor(() -> subordinatesCame(main)));
    tab(main.findViewById(R.id.segmentTabLayout), "团队").performClick();
    RecyclerView grid = main.findViewById(R.id.rcyGrid);
    // The team's count for today: 1 of the user, 1 of 1002 and 2 of 1003, making 4.
    assertTrue(AppTestSupport.waitFor(() -> "4".equals(block(grid, 2))));
    main.findViewById(R.id.btnSelect).performClick();
    ActivityController<TreeSelectorActivity> screen = Robolectric.buildActivity(TreeSelectorActivity.class, AppTestSupport.nextStartedActivity(main)).setup();
    RecyclerView rows = screen.get().findViewById(R.id.rcyList);
    // The selector shows three rows once loaded.
    assertTrue(AppTestSupport.waitFor(() -> count(rows) == 3));
    for (int i = 0; i < rows.getChildCount(); i++) {
      View row = rows.getChildAt(i);
      // Ticks only the row whose text contains the department's name.
      if (hasText(row, "外贸一部")) row.findViewById(R.id.imgSelectStatus).performClick();
    }
    screen.get().findViewById(R.id.btnConfirm).performClick();
    screen.pause().stop().destroy();
    // The department covers 1002's one customer plus the two of 1003 in its nested group, giving
    // 3; the user's own customer is left out.
    assertTrue("the department's figures were not shown", AppTestSupport.waitFor(() -> "3".equals(block(grid, 2))));
    // The label shows the department path from its parent, joined by a hyphen.
    assertEquals("总经办-外贸一部", ((TextView) main.findViewById(R.id.txtSelectedName)).getText().toString());
  }

  @Test
  public void aCustomDateRangeCountsWhatFallsInIt() throws Exception {
    LocalDate today = LocalDate.now();
    customer("三天前的客户", "1001", today.minusDays(3) + " 09:00:00");
    customer("昨日客户", "1001", YESTERDAY);
    // Today is not inside any of these, so block 2 starts at 0. The range picked below runs from
    // five days ago to yesterday, taking the customers from three days ago and yesterday but not
    // the one from ten days ago.
    customer("十天前的客户", "1001", today.minusDays(10) + " 09:00:00");

    MailMainAct main = overview();
    assertTrue(AppTestSupport.waitFor(() -> "0".equals(block(main, 2))));
    main.findViewById(R.id.btnDateRange).performClick();
    // The two picks on the same dialog set the start day and then the end day, as the label
    // checked below confirms.
    CrmViews.pickDay(fragment(main).getChildFragmentManager(), "my_date_range_dialog", today.minusDays(5));
    CrmViews.pickDay(fragment(main).getChildFragmentManager(), "my_date_range_dialog", today.minusDays(1));
    RecyclerView grid = main.findViewById(R.id.rcyGrid);
    assertTrue("the range's customers were not counted", AppTestSupport.waitFor(() -> "2".equals(block(grid, 2))));
    // The button shows the range as two ISO dates joined by a tilde.
    assertEquals(today.minusDays(5) + "~" + today.minusDays(1), ((TextView) main.findViewById(R.id.btnDateRange)).getText().toString());
    // The list behind the figure keeps the range.
    grid.getChildAt(2).performClick();
    // The block clicked just before this line passes the picked range on to the list it opens, so
    // the list holds the same 2 customers.
    OverviewListActivity list = Robolectric.buildActivity(OverviewListActivity.class, AppTestSupport.nextStartedActivity(main)).setup().get();
    RecyclerView rows = list.findViewById(R.id.rcyList);
    assertTrue("the range's customers were not listed", AppTestSupport.waitFor(() -> count(rows) == 2));
    assertTrue(hasText(rows, "三天前的客户") && hasText(rows, "昨日客户"));
  }

  /** Whether the overview has the subordinates its selector is handed. */
  private static boolean subordinatesCame(MailMainAct main) {
    // An empty list means the subordinates have not arrived yet, so callers keep waiting.
    return !((OverviewViewModel) fragment(main).getViewModel()).getMSubordinateChooseList().isEmpty();
  }

  private static OverviewFragment fragment(MailMainAct main) {
    // Takes the first OverviewFragment among the main screen's fragments. get() throws when the
    // overview tab has created none.
    return (OverviewFragment) main.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof OverviewFragment).findFirst().get();
  }

  private MailMainAct overview() throws Exception {
    // Routes from the login screen to the mail main screen, then switches the bottom bar to the
    // overview tab.
    MailMainAct main = AppTestSupport.open(login, RPath.MAIL_MAIN, MailMainAct.class);
    main.findViewById(R.id.overview).performClick();
    return main;
  }

  private void mail(int box, int type, String time) {
    JSONObject m = new JSONObject();
    // Ids start at 7000 and grow with the number of stored mails, so each call gets a new id while
    // mails are only added.
    m.put("temailInfoId", backend.store.all("mails").size() + 7000L);
    m.put("boxId", box);
    m.put("emailType", type);
    m.put("userEmail", "wangming@example.com");
    // Type 1 mails come from an outside sender; others come from the user's own address.
    m.put("senderEmail", type == 1 ? "buyer@acme.com" : "wangming@example.com");
    m.put("emailSubject", "报价");
    m.put("sendTime", time);
    JSONObject customer = new JSONObject();
    customer.put("type", 0);
    m.put("emailCustomerVO", customer);
    backend.store.insert("mails", m);
  }

  private void customer(String name, String owner, String created) {
    JSONObject c = new JSONObject();
    c.put("fullname", name);
    // userid is the owner that the figures group by: 1001 for the signed-in user, other ids for
    // the other people in the team.
    c.put("userid", owner);
    c.put("createTime", created);
    c.put("ispublic", false);
    backend.store.insert("customers", c);
  }

  /** The figure of the overview block at {@code position}, once the grid is laid out. */
  private static String block(MailMainAct main, int position) {
    return block((RecyclerView) main.findViewById(R.id.rcyGrid), position);
  }

  private static String block(RecyclerView grid, int position) {
    // Returns null while the grid is missing, or while its adapter has no item at position (count
    // gives -1 without an adapter), so waitFor keeps polling instead of failing.
    if (grid == null || count(grid) <= position) return null;
    View item = grid.getChildAt(position);
    // Null when the child has no view yet, again so that a waiting check can retry.
    return item == null ? null : ((TextView) item.findViewById(R.id.txtValue)).getText().toString();
  }

  private static int count(RecyclerView list) {
    if (list.getAdapter() == null) return -1;
    // Measures and lays out at 1080 x 4000 px so the list creates views for its rows. It returns
    // -1 when there is no adapter, which matches none of the counts the tests wait for.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);
    return list.getAdapter().getItemCount();
  }

  /** The tab of a tab layout that shows {@code title}. */
  static View tab(View root, String title) {
    // Matches a text view whose whole text equals title, unlike hasText, which matches on
    // contains.
    if (root instanceof TextView && title.contentEquals(((TextView) root).getText())) {
      // Walks up from the matching text to the nearest ancestor that has a click listener, which
      // is the view that switches tabs.
      View tab = root;
      while (!tab.hasOnClickListeners()) tab = (View) tab.getParent();
      return tab;
    }
    // Searches depth first in child order and returns the first match, or null when no view
    // matches.
    if (root instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
        View found = tab(((ViewGroup) root).getChildAt(i), title);
        if (found != null) return found;
      }
    }
    return null;
  }

  static boolean hasText(View view, String text) {
    // Matches any text view whose text contains the given text, searching the tree depth first.
    if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
      }
    }
    return false;
  }
}
