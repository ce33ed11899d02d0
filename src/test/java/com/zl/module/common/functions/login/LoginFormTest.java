/*
 * Checks the login form's own validation. Each case fills the three fields, optionally ticks the
 * agreement, taps login and reads the snackbar text the view model posts. No backend is started
 * here; the cases only look at messages set before any request goes out.
 */
package com.zl.module.common.functions.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.zl.erp.AppTestSupport;
import com.zl.module.common.databinding.ActivityLoginBinding;
import com.zl.module.common.utils.AccountUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The login form's own checks, before any request: the user fills the form and taps login. */
@RunWith(RobolectricTestRunner.class)
public class LoginFormTest {
  private LoginActivity activity;
  private ActivityLoginBinding binding;

  @Before
  public void setUp() {
    AppTestSupport.serveAppService();
    activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    binding = activity.getBinding();
  }

  @After
  public void tearDown() {
    AppTestSupport.resetRouter();
  }

  /**
   * Reads the snackbar value straight after the click, so only messages set during the click
   * itself are seen.
   */
  private String submit(String companyId, String account, String password, boolean agree) {
    binding.edtCompanyId.setText(companyId);
    binding.edtAccount.setText(account);
    binding.edtPassword.setText(password);
    // Ticks by clicking, so agree=false leaves the box as the screen built it.
    if (agree) binding.rbChecked.performClick();
    binding.btnLogin.performClick();
    return activity.getViewModel().getSnackbarText().getValue();
  }

  @Test
  public void withoutAgreementAsksToAgree() {
    // The agreement is checked even when every field is valid.
    assertEquals("请先勾选同意《用户协议》及《隐私协议》", submit("123456", "admin", "secret1", false));
  }

  @Test
  public void shortCompanyIdShowsTheFormsMessageAndSendsNothing() {
    // A five-digit company id is refused where six digits pass in the other cases, and no token
    // gets stored.
    assertEquals("请输入正确的企业id", submit("12345", "admin", "secret1", true));
    assertFalse(AccountUtils.isLogin());
  }

  @Test
  public void shortPasswordShowsTheFormsMessage() {
    // Five characters are too short for a password; six pass in the other cases.
    assertEquals("密码长度在6位以上", submit("123456", "admin", "12345", true));
  }
}
