package com.zl.module.common.functions.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zl.erp.AppTestSupport;
import com.zl.module.common.databinding.ActivityLoginBinding;
import com.zl.module.common.utils.AccountUtils;
import com.zl.module.common.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Login against the back-end stand-in: the user fills the form, ticks the agreement and taps login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
  private Backend backend;
  private LoginActivity activity;

  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
  }

  @After
  public void tearDown() {
    AppTestSupport.resetRouter();
    backend.stop();
  }

  /** Types the form, ticks the agreement, taps login and waits for the answer's toast. */
  static void logIn(ActivityLoginBinding binding, String companyId, String account, String password) throws Exception {
    // Static so DomainSettingTest logs in through the same form.
    binding.edtCompanyId.setText(companyId);
    binding.edtAccount.setText(account);
    binding.edtPassword.setText(password);
    // A click toggles the box, so each form is ticked once.
    binding.rbChecked.performClick();
    // Cleared first so a toast from an earlier login cannot end the wait; success and failure both
    // show one.
    ShadowToast.reset();
    binding.btnLogin.performClick();
    assertTrue("no answer to the login", AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
  }

  @Test
  public void loginStoresTheIssuedTokenAndLeavesTheLoginScreen() throws Exception {
    logIn(activity.getBinding(), "123456", "admin", "secret1");

    assertTrue(ShadowToast.showedToast("登录成功"));
    assertTrue(AccountUtils.isLogin());
    // What the app sends as Blade-Auth from now on is a session the server knows.
    assertEquals("1001", backend.signedInAs(AccountUtils.INSTANCE.getTokenType() + " " + AccountUtils.getToken()));
    assertEquals("王明", SPUtils.Companion.get().getString("realname"));
    // The login screen closes and asks for the mail main page (/mail/Mail_MainAct).
    assertTrue(activity.isFinishing());
  }

  @Test
  public void wrongPasswordShowsTheServersMessageAndStoresNothing() throws Exception {
    logIn(activity.getBinding(), "123456", "admin", "wrong-secret");

    // The server's message is shown as it came.
    assertEquals("用户名或密码不正确", ShadowToast.getTextOfLatestToast());
    assertFalse(AccountUtils.isLogin());
    // The token is left as an empty string, not null.
    assertEquals("", AccountUtils.getToken());
    assertFalse(activity.isFinishing());
  }
}
