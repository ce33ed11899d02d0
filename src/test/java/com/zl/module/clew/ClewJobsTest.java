/*
 * Drives the lead screens end to end under Robolectric after a sign-in, with an in-process back
 * end whose store each test seeds and then reads back. setUp starts the app service, the popup
 * library's provider, the back end and the login in that order, and tearDown resets EventBus and
 * the router and stops the back end after every test. A test inserts rows through lead(),
 * phoneCall() or the store, reaches a screen through the router or by tapping through from the
 * list, then polls with waitFor until the views or the stored JSON reach the expected state.
 * openList and openDetail bundle the waits that several tests share, and the unqualified view
 * helpers come from the static CrmViews import.
 */
package com.zl.module.clew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zl.erp.AppTestSupport;
import com.zl.module.clew.functions.add.ClewAddOrEditActivity;
import com.zl.module.clew.functions.detail.ClewDetailActivity;
import com.zl.module.clew.functions.detail.ClewRecordListFragment;
import com.zl.module.clew.functions.detail.ClewRecordListViewModel;
import com.zl.module.clew.functions.filter.ClewFilterActivity;
import com.zl.module.clew.functions.list.ClewListActivity;
import com.zl.module.clew.functions.notice.ClewActivityNoticeListActivity;
import com.zl.module.clew.functions.search.ClewSearchActivity;
import com.zl.module.common.event.BusEvent;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.functions.selector.country.CountrySelectorActivity;
import com.zl.module.common.functions.selector.normal.NormalSelectorActivity;
import com.zl.module.common.model.CompanyUserBean;
import com.zl.module.customer.functions.add.CustomerAddOrEditActivity;
import com.zl.module.customer.functions.detail.CustomerRecordDetailActivity;
import com.zl.module.customer.functions.detail.CustomerRecordEditActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

import static com.zl.module.business.CrmViews.*;
import static org.robolectric.Shadows.shadowOf;

/** Leads after a login, against the back-end stand-in: list, filter, search, add/edit, detail and its actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ClewJobsTest {
  /**
   * Started anew in setUp and stopped in tearDown; tests seed it with store.insert and read what
   * the app sent with store.all. The store keeps the inserted objects themselves, so a test
   * holding one sees the app's later changes in it, as the edit, transfer and sea tests rely on.
   */
  private Backend backend;
  /**
   * The signed-in screen that AppTestSupport.open is given as the starting point for every route a
   * test opens.
   */
  private LoginActivity login;

  @Before
  public void setUp() throws Exception {
    // The app service is served first, before anything that builds screens or talks to it.
    AppTestSupport.serveAppService();
    // Robolectric creates no content provider of the manifest by itself: the popup library's initializer is started
    // as a device starts it.
    Robolectric.setupContentProvider(razerdp.basepopup.BasePopupInitializer.class);
    backend = AppTestSupport.startBackend();
    // The login is made last, once the back end it signs in against is running.
    login = AppTestSupport.signIn();
  }

  /**
   * Finds the search screen's result fragment by its "result" tag. It returns null until that
   * fragment exists and has a view, so callers poll it inside waitFor rather than asserting at
   * once.
   */
  private static RecyclerView resultList(ClewSearchActivity search) {
    androidx.fragment.app.Fragment result = search.getSupportFragmentManager().findFragmentByTag("result");
    return result == null || result.getView() == null ? null : result.getView().findViewById(R.id.rcyList);
  }

  @After
  public void tearDown() throws Exception {
    // Resets the bus first; noticeListShowsTheGivenLeads leaves a sticky event there that a later
    // test would otherwise receive.
    resetEventBus();
    AppTestSupport.resetRouter();
    backend.stop();
  }

  /** A lead a user created earlier; userid "" puts it in the public sea. */
  private JSONObject lead(String name, String company, String userid, String createTime) {
    // Built with fastjson; the keys match the field names the lead screens read from the back end.
    JSONObject lead = new JSONObject();
    lead.put("leadsName", name);
    lead.put("fullname", company);
    lead.put("userid", userid);
    // May be null: leadWithoutCreateTimeShowsItsRecords passes null to store a lead lacking a
    // creation time.
    lead.put("createTime", createTime);
    // Defaults to no email; filterKeepsLeadsWithEmail sets 1 on the returned object after insert,
    // which reaches the stored row because the store holds this same object.
    lead.put("hasEmail", 0);
    // The insert gives the row an id, written into this object under "id", which the next line
    // reads.
    backend.store.insert("leads", lead);
    // The screens and records refer to a lead by leadsId, so the store's id string is copied there
    // as an Integer; an id of "1" becomes leadsId 1.
    lead.put("leadsId", Integer.valueOf(lead.getString("id")));
    return lead;
  }

  /** The lead list once it shows its {@code count} leads and its first refresh has ended. */
  private ClewListActivity openList(int count) throws Exception {
    ClewListActivity list = AppTestSupport.open(login, "/clew/list", ClewListActivity.class);
    RecyclerView rows = list.getBinding().rcyList;
    // Both conditions are needed: the count can match while the first refresh is still running,
    // and the filter tests that follow would then act on a list still loading.
    assertTrue(AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count
        && list.getBinding().smartRefreshLayout.getState() == RefreshState.None));
    return list;
  }

  /**
   * Taps the list's filter button and returns the filter screen that tap started, as found by the
   * started helper.
   */
  private static ClewFilterActivity openFilter(ClewListActivity list) throws Exception {
    list.getBinding().btnFilter.performClick();
    return started(list, ClewFilterActivity.class);
  }

  @Test
  public void leadListShowsMyLeadsThenThePublicSea() throws Exception {
    // Userid 1001 places this lead in the signed-in user's own view, which the list opens on; the
    // empty userid below puts the other lead in the public sea.
    lead("展会线索-灯具", "客户甲", "1001", "2026-12-01 10:00:00");
    lead("公海线索-五金", "客户乙", "", "2026-12-02 10:00:00");

    ClewListActivity list = AppTestSupport.open(login, "/clew/list", ClewListActivity.class);
    RecyclerView rows = list.getBinding().rcyList;
    // shows asks for exactly one row with that name; waiting for the idle refresh state keeps the
    // title tap below from landing during the first load.
    assertTrue("my leads were not shown", AppTestSupport.waitFor(() -> shows(rows, 1, "展会线索-灯具")
        && list.getBinding().smartRefreshLayout.getState() == RefreshState.None));

    // Tapping the title opens a popup list of views, and its row 1 switches the same RecyclerView
    // to the public sea.
    list.getBinding().topBar.findViewById(com.zl.module.common.R.id.txtTitle).performClick();
    clickRow(latestPopupList(), 1);
    assertTrue("the public sea was not shown", AppTestSupport.waitFor(() -> shows(rows, 1, "公海线索-五金")));
  }

  @Test
  public void sortByCreateTimeTurnsTheOrder() throws Exception {
    lead("早的线索", "客户甲", "1001", "2026-12-01 10:00:00");
    lead("晚的线索", "客户乙", "1001", "2026-12-02 10:00:00");
    ClewListActivity list = AppTestSupport.open(login, "/clew/list", ClewListActivity.class);
    RecyclerView rows = list.getBinding().rcyList;
    // The default order puts the later-created lead first; the idle refresh state is required so
    // the sort tap is not taken mid-load.
    assertTrue(AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2
        && firstRowShows(rows, "晚的线索") && list.getBinding().smartRefreshLayout.getState() == RefreshState.None));

    // The create-time sort button turns the order, so the earlier lead moves to the top.
    list.getBinding().btnOrderByCreateTime.performClick();
    assertTrue("the order did not turn", AppTestSupport.waitFor(() -> firstRowShows(rows, "早的线索")));
  }

  @Test
  public void filterKeepsLeadsWithEmail() throws Exception {
    lead("无邮箱线索", "客户甲", "1001", "2026-12-01 10:00:00");
    // Only this lead has an email after this put, so the filter below must leave it alone in the
    // list.
    lead("有邮箱线索", "客户乙", "1001", "2026-12-02 10:00:00").put("hasEmail", 1);
    ClewListActivity list = openList(2);
    RecyclerView rows = list.getBinding().rcyList;
    ClewFilterActivity filter = openFilter(list);
    // 有邮箱: 是
    filter.getBinding().tagLayout2.getChildAt(1).performClick();
    // Confirming returns to the list, which reloads with the filter; the wait reads the list's own
    // rows.
    filter.getBinding().btnSure.performClick();
    assertTrue("the filter was not applied", AppTestSupport.waitFor(() -> shows(rows, 1, "有邮箱线索")));
  }

  @Test
  public void filterKeepsLeadsLongWithoutContact() throws Exception {
    // With no follow-up recorded, this lead has gone 30 days without contact, past the 7 days
    // typed below, while the lead made today has gone none; only this one should remain.
    lead("冷落的线索", "客户甲", "1001", java.time.LocalDate.now().minusDays(30) + " 10:00:00");
    lead("新线索", "客户乙", "1001", java.time.LocalDate.now() + " 09:00:00");
    ClewListActivity list = openList(2);
    RecyclerView rows = list.getBinding().rcyList;
    ClewFilterActivity filter = openFilter(list);
    // The day bound is typed straight into the field, with no picker involved.
    filter.getBinding().edtDays.setText("7");
    filter.getBinding().btnSure.performClick();
    assertTrue("the filter was not applied", AppTestSupport.waitFor(() -> shows(rows, 1, "冷落的线索")));
  }

  @Test
  public void filterKeepsLeadsMadeWithinTheChosenDays() throws Exception {
    java.time.LocalDate today = java.time.LocalDate.now();
    lead("上月线索", "客户甲", "1001", today.minusDays(30) + " 10:00:00");
    lead("上周线索", "客户乙", "1001", today.minusDays(5) + " 10:00:00");
    lead("今天线索", "客户丙", "1001", today + " 09:00:00");
    ClewListActivity list = openList(3);
    RecyclerView rows = list.getBinding().rcyList;
    ClewFilterActivity filter = openFilter(list);
    filter.getBinding().txtStartTime1.performClick();
    // pickDay chooses the date in the picker that the tap opened; the range runs from 10 days ago
    // to yesterday.
    pickDay(filter, today.minusDays(10));
    filter.getBinding().txtEndTime1.performClick();
    pickDay(filter, today.minusDays(1));
    // LocalDate.toString gives the yyyy-MM-dd form, which the end field must show after picking.
    assertEquals(today.minusDays(1).toString(), filter.getBinding().txtEndTime1.getText().toString());
    filter.getBinding().btnSure.performClick();
    // Leads made 30 days ago, 5 days ago and today: only the one from 5 days ago lies inside the
    // range, since 30 falls before the start and today after the end. texts(rows) puts what was
    // shown into the failure message.
    assertTrue("the filter was not applied: " + texts(rows), AppTestSupport.waitFor(() -> shows(rows, 1, "上周线索")));
  }

  @Test
  public void filterBySourceAndCountry() throws Exception {
    // Two source rows for the selector; leads refer to a source by its fixId.
    JSONObject fair = new JSONObject();
    fair.put("fixId", "3");
    fair.put("name", "展会");
    backend.store.insert("custResources", fair);
    JSONObject site = new JSONObject();
    site.put("fixId", "5");
    site.put("name", "官网");
    backend.store.insert("custResources", site);
    JSONObject wanted = lead("展会线索-美国", "客户甲", "1001", "2026-12-01 10:00:00");
    // The wanted lead carries the first source and a country the other leads do not both share.
    wanted.put("resourceId", "3");
    wanted.put("countryId", 2);
    // Differs from the wanted lead only in countryId, so the country choice alone must exclude it.
    JSONObject other = lead("展会线索-德国", "客户乙", "1001", "2026-12-02 10:00:00");
    other.put("resourceId", "3");
    other.put("countryId", 3);
    // Carries the second source, so the source choice alone must exclude it.
    lead("官网线索-美国", "客户丙", "1001", "2026-12-03 10:00:00").put("resourceId", "5");
    ClewListActivity list = openList(3);
    RecyclerView rows = list.getBinding().rcyList;
    ClewFilterActivity filter = openFilter(list);
    // Gives the freshly opened filter screen time to settle before its buttons are used.
    settle(500);

    filter.getBinding().btnClewFrom.performClick();
    NormalSelectorActivity sources = started(filter, NormalSelectorActivity.class);
    // Row 0 of the selector is the source the wanted lead carries, which the wait below confirms
    // by the name shown on the filter.
    clickRow(sources.findViewById(com.zl.module.common.R.id.rcyList), 0);
    sources.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
    assertTrue(AppTestSupport.waitFor(() -> "展会".equals(filter.getBinding().txtClewFrom.getText().toString())));

    filter.getBinding().btnArea.performClick();
    CountrySelectorActivity countries = started(filter, CountrySelectorActivity.class);
    RecyclerView countryRows = countries.findViewById(com.zl.module.common.R.id.rcyList);
    // The country list must be fully loaded, with its three rows, before it is scanned.
    assertTrue(AppTestSupport.waitFor(() -> countryRows.getAdapter() != null && countryRows.getAdapter().getItemCount() == 3));
    int usa = 0;
    while (!hasText(rowAt(countryRows, usa).itemView, "美国")) usa++;
    // The tap goes to the row's item layout, which is the view that takes the selection.
    rowAt(countryRows, usa).itemView.findViewById(com.zl.module.common.R.id.btnItemLayout).performClick();
    countries.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
    assertTrue(AppTestSupport.waitFor(() -> "美国".equals(filter.getBinding().txtArea.getText().toString())));

    filter.getBinding().btnSure.performClick();
    assertTrue("the filter was not applied: " + texts(rows), AppTestSupport.waitFor(() -> shows(rows, 1, "展会线索-美国")));
  }

  @Test
  public void searchFindsLeadByCompany() throws Exception {
    lead("展会线索-灯具", "远航贸易", "1001", "2026-12-01 10:00:00");
    lead("展会线索-五金", "客户乙", "1001", "2026-12-02 10:00:00");
    ClewSearchActivity search = AppTestSupport.open(login, "/clew/search", ClewSearchActivity.class);
    EditText box = search.getBinding().searchLayout.edtSearch;
    box.setText("远航");
    // onEditorAction with the search action does what the keyboard's search key would; setText
    // alone starts no search.
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

    // The result fragment only appears after the search runs, so resultList is polled inside the
    // wait.
    assertTrue("no result", AppTestSupport.waitFor(() -> {
      RecyclerView rows = resultList(search);
      return rows != null && shows(rows, 1, "展会线索-灯具");
    }));
  }

  @Test
  public void addedLeadIsStored() throws Exception {
    ClewAddOrEditActivity add = AppTestSupport.open(login, "/clew/edit", ClewAddOrEditActivity.class);
    // The form's fields are built after it loads; input finds an EditText by its label, so both
    // the visible content and the label are waited for.
    assertTrue("the form was not shown", AppTestSupport.waitFor(() -> add.getBinding().contentLayout.getVisibility() == View.VISIBLE
        && input(add.getBinding().getRoot(), "线索名称") != null));
    input(add.getBinding().getRoot(), "线索名称").setText("新线索-灯具");
    input(add.getBinding().getRoot(), "公司名称").setText("远航贸易");
    // Contact fields live on the pager's second page; switching without animation and waiting for
    // the label avoids typing into a page not yet built.
    add.getBinding().pager.setCurrentItem(1, false);
    assertTrue(AppTestSupport.waitFor(() -> input(add.getBinding().getRoot(), "联系人名称") != null));
    input(add.getBinding().getRoot(), "联系人名称").setText("李雷");
    add.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    // The store starts with no leads in this test, so the first row found is the one the form
    // saved.
    assertTrue("nothing was saved", AppTestSupport.waitFor(() -> !backend.store.all("leads").isEmpty()));
    JSONObject saved = backend.store.all("leads").get(0);
    assertEquals("新线索-灯具", saved.getString("leadsName"));
    assertEquals("远航贸易", saved.getString("fullname"));
    // The contact comes back nested in custLinkDtos, its first entry holding the name typed on the
    // second page.
    assertEquals("李雷", saved.getJSONArray("custLinkDtos").getJSONObject(0).getString("linker"));
    // The form closes itself once the save succeeds.
    assertTrue(AppTestSupport.waitFor(add::isFinishing));
  }

  @Test
  public void editedLeadIsPrefilledAndStored() throws Exception {
    JSONObject lead = lead("展会线索-灯具", "远航贸易", "1001", "2026-12-01 10:00:00");
    ClewDetailActivity detail = openDetail(lead);
    detail.getBinding().btnEdit.performClick();
    ClewAddOrEditActivity edit = started(detail, ClewAddOrEditActivity.class);
    // Prefilled means the name field already holds the stored name before anything is typed.
    assertTrue("the lead was not filled in", AppTestSupport.waitFor(() -> input(edit.getBinding().getRoot(), "线索名称") != null
        && "展会线索-灯具".equals(input(edit.getBinding().getRoot(), "线索名称").getText().toString())));
    input(edit.getBinding().getRoot(), "线索名称").setText("展会线索-LED");
    edit.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    // lead is the stored row itself, so the saved edit shows up in it without a fresh read.
    assertTrue("the edit was not stored", AppTestSupport.waitFor(() -> "展会线索-LED".equals(lead.getString("leadsName"))));
    assertEquals("远航贸易", lead.getString("fullname"));
    // A lead stored without a country must come back without one: the edit sends an empty value
    // instead of filling one in.
    assertEquals("a lead without a country got one", "", lead.getString("countryId"));
    // Returning from the form makes the detail reload and show the new name.
    assertTrue("the detail did not reload", AppTestSupport.waitFor(() -> "展会线索-LED".equals(detail.getBinding().txtClewName.getText().toString())));
  }

  /** The detail screen of a lead, as the list opens it (row tap), once the lead is shown. */
  private ClewDetailActivity openDetail(JSONObject lead) throws Exception {
    ClewListActivity list = AppTestSupport.open(login, "/clew/list", ClewListActivity.class);
    RecyclerView rows = list.getBinding().rcyList;
    // The list must show exactly this one lead, so row 0 below is it.
    assertTrue(AppTestSupport.waitFor(() -> shows(rows, 1, lead.getString("leadsName"))));
    clickRow(rows, 0);
    ClewDetailActivity detail = started(list, ClewDetailActivity.class);
    assertTrue("the detail was not shown", AppTestSupport.waitFor(() ->
        lead.getString("leadsName").equals(detail.getBinding().txtClewName.getText().toString())));
    // Gives the rest of the detail screen a second to finish loading before callers tap its
    // buttons.
    settle(1000);
    return detail;
  }

  @Test
  public void detailShowsBasicInfoContactsAndRecords() throws Exception {
    JSONObject lead = lead("展会线索-灯具", "远航贸易", "1001", "2026-12-01 10:00:00");
    JSONObject contact = new JSONObject();
    contact.put("id", "7");
    contact.put("linker", "李雷");
    contact.put("email", "lilei@example.com");
    // The contact list is stored on the lead under custLinkDtos, the key the detail reads contacts
    // from.
    lead.put("custLinkDtos", new JSONArray(Arrays.asList(contact)));
    phoneCall(lead);

    ClewDetailActivity detail = openDetail(lead);
    assertEquals("远航贸易", detail.getBinding().txtCompanyName.getText().toString());
    View root = detail.getWindow().getDecorView();
    // The records tab is the one shown first, so the seeded follow-up appears without switching
    // pages.
    assertTrue("the record was not shown", AppTestSupport.waitFor(() -> hasText(root, "电话沟通了报价")));

    // Page 1 of the pager holds the basic info, checked by a label and the company value.
    detail.getBinding().pager.setCurrentItem(1);
    assertTrue("the basic info was not shown", AppTestSupport.waitFor(() -> hasText(root, "公司名称") && hasText(root, "远航贸易")));
    // The segment bar's first child holds its tabs; tapping the one at index 1 switches to the
    // contacts, recognised by the contact's email.
    com.flyco.tablayout.SegmentTabLayout segments = root.findViewById(R.id.segmentTabLayout);
    ((ViewGroup) segments.getChildAt(0)).getChildAt(1).performClick();
    assertTrue("the contacts were not shown", AppTestSupport.waitFor(() -> hasText(root, "lilei@example.com")));
  }

  @Test
  public void leadWithoutCreateTimeShowsItsRecords() throws Exception {
    // The null creation time is stored as given, so the detail and its records must load for a
    // lead lacking one.
    JSONObject lead = lead("展会线索-灯具", "远航贸易", "1001", null);
    phoneCall(lead);

    ClewDetailActivity detail = openDetail(lead);
    View root = detail.getWindow().getDecorView();
    assertTrue("the record was not shown", AppTestSupport.waitFor(() -> hasText(root, "电话沟通了报价")));
  }

  /** A follow-up call recorded on the lead. */
  private void phoneCall(JSONObject lead) {
    JSONObject record = new JSONObject();
    // Links the record to its lead through the leadsId string.
    record.put("leadsId", lead.getString("leadsId"));
    record.put("operType", 5);
    record.put("operContent", "电话沟通了报价");
    record.put("logTime", "2026-12-02 09:00:00");
    backend.store.insert("operLogs", record);
  }

  /**
   * The transfer asks a colleague picker for the receiver, and the detail acts on the answer the
   * picker posts on EventBus.
   */
  @Test
  public void transferHandsTheLeadToAColleague() throws Exception {
    JSONObject lead = lead("展会线索-灯具", "远航贸易", "1001", "2026-12-01 10:00:00");
    ClewDetailActivity detail = openDetail(lead);
    // The first item of the top bar's menu opens the actions popup, whose row 0 is the transfer.
    detail.getBinding().topBar.getMenuLayout().getChildAt(0).performClick();
    clickRow(latestPopupList(), 0);
    // nextStarted gives the next started intent, or null if nothing started, hence the not-null
    // check.
    Intent share = nextStarted(detail);
    assertNotNull("the colleague picker did not open", share);
    // The request is tagged with this "from" value; the answer posted below carries the same value
    // under "from".
    assertEquals("clew_move", share.getStringExtra("from"));
    // What the colleague picker hands back.
    CompanyUserBean colleague = new CompanyUserBean();
    colleague.setId("1002");
    Map<String, Object> picked = new HashMap<>();
    picked.put("from", "clew_move");
    picked.put("list", new java.util.ArrayList<>(Arrays.asList(colleague)));
    // Posting on the default bus delivers the answer to the open detail as the picker would, with
    // the chosen colleague in "list".
    EventBus.getDefault().post(new BusEvent(50, picked));

    // The stored lead now belongs to the chosen colleague's id, and the detail closes.
    assertTrue("the lead was not transferred", AppTestSupport.waitFor(() -> "1002".equals(lead.getString("userid"))));
    assertTrue(AppTestSupport.waitFor(detail::isFinishing));
  }

  @Test
  public void moveToSeaAfterConfirming() throws Exception {
    JSONObject lead = lead("展会线索-灯具", "远航贸易", "1001", "2026-12-01 10:00:00");
    ClewDetailActivity detail = openDetail(lead);
    detail.getBinding().topBar.getMenuLayout().getChildAt(0).performClick();
    // Row 1 of the same actions popup is the move to the sea, which asks for confirmation first.
    clickRow(latestPopupList(), 1);
    clickText(latestPopup(), "确定");

    assertTrue("the lead was not moved to the sea", AppTestSupport.waitFor(() -> "".equals(lead.getString("userid"))));
    assertTrue(AppTestSupport.waitFor(detail::isFinishing));
  }

  @Test
  public void turnIntoCustomerHandsTheLeadToTheCustomerForm() throws Exception {
    JSONObject lead = lead("展会线索-灯具", "远航贸易", "1001", "2026-12-01 10:00:00");
    lead.put("website", "www.yuanhang.example");
    JSONObject contact = new JSONObject();
    contact.put("id", "7");
    contact.put("linker", "李雷");
    lead.put("custLinkDtos", new JSONArray(Arrays.asList(contact)));
    ClewDetailActivity detail = openDetail(lead);
    detail.getBinding().btnTransform.performClick();
    CustomerAddOrEditActivity add = started(detail, CustomerAddOrEditActivity.class);
    // The customer form is filled from the lead, checked through the company field.
    assertTrue("the customer form was not filled from the lead", AppTestSupport.waitFor(() ->
        input(add.getBinding().getRoot(), "公司名称") != null
            && "远航贸易".equals(input(add.getBinding().getRoot(), "公司名称").getText().toString())));
    // Moves to the form's second page and lets it build before saving.
    add.getBinding().pager.setCurrentItem(1, false);
    settle(500);
    add.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    // texts of the whole window go into the failure message if no customer is made.
    assertTrue("no customer was made: " + texts(add.getWindow().getDecorView()),
        AppTestSupport.waitFor(() -> !backend.store.all("customers").isEmpty()));
    JSONObject customer = backend.store.all("customers").get(0);
    assertEquals("远航贸易", customer.getString("fullname"));
    assertEquals("李雷", customer.getJSONArray("custLinkDtos").getJSONObject(0).getString("linker"));
    // Turning the lead into a customer marks it as transformed and links it to the new customer's
    // id.
    assertEquals(1, lead.getIntValue("isTransform"));
    assertEquals(customer.getString("id"), lead.getString("customerId"));
  }

  @Test
  public void noticeListShowsTheGivenLeads() throws Exception {
    JSONObject wanted = lead("展会线索-灯具", "远航贸易", "1001", "2026-12-01 10:00:00");
    lead("展会线索-五金", "客户乙", "1001", "2026-12-02 10:00:00");
    // Posted sticky before the screen opens, so the screen still receives the list of lead ids
    // when it registers; its one Long id selects one of the two leads.
    EventBus.getDefault().postSticky(new BusEvent(102, Arrays.asList(wanted.getLong("leadsId"))));
    ClewActivityNoticeListActivity notice = AppTestSupport.open(login, "/clew/notice_list", ClewActivityNoticeListActivity.class);
    RecyclerView rows = notice.getBinding().rcyList;
    // Two leads are stored but only the one whose id was posted is listed.
    assertTrue("the notice list did not show the lead", AppTestSupport.waitFor(() -> shows(rows, 1, "展会线索-灯具")));
  }

  @Test
  public void writtenFollowUpIsStoredAndShownInRecords() throws Exception {
    JSONObject lead = lead("展会线索-灯具", "远航贸易", "1001", "2026-12-01 10:00:00");
    ClewDetailActivity detail = openDetail(lead);
    // The record button opens the follow-up editor from the customer module.
    detail.getBinding().btnRecord.performClick();
    CustomerRecordEditActivity record = started(detail, CustomerRecordEditActivity.class);
    ((EditText) record.findViewById(com.zl.module.customer.R.id.edtContent)).setText("寄了样品");
    record.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    // The store has no follow-ups in this test, so the first one found is the one just written.
    assertTrue("the follow-up was not stored", AppTestSupport.waitFor(() -> !backend.store.all("operLogs").isEmpty()));
    JSONObject saved = backend.store.all("operLogs").get(0);
    assertEquals(lead.getString("leadsId"), saved.getString("leadsId"));
    assertEquals("寄了样品", saved.getString("operContent"));
    assertTrue(AppTestSupport.waitFor(record::isFinishing));
    View root = detail.getWindow().getDecorView();
    assertTrue("the records tab did not show it: " + texts(root), AppTestSupport.waitFor(() -> hasText(root, "寄了样品")));
    // Checked after the record appears, so the empty-list text must be gone rather than shown
    // beside it.
    assertFalse("the empty text stays beside the record", hasText(root, "跟进记录列表为空"));

    // the server out of reach: the page that failed is the one the next load-more asks for
    ClewRecordListFragment records = (ClewRecordListFragment) detail.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ClewRecordListFragment).findFirst().get();
    SmartRefreshLayout refresh = records.getView().findViewById(R.id.smartRefreshLayout);
    // The record list must be idle before the back end stops, so the load-more below is the only
    // request that fails.
    assertTrue(AppTestSupport.waitFor(() -> refresh.getState() == RefreshState.None));
    backend.stop();
    refresh.autoLoadMore();
    // The failure surfaces as snackbar text on the fragment's view model.
    assertTrue(AppTestSupport.waitFor(() -> records.getViewModel().getSnackbarText().getValue() != null));
    // One page had loaded before the back end stopped; the failed load-more leaves the counter at
    // 1 rather than advancing it.
    assertEquals(1, ((ClewRecordListViewModel) records.getViewModel()).getPage());
  }

  @Test
  public void followUpWithImagesCarriesTheUploadedImages() throws Exception {
    JSONObject lead = lead("展会线索-灯具", "远航贸易", "1001", "2026-12-01 10:00:00");
    ClewDetailActivity detail = openDetail(lead);
    detail.getBinding().btnRecord.performClick();
    CustomerRecordEditActivity record = started(detail, CustomerRecordEditActivity.class);
    RecyclerView images = record.findViewById(com.zl.module.customer.R.id.rcyAttachList);
    // Tapping the attachment list's first row opens the image picker for a result.
    clickRow(images, 0);
    // The image picker answers with a photo from the device.
    ShadowActivity.IntentForResult picker = shadowOf(record).getNextStartedActivityForResult();
    assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
    // A real 40 by 30 PNG is written into the app's files folder so the upload has a file to send.
    File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "sample.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // The picker's answer is fed back as RESULT_OK with the chosen path under Matisse's selection
    // key.
    shadowOf(record).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
        .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));
    // The list grows from the single row tapped to two once the upload finishes.
    assertTrue("the image was not uploaded", AppTestSupport.waitFor(() -> images.getAdapter().getItemCount() == 2));
    ((EditText) record.findViewById(com.zl.module.customer.R.id.edtContent)).setText("寄了样品，附照片");
    record.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    assertTrue("the follow-up was not stored", AppTestSupport.waitFor(() -> !backend.store.all("operLogs").isEmpty()));
    JSONArray attached = backend.store.all("operLogs").get(0).getJSONArray("operLogAttachList");
    assertEquals(1, attached.size());
    // One attachment is stored, keeping the file's name, and its URL points at the back end's
    // domain, which shows the image was uploaded there.
    assertEquals("sample.png", attached.getJSONObject(0).getString("fileName"));
    assertTrue(attached.getJSONObject(0).getString("fileUrl").startsWith(backend.domain()));

    // The record, opened from the records tab, shows the image.
    RecyclerView records = detail.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ClewRecordListFragment).findFirst().get().getView().findViewById(R.id.rcyList);
    // The records tab holds exactly the one follow-up written above.
    assertTrue(AppTestSupport.waitFor(() -> records.getAdapter() != null && records.getAdapter().getItemCount() == 1));
    clickRow(records, 0);
    CustomerRecordDetailActivity opened = started(detail, CustomerRecordDetailActivity.class);
    RecyclerView shown = opened.findViewById(com.zl.module.customer.R.id.rcyAttachList);
    // The record's own screen lists one attachment, the uploaded image.
    assertTrue("the image was not shown", AppTestSupport.waitFor(() -> shown.getAdapter() != null && shown.getAdapter().getItemCount() == 1));
  }
}
