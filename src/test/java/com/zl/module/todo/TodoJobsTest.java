package com.zl.module.todo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;
import com.alibaba.fastjson.JSONObject;
import com.zhihu.matisse.ui.MatisseActivity;
import com.zl.erp.AppTestSupport;
import com.zl.module.business.CrmViews;
import com.zl.module.cloud.CloudJobsTest;
import com.zl.module.cloud.functions.chooser.CloudFileSelectorActivity;
import com.zl.module.common.functions.login.LoginActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.zl.module.common.functions.selector.TreeSelectorActivity;
import com.zl.module.todo.functions.TodoActivity;
import com.zl.module.todo.functions.add.TodoAddActivity;
import com.zl.module.todo.functions.add.TodoAddViewModel;
import com.zl.module.todo.functions.detail.TodoDetailActivity;
import com.zl.module.todo.functions.person.TodoPersonListActivity;
import com.zl.module.todo.functions.person.TodoPersonListFragment;
import com.zl.module.todo.functions.search.TodoSearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import backend.Backend;

/**
 * To-dos against the back-end stand-in, after a login: the list grouped by deadline, its types, sort, star, finish and
 * delete; adding (with attachments and a reminder), viewing and editing one; its people; the search.
 */
@RunWith(RobolectricTestRunner.class)
public class TodoJobsTest {
  /**
   * One day in milliseconds, 24 * 3600 * 1000 = 86,400,000. Offsets for day and pickDate are
   * multiples of it, so 3 * DAY means three days from now.
   */
  private static final long DAY = 24 * 3600 * 1000L;
  /**
   * Started in setUp and stopped in tearDown. Tests insert rows into its store directly and later
   * query the same store to check what the app saved.
   */
  private Backend backend;
  /**
   * The activity left after sign-in. It is both the starting screen for AppTestSupport.open and
   * the Context for Intents the tests build by hand.
   */
  private LoginActivity login;

  @Before
  public void setUp() throws Exception {
    // The service and backend come up before signIn, so the signed-in activity exists before any
    // test body runs.
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    login = AppTestSupport.signIn();
  }

  @After
  public void tearDown() {
    // Undoes setUp in reverse order: the router first, then the backend.
    AppTestSupport.resetRouter();
    backend.stop();
  }

  static String day(long offset) {
    // Formats now plus offset as yyyy-MM-dd in the default time zone; for example, day(-DAY) is
    // yesterday's date. Tests compare stored dates by this prefix so the time part does not
    // matter.
    return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset));
  }

  /** A to-do the admin created earlier, with the admin as its executor. */
  String todo(String title, String endDate, String createTime) {
    // Seeds a backlog row with an empty description, created and last edited at createTime, which
    // lets tests fix the creation order.
    JSONObject b = new JSONObject();
    b.put("title", title);
    b.put("describe", "");
    b.put("endDate", endDate);
    b.put("createUserId", "1001");
    b.put("userName", "王明");
    b.put("createTime", createTime);
    b.put("editTime", createTime);
    // Insert fills in the row's id, which is read back just below to link the user row and as the
    // return value.
    backend.store.insert("backlogs", b);
    JSONObject u = new JSONObject();
    u.put("backlogId", b.getString("id"));
    u.put("userId", "1001");
    u.put("userName", "王明");
    // Type 0 marks user 1001 as this to-do's executor, and finish 0 leaves it unfinished for that
    // user.
    u.put("type", 0);
    u.put("finish", 0);
    backend.store.insert("backlogUsers", u);
    return b.getString("id");
  }

  /**
   * Measures at exactly 720 by 4000 and lays out so the RecyclerView binds a child view for each
   * row that fits. Without a layout it has no children, and every getChildAt lookup in these tests
   * would find nothing.
   */
  public static void tall(RecyclerView rows) {
    rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    rows.layout(0, 0, 720, 4000);
  }

  /**
   * Joins each laid-out row's txtTitle in on-screen order with commas. Two rows give "先建的,后建的",
   * and no rows give an empty string.
   */
  static String titles(RecyclerView rows) {
    tall(rows);
    StringBuilder out = new StringBuilder();
    for (int i = 0; i < rows.getChildCount(); i++) {
      out.append(i == 0 ? "" : ",").append(((TextView) rows.getChildAt(i).findViewById(R.id.txtTitle)).getText());
    }
    return out.toString();
  }

  /** The rows of the latest popup's list, laid out. */
  static RecyclerView popupList(int id) {
    // Always takes the application's most recent popup, so callers fetch it again after each click
    // that opens a new one.
    RecyclerView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    tall(rows);
    return rows;
  }

  @Test
  public void listGroupsByDeadlineAndStarsAndFinishes() throws Exception {
    // Three to-dos are seeded: one due yesterday, one due tonight at 23:59 and one due in three
    // days. They should land in the first, second and third deadline groups, one each.
    String overdue = todo("逾期的待办", day(-DAY) + " 18:00:00", "2026-12-01 10:00:00");
    todo("今天的待办", day(0) + " 23:59:00", "2026-12-02 10:00:00");
    String later = todo("以后的待办", day(3 * DAY) + " 18:00:00", "2026-12-03 10:00:00");

    TodoActivity list = AppTestSupport.open(login, "/todo/list", TodoActivity.class);
    // Loading is asynchronous, so the test polls until every group shows exactly its one title.
    assertTrue("the groups stayed empty", AppTestSupport.waitFor(() -> "逾期的待办".equals(titles(list.getBinding().rcyList1))
        && "今天的待办".equals(titles(list.getBinding().rcyList2)) && "以后的待办".equals(titles(list.getBinding().rcyList3))));
    // The first group's counter reads 1 for the single overdue to-do.
    assertEquals("1", list.getBinding().txtCount1.getText().toString());

    // The star on the later to-do should add a backlogStars row that points at its id.
    list.getBinding().rcyList3.getChildAt(0).findViewById(R.id.imgMark).performClick();
    assertTrue("the star was not stored", AppTestSupport.waitFor(() -> backend.store.first("backlogStars", s -> later.equals(s.getString("backlogId"))) != null));
    // The check on the overdue row should set finish to 1 on that to-do's user row.
    list.getBinding().rcyList1.getChildAt(0).findViewById(R.id.imgCheck).performClick();
    assertTrue("the finish was not stored", AppTestSupport.waitFor(() -> backend.store.first("backlogUsers",
        u -> overdue.equals(u.getString("backlogId")) && u.getIntValue("finish") == 1) != null));

    // Tapping the top bar title opens the popup listing the to-do types with their counts.
    list.getBinding().topBar.findViewById(R.id.txtTitle).performClick();
    RecyclerView types = popupList(R.id.rcyList);
    // The counts arrive after the popup opens, so each poll lays the list out again before reading
    // row 4, the starred type, which should count the one starred to-do.
    assertTrue("the type counts did not show", AppTestSupport.waitFor(() -> {
      tall(types);
      return "星标（1）".equals(((TextView) types.getChildAt(4).findViewById(R.id.txtName)).getText().toString());
    }));
    // Row 0 counts the user's own to-dos: three were seeded and one was just finished, so 3 - 1 =
    // 2.
    assertEquals("我的待办（2）", ((TextView) types.getChildAt(0).findViewById(R.id.txtName)).getText().toString());
    types.getChildAt(5).performClick(); // 已处理的
    // A single type is shown in the flat rcyList instead of the grouped lists, and only the
    // finished overdue to-do belongs to it.
    assertTrue("the finished type did not show", AppTestSupport.waitFor(() -> "逾期的待办".equals(titles(list.getBinding().rcyList))));
  }

  @Test
  public void aGroupLoadsItsNextPage() throws Exception {
    // Seeds 21 to-dos due in three days, all in the third group. The first page shows 20, so one
    // is left for the next page.
    for (int i = 0; i < 21; i++) todo("待办" + i, day(3 * DAY) + " 18:00:00", "2026-12-01 10:00:00");
    TodoActivity list = AppTestSupport.open(login, "/todo/list", TodoActivity.class);
    RecyclerView later = list.getBinding().rcyList3;
    // The adapter is null until the first load binds it, so the null check comes before the count.
    assertTrue("the first page did not show", AppTestSupport.waitFor(() -> later.getAdapter() != null && later.getAdapter().getItemCount() == 20));
    list.getBinding().loadMore3.performClick();
    assertTrue("the next page did not come", AppTestSupport.waitFor(() -> later.getAdapter().getItemCount() == 21));
    // Tapped again within a second: the first load's delayed stop doesn't end the newer load.
    View spinner = list.getBinding().loadMore3.getChildAt(0);
    // The second tap comes 10 ms later. Idling another 995 ms reaches 1005 ms after the first
    // load, past any one-second stop that load scheduled, yet the spinner must still show for the
    // newer load.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
    list.getBinding().loadMore3.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(995));
    assertEquals("the spinner went before the load ended", View.VISIBLE, spinner.getVisibility());
    // Once the newer load's own stop runs, the spinner goes.
    assertTrue(AppTestSupport.waitFor(() -> spinner.getVisibility() == View.GONE));
  }

  @Test
  public void listSortsByCreationAndDeletesWhatIsMarked() throws Exception {
    // Both are due later, so they share the third group, and their createTime values fix which was
    // created first.
    todo("先建的", day(3 * DAY) + " 18:00:00", "2026-12-01 10:00:00");
    String second = todo("后建的", day(4 * DAY) + " 18:00:00", "2026-12-02 10:00:00");
    TodoActivity list = AppTestSupport.open(login, "/todo/list", TodoActivity.class);
    // By default the group lists the earlier-created to-do first.
    assertTrue(AppTestSupport.waitFor(() -> "先建的,后建的".equals(titles(list.getBinding().rcyList3))));

    // Menu child 1 opens the more menu; child 0 is the search used in searchFindsTodosByTitle.
    list.getBinding().topBar.getMenuLayout().getChildAt(1).performClick();
    // Each click opens a new popup, so popupList is called again for the sort options.
    popupList(R.id.rcyList).getChildAt(0).performClick(); // 排序
    popupList(R.id.rcyList).getChildAt(1).performClick(); // 按最近创建时间
    // Once sorted, the to-dos show in the flat rcyList with the newest creation first.
    assertTrue("the sort was not applied", AppTestSupport.waitFor(() -> "后建的,先建的".equals(titles(list.getBinding().rcyList))));

    list.getBinding().topBar.getMenuLayout().getChildAt(1).performClick();
    popupList(R.id.rcyList).getChildAt(1).performClick(); // 删除
    // The sorted list is laid out so its first row, the newer to-do, exists as a child to mark.
    tall(list.getBinding().rcyList);
    list.getBinding().rcyList.getChildAt(0).performClick();
    list.getBinding().btnDelete.performClick();
    // The delete asks for confirmation in a popup whose confirm button finishes it.
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnConfirm).performClick();
    assertTrue("the marked to-do was not deleted", AppTestSupport.waitFor(() -> backend.store.byId("backlogs", second) == null));
    assertTrue(AppTestSupport.waitFor(() -> "先建的".equals(titles(list.getBinding().rcyList))));
  }

  @Test
  public void selectAllInTheGroupsDeletesEveryTodoShown() throws Exception {
    // One to-do sits in the overdue group and one in the later group, so select-all has to span
    // more than one list.
    String overdue = todo("逾期的待办", day(-DAY) + " 18:00:00", "2026-12-01 10:00:00");
    String later = todo("以后的待办", day(3 * DAY) + " 18:00:00", "2026-12-02 10:00:00");
    TodoActivity list = AppTestSupport.open(login, "/todo/list", TodoActivity.class);
    assertTrue(AppTestSupport.waitFor(() -> "逾期的待办".equals(titles(list.getBinding().rcyList1)) && "以后的待办".equals(titles(list.getBinding().rcyList3))));

    list.getBinding().topBar.getMenuLayout().getChildAt(1).performClick();
    popupList(R.id.rcyList).getChildAt(1).performClick(); // 删除
    list.getBinding().btnAll.performClick();
    // After select-all, the same control offers to cancel the selection.
    assertEquals("取消全选", list.getBinding().txtAll.getText().toString());
    list.getBinding().btnDelete.performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnConfirm).performClick();
    // Both backlog rows must leave the store, not just the ones in one group.
    assertTrue("the to-dos were not deleted", AppTestSupport.waitFor(() ->
        backend.store.byId("backlogs", overdue) == null && backend.store.byId("backlogs", later) == null));
  }

  /**
   * Starts an activity of the given type from what the screen launched, after setup has taken it
   * through its start-up lifecycle.
   */
  public static <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
    Intent next;
    do {
      // Drains started intents in order, skipping any that target another class. If the queue runs
      // out first, it fails with an AssertionError naming the type it wanted.
      next = AppTestSupport.nextStartedActivity(from);
      if (next == null) throw new AssertionError("nothing opened " + type.getSimpleName());
    } while (!type.getName().equals(next.getComponent().getClassName()));
    // The built activity gets the intent's extras but no link back to the caller.
    return Robolectric.buildActivity(type, next).setup().get();
  }

  /** Picks a person in the tree selector the button (or the screen itself, when null) opens, clicking the rows of the path down to them. */
  public static void pickPerson(Activity from, View button, String... path) throws InterruptedException {
    // With a null button, the caller has already triggered the selector.
    if (button != null) button.performClick();
    Intent open;
    do {
      open = AppTestSupport.nextStartedActivity(from);
    } while (!TreeSelectorActivity.class.getName().equals(open.getComponent().getClassName()));
    ActivityController<TreeSelectorActivity> screen = Robolectric.buildActivity(TreeSelectorActivity.class, open).setup();
    TreeSelectorActivity selector = screen.get();
    RecyclerView rows = selector.findViewById(R.id.rcyList);
    // Path names are matched one after another. Clicking a row can open its children, so each next
    // name is polled for until it shows.
    for (String name : path) {
      boolean found = AppTestSupport.waitFor(() -> {
        tall(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
          // getText returns a CharSequence, so the match uses contentEquals rather than equals.
          if (name.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.txtItem)).getText())) {
            rows.getChildAt(i).performClick();
            return true;
          }
        }
        return false;
      });
      assertTrue("no row " + name, found);
    }
    // Confirming sends the checked person to the screen that opened the selector.
    selector.findViewById(R.id.btnConfirm).performClick();
    screen.pause().stop().destroy(); // as the finished selector would be
  }

  /** Picks a day in the date picker the button opens, then the time picker's default time. */
  static void pickDate(TodoAddActivity add, View button, long offset) {
    // The click adds the date picker fragment tagged "DatePicker", and idling the main looper
    // commits it before the lookup.
    button.performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Calendar months are zero-based, and the picker takes the same field values, so no adjustment
    // is needed.
    Calendar day = Calendar.getInstance();
    day.setTimeInMillis(System.currentTimeMillis() + offset);
    DatePickerDialog date = (DatePickerDialog) add.getSupportFragmentManager().findFragmentByTag("DatePicker");
    date.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
    date.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    // Confirming the date opens the time picker tagged "TimePicker", whose default time is
    // accepted unchanged.
    shadowOf(Looper.getMainLooper()).idle();
    TimePickerDialog time = (TimePickerDialog) add.getSupportFragmentManager().findFragmentByTag("TimePicker");
    time.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  @Test
  public void aNewTodoIsSavedWithItsPeopleAndDeadline() throws Exception {
    TodoActivity list = AppTestSupport.open(login, "/todo/list", TodoActivity.class);
    list.getBinding().btnAdd.performClick();
    TodoAddActivity add = next(list, TodoAddActivity.class);
    add.getBinding().edtTitle.setText("准备展会样品");
    add.getBinding().edtRemark.setText("周五前寄出");
    // Waits until the view model's colleague list has loaded, before any selector opens.
    assertTrue("the colleagues never came", AppTestSupport.waitFor(() ->
        !((TodoAddViewModel) add.getViewModel()).getMSubordinateChooseList().isEmpty()));
    // The executor is found by going down from the department row to the person, while the
    // participant is picked from the top level.
    pickPerson(add, add.getBinding().btnExecutor, "外贸一部", "李丽");
    pickPerson(add, add.getBinding().btnParticipant, "王明");
    // The deadline is two days out and the reminder one day out, and only their date parts are
    // checked later.
    pickDate(add, add.getBinding().btnDeadline, 2 * DAY);
    pickDate(add, add.getBinding().btnRemind, DAY);
    add.getBinding().btnSure.performClick();

    assertTrue("the to-do was not stored", AppTestSupport.waitFor(() -> backend.store.first("backlogs", b -> "准备展会样品".equals(b.getString("title"))) != null));
    // This wait is not asserted; it only gives the people rows time to reach the store before they
    // are read below.
    AppTestSupport.waitFor(() -> backend.store.all("backlogUsers").size() >= 3);
    JSONObject b = backend.store.first("backlogs", x -> "准备展会样品".equals(x.getString("title")));
    assertEquals("周五前寄出", b.getString("describe"));
    // The stored value also holds the time chosen in the picker, so only the date prefix is
    // compared.
    assertTrue(b.getString("endDate"), b.getString("endDate").startsWith(day(2 * DAY)));
    assertTrue(b.getString("remindDate"), b.getString("remindDate").startsWith(day(DAY)));
    // Each user row is encoded as userId/type, with type 0 for executor and 1 for participant, so
    // "1002/0" is user 1002 as executor.
    List<String> people = backend.store.where("backlogUsers", u -> b.getString("id").equals(u.getString("backlogId"))).stream()
        .map(u -> u.getString("userId") + "/" + u.getString("type")).collect(Collectors.toList());
    // 李丽 executes (executors also take part); 王明 takes part
    assertTrue(people.toString(), people.containsAll(Arrays.asList("1002/0", "1002/1", "1001/1")));
  }

  @Test
  public void attachmentsFromFilesTheGalleryAndTheCameraAreUploadedSavedAndShown() throws Exception {
    // Storage and camera permissions are granted up front so no permission prompt interrupts the
    // flow.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    // Registers an activity that resolves ACTION_IMAGE_CAPTURE, so the screen finds a camera to
    // start.
    Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    ResolveInfo camera = new ResolveInfo();
    camera.activityInfo = new ActivityInfo();
    camera.activityInfo.packageName = "com.example.camera";
    camera.activityInfo.name = "com.example.camera.Capture";
    shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(capture, camera);
    TodoActivity list = AppTestSupport.open(login, "/todo/list", TodoActivity.class);
    list.getBinding().btnAdd.performClick();
    TodoAddActivity add = next(list, TodoAddActivity.class);
    add.getBinding().edtTitle.setText("寄样照片");

    // A small file under the app's private Downloads directory is what the system-file chooser
    // should list.
    File quote = new File(RuntimeEnvironment.getApplication().getDir(Environment.DIRECTORY_DOWNLOADS, 0), "报价单.pdf");
    Files.write(quote.toPath(), "报价".getBytes(StandardCharsets.UTF_8));
    add.getBinding().btnAttachment.performClick();
    // Popup row 0 opens the file chooser, which is a MaterialDialog.
    CrmViews.clickRow(CrmViews.latestPopupList(), 0); // 系统文件
    MaterialDialog chooser = (MaterialDialog) ShadowDialog.getLatestDialog();
    RecyclerView entries = CrmViews.find(chooser.getView(), RecyclerView.class);
    // the chooser lists the folder on another thread
    assertTrue("the file was not listed", AppTestSupport.waitFor(() -> {
      tall(entries);
      for (int i = 0; i < entries.getChildCount(); i++) {
        // performClick returns true only when a click listener ran, so polling stops once the row
        // has actually been chosen.
        if (CrmViews.hasText(entries.getChildAt(i), "报价单.pdf")) return entries.getChildAt(i).performClick();
      }
      return false;
    }));
    DialogActionExtKt.getActionButton(chooser, WhichButton.POSITIVE).performClick();
    add.getBinding().btnAttachment.performClick();
    // Row 2 starts the gallery for a result, and the picked photo comes back as a path list under
    // Matisse's selection key.
    CrmViews.clickRow(CrmViews.latestPopupList(), 2); // 相册
    Intent gallery = shadowOf(add).getNextStartedActivityForResult().intent;
    File photo = jpeg("样品.jpg");
    shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, new Intent()
        .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, new ArrayList<>(List.of(photo.getPath()))));
    add.getBinding().btnAttachment.performClick();
    // Row 3 starts the camera for a result with an EXTRA_OUTPUT uri.
    CrmViews.clickRow(CrmViews.latestPopupList(), 3); // 拍照
    Intent shot = shadowOf(add).getNextStartedActivityForResult().intent;
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.getAction());
    // the camera app writes its picture where the screen asked
    try (OutputStream out = add.getContentResolver().openOutputStream(shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
      // A fresh JPEG is copied into the uri the screen supplied.
      out.write(Files.readAllBytes(jpeg("shot.jpg").toPath()));
    }
    // The result carries no data, so the screen must pick up the picture from the uri it handed
    // out.
    shadowOf(add).receiveResult(shot, Activity.RESULT_OK, null);
    // The list must show all three attachments, and each must have reached upload status 2 before
    // saving.
    assertTrue("the attachments were not uploaded", AppTestSupport.waitFor(() -> shows(add.getBinding().rcyAttachment, 3, "样品.jpg")
        && ((TodoAddViewModel) add.getViewModel()).observeAttachment().getValue().stream().allMatch(f -> f.getUploadStatus() == 2)));
    add.getBinding().btnSure.performClick();

    // Saving stores exactly three backlogFiles rows, one per attachment.
    assertTrue("the attachments were not stored", AppTestSupport.waitFor(() -> backend.store.all("backlogFiles").size() == 3));
    String id = backend.store.first("backlogs", b -> "寄样照片".equals(b.getString("title"))).getString("id");
    // Only files whose URL is on the backend's domain count. The camera shot has a generated name
    // starting with output_image_.
    List<String> files = backend.store.where("backlogFiles", f -> id.equals(f.getString("backlogId"))).stream()
        .filter(f -> f.getString("fileUrl").startsWith(backend.domain())).map(f -> f.getString("fileName")).collect(Collectors.toList());
    assertTrue(files.toString(), files.contains("报价单.pdf") && files.contains("样品.jpg") && files.stream().anyMatch(n -> n.startsWith("output_image_")));

    // Opening the saved to-do by id must show the same three attachments again.
    TodoAddActivity view = Robolectric.buildActivity(TodoAddActivity.class, new Intent(login, TodoAddActivity.class).putExtra("id", id)).setup().get();
    assertTrue("the attachments did not show", AppTestSupport.waitFor(() -> shows(view.getBinding().rcyAttachment, 3, "报价单.pdf")));
  }

  static boolean shows(RecyclerView rows, int count, String text) {
    // Returns false while no adapter is bound. Otherwise the item count must match exactly and the
    // text must appear somewhere in the laid-out rows.
    if (rows.getAdapter() == null) return false;
    tall(rows);
    return rows.getAdapter().getItemCount() == count && CrmViews.hasText(rows, text);
  }

  @Test
  public void aDriveFileIsAttachedFromTheFileSelector() throws Exception {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
    // Opens the add screen straight through its route rather than from the list.
    TodoAddActivity add = AppTestSupport.open(login, "/todo/add", TodoAddActivity.class);
    add.getBinding().edtTitle.setText("审阅合同");
    add.getBinding().btnAttachment.performClick();
    // Popup row 1 opens the cloud file selector.
    CrmViews.clickRow(CrmViews.latestPopupList(), 1); // 云文件中心
    CloudFileSelectorActivity selector = next(add, CloudFileSelectorActivity.class);
    RecyclerView rows = selector.getBinding().rcyList;
    // Opens the folder first, then waits for the file inside it to be listed.
    assertTrue(AppTestSupport.waitFor(() -> CloudJobsTest.row(rows, R.id.txtItem, "公司目录") != null));
    CloudJobsTest.row(rows, R.id.txtItem, "公司目录").performClick();
    assertTrue(AppTestSupport.waitFor(() -> CloudJobsTest.row(rows, R.id.txtItem, "报价单.txt") != null));
    CloudJobsTest.row(rows, R.id.txtItem, "报价单.txt").performClick();
    selector.getBinding().txtConfirm.performClick();
    assertTrue("the drive file was not attached", AppTestSupport.waitFor(() -> shows(add.getBinding().rcyAttachment, 1, "报价单.txt")));

    add.getBinding().btnSure.performClick();
    assertTrue("the attachment was not stored", AppTestSupport.waitFor(() -> !backend.store.all("backlogFiles").isEmpty()));
    JSONObject file = backend.store.all("backlogFiles").get(0);
    assertEquals("报价单.txt", file.getString("fileName"));
    // A drive file is attached by a link on the backend's /drive/ path rather than by uploading it
    // again.
    assertTrue(file.getString("fileUrl"), file.getString("fileUrl").startsWith(backend.domain() + "/drive/"));
  }

  /** A small JPEG in the cache, as a gallery or a camera holds. */
  public static File jpeg(String name) throws IOException {
    // Writes an 8 by 8 black RGB JPEG through ImageIO into the app cache, replacing any earlier
    // file with the same name.
    File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
    ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "jpg", file);
    return file;
  }

  @Test
  public void anExistingTodoIsViewedEditedStarredFinishedAndDeleted() throws Exception {
    String id = todo("核对报价", day(3 * DAY) + " 18:00:00", "2026-12-01 10:00:00");
    TodoActivity list = AppTestSupport.open(login, "/todo/list", TodoActivity.class);
    assertTrue(AppTestSupport.waitFor(() -> "核对报价".equals(titles(list.getBinding().rcyList3))));
    // Tapping a row opens the add screen in view mode, which is why its title reads the detail
    // heading below.
    list.getBinding().rcyList3.getChildAt(0).performClick();
    TodoAddActivity view = next(list, TodoAddActivity.class);
    assertTrue("the to-do did not show", AppTestSupport.waitFor(() -> "核对报价".equals(view.getBinding().edtTitle.getText().toString())));
    assertEquals("待办详情", view.getBinding().txtTitle.getText().toString());
    // The separate detail screen is built directly from the same id.
    TodoDetailActivity detail = Robolectric.buildActivity(TodoDetailActivity.class, new Intent(login, TodoDetailActivity.class).putExtra("id", id)).setup().get();
    assertTrue("the detail screen did not show it", AppTestSupport.waitFor(() -> "核对报价".contentEquals(detail.getBinding().txtTitle.getText())));

    // Star and finish are stored as soon as they are tapped, with no save step.
    view.getBinding().btnMark.performClick();
    assertTrue("the star was not stored", AppTestSupport.waitFor(() -> backend.store.first("backlogStars", s -> id.equals(s.getString("backlogId"))) != null));
    view.getBinding().btnMarkFinish.performClick();
    assertTrue("the finish was not stored", AppTestSupport.waitFor(() -> backend.store.first("backlogUsers", u -> id.equals(u.getString("backlogId")) && u.getIntValue("finish") == 1) != null));

    // Edit makes the fields editable, and confirming saves the new title.
    view.getBinding().btnEdit.performClick();
    view.getBinding().edtTitle.setText("核对最终报价");
    view.getBinding().btnSure.performClick();
    assertTrue("the edit was not stored", AppTestSupport.waitFor(() -> "核对最终报价".equals(backend.store.byId("backlogs", id).getString("title"))));
    // The seeded empty description must come back as an empty string, not as null.
    assertEquals("the empty description was saved as text", "", backend.store.byId("backlogs", id).getString("describe"));

    view.getBinding().btnMore.performClick();
    // The first item of the more menu deletes the to-do, after confirmation.
    popupList(R.id.rcyList).getChildAt(0).performClick();
    shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnConfirm).performClick();
    assertTrue("the to-do was not deleted", AppTestSupport.waitFor(() -> backend.store.byId("backlogs", id) == null));
  }

  @Test
  public void aReminderSetOnAnExistingTodoIsStoredAtOnce() throws Exception {
    String id = todo("回访客户", day(3 * DAY) + " 18:00:00", "2026-12-01 10:00:00");
    TodoAddActivity view = Robolectric.buildActivity(TodoAddActivity.class, new Intent(login, TodoAddActivity.class).putExtra("id", id)).setup().get();
    assertTrue(AppTestSupport.waitFor(() -> "回访客户".equals(view.getBinding().edtTitle.getText().toString())));
    // On a saved to-do, picking a reminder writes it to the user row at once, without pressing
    // confirm.
    pickDate(view, view.getBinding().btnRemind, DAY);
    assertTrue("the reminder was not stored", AppTestSupport.waitFor(() -> backend.store.first("backlogUsers",
        u -> id.equals(u.getString("backlogId")) && u.getString("remindDate") != null && u.getString("remindDate").startsWith(day(DAY))) != null));
    // The screen also shows the new reminder, with the same date prefix.
    assertTrue(AppTestSupport.waitFor(() -> view.getBinding().txtRemind.getText().toString().startsWith(day(DAY))));
  }

  @Test
  public void aFinishedTodoIsRestarted() throws Exception {
    String id = todo("核对发票", day(3 * DAY) + " 18:00:00", "2026-12-01 10:00:00");
    // The seeded user row is marked finished before the screen loads it.
    backend.store.first("backlogUsers", u -> id.equals(u.getString("backlogId"))).put("finish", 1);
    TodoAddActivity view = Robolectric.buildActivity(TodoAddActivity.class, new Intent(login, TodoAddActivity.class).putExtra("id", id)).setup().get();
    // A finished to-do offers restart in place of finish.
    assertTrue("the finished to-do offered no restart", AppTestSupport.waitFor(() -> view.getBinding().btnRestart.getVisibility() == View.VISIBLE));
    view.getBinding().btnRestart.performClick();
    // Restart must set finish back to 0, after which the finish button shows again.
    assertTrue("the restart was not stored", AppTestSupport.waitFor(() -> backend.store.first("backlogUsers", u -> id.equals(u.getString("backlogId"))).getIntValue("finish") == 0));
    assertTrue(AppTestSupport.waitFor(() -> view.getBinding().btnMarkFinish.getVisibility() == View.VISIBLE));
  }

  @Test
  public void thePersonScreenAddsAndRemovesParticipants() throws Exception {
    String id = todo("寄出样品", day(3 * DAY) + " 18:00:00", "2026-12-01 10:00:00");
    // User 1002 is added as a participant with type 1, next to the seeded executor.
    JSONObject lili = new JSONObject();
    lili.put("backlogId", id);
    lili.put("userId", "1002");
    lili.put("userName", "李丽");
    lili.put("type", 1);
    lili.put("finish", 0);
    backend.store.insert("backlogUsers", lili);
    Intent open = new Intent(login, TodoAddActivity.class).putExtra("id", id);
    TodoAddActivity view = Robolectric.buildActivity(TodoAddActivity.class, open).setup().get();
    assertTrue(AppTestSupport.waitFor(() -> "寄出样品".equals(view.getBinding().edtTitle.getText().toString())));
    view.getBinding().btnParticipant.performClick();
    TodoPersonListActivity people = next(view, TodoPersonListActivity.class);

    RecyclerView rows = null;
    // Uses the first person-list fragment that has a view, and reads its list.
    for (Fragment f : people.getSupportFragmentManager().getFragments()) {
      if (rows == null && f instanceof TodoPersonListFragment && f.getView() != null) rows = f.getView().findViewById(R.id.rcyList);
    }
    // An effectively final copy is needed so the polling lambdas can capture it.
    RecyclerView unfinished = rows;
    assertTrue("李丽 was not listed", AppTestSupport.waitFor(() -> row(unfinished, "李丽") != null));
    // Removing the person must delete their participant row and drop them from the list.
    row(unfinished, "李丽").findViewById(R.id.btnRemove).performClick();
    assertTrue("the participant was not removed", AppTestSupport.waitFor(() -> participant(id, "1002") == null));
    assertTrue("the removed participant stayed listed", AppTestSupport.waitFor(() -> row(unfinished, "李丽") == null));

    // The toolbar confirm button opens the tree selector, and the same person is added back
    // through it.
    pickPerson(people, people.getBinding().toolbar.findViewById(R.id.btnConfirm), "外贸一部", "李丽");
    assertTrue("the participant was not added", AppTestSupport.waitFor(() -> participant(id, "1002") != null));
    assertTrue(AppTestSupport.waitFor(() -> row(unfinished, "李丽") != null));

    // built again from its saved state, as after a turn of the phone: the unfinished tab still lets people be removed
    TodoPersonListActivity again = Robolectric.buildActivity(TodoPersonListActivity.class, people.getIntent()).setup().recreate().get();
    // At least one person-list fragment restored after recreate must still allow removal.
    assertTrue(again.getSupportFragmentManager().getFragments().stream()
        .anyMatch(f -> f instanceof TodoPersonListFragment && ((TodoPersonListFragment) f).getDeletable()));
  }

  JSONObject participant(String backlogId, String userId) {
    // Matches only type 1 rows, so an executor row for the same user does not count as a
    // participant.
    return backend.store.first("backlogUsers",
        u -> backlogId.equals(u.getString("backlogId")) && userId.equals(u.getString("userId")) && u.getIntValue("type") == 1);
  }

  /**
   * Finds the laid-out row whose txtName matches, or returns null when none of the current
   * children matches.
   */
  static View row(RecyclerView rows, String name) {
    tall(rows);
    for (int i = 0; i < rows.getChildCount(); i++) {
      if (name.contentEquals(((TextView) rows.getChildAt(i).findViewById(R.id.txtName)).getText())) return rows.getChildAt(i);
    }
    return null;
  }

  @Test
  public void searchFindsTodosByTitle() throws Exception {
    String found = todo("联系物流公司", day(3 * DAY) + " 18:00:00", "2026-12-01 10:00:00");
    todo("核对发票", day(3 * DAY) + " 18:00:00", "2026-12-02 10:00:00");
    TodoActivity list = AppTestSupport.open(login, "/todo/list", TodoActivity.class);
    list.getBinding().topBar.getMenuLayout().getChildAt(0).performClick();
    TodoSearchActivity search = next(list, TodoSearchActivity.class);
    // Searching with an empty box must be refused with a toast instead of running.
    search.getBinding().edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertTrue("the empty search was not refused", AppTestSupport.waitFor(() -> "请输入搜索内容".equals(ShadowToast.getTextOfLatestToast())));
    search.getBinding().edtSearch.setText("物流");
    search.getBinding().edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    // "物流" matches only one of the two seeded titles.
    assertTrue("the search found nothing", AppTestSupport.waitFor(() -> "联系物流公司".equals(titles(search.getBinding().rcyList))));
    // The count line reports the one result.
    assertEquals("搜索结果（1）条", search.getBinding().txtResultCount.getText().toString());

    // Starring from the results stores the star the same way the list does, and tapping the row
    // opens the to-do.
    search.getBinding().rcyList.getChildAt(0).findViewById(R.id.imgMark).performClick();
    assertTrue("the star was not stored", AppTestSupport.waitFor(() -> backend.store.first("backlogStars", s -> found.equals(s.getString("backlogId"))) != null));
    search.getBinding().rcyList.getChildAt(0).performClick();
    TodoAddActivity view = next(search, TodoAddActivity.class);
    assertTrue("the found to-do did not open", AppTestSupport.waitFor(() -> "联系物流公司".equals(view.getBinding().edtTitle.getText().toString())));
  }
}
