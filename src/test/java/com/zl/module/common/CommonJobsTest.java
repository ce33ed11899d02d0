/*
 * Runs the common module's background paths in Robolectric after sign-in: saving an image from the
 * viewer, the bound upload service, push notifications delivered through JPushInterface, the
 * WorkManager schedule and the dictionary sync worker, and a form built from server-side fields.
 * Each test first seeds backend.store, then drives the app and checks the result either in the
 * store or in the intents the app starts. next skips started intents of other types until it
 * reaches the wanted one, and started builds that screen and records its controller so tearDown
 * can destroy it.
 */
package com.zl.module.common;

import static com.zl.module.business.CrmViews.clickRow;
import static com.zl.module.business.CrmViews.hasText;
import static com.zl.module.business.CrmViews.input;
import static com.zl.module.business.CrmViews.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.IBinder;
import android.view.View;

import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.TestWorkerBuilder;

import com.alibaba.fastjson.JSONObject;
import com.erp.imageviewer.model.ImageInfo;
import com.erp.imageviewer.start.ImageViewer;
import com.erp.imageviewer.start.ViewConfig;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.zl.erp.AppTestSupport;
import com.zl.module.business.functions.create.BusiEditActivity;
import com.zl.module.common.functions.imageviewer.ImageViewerActivity;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.functions.selector.TreeSelectorActivity;
import com.zl.module.common.functions.selector.normal.NormalSelectorActivity;
import com.zl.module.common.model.ApproveListBean;
import com.zl.module.common.service.upload.UploadBackgroundService;
import com.zl.module.common.service.upload.bean.AliCloudUploadResult;
import com.zl.module.common.service.upload.bean.UploadTaskBean;
import com.zl.module.common.service.upload.callback.UploadCallback;
import com.zl.module.common.service.upload.callback.UploadState;
import com.zl.module.common.service.upload.impl.UploadTaskRunner;
import com.zl.module.common.utils.ARouterUtils;
import com.zl.module.common.utils.AccountUtils;
import com.zl.module.customer.functions.manage.CustomerManageActivity;
import com.zl.module.mail.functions.approve.detail.MailApproveDetailActivity;
import com.zl.module.mail.functions.detail.MailDetailActivity;
import com.zl.module.report.functions.add.ReportAddActivity;
import com.zl.module.service.DictionarySyncWorker;
import com.zl.module.todo.functions.add.TodoAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Executors;

import backend.Backend;
import cn.jpush.android.api.JPushInterface;
import rxhttp.wrapper.entity.Progress;

/** The common module's background jobs after sign-in: saving a viewed image, upload, push, the dictionary sync. */
@RunWith(RobolectricTestRunner.class)
public class CommonJobsTest {
  /**
   * The Robolectric application, used as the context for binding the service, for cache files, for
   * push delivery and for WorkManager.
   */
  private Application app;
  private Backend backend;
  private LoginActivity login;
  /**
   * Controllers of the screens built by started, in order; tearDown runs each one through pause,
   * stop and destroy.
   */
  private final List<ActivityController<?>> screens = new ArrayList<>();

  @Before
  public void setUp() throws Exception {
    app = RuntimeEnvironment.getApplication();
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    login = AppTestSupport.signIn();
  }

  @After
  public void tearDown() {
    // The image viewer keeps its pages in a singleton until its screen is destroyed.
    for (ActivityController<?> screen : screens) screen.pause().stop().destroy();
    backend.stop();
    AppTestSupport.resetRouter();
  }

  @Test
  public void imageViewerSavesTheShownImageToPictures() throws Exception {
    // A 16x16 PNG is seeded as the file's bytes, so the saved copy can be compared with it byte
    // for byte.
    byte[] png = png();
    JSONObject file = new JSONObject();
    file.put("key", "123456/1001/报价单.png");
    file.put("type", "image/png");
    file.put("bytes", png);
    backend.store.insert("files", file);
    List<ImageInfo> images = Collections.singletonList(
        new ImageInfo("", backend.domain() + "/oss/123456/1001/报价单.png", "报价单.png", "", "", ""));
    // Set on the singleton before navigating, so the viewer page started next finds this one
    // image.
    ImageViewer.Companion.get().setConfig(new ViewConfig(false, false, true, images));
    ARouterUtils.navigation("/common/image_viewer");
    // The route only records an intent; started builds and sets up the viewer from it and
    // registers it for tearDown.
    ImageViewerActivity page = started(ImageViewerActivity.class);

    page.findViewById(R.id.btnDownload).performClick();

    File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "报价单.png");
    // Waited for rather than checked once, because the file only appears after the download
    // button's work has finished.
    assertTrue("the image was not saved", AppTestSupport.waitFor(saved::exists));
    assertArrayEquals(png, Files.readAllBytes(saved.toPath()));
  }

  @Test
  public void backgroundUploadSignsPostsAndReportsTheStoredFile() throws Exception {
    File contract = new File(app.getCacheDir(), "contract.pdf");
    // 64 KiB whose bytes cycle through 0 to 255 (for example bytes[300] is (byte) 300, which is
    // 44), so a truncated or reordered upload would not match the stored copy.
    byte[] bytes = new byte[64 * 1024];
    for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
    Files.write(contract.toPath(), bytes);
    // Bound as the add/edit screens bind it (AppTestSupport.serveAppService hands the real service's binder over).
    UploadBackgroundService[] bound = new UploadBackgroundService[1];
    // BIND_AUTO_CREATE creates the service if needed; the connection keeps the service taken from
    // its MyBinder.
    app.bindService(new Intent(app, UploadBackgroundService.class), new ServiceConnection() {
      @Override
      public void onServiceConnected(ComponentName name, IBinder binder) {
        bound[0] = ((UploadBackgroundService.MyBinder) binder).getService();
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {}
    }, Context.BIND_AUTO_CREATE);
    // The connection callback arrives later, so bound[0] stays null until this wait succeeds.
    assertTrue(AppTestSupport.waitFor(() -> bound[0] != null));
    Upload upload = new Upload();

    // The id 7 passed in the UploadTaskBean is the same key used by getTask, start and the final
    // getTask check.
    UploadTaskRunner task = bound[0].addTask(new UploadTaskBean(7L, contract, "", upload)).getTask(7L);
    bound[0].start(7L);

    // Ends on the success state or on either failure callback, so a failed upload stops the wait
    // early instead of running out the timeout.
    assertTrue("the upload did not end", AppTestSupport.waitFor(
        () -> task.getState() == UploadState.UPLOAD_SUCCESS || upload.failed));
    assertFalse(upload.failed);
    assertFalse("no progress was reported", upload.progress.isEmpty());
    // The last progress value reported must be 100.
    assertEquals(100, upload.progress.get(upload.progress.size() - 1).intValue());
    assertEquals("123456/1001/contract.pdf", upload.result.getFileKey());
    // The stored copy is looked up by the same key the result reported.
    JSONObject stored = backend.store.first("files", f -> "123456/1001/contract.pdf".equals(f.getString("key")));
    assertArrayEquals(bytes, (byte[]) stored.get("bytes"));
    // Once finished, the task is removed from the service, so looking it up by id 7 returns null.
    assertEquals("the finished task is still queued", null, bound[0].getTask(7L));
  }

  @Test
  public void tappedMailPushOpensTheMailWithItsSender() throws Exception {
    // The extras JSON selects the screen; its contentId comes back as the mail detail's id extra
    // and its email as sender_email.
    JPushInterface.deliverNotification(app, "新邮件", "询价单", "{\"type\":\"1\",\"contentId\":\"7001\",\"email\":\"lili@example.com\"}", true);

    Intent detail = next(MailDetailActivity.class);
    assertEquals("7001", detail.getStringExtra("id"));
    assertEquals("lili@example.com", detail.getStringExtra("sender_email"));
  }

  @Test
  public void tappedMailPushWhenSignedOutOpensLoginInstead() throws Exception {
    // Signed out first, so the push leads to LoginActivity instead of a mail screen.
    AccountUtils.logout();
    JPushInterface.deliverNotification(app, "新邮件", "询价单", "{\"type\":\"0\",\"contentId\":\"7001\"}", true);

    assertNotNull(next(LoginActivity.class));
  }

  @Test
  public void approvalPushOpensTheApprovalTheServerHolds() throws Exception {
    JSONObject approval = new JSONObject();
    approval.put("submitUserId", "1002");
    approval.put("approvalUserId", "1001");
    approval.put("approvalSubject", "报价单审批");
    approval.put("status", 0);
    // insert returns the stored object with its generated id, and the push carries that id, so the
    // approval detail has to come from the server.
    String id = backend.store.insert("approvals", approval).getString("id");

    JPushInterface.deliverNotification(app, "审批", "报价单审批", "{\"type\":\"4\",\"contentId\":\"" + id + "\"}", false);

    Intent detail = next(MailApproveDetailActivity.class);
    // The approval subject is read from the Serializable "detail" extra the app built from the
    // server's answer.
    assertEquals("报价单审批", ((ApproveListBean) detail.getSerializableExtra("detail")).getApprovalSubject());
  }

  @Test
  public void todoPushOpensTheTodo() throws Exception {
    JPushInterface.deliverNotification(app, "待办", "回访客户", "{\"type\":\"5\",\"contentId\":\"3001\"}", false);

    assertEquals("3001", next(TodoAddActivity.class).getStringExtra("id"));
  }

  @Test
  public void reportPushOpensTheReportReadOnly() throws Exception {
    JSONObject report = new JSONObject();
    report.put("reportTitle", "王明的日报");
    report.put("dataJson", "[]");
    report.put("createUserId", "1002");
    report.put("createTime", "2026-12-01 18:00:00");
    String id = backend.store.insert("reports", report).getString("id");

    JPushInterface.deliverNotification(app, "汇报", "王明的日报", "{\"type\":\"6\",\"contentId\":\"" + id + "\"}", false);

    Intent page = next(ReportAddActivity.class);
    assertEquals("王明的日报", page.getStringExtra("title"));
    // The default of true means a missing "editable" extra would fail this check; only an explicit
    // false passes.
    assertFalse(page.getBooleanExtra("editable", true));
  }

  @Test
  public void customerScreenSchedulesTheDailyDictionarySync() throws Exception {
    AppTestSupport.open(login, "/customer/manage", CustomerManageActivity.class);

    // Opening the customer screen must leave exactly one ENQUEUED piece of unique work named
    // "dictionary_sync", tagged with the worker's class name.
    List<WorkInfo> sync = WorkManager.getInstance(app).getWorkInfosForUniqueWork("dictionary_sync").get();
    assertEquals(1, sync.size());
    assertEquals(WorkInfo.State.ENQUEUED, sync.get(0).getState());
    assertTrue(sync.get(0).getTags().contains(DictionarySyncWorker.class.getName()));
  }

  @Test
  public void formFieldsWithoutOptionsOfferTheServersDictionaryAndPickedDatesAreSubmitted() throws Exception {
    // Fields the administrator added to the opportunity form (the stage made optional), and the dictionary one uses.
    String level = dict("0", "-1", "客户等级").getString("id");
    dict(level, "1", "A级");
    dict(level, "2", "B级");
    formField("客户等级", 1, "custLevel");
    formField("行业", 10, "industry");
    formField("下次联系时间", 6, "nextTime");
    backend.store.first("opportunityFields", f -> "stage".equals(f.getString("submitFieldName"))).put("required", 0);
    BusiEditActivity add = AppTestSupport.open(login, "/busi/edit", BusiEditActivity.class);
    View root = add.getWindow().getDecorView();
    // The form is built only after the field list has loaded, so the test waits for the name row
    // to appear before typing.
    assertTrue("the form was not shown", AppTestSupport.waitFor(() -> input(root, "商机名称") != null));
    input(root, "商机名称").setText("灯具采购");

    ((View) row(root, "客户等级").getParent()).findViewById(R.id.txtChoose).performClick();
    NormalSelectorActivity levels = started(NormalSelectorActivity.class);
    // Row 1 is the second level, whose dictKey "2" must later appear in the saved opportunity's
    // custLevel.
    clickRow(levels.findViewById(R.id.rcyList), 1);
    levels.findViewById(R.id.btnConfirm).performClick();
    assertTrue(AppTestSupport.waitFor(() -> hasText(root, "B级")));
    // A tree field offers the dictionary's tree (the seed's 行业: 制造业 > 机械制造).
    ((View) row(root, "行业").getParent()).findViewById(R.id.txtChoose).performClick();
    TreeSelectorActivity industries = started(TreeSelectorActivity.class);
    // Row 1 of the tree is the node named in the comment above; the saved industry is the key the
    // seed gives it.
    clickRow(industries.findViewById(R.id.rcyList), 1);
    industries.findViewById(R.id.btnConfirm).performClick();
    assertTrue(AppTestSupport.waitFor(() -> hasText(root, "机械制造")));
    ((View) row(root, "预计成交日期").getParent()).findViewById(R.id.txtChoose).performClick();
    // Confirmed without picking a day, so the picker's default of today is both the value shown
    // and the value submitted as endDate.
    DatePickerDialog picker = (DatePickerDialog) add.getSupportFragmentManager().findFragmentByTag("DatePicker");
    picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    // Formatted as yyyy-MM-dd, the same form the form shows and submits.
    String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    assertTrue(hasText(root, today));
    // A date-time field asks for the time after the date.
    ((View) row(root, "下次联系时间").getParent()).findViewById(R.id.txtChoose).performClick();
    ((DatePickerDialog) add.getSupportFragmentManager().findFragmentByTag("DatePicker"))
        .getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    ((TimePickerDialog) add.getSupportFragmentManager().findFragmentByTag("TimePicker"))
        .getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    // Submitting posts the whole form; the checks below read what the server stored.
    add.findViewById(R.id.btnConfirm).performClick();

    assertTrue("nothing was saved", AppTestSupport.waitFor(() -> !backend.store.all("opportunities").isEmpty()));
    JSONObject saved = backend.store.all("opportunities").get(0);
    assertEquals("2", saved.getString("custLevel"));
    assertEquals("11", saved.getString("industry"));
    assertEquals(today, saved.getString("endDate"));
    // The time picker is confirmed at its default, and only hours and minutes are chosen, so the
    // value must end in ":00". The actual value is the failure message.
    assertTrue(saved.getString("nextTime"), saved.getString("nextTime").matches(today + " \\d\\d:\\d\\d:00"));
  }

  @Test
  public void dictionarySyncFetchesTheDictionary() {
    // TestWorkerBuilder runs doWork directly on the test thread, so the result can be compared
    // right away.
    assertEquals(ListenableWorker.Result.success(), syncWorker().doWork());
  }

  @Test
  public void dictionarySyncRetriesWhenTheServerCannotBeReached() {
    // With the Backend stopped, the dictionary request fails and the worker must ask to be retried
    // rather than report failure.
    backend.stop();
    assertEquals(ListenableWorker.Result.retry(), syncWorker().doWork());
  }

  private DictionarySyncWorker syncWorker() {
    // Each call builds a fresh worker with its own single-thread executor.
    return TestWorkerBuilder.from(app, DictionarySyncWorker.class, Executors.newSingleThreadExecutor()).build();
  }

  /** A field of the opportunity form: its label, type (1 choice, 6 date-time, 10 tree) and submitted key. */
  private void formField(String text, int type, String key) {
    // The same key is used as fieldName and submitFieldName, so the value chosen in this field is
    // saved under that key; required 0 lets the form submit without it.
    JSONObject field = new JSONObject();
    field.put("fieldName", key);
    field.put("fieldText", text);
    field.put("fieldType", type);
    field.put("submitFieldName", key);
    field.put("required", 0);
    backend.store.insert("opportunityFields", field);
  }

  /** A row of the "custLevel" dictionary (a tree by parentId). */
  private JSONObject dict(String parentId, String key, String value) {
    // sort is dictKey plus one, so the root with key "-1" sorts at 0 and the levels "1" and "2" at
    // 2 and 3.
    JSONObject d = new JSONObject();
    d.put("code", "custLevel");
    d.put("parentId", parentId);
    d.put("dictKey", key);
    d.put("dictValue", value);
    d.put("sort", Integer.parseInt(key) + 1);
    return backend.store.insert("dicts", d);
  }

  /** The next screen the app opened of the given type, started. */
  private <T extends Activity> T started(Class<T> type) throws InterruptedException {
    // Builds and sets up the screen from the intent the app started, and records its controller so
    // tearDown can destroy it.
    ActivityController<T> screen = Robolectric.buildActivity(type, next(type)).setup();
    screens.add(screen);
    return screen.get();
  }

  /** The intent of the next screen the app opened of the given type. */
  private Intent next(Class<? extends Activity> type) throws InterruptedException {
    // Intents of other types are consumed and dropped; when none is left, the assertion fails and
    // names the wanted type.
    Intent next;
    do {
      next = AppTestSupport.nextStartedActivity(login);
      assertNotNull("nothing opened for " + type.getSimpleName(), next);
    } while (!type.getName().equals(next.getComponent().getClassName()));
    return next;
  }

  private static byte[] png() {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // A blank 16x16 ARGB bitmap compressed at quality 100 gives a small valid PNG.
    Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
    return out.toByteArray();
  }

  /** What the upload service reports. */
  static class Upload implements UploadCallback {
    /**
     * Each onProgress appends the reported percentage in arrival order.
     */
    final List<Integer> progress = new ArrayList<>();
    /**
     * volatile so the test thread, polling in waitFor, sees writes made on whichever thread the
     * service calls back on.
     */
    volatile AliCloudUploadResult result;
    volatile boolean failed;

    @Override
    public void onProgress(UploadTaskBean task, Progress p) {
      progress.add(p.getProgress());
    }

    @Override
    public void onSuccess(UploadTaskBean task, AliCloudUploadResult resp) {
      result = resp;
    }

    @Override
    public void onFailed(UploadTaskBean task, Throwable throwable) {
      // Both failure paths set the same flag, which ends the upload test's wait early.
      failed = true;
    }

    @Override
    public void onError(UploadTaskBean task, UploadState state) {
      failed = true;
    }
  }
}
