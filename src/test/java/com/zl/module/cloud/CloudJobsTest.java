/*
 * Drives the company drive's screens in Robolectric against a Backend started for each test and a
 * signed-in LoginActivity. Each test opens a screen by its route through AppTestSupport, taps rows
 * found by the text they show, and waits with AppTestSupport.waitFor until the list shows what is
 * expected. The static row helper lays a RecyclerView out at a fixed size before scanning it, so
 * rows exist as children even when nothing else has measured the list. tearDown resets the router
 * and stops the Backend, so no route state or server data carries into the next test.
 */
package com.zl.module.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.erp.imageviewer.start.ImageViewer;
import com.zl.erp.AppTestSupport;
import com.zl.module.business.CrmViews;
import com.zl.module.common.functions.imageviewer.ImageViewerActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import com.zl.module.cloud.functions.chooser.CloudFileSelectorActivity;
import com.zl.module.cloud.functions.list.CloudFileListActivity;
import com.zl.module.cloud.functions.search.CloudFileSearchActivity;
import com.zl.module.common.event.BusEvent;
import com.zl.module.common.model.CloudFileBean;
import com.zl.module.custom.Custom_MainAct;
import com.zl.module.mail.functions.preview.MailUnsupportedFilePreviewActivity;
import com.zl.module.marketing.Marketing_MainAct;
import com.zl.module.todo.TodoJobsTest;
import com.zl.module.common.functions.login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import backend.Backend;

/** The company drive against the back-end stand-in, after a login: browse the folder tree (list or grid), open an image, search it, pick files for a caller; the module shells. */
@RunWith(RobolectricTestRunner.class)
public class CloudJobsTest {
  /**
   * Started in setUp and stopped in tearDown, so each test talks to its own server with its own
   * data.
   */
  private Backend backend;
  /**
   * The screen signIn leaves open; the drive, selector and search screens are all opened from it.
   */
  private LoginActivity login;

  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    login = AppTestSupport.signIn();
  }

  @After
  public void tearDown() {
    AppTestSupport.resetRouter();
    backend.stop();
  }

  @Test
  public void driveOpensAFolderAndGoesBackUp() throws Exception {
    CloudFileListActivity drive = AppTestSupport.open(login, "/cloud/file", CloudFileListActivity.class);
    RecyclerView rows = drive.getBinding().rcyList;
    // Waits for both the adapter and two laid-out children. The assertion that follows joins item
    // count and child count, so a failure shows both numbers: "2/0" means the roots arrived but
    // nothing was laid out, and "-1/0" means no adapter was ever set.
    AppTestSupport.waitFor(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
    assertEquals("the drive showed no roots", "2/2",
        (rows.getAdapter() == null ? -1 : rows.getAdapter().getItemCount()) + "/" + rows.getChildCount());
    assertEquals("公司目录", ((TextView) rows.getChildAt(0).findViewById(R.id.txtFileName)).getText().toString());

    // Opening a folder replaces the contents of the same RecyclerView, so rows now holds that
    // folder's three entries instead of the two roots.
    rows.getChildAt(0).performClick();
    // 公司目录 holds the folders 合同 and 图片 and the file 报价单.txt
    assertTrue("the folder did not open", AppTestSupport.waitFor(() -> rows.getChildCount() == 3));
    // Folders come before files: index 0 is the first folder and index 2 is the file.
    assertEquals("合同", ((TextView) rows.getChildAt(0).findViewById(R.id.txtFileName)).getText().toString());
    assertEquals("报价单.txt", ((TextView) rows.getChildAt(2).findViewById(R.id.txtFileName)).getText().toString());
    assertEquals("the upload time kept for the file", "2026-11-25 16:30:00",
        ((TextView) rows.getChildAt(2).findViewById(R.id.txtCreateTime)).getText().toString());

    // a file that is no image opens the file page, which downloads it
    rows.getChildAt(2).performClick();
    // Only the intent is taken; the preview screen is never built, so the test checks just its
    // class and the fileName extra.
    Intent file = AppTestSupport.nextStartedActivity(drive);
    assertEquals(MailUnsupportedFilePreviewActivity.class.getName(), file.getComponent().getClassName());
    assertEquals("报价单.txt", file.getStringExtra("fileName"));

    // Back leaves the folder rather than closing the screen, so the same list returns to its two
    // roots.
    drive.onBackPressed();
    assertTrue("back did not return to the roots", AppTestSupport.waitFor(() -> rows.getChildCount() == 2));

    drive.getBinding().toolbar.getMenuLayout().getChildAt(1).performClick(); // the grid (the search button came after it, in front)
    // Checked without waiting: the layout manager changes as soon as the toggle is tapped, while
    // the rows only appear after the wait below.
    assertTrue(rows.getLayoutManager() instanceof GridLayoutManager);
    assertTrue(AppTestSupport.waitFor(() -> row(rows, R.id.txtFileName, "公司目录") != null));
    row(rows, R.id.txtFileName, "公司目录").performClick();
    assertTrue("the folder did not open in the grid", AppTestSupport.waitFor(() -> row(rows, R.id.txtFileName, "报价单.txt") != null));
  }

  @Test
  public void anImageOpensInTheViewerDownloaded() throws Exception {
    CloudFileListActivity drive = AppTestSupport.open(login, "/cloud/file", CloudFileListActivity.class);
    RecyclerView rows = drive.getBinding().rcyList;
    assertTrue(AppTestSupport.waitFor(() -> row(rows, R.id.txtFileName, "公司目录") != null));
    row(rows, R.id.txtFileName, "公司目录").performClick();
    assertTrue(AppTestSupport.waitFor(() -> row(rows, R.id.txtFileName, "图片") != null));
    row(rows, R.id.txtFileName, "图片").performClick();
    assertTrue(AppTestSupport.waitFor(() -> row(rows, R.id.txtFileName, "展会.png") != null));
    row(rows, R.id.txtFileName, "展会.png").performClick();

    // Starts the image viewer from the intent the drive opened, skipping any intent of another
    // type.
    ImageViewerActivity viewer = TodoJobsTest.next(drive, ImageViewerActivity.class);
    // The first SubsamplingScaleImageView found depth-first under the content layout is the page
    // showing the picture.
    SubsamplingScaleImageView image = CrmViews.find(viewer.findViewById(R.id.contentLayout), SubsamplingScaleImageView.class);
    // the drive's 4x4 PNG, downloaded and shown (a failed load shows the failure icon instead)
    assertTrue("the image was not shown", AppTestSupport.waitFor(() -> image.getSWidth() == 4));
    // The first image in the viewer singleton's config has a non-empty cache path, which shows the
    // file was downloaded to local storage before it was shown.
    assertFalse(ImageViewer.Companion.get().getConfig().getImages().get(0).getCachePath().isEmpty());
    assertEquals("1/1", ((TextView) viewer.findViewById(R.id.txtIndex)).getText().toString());
  }

  /**
   * Measures and lays the list out at exactly 720 by 4000, so the RecyclerView attaches every row
   * that fits in that height. Rows beyond it stay unattached and cannot be found by row.
   */
  static void tall(RecyclerView rows) {
    rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    rows.layout(0, 0, 720, 4000);
  }

  /** The row of the list whose text view {@code id} shows {@code name}, laid out, or null. */
  public static View row(RecyclerView rows, int id, String name) {
    // Lays the list out again on every call, because a folder that has just loaded has no children
    // until it is laid out. Only attached children are scanned, and text is matched whole with
    // contentEquals.
    tall(rows);
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (name.contentEquals(((TextView) rows.getChildAt(i).findViewById(id)).getText())) return rows.getChildAt(i);
    }
    return null;
  }

  /** What the file selector hands back to its caller. */
  public static class Picked {
    /**
     * Stays null until an event with code 67 arrives; it then holds that event's list.
     */
    List<?> files;

    @Subscribe
    public void onEvent(BusEvent event) {
      // Any other BusEvent posted while this object is registered is ignored.
      if (event.getCode() == 67) files = (List<?>) event.getObj();
    }
  }

  @Test
  public void selectorPicksFilesUpToTheMaxLetsTheSelectionBeEditedAndHandsItBack() throws Exception {
    // The selector receives a limit of one file as its int "max" extra.
    ARouter.getInstance().build("/cloud/file_selector").withInt("max", 1).navigation(login);
    CloudFileSelectorActivity selector = TodoJobsTest.next(login, CloudFileSelectorActivity.class);
    RecyclerView rows = selector.getBinding().rcyList;
    assertTrue(AppTestSupport.waitFor(() -> row(rows, R.id.txtItem, "公司目录") != null));
    row(rows, R.id.txtItem, "公司目录").performClick();
    assertTrue("the folder did not open", AppTestSupport.waitFor(() -> row(rows, R.id.txtItem, "报价单.txt") != null));
    row(rows, R.id.txtItem, "报价单.txt").performClick();
    // Opens the folder while 报价单.txt stays selected, so the next tap would go one past the limit.
    row(rows, R.id.txtItem, "合同").performClick();
    assertTrue(AppTestSupport.waitFor(() -> row(rows, R.id.txtItem, "销售合同.txt") != null));
    row(rows, R.id.txtItem, "销售合同.txt").performClick(); // one past the max of 1: refused

    // the selection's sheet lists 报价单.txt; removing it there makes room for 销售合同.txt
    selector.getBinding().btnSelectedFileCount.performClick();
    // The selection sheet is the latest dialog, and its list is the first RecyclerView in that
    // dialog's decor view.
    RecyclerView chosen = CrmViews.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RecyclerView.class);
    assertTrue(CrmViews.hasText(CrmViews.rowAt(chosen, 0).itemView, "报价单.txt"));
    CrmViews.rowAt(chosen, 0).itemView.findViewById(R.id.btnRemove).performClick();
    assertEquals("已选择0个文件", selector.getBinding().txtSelectedFileCount.getText().toString());
    // Closes the sheet and returns to the folder, where the file refused earlier now fits within
    // the limit.
    ShadowDialog.getLatestDialog().dismiss();
    row(rows, R.id.txtItem, "销售合同.txt").performClick();

    Picked picked = new Picked();
    // Registered just before confirming and unregistered in finally, so Picked does not stay on
    // the default EventBus for later tests even when an assertion fails.
    EventBus.getDefault().register(picked);
    try {
      selector.getBinding().txtConfirm.performClick();
      assertEquals(1, picked.files.size());
      // getFolderName carries the picked file's name as well as a folder's.
      assertEquals("销售合同.txt", ((CloudFileBean) picked.files.get(0)).getFolderName());
    } finally {
      EventBus.getDefault().unregister(picked);
    }
  }

  @Test
  public void searchFindsFilesByNameUnderTheChosenRoot() throws Exception {
    CloudFileSearchActivity search = AppTestSupport.open(login, "/cloud/search", CloudFileSearchActivity.class);
    TextView input = search.getBinding().searchLayout.edtSearch;
    input.setText("说明");
    // Tapping the keyboard's search action is simulated by sending IME_ACTION_SEARCH straight to
    // the box.
    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertTrue("the search found nothing", AppTestSupport.waitFor(() -> {
      // Results appear in a fragment tagged "result" once the first search has run; its list is
      // scanned the same way as the drive's.
      Fragment result = search.getSupportFragmentManager().findFragmentByTag("result");
      return result != null && result.getView() != null
          && row(result.getView().findViewById(R.id.rcyList), R.id.txtFileName, "说明.txt") != null;
    }));

    // another root, another keyword; a folder found opens in place
    View result = search.getSupportFragmentManager().findFragmentByTag("result").getView();
    assertEquals("共搜索到1条结果", ((TextView) result.findViewById(R.id.txtResultCount)).getText().toString());
    RecyclerView rows = result.findViewById(R.id.rcyList);
    // The catalog label opens a popup listing the roots; its row 0 selects the root named in the
    // comment.
    result.findViewById(R.id.txtCatalog).performClick();
    CrmViews.clickRow(CrmViews.latestPopupList(), 0); // 公司目录
    input.setText("合同");
    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertTrue("the search found nothing under 公司目录", AppTestSupport.waitFor(() -> row(rows, R.id.txtFileName, "销售合同.txt") != null
        && row(rows, R.id.txtFileName, "合同") != null));
    // The empty text of the first search's view must be gone once the new results show.
    assertFalse("the empty text of the search before stayed", CrmViews.hasText(result, "没有文件"));
    row(rows, R.id.txtFileName, "合同").performClick();
    // The folder opens in place inside the results list, and it holds only the one file.
    assertTrue("the folder did not open", AppTestSupport.waitFor(() -> row(rows, R.id.txtFileName, "销售合同.txt") != null && rows.getChildCount() == 1));
  }

  @Test
  public void moduleShellsOpen() throws Exception {
    // Each module's main screen must open from its route without finishing itself straight away.
    assertFalse(AppTestSupport.open(login, "/cloud/Cloud_MainAct", Cloud_MainAct.class).isFinishing());
    assertFalse(AppTestSupport.open(login, "/custom/Custom_MainAct", Custom_MainAct.class).isFinishing());
    assertFalse(AppTestSupport.open(login, "/marketing/Marketing_MainAct", Marketing_MainAct.class).isFinishing());
  }
}
