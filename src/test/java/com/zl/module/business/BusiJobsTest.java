/*
 * Drives the opportunity screens through Robolectric as a signed-in user, against a Backend whose
 * store each test fills before opening a screen and reads back after acting. Each test seeds
 * records through the opportunity helper (and its variants dated, opportunityOfCustomer), opens a
 * screen, clicks through views and pickers, and waits for either the store or the views to change.
 * The helpers openList and openDetail wait until the screen has loaded and settled, so a test's
 * clicks are not lost to an ongoing refresh. Every test runs in the order setUp, test body,
 * tearDown, with a fresh Backend each time.
 */
package com.zl.module.business;

import static com.zl.module.business.CrmViews.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zl.erp.AppTestSupport;
import com.zl.module.business.functions.create.BusiEditActivity;
import com.zl.module.business.functions.detail.BusiDetailActivity;
import com.zl.module.business.functions.detail.BusiRelevantFragment;
import com.zl.module.business.functions.filter.BusiFilterActivity;
import com.zl.module.business.functions.list.BusiListActivity;
import com.zl.module.business.functions.notice.BusiActivityNoticeListActivity;
import com.zl.module.business.functions.product.detail.ProductDetailActivity;
import com.zl.module.business.functions.search.BusiSearchActivity;
import com.zl.module.common.event.BusEvent;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.functions.selector.normal.NormalSelectorActivity;
import com.zl.module.common.functions.selector.stage.StageSelectorActivity;
import com.zl.module.customer.functions.detail.CustomerDetailActivity;
import com.zl.module.customer.functions.detail.CustomerRecordEditActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

/** Opportunities after a login, against the back-end stand-in: list, filter, search, add/edit, detail and its actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class BusiJobsTest {
  /**
   * The Backend started for the current test; tests seed and inspect its store, and tearDown stops
   * it.
   */
  private Backend backend;
  /**
   * The signed-in screen that AppTestSupport.open starts other screens from.
   */
  private LoginActivity login;

  /**
   * The steps run in a fixed order: the app service and the popup initializer come first, the
   * Backend next, and signIn last, because signing in needs the started Backend.
   */
  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    // Robolectric creates no content provider of the manifest by itself: the popup library's initializer is started
    // as a device starts it.
    Robolectric.setupContentProvider(razerdp.basepopup.BasePopupInitializer.class);
    // Started before signIn so the login request has a server to reach.
    backend = AppTestSupport.startBackend();
    // The user signed in here is the owner "1001" that the helpers give their opportunities, as
    // addedOpportunityIsStoredWithItsStage confirms through the saved userId.
    login = AppTestSupport.signIn();
  }

  /**
   * Clears what one test leaves behind for the next: EventBus state (including the sticky event
   * posted in noticeListShowsTheGivenOpportunities), the router, and the Backend.
   */
  @After
  public void tearDown() throws Exception {
    resetEventBus();
    AppTestSupport.resetRouter();
    backend.stop();
  }

  /** An opportunity a user created earlier. */
  private JSONObject opportunity(String name, String userId, String amount, String stage) {
    // Built field by field and inserted into the store; callers may then add fields to the
    // returned object, as several tests do with attention, note or currency.
    JSONObject o = new JSONObject();
    o.put("opportunityName", name);
    o.put("userId", userId);
    o.put("salesAmount", amount);
    o.put("stage", stage);
    // The stage name is copied from the store's opportunityStages entry, so the stage id must
    // exist there, or getString would be called on a missing entry.
    o.put("stageName", backend.store.byId("opportunityStages", stage).getString("stageName"));
    // The day of the month is one more than the number of opportunities already stored, so the
    // first seeded gets day 1 and the third gets day 3, giving each a distinct creation time.
    o.put("createTime", "2026-12-0" + (backend.store.all("opportunities").size() + 1) + " 10:00:00");
    o.put("attention", 0);
    backend.store.insert("opportunities", o);
    return o;
  }

  /**
   * Opens the list and returns once it shows exactly rows items and has finished refreshing. The
   * assertion fails if the opportunities visible to the signed-in user do not add up to rows.
   */
  private BusiListActivity openList(int rows) throws Exception {
    BusiListActivity list = AppTestSupport.open(login, "/busi/list", BusiListActivity.class);
    RecyclerView rcy = list.getBinding().rcyList;
    // The adapter is null until the list's first load binds one, so it is checked before counting.
    assertTrue("the list did not show " + rows, AppTestSupport.waitFor(() -> rcy.getAdapter() != null && rcy.getAdapter().getItemCount() == rows));
    // The pull-down ends before the user goes on (a refresh asked for while one still runs is dropped).
    assertTrue(AppTestSupport.waitFor(() -> list.getBinding().smartRefreshLayout.getState() == RefreshState.None));
    settle(1000);
    return list;
  }

  @Test
  public void opportunityListShowsMineThenSubordinates() throws Exception {
    // With currency "2" the amount is expected to read "100美元". Only the one owned by "1001" is
    // shown at first, which is why openList waits for 1.
    opportunity("灯具采购", "1001", "100", "1").put("currency", "2");
    opportunity("别人的商机", "1002", "200", "1");

    BusiListActivity list = openList(1);
    RecyclerView rows = list.getBinding().rcyList;
    assertTrue(AppTestSupport.waitFor(() -> shows(rows, 1, "灯具采购")));
    assertTrue("the amount was not shown in its currency: " + texts(rows), hasText(rows, "100美元"));

    // Tapping the title opens a popup list; row 1 switches the list to the subordinates'
    // opportunities, adding the one owned by "1002".
    list.getBinding().topBar.findViewById(com.zl.module.common.R.id.txtTitle).performClick();
    clickRow(latestPopupList(), 1);
    assertTrue("the subordinates' were not shown", AppTestSupport.waitFor(() -> hasText(rows, "别人的商机")));
  }

  @Test
  public void sortByAmountTurnsTheOrder() throws Exception {
    // Amounts 100 and 900: the first row starts with the larger one, and one tap on the amount
    // sort puts 100 first.
    opportunity("小单", "1001", "100", "1");
    opportunity("大单", "1001", "900", "1");
    BusiListActivity list = openList(2);
    RecyclerView rows = list.getBinding().rcyList;
    assertTrue(AppTestSupport.waitFor(() -> firstRowShows(rows, "大单")));

    list.getBinding().btnOrderByAmount.performClick();
    assertTrue("the order did not turn", AppTestSupport.waitFor(() -> firstRowShows(rows, "小单")));
  }

  @Test
  public void filterByAttentionNoteAndStage() throws Exception {
    // Four rows, each failing one condition except one: the first has the wrong stage, the second
    // ("报价中") has attention 1, a note and stage "3", the third has no note, and the fourth is not
    // followed. Only the second should remain.
    opportunity("接洽中", "1001", "100", "1").put("attention", 1);
    JSONObject wanted = opportunity("报价中", "1001", "100", "3");
    wanted.put("attention", 1);
    wanted.put("note", "尽快报价");
    opportunity("报价中-无批注", "1001", "100", "3").put("attention", 1);
    opportunity("报价中-未关注", "1001", "100", "3").put("note", "跟进");
    BusiListActivity list = openList(4);
    list.getBinding().btnFilter.performClick();
    BusiFilterActivity filter = started(list, BusiFilterActivity.class);
    // Child 0 of each tag layout is skipped; child 1 picks the option named in the trailing
    // comment.
    filter.getBinding().tagLayout1.getChildAt(1).performClick(); // 关注
    filter.getBinding().tagLayout2.getChildAt(1).performClick(); // 批注: 有
    filter.getBinding().btnStage.performClick();
    StageSelectorActivity stages = started(filter, StageSelectorActivity.class);
    RecyclerView stageRows = stages.findViewById(com.zl.module.common.R.id.rcyList);
    // The stage picker is expected to list five stages; row 2 is the one the filter then shows as
    // "方案报价", matching stage "3" of the wanted row.
    assertTrue(AppTestSupport.waitFor(() -> stageRows.getAdapter() != null && stageRows.getAdapter().getItemCount() == 5));
    clickRow(stageRows, 2);
    stages.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
    assertTrue(AppTestSupport.waitFor(() -> "方案报价".equals(filter.getBinding().txtStage.getText().toString())));
    filter.getBinding().btnSure.performClick();

    RecyclerView rows = list.getBinding().rcyList;
    // The list behind the filter screen is the one checked, so the filter's choices are expected
    // to flow back to it once btnSure is tapped.
    assertTrue("the filter was not applied: " + texts(rows), AppTestSupport.waitFor(() -> shows(rows, 1, "报价中")));
  }

  @Test
  public void filterByLoseReasonAndSource() throws Exception {
    // The source is stored first so that the store gives it an id, which the wanted opportunity
    // then points to.
    JSONObject fair = new JSONObject();
    fair.put("name", "展会");
    backend.store.insert("custResources", fair);
    // Of the three, only this one matches both a lose reason of "2" and the inserted source; "嫌贵"
    // has reason "1" and "无来源" has no source.
    JSONObject wanted = opportunity("输给对手", "1001", "100", "1");
    wanted.put("loseReasonId", "2");
    wanted.put("opportunitySource", fair.getString("id"));
    opportunity("嫌贵", "1001", "100", "1").put("loseReasonId", "1");
    opportunity("无来源", "1001", "100", "1").put("loseReasonId", "2");
    BusiListActivity list = openList(3);
    list.getBinding().btnFilter.performClick();
    BusiFilterActivity filter = started(list, BusiFilterActivity.class);

    filter.getBinding().btnReason.performClick();
    // The reason picker is built from the Intent the filter started, through a controller, so that
    // it can be destroyed later at the point shown below.
    ActivityController<NormalSelectorActivity> reasons = Robolectric.buildActivity(NormalSelectorActivity.class, nextStarted(filter)).setup();
    // Row 1 of the reason picker is the one the filter shows as "选择了竞争对手", standing for reason
    // "2".
    clickRow(reasons.get().findViewById(com.zl.module.common.R.id.rcyList), 1);
    reasons.get().findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
    assertTrue(AppTestSupport.waitFor(() -> "选择了竞争对手".equals(filter.getBinding().txtReason.getText().toString())));
    // The closed picker is gone before the user picks again (its next options would go to it otherwise).
    reasons.destroy();
    filter.getBinding().btnFrom.performClick();
    NormalSelectorActivity sources = started(filter, NormalSelectorActivity.class);
    // The source picker lists the stored sources, so row 0 is the single one inserted above.
    clickRow(sources.findViewById(com.zl.module.common.R.id.rcyList), 0);
    sources.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
    assertTrue(AppTestSupport.waitFor(() -> "展会".equals(filter.getBinding().txtFrom.getText().toString())));
    filter.getBinding().btnSure.performClick();

    RecyclerView rows = list.getBinding().rcyList;
    assertTrue("the filter was not applied: " + texts(rows), AppTestSupport.waitFor(() -> shows(rows, 1, "输给对手")));
  }

  /** An opportunity of the given type, expected to close on {@code dealDay}, last followed up on {@code followedOn}. */
  private JSONObject dated(String name, String type, LocalDate dealDay, LocalDate followedOn) {
    JSONObject o = opportunity(name, "1001", "100", "1");
    o.put("opportunityType", type);
    o.put("endDate", dealDay.toString());
    JSONObject record = new JSONObject();
    record.put("opportunityId", o.getIntValue("id"));
    record.put("operContent", "跟进");
    record.put("logTime", followedOn + " 09:00:00");
    backend.store.insert("operLogs", record);
    return o;
  }

  @Test
  public void filterByTypeDealDateAndLastFollowUp() throws Exception {
    // The cut-off from is 10 days back: recent (5 days back) passes it and old (30 days back) does
    // not.
    LocalDate recent = LocalDate.now().minusDays(5), old = LocalDate.now().minusDays(30), from = LocalDate.now().minusDays(10);
    // Only this one passes all three conditions. "老客户-近期" has type "0", "新客户-早成交" closes 30 days
    // back, and "新客户-久未跟进" was last followed up 30 days back.
    dated("新客户-近期", "1", recent, recent);
    dated("老客户-近期", "0", recent, recent);
    dated("新客户-早成交", "1", old, recent);
    dated("新客户-久未跟进", "1", recent, old);
    BusiListActivity list = openList(4);
    list.getBinding().btnFilter.performClick();
    BusiFilterActivity filter = started(list, BusiFilterActivity.class);

    filter.getBinding().btnType.performClick();
    // Built from the started Intent, like the reason picker, so it can be destroyed before the
    // date pickers open.
    ActivityController<NormalSelectorActivity> types = Robolectric.buildActivity(NormalSelectorActivity.class, nextStarted(filter)).setup();
    // Row 0 is the one shown as "新客户商机", which picks type "1".
    clickRow(types.get().findViewById(com.zl.module.common.R.id.rcyList), 0);
    types.get().findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
    assertTrue(AppTestSupport.waitFor(() -> "新客户商机".equals(filter.getBinding().txtType.getText().toString())));
    types.destroy();
    filter.getBinding().txtStartTime1.performClick();
    // txtStartTime1 is the start of the close-date range and txtStartTime3 the start of the
    // last-follow-up range; each is expected to show the chosen day in ISO form.
    pickDay(filter, from);
    assertEquals(from.toString(), filter.getBinding().txtStartTime1.getText().toString());
    filter.getBinding().txtStartTime3.performClick();
    pickDay(filter, from);
    assertEquals(from.toString(), filter.getBinding().txtStartTime3.getText().toString());
    filter.getBinding().btnSure.performClick();

    RecyclerView rows = list.getBinding().rcyList;
    assertTrue("the filter was not applied: " + texts(rows), AppTestSupport.waitFor(() -> shows(rows, 1, "新客户-近期")));
  }

  @Test
  public void searchFindsOpportunityByName() throws Exception {
    // The query "灯具" matches only the first name, so one result is expected.
    opportunity("灯具采购", "1001", "100", "1");
    opportunity("五金采购", "1001", "100", "1");
    BusiSearchActivity search = AppTestSupport.open(login, "/busi/search", BusiSearchActivity.class);
    EditText box = search.getBinding().searchLayout.edtSearch;
    box.setText("灯具");
    // The search runs on the keyboard's search action, not on each change of text.
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertTrue("no result", AppTestSupport.waitFor(() -> {
      // The result fragment, its view and its list may not exist yet while the search is running,
      // so each is checked for null before the rows are read.
      androidx.fragment.app.Fragment result = search.getSupportFragmentManager().findFragmentByTag("result");
      RecyclerView rows = result == null || result.getView() == null ? null : result.getView().findViewById(R.id.rcyList);
      return rows != null && shows(rows, 1, "灯具采购");
    }));
  }

  @Test
  public void addedOpportunityIsStoredWithItsStage() throws Exception {
    // Starts with an empty list, so the saved opportunity is the first and only one in the store
    // afterwards.
    BusiListActivity list = openList(0);
    // Child 1 of the top bar's menu opens the add form.
    list.getBinding().topBar.getMenuLayout().getChildAt(1).performClick();
    BusiEditActivity add = started(list, BusiEditActivity.class);
    View root = add.getWindow().getDecorView();
    assertTrue("the form was not shown", AppTestSupport.waitFor(() -> input(root, "商机名称") != null));
    input(root, "商机名称").setText("灯具采购");
    ((EditText) ((View) row(root, "销售金额").getParent()).findViewById(com.zl.module.common.R.id.edtValue)).setText("1200");
    ((View) row(root, "商机阶段").getParent()).findViewById(com.zl.module.common.R.id.txtChoose).performClick();
    StageSelectorActivity stages = started(add, StageSelectorActivity.class);
    RecyclerView stageRows = stages.findViewById(com.zl.module.common.R.id.rcyList);
    // Row 1 of the stage picker is the second stage, saved as "2" with the name "需求确定".
    clickRow(stageRows, 1);
    stages.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
    assertTrue(AppTestSupport.waitFor(() -> hasText(root, "需求确定")));
    // The form's own confirm button, not the stage picker's, saves the opportunity.
    add.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    assertTrue("nothing was saved", AppTestSupport.waitFor(() -> !backend.store.all("opportunities").isEmpty()));
    JSONObject saved = backend.store.all("opportunities").get(0);
    assertEquals("灯具采购", saved.getString("opportunityName"));
    assertEquals("1200", saved.getString("salesAmount"));
    assertEquals("2", saved.getString("stage"));
    assertEquals("需求确定", saved.getString("stageName"));
    // The owner is taken from the signed-in user, since the form never sets it.
    assertEquals("1001", saved.getString("userId"));
    RecyclerView rows = list.getBinding().rcyList;
    // The list that opened the form is expected to reload and show the new row.
    assertTrue("the list did not show it", AppTestSupport.waitFor(() -> shows(rows, 1, "灯具采购")));
  }

  @Test
  public void emptyRequiredFieldIsNamedAndNothingSaved() throws Exception {
    // Opened directly by route, with only the name filled in, so the stage is the required field
    // left empty.
    BusiEditActivity add = AppTestSupport.open(login, "/busi/edit", BusiEditActivity.class);
    View root = add.getWindow().getDecorView();
    assertTrue(AppTestSupport.waitFor(() -> input(root, "商机名称") != null));
    input(root, "商机名称").setText("灯具采购");
    add.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
    // The message names the missing stage, and the store check that follows confirms nothing was
    // sent.
    assertTrue(AppTestSupport.waitFor(() -> hasText(root, "请填写商机阶段")));
    assertTrue(backend.store.all("opportunities").isEmpty());
  }

  /** The detail screen as the list opens it (row tap), once the opportunity is shown. */
  private BusiDetailActivity openDetail(JSONObject o) throws Exception {
    BusiListActivity list = openList(1);
    clickRow(list.getBinding().rcyList, 0);
    BusiDetailActivity detail = started(list, BusiDetailActivity.class);
    assertTrue("the detail was not shown", AppTestSupport.waitFor(() ->
        o.getString("opportunityName").equals(detail.getBinding().txtName.getText().toString())));
    return detail;
  }

  @Test
  public void editedOpportunityIsPrefilledAndStored() throws Exception {
    // Stage "1" is left alone in the edit, so it must still read "1" afterwards.
    JSONObject o = opportunity("灯具采购", "1001", "100", "1");
    BusiDetailActivity detail = openDetail(o);
    detail.getBinding().btnEdit.performClick();
    BusiEditActivity edit = started(detail, BusiEditActivity.class);
    View root = edit.getWindow().getDecorView();
    assertTrue("the opportunity was not filled in", AppTestSupport.waitFor(() -> input(root, "商机名称") != null
        && "灯具采购".equals(input(root, "商机名称").getText().toString())));
    input(root, "商机名称").setText("灯具采购-二期");
    edit.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    // The store's record, read through o, is expected to carry the new name, and the open detail
    // is then expected to reload and show it.
    assertTrue("the edit was not stored", AppTestSupport.waitFor(() -> "灯具采购-二期".equals(o.getString("opportunityName"))));
    assertEquals("1", o.getString("stage"));
    assertTrue("the detail did not reload", AppTestSupport.waitFor(() -> "灯具采购-二期".equals(detail.getBinding().txtName.getText().toString())));
  }

  @Test
  public void detailShowsRecordsFieldsProductsOrdersAndComment() throws Exception {
    // The note, one follow-up record, one product line and one order are each seeded under the
    // opportunity's id, so each detail tab has something to show.
    JSONObject o = opportunity("灯具采购", "1001", "1200", "1");
    o.put("note", "尽快报价");
    JSONObject record = new JSONObject();
    record.put("opportunityId", o.getString("id"));
    record.put("operType", 6);
    record.put("operContent", "电话沟通了需求");
    record.put("logTime", "2026-12-02 09:00:00");
    backend.store.insert("operLogs", record);
    JSONObject product = new JSONObject();
    product.put("opportunityId", o.getString("id"));
    product.put("productName", "LED吸顶灯");
    product.put("productCode", "P-001");
    backend.store.insert("opportunityProducts", product);
    JSONObject order = new JSONObject();
    order.put("opportunityId", o.getString("id"));
    order.put("orderName", "灯具订单");
    order.put("orderNo", "SO-001");
    backend.store.insert("orders", order);

    BusiDetailActivity detail = openDetail(o);
    View root = detail.getWindow().getDecorView();
    assertTrue("the record was not shown", AppTestSupport.waitFor(() -> hasText(root, "电话沟通了需求")));
    // Tab 1 shows the fields, with labels ending in a colon and the amount 1200; tab 2 shows
    // related products; tab 3 shows the note.
    detail.getBinding().pager.setCurrentItem(1, false);
    assertTrue("the fields were not shown", AppTestSupport.waitFor(() -> hasText(root, "商机名称:") && hasText(root, "1200")));
    detail.getBinding().pager.setCurrentItem(2, false);
    assertTrue("the products were not shown", AppTestSupport.waitFor(() -> hasText(root, "LED吸顶灯")));
    com.flyco.tablayout.SegmentTabLayout segments = root.findViewById(R.id.segmentTabLayout);
    ((android.view.ViewGroup) segments.getChildAt(0)).getChildAt(1).performClick();
    assertTrue("the orders were not shown", AppTestSupport.waitFor(() -> hasText(root, "灯具订单")));
    detail.getBinding().pager.setCurrentItem(3, false);
    assertTrue("the comment was not shown", AppTestSupport.waitFor(() -> hasText(root, "尽快报价")));
  }

  @Test
  public void productLineOpensTheProductsDetail() throws Exception {
    JSONObject o = opportunity("灯具采购", "1001", "1200", "1");
    JSONObject line = new JSONObject();
    line.put("opportunityId", o.getString("id"));
    // "8001" is the product the Backend already holds; the code "P-001" shown later comes from
    // that product, not from the line.
    line.put("productId", "8001");
    line.put("productName", "LED吸顶灯");
    backend.store.insert("opportunityProducts", line);
    BusiDetailActivity detail = openDetail(o);
    detail.getBinding().pager.setCurrentItem(2, false);
    // The related tab is a BusiRelevantFragment; its list is looked up inside that fragment's view
    // because other tabs also have lists.
    View related = detail.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof BusiRelevantFragment).findFirst().get().getView();
    RecyclerView lines = related.findViewById(R.id.rcyList);
    assertTrue(AppTestSupport.waitFor(() -> shows(lines, 1, "LED吸顶灯")));
    clickRow(lines, 0);
    ProductDetailActivity product = started(detail, ProductDetailActivity.class);
    assertTrue("the product was not shown", AppTestSupport.waitFor(() ->
        "LED吸顶灯".equals(product.getBinding().txtName.getText().toString())
            && "产品编码：P-001".equals(product.getBinding().txtCode.getText().toString())));
  }

  /** A customer a user created earlier, and an opportunity of it (the opportunity's add names the customer). */
  private JSONObject opportunityOfCustomer(String name, String company) {
    JSONObject customer = new JSONObject();
    customer.put("fullname", company);
    customer.put("userid", "1001");
    customer.put("custLinkDtos", new JSONArray());
    backend.store.insert("customers", customer);
    JSONObject o = opportunity(name, "1001", "100", "1");
    o.put("custId", customer.getString("id"));
    o.put("custName", company);
    o.put("custExist", 1);
    return o;
  }

  @Test
  public void customerOfTheOpportunityOpens() throws Exception {
    JSONObject o = opportunityOfCustomer("灯具采购", "远航贸易");
    BusiDetailActivity detail = openDetail(o);
    // The customer's name is shown with a trailing " >" as a link; tapping it opens the customer's
    // detail.
    assertTrue(AppTestSupport.waitFor(() -> "远航贸易 >".equals(detail.getBinding().txtCustomer.getText().toString())));
    detail.getBinding().txtCustomer.performClick();
    CustomerDetailActivity customer = started(detail, CustomerDetailActivity.class);
    assertTrue("the customer was not shown", AppTestSupport.waitFor(() -> hasText(customer.getWindow().getDecorView(), "远航贸易")));
  }

  /** Writes a follow-up on the opportunity from its detail screen; returns what the server stored, once shown there. */
  private JSONObject followUp(JSONObject o, String text) throws Exception {
    BusiDetailActivity detail = openDetail(o);
    settle(1000); // the records' first refresh ends before the user writes (a refresh asked for while one ends is dropped)
    detail.getBinding().btnRecordEdit.performClick();
    CustomerRecordEditActivity record = started(detail, CustomerRecordEditActivity.class);
    ((EditText) record.findViewById(com.zl.module.customer.R.id.edtContent)).setText(text);
    record.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    assertTrue("the follow-up was not stored", AppTestSupport.waitFor(() -> !backend.store.all("operLogs").isEmpty()));
    JSONObject saved = backend.store.all("operLogs").get(0);
    // The record is tied to the opportunity by its id; the two tests that follow then compare the
    // record's custid with the opportunity's customer.
    assertEquals(o.getString("id"), saved.getString("opportunityId"));
    View root = detail.getWindow().getDecorView();
    assertTrue("the records tab did not show it", AppTestSupport.waitFor(() -> hasText(root, text)));
    return saved;
  }

  @Test
  public void writtenFollowUpIsStoredAndShownInRecords() throws Exception {
    JSONObject o = opportunityOfCustomer("灯具采购", "远航贸易");
    // The follow-up takes the customer of the opportunity, so its custid equals the opportunity's
    // custId.
    assertEquals(o.getString("custId"), followUp(o, "报价单已发出").getString("custid"));
  }

  @Test
  public void followUpOnAnOpportunityWithoutACustomerIsKeptWithIt() throws Exception {
    // With no customer on the opportunity, the stored follow-up has no custid at all.
    assertNull(followUp(opportunity("灯具采购", "1001", "100", "1"), "电话沟通需求").getString("custid"));
  }

  @Test
  public void followTurnsOnAndOff() throws Exception {
    // attention starts at 0 (set by the helper); each tap flips it, first to 1 and then back to 0.
    JSONObject o = opportunity("灯具采购", "1001", "100", "1");
    BusiDetailActivity detail = openDetail(o);
    detail.getBinding().btnFollow.performClick();
    assertTrue("not followed", AppTestSupport.waitFor(() -> o.getIntValue("attention") == 1));
    detail.getBinding().btnFollow.performClick();
    assertTrue("still followed", AppTestSupport.waitFor(() -> o.getIntValue("attention") == 0));
  }

  @Test
  public void changeStageThroughTheStagePicker() throws Exception {
    JSONObject o = opportunity("灯具采购", "1001", "100", "1");
    BusiDetailActivity detail = openDetail(o);
    // Menu child 0 opens the action popup; its row 0 changes the stage, row 1 transfers and row 2
    // deletes, as the tests below use them.
    detail.getBinding().toolbar.getMenuLayout().getChildAt(0).performClick();
    clickRow(latestPopupList(), 0);
    StageSelectorActivity stages = started(detail, StageSelectorActivity.class);
    // Row 3 is the fourth stage, saved as "4" with the name "赢单"; the change also stamps
    // stageChangeDate.
    clickRow(stages.findViewById(com.zl.module.common.R.id.rcyList), 3);
    stages.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    assertTrue("the stage was not changed", AppTestSupport.waitFor(() -> "4".equals(o.getString("stage"))));
    assertEquals("赢单", o.getString("stageName"));
    assertNotNull(o.getString("stageChangeDate"));
    assertTrue(AppTestSupport.waitFor(() -> "赢单".equals(detail.getBinding().txtStage.getText().toString())));
  }

  /** Opens the transfer menu item and hands back the colleague as the colleague picker does. */
  private void pickColleagueToTransfer(BusiDetailActivity detail) throws Exception {
    detail.getBinding().toolbar.getMenuLayout().getChildAt(0).performClick();
    clickRow(latestPopupList(), 1);
    handBackColleague(nextStarted(detail), "1002", "李丽");
  }

  @Test
  public void transferHandsTheOpportunityOver() throws Exception {
    JSONObject o = opportunity("灯具采购", "1001", "100", "1");
    BusiDetailActivity detail = openDetail(o);
    pickColleagueToTransfer(detail);
    View dialog = latestPopup();
    // The dialog offers a choice of right; "转移" must be found and clicked before "确定" hands the
    // owner over.
    assertTrue(clickText(dialog, "转移"));
    clickText(dialog, "确定");
    assertTrue("not handed over", AppTestSupport.waitFor(() -> "1002".equals(o.getString("userId"))));
    assertEquals("李丽", o.getString("userName"));
    // After the hand-over the detail is expected to close itself, since the opportunity no longer
    // belongs to the user.
    assertTrue(AppTestSupport.waitFor(detail::isFinishing));
  }

  @Test
  public void transferWithoutChoosingARightChangesNothing() throws Exception {
    JSONObject o = opportunity("灯具采购", "1001", "100", "1");
    BusiDetailActivity detail = openDetail(o);
    pickColleagueToTransfer(detail);
    // Confirming without choosing a right only prompts "请选择": the owner stays "1001" and no shared
    // users are written.
    clickText(latestPopup(), "确定");
    assertTrue(AppTestSupport.waitFor(() -> hasText(detail.getWindow().getDecorView(), "请选择")));
    assertEquals("1001", o.getString("userId"));
    assertNull(o.get("sharedUserIds"));
  }

  @Test
  public void deleteAfterConfirming() throws Exception {
    JSONObject o = opportunity("灯具采购", "1001", "100", "1");
    BusiDetailActivity detail = openDetail(o);
    detail.getBinding().toolbar.getMenuLayout().getChildAt(0).performClick();
    // Row 2 of the action popup deletes; it still asks for "确定" before anything leaves the store.
    clickRow(latestPopupList(), 2);
    clickText(latestPopup(), "确定");
    assertTrue("not deleted", AppTestSupport.waitFor(() -> backend.store.all("opportunities").isEmpty()));
    assertTrue(AppTestSupport.waitFor(detail::isFinishing));
  }

  @Test
  public void supervisorWritesACommentOnASubordinatesOpportunity() throws Exception {
    // Owned by "1002", so it is not in the signed-in user's default list; the detail is launched
    // directly with the id as its "id" extra.
    JSONObject o = opportunity("别人的商机", "1002", "100", "1");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusiDetailActivity.class).putExtra("id", o.getString("id"));
    BusiDetailActivity detail = Robolectric.buildActivity(BusiDetailActivity.class, intent).setup().get();
    assertTrue(AppTestSupport.waitFor(() -> "别人的商机".equals(detail.getBinding().txtName.getText().toString())));
    detail.getBinding().pager.setCurrentItem(3, false);
    View root = detail.getWindow().getDecorView();
    // The comment box is expected on tab 3 when a supervisor views a subordinate's opportunity;
    // the wait also covers the box not yet being shown.
    assertTrue(AppTestSupport.waitFor(() -> root.findViewById(R.id.edtComment) != null && root.findViewById(R.id.edtComment).isShown()));
    EditText comment = root.findViewById(R.id.edtComment);
    comment.setText("尽快报价");
    ((View) comment.getParent()).findViewById(R.id.btnConfirm).performClick();
    assertTrue("the comment was not stored", AppTestSupport.waitFor(() -> "尽快报价".equals(o.getString("note"))));
  }

  @Test
  public void supervisorEditsACommentAndKeepsItsFollowDate() throws Exception {
    JSONObject o = opportunity("别人的商机", "1002", "100", "1");
    o.put("note", "尽快报价");
    o.put("suggestFollowDate", "2026-12-20 10:00:00");
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusiDetailActivity.class).putExtra("id", o.getString("id"));
    BusiDetailActivity detail = Robolectric.buildActivity(BusiDetailActivity.class, intent).setup().get();
    assertTrue(AppTestSupport.waitFor(() -> "别人的商机".equals(detail.getBinding().txtName.getText().toString())));
    detail.getBinding().pager.setCurrentItem(3, false);
    View root = detail.getWindow().getDecorView();
    assertTrue(AppTestSupport.waitFor(() -> root.findViewById(R.id.edtComment) != null && hasText(root, "尽快报价")));
    EditText comment = root.findViewById(R.id.edtComment);
    View box = (View) comment.getParent();
    // btnEdit unlocks the existing note before the new text is typed; the saved note changes while
    // suggestFollowDate keeps its seeded value.
    box.findViewById(R.id.btnEdit).performClick();
    comment.setText("今天报价");
    box.findViewById(R.id.btnConfirm).performClick();
    assertTrue("the comment was not stored", AppTestSupport.waitFor(() -> "今天报价".equals(o.getString("note"))));
    assertEquals("2026-12-20 10:00:00", o.getString("suggestFollowDate"));
  }

  @Test
  public void ownerFinishesTheSupervisorsComment() throws Exception {
    // Here the signed-in owner views their own opportunity with a supervisor's note, so tab 3
    // offers "确认完成" instead of an editable box.
    JSONObject o = opportunity("灯具采购", "1001", "100", "1");
    o.put("note", "尽快报价");
    o.put("suggestFollowDate", "2026-12-20 10:00:00");
    BusiDetailActivity detail = openDetail(o);
    detail.getBinding().pager.setCurrentItem(3, false);
    View root = detail.getWindow().getDecorView();
    assertTrue(AppTestSupport.waitFor(() -> root.findViewById(R.id.edtComment) != null && hasText(root, "确认完成")));
    clickText(root, "确认完成");
    clickText(latestPopup(), "确定");
    // Finishing clears the note to an empty string rather than removing it, since isEmpty is
    // called on it without a null check.
    assertTrue("the comment was not finished", AppTestSupport.waitFor(() -> o.getString("note").isEmpty()));
    assertTrue("the comment still shows", AppTestSupport.waitFor(() -> !root.findViewById(R.id.edtComment).isShown()));
  }

  @Test
  public void noticeListShowsTheGivenOpportunities() throws Exception {
    // Eleven ids in all: the wanted one plus ten more. "五金采购" is stored but left out, so the list
    // shows only what the event names.
    JSONObject wanted = opportunity("灯具采购", "1001", "100", "1");
    opportunity("五金采购", "1001", "100", "1");
    ArrayList<Long> ids = new ArrayList<>(Arrays.asList(wanted.getLong("id")));
    // ten more, so that the server's pages of ten make a second one
    for (int i = 1; i <= 10; i++) ids.add(opportunity("灯具" + i, "1001", String.valueOf(100 + i), "1").getLong("id"));
    // Posted as sticky before the screen opens, so EventBus delivers it to the notice list when it
    // registers; tearDown's resetEventBus keeps it from reaching later tests.
    EventBus.getDefault().postSticky(new BusEvent(103, ids));
    BusiActivityNoticeListActivity notice = AppTestSupport.open(login, "/busi/notice_list", BusiActivityNoticeListActivity.class);
    RecyclerView rows = notice.getBinding().rcyList;
    // The first page holds ten of the eleven; the refresh must be idle before autoLoadMore, or the
    // load-more request would not start.
    assertTrue("the notice list did not show it", AppTestSupport.waitFor(() -> shows(rows, 10, "灯具采购")
        && notice.getBinding().smartRefreshLayout.getState() == RefreshState.None));
    notice.getBinding().smartRefreshLayout.autoLoadMore();
    // 10 from the first page plus the one left gives 11.
    assertTrue("the second page did not follow the first", AppTestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 11));
  }
}
