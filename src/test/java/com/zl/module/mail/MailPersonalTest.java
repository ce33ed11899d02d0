/*
 * Covers the personal tab of the mail main screen and the screens it opens: the message center,
 * settings with cache clearing, about page and logout, the status check, info editing and
 * feedback. setUp seeds a second mailbox for user 1001, signs in, opens the main screen and
 * switches to the personal tab. openFromPersonal clicks a control, asserts which activity its
 * intent targets and builds that activity from the intent. Results from other activities, such as
 * image picks and crops, are fed back through Robolectric's shadow activity, and what the screens
 * send is checked in the backend store.
 */
package com.zl.module.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.ui.MatisseActivity;
import com.zl.erp.AppTestSupport;
import com.zl.module.common.constant.RPath;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.functions.webview.H5Activity;
import com.zl.module.common.utils.AccountUtils;
import com.zl.module.mail.functions.approve.detail.MailApproveDetailActivity;
import com.zl.module.mail.functions.check.MailCheckActivity;
import com.zl.module.mail.functions.detail.MailDetailActivity;
import com.zl.module.mail.functions.feedback.MailFeedbackActivity;
import com.zl.module.mail.functions.message_center.MailMsgCenterActivity;
import com.zl.module.mail.functions.mine.EditInfoViewModel;
import com.zl.module.mail.functions.mine.MailEditInfoActivity;
import com.zl.module.mail.functions.notify.NotifyDetailActivity;
import com.zl.module.mail.functions.settings.MailSettingsActivity;
import com.zl.module.mail.main.MailMainAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The personal tab and what it opens: messages, settings with the status check, the user's info, feedback. */
@RunWith(RobolectricTestRunner.class)
public class MailPersonalTest {
  private Backend backend;
  /**
   * The main screen with the personal tab selected, opened anew in each setUp.
   */
  private MailMainAct main;

  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    // A mailbox the user bound besides the account's own.
    JSONObject sales = new JSONObject();
    sales.put("userId", "1001");
    sales.put("emailAddr", "sales@example.com");
    // With the account's own mailbox this makes two in the drawer list, and the status-check test
    // picks this one.
    backend.store.insert("mailboxes", sales);
    LoginActivity login = AppTestSupport.signIn();
    main = AppTestSupport.open(login, RPath.MAIL_MAIN, MailMainAct.class);
    main.findViewById(R.id.personal_center).performClick();
    // Waits until the tab's message-center control exists before any test clicks the tab's
    // controls.
    AppTestSupport.waitFor(() -> main.findViewById(R.id.btnMsgCenter) != null);
  }

  @After
  public void tearDown() {
    AppTestSupport.resetRouter();
    backend.stop();
  }

  /** Clicks a control of the personal tab and starts the screen it opens. */
  private <T extends Activity> T openFromPersonal(int control, Class<T> type) throws Exception {
    main.findViewById(control).performClick();
    Intent next = AppTestSupport.nextStartedActivity(main);
    // Fails the test when the control opens a different screen than the one named by type.
    assertEquals(type.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(type, next).setup().get();
  }

  @Test
  public void messageCenterOpensMessagesByTypeAndMarksThemRead() throws Exception {
    JSONObject notice = message(10, "系统升级通知", 0, "2026-12-02 10:00:00");
    JSONObject newMail = message(2, "新邮件", 61, "2026-12-01 10:00:00");
    // Times are given in descending order, and the list shows newest first: row 0 is the notice,
    // row 1 the new-mail message and row 3 the approval reminder.
    message(0, "欢迎使用", 0, "2026-11-30 10:00:00");
    JSONObject approval = new JSONObject();
    approval.put("submitUserId", "1002");
    approval.put("approvalUserId", "1001");
    approval.put("emailSubject", "报价单");
    approval.put("status", 0);
    backend.store.insert("approvals", approval);
    // The approval's id is read only after insert, so the store assigns it; the reminder's
    // contentId points at that approval.
    message(5, "审批提醒", Long.parseLong(approval.getString("id")), "2026-11-29 10:00:00");

    // The tab shows who is signed in.
    assertTrue(AppTestSupport.waitFor(() -> MailOverviewTest.hasText(main.getWindow().getDecorView(), "管理员")));
    MailMsgCenterActivity center = openFromPersonal(R.id.btnMsgCenter, MailMsgCenterActivity.class);
    RecyclerView list = center.findViewById(R.id.rcyMsg);
    // Waits for four rows and for the refresh to end, so the count text read below is final.
    assertTrue("the messages were not listed", AppTestSupport.waitFor(() -> layout(list) == 4
        && !center.getBinding().smartRefreshLayout.isRefreshing()));
    // All four seeded messages are unread, so the unread and total counts are both 4.
    assertEquals("4条未读，共4条消息", center.getBinding().txtCount.getText().toString());

    list.getChildAt(0).performClick();
    Intent next = AppTestSupport.nextStartedActivity(center);
    assertEquals(NotifyDetailActivity.class.getName(), next.getComponent().getClassName());
    // notice is the object that the store's insert returned, so the backend marking the message
    // read shows up in it.
    assertTrue("the message was not marked read", AppTestSupport.waitFor(() -> notice.getBooleanValue("isRead")));
    // Opening one message marks only that one.
    assertFalse(newMail.getBooleanValue("isRead"));

    // Lays the list out again so the next row to click exists.
    layout(list);
    list.getChildAt(1).performClick();
    next = AppTestSupport.nextStartedActivity(center);
    assertEquals(MailDetailActivity.class.getName(), next.getComponent().getClassName());
    // The mail detail receives the message's contentId, 61, as its id extra in string form.
    assertEquals("61", next.getStringExtra("id"));

    layout(list);
    list.getChildAt(3).performClick();
    next = AppTestSupport.nextStartedActivity(center);
    assertEquals(MailApproveDetailActivity.class.getName(), next.getComponent().getClassName());

    center.getBinding().btnReadAll.performClick();
    // Read-all marks every stored message and hides its own button. The count then reads 0 unread
    // of 4.
    assertTrue(AppTestSupport.waitFor(() -> center.getBinding().btnReadAll.getVisibility() == View.GONE));
    assertTrue(backend.store.all("messages").stream().allMatch(m -> m.getBooleanValue("isRead")));
    assertEquals("0条未读，共4条消息", center.getBinding().txtCount.getText().toString());
  }

  @Test
  public void settingsClearTheCacheOpenTheAboutPageAndLogOut() throws Exception {
    File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.cache");
    try (FileOutputStream out = new FileOutputStream(cached)) {
      // 2048 zero bytes in the cache directory, which settings reports as 2.00 KB (2048 / 1024).
      out.write(new byte[2048]);
    }
    MailSettingsActivity settings = openFromPersonal(R.id.btnSettings, MailSettingsActivity.class);
    TextView size = settings.getBinding().txtCacheSize;
    assertTrue(AppTestSupport.waitFor(() -> "2.00 KB".contentEquals(size.getText())));
    settings.getBinding().btnClearCache.performClick();
    assertTrue("the cache was not cleared", AppTestSupport.waitFor(() -> "0.00 B".contentEquals(size.getText())));
    // Clearing deletes the file itself, not just the size shown.
    assertFalse(cached.exists());

    settings.getBinding().btnAboutUs.performClick();
    Intent next = AppTestSupport.nextStartedActivity(settings);
    assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
    // The about page opens in the web view activity with a bundled asset's file URL as its url
    // extra.
    assertEquals("file:///android_asset/zhilu_about_us.html", next.getStringExtra("url"));

    settings.getBinding().btnLogout.performClick();
    assertTrue("the user was not logged out", AppTestSupport.waitFor(() -> !AccountUtils.isLogin()));
    // After logout, AccountUtils no longer reports a login and the logout button is hidden.
    assertEquals(View.GONE, settings.getBinding().btnLogout.getVisibility());

    // Signed out, the status check fails the login row.
    settings.getBinding().btnCheck.performClick();
    MailCheckActivity check = Robolectric.buildActivity(MailCheckActivity.class,
        AppTestSupport.nextStartedActivity(settings)).setup().get();
    // btnTest runs every check, and its text changes once they are all done, which is what the
    // wait below watches.
    check.getBinding().btnTest.performClick();
    assertTrue("the checks did not finish", AppTestSupport.waitFor(() ->
        "重新检测".contentEquals(check.getBinding().btnTest.getText())));
    layout(check.getBinding().rcyCheckList);
    // Row 0 is the login check, and without a login it shows the error status.
    View loginRow = check.getBinding().rcyCheckList.getChildAt(0);
    assertEquals("错误", ((TextView) loginRow.findViewById(R.id.txtStatus)).getText().toString());
  }

  @Test
  public void statusCheckRunsItsChecksInTheirOrder() throws Exception {
    // The mailbox check looks at the mailbox chosen in the drawer: the one bound besides the account's.
    RecyclerView accounts = main.getBinding().menu.rcyMailAccount;
    // The account's own mailbox plus the one seeded in setUp.
    assertTrue(AppTestSupport.waitFor(() -> layout(accounts) == 2));
    // Row 1 is the seeded mailbox, and the mailbox check below reports its address.
    accounts.getChildAt(1).performClick();
    MailSettingsActivity settings = openFromPersonal(R.id.btnSettings, MailSettingsActivity.class);
    settings.getBinding().btnCheck.performClick();
    Intent next = AppTestSupport.nextStartedActivity(settings);
    MailCheckActivity check = Robolectric.buildActivity(MailCheckActivity.class, next).setup().get();
    RecyclerView rows = check.getBinding().rcyCheckList;
    check.getBinding().btnTest.performClick();
    assertTrue("the checks did not finish", AppTestSupport.waitFor(() ->
        "重新检测".contentEquals(check.getBinding().btnTest.getText())));
    layout(rows);
    String[] names = {"登录状态检测", "网络状态检测", "查询用户信息", "邮件列表加载检测", "推送检测", "当前邮箱账号收件发件功能检测"};
    // The network row pings this machine's server, which a host without ping can't do: it only has to finish.
    String[] results = {"本地登录状态正常", null, "用户信息状态获取正常", "邮件列表加载正常",
        "服务器已下发推送,请检查本机通知栏消息", "邮箱账号:sales@example.com \n收件发件连接正常"};
    // Each row's name must match in order. Rows with an expected result must also show that result
    // and the normal status; the null entry skips both checks.
    for (int i = 0; i < names.length; i++) {
      View row = rows.getChildAt(i);
      assertEquals(names[i], ((TextView) row.findViewById(R.id.txtCheckName)).getText().toString());
      if (results[i] == null) continue;
      assertEquals(results[i], ((TextView) row.findViewById(R.id.txtResult)).getText().toString());
      assertEquals("正常", ((TextView) row.findViewById(R.id.txtStatus)).getText().toString());
    }
    // The push check made the backend record exactly one push.
    assertEquals(1, backend.store.all("pushes").size());
  }

  @Test
  public void editInfoSavesNamePhoneAndANewAvatar() throws Exception {
    MailEditInfoActivity edit = openFromPersonal(R.id.editLayout, MailEditInfoActivity.class);
    // Waits for the stored name to load into the form before editing it.
    assertTrue("the info was not loaded", AppTestSupport.waitFor(() -> "王明".contentEquals(edit.getBinding().edtName.getText())));

    edit.getBinding().btnUploadAvatar.performClick();
    // The upload button opens the image picker, which is answered with one picture.
    pickImage(edit);
    // The crop screen answers the picker's image cut square.
    ShadowActivity.IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
    assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
    UCropActivity cropped = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
    // Runs the crop activity on the crop intent and hands its result code and data back to the
    // edit screen, as returning from it would.
    shadowOf(edit).receiveResult(crop.intent, shadowOf(cropped).getResultCode(), shadowOf(cropped).getResultIntent());
    EditInfoViewModel model = (EditInfoViewModel) edit.getViewModel();
    assertTrue("the avatar was not uploaded", AppTestSupport.waitFor(() ->
        String.valueOf(model.getInfo().getValue().getAvatar()).contains("/oss/")));
    edit.getBinding().edtName.setText("王小明");
    edit.getBinding().edtMobile.setText("13900000009");
    // Finish sends name, phone and avatar to be stored on account 1001.
    edit.getBinding().btnFinish.performClick();

    JSONObject me = backend.store.byId("accounts", "1001");
    assertTrue("the info was not saved", AppTestSupport.waitFor(() -> "王小明".equals(me.getString("real_name"))));
    assertEquals("13900000009", me.getString("phone"));
    // The saved avatar URL ends with the key of the first stored file.
    assertTrue(me.getString("avatar"), me.getString("avatar").endsWith("/oss/" + backend.store.all("files").get(0).getString("key")));
  }

  @Test
  public void feedbackIsSubmittedWithItsText() throws Exception {
    MailFeedbackActivity feedback = openFromPersonal(R.id.btnFeedback, MailFeedbackActivity.class);
    RecyclerView images = feedback.getBinding().rcyUploadList;
    // The upload list starts with a single add tile.
    assertTrue(AppTestSupport.waitFor(() -> layout(images) == 1));
    images.getChildAt(0).performClick();
    pickImage(feedback);
    // One picture plus the add tile makes two items.
    assertTrue("the image was not added", AppTestSupport.waitFor(() -> layout(images) == 2));

    feedback.getBinding().edtContent.setText("收件箱刷新太慢");
    feedback.getBinding().edtContact.setText("wangming@example.com");
    feedback.getBinding().btnSubmit.performClick();
    assertTrue("nothing was submitted", AppTestSupport.waitFor(() -> !backend.store.all("workOrders").isEmpty()));
    JSONObject ticket = backend.store.all("workOrders").get(0);
    assertEquals("收件箱刷新太慢", ticket.getString("description"));
    assertEquals("wangming@example.com", ticket.getString("email"));
    // The ticket carries exactly one image, whose URL comes from the backend's file store.
    assertEquals(1, ticket.getJSONArray("workFileList").size());
    assertTrue(ticket.getJSONArray("workFileList").getJSONObject(0).getString("fileUrl").contains("/oss/"));
    // After submitting, the content field is emptied.
    assertTrue("the form was not reset", AppTestSupport.waitFor(() -> feedback.getBinding().edtContent.getText().length() == 0));

    // Four pictures still leave the add tile for a fifth.
    for (int n = 1; n <= 4; n++) {
      final int shown = n;
      assertTrue(AppTestSupport.waitFor(() -> layout(images) == shown));
      // With shown items on screen, the add tile is the last one (index shown - 1). Four picks
      // take the list from 1 to 5 items with the tile still last.
      images.getChildAt(shown - 1).performClick();
      pickImage(feedback);
    }
    assertTrue("no add tile after four pictures", AppTestSupport.waitFor(() -> layout(images) == 5));
  }

  @Test
  public void feedbackShorterThanFourCharactersIsRefused() throws Exception {
    MailFeedbackActivity feedback = openFromPersonal(R.id.btnFeedback, MailFeedbackActivity.class);
    // Two characters, fewer than the four required.
    feedback.getBinding().edtContent.setText("太慢");
    feedback.getBinding().btnSubmit.performClick();
    assertTrue(AppTestSupport.waitFor(() -> MailOverviewTest.hasText(feedback.getWindow().getDecorView(), "反馈内容最少4个字")));
    // The refused feedback reaches no store.
    assertTrue(backend.store.all("workOrders").isEmpty());
  }

  /** Answers the image picker the screen opened with one picture from the device. */
  private static void pickImage(Activity screen) throws Exception {
    ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
    assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
    File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      // Writes a real 40 x 30 PNG into the files directory so that the returned URI and path point
      // at an image that exists.
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    ArrayList<Uri> uris = new ArrayList<>(List.of(Uri.fromFile(photo)));
    ArrayList<String> paths = new ArrayList<>(List.of(photo.getAbsolutePath()));
    // The result carries both a URI list and a path list under the picker's result extras, each
    // holding the one photo.
    Intent data = new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, uris)
        .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths);
    // Delivers the pick as RESULT_OK to the screen that started the picker.
    shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, data);
  }

  /**
   * Stores an unread message for user 1001 and returns the stored object, so tests can watch its
   * isRead field change.
   */
  private JSONObject message(int type, String title, long contentId, String time) {
    JSONObject m = new JSONObject();
    m.put("userid", "1001");
    m.put("messageType", type);
    m.put("title", title);
    m.put("content", "");
    m.put("contentId", contentId);
    m.put("isRead", false);
    m.put("senderName", "系统");
    m.put("createTime", time);
    return backend.store.insert("messages", m);
  }

  private static int layout(RecyclerView list) {
    if (list.getAdapter() == null) return -1;
    // Measures and lays out at 1080 x 4000 px so that row views exist. It returns -1 without an
    // adapter, which matches none of the counts the tests wait for.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);
    return list.getAdapter().getItemCount();
  }
}
