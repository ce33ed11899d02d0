/*
 * Checks that the splash screen, with no stored login, starts the login screen and finishes
 * itself. setUp binds the app service the screens need. tearDown resets the router and the shared
 * app state, so every test starts signed out.
 */
package com.zl.erp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zl.erp.ui.SplashActivity;
import com.zl.module.common.functions.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

  @Before
  public void setUp() {
    AppTestSupport.serveAppService();
  }

  @After
  public void tearDown() {
    AppTestSupport.resetRouter();
  }

  @Test
  public void splashWithoutLoginOpensLoginAndFinishes() throws Exception {
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();

    // Splash navigates through ARouter off the main thread, so the start is waited for rather than
    // read at once.
    Intent next = AppTestSupport.nextStartedActivity(splash.get());

    assertNotNull("the splash screen opened no screen", next);
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.get().isFinishing());
  }
}
