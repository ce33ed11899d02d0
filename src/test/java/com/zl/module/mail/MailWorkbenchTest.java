/*
 * Drives the mail module's workbench tab against a local backend. Each test signs in, seeds mails
 * into the backend store, opens the mail main screen, switches to the workbench, checks the
 * counts, and clicks grid cells and buttons. Robolectric only records the activities that a click
 * starts, so the test takes each recorded intent and checks its target class, or builds the next
 * screen from it with Robolectric.buildActivity. Asynchronous loads are awaited with
 * AppTestSupport.waitFor. Lists are forced through a fixed 1080×4000 layout so their rows exist
 * before they are read.
 */
package com.zl.module.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zl.erp.AppTestSupport;
import com.zl.module.business.functions.list.BusiListActivity;
import com.zl.module.business.functions.product.list.BusiProductListActivity;
import com.zl.module.common.constant.RPath;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.mail.functions.approve.list.MailApproveListActivity;
import com.zl.module.mail.functions.box.todo.MailTodoListActivity;
import com.zl.module.mail.functions.box.unread.MailUnreadListActivity;
import com.zl.module.mail.functions.todo.MailTodoCenterActivity;
import com.zl.module.mail.functions.workbench.WorkbenchFragment;
import com.zl.module.mail.functions.workbench.WorkbenchViewModel;
import com.zl.module.mail.main.MailMainAct;
import com.zl.module.report.functions.add.ReportAddActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import backend.Backend;

/** The workbench tab: its counts, its function grid, and the to-do centre it opens with its lists. */
@RunWith(RobolectricTestRunner.class)
public class MailWorkbenchTest {
  /**
   * Started fresh for each test and stopped in tearDown; tests write their seed rows through its
   * store.
   */
  private Backend backend;
  /**
   * The signed-in activity that workbench() opens the mail screen from.
   */
  private LoginActivity login;

  @Before
  public void setUp() throws Exception {
    // Signing in comes after the backend is started, and the mails are inserted after sign-in but
    // before any screen is opened, so the first load already sees them.
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    login = AppTestSupport.signIn();
    // An unread mail and a read one marked to be handled, in the user's inbox.
    mail(61L, 1, 0, "询价");
    // Against the mail above, this one has readStatus 0 and finish 1. The tests therefore expect 2
    // mails in all, 1 unread and 1 to handle.
    mail(62L, 0, 1, "样品确认");
  }

  @After
  public void tearDown() {
    // The router reset and the backend stop run after every test, whether it passed or failed.
    AppTestSupport.resetRouter();
    backend.stop();
  }

  @Test
  public void workbenchShowsTheCountsAndItsGridOpensTheRoutesItNames() throws Exception {
    MailMainAct main = workbench();
    TextView unread = main.findViewById(R.id.txtUnreadCount);
    TextView all = main.findViewById(R.id.txtUnreadCount1);
    // txtUnreadCount1 is expected to show the total of 2 and txtUnreadCount the single unread
    // mail. Only the total is awaited; the unread count is read after it.
    assertTrue("the counts were not shown", AppTestSupport.waitFor(() -> "2".contentEquals(all.getText())));
    assertEquals("1", unread.getText().toString());

    RecyclerView grid = main.findViewById(R.id.rcyFuncs);
    // The grid must be laid out before getChildAt returns cells. The indexes count laid-out
    // children, so they only hold while every cell up to index 9 fits in the layout.
    layout(grid);
    // Cells 3, 4 and 9 are expected to open the business list, the product list and the mail
    // approval list. Each intent is taken before the next click, so each assertion sees its own
    // intent.
    grid.getChildAt(3).performClick();
    Intent next = AppTestSupport.nextStartedActivity(main);
    assertEquals(BusiListActivity.class.getName(), next.getComponent().getClassName());
    grid.getChildAt(4).performClick();
    next = AppTestSupport.nextStartedActivity(main);
    assertEquals(BusiProductListActivity.class.getName(), next.getComponent().getClassName());
    grid.getChildAt(9).performClick();
    next = AppTestSupport.nextStartedActivity(main);
    assertEquals(MailApproveListActivity.class.getName(), next.getComponent().getClassName());

    // 工作报告 first asks for one of the tenant's report templates (which come by their own request).
    WorkbenchViewModel model = (WorkbenchViewModel) ((WorkbenchFragment) main.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof WorkbenchFragment).findFirst().get()).getViewModel();
    // The fragment's view model is found by type among the activity's fragments. Cell 8 is clicked
    // only after the template list has loaded, so the popup opens with templates already present.
    assertTrue("no templates came", AppTestSupport.waitFor(() -> !model.getTemplateList().isEmpty()));
    grid.getChildAt(8).performClick();
    // templates() stays null until a popup has been recorded that contains a RecyclerView.
    assertTrue("no template list", AppTestSupport.waitFor(() -> templates() != null));
    RecyclerView templates = templates();
    // Expects exactly two templates, one of them 周报. layout returns -1 until an adapter is set, so
    // the wait also covers the adapter arriving.
    assertTrue(AppTestSupport.waitFor(() -> layout(templates) == 2 && MailOverviewTest.hasText(templates, "周报")));
    // Child 1 is the second template, and the intent's title extra must be 周报, so the order of the
    // templates is part of what is checked.
    templates.getChildAt(1).performClick();
    next = AppTestSupport.nextStartedActivity(main);
    assertEquals(ReportAddActivity.class.getName(), next.getComponent().getClassName());
    assertEquals("周报", next.getStringExtra("title"));
  }

  /**
   * Returns the first RecyclerView in the latest popup, or null when no popup has been recorded or
   * the popup holds no list.
   */
  private static RecyclerView templates() {
    PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    return popup == null ? null : find(popup.getContentView());
  }

  /**
   * Depth-first search that returns the view itself when it is a RecyclerView.
   */
  private static RecyclerView find(View view) {
    if (view instanceof RecyclerView) return (RecyclerView) view;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        RecyclerView found = find(((ViewGroup) view).getChildAt(i));
        if (found != null) return found;
      }
    }
    return null;
  }

  @Test
  public void todoCenterShowsWhatIsWaitingAndOpensItsLists() throws Exception {
    // A customer whose next follow-up is today, expected to count as the one 待跟进客户.
    // LocalDate.toString gives yyyy-MM-dd, so createTime reads as today at 09:00:00.
    JSONObject customer = new JSONObject();
    customer.put("fullname", "远航贸易");
    customer.put("userid", "1001");
    customer.put("createTime", LocalDate.now() + " 09:00:00");
    customer.put("nextFollowTime", LocalDate.now().toString());
    backend.store.insert("customers", customer);
    MailMainAct main = workbench();
    TextView all = main.findViewById(R.id.txtUnreadCount1);
    // The to-do centre is opened only after the workbench shows its total of 2.
    assertTrue(AppTestSupport.waitFor(() -> "2".contentEquals(all.getText())));

    main.findViewById(R.id.btnTodo).performClick();
    Intent next = AppTestSupport.nextStartedActivity(main);
    MailTodoCenterActivity todo = Robolectric.buildActivity(MailTodoCenterActivity.class, next).setup().get();
    // The two mail counts are read straight after setup and match the seed, while the customer
    // count is awaited because it arrives later.
    assertEquals("未读邮件（1）", todo.getBinding().txtUnread.getText().toString());
    assertEquals("待处理邮件（1）", todo.getBinding().txtTodo.getText().toString());
    assertTrue("the follow-ups were not shown", AppTestSupport.waitFor(() ->
        "待跟进客户（1）".contentEquals(todo.getBinding().txtCustomer.getText())));

    // Both lists are opened from the same to-do centre, and each click's intent is taken before
    // the next click.
    todo.getBinding().btnTodo.performClick();
    next = AppTestSupport.nextStartedActivity(todo);
    MailTodoListActivity list = Robolectric.buildActivity(MailTodoListActivity.class, next).setup().get();
    RecyclerView rows = list.findViewById(R.id.rcyList);
    // Exactly one row is expected, holding the subject of mail 62. The unread list below must
    // likewise hold only mail 61.
    assertTrue("the mail to handle was not listed", AppTestSupport.waitFor(() -> layout(rows) == 1
        && MailOverviewTest.hasText(rows, "样品确认")));

    todo.getBinding().btnUnread.performClick();
    next = AppTestSupport.nextStartedActivity(todo);
    MailUnreadListActivity unread = Robolectric.buildActivity(MailUnreadListActivity.class, next).setup().get();
    RecyclerView unreadRows = unread.findViewById(R.id.rcyList);
    assertTrue("the unread mail was not listed", AppTestSupport.waitFor(() -> layout(unreadRows) == 1
        && MailOverviewTest.hasText(unreadRows, "询价")));
  }

  /**
   * Opens the mail main screen by its router path from the signed-in activity, switches to the
   * workbench tab, and waits until the function grid is in the view tree.
   */
  private MailMainAct workbench() throws Exception {
    MailMainAct main = AppTestSupport.open(login, RPath.MAIL_MAIN, MailMainAct.class);
    main.findViewById(R.id.workbench).performClick();
    assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.rcyFuncs) != null));
    return main;
  }

  /**
   * Inserts one mail into the backend's mails table in box 0. The unread argument goes to
   * readStatus and finish marks the mail as handled. The nested emailCustomerVO is a JSON object
   * with type 0.
   */
  private void mail(long id, int unread, int finish, String subject) {
    JSONObject m = new JSONObject();
    m.put("temailInfoId", id);
    m.put("boxId", 0);
    m.put("emailType", 1);
    m.put("readStatus", unread);
    m.put("finish", finish);
    m.put("userEmail", "wangming@example.com");
    m.put("senderEmail", "buyer@acme.com");
    m.put("emailSubject", subject);
    // id % 10 keeps the seconds to one digit, so 61 gives 08:00:01 and 62 gives 08:00:02. Two ids
    // with the same last digit would get the same time.
    m.put("sendTime", LocalDate.now() + " 08:00:0" + id % 10);
    JSONObject customer = new JSONObject();
    customer.put("type", 0);
    m.put("emailCustomerVO", customer);
    backend.store.insert("mails", m);
  }

  /**
   * Lays the list out at exactly 1080×4000 pixels, so its rows are bound as children, and returns
   * the adapter's item count. It returns -1 while there is no adapter. Inside waitFor, the layout
   * is redone on every check, so rows for newly arrived data are bound before they are read.
   */
  private static int layout(RecyclerView list) {
    if (list.getAdapter() == null) return -1;
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);
    return list.getAdapter().getItemCount();
  }
}
