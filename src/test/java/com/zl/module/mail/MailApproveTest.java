/*
 * Drives the mail approval flow end to end under Robolectric. Each test signs in, seeds records
 * into the backend store or reads them back, works the real screens through their bindings, popups
 * and bus events, and then checks both the screen and the stored records. The tests rely on the
 * objects that store inserts return being the same ones the backend later updates, so they read a
 * status straight off a seeded approval after a click, or change it mid-flow to act out a decision
 * made elsewhere. The statuses the tests assert are 0 waiting, 1 withdrawn, 2 passed and 3
 * rejected.
 */
package com.zl.module.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zl.module.mail.MailViews.*;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zhihu.matisse.ui.MatisseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zl.erp.AppTestSupport;
import com.zl.module.common.event.BusEvent;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.model.CompanyUserBean;
import com.zl.module.mail.databinding.MailActivityApproveDetailBinding;
import com.zl.module.mail.databinding.MailActivityNewmailBinding;
import com.zl.module.mail.functions.approve.ApproveEditActivity;
import com.zl.module.mail.functions.approve.detail.MailApproveDetailActivity;
import com.zl.module.mail.functions.approve.list.MailApproveListActivity;
import com.zl.module.mail.functions.detail.MailDetailActivity;
import com.zl.module.mail.functions.examine.MailExamineDetailActivity;
import com.zl.module.mail.functions.newmail.NewMailActivity;
import com.zl.module.mail.functions.notify.MailPendingListActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/** Mail that needs approval, after a login as 王明 (1001) against the back-end stand-in; 李丽 (1002) is a colleague. */
@RunWith(RobolectricTestRunner.class)
public class MailApproveTest {
  /**
   * Address the compose page must show as sender once the signed-in account has loaded; it is also
   * the owner of the seeded held mail.
   */
  private static final String ME = "wangming@example.com";
  /**
   * Receiver typed into compose; the first test checks that no mail is stored under this address
   * while the approval is still waiting.
   */
  private static final String LILI = "lili@example.com";
  /**
   * Started in setUp and stopped in tearDown; its store is where tests seed and inspect approvals,
   * mails, approval settings and approval flows.
   */
  private Backend backend;
  /**
   * Signed-in activity that every test launches its first screen from, either through
   * AppTestSupport.open or through the router.
   */
  private LoginActivity login;

  /**
   * Runs before every test in this order, so the sign-in happens only after the app service is
   * served and the backend is running.
   */
  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    login = AppTestSupport.signIn();
  }

  /**
   * Runs after every test, passing or failing: it resets the router, then stops the backend
   * started in setUp.
   */
  @After
  public void tearDown() throws Exception {
    AppTestSupport.resetRouter();
    backend.stop();
  }

  /**
   * With the approve toggle on, Send turns into submit-for-approval and opens the approval editor.
   * The editor takes the mail's subject, an approver returned over the bus, and one uploaded
   * attachment. The stored approval must be waiting and linked to the mail, no copy may reach the
   * receiver, and the editor must hand over to the submitted list.
   */
  @Test
  public void mailSentThroughApprovalWaitsInMySubmittedList() throws Exception {
    NewMailActivity compose = AppTestSupport.open(login, "/mail/newmail", NewMailActivity.class);
    MailActivityNewmailBinding page = compose.getBinding();
    // The sender field fills only after the account loads, so the form is filled only once it is
    // set.
    assertTrue(AppTestSupport.waitFor(() -> ME.equals(page.txtSenderEmail.getText().toString())));
    ((EditText) page.receiverSelector.findViewById(R.id.edtContent)).setText(LILI);
    page.edtSubject.setText("年度合同");
    // Turns approval on; the assertion below checks that Send's label switched to the
    // submit-for-approval text.
    page.btnApprove.performClick();
    assertEquals(compose.getString(R.string.submit_for_approve), page.btnSend.getText().toString());
    page.btnSend.performClick();

    // In approval mode, Send opens the approval editor instead of sending, and the editor already
    // shows the mail's subject.
    ApproveEditActivity edit = started(compose, ApproveEditActivity.class);
    assertEquals("年度合同", edit.getBinding().txtMailSubject.getText().toString());
    edit.getBinding().txtApprover.performClick();
    // Tapping the approver starts the colleague picker with from=approver; the picker itself is
    // not run, and its result is posted below instead.
    Intent picker = AppTestSupport.nextStartedActivity(edit);
    assertEquals("approver", picker.getStringExtra("from"));
    // What the colleague picker hands back.
    CompanyUserBean lili = new CompanyUserBean();
    lili.setId("1002");
    lili.setName("李丽");
    Map<String, Object> picked = new HashMap<>();
    picked.put("from", "approver");
    picked.put("list", new ArrayList<>(Arrays.asList(lili)));
    // The map mirrors what the picker returns: from must match the extra seen in the picker
    // intent, and list holds the chosen users. Code 50 is the event the editor accepts, and the
    // assertion after it shows that the editor took the first user's name.
    EventBus.getDefault().post(new BusEvent(50, picked));
    assertEquals("李丽", edit.getBinding().txtApprover.getText().toString());
    // One attachment for the approver, picked and uploaded.
    shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    edit.getBinding().imgAdd.performClick();
    // Row 2 of the popup list is the entry that starts the chooser for a result.
    clickRow(find(latestPopup(), RecyclerView.class), 2);
    Intent chooser = shadowOf(edit).getNextStartedActivityForResult().intent;
    // A real three-byte temp file gives the upload something to read; its name is checked later as
    // the stored accessoryName.
    File scan = File.createTempFile("contract-scan", ".jpg");
    Files.write(scan.toPath(), new byte[] {5, 6, 7});
    // Answers the editor's pending request the way the chooser does: RESULT_OK with the chosen
    // path in the selection-path extra.
    shadowOf(edit).receiveResult(chooser, Activity.RESULT_OK, new Intent()
        .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(scan.getPath()))));
    assertTrue("the attachment was not uploaded", AppTestSupport.waitFor(() ->
        "上传成功".equals(edit.getBinding().attachmentLayout.txtProgress.getText().toString())));
    edit.getBinding().edtSubject.setText("合同邮件审批");
    edit.getBinding().edtRemark.setText("请尽快");
    edit.getBinding().btnSubmit.performClick();

    // Submitting is asynchronous, so the store is polled until the approval appears.
    assertTrue("no approval was stored", AppTestSupport.waitFor(() -> !backend.store.all("approvals").isEmpty()));
    JSONObject approval = backend.store.all("approvals").get(0);
    assertEquals("合同邮件审批", approval.getString("approvalSubject"));
    assertEquals("1002", approval.getString("approvalUserId"));
    // 0 is the waiting status; the other tests show 1 after a withdrawal, 2 after a pass and 3
    // after a rejection.
    assertEquals(0, approval.getIntValue("status"));
    assertEquals(scan.getName(), approval.getJSONArray("emailApprovalAccessoryList").getJSONObject(0).getString("accessoryName"));
    // The approval points to its mail through emailInfoId, whose value must equal the held mail's
    // temailInfoId.
    assertEquals("年度合同", backend.store.first("mails", m -> approval.getString("emailInfoId")
        .equals(m.getString("temailInfoId"))).getString("emailSubject"));
    // An empty result here proves the mail was held rather than delivered.
    assertTrue("the mail went out before its approval", backend.store.where("mails", m -> LILI.equals(m.getString("userEmail"))).isEmpty());

    // The editor finishes after submitting and starts the approval list, which must list the new
    // approval.
    assertTrue(AppTestSupport.waitFor(edit::isFinishing));
    MailApproveListActivity list = started(edit, MailApproveListActivity.class);
    assertTrue("my submitted approval was not listed", AppTestSupport.waitFor(() -> shownList(list) != null
        && hasText(shownList(list), "合同邮件审批")));
  }

  /**
   * When the tenant's approval setting has sendApprovalConditions 1 and a flow names an approver,
   * compose starts in approval mode and refuses to leave it. The editor then fills in the flow's
   * approver, refuses to change it, and submits to that approver.
   */
  @Test
  public void administratorsSettingForcesApprovalThroughThePresetApprover() throws Exception {
    JSONObject set = new JSONObject();
    set.put("tenantId", "123456");
    set.put("sendApprovalConditions", 1);
    backend.store.insert("approvalSets", set);
    JSONObject flow = new JSONObject();
    flow.put("tenantId", "123456");
    flow.put("name", "外发邮件审批");
    JSONObject approver = new JSONObject();
    approver.put("userId", "1002");
    approver.put("userName", "李丽");
    approver.put("approvalSort", "1");
    flow.put("userVOList", new JSONArray(Arrays.asList(approver)));
    backend.store.insert("approvalFlows", flow);

    NewMailActivity compose = AppTestSupport.open(login, "/mail/newmail", NewMailActivity.class);
    MailActivityNewmailBinding page = compose.getBinding();
    // Forced mode comes from settings loaded after the page opens, so the label is polled rather
    // than read once.
    assertTrue("approval was not forced", AppTestSupport.waitFor(() ->
        compose.getString(R.string.submit_for_approve).equals(page.btnSend.getText().toString())));
    // Under forced approval the toggle only shows the administrator message; Send keeps its
    // approval label.
    page.btnApprove.performClick();
    assertEquals("管理员开启强制审批", compose.getViewModel().getSnackbarText().getValue());
    assertTrue(AppTestSupport.waitFor(() -> ME.equals(page.txtSenderEmail.getText().toString())));
    ((EditText) page.receiverSelector.findViewById(R.id.edtContent)).setText(LILI);
    page.edtSubject.setText("年度合同");
    page.btnSend.performClick();

    ApproveEditActivity edit = started(compose, ApproveEditActivity.class);
    // The preset approver arrives with the loaded flow, hence the wait before tapping the field.
    assertTrue(AppTestSupport.waitFor(() -> "李丽".equals(edit.getBinding().txtApprover.getText().toString())));
    edit.getBinding().txtApprover.performClick();
    // Tapping the locked approver field only shows a message; the approval below still goes to
    // user 1002.
    assertEquals("由管理员设置的审批人不可更改", edit.getViewModel().getSnackbarText().getValue());
    edit.getBinding().edtSubject.setText("合同邮件审批");
    edit.getBinding().btnSubmit.performClick();
    assertTrue(AppTestSupport.waitFor(() -> !backend.store.all("approvals").isEmpty()));
    assertEquals("1002", backend.store.all("approvals").get(0).getString("approvalUserId"));
    assertTrue(AppTestSupport.waitFor(edit::isFinishing));
  }

  /**
   * Three seeded approvals, each of which must appear on exactly one tab. Two go to me, one
   * waiting and one passed, and one is submitted by me. The list opens on the waiting tab, then
   * the decided tab, then the submitted tab.
   */
  @Test
  public void approvalListShowsWaitingAndDecidedForMeAndMine() throws Exception {
    approval("1002", "1001", "报价审批-待定", 0);
    approval("1002", "1001", "报价审批-已过", 2);
    approval("1001", "1002", "我的合同审批", 0);
    MailApproveListActivity list = AppTestSupport.open(login, "/mail/approve_list", MailApproveListActivity.class);
    // listed, and the list's refresh ended: a refresh asked while the last one still closes is not taken
    assertTrue(AppTestSupport.waitFor(() -> shownList(list) != null && rows(shownList(list)) == 1
        && hasText(shownList(list), "报价审批-待定") && idle(list)));
    // The decided tab sits in the visible fragment's own tab bar, while the submitted tab sits on
    // the activity's segment bar.
    clickTab(fragmentView(list), "已审批");
    assertTrue(AppTestSupport.waitFor(() -> rows(shownList(list)) == 1 && hasText(shownList(list), "报价审批-已过") && idle(list)));
    clickTab(list.getBinding().segmentTabLayout, "我提交的");
    assertTrue(AppTestSupport.waitFor(() -> shownList(list) != null && rows(shownList(list)) == 1
        && hasText(shownList(list), "我的合同审批")));
  }

  /**
   * Passing goes through a confirm popup and then sets status 2, the passed status text, a hidden
   * pass button and a log line. The second approval is withdrawn while its detail is open, so the
   * first rejection fails. Its typed reason stays in the dialog, and the retry succeeds with
   * status 3 and the reason stored as noPassCause.
   */
  @Test
  public void approverPassesAndRejectsWithReason() throws Exception {
    JSONObject first = approval("1002", "1001", "报价审批", 0);
    JSONObject second = approval("1002", "1001", "样品审批", 0);
    // Tab 0 of the approval list is the one holding approvals waiting on me.
    MailApproveDetailActivity detail = openApproval(0, "报价审批");
    MailActivityApproveDetailBinding page = detail.getBinding();
    assertEquals(View.VISIBLE, page.btnPass.getVisibility());
    page.btnPass.performClick();
    clickText(latestPopup(), "确定");
    assertTrue("the pass was not stored", AppTestSupport.waitFor(() -> first.getIntValue("status") == 2));
    assertTrue(AppTestSupport.waitFor(() -> "已通过".equals(page.txtStatus.getText().toString())
        && page.btnPass.getVisibility() == View.GONE));
    assertTrue("the log was not shown", AppTestSupport.waitFor(() -> hasText(page.rcyLog, "王明 通过了审批")));

    MailApproveDetailActivity other = openApproval(0, "样品审批");
    second.put("status", 1); // withdrawn meanwhile: the rejection fails, and its reason comes back with the dialog
    other.getBinding().btnReject.performClick();
    ((EditText) latestPopup().findViewById(R.id.edtContent)).setText("价格过低");
    latestPopup().findViewById(R.id.btnSure).performClick();
    assertTrue(AppTestSupport.waitFor(() -> "该审批已处理".equals(other.getViewModel().getSnackbarText().getValue())));
    // Back to waiting, so the second rejection is accepted by the backend.
    second.put("status", 0);
    other.getBinding().btnReject.performClick();
    View dialog = latestPopup();
    // The reopened dialog still holds the earlier reason, and its confirm button is enabled
    // without retyping.
    assertEquals("价格过低", ((EditText) dialog.findViewById(R.id.edtContent)).getText().toString());
    assertTrue("the kept reason can't be sent", dialog.findViewById(R.id.btnSure).isEnabled());
    dialog.findViewById(R.id.btnSure).performClick();
    assertTrue("the rejection was not stored", AppTestSupport.waitFor(() -> second.getIntValue("status") == 3));
    assertEquals("价格过低", second.getString("noPassCause"));
    assertTrue(AppTestSupport.waitFor(() -> "不通过".equals(other.getBinding().txtStatus.getText().toString())
        && other.getBinding().txtReason.getText().toString().contains("价格过低")));
  }

  /**
   * The submitter's detail offers withdraw but no pass, and withdrawing sets status 1 and the
   * withdrawn text. Then an approval marked rejected after its detail loaded is passed anyway; the
   * pass is refused with a message and the stored status stays 3.
   */
  @Test
  public void submitterWithdrawsAndADecidedApprovalStaysAsItIs() throws Exception {
    JSONObject mine = approval("1001", "1002", "我的合同审批", 0);
    MailApproveListActivity list = AppTestSupport.open(login, "/mail/approve_list", MailApproveListActivity.class);
    clickTab(list.getBinding().segmentTabLayout, "我提交的");
    assertTrue(AppTestSupport.waitFor(() -> shownList(list) != null && hasText(shownList(list), "我的合同审批")));
    clickRow(shownList(list), 0);
    MailApproveDetailActivity detail = started(list, MailApproveDetailActivity.class);
    assertEquals(View.GONE, detail.getBinding().btnPass.getVisibility());
    detail.getBinding().btnWithdraw.performClick();
    assertTrue("the withdrawal was not stored", AppTestSupport.waitFor(() -> mine.getIntValue("status") == 1));
    assertTrue(AppTestSupport.waitFor(() -> "已撤销".equals(detail.getBinding().txtStatus.getText().toString())));

    // An approval another approver decided while it was open: passing it again is refused.
    JSONObject stale = approval("1002", "1001", "样品审批", 0);
    MailApproveDetailActivity open = openApproval(0, "样品审批");
    // Changed after the detail loaded, so the screen still offers pass while the backend already
    // holds a decided approval.
    stale.put("status", 3);
    open.getBinding().btnPass.performClick();
    clickText(latestPopup(), "确定");
    assertTrue(AppTestSupport.waitFor(() -> "该审批已处理".equals(open.getViewModel().getSnackbarText().getValue())));
    assertEquals(3, stale.getIntValue("status"));
  }

  /**
   * A mail held in box 6 with a passed approval that points to it. Opening it from the submitted
   * tab shows a send bar, and sending must do four things. It stores a copy in the receiver's box
   * 0 and moves the original to box 3, the box the sent-mail checks elsewhere use. It also marks
   * the approval with send 1 and hides the bar.
   */
  @Test
  public void passedApprovalSendsTheMail() throws Exception {
    JSONObject mail = new JSONObject();
    mail.put("temailInfoId", 9001L);
    mail.put("boxId", 6);
    mail.put("userEmail", ME);
    mail.put("userId", "1001");
    mail.put("senderEmail", ME);
    mail.put("addresseeEmail", LILI);
    mail.put("addresseeEmailArray", new JSONArray(Arrays.asList(LILI)));
    mail.put("emailSubject", "年度合同");
    mail.put("emailContent", "<p>合同见附件</p>");
    mail.put("sendTime", "2026-12-01 09:30:00");
    mail.put("createTime", "2026-12-01 09:30:00");
    JSONObject customer = new JSONObject();
    customer.put("type", 0);
    mail.put("emailCustomerVO", customer);
    backend.store.insert("mails", mail);
    JSONObject passed = approval("1001", "1002", "合同邮件审批", 2);
    // Replaces the default mail link set by approval() so this approval points to the mail
    // inserted above.
    passed.put("emailInfoId", "9001");

    MailApproveListActivity list = AppTestSupport.open(login, "/mail/approve_list", MailApproveListActivity.class);
    clickTab(list.getBinding().segmentTabLayout, "我提交的");
    assertTrue(AppTestSupport.waitFor(() -> shownList(list) != null && hasText(shownList(list), "合同邮件审批")));
    clickRow(shownList(list), 0);
    MailApproveDetailActivity detail = started(list, MailApproveDetailActivity.class);
    // Tapping the content opens the mail itself, which is where the send bar lives.
    detail.getBinding().txtContent.performClick();
    MailDetailActivity shown = started(detail, MailDetailActivity.class);
    View sendBar = shown.findViewById(R.id.bottomBar2);
    assertTrue("the send button was not offered", AppTestSupport.waitFor(() -> sendBar.getVisibility() == View.VISIBLE));
    shown.findViewById(R.id.btnSendMail).performClick();

    assertTrue("the mail did not reach the receiver", AppTestSupport.waitFor(() ->
        backend.store.first("mails", m -> LILI.equals(m.getString("userEmail")) && m.getIntValue("boxId") == 0) != null));
    assertEquals(3, mail.getIntValue("boxId"));
    assertEquals(1, passed.getIntValue("send"));
    assertTrue(AppTestSupport.waitFor(() -> sendBar.getVisibility() == View.GONE));
  }

  @Test
  public void pendingListOpensTheExamineDetailToPass() throws Exception {
    JSONObject mail = new JSONObject();
    mail.put("temailInfoId", 9002L);
    mail.put("boxId", 6);
    mail.put("userEmail", LILI);
    mail.put("senderEmail", LILI);
    mail.put("senderNickName", "李丽");
    mail.put("addresseeEmail", "buyer@client.example");
    mail.put("emailSubject", "样品寄送");
    mail.put("emailContent", "<p>样品明细</p>");
    backend.store.insert("mails", mail);
    JSONObject waiting = approval("1002", "1001", "样品邮件审批", 0);
    waiting.put("emailInfoId", "9002");

    MailPendingListActivity pending = AppTestSupport.open(login, "/mail/pending_list", MailPendingListActivity.class);
    RecyclerView rows = pending.getBinding().content.rcyList;
    assertTrue("the pending approval was not listed", AppTestSupport.waitFor(() -> rows.getAdapter() != null
        && rows(rows) == 1 && hasText(rows, "样品邮件审批")));
    // With one row listed, the empty-list text must not be shown.
    assertFalse("the empty text showed beside the list", pending.getBinding().content.txtDesc.isShown());
    clickRow(rows, 0);
    MailExamineDetailActivity examine = started(pending, MailExamineDetailActivity.class);
    assertTrue("the mail under approval was not shown", AppTestSupport.waitFor(() ->
        examine.getBinding().txtMailBasicInfo.getText().toString().contains("样品寄送")
            && examine.getBinding().txtExamineInfo.getText().toString().contains("样品邮件审批")));
    examine.getBinding().btnAccept.performClick();
    clickText(latestPopup(), "确定");
    assertTrue("the pass was not stored", AppTestSupport.waitFor(() -> waiting.getIntValue("status") == 2));
    assertTrue(AppTestSupport.waitFor(() -> "已通过".equals(examine.getBinding().txtExamineStatus.getText().toString())));
    // The pending list has to reload after the pass for its row count to reach 0.
    assertTrue("the passed approval stayed in the pending list", AppTestSupport.waitFor(() -> rows(rows) == 0));
  }

  /** An approval a user submitted earlier, by {@code submitter} to {@code approver}. */
  private JSONObject approval(String submitter, String approver, String subject, int status) {
    // Builds and stores one approval and returns the stored object, which tests later read or
    // change. Every approval points to the same mail id unless a test overwrites emailInfoId. It
    // always has type 1 and send 0.
    JSONObject a = new JSONObject();
    a.put("approvalSubject", subject);
    // Drops every occurrence of the word 审批 from the subject: 报价审批-待定 gives the email subject
    // 报价-待定.
    a.put("emailSubject", subject.replace("审批", ""));
    a.put("emailInfoId", "8000");
    a.put("submitUserId", submitter);
    // Any id other than 1001 gets the colleague's name, so only ids 1001 and 1002 make sense here.
    a.put("submitUserName", "1001".equals(submitter) ? "王明" : "李丽");
    a.put("approvalUserId", approver);
    a.put("approvalUserName", "1001".equals(approver) ? "王明" : "李丽");
    a.put("type", 1);
    a.put("status", status);
    a.put("send", 0);
    // The day digit is one more than the number of approvals already stored: the first seeded
    // approval gets day 1 and the third gets day 3.
    a.put("createTime", "2026-12-0" + (backend.store.all("approvals").size() + 1) + " 10:00:00");
    return backend.store.insert("approvals", a);
  }

  /**
   * Routes to the approval list with the tab index from the login activity. It waits for the
   * subject to be listed, clicks the first row whose item view shows it, and returns the detail
   * once that detail's subject has loaded.
   */
  private MailApproveDetailActivity openApproval(int tab, String subject) throws Exception {
    ARouter.getInstance().build("/mail/approve_list").withInt("index", tab).navigation(login);
    MailApproveListActivity list = started(login, MailApproveListActivity.class);
    assertTrue(AppTestSupport.waitFor(() -> shownList(list) != null && hasText(shownList(list), subject)));
    RecyclerView rows = shownList(list);
    // Rows are matched by their text, so the helper does not depend on where the list puts them.
    for (int i = 0; i < rows(rows); i++) {
      if (hasText(rows.findViewHolderForAdapterPosition(i).itemView, subject)) {
        clickRow(rows, i);
        break;
      }
    }
    MailApproveDetailActivity detail = started(list, MailApproveDetailActivity.class);
    assertTrue(AppTestSupport.waitFor(() -> subject.equals(detail.getBinding().txtSubject.getText().toString())));
    return detail;
  }

  /**
   * Returns the view of the first visible fragment that has one. The result is null until such a
   * fragment is attached, and callers use null to mean the tab is not ready yet.
   */
  private static View fragmentView(MailApproveListActivity list) {
    for (Fragment f : list.getSupportFragmentManager().getFragments()) {
      if (f.isVisible() && f.getView() != null) return f.getView();
    }
    return null;
  }

  /** The approval list of the tab shown. */
  private static RecyclerView shownList(MailApproveListActivity list) {
    View shown = fragmentView(list);
    // The null passes through, so the wait conditions check shownList(list) != null before
    // counting rows.
    return shown == null ? null : shown.findViewById(R.id.rcyList);
  }

  private static boolean idle(MailApproveListActivity list) {
    // The refresh layout is idle once it is back in its None state, meaning no refresh or load is
    // running.
    SmartRefreshLayout refresh = fragmentView(list).findViewById(R.id.smartRefreshLayout);
    return refresh.getState() == RefreshState.None;
  }

  private static int rows(RecyclerView list) {
    // -1 while no adapter is set, so a wait for an exact row count cannot pass before the list is
    // bound.
    return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
  }

  private static void clickTab(View tabs, String title) {
    // Finds the tab's text by its title, then climbs to the nearest ancestor that has a click
    // listener, because the listener may sit on a container rather than on the text.
    TextView tab = findText(tabs, title);
    assertNotNull("no tab " + title, tab);
    View clickable = tab;
    while (!clickable.hasOnClickListeners()) clickable = (View) clickable.getParent();
    clickable.performClick();
  }

  private static Application app() {
    return RuntimeEnvironment.getApplication();
  }
}
