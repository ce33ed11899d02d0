/*
 * Checks that the domain saved on the domain setting screen, which opens when the login logo is
 * tapped, decides where the next login goes. Two backends run: the app's default one, and a second
 * started directly with Backend.start(). After the switch, the session token must be known to the
 * second backend only. Both are stopped in tearDown.
 */
package com.zl.module.common.functions.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zl.erp.AppTestSupport;
import com.zl.module.common.R;
import com.zl.module.common.utils.AccountUtils;
import com.zl.module.common.utils.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The domain setting screen (tap the logo on the login screen) decides which server the next request goes to. */
@RunWith(RobolectricTestRunner.class)
public class DomainSettingTest {
  private Backend backend;
  /**
   * Not wired into the app until the setting screen saves its domain.
   */
  private Backend other;

  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    other = Backend.start();
  }

  @After
  public void tearDown() {
    AppTestSupport.resetRouter();
    backend.stop();
    other.stop();
  }

  @Test
  public void savedDomainIsWhereTheNextLoginGoes() throws Exception {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    login.getBinding().imgLogo.performClick();
    Intent next = AppTestSupport.nextStartedActivity(login);
    assertEquals(DomainSettingActivity.class.getName(), next.getComponent().getClassName());

    DomainSettingActivity setting = Robolectric.buildActivity(DomainSettingActivity.class, next).setup().get();
    // The field opens showing the current domain, which is the default backend's.
    assertEquals(backend.domain(), setting.getBinding().edtDoMain.getText().toString());
    setting.getBinding().edtDoMain.setText(other.domain());
    setting.findViewById(R.id.btnConfirm).performClick();
    assertTrue(setting.isFinishing());
    // Confirming stores the typed domain under the "domain" key and closes the screen.
    assertEquals(other.domain(), SPUtils.Companion.get().getString("domain"));

    // The still-open login activity is reused through LoginTest.logIn, so this login is the first
    // request after the save.
    LoginTest.logIn(login.getBinding(), "123456", "admin", "secret1");
    // Built the way the app sends its auth header: token type, a space, then the token.
    String auth = AccountUtils.INSTANCE.getTokenType() + " " + AccountUtils.getToken();
    assertEquals("1001", other.signedInAs(auth));
    // The default backend never saw this session, so it resolves no user.
    assertNull(backend.signedInAs(auth));
  }
}
