/*
 * Runs the app end to end on Robolectric against a local backend. It seeds 31 mails, logs in
 * through the login form and builds the mail main screen from the intent that login starts. It
 * then checks that the inbox shows one page of 30 with the newest mail on top, and that an upward
 * drag at the end of the list loads the 31st. Each test gets its own backend from setUp, and
 * tearDown must stop it and reset the router.
 */
package com.zl.module.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zl.erp.AppTestSupport;
import com.zl.module.common.databinding.ActivityLoginBinding;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.mail.databinding.MailActivityMainBinding;
import com.zl.module.mail.main.MailMainAct;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** After login the app opens the mail main page, whose inbox lists what the server holds for the user's mailbox. */
@RunWith(RobolectricTestRunner.class)
public class MailMainTest {
  /**
   * Started anew for each test. Its store is where the test seeds mails, and it is what the app
   * reads them from.
   */
  private Backend backend;

  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
  }

  @After
  public void tearDown() {
    AppTestSupport.resetRouter();
    // Stopped after every test so that the next test's startBackend begins with its own backend.
    backend.stop();
  }

  @Test
  public void loginOpensTheMailMainPageWithTheInbox() throws Exception {
    // A colleague's mail waiting in the user's inbox (wangming@example.com is admin's address).
    JSONObject mail = new JSONObject();
    mail.put("temailInfoId", 42L);
    mail.put("boxId", 0);
    mail.put("userEmail", "wangming@example.com");
    mail.put("emailType", 1);
    mail.put("readStatus", 1);
    mail.put("senderEmail", "lihua@example.com");
    mail.put("emailSubject", "季度报价单");
    mail.put("emailSummary", "请查收附件");
    // The latest send time of all 31 mails, which is why this mail is expected as the inbox's
    // first row.
    mail.put("sendTime", "2026-12-01 09:30:00");
    JSONObject customer = new JSONObject();
    customer.put("type", 0);
    mail.put("emailCustomerVO", customer);
    backend.store.insert("mails", mail);
    // Older mails: with the first, one more than a page of 30.
    for (int i = 1; i <= 30; i++) {
      // Each older mail copies the first and changes only its id, subject and send time, so every
      // other field matches.
      JSONObject older = (JSONObject) mail.clone();
      older.put("temailInfoId", 100L + i);
      older.put("emailSubject", "旧邮件" + i);
      // %02d pads i to two digits, and every generated time sorts before the first mail's, so the
      // first mail stays newest.
      older.put("sendTime", String.format("2026-11-%02d 08:00:00", i));
      backend.store.insert("mails", older);
    }

    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    ActivityLoginBinding form = login.getBinding();
    form.edtCompanyId.setText("123456");
    form.edtAccount.setText("admin");
    form.edtPassword.setText("secret1");
    form.rbChecked.performClick();
    // Clears earlier toasts so that any toast from here on comes from the login click.
    ShadowToast.reset();
    form.btnLogin.performClick();

    // Login starts the next screen through an intent, so the test checks that intent's target and
    // builds the screen from it.
    Intent next = AppTestSupport.nextStartedActivity(login);
    assertNotNull("login opened nothing", next);
    assertEquals(MailMainAct.class.getName(), next.getComponent().getClassName());

    MailMainAct main = Robolectric.buildActivity(MailMainAct.class, next).setup().get();
    MailActivityMainBinding page = main.getBinding();
    assertEquals(4, page.bottomNavigator.getMenu().size());
    RecyclerView list = main.findViewById(R.id.rcyList);
    // Waits until the adapter holds exactly one page of 30 and the list is on screen, so the 31st
    // mail must not be loaded yet.
    assertTrue("the inbox shows no mail", AppTestSupport.waitFor(() ->
        list.getAdapter() != null && list.getAdapter().getItemCount() == 30 && list.isShown()));
    View screen = main.getWindow().getDecorView();
    // Lays the window out at phone size so that the list creates its row views before getChildAt
    // reads them.
    AppTestSupport.layOutAsPhone(main);
    TextView subject = list.getChildAt(0).findViewById(R.id.txtMailSubject);
    assertEquals("季度报价单", subject.getText().toString());
    // Once rows are shown, txtLoadingText must be hidden.
    assertFalse("the empty text shows under the rows", main.findViewById(R.id.txtLoadingText).isShown());

    // At the end of the first page, pulling the list up loads the next one.
    list.scrollToPosition(29);
    // After jumping to the last loaded row (index 29), lays out again so the list's window
    // position and size are current for the touch below.
    AppTestSupport.layOutAsPhone(main);
    int[] at = new int[2];
    list.getLocationInWindow(at);
    // The touch point is centred horizontally in the list and sits 20 px above its bottom edge.
    float x = at[0] + list.getWidth() / 2f, y = at[1] + list.getHeight() - 20;
    long down = android.os.SystemClock.uptimeMillis();
    screen.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
    // Ten moves, 20 ms apart and 60 px each, drag the finger 600 px up. The up event ends at y -
    // 600, 220 ms after the down.
    for (int step = 1; step <= 10; step++) {
      screen.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 20, MotionEvent.ACTION_MOVE, x, y - step * 60, 0));
    }
    screen.dispatchTouchEvent(MotionEvent.obtain(down, down + 220, MotionEvent.ACTION_UP, x, y - 600, 0));
    // One more mail after the pull means the second page was appended: 30 + 1 = 31.
    assertTrue("pulling up loaded no second page", AppTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 31));
  }
}
