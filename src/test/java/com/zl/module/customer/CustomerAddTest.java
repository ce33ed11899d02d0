/*
 * Drives the customer add screen under Robolectric and checks what the Backend's store holds
 * afterwards. Form rows are found by their labels and filled, then confirm is tapped. setUp serves
 * the app service, starts the Backend and signs in; tearDown resets the router and stops the
 * Backend. openAddForm builds the add screen and waits until both the basic form and the contacts
 * fragment have rendered their rows, because the rows appear only after the screen is set up. The
 * input and hasText helpers walk view trees recursively and stop at the first match.
 */
package com.zl.module.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.ui.MatisseActivity;
import com.zl.erp.AppTestSupport;
import com.zl.module.business.CrmViews;
import com.zl.module.customer.functions.add.CustomerAddOrEditActivity;
import com.zl.module.customer.functions.manage.CustomerManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;


import backend.Backend;

/** Adding a customer through the dynamic form (basic info, contacts) after login, and seeing it in my customers. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAddTest {
  /**
   * Started in setUp and stopped in tearDown; its store is read to check what the screens sent.
   */
  private Backend backend;

  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    // Each test starts signed in, so the screens' requests go out as the logged-in user.
    AppTestSupport.signIn();
  }

  @After
  public void tearDown() {
    // Resets the router set up for this test so a later test does not inherit its state.
    AppTestSupport.resetRouter();
    backend.stop();
  }

  /** The add screen as the manage screen's add menu opens it (type 1), once its form is shown. */
  private CustomerAddOrEditActivity openAddForm() throws Exception {
    // Type 1 selects adding; CustomerJobsTest opens the same screen with type 2 and an id to edit
    // an existing customer.
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerAddOrEditActivity.class).putExtra("type", 1);
    // setup() runs the activity through create, start, resume and visible, but the form rows still
    // fill in later, hence the waits below.
    CustomerAddOrEditActivity add = Robolectric.buildActivity(CustomerAddOrEditActivity.class, intent).setup().get();
    // Waits for the company-name row as well as the visible layout, since the rows can arrive
    // after contentLayout is shown.
    assertTrue("the form was not shown", AppTestSupport.waitFor(() -> add.getBinding().contentLayout.getVisibility() == View.VISIBLE
        && input(add.getBinding().getRoot(), "公司名称") != null));
    // The contacts tab starts with one blank contact.
    assertTrue(AppTestSupport.waitFor(() -> input(add.getMContactInfoFragment().getBinding().getRoot(), "联系人") != null));
    return add;
  }

  @Test
  public void addedCustomerIsStoredAndListedInMyCustomers() throws Exception {
    CustomerAddOrEditActivity add = openAddForm();
    input(add.getBinding().getRoot(), "公司名称").setText("远航贸易");
    input(add.getMContactInfoFragment().getBinding().getRoot(), "联系人").setText("李雷");
    input(add.getMContactInfoFragment().getBinding().getRoot(), "邮箱").setText("lilei@example.com");
    // The confirm button's id lives in the common module's R class, not this module's.
    add.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    // The save goes out asynchronously, so the store is polled; entry 0 is read next, which relies
    // on no customer being stored before this save.
    assertTrue("nothing was saved", AppTestSupport.waitFor(() -> !backend.store.all("customers").isEmpty()));
    JSONObject saved = backend.store.all("customers").get(0);
    assertEquals("远航贸易", saved.getString("fullname"));
    // Contact entry 0 is the single blank contact the contacts tab starts with, so the typed name
    // and email land there.
    assertEquals("李雷", saved.getJSONArray("custLinkDtos").getJSONObject(0).getString("linker"));
    assertEquals("lilei@example.com", saved.getJSONArray("custLinkDtos").getJSONObject(0).getString("email"));
    // After a successful save the add screen finishes itself.
    assertTrue(AppTestSupport.waitFor(add::isFinishing));

    // A fresh manage screen loads its list from the Backend, so seeing the row shows that the
    // stored customer is served back.
    CustomerManageActivity manage = Robolectric.buildActivity(CustomerManageActivity.class).setup().get();
    RecyclerView list = manage.findViewById(R.id.rcyList);
    // Exactly one row: the save created one customer and no duplicate.
    assertTrue("the customer is not listed", AppTestSupport.waitFor(() -> list.getAdapter() != null
        && list.getAdapter().getItemCount() == 1 && hasText(list, "远航贸易")));
  }

  @Test
  public void emptyRequiredFieldShowsItsMessageAndSavesNothing() throws Exception {
    CustomerAddOrEditActivity add = openAddForm();
    // Only the contact is filled, leaving the required company name empty.
    input(add.getMContactInfoFragment().getBinding().getRoot(), "联系人").setText("李雷");
    add.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    // Searched under the whole decor view, not only the form's layout.
    assertTrue(AppTestSupport.waitFor(() -> hasText(add.getWindow().getDecorView(), "公司名称不能为空")));
    // Checked after the message appears, so any submit would already have had its chance to reach
    // the store.
    assertTrue(backend.store.all("customers").isEmpty());
  }

  @Test
  public void imageAndFileFieldsUploadWhatIsPickedAndSaveIt() throws Exception {
    // Granting storage read access lets the image picker open without a permission prompt.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    CustomerAddOrEditActivity add = openAddForm();
    View root = add.getBinding().getRoot();
    input(root, "公司名称").setText("远航贸易");
    input(add.getMContactInfoFragment().getBinding().getRoot(), "联系人").setText("李雷");

    // The logo: the album's picture, cut square.
    ViewGroup logo = (ViewGroup) CrmViews.row(root, "公司Logo").getParent();
    ((ViewGroup) logo.findViewById(com.zl.module.common.R.id.picLayout)).getChildAt(0).performClick();
    // The tap starts Matisse for a result; the test answers that request itself.
    ShadowActivity.IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
    assertEquals(MatisseActivity.class.getName(), picker.intent.getComponent().getClassName());
    File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logo.png");
    try (FileOutputStream out = new FileOutputStream(photo)) {
      // A real 40x30 PNG file gives the picker result something to read.
      Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    // Both the Uri list and the path list are supplied, matching the two extras Matisse returns.
    shadowOf(add).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
        .putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, new ArrayList<>(List.of(Uri.fromFile(photo))))
        .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));
    ShadowActivity.IntentForResult crop = shadowOf(add).getNextStartedActivityForResult();
    assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
    // The crop screen is actually run so its result code and intent come from uCrop itself, then
    // they are handed back to the add screen.
    UCropActivity cropped = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
    shadowOf(add).receiveResult(crop.intent, shadowOf(cropped).getResultCode(), shadowOf(cropped).getResultIntent());
    // Exactly one file means only the cropped logo was uploaded so far.
    assertTrue("the logo was not uploaded", AppTestSupport.waitFor(() -> backend.store.all("files").size() == 1));

    // The attachment: a file of the device, from the chooser's local files.
    File quote = new File(RuntimeEnvironment.getApplication().getDir(Environment.DIRECTORY_DOWNLOADS, 0), "报价单.pdf");
    Files.write(quote.toPath(), "报价".getBytes(StandardCharsets.UTF_8));
    ViewGroup files = (ViewGroup) CrmViews.row(root, "附件").getParent();
    files.findViewById(com.zl.module.common.R.id.imgUpload).performClick();
    CrmViews.clickRow(CrmViews.latestPopupList(), 0); // 本地上传
    // The local-file chooser opens as a MaterialDialog whose RecyclerView lists the files.
    MaterialDialog chooser = (MaterialDialog) ShadowDialog.getLatestDialog();
    RecyclerView entries = CrmViews.find(chooser.getView(), RecyclerView.class);
    assertTrue("the file was not listed", AppTestSupport.waitFor(() -> {
      com.zl.module.todo.TodoJobsTest.tall(entries);
      for (int i = 0; i < entries.getChildCount(); i++) {
        // performClick returns true only when a listener handled the click, so the wait ends once
        // the row has taken it.
        if (hasText(entries.getChildAt(i), "报价单.pdf")) return entries.getChildAt(i).performClick();
      }
      return false;
    }));
    // The positive button confirms the chosen file and starts its upload.
    DialogActionExtKt.getActionButton(chooser, WhichButton.POSITIVE).performClick();
    RecyclerView attached = files.findViewById(com.zl.module.common.R.id.rcyFiles);
    // One item in rcyFiles means the attachment finished uploading and was added to the row.
    assertTrue("the file was not uploaded", AppTestSupport.waitFor(() -> attached.getAdapter() != null
        && attached.getAdapter().getItemCount() == 1));

    add.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
    assertTrue("nothing was saved", AppTestSupport.waitFor(() -> !backend.store.all("customers").isEmpty()));
    JSONObject saved = backend.store.all("customers").get(0);
    // The logo must point at the Backend's oss path, i.e. the uploaded copy rather than the local
    // file; the assertion message is the value, so a failure shows it.
    assertTrue(saved.getString("logoUrl"), saved.getString("logoUrl").startsWith(backend.domain() + "/oss/"));
    // enclosure is stored as a JSON string, so it is parsed into an array before reading.
    JSONArray enclosure = JSONArray.parseArray(saved.getString("enclosure"));
    assertEquals(1, enclosure.size());
    assertEquals("报价单.pdf", enclosure.getJSONObject(0).getString("fileName"));
    // fileName keeps the picked file's name and fileGuid holds its uploaded address.
    assertTrue(enclosure.getJSONObject(0).getString("fileGuid").startsWith(backend.domain() + "/oss/"));
  }

  /** The text box of the form row whose label reads {@code label} (a required label may carry a mark). */
  static EditText input(View root, String label) {
    // A leaf view cannot hold a row.
    if (!(root instanceof ViewGroup)) return null;
    ViewGroup group = (ViewGroup) root;
    TextView labelView = group.findViewById(com.zl.module.common.R.id.txtLabel);
    EditText edit = group.findViewById(com.zl.module.common.R.id.edtInput);
    // findViewById returns the first label and first input in depth-first order, which may belong
    // to different rows; requiring a shared parent pairs them only when they form one row. The
    // asterisk of a required label is stripped before comparing.
    if (labelView != null && edit != null && labelView.getParent() == edit.getParent()
        && labelView.getText().toString().replace("*", "").trim().equals(label)) {
      return edit;
    }
    // Otherwise each child is searched in turn, so the first matching row in layout order wins;
    // null when none matches.
    for (int i = 0; i < group.getChildCount(); i++) {
      EditText found = input(group.getChildAt(i), label);
      if (found != null) return found;
    }
    return null;
  }

  /**
   * Uses contains, not equals, so a longer sentence matches part of it; searches depth-first and
   * stops at the first hit.
   */
  static boolean hasText(View view, String text) {
    if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
      }
    }
    return false;
  }
}
