/*
 * Drives the trial-account application from start to finish. A tap on the login screen's
 * no-account button opens the apply screen. A phone number asks the backend for an SMS code, and
 * the code is then read back from the backend's store and typed in with the rest of the form. Each
 * test gets a fresh backend in setUp, and the router is reset after it. The test checks both the
 * screen flow and the records the server ended up storing.
 */
package com.zl.module.common.functions.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zl.erp.AppTestSupport;
import com.zl.module.common.databinding.ActivityApplyBinding;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.functions.result.ResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

/** The trial-account application (from the login screen): the user asks for an SMS code, types it with the form and applies. */
@RunWith(RobolectricTestRunner.class)
public class ApplyTest {
  /**
   * Started fresh for each test; its store is where the test reads the SMS code the app asked for
   * and the application it submitted.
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
    backend.stop();
  }

  @Test
  public void smsCodeThenFormReachTheServer() throws Exception {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.getBinding().btnNoAccount.performClick();
    // The login screen is built only so the Intent its button started can be read back; the apply
    // screen is then built by hand from that Intent.
    Intent open = AppTestSupport.nextStartedActivity(login);
    assertEquals(ApplyActivity.class.getName(), open.getComponent().getClassName());
    ApplyActivity activity = Robolectric.buildActivity(ApplyActivity.class, open).setup().get();
    ActivityApplyBinding binding = activity.getBinding();
    binding.edtPhone.setText("13912345678");
    binding.btnSendCaptcha.performClick();
    // The SMS request answers asynchronously, so the test waits for the view model's snackbar text
    // to equal the send-success message before it looks at the store.
    assertTrue(AppTestSupport.waitFor(() -> "验证码发送成功,请注意查收".equals(activity.getViewModel().getSnackbarText().getValue())));
    List<JSONObject> sent = backend.store.where("smsCodes", s -> "13912345678".equals(s.getString("phone")));
    // Exactly one code record for this phone, so the single click sent exactly one request.
    assertEquals(1, sent.size());

    binding.edtCompany.setText("示例外贸公司");
    binding.edtContact.setText("赵强");
    binding.edtMail.setText("zhaoqiang@example.com");
    // The code comes from the server's own record, so the typed code is whatever the backend
    // generated.
    binding.edtCaptcha.setText(sent.get(0).getString("code"));
    // The agreement box must be ticked or the apply tap is refused.
    binding.rbChecked.performClick();
    binding.btnApply.performClick();

    // The apply screen finishing is the success signal; the message explains a timed-out wait.
    assertTrue("the application did not go through", AppTestSupport.waitFor(activity::isFinishing));
    Intent result = AppTestSupport.nextStartedActivity(activity);
    assertEquals(ResultActivity.class.getName(), result.getComponent().getClassName());
    // The default of 0 makes a missing "type" extra fail this check instead of passing by
    // accident.
    assertEquals(10, result.getIntExtra("type", 0));
    // The form fields arrive as tenantName, contacts and email on a single stored application.
    List<JSONObject> applied = backend.store.all("tenantApplies");
    assertEquals(1, applied.size());
    assertEquals("示例外贸公司", applied.get(0).getString("tenantName"));
    assertEquals("赵强", applied.get(0).getString("contacts"));
    assertEquals("zhaoqiang@example.com", applied.get(0).getString("email"));
  }
}
