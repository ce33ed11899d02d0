/*
 * Tests the mail main page under Robolectric: switching pages with the bottom tabs, the drawer's
 * mailbox and folder lists, and the status overlay. Setup starts the app service and backend,
 * creates a MailTestSupport and signs in. Teardown closes what that helper opened, then resets the
 * router and stops the backend. Each test opens the page through the router and seeds the backend
 * store as it needs. Asynchronous results are polled with waitFor, and the looper is drained
 * before reading which fragment is shown.
 */
package com.zl.module.mail;

import static com.zl.module.mail.MailTestSupport.ME;
import static com.zl.module.mail.MailTestSupport.count;
import static com.zl.module.mail.MailTestSupport.laidOut;
import static com.zl.module.mail.MailTestSupport.mail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zl.erp.AppTestSupport;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.mail.databinding.MailActivityMainBinding;
import com.zl.module.mail.functions.box.drafts.DraftsFragment;
import com.zl.module.mail.functions.box.inbox.InboxFragment;
import com.zl.module.mail.functions.overview.OverviewFragment;
import com.zl.module.mail.functions.personal.PersonalFragment;
import com.zl.module.mail.functions.workbench.WorkbenchFragment;
import com.zl.module.mail.main.MailMainAct;
import com.zl.module.mail.viewmodel.NetworkStateViewModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The mail main page after login: its bottom tabs, the drawer of mailboxes and folders, the status overlay. */
@RunWith(RobolectricTestRunner.class)
public class MailMainPageTest {
  private Backend backend;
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

  private static Fragment shown(MailMainAct main) {
    // The looper is drained first so a tab click's fragment transaction has committed before the
    // current page is read.
    MailTestSupport.idle();
    Fragment current = main.getMMainManager().getCurrent();
    // A current fragment that is hidden counts as nothing shown, so an instanceof check fails
    // instead of passing on a stale page.
    return current != null && current.isVisible() ? current : null;
  }

  @Test
  public void bottomTabsSwitchThePage() throws Exception {
    MailMainAct main = mail.open(login, "/mail/Mail_MainAct", MailMainAct.class);
    MailActivityMainBinding page = main.getBinding();
    assertTrue(shown(main) instanceof InboxFragment);

    page.bottomNavigator.findViewById(R.id.workbench).performClick();
    assertTrue(shown(main) instanceof WorkbenchFragment);
    // Only the mail page keeps the drawer usable. On the workbench it is locked closed, and
    // returning to mail unlocks it.
    assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, page.drawerLayout.getDrawerLockMode(Gravity.START));
    page.bottomNavigator.findViewById(R.id.overview).performClick();
    assertTrue(shown(main) instanceof OverviewFragment);
    page.bottomNavigator.findViewById(R.id.personal_center).performClick();
    assertTrue(shown(main) instanceof PersonalFragment);

    page.bottomNavigator.findViewById(R.id.mail).performClick();
    assertTrue(shown(main) instanceof InboxFragment);
    assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, page.drawerLayout.getDrawerLockMode(Gravity.START));
  }

  /** The drafts entry (the fourth) of the drawer's folder list. */
  private static String drafts(MailActivityMainBinding page) {
    // Reading the fourth child requires the folder list to have laid out at least four rows, which
    // laidOut forces.
    return ((TextView) laidOut(page.menu.rcyMenu).getChildAt(3).findViewById(R.id.txtMenuName)).getText().toString();
  }

  @Test
  public void drawerShowsOneMailboxOrAllAndOpensAFolder() throws Exception {
    JSONObject other = new JSONObject();
    // A second mailbox for the signed-in user lets the drawer list two accounts.
    other.put("userId", "1001");
    other.put("emailAddr", "sales@example.com");
    backend.store.insert("mailboxes", other);
    // Box 0 mails go to the inbox, one per mailbox, so the combined view shows two. The box 2 mail
    // is the single draft in the first mailbox.
    mail(backend, ME, 0, "报价单", "2026-12-01 09:30:00");
    mail(backend, "sales@example.com", 0, "样品寄送", "2026-12-02 09:30:00");
    mail(backend, ME, 2, "未写完的回信", "2026-12-03 09:30:00");

    MailMainAct main = mail.open(login, "/mail/Mail_MainAct", MailMainAct.class);
    MailActivityMainBinding page = main.getBinding();
    RecyclerView inbox = main.findViewById(R.id.rcyList);
    assertTrue("the inbox of all mailboxes", AppTestSupport.waitFor(() -> count(inbox) == 2 && page.container.isShown()));

    // the slide-menu button of the inbox opens the drawer with both mailboxes
    main.findViewById(R.id.btnBack).performClick();
    assertTrue(AppTestSupport.waitFor(() -> {
      // Each poll first lets MailTestSupport advance a frame before the drawer's open state is
      // checked.
      MailTestSupport.frame(main);
      return page.drawerLayout.isDrawerOpen(Gravity.START);
    }));
    RecyclerView accounts = page.menu.rcyMailAccount;
    assertTrue(AppTestSupport.waitFor(() -> count(accounts) == 2));
    TextView second = laidOut(accounts).getChildAt(1).findViewById(R.id.txtMenuName);
    assertEquals("sales@example.com", second.getText().toString());

    // each mailbox's folder counts are awaited before the next pick, as their answers may come in any order
    assertTrue(AppTestSupport.waitFor(() -> "草稿箱 ( 1 )".equals(drafts(page))));
    accounts.getChildAt(1).performClick();
    // Choosing the second mailbox narrows the inbox to its one mail, and its draft count falls to
    // zero.
    assertTrue("only the chosen mailbox", AppTestSupport.waitFor(() -> count(inbox) == 1 && "草稿箱 ( 0 )".equals(drafts(page))));
    TextView subject = laidOut(inbox).getChildAt(0).findViewById(R.id.txtMailSubject);
    assertEquals("样品寄送", subject.getText().toString());
    assertEquals("sales@example.com", ((TextView) main.findViewById(R.id.txtMailAccount)).getText().toString());

    page.menu.btnAllEmail.performClick();
    // The all-mail button restores both inbox mails and the combined account label.
    assertTrue("all mailboxes again", AppTestSupport.waitFor(() -> count(inbox) == 2));
    assertEquals("全部邮件", ((TextView) main.findViewById(R.id.txtMailAccount)).getText().toString());

    // the folder list of the drawer: drafts (the fourth entry)
    RecyclerView folders = laidOut(page.menu.rcyMenu);
    assertTrue("the drafts count", AppTestSupport.waitFor(() -> "草稿箱 ( 1 )".equals(drafts(page))));
    folders.getChildAt(3).performClick();
    // Clicking the drafts folder replaces the visible page with the drafts list, which should hold
    // the one box 2 mail.
    assertTrue(AppTestSupport.waitFor(() -> shown(main) instanceof DraftsFragment));
    RecyclerView drafts = shown(main).getView().findViewById(R.id.rcyList);
    assertTrue(AppTestSupport.waitFor(() -> count(drafts) == 1));
    assertEquals("未写完的回信", ((TextView) laidOut(drafts).getChildAt(0).findViewById(R.id.txtMailSubject)).getText().toString());
  }

  @Test
  public void statusOverlayTellsOfNoMailboxAndOfALostNetwork() throws Exception {
    // no mailbox bound: once the server has answered, the overlay says how to bind one and offers no button
    backend.store.byId("accounts", "1001").put("email", "");
    MailMainAct main = mail.open(login, "/mail/Mail_MainAct", MailMainAct.class);
    MailActivityMainBinding page = main.getBinding();
    // The overlay is checked only after the mailbox query has returned, since before that it may
    // still show a loading state.
    assertTrue(AppTestSupport.waitFor(MailTestSupport::mailboxesAnswered));
    assertEquals(View.VISIBLE, page.statusLayout.statusRoot.getVisibility());
    assertTrue(page.statusLayout.txtStatus.getText().toString().startsWith("您尚未绑定邮箱"));
    assertFalse(page.container.isShown());
    assertEquals(View.GONE, page.statusLayout.btnReload.getVisibility());

    // the network is lost (as the system's network callback tells it): its button opens the network settings
    MutableLiveData<Boolean> connected = (MutableLiveData<Boolean>) NetworkStateViewModel.Companion.get().isConnected();
    connected.setValue(false);
    // Draining the looper lets the overlay's observer apply the lost-network text before it is
    // asserted.
    MailTestSupport.idle();
    assertEquals("网络加载错误", page.statusLayout.txtStatus.getText().toString());
    page.statusLayout.btnReload.performClick();
    // The overlay's button now starts the system wireless settings, found by action among the
    // intents the page started.
    assertNotNull("the network settings", MailTestSupport.nextIntent(main,
        next -> Settings.ACTION_WIRELESS_SETTINGS.equals(next.getAction())));

    // back online it asks for the mailboxes again, and still finds none
    connected.setValue(true);
    assertTrue(AppTestSupport.waitFor(() -> MailTestSupport.mailboxesAnswered()
        && page.statusLayout.txtStatus.getText().toString().startsWith("您尚未绑定邮箱")));
  }
}
