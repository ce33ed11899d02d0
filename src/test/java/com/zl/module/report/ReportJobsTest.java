package com.zl.module.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.zhihu.matisse.ui.MatisseActivity;
import com.zl.erp.AppTestSupport;
import com.zl.module.business.CrmViews;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.js.AndroidJavaScriptInterface;
import com.zl.module.report.functions.add.ReportAddActivity;
import com.zl.module.report.functions.add.ReportAddViewModel;
import com.zl.module.report.functions.list.ReportListActivity;
import com.zl.module.report.functions.list.ReportListFragment;
import com.zl.module.report.functions.search.ResportSearchActivity;
import com.zl.module.todo.R;
import com.zl.module.todo.TodoJobsTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** Reports against the back-end stand-in, after a login: the received, unread and sent tabs, reading, deleting, searching, writing one (with an image). */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {
  /**
   * Its store is seeded and read directly: reports, their per-receiver records, and uploaded
   * files.
   */
  private Backend backend;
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

  /** A daily report 李丽 sent to the admin earlier. */
  String received(String title, String time) {
    // Inserts a sent, non-draft report of template 8001 created by user 1002. It then inserts a
    // record giving user 1001 an unread, undeleted copy. The id is read back from r after insert,
    // so the store fills it in; the record links to that id, which is returned.
    JSONObject r = new JSONObject();
    r.put("templateId", "8001");
    r.put("reportTitle", title);
    r.put("dataJson", "[]");
    r.put("draft", 0);
    r.put("createUserId", "1002");
    r.put("userName", "李丽");
    r.put("createTime", time);
    backend.store.insert("reports", r);
    JSONObject rec = new JSONObject();
    rec.put("reportId", r.getString("id"));
    rec.put("userId", "1001");
    rec.put("userName", "王明");
    rec.put("read", 0);
    // delete is stored as the string "0" while read is a number, matching how the tests read them
    // back.
    rec.put("delete", "0");
    backend.store.insert("reportRecords", rec);
    return r.getString("id");
  }

  JSONObject record(String reportId) {
    // The first record in the store for that report and user 1001. The read and delete flags are
    // checked on it.
    return backend.store.first("reportRecords", x -> reportId.equals(x.getString("reportId")) && "1001".equals(x.getString("userId")));
  }

  static String titles(RecyclerView rows) {
    TodoJobsTest.tall(rows);
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < rows.getChildCount(); i++) {
      out.append(i == 0 ? "" : ",").append(((TextView) rows.getChildAt(i).findViewById(R.id.txtTitle)).getText());
    }
    return out.toString();
  }

  /**
   * Finds the built ReportListFragment of the given search type; the tests use 0 as the received
   * tab and 2 as the sent tab. Returns null while it is not built.
   */
  static RecyclerView tab(ReportListActivity list, int searchType) {
    for (Fragment f : list.getSupportFragmentManager().getFragments()) {
      if (f instanceof ReportListFragment && ((ReportListFragment) f).getSearchType() == searchType && f.getView() != null) {
        return f.getView().findViewById(R.id.rcyList);
      }
    }
    return null;
  }

  /**
   * Returns "" until the tab exists, so polling callers retry.
   */
  static String titles(ReportListActivity list, int searchType) {
    RecyclerView rows = tab(list, searchType);
    return rows == null ? "" : titles(rows);
  }

  ReportListActivity openList() throws InterruptedException {
    // Opens the list by router path with template 8001, the template received() seeds, and title
    // 日报. The started activity is taken from the login screen.
    ARouter.getInstance().build("/todo/report_list").withString("templateId", "8001").withString("title", "日报").navigation(login);
    return TodoJobsTest.next(login, ReportListActivity.class);
  }

  @Test
  public void listShowsReceivedAndUnreadAndReadingMarksARead() throws Exception {
    String first = received("12月1日日报", "2026-12-01 18:00:00");
    received("12月2日日报", "2026-12-02 18:00:00");
    ReportListActivity list = openList();
    // The later report is listed first.
    assertTrue("the received reports did not show", AppTestSupport.waitFor(() -> "12月2日日报,12月1日日报".equals(titles(list, 0))));
    // Tab 1's text carries the unread count: two here, since both seeded records have read 0.
    assertTrue("the unread count did not show", AppTestSupport.waitFor(() -> "未读(2)".contentEquals(list.getBinding().tabLayout.getTabAt(1).getText())));

    RecyclerView rows = tab(list, 0);
    // Row 1 is the older report, and its unread marker shows before it is opened.
    assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById(R.id.unreadTip).getVisibility());
    rows.getChildAt(1).performClick();
    // The click starts ReportAddActivity with editable false. The intent is taken and the activity
    // built by hand to check its title and that it stays open.
    Intent view = AppTestSupport.nextStartedActivity(list);
    assertEquals(ReportAddActivity.class.getName(), view.getComponent().getClassName());
    assertFalse("a received report opened editable", view.getBooleanExtra("editable", true));
    ReportAddActivity page = Robolectric.buildActivity(ReportAddActivity.class, view).setup().get();
    assertEquals("汇报详情", ((TextView) page.getBinding().toolbar.findViewById(R.id.txtTitle)).getText().toString());
    assertFalse("the read-only view closed", page.isFinishing());
    // Opening the report sets that record's read from 0 to 1 in the store.
    assertTrue("the read was not stored", AppTestSupport.waitFor(() -> record(first).getIntValue("read") == 1));

    // built again from its saved state, as after a turn of the phone: each tab keeps its kind of report
    ReportListActivity again = Robolectric.buildActivity(ReportListActivity.class, list.getIntent()).setup().recreate().get();
    assertTrue("the reports did not show again", AppTestSupport.waitFor(() -> "12月2日日报,12月1日日报".equals(titles(again, 0))));
  }

  @Test
  public void deleteModeHidesTheMarkedReports() throws Exception {
    String first = received("12月1日日报", "2026-12-01 18:00:00");
    String second = received("12月2日日报", "2026-12-02 18:00:00");
    ReportListActivity list = openList();
    assertTrue(AppTestSupport.waitFor(() -> "12月2日日报,12月1日日报".equals(titles(list, 0))));

    // The first toolbar button opens a popup, and its first entry enters delete mode, shown by the
    // bottom menu.
    list.getBinding().toolbar.getMenuLayout().getChildAt(0).performClick();
    RecyclerView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rcyList);
    TodoJobsTest.tall(menu);
    menu.getChildAt(0).performClick(); // 删除
    assertEquals(View.VISIBLE, list.getBinding().bottomMenu.getVisibility());
    // Laid out so that row 0, the newer report, exists to be marked.
    TodoJobsTest.tall(tab(list, 0));
    tab(list, 0).getChildAt(0).performClick();
    list.getBinding().btnDelete.performClick();

    // Only the marked report's record gets delete "1". The other stays "0" and is the only one
    // still listed.
    assertTrue("the delete was not stored", AppTestSupport.waitFor(() -> "1".equals(record(second).getString("delete"))));
    assertEquals("0", record(first).getString("delete"));
    assertTrue(AppTestSupport.waitFor(() -> "12月1日日报".equals(titles(list, 0))));
  }

  @Test
  public void searchFindsReportsByTitle() throws Exception {
    String found = received("展会总结", "2026-12-01 18:00:00");
    received("12月2日日报", "2026-12-02 18:00:00");
    ReportListActivity list = openList();
    // The second toolbar button opens search.
    list.getBinding().toolbar.getMenuLayout().getChildAt(1).performClick();
    ResportSearchActivity search = TodoJobsTest.next(list, ResportSearchActivity.class);
    TextView input = search.getBinding().edtSearch;
    input.setText("展会");
    // Fires the same handler as the keyboard's search key.
    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertTrue("the search found nothing", AppTestSupport.waitFor(() -> "展会总结".equals(titles(search.getBinding().rcyList))));

    // A found report opens read-only like a received one, and opening it marks it read.
    search.getBinding().rcyList.getChildAt(0).performClick();
    Intent view = AppTestSupport.nextStartedActivity(search);
    assertEquals(ReportAddActivity.class.getName(), view.getComponent().getClassName());
    assertFalse("a found report opened editable", view.getBooleanExtra("editable", true));
    assertTrue("the read was not stored", AppTestSupport.waitFor(() -> record(found).getIntValue("read") == 1));
  }

  @Test
  public void aNewReportIsFilledAndSubmittedToItsReceivers() throws Exception {
    ReportListActivity list = openList();
    // The add button passes on the template's title and its form, which holds the 今日工作 field.
    list.getBinding().btnAdd.performClick();
    ReportAddActivity add = TodoJobsTest.next(list, ReportAddActivity.class);
    assertEquals("日报", add.getIntent().getStringExtra("title"));
    assertTrue("the template's form was not handed on", add.getIntent().getStringExtra("form").contains("今日工作"));

    // The H5 page calls the screen through its bridge, as its buttons do (no JavaScript runs here).
    AndroidJavaScriptInterface page = new AndroidJavaScriptInterface();
    // The bridge object is created here and called as the page would call it: onPageReady first,
    // then addReceiver, which loads the colleague list the picker needs.
    page.onPageReady();
    page.addReceiver();
    assertTrue("the colleagues never came", AppTestSupport.waitFor(() ->
        !((ReportAddViewModel) add.getViewModel()).getMSubordinateChooseList().isEmpty()));
    TodoJobsTest.pickPerson(add, null, "外贸一部", "李丽");
    // submitReport receives the form values and the receivers as JSON strings; the single receiver
    // is user 1002.
    page.submitReport("[{'name':'today','title':'今日工作','type':2,'value':'拜访客户'}]", "[{'userId':'1002','userName':'李丽'}]");

    // Polls until a report of template 8001 exists. It then checks the title (the sender's name
    // joined to the template title), the data, and that the report's receiver record is for user
    // 1002.
    assertTrue("the report was not stored", AppTestSupport.waitFor(() -> backend.store.first("reports", r -> "8001".equals(r.getString("templateId"))) != null));
    JSONObject report = backend.store.first("reports", r -> "8001".equals(r.getString("templateId")));
    assertEquals("王明的日报", report.getString("reportTitle"));
    assertTrue(report.getString("dataJson").contains("拜访客户"));
    assertTrue(AppTestSupport.waitFor(() -> backend.store.first("reportRecords", x -> report.getString("id").equals(x.getString("reportId"))) != null));
    assertEquals("1002", backend.store.first("reportRecords", x -> report.getString("id").equals(x.getString("reportId"))).getString("userId"));

    // the screen goes back to the template's list, where the sent tab holds the report
    ReportListActivity again = CrmViews.started(add, ReportListActivity.class);
    // Tab 2 is the sent tab, and selecting it shows the sender's reports.
    again.getBinding().tabLayout.getTabAt(2).select(); // 我发出的
    assertTrue("the sent report was not listed", AppTestSupport.waitFor(() -> "王明的日报".equals(titles(again, 2))));
  }

  @Test
  public void anImageAttachedToAReportIsUploadedAndHandedToThePage() throws Exception {
    // Granted up front so that uploadFile goes straight to the image picker in this test.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    ReportListActivity list = openList();
    list.getBinding().btnAdd.performClick();
    ReportAddActivity add = TodoJobsTest.next(list, ReportAddActivity.class);
    AndroidJavaScriptInterface page = new AndroidJavaScriptInterface();
    page.onPageReady();
    // The form is loaded and made editable a moment after the page is ready; the image comes after that, as a user's would.
    WebView web = CrmViews.find(add.getBinding().getRoot(), WebView.class);
    // The form counts as loaded once the last evaluated JavaScript starts with setEditable; the
    // upload waits for that.
    assertTrue("the form was not loaded", AppTestSupport.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript())
        .startsWith("javascript:setEditable")));
    page.uploadFile("image", "1"); // the page's add-image button
    // uploadFile starts MatisseActivity for a result. The test answers with RESULT_OK and one path
    // under EXTRA_RESULT_SELECTION_PATH.
    Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
    assertEquals(MatisseActivity.class.getName(), gallery.getComponent().getClassName());
    File photo = TodoJobsTest.jpeg("客户拜访.jpg");
    shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent()
        .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));

    // After the upload, the screen evaluates onUploadCallback with the file name and a URL that
    // begins with the backend's domain. The store then holds a file whose key ends with that name.
    assertTrue("the uploaded image was not handed to the page", AppTestSupport.waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript())
        .startsWith("javascript:onUploadCallback('客户拜访.jpg','" + backend.domain())));
    assertTrue(backend.store.first("files", f -> f.getString("key").endsWith("/客户拜访.jpg")) != null);
  }
}
