/*
 * Drives the search screen opened from the mailbox page's first toolbar button, against mails that
 * MailTestSupport inserts into the backend store. The first test submits a query from the keyboard
 * and reads the results fragment tagged result. The second uses the suggested filter rows,
 * destroys that screen, then opens a new one and searches from history to check that the filter
 * did not carry over. setUp creates MailTestSupport after the backend starts and before sign-in,
 * which clears the mail module's process-wide state.
 */
package com.zl.module.mail;

import static com.zl.module.mail.MailTestSupport.ME;
import static com.zl.module.mail.MailTestSupport.count;
import static com.zl.module.mail.MailTestSupport.laidOut;
import static com.zl.module.mail.MailTestSupport.mail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zl.erp.AppTestSupport;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.mail.functions.search.MailSearchActivity;
import com.zl.module.mail.main.MailMainAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Searching the mails of a box from its search button (/mail/search). */
@RunWith(RobolectricTestRunner.class)
public class MailSearchTest {
  private Backend backend;
  /**
   * Keeps the screens opened through it; closeAll in tearDown destroys them, newest first.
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

  @Test
  public void searchFromTheInboxListsTheInboxMailsThatMatch() throws Exception {
    // Two of the three subjects contain 样品, but only one of them is in the inbox (box 0); the sent
    // mail (box 3) must not be found by an inbox search.
    mail(backend, ME, 0, "样品报价单", "2026-12-01 09:00:00");
    mail(backend, ME, 0, "会议通知", "2026-12-02 09:00:00");
    mail(backend, ME, 3, "样品已寄出", "2026-12-03 09:00:00");

    MailMainAct main = mail.open(login, "/mail/Mail_MainAct", MailMainAct.class);
    // The inbox lists its two mails before the search opens, which shows the page has loaded its
    // box.
    assertTrue(AppTestSupport.waitFor(() -> count(main.findViewById(R.id.rcyList)) == 2));
    ViewGroup toolbarButtons = main.findViewById(R.id.rightMenu);
    // The first child of the right-hand menu is the search button.
    toolbarButtons.getChildAt(0).performClick();

    MailSearchActivity search = mail.started(main, MailSearchActivity.class);
    EditText field = search.getBinding().searchLayout.edtSearch;
    field.setText("样品");
    // Submits through the editor action, as the keyboard's search key does.
    field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);

    // The result fragment has to exist and have a view before its list can be read.
    assertTrue(AppTestSupport.waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("result") != null
        && search.getSupportFragmentManager().findFragmentByTag("result").getView() != null));
    RecyclerView results = search.getSupportFragmentManager().findFragmentByTag("result").getView().findViewById(R.id.rcyList);
    assertTrue(AppTestSupport.waitFor(() -> count(results) == 1));
    assertEquals("样品报价单", ((TextView) laidOut(results).getChildAt(0).findViewById(R.id.txtMailSubject)).getText().toString());
    TextView found = search.getSupportFragmentManager().findFragmentByTag("result").getView().findViewById(R.id.txtResultCount);
    // The count line names the box the search started from and the number found.
    assertEquals("收件箱 共搜索到1条结果", found.getText().toString());
    // The empty-result text in the same layout stays hidden while there are results.
    assertFalse("the empty text showed beside the results", ((ViewGroup) found.getParent()).findViewById(R.id.txtDesc).isShown());
  }

  /**
   * Waits for the result fragment's view and returns its list.
   */
  private static RecyclerView results(MailSearchActivity search) throws InterruptedException {
    assertTrue(AppTestSupport.waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("result") != null
        && search.getSupportFragmentManager().findFragmentByTag("result").getView() != null));
    return search.getSupportFragmentManager().findFragmentByTag("result").getView().findViewById(R.id.rcyList);
  }

  @Test
  public void aFilterRowSearchesItsFieldAndServesItsOwnScreenOnly() throws Exception {
    mail(backend, ME, 0, "样品报价单", "2026-12-01 09:00:00");
    // Each mail matches 样品 in a different field: subject, body and sender nickname. The later puts
    // edit the rows returned by the store, and the search across all fields expects all three to
    // match.
    JSONObject body = mail(backend, ME, 0, "会议通知", "2026-12-02 09:00:00");
    body.put("emailContent", "<p>请带上样品</p>");
    mail(backend, ME, 0, "周报", "2026-12-03 09:00:00").put("senderNickName", "样品部");

    MailMainAct main = mail.open(login, "/mail/Mail_MainAct", MailMainAct.class);
    assertTrue(AppTestSupport.waitFor(() -> count(main.findViewById(R.id.rcyList)) == 3));
    ViewGroup toolbarButtons = main.findViewById(R.id.rightMenu);
    toolbarButtons.getChildAt(0).performClick();
    // Built with its own controller instead of through mail.started, so the test can destroy this
    // screen itself before opening the next one.
    ActivityController<MailSearchActivity> first = Robolectric.buildActivity(MailSearchActivity.class,
        MailTestSupport.nextIntent(main, MailSearchActivity.class)).setup();
    first.get().getBinding().searchLayout.edtSearch.setText("样品");
    RecyclerView filters = first.get().findViewById(R.id.rcySuggestList);
    // Typing alone, without submitting, shows five filter rows, and the first one is the subject
    // filter.
    assertTrue("the filter rows did not show", AppTestSupport.waitFor(() -> laidOut(filters).getChildCount() == 5));
    assertTrue(((TextView) filters.getChildAt(0).findViewById(R.id.txtHistory)).getText().toString().startsWith("主题包含"));
    filters.getChildAt(0).performClick();
    RecyclerView subjects = results(first.get());
    // The subject filter finds only 样品报价单 out of the three mails.
    assertTrue("the subject filter was not applied", AppTestSupport.waitFor(() -> count(subjects) == 1));
    // The first screen ends here, before a second search screen opens from the same button.
    first.pause().stop().destroy();

    // Toasts are reset so the later check sees only what the second screen shows.
    ShadowToast.reset();
    toolbarButtons.getChildAt(0).performClick();
    MailSearchActivity next = mail.started(main, MailSearchActivity.class);
    RecyclerView history = next.findViewById(R.id.rcyList);
    // The query saved by the first screen is the only history row, shown with the history heading
    // and its delete button.
    assertTrue("the history did not show", AppTestSupport.waitFor(() -> laidOut(history).getChildCount() == 1));
    assertTrue(next.findViewById(R.id.historyTitleLayout).isShown() && next.findViewById(R.id.btnDelete).isShown());
    history.getChildAt(0).performClick();
    RecyclerView all = results(next);
    // The history row searches all fields, so the body and nickname matches join the subject
    // match: three in all.
    assertTrue("the last screen's filter carried over", AppTestSupport.waitFor(() -> count(all) == 3));
    // The second screen's search shows no toast at all.
    assertEquals(null, ShadowToast.getTextOfLatestToast());
  }
}
