/*
 * Drives the mail module's screens under Robolectric against a backend whose store each test fills
 * first. A mail with attachments is inserted, the detail screen is routed to with ARouter from the
 * signed-in login screen, and an attachment's preview button leads to one of two screens: the
 * unsupported-file page, which downloads the file and hands it on, or the image viewer, whose menu
 * saves, shares or forwards the image. Two more tests route straight to the notification detail
 * and to the approval edit screen's preview of an outgoing mail. setUp serves the app service,
 * starts the backend and signs in, in that order, because every helper routes from the login
 * activity and reads from the backend.
 */
package com.zl.module.mail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zl.module.mail.MailViews.*;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zl.erp.AppTestSupport;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.model.AttachmentDownloadInfo;
import com.zl.module.common.model.EmailSendParam;
import com.zl.module.common.model.NotifyDetailBean;
import com.zl.module.mail.databinding.MailActivityDetailPreviewBinding;
import com.zl.module.mail.databinding.MailActivityFilePreviewUnsupportBinding;
import com.zl.module.mail.functions.detail.MailDetailActivity;
import com.zl.module.mail.functions.detail.MailDetailPreviewActivity;
import com.zl.module.mail.functions.newmail.NewMailActivity;
import com.zl.module.mail.functions.notify.NotifyDetailActivity;
import com.zl.module.mail.functions.preview.MailImageViewerActivity;
import com.zl.module.mail.functions.preview.MailUnsupportedFilePreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

/** What a mail's attachments, a notification and an outgoing mail look like when opened, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MailPreviewTest {
  /**
   * mailWith stores this as the mail's owner address (userEmail).
   */
  private static final String ME = "wangming@example.com";
  /**
   * A new one for each test: setUp starts it and tearDown stops it, and file and mailWith insert
   * their rows into its store.
   */
  private Backend backend;
  /**
   * Every route is navigated from this activity, so the first screen a test opens is looked for in
   * its queue of started activities.
   */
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
  public void attachmentWithoutPreviewDownloadsAndOpens() throws Exception {
    downloadsInExternalStorage();
    // 64 KiB (65536 bytes), every byte of value 7, compared byte for byte with the file once it is
    // downloaded.
    byte[] content = new byte[64 * 1024];
    Arrays.fill(content, (byte) 7);
    // The file is served as samples.zip but shown under another name; the page title, and the file
    // on disk in the next test, use the shown name.
    String url = file("samples.zip", content);
    MailDetailActivity detail = openDetail(mailWith(attachment("样品资料.zip", url)));
    // Position 0 is the only attachment; clickPreview waits for the list to fill and lays it out
    // before clicking.
    clickPreview(detail, 0);
    MailUnsupportedFilePreviewActivity preview = started(detail, MailUnsupportedFilePreviewActivity.class);
    MailActivityFilePreviewUnsupportBinding page = preview.getBinding();
    assertEquals("样品资料.zip", page.txtTitle.getText().toString());

    // The first click starts the download; when it completes, the button's text changes to the
    // open_file string, which is what waitFor polls for.
    page.btnDownload.performClick();
    assertTrue("the download did not finish", AppTestSupport.waitFor(() ->
        preview.getString(R.string.open_file).equals(page.btnDownload.getText().toString())));
    // The tip is a fixed prefix followed by the save path, so removing the prefix leaves the path
    // of the saved file.
    String path = page.txtDownloadTip.getText().toString().replace("文件保存在", "");
    assertArrayEquals(content, Files.readAllBytes(new File(path).toPath()));
    assertEquals(View.GONE, page.downloadProgress.getVisibility());

    // Once the download is done, the same button opens the saved file instead of downloading
    // again.
    page.btnDownload.performClick();
    Intent open = AppTestSupport.nextStartedActivity(preview);
    assertNotNull("the file was not opened", open);
    // A type the built-in reader does not take goes to the apps that handle it, through the app's file provider.
    assertEquals(Intent.ACTION_VIEW, open.getAction());
    assertEquals("content", open.getData().getScheme());
  }

  @Test
  public void brokenOffDownloadResumesWhereItStopped() throws Exception {
    // Called before the partial file is written, so the path below lies inside what the app takes
    // as external storage.
    downloadsInExternalStorage();
    byte[] content = new byte[64 * 1024];
    Arrays.fill(content, (byte) 7);
    String url = file("samples.zip", content);
    // What an earlier visit left when its connection broke: half the file on disk and the download's record.
    File part = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "样品资料.zip");
    part.getParentFile().mkdirs();
    // 32 KiB of value 1, unlike the served 7s, so the final comparison shows which bytes stayed
    // from disk and which came from the server.
    byte[] before = new byte[32 * 1024];
    Arrays.fill(before, (byte) 1);
    Files.write(part.toPath(), before);
    // The record has to agree with the file: progress 50 is 32768 of 65536 bytes, and totalSize is
    // the served length.
    AttachmentDownloadInfo record = new AttachmentDownloadInfo();
    record.setUrl(url);
    record.setFilename("样品资料.zip");
    record.setStatus(4);
    record.setProgress(50);
    record.setCurrentSize((long) before.length);
    record.setTotalSize((long) content.length);
    record.save();

    MailDetailActivity detail = openDetail(mailWith(attachment("样品资料.zip", url)));
    clickPreview(detail, 0);
    MailUnsupportedFilePreviewActivity preview = started(detail, MailUnsupportedFilePreviewActivity.class);
    MailActivityFilePreviewUnsupportBinding page = preview.getBinding();
    // Because the record exists, the button already offers the redownload text before any click.
    assertEquals(preview.getString(R.string.redownload), page.btnDownload.getText().toString());
    page.btnDownload.performClick();
    assertTrue("the download did not finish", AppTestSupport.waitFor(() ->
        preview.getString(R.string.open_file).equals(page.btnDownload.getText().toString())));
    // Only the rest was fetched: what was on disk stays as it was.
    byte[] expected = Arrays.copyOf(before, content.length);
    // Worked through: bytes 0 to 32767 should be 1s and bytes 32768 to 65535 should be 7s. A
    // restart from zero would leave all 7s, and appending the whole file would make it 98304 bytes
    // long.
    System.arraycopy(content, before.length, expected, before.length, content.length - before.length);
    assertArrayEquals(expected, Files.readAllBytes(part.toPath()));
  }

  @Test
  public void imageAttachmentOpensInTheViewerAndForwardsByMail() throws Exception {
    // No file rows are stored for these two addresses; the test checks only the viewer's index and
    // the name of the forwarded attachment.
    MailDetailActivity detail = openDetail(mailWith(
        attachment("现场1.jpg", backend.domain() + "/oss/123456/1002/site1.jpg"),
        attachment("现场2.jpg", backend.domain() + "/oss/123456/1002/site2.jpg")));
    // Position 1 opens the second image, so the index should read 2/2, the shown image's 1-based
    // position over the count.
    clickPreview(detail, 1);
    MailImageViewerActivity viewer = started(detail, MailImageViewerActivity.class);
    assertTrue(AppTestSupport.waitFor(() -> "2/2".equals(viewer.getBinding().txtIndex.getText().toString())));

    viewer.getBinding().btnMenu.performClick();
    // Row 0 of the popup's list is the entry that opens a new mail, as the NewMailActivity started
    // next shows.
    clickRow(find(latestPopup(), RecyclerView.class), 0);
    NewMailActivity compose = started(viewer, NewMailActivity.class);
    RecyclerView attachments = compose.getBinding().rcyAttachments;
    // The compose screen should get exactly one attachment, the image being viewed (现场2.jpg) and
    // not the first one.
    assertTrue("the image was not attached", AppTestSupport.waitFor(() -> attachments.getAdapter() != null
        && attachments.getAdapter().getItemCount() == 1 && hasText(attachments, "现场2.jpg")));
  }

  @Test
  public void viewerSavesTheShownImageToPictures() throws Exception {
    byte[] png = png();
    MailImageViewerActivity viewer = openViewer("现场.png", png);
    // The entry is found by its visible text.
    menu(viewer, "保存到相册");
    // The test expects the image in the public Pictures folder under the attachment's name.
    File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "现场.png");
    assertTrue("the image was not saved", AppTestSupport.waitFor(saved::exists));
    // The saved bytes have to equal the bytes the server sent.
    assertArrayEquals(png, Files.readAllBytes(saved.toPath()));
  }

  @Test
  public void viewerSharesTheShownImageAsAFile() throws Exception {
    byte[] png = png();
    MailImageViewerActivity viewer = openViewer("现场.png", png);
    // The entry's label includes its line break, so the string passed in must include it too.
    menu(viewer, "发送给\n微信好友");
    Intent share = AppTestSupport.nextStartedActivity(viewer);
    assertNotNull("nothing was shared", share);
    assertEquals(Intent.ACTION_SEND, share.getAction());
    // The image is sent as EXTRA_STREAM; reading that URI through the content resolver must give
    // back the served bytes.
    Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content", stream.getScheme());
    try (InputStream in = viewer.getContentResolver().openInputStream(stream)) {
      assertArrayEquals(png, in.readAllBytes());
    }
  }

  @Test
  public void notificationDetailShowsWhoWhenAndWhat() throws Exception {
    // The detail text must show the first argument after the initiator label and the second after
    // the time label. The HTML content must appear with its tags removed: 下午三点<b>客户拜访</b> becomes
    // 下午三点客户拜访.
    ARouter.getInstance().build("/mail/notification_detail")
        .withSerializable("detail", new NotifyDetailBean("李丽", "2026-12-01 09:30:00", "日程提醒", "<p>下午三点<b>客户拜访</b></p>"))
        .navigation(login);
    NotifyDetailActivity notify = started(login, NotifyDetailActivity.class);
    String shown = notify.getBinding().txtDetail.getText().toString();
    // The shown text is the failure message, so a mismatch prints what the screen held.
    assertTrue(shown, shown.contains("发起人：李丽") && shown.contains("时间：2026-12-01 09:30:00") && shown.contains("下午三点客户拜访"));
  }

  @Test
  public void outgoingMailPreviewShowsWhatWillBeSent() throws Exception {
    EmailSendParam param = new EmailSendParam();
    param.setEmailSubject("年度合同");
    param.setAddresseeEmail(new ArrayList<>(Arrays.asList("lili@example.com", "buyer@client.example")));
    // The copy list is empty rather than null, and the preview shows it as 抄送人：无.
    param.setEmailCarbonCopy(new ArrayList<>());
    param.setApproval(3);
    // The subject and sendType travel alongside the send parameters.
    ARouter.getInstance().build("/mail/approve_edit").withString("subject", "年度合同").withSerializable("emailParam", param)
        .withInt("sendType", 1).navigation(login);
    Activity edit = started(login, com.zl.module.mail.functions.approve.ApproveEditActivity.class);
    // Tapping the subject row opens the preview of the mail as it will be sent.
    edit.findViewById(R.id.txtMailSubject).performClick();
    MailDetailPreviewActivity preview = started(edit, MailDetailPreviewActivity.class);
    MailActivityDetailPreviewBinding page = preview.getBinding();
    assertEquals("年度合同", page.txtSubject.getText().toString());
    // The recipients are joined by a bare comma with no space, after the 收件人： label.
    assertEquals("收件人：lili@example.com,buyer@client.example", page.txtReceiver.getText().toString());
    assertEquals("抄送人：无", page.txtCopyTo.getText().toString());
    // No attachments were given, so the attachment block stays hidden.
    assertEquals(View.GONE, page.attachmentLayout.getVisibility());
    // no send time: no timing tip, only the approval one
    assertEquals(View.GONE, page.timingTip.getVisibility());
    assertEquals(View.VISIBLE, page.approveTip.getVisibility());
  }

  /** A mail whose one attachment is an image stored on the server, opened in the viewer from the mail. */
  private MailImageViewerActivity openViewer(String name, byte[] bytes) throws Exception {
    downloadsInExternalStorage();
    // file() stores the bytes and returns their address, and that address becomes the attachment's
    // fileGuid.
    MailDetailActivity detail = openDetail(mailWith(attachment(name, file(name, bytes))));
    clickPreview(detail, 0);
    MailImageViewerActivity viewer = started(detail, MailImageViewerActivity.class);
    // Returns only once the index reads 1/1, the only image out of one.
    assertTrue(AppTestSupport.waitFor(() -> "1/1".equals(viewer.getBinding().txtIndex.getText().toString())));
    return viewer;
  }

  /** On a device the public folders lie in external storage, where the app's file provider reaches them; Robolectric keeps the two apart. */
  private static void downloadsInExternalStorage() {
    // Both storage permissions are granted so that the app's permission checks pass without a
    // prompt.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // External storage is set to the parent of the public Downloads folder, so Downloads lies
    // inside it.
    ShadowEnvironment.setExternalStorageDirectory(
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
  }

  /**
   * Opens the viewer's menu and clicks the first row whose views hold the entry's text. The grid
   * is laid out first, because a RecyclerView that has not been laid out has no child views. Fails
   * if no row matches.
   */
  private static void menu(MailImageViewerActivity viewer, String entry) {
    viewer.getBinding().btnMenu.performClick();
    RecyclerView grid = find(latestPopup(), RecyclerView.class);
    layout(grid);
    for (int i = 0; i < grid.getChildCount(); i++) {
      if (findText(grid.getChildAt(i), entry) != null) {
        grid.getChildAt(i).performClick();
        return;
      }
    }
    throw new AssertionError("no menu entry " + entry);
  }

  private static byte[] png() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A 16x16 bitmap compressed as PNG at quality 100, giving real image bytes the viewer can
    // decode.
    Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    return out.toByteArray();
  }

  /** A file stored earlier in the tenant's object store; its download address. */
  private String file(String name, byte[] bytes) {
    JSONObject row = new JSONObject();
    // The key and the returned address share the path 123456/1002/ plus the name, which ties the
    // address to this row.
    row.put("key", "123456/1002/" + name);
    row.put("name", name);
    row.put("bytes", bytes);
    backend.store.insert("files", row);
    return backend.domain() + "/oss/123456/1002/" + name;
  }

  private static JSONObject attachment(String name, String url) {
    JSONObject a = new JSONObject();
    a.put("picName", name);
    a.put("fileGuid", url);
    // fileSize is a fixed display string and does not reflect the real byte count.
    a.put("fileSize", "64KB");
    return a;
  }

  /** A colleague's mail in the user's inbox with the given attachments. */
  private JSONObject mailWith(JSONObject... attachments) {
    JSONObject mail = new JSONObject();
    // The fixed id 42 is what openDetail routes to; boxId 0 and emailType 1 match how
    // MailTestSupport builds an inbox mail.
    mail.put("temailInfoId", 42L);
    mail.put("boxId", 0);
    mail.put("userEmail", ME);
    mail.put("userId", 1001);
    mail.put("emailType", 1);
    mail.put("senderEmail", "lili@example.com");
    mail.put("emailSubject", "现场资料");
    mail.put("emailContent", "<p>见附件</p>");
    mail.put("createTime", "2026-12-01 09:30:00");
    // The attachments go into emailHtmlpicList, the list the detail screen shows with preview
    // buttons, and attachmentNumber is set to their count.
    mail.put("emailHtmlpicList", new JSONArray(Arrays.asList((Object[]) attachments)));
    mail.put("attachmentNumber", attachments.length);
    JSONObject customer = new JSONObject();
    customer.put("type", 0);
    mail.put("emailCustomerVO", customer);
    // Returns the row as inserted, and openDetail reads its temailInfoId.
    return backend.store.insert("mails", mail);
  }

  private MailDetailActivity openDetail(JSONObject mail) throws Exception {
    // The id is passed as a string extra; once the subject appears in txtMailTitle, the server has
    // answered for this mail.
    ARouter.getInstance().build("/mail/detail").withString("id", mail.getString("temailInfoId")).navigation(login);
    MailDetailActivity detail = started(login, MailDetailActivity.class);
    assertTrue("the mail was not shown", AppTestSupport.waitFor(() ->
        mail.getString("emailSubject").equals(((TextView) detail.findViewById(R.id.txtMailTitle)).getText().toString())));
    return detail;
  }

  /**
   * Waits until the adapter holds more than position rows, then lays the list out, because
   * findViewHolderForAdapterPosition returns null for rows that are not laid out. Then taps that
   * row's preview button.
   */
  private static void clickPreview(MailDetailActivity detail, int position) throws InterruptedException {
    RecyclerView attachments = detail.findViewById(R.id.rcyAttachment);
    assertTrue(AppTestSupport.waitFor(() -> attachments.getAdapter() != null && attachments.getAdapter().getItemCount() > position));
    layout(attachments);
    attachments.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btnPreview).performClick();
  }
}
