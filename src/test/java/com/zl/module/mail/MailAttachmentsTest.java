/*
 * Drives the compose screen's attachment menu under Robolectric and checks what reaches the
 * backend store. setUp grants storage permissions, serves the app service, starts the backend and
 * signs in. tearDown resets the router and stops the backend. Each test opens compose through
 * compose(), which waits for the sender address. It then adds one attachment through a row of the
 * attachment popup. Finally send() fills in the receiver and subject, presses send and returns the
 * single attachment entry found on the receiver's inbox copy.
 */
package com.zl.module.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.zl.module.mail.MailViews.*;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zl.erp.AppTestSupport;
import com.zl.module.cloud.functions.chooser.CloudFileSelectorActivity;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.mail.databinding.MailActivityNewmailBinding;
import com.zl.module.mail.functions.newmail.NewMailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Attachments the compose screen takes from the camera and from the company drive, sent with the mail. */
@RunWith(RobolectricTestRunner.class)
public class MailAttachmentsTest {
  /**
   * The signed-in user's address; compose() waits until the screen shows it as the sender.
   */
  private static final String ME = "wangming@example.com";
  /**
   * The receiver; received() finds the delivered copy by this owner address in box 0.
   */
  private static final String LILI = "lili@example.com";
  private Backend backend;
  private LoginActivity login;

  @Before
  public void setUp() throws Exception {
    // The attachment menu opens once the user has let the app read and write storage.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    // The login activity returned here is the context that compose() opens the screen from.
    login = AppTestSupport.signIn();
  }

  @After
  public void tearDown() throws Exception {
    AppTestSupport.resetRouter();
    backend.stop();
  }

  @Test
  public void photoTakenWithTheCameraIsUploadedAndSent() throws Exception {
    // Camera permission is granted only in this test, on top of the storage permissions from
    // setUp.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    NewMailActivity compose = compose();
    MailActivityNewmailBinding page = compose.getBinding();
    page.btnAttachment.performClick();
    // In this test, row 3 of the popup's list is the camera entry; the drive test below uses row
    // 1.
    clickRow(find(latestPopup(), RecyclerView.class), 3);
    // The intent the screen launched for a result; receiveResult below must be given this same
    // intent so the result is routed back to it.
    Intent camera = shadowOf(compose).getNextStartedActivityForResult().intent;
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
    // What the camera app hands back when no output file was asked for: the photo itself.
    shadowOf(compose).receiveResult(camera, Activity.RESULT_OK,
        new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
    // The adapter check stops hasText from reading a list that has no adapter yet; the row must
    // show the upload-done text before sending.
    assertTrue("the photo was not uploaded", AppTestSupport.waitFor(() -> page.rcyAttachments.getAdapter() != null
        && hasText(page.rcyAttachments, "上传成功")));

    JSONObject sent = send(page, "现场照片");
    // The name must be "camera-", then one or more digits, then ".jpg", so "camera-123.jpg" passes
    // and "camera-.jpg" fails; the actual name is the failure message.
    assertTrue(sent.getString("picName"), sent.getString("picName").matches("camera-\\d+\\.jpg"));
    // An uploaded file's fileGuid is the backend domain, then "/oss/", then the store key, so
    // cutting off that prefix leaves the key; for example, "/oss/abc.jpg" after the domain leaves
    // "abc.jpg".
    String key = sent.getString("fileGuid").substring((backend.domain() + "/oss/").length());
    assertNotNull("the photo is not stored", backend.store.first("files", f -> key.equals(f.getString("key"))));
  }

  @Test
  public void filePickedFromTheCompanyDriveIsAttachedAndSent() throws Exception {
    NewMailActivity compose = compose();
    MailActivityNewmailBinding page = compose.getBinding();
    page.btnAttachment.performClick();
    clickRow(find(latestPopup(), RecyclerView.class), 1);
    CloudFileSelectorActivity selector = started(compose, CloudFileSelectorActivity.class);
    RecyclerView rows = selector.getBinding().rcyList;
    // The folder row has to be opened before the file row inside it can appear; clickNamed waits
    // for each row in turn.
    clickNamed(rows, "公司目录");
    clickNamed(rows, "报价单.txt");
    selector.getBinding().txtConfirm.performClick();
    // Exactly one attachment row is expected, showing the picked file's name.
    assertTrue("the drive file was not attached", AppTestSupport.waitFor(() -> page.rcyAttachments.getAdapter() != null
        && page.rcyAttachments.getAdapter().getItemCount() == 1 && hasText(page.rcyAttachments, "报价单.txt")));

    JSONObject sent = send(page, "报价单");
    assertEquals("报价单.txt", sent.getString("picName"));
    JSONObject entry = backend.store.first("driveEntries", e -> "公司目录/报价单.txt".equals(e.getString("path")));
    // A drive file is not uploaded again: its fileGuid points to the drive entry's id under
    // "/drive/", unlike the "/oss/" key of a camera upload.
    assertEquals(backend.domain() + "/drive/" + entry.getString("id"), sent.getString("fileGuid"));
  }

  private NewMailActivity compose() throws Exception {
    NewMailActivity compose = AppTestSupport.open(login, "/mail/newmail", NewMailActivity.class);
    assertTrue("the sender was not loaded", AppTestSupport.waitFor(() ->
        ME.equals(compose.getBinding().txtSenderEmail.getText().toString())));
    return compose;
  }

  /** Sends the mail to Lili and returns its one attachment as her inbox holds it. */
  private JSONObject send(MailActivityNewmailBinding page, String subject) throws InterruptedException {
    ((EditText) page.receiverSelector.findViewById(R.id.edtContent)).setText(LILI);
    page.edtSubject.setText(subject);
    page.btnSend.performClick();
    assertTrue("the mail was not sent", AppTestSupport.waitFor(() -> received() != null));
    // Checked before index 0 is read, so a second attachment fails here and is not silently
    // ignored.
    assertEquals(1, received().getJSONArray("emailHtmlpicList").size());
    return received().getJSONArray("emailHtmlpicList").getJSONObject(0);
  }

  private JSONObject received() {
    // Box 0 is the receiver's inbox, which keeps the sent mail apart from the sender's own copy;
    // only the first match is returned.
    return backend.store.first("mails", m -> LILI.equals(m.getString("userEmail")) && m.getIntValue("boxId") == 0);
  }

  /** Clicks the selector's row that shows {@code name}, once the list shows it. */
  private static void clickNamed(RecyclerView rows, String name) throws InterruptedException {
    assertTrue("no row " + name, AppTestSupport.waitFor(() -> row(rows, name) != null));
    row(rows, name).performClick();
  }

  private static View row(RecyclerView rows, String name) {
    // Forces a layout so the list has child views; only rows that are laid out are searched, so a
    // row past the visible area is not found.
    layout(rows);
    for (int i = 0; i < rows.getChildCount(); i++) {
      // The first row whose view tree contains the text wins.
      if (findText(rows.getChildAt(i), name) != null) return rows.getChildAt(i);
    }
    return null;
  }
}
