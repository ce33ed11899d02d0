/*
 * Seeds mails into the backend store with MailTestSupport.mail and then opens the mail main page.
 * It checks which subjects each drawer box lists, the counts in the drawer and in the inbox title,
 * and the row actions: marking done, opening a draft and deleting junk. Archive folders and paging
 * are covered too. openBox goes from the current fragment's slide-menu button to a drawer entry
 * and then to the newly shown fragment's list, letting the looper idle between steps. A fresh
 * MailTestSupport per test tracks opened screens, and tearDown closes them before resetting the
 * router and stopping the backend.
 */
package com.zl.module.mail;

import static com.zl.module.mail.MailTestSupport.ME;
import static com.zl.module.mail.MailTestSupport.count;
import static com.zl.module.mail.MailTestSupport.laidOut;
import static com.zl.module.mail.MailTestSupport.mail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zl.erp.AppTestSupport;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.mail.functions.chooser.folder.chooser.FolderChooserActivity;
import com.zl.module.mail.functions.chooser.folder.mail.FolderMailListActivity;
import com.zl.module.mail.functions.newmail.NewMailActivity;
import com.zl.module.mail.main.MailMainAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The boxes of the mail main page, each chosen from the drawer, against what the server holds. */
@RunWith(RobolectricTestRunner.class)
public class MailBoxesTest {
  // drawer folder entries, in the order the drawer lists them
  private static final int UNREAD = 0, TODO = 1, INBOX = 2, DRAFTS = 3, SENT = 4, DELETED = 5, JUNK = 6, ARCHIVE = 7;

  private Backend backend;
  /**
   * Created anew in each setUp; closeAll in tearDown depends on it having opened the screens
   * through open and started.
   */
  private MailTestSupport mail;
  private LoginActivity login;

  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    mail = new MailTestSupport();
    login = AppTestSupport.signIn();
  }

  @After
  public void tearDown() {
    mail.closeAll();
    AppTestSupport.resetRouter();
    backend.stop();
  }

  /** Opens the drawer with the box's slide-menu button and picks a folder entry; returns the box's list. */
  private static RecyclerView openBox(MailMainAct main, int entry) throws InterruptedException {
    // The shown box's btnBack opens the drawer; idling lets the drawer show before its list is
    // read.
    shownView(main).findViewById(R.id.btnBack).performClick();
    MailTestSupport.idle();
    // laidOut forces a layout so getChildAt(entry) matches the drawer position; without it the
    // list may have no children yet.
    RecyclerView folders = laidOut(main.getBinding().menu.rcyMenu);
    folders.getChildAt(entry).performClick();
    MailTestSupport.idle();
    // The drawer click switches the current fragment, so the box's list is read from the newly
    // shown view and not the old one.
    return shownView(main).findViewById(R.id.rcyList);
  }

  private static View shownView(MailMainAct main) {
    // Idles first so a fragment switch posted by the last click is applied before getCurrent is
    // read.
    MailTestSupport.idle();
    Fragment current = main.getMMainManager().getCurrent();
    return current.getView();
  }

  private static List<String> subjects(RecyclerView list) {
    List<String> out = new ArrayList<>();
    // Only laid-out children are read, top to bottom, so a long list yields just its visible
    // subjects.
    laidOut(list);
    for (int i = 0; i < list.getChildCount(); i++) {
      out.add(((TextView) list.getChildAt(i).findViewById(R.id.txtMailSubject)).getText().toString());
    }
    return out;
  }

  private static String title(View box) {
    return ((TextView) box.findViewById(R.id.txtTitle)).getText().toString();
  }

  @Test
  public void eachBoxListsItsOwnMails() throws Exception {
    // Store box numbers are not drawer positions: mails with boxId 3 show under SENT (position 4),
    // 4 under DELETED (5), 5 under JUNK (6) and 2 under DRAFTS (3).
    mail(backend, ME, 0, "已读来信", "2026-12-01 09:00:00");
    // readStatus 1 marks a mail unread, as the UNREAD box below lists only this one.
    mail(backend, ME, 0, "未读来信", "2026-12-02 09:00:00").put("readStatus", 1);
    mail(backend, ME, 3, "发出的报价", "2026-12-03 09:00:00");
    mail(backend, ME, 4, "删掉的通知", "2026-12-04 09:00:00");
    // Another owner's inbox mail, which none of this user's boxes may list.
    mail(backend, "lili@example.com", 0, "别人的信", "2026-12-05 09:00:00");

    MailMainAct main = mail.open(login, "/mail/Mail_MainAct", MailMainAct.class);
    RecyclerView inbox = main.findViewById(R.id.rcyList);
    assertTrue(AppTestSupport.waitFor(() -> count(inbox) == 2));
    // The newer sendTime comes first.
    assertEquals(List.of("未读来信", "已读来信"), subjects(inbox));

    RecyclerView unread = openBox(main, UNREAD);
    assertTrue(AppTestSupport.waitFor(() -> count(unread) == 1));
    assertEquals(List.of("未读来信"), subjects(unread));
    RecyclerView sent = openBox(main, SENT);
    assertTrue(AppTestSupport.waitFor(() -> count(sent) == 1));
    assertEquals(List.of("发出的报价"), subjects(sent));
    RecyclerView deleted = openBox(main, DELETED);
    assertTrue(AppTestSupport.waitFor(() -> count(deleted) == 1));
    assertEquals(List.of("删掉的通知"), subjects(deleted));
  }

  @Test
  public void countsShowInTheDrawerAndTheInboxTitle() throws Exception {
    mail(backend, ME, 0, "已读来信", "2026-12-01 09:00:00");
    mail(backend, ME, 0, "未读来信", "2026-12-02 09:00:00").put("readStatus", 1);
    // finish 1 marks a mail as to-do.
    mail(backend, ME, 0, "要办的来信", "2026-12-03 09:00:00").put("finish", 1);
    mail(backend, ME, 2, "草稿", "2026-12-04 09:00:00");

    MailMainAct main = mail.open(login, "/mail/Mail_MainAct", MailMainAct.class);
    View inbox = shownView(main);
    // Unread over total inbox mails: 1 of the 3 box-0 mails has readStatus 1, giving 1/3; the
    // box-2 draft is not counted.
    assertTrue(AppTestSupport.waitFor(() -> title(inbox).equals("收件箱（1/3）")));
    inbox.findViewById(R.id.btnBack).performClick();
    RecyclerView folders = laidOut(main.getBinding().menu.rcyMenu);
    List<String> names = new ArrayList<>();
    for (int i = 0; i < folders.getChildCount(); i++) {
      names.add(((TextView) folders.getChildAt(i).findViewById(R.id.txtMenuName)).getText().toString());
    }
    // The unread, to-do, inbox, drafts and sent entries show counts (1, 1, 1/3, 1 and 0 here); the
    // last three entries show none.
    assertEquals(List.of("未读邮件 ( 1 )", "待处理邮件 ( 1 )", "收件箱 ( 1/3 )", "草稿箱 ( 1 )", "发件箱 ( 0 )",
        "已删除", "垃圾邮件", "归档文件夹"), names);
  }

  @Test
  public void todoMailIsMarkedDone() throws Exception {
    JSONObject todo = mail(backend, ME, 0, "周五前回复", "2026-12-01 09:00:00");
    todo.put("finish", 1);
    todo.put("processTime", "2026-12-05 17:00:00");

    MailMainAct main = mail.open(login, "/mail/Mail_MainAct", MailMainAct.class);
    RecyclerView list = openBox(main, TODO);
    assertTrue(AppTestSupport.waitFor(() -> count(list) == 1));
    laidOut(list).getChildAt(0).findViewById(R.id.btnFinish).performClick();

    assertTrue("the server keeps it to do", AppTestSupport.waitFor(() -> todo.getIntValue("finish") == 0));
    // A mail marked done leaves the to-do list.
    assertTrue(AppTestSupport.waitFor(() -> count(list) == 0));
  }

  @Test
  public void draftOpensToBeEdited() throws Exception {
    JSONObject draft = mail(backend, ME, 2, "未写完的回信", "2026-12-01 09:00:00");

    MailMainAct main = mail.open(login, "/mail/Mail_MainAct", MailMainAct.class);
    RecyclerView list = openBox(main, DRAFTS);
    assertTrue(AppTestSupport.waitFor(() -> count(list) == 1));
    laidOut(list).getChildAt(0).performClick();

    Intent compose = MailTestSupport.nextIntent(main, NewMailActivity.class);
    assertNotNull(compose);
    // The draft reaches compose as its temailInfoId in the "id" extra.
    assertEquals(draft.getString("temailInfoId"), compose.getStringExtra("id"));
  }

  @Test
  public void junkMailIsSwipedAway() throws Exception {
    JSONObject junk = mail(backend, ME, 5, "中奖通知", "2026-12-01 09:00:00");

    MailMainAct main = mail.open(login, "/mail/Mail_MainAct", MailMainAct.class);
    RecyclerView list = openBox(main, JUNK);
    assertTrue(AppTestSupport.waitFor(() -> count(list) == 1));
    laidOut(list).getChildAt(0).findViewById(R.id.btnDelete).performClick();
    // Deleting asks for confirmation; onScreen finds the confirm button in that dialog.
    MailTestSupport.onScreen(R.id.btnConfirm).performClick();

    // Deleting junk moves the mail to box 4, the deleted box, and does not remove it from the
    // store.
    assertTrue("the server moves it to the deleted box", AppTestSupport.waitFor(() -> junk.getIntValue("boxId") == 4));
    assertTrue(AppTestSupport.waitFor(() -> count(list) == 0));
  }

  @Test
  public void archiveFolderListsItsMails() throws Exception {
    JSONObject folder = new JSONObject();
    folder.put("text", "供应商");
    folder.put("pid", "0");
    folder.put("email", ME);
    // The store fills in the "id" field on insert, which the next line links the archived mail to.
    backend.store.insert("mailFolders", folder);
    mail(backend, ME, 7, "归档的合同", "2026-12-01 09:00:00").put("archiveFolderId", folder.getString("id"));
    mail(backend, ME, 0, "收件箱里的信", "2026-12-02 09:00:00");

    MailMainAct main = mail.open(login, "/mail/Mail_MainAct", MailMainAct.class);
    // At first only the inbox mail is listed; the box-7 mail is not.
    assertTrue(AppTestSupport.waitFor(() -> count(main.findViewById(R.id.rcyList)) == 1));
    // The archive entry starts a folder chooser activity rather than showing a list, so the
    // returned view is ignored.
    openBox(main, ARCHIVE);
    FolderChooserActivity chooser = mail.started(main, FolderChooserActivity.class);
    RecyclerView folders = chooser.getBinding().rcyList;
    assertTrue(AppTestSupport.waitFor(() -> count(folders) == 1));
    // The folder name is followed by the number of mails filed in it.
    assertEquals("供应商（1）", ((TextView) laidOut(folders).getChildAt(0).findViewById(R.id.txtFolderName)).getText().toString());
    laidOut(folders).getChildAt(0).performClick();

    FolderMailListActivity archived = mail.started(chooser, FolderMailListActivity.class);
    assertEquals("供应商", archived.getBinding().txtMailAccount.getText().toString());
    RecyclerView list = archived.getBinding().rcyList;
    assertTrue(AppTestSupport.waitFor(() -> count(list) == 1));
    assertEquals(List.of("归档的合同"), subjects(list));
  }

  @Test
  public void pullRefreshesAndScrollingLoadsMore() throws Exception {
    for (int day = 1; day <= 31; day++) {
      // day % 30 + 1 maps days 1–29 to the 2nd–30th, day 30 to the 1st and day 31 to the 2nd,
      // which gives 31 mails, one more than a page of 30.
      mail(backend, ME, 0, "来信" + day, String.format("2026-11-%02d 09:00:00", day % 30 + 1));
    }
    MailMainAct main = mail.open(login, "/mail/Mail_MainAct", MailMainAct.class);
    RecyclerView list = main.findViewById(R.id.rcyList);
    SmartRefreshLayout refresh = main.findViewById(R.id.smartRefreshLayout);
    assertTrue("a page of 30", AppTestSupport.waitFor(() -> count(list) == 30));

    refresh.autoLoadMore();
    // The second page adds the 31st row; waiting for state None makes sure loading has finished
    // before the refresh below.
    assertTrue("the next page", AppTestSupport.waitFor(() -> count(list) == 31 && refresh.getState() == RefreshState.None));

    mail(backend, ME, 0, "刚到的信", "2026-12-10 09:00:00");
    refresh.autoRefresh();
    // A refresh reloads only the first page, 30 rows again, with the new mail first because it has
    // the latest sendTime.
    assertTrue("the first page again, newest first", AppTestSupport.waitFor(() ->
        count(list) == 30 && subjects(list).get(0).equals("刚到的信")));
  }
}
