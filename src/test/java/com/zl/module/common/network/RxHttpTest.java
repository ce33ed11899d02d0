/*
 * Exercises the app's configured RxHttp client after setUp signs in. Requests carry the auth
 * header, ResponseParser unwraps the server's envelope, and ResponseExceptionProcessor turns an
 * HTTP 401 into a signed-out state plus an opened login screen. Each test runs against a fresh
 * backend that is stopped in tearDown.
 */
package com.zl.module.common.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zl.erp.AppTestSupport;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.utils.AccountUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import io.reactivex.rxjava3.observers.TestObserver;
import kotlin.Unit;
import rxhttp.RxHttp;
import rxhttp.wrapper.exception.HttpStatusCodeException;

/** The app's requests as its Application sets them up (headers, envelope parser, error handling), once signed in. */
@RunWith(RobolectricTestRunner.class)
public class RxHttpTest {
  private Backend backend;

  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    // Signs in only after the backend starts, so the stored token belongs to a session this
    // backend knows.
    AppTestSupport.signIn();
  }

  @After
  public void tearDown() {
    AppTestSupport.resetRouter();
    backend.stop();
  }

  /**
   * The anonymous ResponseParser subclass keeps JSONObject as its type argument at runtime. await
   * waits up to ten seconds, and the caller's assertions catch a call that never finished.
   */
  private static TestObserver<JSONObject> userInfo(boolean assembled) throws InterruptedException {
    TestObserver<JSONObject> result = RxHttp.get("/blade-user/info").setAssemblyEnabled(assembled)
        .asParser(new ResponseParser<JSONObject>() {}).test();
    result.await(10, TimeUnit.SECONDS);
    return result;
  }

  @Test
  public void requestsCarryBladeAuthUnlessAssemblyIsDisabled() throws Exception {
    TestObserver<JSONObject> withHeaders = userInfo(true);
    withHeaders.assertNoErrors();
    // With assembly on, the app's headers are added and the parsed data is the user record itself,
    // not the envelope.
    assertEquals("王明", withHeaders.values().get(0).getString("realName"));

    TestObserver<JSONObject> without = userInfo(false);
    // With assembly off the request goes out without the app's headers; the server answers 401,
    // which surfaces as HttpStatusCodeException with status code "401".
    without.assertError(e -> e instanceof HttpStatusCodeException && "401".equals(((HttpStatusCodeException) e).getStatusCode()));
  }

  @Test
  public void http401EndsTheSessionAndOpensLogin() throws Exception {
    // The session ends on the server (the app's logout call); the next call is answered HTTP 401.
    RxHttp.postJson("/blade-user/app/logout").asParser(new ResponseParser<String>() {}).blockingFirst();
    // A plain foreground activity; the login Intent started by the exception processor is read
    // back from it.
    Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    Throwable[] error = new Throwable[1];
    // The error is caught into the array rather than thrown; error[0] stays null if the call
    // succeeds.
    RxHttp.get("/blade-user/info").asParser(new ResponseParser<JSONObject>() {}).blockingSubscribe(v -> {}, e -> error[0] = e);
    // Called directly with the captured error; the message callback does nothing and returns Unit.
    ResponseExceptionProcessor.INSTANCE.dealException(error[0], msg -> Unit.INSTANCE);

    assertFalse(AccountUtils.isLogin());
    // Ending the session leaves an empty token, not null.
    assertEquals("", AccountUtils.getToken());
    Intent next = AppTestSupport.nextStartedActivity(screen);
    assertNotNull("the login screen was not opened", next);
    assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    // The "message" extra is a Map, and its own "message" key holds the text shown.
    assertEquals("您的Token已过期", ((Map<?, ?>) next.getSerializableExtra("message")).get("message"));
  }
}
