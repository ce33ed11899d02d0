/*
 * Exercises the mail detail screen under Robolectric. Each test seeds mails through
 * MailTestSupport and opens the detail, either by tapping an inbox row on the main page or by
 * routing to /mail/detail with the mail's id. It then drives the screen's buttons, menu, dialogs
 * and pickers. The seeded JSON objects are read after each action, so stored fields such as boxId,
 * readStatus, finish and remark show what the backend did. Box numbers checked here are 0 for the
 * inbox, 3 for sent, 4 for deleted and 7 for a mail filed into a folder.
 */
package com.zl.module.mail;

import static com.zl.module.mail.MailTestSupport.ME;
import static com.zl.module.mail.MailTestSupport.count;
import static com.zl.module.mail.MailTestSupport.laidOut;
import static com.zl.module.mail.MailTestSupport.mail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zl.erp.AppTestSupport;
import com.zl.module.common.event.BusEvent;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.model.MailBean;
import com.zl.module.mail.databinding.MailActvityDetailBinding;
import com.zl.module.mail.functions.chooser.folder.move.MailActivityMoveSelectorActivity;
import com.zl.module.mail.functions.customer.MailCustomerDetailActivity;
import com.zl.module.mail.functions.detail.MailDetailActivity;
import com.zl.module.mail.functions.newmail.NewMailActivity;
import com.zl.module.mail.functions.preview.MailImageViewerActivity;
import com.zl.module.mail.functions.preview.MailUnsupportedFilePreviewActivity;
import com.zl.module.mail.main.MailMainAct;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Reading a mail (/mail/detail) opened from the inbox, and what its buttons and menu do on the server. */
@RunWith(RobolectricTestRunner.class)
public class MailDetailTest {
  // entries of the detail's menu, in the order it shows them
  private static final int REMARK = 0, LATER = 1, AS_ATTACHMENT = 2, MOVE = 3, DELETE = 4;

  /**
   * Started in setUp and stopped last in tearDown; tests seed mails, folders and traces into its
   * store.
   */
  private Backend backend;
  /**
   * Opens and starts screens for the tests; its closeAll runs in tearDown.
   */
  private MailTestSupport mail;
  private LoginActivity login;
  /**
   * Set only by openFromInbox, so tests that route straight to the detail leave it unset; only a
   * test that went through the inbox reads it.
   */
  private MailMainAct main;

  @Before
  public void setUp() throws Exception {
    // The helper is created after the backend starts and before sign-in, which comes last.
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    mail = new MailTestSupport();
    login = AppTestSupport.signIn();
  }

  @After
  public void tearDown() {
    // Sticky events go first, because reply and forward leave one behind for compose and none
    // should carry into the next test.
    EventBus.getDefault().removeAllStickyEvents();
    mail.closeAll();
    AppTestSupport.resetRouter();
    backend.stop();
  }

  /** Opens the main page, waits for the inbox to list {@code mails} mails and opens the one at {@code row}. */
  private MailDetailActivity openFromInbox(int mails, int row) throws InterruptedException {
    // The inbox must list exactly the expected number before a row is clicked, so the row index
    // refers to the fully loaded list.
    main = mail.open(login, "/mail/Mail_MainAct", MailMainAct.class);
    RecyclerView inbox = main.findViewById(R.id.rcyList);
    assertTrue(AppTestSupport.waitFor(() -> count(inbox) == mails));
    laidOut(inbox).getChildAt(row).performClick();
    return mail.started(main, MailDetailActivity.class);
  }

  private static Bundle byId(JSONObject mail) {
    // Extras for routing straight to a mail's detail: its temailInfoId, read as a string, under
    // the key id.
    Bundle extras = new Bundle();
    extras.putString("id", mail.getString("temailInfoId"));
    return extras;
  }

  private static boolean shows(MailDetailActivity detail, String subject) {
    // An exact match of the title against the subject is the signal that the detail has loaded
    // that mail.
    return subject.equals(detail.getBinding().txtMailTitle.getText().toString());
  }

  private static void menu(MailDetailActivity detail, int entry) {
    // Opens the menu popup, taps the entry at the position given by the constants, then calls idle
    // so the entry's action has begun before the caller goes on.
    detail.getBinding().btnMenu.performClick();
    RecyclerView grid = laidOut((RecyclerView) MailTestSupport.onScreen(R.id.rcyList));
    grid.getChildAt(entry).performClick();
    MailTestSupport.idle();
  }

  /**
   * Opening a mail that is unread (readStatus 1) and asks for a receipt (emailReceipt 1) sets both
   * fields to 0 on the server. Confirming the receipt prompt stores a box-3 mail with the subject
   * prefixed by Re: and addressed to the original sender.
   */
  @Test
  public void openedMailIsMarkedReadAndItsReceiptSent() throws Exception {
    JSONObject unread = mail(backend, ME, 0, "请回执", "2026-12-01 09:00:00");
    unread.put("readStatus", 1);
    unread.put("emailReceipt", "1");

    MailDetailActivity detail = openFromInbox(1, 0);
    assertTrue(AppTestSupport.waitFor(() -> shows(detail, "请回执")));
    assertTrue("read on the server", AppTestSupport.waitFor(() -> unread.getIntValue("readStatus") == 0));
    assertTrue("the receipt asked once", AppTestSupport.waitFor(() -> "0".equals(unread.getString("emailReceipt"))));

    MailTestSupport.onScreen(R.id.btnConfirm).performClick();
    assertTrue("the receipt sent to the sender", AppTestSupport.waitFor(() -> backend.store.first("mails", m ->
        m.getIntValue("boxId") == 3 && "Re: 请回执".equals(m.getString("emailSubject"))
            && "lihua@example.com".equals(m.getString("addresseeEmail"))) != null));
  }

  @Test
  public void remarkIsSavedAndShown() throws Exception {
    JSONObject kept = mail(backend, ME, 0, "合同草案", "2026-12-01 09:00:00");
    MailDetailActivity detail = openFromInbox(1, 0);
    assertTrue(AppTestSupport.waitFor(() -> shows(detail, "合同草案")));

    menu(detail, REMARK);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    ((android.widget.EditText) dialog.findViewById(R.id.edtInput)).setText("下周一前回复法务");
    dialog.findViewById(R.id.btnConfirm).performClick();

    assertTrue(AppTestSupport.waitFor(() -> "下周一前回复法务".equals(kept.getString("remark"))));
    assertTrue(AppTestSupport.waitFor(() -> !dialog.isShowing()));
    assertEquals("备注：下周一前回复法务", detail.getBinding().txtRemark.getText().toString());
  }

  @Test
  public void laterMakesItATodoAndDoneFinishesIt() throws Exception {
    JSONObject later = mail(backend, ME, 0, "下周再看", "2026-12-01 09:00:00");
    MailDetailActivity detail = openFromInbox(1, 0);
    assertTrue(AppTestSupport.waitFor(() -> shows(detail, "下周再看")));

    menu(detail, LATER);
    // The pickers are found by their fragment tags; idling between them lets the time picker
    // appear after the date is accepted.
    DialogFragment date = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("DatePicker");
    date.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    MailTestSupport.idle();
    DialogFragment time = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("TimePicker");
    time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();

    assertTrue("a to-do on the server", AppTestSupport.waitFor(() -> later.getIntValue("finish") == 1));
    // The due time depends on the pickers' defaults, so it is read back from the store rather than
    // fixed in the test.
    String due = later.getString("processTime");
    assertTrue(AppTestSupport.waitFor(() -> detail.getBinding().todoLayout.getVisibility() == View.VISIBLE));
    assertEquals(due, detail.getBinding().txtProcessTime.getText().toString());

    detail.getBinding().btnFinishTodo.performClick();
    assertTrue("done on the server", AppTestSupport.waitFor(() -> later.getIntValue("finish") == 0));
    assertTrue(AppTestSupport.waitFor(() -> detail.getBinding().todoLayout.getVisibility() == View.GONE));
  }

  /**
   * The first delete moves an inbox mail to box 4 and off the inbox list. Reopened by id, the mail
   * shows a delete button that removes the record from the store entirely and closes the screen.
   */
  @Test
  public void deleteMovesItToDeletedWhereDeleteRemovesItForGood() throws Exception {
    JSONObject gone = mail(backend, ME, 0, "过期活动", "2026-12-01 09:00:00");
    MailDetailActivity detail = openFromInbox(1, 0);
    assertTrue(AppTestSupport.waitFor(() -> shows(detail, "过期活动")));

    menu(detail, DELETE);
    MailTestSupport.onScreen(R.id.btnConfirm).performClick();
    assertTrue("in the deleted box", AppTestSupport.waitFor(() -> gone.getIntValue("boxId") == 4));
    RecyclerView inbox = main.findViewById(R.id.rcyList);
    assertTrue("gone from the inbox", AppTestSupport.waitFor(() -> count(inbox) == 0));

    // opened again from the deleted box, its delete button removes it for good
    MailDetailActivity deleted = mail.open(login, "/mail/detail", byId(gone), MailDetailActivity.class);
    assertTrue(AppTestSupport.waitFor(() -> deleted.getBinding().btnDelete.getVisibility() == View.VISIBLE));
    deleted.getBinding().btnDelete.performClick();
    assertTrue(AppTestSupport.waitFor(() -> backend.store.all("mails").isEmpty()));
    assertTrue(AppTestSupport.waitFor(deleted::isFinishing));
  }

  /**
   * Filing into the one folder sets box 7 and archiveFolderId to the id the store gave the folder
   * on insert, and the detail then closes.
   */
  @Test
  public void moveFilesItInAFolder() throws Exception {
    // A top-level folder (pid 0) owned by the signed-in mailbox, so the chooser lists exactly one
    // folder.
    JSONObject folder = new JSONObject();
    folder.put("text", "供应商");
    folder.put("pid", "0");
    folder.put("email", ME);
    backend.store.insert("mailFolders", folder);
    JSONObject moved = mail(backend, ME, 0, "供货合同", "2026-12-01 09:00:00");
    MailDetailActivity detail = openFromInbox(1, 0);
    assertTrue(AppTestSupport.waitFor(() -> shows(detail, "供货合同")));

    menu(detail, MOVE);
    MailActivityMoveSelectorActivity chooser = mail.started(detail, MailActivityMoveSelectorActivity.class);
    RecyclerView folders = chooser.getBinding().rcyList1;
    assertTrue(AppTestSupport.waitFor(() -> count(folders) == 1));
    laidOut(folders).getChildAt(0).performClick();
    chooser.getBinding().topBar.findViewById(R.id.btnConfirm).performClick();

    assertTrue("filed on the server", AppTestSupport.waitFor(() ->
        moved.getIntValue("boxId") == 7 && folder.getString("id").equals(moved.getString("archiveFolderId"))));
    assertTrue("the mail leaves the screen", AppTestSupport.waitFor(detail::isFinishing));
  }

  /**
   * A tracked sent mail (box 3, emailTrack 1) with two open traces: the track bar must count 2 and
   * show the later view time.
   */
  @Test
  public void trackedMailShowsItsOpens() throws Exception {
    JSONObject tracked = mail(backend, ME, 3, "新品目录", "2026-12-01 09:00:00");
    tracked.put("emailTrack", 1);
    for (String time : new String[] {"2026-12-01 10:00:00", "2026-12-02 11:00:00"}) {
      JSONObject open = new JSONObject();
      open.put("temailInfoId", tracked.getString("temailInfoId"));
      open.put("createTime", time);
      open.put("viewTime", time);
      open.put("viewAddress", "上海");
      open.put("ipAddress", "198.51.100.7");
      backend.store.insert("mailTraces", open);
    }
    MailDetailActivity detail = mail.open(login, "/mail/detail", byId(tracked), MailDetailActivity.class);

    MailActvityDetailBinding page = detail.getBinding();
    assertTrue(AppTestSupport.waitFor(() -> page.trackLogLayout.getVisibility() == View.VISIBLE));
    assertEquals("追踪2次", page.txtTrackCount.getText().toString());
    // Of the two traces, the one with the newer view time is expected as the latest.
    assertTrue(page.txtLastestTrackLog.getText().toString().startsWith("于北京时间: 2026-12-02 11:00:00"));
  }

  /**
   * Three inbox mails a day apart. Opening row 1 shows the middle one, so the inbox lists the
   * newest first. Next moves to the oldest, and two taps on previous walk back past the middle
   * mail to the newest, following the same order as the list.
   */
  @Test
  public void previousAndNextMailOfTheList() throws Exception {
    mail(backend, ME, 0, "第三封", "2026-12-01 09:00:00");
    mail(backend, ME, 0, "第二封", "2026-12-02 09:00:00");
    mail(backend, ME, 0, "第一封", "2026-12-03 09:00:00");
    MailDetailActivity detail = openFromInbox(3, 1);
    assertTrue(AppTestSupport.waitFor(() -> shows(detail, "第二封")));

    detail.getBinding().btnNext.performClick();
    assertTrue(AppTestSupport.waitFor(() -> shows(detail, "第三封")));
    detail.getBinding().btnPre.performClick();
    detail.getBinding().btnPre.performClick();
    assertTrue(AppTestSupport.waitFor(() -> shows(detail, "第一封")));
  }

  @Test
  public void senderOpensTheCustomerViewInMail() throws Exception {
    mail(backend, ME, 0, "询价", "2026-12-01 09:00:00");
    MailDetailActivity detail = openFromInbox(1, 0);
    assertTrue(AppTestSupport.waitFor(() -> shows(detail, "询价")));

    detail.getBinding().txtFromMail.performClick();
    Intent customer = MailTestSupport.nextIntent(detail, MailCustomerDetailActivity.class);
    assertNotNull(customer);
    assertEquals("lihua@example.com", customer.getStringExtra("email"));
    assertEquals("李华", customer.getStringExtra("nickname"));
  }

  @Test
  public void replyReplyAllAndForwardHandTheMailToCompose() throws Exception {
    JSONObject asked = mail(backend, ME, 0, "能否报价", "2026-12-01 09:00:00");
    MailDetailActivity detail = openFromInbox(1, 0);
    assertTrue(AppTestSupport.waitFor(() -> shows(detail, "能否报价")));

    // Each row holds the first button, the popup button to tap (or 0 for none) and the expected
    // event code: reply then reply gives 13, reply then reply all gives 14, and forward alone
    // gives 12.
    int[][] ways = {{R.id.btnReply, R.id.btnReply, 13}, {R.id.btnReply, R.id.btnReplyAll, 14}, {R.id.btnForward, 0, 12}};
    for (int[] way : ways) {
      detail.findViewById(way[0]).performClick();
      // Reply opens a choice popup, while forward goes straight to compose, hence the 0 in its
      // row.
      if (way[1] != 0) MailTestSupport.onScreen(way[1]).performClick();
      assertNotNull(MailTestSupport.nextIntent(detail, NewMailActivity.class));
      BusEvent handed = EventBus.getDefault().getStickyEvent(BusEvent.class);
      assertEquals(way[2], handed.getCode());
      assertEquals(asked.getLong("temailInfoId"), ((MailBean) handed.getObj()).getTemailInfoId());
      // Cleared so the next pass of the loop reads its own event rather than this one.
      EventBus.getDefault().removeAllStickyEvents();
    }
  }

  @Test
  public void quickReplyStandsInSentAndTheReceiversInbox() throws Exception {
    JSONObject asked = mail(backend, ME, 0, "明天开会吗", "2026-12-01 09:00:00");
    // The quick reply goes to this sender, which is the address the inbox-copy check looks for.
    asked.put("senderEmail", "lili@example.com");
    MailDetailActivity detail = openFromInbox(1, 0);
    assertTrue(AppTestSupport.waitFor(() -> shows(detail, "明天开会吗")));

    detail.getBinding().btnQuickReply.performClick();
    MailTestSupport.onScreen(R.id.btnSend).performClick(); // nothing typed: the text is asked for
    assertTrue(AppTestSupport.waitFor(() -> MailOverviewTest.hasText(detail.getWindow().getDecorView(), "请输入邮件内容")));
    android.widget.EditText reply = (android.widget.EditText) MailTestSupport.onScreen(R.id.edtContent);
    reply.setText("同意，按 90% 报价");
    MailTestSupport.onScreen(R.id.btnSend).performClick();

    assertTrue("sent: the reply box is emptied", AppTestSupport.waitFor(() -> reply.getText().length() == 0));
    assertNotNull("in the sender's sent box", backend.store.first("mails", m ->
        m.getIntValue("boxId") == 3 && ME.equals(m.getString("userEmail")) && "Re: 明天开会吗".equals(m.getString("emailSubject"))
            && "同意，按 90% 报价".equals(m.getString("emailContent"))));
    assertNotNull("in the receiver's inbox", backend.store.first("mails", m ->
        m.getIntValue("boxId") == 0 && "lili@example.com".equals(m.getString("userEmail")) && "Re: 明天开会吗".equals(m.getString("emailSubject"))));

    // A sent mail's button names its one receiver by the bare address.
    JSONObject sent = mail(backend, ME, 3, "报价单", "2026-12-02 09:00:00");
    // The receiver is given as a name plus a bracketed address; the button label must keep only
    // the bracketed address.
    sent.put("addresseeEmail", "李华 <lihua@example.com>");
    MailDetailActivity sentDetail = mail.open(login, "/mail/detail", byId(sent), MailDetailActivity.class);
    assertTrue(AppTestSupport.waitFor(() -> shows(sentDetail, "报价单")));
    assertEquals("快速回复lihua@example.com", sentDetail.getBinding().btnQuickReply.getText().toString());
  }

  @Test
  public void forwardAsAttachmentAttachesTheMailInCompose() throws Exception {
    mail(backend, ME, 0, "样品确认", "2026-12-01 09:00:00");
    MailDetailActivity detail = openFromInbox(1, 0);
    assertTrue(AppTestSupport.waitFor(() -> shows(detail, "样品确认")));

    menu(detail, AS_ATTACHMENT);
    NewMailActivity compose = mail.started(detail, NewMailActivity.class);
    RecyclerView attached = compose.getBinding().rcyAttachments;
    assertTrue("the mail attached", AppTestSupport.waitFor(() -> count(attached) == 1 && MailViews.hasText(attached, "样品确认.eml")));
  }

  @Test
  public void attachmentsOpenTheirViewers() throws Exception {
    JSONObject withFiles = mail(backend, ME, 0, "报价与样品图", "2026-12-01 09:00:00");
    JSONArray files = new JSONArray();
    for (String name : new String[] {"报价.pdf", "样品.JPG"}) {
      JSONObject file = new JSONObject();
      file.put("picName", name);
      file.put("fileGuid", "upload/" + name);
      file.put("fileSize", "12KB");
      files.add(file);
    }
    withFiles.put("emailHtmlpicList", files);
    // Both the count field and the list are set, so the header's count and the expanded list agree
    // at 2.
    withFiles.put("attachmentNumber", 2);
    MailDetailActivity detail = openFromInbox(1, 0);
    MailActvityDetailBinding page = detail.getBinding();
    assertTrue(AppTestSupport.waitFor(() -> shows(detail, "报价与样品图")));
    assertEquals("附件（2）", page.txtAttachment.getText().toString());

    // The attachment list is expanded first, and the previews are tapped after it.
    page.btnExpand.performClick();
    RecyclerView list = laidOut(page.rcyAttachment);
    list.getChildAt(0).findViewById(R.id.btnPreview).performClick();
    Intent document = MailTestSupport.nextIntent(detail, MailUnsupportedFilePreviewActivity.class);
    assertNotNull(document.getSerializableExtra("info"));
    laidOut(list).getChildAt(1).findViewById(R.id.btnPreview).performClick();
    assertNotNull(MailTestSupport.nextIntent(detail, MailImageViewerActivity.class));
  }
}
