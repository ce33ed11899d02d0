/*
 * Runs the customer screens end to end under Robolectric. Each test seeds the Backend's store with
 * customers, contacts, logs or permissions, opens a screen through ARouter or a tap, acts on it,
 * and checks the shown views or the stored JSONObject. Activities are not launched by the screens
 * themselves: started() takes the intent the previous screen fired, builds that activity and
 * records its controller in opened. tearDown destroys those newest first, clears sticky EventBus
 * events, restores the OCR URL, resets the router and stops the Backend. Tests keep the JSONObject
 * that customer() inserted and read it again after the app's requests, relying on the Backend's
 * changes showing on it.
 */
package com.zl.module.customer;

import static com.zl.module.business.CrmViews.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zhihu.matisse.ui.MatisseActivity;
import com.zl.erp.AppTestSupport;
import com.zl.module.common.constant.Url;
import com.zl.module.common.event.BusEvent;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.functions.selector.TreeSelectorActivity;
import com.zl.module.common.functions.selector.normal.NormalSelectorActivity;
import com.zl.module.customer.functions.add.CustomerAddOrEditActivity;
import com.zl.module.customer.functions.add.CustomerLinkerAddActivity;
import com.zl.module.customer.functions.detail.CustomerContactListActivity;
import com.zl.module.customer.functions.detail.CustomerDetailActivity;
import com.zl.module.customer.functions.detail.CustomerRecordDetailActivity;
import com.zl.module.customer.functions.detail.CustomerRecordEditActivity;
import com.zl.module.customer.functions.detail.CustomerShareActivity;
import com.zl.module.customer.functions.duplicate.CustomerDuplicateCheckActivity;
import com.zl.module.customer.functions.filter.CustomerFilterActivity;
import com.zl.module.customer.functions.manage.CustomerManageActivity;
import com.zl.module.customer.functions.notice.CustomerNoticeListActivity;
import com.zl.module.customer.functions.scan.CustomerCardScanActivity;
import com.zl.module.customer.functions.search.CustomerSearchActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/**
 * Customers after a login, against the back-end stand-in: the lists, sort, filter, search and opening a customer; the
 * detail's tabs, follow and menu actions; editing, the duplicate check, calls, follow-ups, notices, contacts and the
 * business-card scan.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomerJobsTest {
  private Backend backend;
  /**
   * The signed-in screen; router navigations start from it, so started(login, ...) finds their
   * intents.
   */
  private LoginActivity login;

  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    login = AppTestSupport.signIn();
  }

  /**
   * Screens opened in a test, destroyed after it: a screen left alive stays subscribed to the event bus and would take
   * the next test's sticky hand-overs (a selector removes the sticky event it reads).
   */
  private final List<ActivityController<?>> opened = new ArrayList<>();

  /** Starts the next screen {@code from} opened of the given type. */
  private <T extends Activity> T started(Activity from, Class<T> type) throws InterruptedException {
    Intent next;
    // Intents for other screens that from started earlier are skipped until one names type;
    // running out of intents fails the test.
    do {
      next = AppTestSupport.nextStartedActivity(from);
      if (next == null) throw new AssertionError("nothing opened for " + type.getSimpleName());
    } while (!type.getName().equals(next.getComponent().getClassName()));
    // The found screen is taken through setup and its controller kept so tearDown can destroy it.
    ActivityController<T> controller = Robolectric.buildActivity(type, next).setup();
    opened.add(controller);
    return controller.get();
  }

  @After
  public void tearDown() {
    // Newest first, the reverse of the order they were opened, so a screen goes before the one
    // that started it.
    for (int i = opened.size() - 1; i >= 0; i--) {
      try {
        // A screen that already finished itself may throw here, which is ignored.
        opened.get(i).pause().stop().destroy();
      } catch (RuntimeException alreadyGone) {
        // finished by itself
      }
    }
    // Clears hand-overs such as the notice test's, so none reaches the next test.
    EventBus.getDefault().removeAllStickyEvents();
    // Restored because scannedCardFillsANewCustomer points it at the Backend.
    Url.OCR_URL = "https://aip.baidubce.com";
    AppTestSupport.resetRouter();
    backend.stop();
  }

  /** A customer a user created earlier, with one contact. */
  private JSONObject customer(String name, String userId, int grade, String created) {
    JSONObject c = new JSONObject();
    c.put("fullname", name);
    c.put("userid", userId);
    c.put("gradeType", grade);
    // Each seeded customer starts unfollowed and private; tests put other values afterwards where
    // they need them.
    c.put("attention", 0);
    c.put("ispublic", false);
    c.put("createTime", created);
    JSONObject link = new JSONObject();
    link.put("id", "9" + (backend.store.all("customers").size() + 1));
    link.put("linker", name + "-联系人");
    link.put("email", "c" + (backend.store.all("customers").size() + 1) + "@example.com");
    link.put("telFax", "1390000000" + backend.store.all("customers").size());
    JSONArray links = new JSONArray();
    links.add(link);
    c.put("custLinkDtos", links);
    // Callers may put more fields on the returned object after insertion, as several tests do.
    return backend.store.insert("customers", c);
  }

  private CustomerManageActivity openManage(int rows) throws Exception {
    // Opened through the router from the login screen, then the list must hold exactly rows items.
    ARouter.getInstance().build("/customer/manage").navigation(login);
    CustomerManageActivity manage = started(login, CustomerManageActivity.class);
    RecyclerView list = manage.findViewById(R.id.rcyList);
    SmartRefreshLayout refresh = manage.findViewById(R.id.smartRefreshLayout);
    // Shown, and the pull-to-refresh header back at rest (a refresh asked for while it closes is dropped).
    assertTrue("the list did not show " + rows, AppTestSupport.waitFor(() -> list.getAdapter() != null
        && list.getAdapter().getItemCount() == rows
        && refresh.getState() == RefreshState.None));
    return manage;
  }

  @Test
  public void listsShowMineSubordinatesSharedAndHighSeasCustomers() throws Exception {
    // Only the 1001 customer counts as mine, so the first list shows one row; the shared one is
    // owned by 1002 but names 1001 in shareUserIds, and the high-seas one has no owner and
    // ispublic true.
    customer("远航贸易", "1001", 3, "2026-12-01 10:00:00");
    customer("星辰实业", "1002", 2, "2026-12-02 10:00:00");
    customer("北港物流", "1002", 1, "2026-12-03 10:00:00").put("shareUserIds", "1001");
    customer("公海客户甲", "", 0, "2026-12-04 10:00:00").put("ispublic", true);

    CustomerManageActivity manage = openManage(1);
    RecyclerView rows = manage.findViewById(R.id.rcyList);
    assertTrue(shows(rows, 1, "远航贸易"));
    // The title opens a popup list: row 1 switches to subordinates' customers, row 2 to those
    // shared with the user.
    manage.getBinding().topBar.findViewById(com.zl.module.common.R.id.txtTitle).performClick();
    clickRow(latestPopupList(), 1);
    SmartRefreshLayout refresh = manage.findViewById(R.id.smartRefreshLayout);
    // Also waits for the refresh header to come to rest before the next switch is tapped.
    assertTrue("the subordinates' were not shown", AppTestSupport.waitFor(() -> shows(rows, 2, "星辰实业")
        && refresh.getState() == RefreshState.None));
    manage.getBinding().topBar.findViewById(com.zl.module.common.R.id.txtTitle).performClick();
    clickRow(latestPopupList(), 2);
    assertTrue("the shared were not shown", AppTestSupport.waitFor(() -> shows(rows, 1, "北港物流")));

    // The high seas have no entry in the title's list: the screen is opened on them ("type" 4).
    ARouter.getInstance().build("/customer/manage").withInt("type", 4).navigation(login);
    CustomerManageActivity sea = started(login, CustomerManageActivity.class);
    RecyclerView seaRows = sea.findViewById(R.id.rcyList);
    assertTrue("the high seas were not shown", AppTestSupport.waitFor(() -> shows(seaRows, 1, "公海客户甲")));
  }

  @Test
  public void sortByGradeTurnsTheOrder() throws Exception {
    // The lower grade is the newer customer; the default order shows it first and sorting by grade
    // (popup row 2) puts the grade-5 one first.
    customer("低分客户", "1001", 1, "2026-12-02 10:00:00");
    customer("高分客户", "1001", 5, "2026-12-01 10:00:00");
    CustomerManageActivity manage = openManage(2);
    RecyclerView rows = manage.findViewById(R.id.rcyList);
    assertTrue(AppTestSupport.waitFor(() -> firstRowShows(rows, "低分客户")));
    manage.findViewById(R.id.btnOrderBy).performClick();
    clickRow(latestPopupList(), 2);
    assertTrue("the order did not turn", AppTestSupport.waitFor(() -> firstRowShows(rows, "高分客户")));
  }

  @Test
  public void filterByFollowedNarrowsTheList() throws Exception {
    // attention 1 marks this one as followed, the only one the filter should keep.
    customer("远航贸易", "1001", 3, "2026-12-01 10:00:00").put("attention", 1);
    customer("蓝海科技", "1001", 3, "2026-12-02 10:00:00");
    CustomerManageActivity manage = openManage(2);
    manage.findViewById(R.id.btnFilter).performClick();
    CustomerFilterActivity filter = started(manage, CustomerFilterActivity.class);
    // Tag 1 of the follow group is the choice the test expects to keep only followed customers.
    filter.getBinding().followTagLayout.getChildAt(1).performClick();
    filter.getBinding().btnSure.performClick();
    RecyclerView rows = manage.findViewById(R.id.rcyList);
    assertTrue("the filter was not applied", AppTestSupport.waitFor(() -> shows(rows, 1, "远航贸易")));
  }

  @Test
  public void searchFindsACustomerByContactName() throws Exception {
    customer("远航贸易", "1001", 3, "2026-12-01 10:00:00");
    customer("蓝海科技", "1001", 3, "2026-12-02 10:00:00");
    CustomerManageActivity manage = openManage(2);
    manage.getBinding().topBar.getMenuLayout().getChildAt(0).performClick();
    CustomerSearchActivity search = started(manage, CustomerSearchActivity.class);
    EditText box = search.getBinding().searchLayout.edtSearch;
    // The search uses a contact's name, not the company's; onEditorAction sends the keyboard's
    // search action.
    box.setText("蓝海科技-联系人");
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertTrue("no result", AppTestSupport.waitFor(() -> {
      RecyclerView rows = find(search.getWindow().getDecorView(), RecyclerView.class, R.id.rcyList);
      return rows != null && shows(rows, 1, "蓝海科技");
    }));
  }

  /** The shown list of the given id under {@code root}. */
  static RecyclerView find(View root, Class<RecyclerView> type, int id) {
    // The id must also be shown, so a hidden list with the same id, such as one on another page,
    // is passed over; the found view is cast to RecyclerView.
    if (root.getId() == id && root.isShown()) return (RecyclerView) root;
    if (root instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
        RecyclerView found = find(((android.view.ViewGroup) root).getChildAt(i), type, id);
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void tappingACustomerOpensItsDetail() throws Exception {
    customer("远航贸易", "1001", 3, "2026-12-01 10:00:00");
    CustomerManageActivity manage = openManage(1);
    clickRow(manage.findViewById(R.id.rcyList), 0);
    CustomerDetailActivity detail = started(manage, CustomerDetailActivity.class);
    assertTrue("the detail was not shown", AppTestSupport.waitFor(() ->
        "远航贸易".equals(detail.getBinding().txtCompanyName.getText().toString())));
  }

  /** The detail screen as the list opens it. */
  private CustomerDetailActivity openDetail(JSONObject c, boolean sea) throws Exception {
    // The id and isSeaCustomer extras are the ones the list passes when it opens a customer.
    ARouter.getInstance().build("/customer/detail").withString("id", c.getString("id")).withBoolean("isSeaCustomer", sea)
        .navigation(login);
    CustomerDetailActivity detail = started(login, CustomerDetailActivity.class);
    assertTrue("the detail was not shown", AppTestSupport.waitFor(() ->
        c.getString("fullname").equals(detail.getBinding().txtCompanyName.getText().toString())));
    return detail;
  }

  @Test
  public void detailShowsRecordsFieldsMailsAttachmentsAndStatistics() throws Exception {
    JSONObject c = customer("远航贸易", "1001", 3, "2026-12-01 10:00:00");
    // A website gives the fields tab a value to show.
    c.put("website", "www.yuanhang.example");
    JSONObject record = new JSONObject();
    record.put("custid", c.getString("id"));
    // operType 6 is what the follow-up form stores for a phone contact, as
    // followUpIsWrittenListedAndRead checks.
    record.put("operType", 6);
    record.put("operContent", "电话沟通了报价");
    record.put("logTime", "2026-12-02 09:00:00");
    backend.store.insert("operLogs", record);
    // The send date uses the current year, so the mail stays in this year whenever the test runs.
    String year = String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR));
    JSONObject mail = new JSONObject();
    mail.put("userEmail", "wangming@example.com");
    mail.put("boxId", 3);
    mail.put("emailType", 0);
    mail.put("senderEmail", "wangming@example.com");
    mail.put("addresseeEmailArray", java.util.List.of("c1@example.com"));
    mail.put("emailSubject", "灯具报价单");
    mail.put("emailContent", "<p>附件是报价</p>");
    mail.put("sendTime", year + "-01-05 10:00:00");
    JSONObject file = new JSONObject();
    file.put("picName", "报价.pdf");
    file.put("fileSize", "2048");
    mail.put("emailHtmlpicList", java.util.List.of(file));
    backend.store.insert("mails", mail);

    CustomerDetailActivity detail = openDetail(c, false);
    View root = detail.getWindow().getDecorView();
    assertTrue("the record was not shown", AppTestSupport.waitFor(() -> hasText(root, "电话沟通了报价")));
    // Pages 0 to 4 are records, fields, mails, attachments and statistics, each checked in turn.
    detail.getBinding().pager.setCurrentItem(1, false);
    assertTrue("the fields were not shown", AppTestSupport.waitFor(() -> hasText(root, "公司网址") && hasText(root, "www.yuanhang.example")));
    detail.getBinding().pager.setCurrentItem(2, false);
    assertTrue("the mails were not shown", AppTestSupport.waitFor(() -> hasText(root, "灯具报价单")));
    detail.getBinding().pager.setCurrentItem(3, false);
    // The attachment shown is the file listed on the seeded mail.
    assertTrue("the attachments were not shown", AppTestSupport.waitFor(() -> hasText(root, "报价.pdf")));
    detail.getBinding().pager.setCurrentItem(4, false);
    assertTrue("the statistics were not shown", AppTestSupport.waitFor(() -> hasText(root, "共发送邮件1封")));

    // A customer without a contact list shows its fields too.
    JSONObject bare = customer("蓝海科技", "1001", 3, "2026-12-02 10:00:00");
    // Removing the list from the stored object after insertion leaves this customer without
    // contacts.
    bare.remove("custLinkDtos");
    bare.put("website", "www.lanhai.example");
    CustomerDetailActivity other = openDetail(bare, false);
    other.getBinding().pager.setCurrentItem(1, false);
    assertTrue("the fields were not shown", AppTestSupport.waitFor(() ->
        hasText(other.getWindow().getDecorView(), "www.lanhai.example")));
  }

  @Test
  public void followTurnsOnAndOff() throws Exception {
    JSONObject c = customer("远航贸易", "1001", 3, "2026-12-01 10:00:00");
    CustomerDetailActivity detail = openDetail(c, false);
    detail.getBinding().btnFollow.performClick();
    // The tap changes attention on the very object the test holds, and a success message is shown.
    assertTrue("not followed", AppTestSupport.waitFor(() -> c.getIntValue("attention") == 1
        && hasText(detail.getWindow().getDecorView(), "关注成功")));
    detail.getBinding().btnFollow.performClick();
    assertTrue("still followed", AppTestSupport.waitFor(() -> c.getIntValue("attention") == 0));
  }

  /** The customer buttons the signed-in admin's role may use, as an administrator granted them. */
  private void allow(String... codes) {
    // Each code becomes a buttons entry for role 1 under menu custom; a code not inserted leaves
    // its action refused, as menuActionsFollowThePermissionKeys checks.
    for (String code : codes) {
      JSONObject b = new JSONObject();
      b.put("role_id", "1");
      b.put("menu", "custom");
      b.put("code", code);
      backend.store.insert("buttons", b);
    }
  }

  /** Taps a row of the detail's top-right menu. */
  private void menu(CustomerDetailActivity detail, int row) throws Exception {
    // Child 0 of the toolbar's menu layout opens the popup whose rows are the customer actions.
    detail.getBinding().toolbar.getMenuLayout().getChildAt(0).performClick();
    clickRow(latestPopupList(), row);
  }

  /** Picks the colleague named {@code name} on the colleague page the detail opened, and confirms. */
  private void pickColleague(CustomerDetailActivity detail, String name) throws Exception {
    CustomerShareActivity share = started(detail, CustomerShareActivity.class);
    RecyclerView people = share.getBinding().rcyList;
    // Waits for exactly the two colleagues the Backend lists.
    assertTrue("no colleagues listed", AppTestSupport.waitFor(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 2));
    for (int i = 0; i < 2; i++) {
      // Each pass taps row 0, then taps the selection area of row i only when it shows name;
      // findViewHolderForAdapterPosition returns null for a row that is not laid out.
      clickRow(people, 0);
      RecyclerView.ViewHolder row = people.findViewHolderForAdapterPosition(i);
      if (hasText(row.itemView, name)) row.itemView.findViewById(R.id.btnItemLayout).performClick();
    }
    share.getBinding().toolbar.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
  }

  /** Picks the first row of the tree or list selector the detail opened, and confirms. */
  private void pickFirst(CustomerDetailActivity detail, Class<? extends android.app.Activity> selector) throws Exception {
    android.app.Activity page = started(detail, selector);
    RecyclerView rows = page.findViewById(com.zl.module.common.R.id.rcyList);
    assertTrue("nothing to pick", AppTestSupport.waitFor(() -> {
      // Measures at 1080 wide and at most 1920 high, then lays out at the measured height, so the
      // list binds its first row; repeated on each poll because the rows may load after the first
      // pass.
      rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
          View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
      rows.layout(0, 0, 1080, rows.getMeasuredHeight());
      return rows.findViewHolderForAdapterPosition(0) != null;
    }));
    rows.findViewHolderForAdapterPosition(0).itemView.performClick();
    page.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
  }

  @Test
  public void menuMovesToAGroupSharesMarksTransfersAndMovesToTheHighSeas() throws Exception {
    // Grants move, share, transfer and move-to-high-seas; the menu rows used are 0 group, 1 share,
    // 2 mark and 4 high seas.
    allow("customer_move", "customer_share", "customer_transfer", "customer_cancel");
    JSONObject group = new JSONObject();
    group.put("id", "31");
    // A root group (pid 0), so the tree selector lists it first.
    group.put("pid", "0");
    group.put("text", "重点客户");
    backend.store.insert("custTypes", group);
    JSONObject mark = new JSONObject();
    mark.put("id", 41);
    mark.put("markName", "VIP");
    backend.store.insert("custMarks", mark);
    JSONObject c = customer("远航贸易", "1001", 3, "2026-12-01 10:00:00");
    CustomerDetailActivity detail = openDetail(c, false);

    menu(detail, 0);
    pickFirst(detail, TreeSelectorActivity.class);
    // Moving stores the picked group's id in typeId.
    assertTrue("not moved", AppTestSupport.waitFor(() -> "31".equals(c.getString("typeId"))));
    menu(detail, 1);
    pickColleague(detail, "李丽");
    // Sharing asks for confirmation in a popup after the colleague is picked.
    clickText(latestPopup(), "确定");
    assertTrue("not shared", AppTestSupport.waitFor(() -> "1002".equals(c.getString("shareUserIds"))));
    menu(detail, 2);
    pickFirst(detail, NormalSelectorActivity.class);
    assertTrue("not marked", AppTestSupport.waitFor(() -> "41".equals(c.getString("markIds"))));
    // Row 4 moves the customer to the high seas, again after a confirmation.
    menu(detail, 4);
    clickText(latestPopup(), "确定");
    assertTrue("not moved to the high seas", AppTestSupport.waitFor(() -> c.getBooleanValue("ispublic")));
  }

  @Test
  public void transferHandsTheCustomerToAColleague() throws Exception {
    allow("customer_transfer");
    JSONObject c = customer("远航贸易", "1001", 3, "2026-12-01 10:00:00");
    CustomerDetailActivity detail = openDetail(c, false);
    menu(detail, 3);
    pickColleague(detail, "李丽");
    clickText(latestPopup(), "确定");
    assertTrue("not transferred", AppTestSupport.waitFor(() -> "1002".equals(c.getString("userid"))));
    assertEquals("李丽", c.getString("followUserName"));
  }

  @Test
  public void highSeasCustomerIsTakenIntoThePrivateSeaOrAllotted() throws Exception {
    // On a high-seas customer, menu row 0 takes it into the private sea after a group is picked,
    // and row 1 allots it to a colleague.
    allow("customer_private_sea", "customer_distribution_seas_customer");
    JSONObject group = new JSONObject();
    group.put("id", "31");
    group.put("pid", "0");
    group.put("text", "重点客户");
    backend.store.insert("custTypes", group);
    JSONObject taken = customer("公海客户甲", "", 0, "2026-12-01 10:00:00");
    taken.put("ispublic", true);
    JSONObject allotted = customer("公海客户乙", "", 0, "2026-12-02 10:00:00");
    allotted.put("ispublic", true);

    CustomerDetailActivity detail = openDetail(taken, true);
    menu(detail, 0);
    pickFirst(detail, TreeSelectorActivity.class);
    assertTrue("not taken", AppTestSupport.waitFor(() -> !taken.getBooleanValue("ispublic")));
    // Taking the customer makes the signed-in user, 1001, its owner.
    assertEquals("1001", taken.getString("userid"));

    CustomerDetailActivity other = openDetail(allotted, true);
    menu(other, 1);
    pickColleague(other, "李丽");
    // Allotting needs no confirmation popup, unlike sharing and transfer.
    assertTrue("not allotted", AppTestSupport.waitFor(() -> "1002".equals(allotted.getString("userid"))));
    assertTrue(!allotted.getBooleanValue("ispublic"));
  }

  /** A menu action the role holds no key for is refused; marking needs none. */
  @Test
  public void menuActionsFollowThePermissionKeys() throws Exception {
    JSONObject mark = new JSONObject();
    mark.put("id", 41);
    mark.put("markName", "VIP");
    backend.store.insert("custMarks", mark);
    allow("customer_share");
    JSONObject c = customer("远航贸易", "1001", 3, "2026-12-01 10:00:00");
    CustomerDetailActivity detail = openDetail(c, false);
    View root = detail.getWindow().getDecorView();
    menu(detail, 0);
    // Only share is granted, so moving (row 0) shows the refusal and opens no selector.
    assertTrue(AppTestSupport.waitFor(() -> hasText(root, "您没有权限进行该操作")));
    assertEquals(null, AppTestSupport.nextStartedActivity(detail));
    menu(detail, 2);
    pickFirst(detail, NormalSelectorActivity.class);
    assertTrue("not marked", AppTestSupport.waitFor(() -> "41".equals(c.getString("markIds"))));
    // The refused move never set a group.
    assertEquals(null, c.get("typeId"));
  }

  @Test
  public void editedCustomerIsPrefilledStoredAndShownAgain() throws Exception {
    JSONObject c = customer("远航贸易", "1001", 3, "2026-12-01 10:00:00");
    CustomerDetailActivity detail = openDetail(c, false);
    detail.getBinding().btnEdit.performClick();
    CustomerAddOrEditActivity edit = started(detail, CustomerAddOrEditActivity.class);
    View root = edit.getWindow().getDecorView();
    assertTrue("the customer was not filled in", AppTestSupport.waitFor(() -> input(root, "公司名称") != null
        && "远航贸易".equals(input(root, "公司名称").getText().toString())));
    assertTrue("the contact was not filled in", AppTestSupport.waitFor(() -> {
      EditText linker = edit.getMContactInfoFragment().getBinding() == null ? null
          : input(edit.getMContactInfoFragment().getBinding().getRoot(), "联系人");
      return linker != null && "远航贸易-联系人".equals(linker.getText().toString());
    }));
    input(root, "公司名称").setText("远航国际贸易");
    edit.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
    assertTrue("the edit was not stored", AppTestSupport.waitFor(() -> "远航国际贸易".equals(c.getString("fullname"))));
    // The contact, untouched on the form, keeps its name after the save.
    assertEquals("远航贸易-联系人", c.getJSONArray("custLinkDtos").getJSONObject(0).getString("linker"));
    // The detail screen reloads after the edit and shows the new name.
    assertTrue("the detail did not reload", AppTestSupport.waitFor(() ->
        "远航国际贸易".equals(detail.getBinding().txtCompanyName.getText().toString())));
  }

  @Test
  public void duplicateCheckFindsAnExistingCompany() throws Exception {
    // The match belongs to another user, 1002, yet the duplicate check finds it.
    customer("远航贸易", "1002", 3, "2026-12-01 10:00:00");
    customer("蓝海科技", "1001", 3, "2026-12-02 10:00:00");
    ARouter.getInstance().build("/customer/duplicate_check").navigation(login);
    CustomerDuplicateCheckActivity check = started(login, CustomerDuplicateCheckActivity.class);
    EditText box = check.getBinding().searchLayout.edtSearch;
    box.setText("远航");
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertTrue("the company was not found", AppTestSupport.waitFor(() -> {
      RecyclerView rows = find(check.getWindow().getDecorView(), RecyclerView.class, R.id.rcyList);
      return rows != null && shows(rows, 1, "远航贸易");
    }));
  }

  @Test
  public void callListsTheContactsNumbers() throws Exception {
    JSONObject c = customer("远航贸易", "1001", 3, "2026-12-01 10:00:00");
    CustomerDetailActivity detail = openDetail(c, false);
    detail.getBinding().btnCall.performClick();
    CustomerContactListActivity contacts = started(detail, CustomerContactListActivity.class);
    RecyclerView rows = contacts.getBinding().rcyList;
    // 13900000000 is the number customer() gave the first customer's contact.
    assertTrue("no number listed", AppTestSupport.waitFor(() -> shows(rows, 1, "13900000000")));

    // Turned sideways, the screen lists each number once, as now stored.
    c.getJSONArray("custLinkDtos").getJSONObject(0).put("telFax", "13911112222");
    android.content.res.Configuration turned = new android.content.res.Configuration(contacts.getResources().getConfiguration());
    turned.orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE;
    CustomerContactListActivity sideways =
        (CustomerContactListActivity) opened.get(opened.size() - 1).configurationChange(turned).visible().get();
    RecyclerView turnedRows = sideways.getBinding().rcyList;
    assertTrue("listed: " + texts(turnedRows), AppTestSupport.waitFor(() -> shows(turnedRows, 1, "13911112222")));
  }

  @Test
  public void followUpIsWrittenListedAndRead() throws Exception {
    JSONObject c = customer("远航贸易", "1001", 3, "2026-12-01 10:00:00");
    CustomerDetailActivity detail = openDetail(c, false);
    settle(1000); // the records' first refresh ends before the user writes (a refresh asked for while one ends is dropped)
    detail.getBinding().btnRecordEdit.performClick();
    CustomerRecordEditActivity edit = started(detail, CustomerRecordEditActivity.class);
    assertTrue("the contact was not offered", AppTestSupport.waitFor(() ->
        "远航贸易-联系人".equals(edit.getBinding().txtContact.getText().toString())));
    // The phone choice is what the stored log records as operType 6.
    edit.getBinding().btnPhone.performClick();
    edit.getBinding().edtContent.setText("电话确认了样品");
    edit.getBinding().toolbar.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
    assertTrue("nothing was stored", AppTestSupport.waitFor(() -> !backend.store.all("operLogs").isEmpty()));
    JSONObject log = backend.store.all("operLogs").get(0);
    assertEquals("电话确认了样品", log.getString("operContent"));
    assertEquals(6, log.getIntValue("operType"));
    // linker holds the contact's id, not its name.
    assertEquals(c.getJSONArray("custLinkDtos").getJSONObject(0).getString("id"), log.getString("linker"));

    View root = detail.getWindow().getDecorView();
    assertTrue("the record was not listed", AppTestSupport.waitFor(() -> hasText(root, "电话确认了样品")));
    RecyclerView records = find(root, RecyclerView.class, R.id.rcyList);
    // Row 0 is the new record, opened to read it in full.
    records.findViewHolderForAdapterPosition(0).itemView.performClick();
    CustomerRecordDetailActivity read = started(detail, CustomerRecordDetailActivity.class);
    assertEquals("电话确认了样品", read.getBinding().txtDetail.getText().toString());
    assertEquals("联系人:远航贸易-联系人", read.getBinding().txtFollower.getText().toString());
  }

  @Test
  public void noticeListShowsTheGivenCustomers() throws Exception {
    JSONObject wanted = customer("远航贸易", "1001", 3, "2026-12-01 10:00:00");
    // Last contacted 85 days before today, the count the notice row should show.
    wanted.put("lastContactTime", java.time.LocalDate.now().minusDays(85) + " 10:00:00");
    customer("蓝海科技", "1001", 3, "2026-12-02 10:00:00");
    // The ids to show are posted sticky before navigating, so the notice screen finds them when it
    // subscribes; only the wanted customer is listed.
    EventBus.getDefault().postSticky(new BusEvent(70, new ArrayList<>(List.of(wanted.getLong("id")))));
    ARouter.getInstance().build("/customer/notice_list").withString("title", "待跟进客户").withInt("type", 3).navigation(login);
    CustomerNoticeListActivity notice = started(login, CustomerNoticeListActivity.class);
    RecyclerView rows = notice.getBinding().rcyList;
    assertTrue("the notice list did not show it", AppTestSupport.waitFor(() -> shows(rows, 1, "远航贸易")));
    assertTrue("the days without contact were not shown: " + texts(rows), hasText(rows, "超过85天未联系"));
  }

  /** The text box labelled {@code label} in the {@code n}th contact (from 0) of a contacts form. */
  private static EditText contactInput(View form, int n, String label) {
    // Inputs under matching labels are gathered in layout order, so index n is the n-th contact's;
    // null when there are fewer than n+1.
    java.util.List<EditText> found = new ArrayList<>();
    collect(form, label, found);
    return found.size() > n ? found.get(n) : null;
  }

  private static void collect(View root, String label, java.util.List<EditText> found) {
    if (!(root instanceof android.view.ViewGroup)) return;
    android.view.ViewGroup group = (android.view.ViewGroup) root;
    for (int i = 0; i < group.getChildCount(); i++) {
      View child = group.getChildAt(i);
      // On a label match, the first input under the label's parent group is taken and that group
      // is left, so each row adds one input; otherwise each child is searched.
      if (child.getId() == com.zl.module.common.R.id.txtLabel
          && ((android.widget.TextView) child).getText().toString().replace("*", "").trim().equals(label)) {
        found.add(group.findViewById(com.zl.module.common.R.id.edtInput));
        return;
      }
      collect(child, label, found);
    }
  }

  @Test
  public void contactsAreEditedAndAdded() throws Exception {
    JSONObject c = customer("远航贸易", "1001", 3, "2026-12-01 10:00:00");
    // The route with an existing customer's id opens its contacts for editing.
    ARouter.getInstance().build("/customer/linker_addOrEdit").withString("id", c.getString("id")).navigation(login);
    CustomerLinkerAddActivity linkers = started(login, CustomerLinkerAddActivity.class);
    View form = linkers.getWindow().getDecorView();
    assertTrue("the contact was not filled in", AppTestSupport.waitFor(() -> contactInput(form, 0, "联系人") != null
        && "远航贸易-联系人".equals(contactInput(form, 0, "联系人").getText().toString())));
    contactInput(form, 0, "联系人").setText("李雷");
    // Adds a second, empty contact block below the first.
    form.findViewById(R.id.btnAddNewContact).performClick();
    assertTrue("no new contact", AppTestSupport.waitFor(() -> contactInput(form, 1, "联系人") != null));
    contactInput(form, 1, "联系人").setText("韩梅梅");
    contactInput(form, 1, "邮箱").setText("hanmeimei@example.com");
    linkers.getBinding().toolbar.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    assertTrue("the contacts were not stored", AppTestSupport.waitFor(() -> c.getJSONArray("custLinkDtos").size() == 2));
    JSONArray stored = c.getJSONArray("custLinkDtos");
    assertEquals("李雷", stored.getJSONObject(0).getString("linker"));
    // The edited contact keeps its id 91, so it is updated rather than created anew.
    assertEquals("91", stored.getJSONObject(0).getString("id"));
    assertEquals("韩梅梅", stored.getJSONObject(1).getString("linker"));
    assertEquals("hanmeimei@example.com", stored.getJSONObject(1).getString("email"));
  }

  @Test
  public void scannedCardFillsANewCustomer() throws Exception {
    // Card recognition requests go to the Backend for this test; tearDown restores the URL.
    Url.OCR_URL = backend.domain();
    // A photo of a card in the album.
    File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
    // javax.imageio writes a real 90x54 PNG on the JVM side for the album to return.
    javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(90, 54, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
    byte[] bytes = java.nio.file.Files.readAllBytes(picture.toPath());
    // What the recognition service reads on that card.
    JSONObject card = new JSONObject();
    // The picture's Base64 is stored with the words the recognition answer should carry.
    card.put("image", java.util.Base64.getEncoder().encodeToString(bytes));
    JSONObject words = new JSONObject();
    words.put("COMPANY", List.of("远航贸易"));
    words.put("NAME", List.of("李雷"));
    words.put("MOBILE", List.of("13911112222"));
    card.put("words_result", words);
    backend.store.insert("cards", card);

    ARouter.getInstance().build("/customer/card_scan").navigation(login);
    CustomerCardScanActivity scan = started(login, CustomerCardScanActivity.class);
    scan.getBinding().topBar.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
    // The scan screen's request to the album is answered with only the path list.
    Intent album = AppTestSupport.nextStartedActivity(scan);
    ArrayList<String> paths = new ArrayList<>(List.of(picture.getPath()));
    shadowOf(scan).receiveResult(album, Activity.RESULT_OK,
        new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
    assertTrue("the picture was not shown", AppTestSupport.waitFor(() -> scan.getBinding().btnUsePhoto.isShown()));
    scan.getBinding().btnUsePhoto.performClick();

    // Using the photo opens the add screen prefilled from the recognised words.
    CustomerAddOrEditActivity add = started(scan, CustomerAddOrEditActivity.class);
    View root = add.getWindow().getDecorView();
    assertTrue("the company was not filled in", AppTestSupport.waitFor(() -> input(root, "公司名称") != null
        && "远航贸易".equals(input(root, "公司名称").getText().toString())));
    assertTrue("the contact was not filled in", AppTestSupport.waitFor(() -> {
      EditText linker = add.getMContactInfoFragment().getBinding() == null ? null
          : input(add.getMContactInfoFragment().getBinding().getRoot(), "联系人");
      return linker != null && "李雷".equals(linker.getText().toString());
    }));
    add.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
    assertTrue("nothing was saved", AppTestSupport.waitFor(() -> !backend.store.all("customers").isEmpty()));
    JSONObject saved = backend.store.all("customers").get(0);
    assertEquals("远航贸易", saved.getString("fullname"));
    // The recognised mobile number is saved as the contact's telFax.
    assertEquals("13911112222", saved.getJSONArray("custLinkDtos").getJSONObject(0).getString("telFax"));
  }

  /** Taps the header of the contact section reading {@code title} (its delete control). */
  private static boolean tapSection(View root, String title) {
    // The title must match exactly, with no mark stripped; the label's grandparent, the section
    // header, is clicked.
    if (root instanceof android.widget.TextView && root.getId() == com.zl.module.common.R.id.txtLabel
        && ((android.widget.TextView) root).getText().toString().equals(title)) {
      return ((View) root.getParent().getParent()).performClick();
    }
    if (root instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
        if (tapSection(((android.view.ViewGroup) root).getChildAt(i), title)) return true;
      }
    }
    return false;
  }

  /** The form's submit: a contact removed on the form leaves the customer's contacts. */
  @Test
  public void removedContactIsLeftOutOfTheSubmit() throws Exception {
    JSONObject c = customer("远航贸易", "1001", 3, "2026-12-01 10:00:00");
    JSONObject second = new JSONObject();
    second.put("id", "95");
    second.put("linker", "韩梅梅");
    // A second contact is added straight onto the stored customer's list.
    c.getJSONArray("custLinkDtos").add(second);
    // Type 2 with the id opens the add screen in edit mode for this customer.
    ARouter.getInstance().build("/customer/addOrEdit").withString("id", c.getString("id")).withInt("type", 2).navigation(login);
    CustomerAddOrEditActivity edit = started(login, CustomerAddOrEditActivity.class);
    assertTrue("the contacts were not filled in", AppTestSupport.waitFor(() -> edit.getMContactInfoFragment().getBinding() != null
        && contactInput(edit.getMContactInfoFragment().getBinding().getRoot(), 1, "联系人") != null
        && "韩梅梅".equals(contactInput(edit.getMContactInfoFragment().getBinding().getRoot(), 1, "联系人").getText().toString())));
    View contacts = edit.getMContactInfoFragment().getBinding().getRoot();
    // The second contact section is titled with its number 2; tapping its header removes that
    // section from the form.
    assertTrue(tapSection(contacts, "联系人2"));
    edit.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    // The submit sends only the remaining contact, so the stored list shrinks to one.
    assertTrue("the removal was not stored", AppTestSupport.waitFor(() -> c.getJSONArray("custLinkDtos").size() == 1));
    assertEquals("远航贸易-联系人", c.getJSONArray("custLinkDtos").getJSONObject(0).getString("linker"));
  }
}
