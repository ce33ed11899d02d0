/*
 * Exercises the compose screen end to end under Robolectric. Each test opens NewMailActivity or
 * MailDetailActivity through the router from the signed-in login activity, drives its views,
 * popups and dialogs, and then reads the backend store to see where mail ended up. Store mails are
 * found by owner address and box number through mail(owner, box): 0 is the inbox, 2 drafts and 3
 * sent. Helpers seed inbox mail, customer contacts and recent senders before a screen is opened.
 * Setup serves the app service, starts the backend and signs in; teardown resets the router and
 * stops the backend.
 */
package com.zl.module.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zl.module.mail.MailViews.*;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.zhihu.matisse.ui.MatisseActivity;
import com.zl.erp.AppTestSupport;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.mail.databinding.MailActivityContactSelectedBinding;
import com.zl.module.mail.databinding.MailActivityNewmailBinding;
import com.zl.module.mail.functions.detail.MailDetailActivity;
import com.zl.module.mail.functions.newmail.NewMailActivity;
import com.zl.module.mail.functions.newmail.NewMailViewModel;
import com.zl.module.mail.functions.select_contact.SelectContactActivity;
import com.zl.module.mail.widget.MailboxSelector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import backend.Backend;

/** Writing mail after a login, against the back-end stand-in: compose and send, drafts, reply, attachments, contacts. */
@RunWith(RobolectricTestRunner.class)
public class MailComposeTest {
  private static final String ME = "wangming@example.com";
  private static final String LILI = "lili@example.com";
  private Backend backend;
  private LoginActivity login;

  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    login = AppTestSupport.signIn();
  }

  @After
  public void tearDown() throws Exception {
    AppTestSupport.resetRouter();
    backend.stop();
  }

  @Test
  public void sentMailStandsInSentBoxAndReceiversInbox() throws Exception {
    NewMailActivity compose = compose();
    MailActivityNewmailBinding page = compose.getBinding();
    // Left in the field with no Enter; sending still takes it as the receiver.
    input(page.receiverSelector).setText(LILI);
    page.edtSubject.setText("报价确认");
    // The body only reaches the screen through the editor bridge, as typeBody does it.
    typeBody(compose, "<p>请确认附件中的报价</p>");
    page.btnSend.performClick();

    // One send makes two copies: the receiver's in box 0 and the sender's own in box 3.
    assertTrue("the mail did not reach the receiver", AppTestSupport.waitFor(() -> mail(LILI, 0) != null));
    JSONObject received = mail(LILI, 0);
    assertEquals("报价确认", received.getString("emailSubject"));
    assertEquals(ME, received.getString("senderEmail"));
    assertEquals("<p>请确认附件中的报价</p>", received.getString("emailContent"));
    assertEquals("报价确认", mail(ME, 3).getString("emailSubject"));
    // The screen finishes itself once the send has gone through.
    assertTrue(AppTestSupport.waitFor(compose::isFinishing));
  }

  @Test
  public void addressesAreCheckedBeforeSending() throws Exception {
    NewMailActivity compose = compose();
    MailActivityNewmailBinding page = compose.getBinding();
    page.edtSubject.setText("报价确认");
    // No receiver: the send manager's own check.
    page.btnSend.performClick();
    // With no receiver, the error comes from the view model's snackbar text and not from a toast.
    assertTrue(AppTestSupport.waitFor(() -> "请填写收件人信息".equals(compose.getViewModel().getSnackbarText().getValue())));
    // A half address: the screen's check, and nothing goes out.
    input(page.receiverSelector).setText("lili@example");
    page.btnSend.performClick();
    // The bad-address toast is read straight after the click, with no wait.
    assertEquals("请输入正确的收件人地址", ShadowToast.getTextOfLatestToast());
    // Enter on a bad address keeps it out of the list; on a good one moves it in.
    input(page.receiverSelector).onEditorAction(EditorInfo.IME_ACTION_DONE);
    assertEquals(0, addresses(page.receiverSelector).getAdapter().getItemCount());
    input(page.receiverSelector).setText(LILI);
    input(page.receiverSelector).onEditorAction(EditorInfo.IME_ACTION_DONE);
    assertEquals(1, addresses(page.receiverSelector).getAdapter().getItemCount());
    // A confirmed address leaves the field empty.
    assertEquals("", input(page.receiverSelector).getText().toString());
    // No mail of any kind may reach the store, not even a draft.
    assertTrue(backend.store.where("mails", m -> true).isEmpty());
  }

  @Test
  public void savedDraftStaysInDraftsAndReopensToBeSent() throws Exception {
    NewMailActivity compose = compose();
    MailActivityNewmailBinding page = compose.getBinding();
    input(page.receiverSelector).setText(LILI);
    input(page.receiverSelector).onEditorAction(EditorInfo.IME_ACTION_DONE);
    page.edtSubject.setText("下周拜访");
    // Cancel opens a popup; picking the save entry keeps the mail as a draft instead of dropping
    // it.
    page.btnCancel.performClick();
    clickText(latestPopup(), "保存");

    assertTrue("no draft was saved", AppTestSupport.waitFor(() -> mail(ME, 2) != null));
    JSONObject draft = mail(ME, 2);
    assertEquals("下周拜访", draft.getString("emailSubject"));
    assertNull("a draft went out", mail(LILI, 0));

    // Reopens the draft by passing its temailInfoId to the compose route, the same way the drafts
    // box does.
    ARouter.getInstance().build("/mail/newmail").withString("id", draft.getString("temailInfoId")).navigation(login);
    NewMailActivity reopened = started(login, NewMailActivity.class);
    MailActivityNewmailBinding again = reopened.getBinding();
    // The draft and the sender's mailboxes load apart; a user sends once both show.
    assertTrue("the draft was not shown", AppTestSupport.waitFor(() ->
        "下周拜访".equals(again.edtSubject.getText().toString()) && addresses(again.receiverSelector).getAdapter() != null
            && addresses(again.receiverSelector).getAdapter().getItemCount() == 1
            && ME.equals(again.txtSenderEmail.getText().toString())));
    again.btnSend.performClick();
    assertTrue("the draft was not sent", AppTestSupport.waitFor(() -> mail(LILI, 0) != null));
    // Sending a reopened draft removes it from box 2 and puts the sent copy in box 3.
    assertNull("the sent draft stayed in drafts", mail(ME, 2));
    assertEquals("下周拜访", mail(ME, 3).getString("emailSubject"));
  }

  @Test
  public void replyFromTheDetailPageOpensComposePrefilled() throws Exception {
    MailDetailActivity detail = openDetail(inboxMail());
    detail.findViewById(R.id.btnReply).performClick();
    // The detail page's btnReply opens a chooser that reuses the same id for its own reply button.
    MailTestSupport.onScreen(R.id.btnReply).performClick(); // the chooser: reply, not reply-all
    NewMailActivity reply = started(detail, NewMailActivity.class);
    MailActivityNewmailBinding page = reply.getBinding();
    // The reply gets a subject prefix and the original sender as its one receiver.
    assertTrue("the reply was not prefilled", AppTestSupport.waitFor(() ->
        "回复：季度报价单".equals(page.edtSubject.getText().toString())));
    assertEquals(1, addresses(page.receiverSelector).getAdapter().getItemCount());
    assertTrue(hasText(addresses(page.receiverSelector), LILI));
  }

  @Test
  public void forwardFromTheDetailPageCarriesSubjectAndAttachments() throws Exception {
    JSONObject mail = inboxMail();
    JSONObject file = new JSONObject();
    file.put("picName", "报价单.xlsx");
    file.put("fileGuid", backend.domain() + "/oss/quote.xlsx");
    file.put("fileSize", "2048");
    // An attachment entry is stored as picName, fileGuid and fileSize.
    mail.put("emailHtmlpicList", new JSONArray(Arrays.asList(file)));
    MailDetailActivity detail = openDetail(mail);
    detail.findViewById(R.id.btnForward).performClick();
    NewMailActivity forward = started(detail, NewMailActivity.class);
    MailActivityNewmailBinding page = forward.getBinding();
    assertTrue("the forward was not prefilled", AppTestSupport.waitFor(() ->
        "转发：季度报价单".equals(page.edtSubject.getText().toString())));
    assertEquals(1, page.rcyAttachments.getAdapter().getItemCount());
    // A forward takes the attachment along but starts with no receivers.
    assertEquals(0, addresses(page.receiverSelector).getAdapter().getItemCount());
  }

  @Test
  public void mailtoLinkInAMailOpensComposeToThatAddress() throws Exception {
    MailDetailActivity detail = openDetail(inboxMail());
    WebView body = find(detail.findViewById(R.id.container), WebView.class);
    // Calls the body's WebViewClient directly as a tapped mailto link would; the screen then asks
    // for confirmation in a popup.
    shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "mailto:" + LILI);
    clickText(latestPopup(), "确定");
    NewMailActivity compose = started(detail, NewMailActivity.class);
    assertTrue(AppTestSupport.waitFor(() -> addresses(compose.getBinding().receiverSelector).getAdapter() != null
        && hasText(addresses(compose.getBinding().receiverSelector), LILI)));
  }

  @Test
  public void attachmentIsUploadedAndSentWithTheMail() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    NewMailActivity compose = compose();
    MailActivityNewmailBinding page = compose.getBinding();
    page.btnAttachment.performClick();
    // Row 2 of the attachment popup starts the Matisse picker.
    clickRow(find(latestPopup(), RecyclerView.class), 2);
    Intent picker = shadowOf(compose).getNextStartedActivityForResult().intent;
    assertEquals(MatisseActivity.class.getName(), picker.getComponent().getClassName());
    // A real four-byte file, so the screen has something to upload.
    File photo = File.createTempFile("site-photo", ".jpg");
    Files.write(photo.toPath(), new byte[] {1, 2, 3, 4});
    // What the picker hands back: the chosen file's path.
    shadowOf(compose).receiveResult(picker, Activity.RESULT_OK, new Intent()
        .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));
    assertTrue("the attachment was not uploaded", AppTestSupport.waitFor(() -> page.rcyAttachments.getAdapter() != null
        && hasText(page.rcyAttachments, photo.getName()) && hasText(page.rcyAttachments, "上传成功")));

    input(page.receiverSelector).setText(LILI);
    page.edtSubject.setText("现场照片");
    page.btnSend.performClick();
    assertTrue(AppTestSupport.waitFor(() -> mail(LILI, 0) != null));
    JSONObject sent = mail(LILI, 0).getJSONArray("emailHtmlpicList").getJSONObject(0);
    assertEquals(photo.getName(), sent.getString("picName"));
    // The stored fileGuid starts with the backend domain, which shows the file was uploaded there.
    assertTrue(sent.getString("fileGuid").startsWith(backend.domain()));
  }

  @Test
  public void typedTextOffersMatchingContactsToPick() throws Exception {
    customerContact();
    NewMailActivity compose = compose();
    MailActivityNewmailBinding page = compose.getBinding();
    // The typed text appears in the contact's address and not in the name shown.
    input(page.receiverSelector).setText("zhang");
    RecyclerView matches = page.receiverSelector.findViewById(R.id.rcyMatchList);
    assertTrue("no contact was offered", AppTestSupport.waitFor(() -> matches.getVisibility() == View.VISIBLE
        && matches.getAdapter().getItemCount() == 1 && hasText(matches, "张伟")));
    clickRow(matches, 0);
    assertTrue(AppTestSupport.waitFor(() -> addresses(page.receiverSelector).getAdapter().getItemCount() == 1
        && hasText(addresses(page.receiverSelector), "zhangwei@yuanhang.example")));
    assertEquals("", input(page.receiverSelector).getText().toString());
    // Picking a match clears the field and hides the match list.
    assertEquals(View.GONE, matches.getVisibility());
  }

  /** A customer's contact the company keeps. */
  private void customerContact() {
    JSONObject customer = new JSONObject();
    customer.put("fullname", "远航贸易");
    JSONObject linker = new JSONObject();
    linker.put("linker", "张伟");
    linker.put("email", "zhangwei@yuanhang.example");
    customer.put("custLinkDtos", new JSONArray(Arrays.asList(linker)));
    backend.store.insert("customers", customer);
  }

  /** A mail the user received from {@code address} {@code daysAgo} days ago (the picker lists the last 7 days' contacts). */
  private void heardFrom(String address, int daysAgo) {
    JSONObject m = new JSONObject();
    m.put("boxId", 0);
    m.put("emailType", 1);
    m.put("userEmail", ME);
    m.put("senderEmail", address);
    // Relative to today, so a small daysAgo falls inside the picker's 7-day window and a large one
    // falls outside it.
    m.put("sendTime", java.time.LocalDate.now().minusDays(daysAgo) + " 09:00:00");
    backend.store.insert("mails", m);
  }

  @Test
  public void contactsPickedFromRecentOrSearchGoBackToCompose() throws Exception {
    customerContact();
    heardFrom("zhangwei@yuanhang.example", 2);
    JSONObject earlier = new JSONObject();
    // An earlier sent mail whose addressee array holds LILI; the recent list is expected to show
    // exactly one row, LILI.
    earlier.put("temailInfoId", 77L);
    earlier.put("boxId", 3);
    earlier.put("userEmail", ME);
    earlier.put("sendTime", "2026-12-01 09:30:00");
    earlier.put("addresseeEmailArray", new JSONArray(Arrays.asList(LILI)));
    backend.store.insert("mails", earlier);

    NewMailActivity compose = compose();
    MailActivityNewmailBinding page = compose.getBinding();
    // btnAdd opens the contact selector for this receiver field.
    page.receiverSelector.findViewById(R.id.btnAdd).performClick();
    SelectContactActivity select = started(compose, SelectContactActivity.class);
    RecyclerView contacts = select.getBinding().rcyContact;
    assertTrue("recent contacts were not shown", AppTestSupport.waitFor(() -> contacts.getAdapter() != null
        && contacts.getAdapter().getItemCount() == 1 && hasText(contacts, LILI)));
    clickRow(contacts, 0);
    // Searching by the customer's name lists its contact's address.
    select.getBinding().edtSearch.setText("远航");
    assertTrue("the search found nothing", AppTestSupport.waitFor(() -> contacts.getAdapter().getItemCount() == 1
        && hasText(contacts, "zhangwei@yuanhang.example")));
    clickRow(contacts, 0);
    // Finish hands both picks, the recent one and the searched one, back to compose.
    select.getBinding().btnFinish.performClick();

    assertTrue(AppTestSupport.waitFor(() -> addresses(page.receiverSelector).getAdapter().getItemCount() == 2));
    assertTrue(hasText(addresses(page.receiverSelector), LILI));
    assertTrue(hasText(addresses(page.receiverSelector), "zhangwei@yuanhang.example"));
  }

  @Test
  public void copiedAndSecretAddressesGoWithTheMail() throws Exception {
    NewMailActivity compose = compose();
    MailActivityNewmailBinding page = compose.getBinding();
    // The cc and bcc selectors stay hidden until btnShowMore is pressed.
    assertEquals(View.GONE, page.copyToSelector.getVisibility());
    page.receiverSelector.findViewById(R.id.btnShowMore).performClick();
    assertEquals(View.VISIBLE, page.copyToSelector.getVisibility());
    assertEquals(View.VISIBLE, page.secretToSelector.getVisibility());
    // The receiver and bcc are only typed, while the cc is confirmed with Enter; all three are
    // expected to be sent.
    input(page.receiverSelector).setText("zhangwei@yuanhang.example");
    input(page.copyToSelector).setText(LILI);
    input(page.copyToSelector).onEditorAction(EditorInfo.IME_ACTION_DONE);
    input(page.secretToSelector).setText("boss@yuanhang.example");
    page.edtSubject.setText("合同草案");
    page.btnSend.performClick();

    assertTrue("the copied colleague got nothing", AppTestSupport.waitFor(() -> mail(LILI, 0) != null));
    assertEquals("合同草案", mail(LILI, 0).getString("emailSubject"));
    JSONObject sent = mail(ME, 3);
    // The sent copy keeps the receiver, cc and bcc in three separate fields.
    assertEquals("zhangwei@yuanhang.example", sent.getString("addresseeEmail"));
    assertEquals(LILI, sent.getString("emailCarbonCopy"));
    assertEquals("boss@yuanhang.example", sent.getString("emailSecretDelivery"));
  }

  @Test
  public void pickedSignatureGoesIntoTheBodyAndWithTheMail() throws Exception {
    JSONObject signature = new JSONObject();
    signature.put("userID", "1001");
    signature.put("htmlName", "销售部签名");
    signature.put("htmlContent", "<p>王明 | 销售部</p>");
    backend.store.insert("signatures", signature);
    NewMailActivity compose = compose();
    MailActivityNewmailBinding page = compose.getBinding();
    WebView editor = compose.getMEditor();
    // Calls onPageFinished by hand so the screen treats the editor page as loaded.
    shadowOf(editor).getWebViewClient().onPageFinished(editor, null); // the editor page is loaded
    NewMailViewModel model = (NewMailViewModel) compose.getViewModel();
    // Two entries: the no-signature entry plus the one stored signature.
    assertTrue(AppTestSupport.waitFor(() -> model.getSignatureList().getValue().size() == 2));
    page.btnSelectedSignature.performClick();
    RecyclerView signatures = find(latestPopup(), RecyclerView.class);
    assertTrue(hasText(signatures, "不使用签名") && hasText(signatures, "销售部签名"));
    clickRow(signatures, 1);
    // The signature HTML is passed to RE.addHtml as a JavaScript string, with "/" escaped, so
    // "</p>" becomes "<\/p>".
    assertEquals("RE.addHtml(\"signature\", \"<p>王明 | 销售部<\\/p>\");", shadowOf(editor).getLastEvaluatedJavascript());

    input(page.receiverSelector).setText(LILI);
    page.edtSubject.setText("报价确认");
    page.btnSend.performClick();
    assertTrue(AppTestSupport.waitFor(() -> mail(LILI, 0) != null));
    // The chosen signature also travels with the mail, in its own field.
    assertEquals("<p>王明 | 销售部</p>", mail(LILI, 0).getString("tsignatureContent"));
  }

  @Test
  public void trackedMailIsSentWithTracking() throws Exception {
    NewMailActivity compose = compose();
    MailActivityNewmailBinding page = compose.getBinding();
    page.btnTrack.performClick();
    input(page.receiverSelector).setText(LILI);
    page.edtSubject.setText("报价确认");
    page.btnSend.performClick();
    assertTrue(AppTestSupport.waitFor(() -> mail(ME, 3) != null));
    // emailTrack 1 on the sender's copy records that tracking was switched on.
    assertEquals(1, mail(ME, 3).getIntValue("emailTrack"));
  }

  @Test
  public void timedMailWaitsInDraftsUntilItsTime() throws Exception {
    NewMailActivity compose = compose();
    MailActivityNewmailBinding page = compose.getBinding();
    page.btnTimedSend.performClick();
    Calendar tomorrow = Calendar.getInstance();
    tomorrow.add(Calendar.DAY_OF_MONTH, 1);
    DatePickerDialog date = (DatePickerDialog) compose.getSupportFragmentManager().findFragmentByTag("DatePicker");
    // Picks tomorrow's date and confirms it; the time dialog is then confirmed with the time it
    // shows.
    date.onDayOfMonthSelected(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
    date.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    TimePickerDialog time = (TimePickerDialog) compose.getSupportFragmentManager().findFragmentByTag("TimePicker");
    time.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick(); // the hour shown: now
    // The tip shows once a send time is set.
    assertEquals(View.VISIBLE, page.timeSendTipLayout.getVisibility());

    input(page.receiverSelector).setText(LILI);
    page.edtSubject.setText("月度报表");
    page.btnSend.performClick();
    assertTrue("the timed mail was not kept", AppTestSupport.waitFor(() -> mail(ME, 2) != null));
    String at = mail(ME, 2).getString("emailSendTiming");
    // Only the first 10 characters, the yyyy-MM-dd date, are compared, since the time part is
    // whatever the dialog showed.
    assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()), at.substring(0, 10));
    assertNull("the timed mail went out at once", mail(LILI, 0));
    // A timed mail stays in drafts: it is neither delivered nor placed in the sent box.
    assertNull(mail(ME, 3));
  }

  @Test
  public void timedSendIsRefusedUnderApprovalAndForAPastTime() throws Exception {
    NewMailActivity compose = compose();
    MailActivityNewmailBinding page = compose.getBinding();
    page.btnApprove.performClick();
    page.btnTimedSend.performClick();
    // With approval on, timed send is refused with a snackbar and no date picker is opened.
    assertEquals("已开启审批,无法设置定时发送", compose.getViewModel().getSnackbarText().getValue());
    assertNull(compose.getSupportFragmentManager().findFragmentByTag("DatePicker"));
    // Turns approval off again so timed send can be set.
    page.btnApprove.performClick();
    // Today at the minute shown: already past when sending.
    page.btnTimedSend.performClick();
    DatePickerDialog date = (DatePickerDialog) compose.getSupportFragmentManager().findFragmentByTag("DatePicker");
    // Confirms without picking a day, which keeps today.
    date.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    TimePickerDialog time = (TimePickerDialog) compose.getSupportFragmentManager().findFragmentByTag("TimePicker");
    time.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    input(page.receiverSelector).setText(LILI);
    page.edtSubject.setText("月度报表");
    page.btnSend.performClick();
    assertEquals("定时发送时间无效，请填写将来日期", compose.getViewModel().getSnackbarText().getValue());
    // The past time stops the send before anything is stored, draft included.
    assertTrue(backend.store.where("mails", m -> true).isEmpty());
  }

  @Test
  public void aGroupsContactsArePickedInTheFilter() throws Exception {
    JSONObject group = new JSONObject();
    group.put("text", "重点客户");
    // The store fills in the group's "id", which the key customer below uses as its typeId.
    backend.store.insert("custTypes", group);
    customerContact();
    JSONObject keyCustomer = new JSONObject();
    keyCustomer.put("fullname", "华信科技");
    keyCustomer.put("typeId", group.getString("id"));
    JSONObject linker = new JSONObject();
    linker.put("linker", "赵强");
    linker.put("email", "zhaoqiang@huaxin.example");
    JSONObject quiet = new JSONObject();
    quiet.put("linker", "孙丽");
    quiet.put("email", "sunli@huaxin.example");
    keyCustomer.put("custLinkDtos", new JSONArray(Arrays.asList(linker, quiet)));
    backend.store.insert("customers", keyCustomer);
    heardFrom("zhaoqiang@huaxin.example", 3);
    // The same customer's second contact was last heard from 30 days ago, outside the 7-day
    // window.
    heardFrom("sunli@huaxin.example", 30);
    heardFrom("zhangwei@yuanhang.example", 1);

    NewMailActivity compose = compose();
    MailActivityNewmailBinding page = compose.getBinding();
    page.receiverSelector.findViewById(R.id.btnAdd).performClick();
    SelectContactActivity select = started(compose, SelectContactActivity.class);
    MailActivityContactSelectedBinding screen = select.getBinding();
    // A search, then the search box cleared: the filter searches no word any more.
    screen.edtSearch.setText("远航");
    assertTrue("the search found nothing", AppTestSupport.waitFor(() -> screen.rcyContact.getAdapter() != null
        && hasText(screen.rcyContact, "zhangwei@yuanhang.example")));
    // Clears the search so the filter is not narrowed by the earlier word.
    screen.edtSearch.setText("");
    screen.btnFilter.performClick();
    assertTrue("no group was offered", AppTestSupport.waitFor(() -> screen.primaryCategory.getChildCount() == 1
        && hasText(screen.primaryCategory, "重点客户")));
    screen.primaryCategory.getChildAt(0).performClick();
    screen.btnConfirm.performClick();
    RecyclerView contacts = screen.rcyContact;
    // Only one of the group's two contacts is listed, the one heard from 3 days ago; the one heard
    // from 30 days ago is left out.
    assertTrue("the group's contacts were not shown", AppTestSupport.waitFor(() -> contacts.getAdapter() != null
        && contacts.getAdapter().getItemCount() == 1 && hasText(contacts, "zhaoqiang@huaxin.example")));
    clickRow(contacts, 0);
    screen.btnFinish.performClick();
    assertTrue(AppTestSupport.waitFor(() -> addresses(page.receiverSelector).getAdapter().getItemCount() == 1
        && hasText(addresses(page.receiverSelector), "zhaoqiang@huaxin.example")));
  }

  /** A colleague's mail in the user's inbox. */
  private JSONObject inboxMail() {
    JSONObject mail = new JSONObject();
    mail.put("temailInfoId", 42L);
    mail.put("boxId", 0);
    mail.put("userEmail", ME);
    mail.put("userId", 1001);
    mail.put("emailType", 1);
    mail.put("readStatus", 1);
    mail.put("senderEmail", LILI);
    mail.put("senderNickName", "李丽");
    mail.put("addresseeEmail", ME);
    mail.put("emailSubject", "季度报价单");
    mail.put("emailContent", "<p>请查收</p>");
    mail.put("sendTime", "2026-12-01 09:30:00");
    mail.put("createTime", "2026-12-01 09:30:00");
    JSONObject customer = new JSONObject();
    customer.put("type", 0);
    mail.put("emailCustomerVO", customer);
    // insert returns the stored object, so later puts on it change what the server holds.
    return backend.store.insert("mails", mail);
  }

  private NewMailActivity compose() throws Exception {
    NewMailActivity compose = AppTestSupport.open(login, "/mail/newmail", NewMailActivity.class);
    assertTrue("the sender was not loaded", AppTestSupport.waitFor(() ->
        ME.equals(compose.getBinding().txtSenderEmail.getText().toString())));
    return compose;
  }

  private MailDetailActivity openDetail(JSONObject mail) throws Exception {
    ARouter.getInstance().build("/mail/detail").withString("id", mail.getString("temailInfoId")).navigation(login);
    MailDetailActivity detail = started(login, MailDetailActivity.class);
    assertTrue("the mail was not shown", AppTestSupport.waitFor(() ->
        mail.getString("emailSubject").equals(((TextView) detail.findViewById(R.id.txtMailTitle)).getText().toString())));
    return detail;
  }

  /** The user's (or a receiver's) mail in the given box. */
  private JSONObject mail(String owner, int box) {
    // Returns the first match only, or null when none exists.
    return backend.store.first("mails", m -> owner.equals(m.getString("userEmail")) && m.getIntValue("boxId") == box);
  }

  /** Types the body as the editor page reports it: its bridge hands the edited HTML to the screen. */
  private static void typeBody(NewMailActivity compose, String html) throws Exception {
    // The object the screen registered under "RichEditorBridge"; onTextChange on it is what the
    // editor page calls as the body changes.
    Object bridge = shadowOf(compose.getMEditor()).getJavascriptInterface("RichEditorBridge");
    Method changed = bridge.getClass().getMethod("onTextChange", String.class);
    // Lets the reflective call through even when the bridge class is not public.
    changed.setAccessible(true);
    changed.invoke(bridge, html);
    AppTestSupport.waitFor(() -> true);
  }

  private static EditText input(MailboxSelector selector) {
    // The selector's text field, where an address is typed before Enter confirms it.
    return selector.findViewById(R.id.edtContent);
  }

  private static RecyclerView addresses(MailboxSelector selector) {
    // The selector's list of confirmed addresses, which grows by one for each accepted entry.
    return selector.findViewById(R.id.rcyMails);
  }
}
