/*
 * Tests the mail app's view of one correspondent under Robolectric, against a test backend seeded
 * with three mails. Setup starts the app service and backend, signs in, and stores the mails. Each
 * test then opens the view through the router with the sender's address and nickname. It rebuilds
 * the activity from the intent the router started. One test polls the mail and attachment lists
 * after tab clicks. The other files the sender as a customer and checks the stored record, the
 * screen opened next and the refusal to file twice.
 */
package com.zl.module.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zl.erp.AppTestSupport;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.customer.functions.detail.CustomerDetailActivity;
import com.zl.module.mail.functions.customer.MailCustomerAttachmentListFragment;
import com.zl.module.mail.functions.customer.MailCustomerDetailActivity;
import com.zl.module.mail.functions.customer.MailCustomerMailsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

/** A correspondent as the mail app shows it: the mails exchanged with them, their attachments, filing them as a customer. */
@RunWith(RobolectricTestRunner.class)
public class MailCustomerViewTest {
  /**
   * Every mail in the customer view is matched against this address, and open() passes it to the
   * view.
   */
  private static final String SENDER = "zhangsan@acme.com";
  private Backend backend;
  private LoginActivity login;

  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    login = AppTestSupport.signIn();
    // The single attachment row is attached only to mail 81, so the attachment tab should list
    // exactly one file.
    JSONObject file = new JSONObject();
    file.put("picName", "报价单.pdf");
    file.put("fileGuid", "http://files.example/q.pdf");
    file.put("fileSize", "2048");
    // Two mails involve the sender (81 from them, 82 addressed to them) and mail 83 involves
    // neither, so the full customer list should hold two rows. Only 82 uses box 3.
    mail(81L, 0, 1, SENDER, List.of("wangming@example.com"), "询价函", new JSONArray(List.of(file)));
    mail(82L, 3, 0, "wangming@example.com", List.of(SENDER), "回复：询价函", new JSONArray());
    mail(83L, 0, 1, "other@acme.com", List.of("wangming@example.com"), "别的来信", new JSONArray());
  }

  @After
  public void tearDown() {
    // The router and backend are shared across tests, so both are reset even when a test fails.
    AppTestSupport.resetRouter();
    backend.stop();
  }

  @Test
  public void customerViewListsTheMailsAndAttachmentsExchanged() throws Exception {
    MailCustomerDetailActivity detail = open();
    assertEquals(SENDER, detail.getBinding().txtMailAccount.getText().toString());
    assertTrue(AppTestSupport.waitFor(() -> list(detail, MailCustomerMailsFragment.class) != null));
    RecyclerView mails = list(detail, MailCustomerMailsFragment.class);
    // listed, and the list's refresh ended (a refresh asked while the last one still closes is not taken)
    SmartRefreshLayout refresh = ((View) mails.getParent()).findViewById(R.id.smartRefreshLayout);
    assertTrue("the mails were not listed", AppTestSupport.waitFor(() -> layout(mails) == 2 && refresh.getState() == RefreshState.None));
    assertTrue(MailOverviewTest.hasText(mails, "回复：询价函") && MailOverviewTest.hasText(mails, "询价函"));

    // Only what was received from them.
    MailOverviewTest.tab(detail.getWindow().getDecorView(), "接收的").performClick();
    // The received filter should leave only mail 81, so the row count drops from two to one and
    // the reply's subject disappears.
    assertTrue(AppTestSupport.waitFor(() -> layout(mails) == 1 && !MailOverviewTest.hasText(mails, "回复")));

    MailOverviewTest.tab(detail.getBinding().segmentTabLayout, "附件文档").performClick();
    assertTrue(AppTestSupport.waitFor(() -> list(detail, MailCustomerAttachmentListFragment.class) != null));
    RecyclerView files = list(detail, MailCustomerAttachmentListFragment.class);
    // One seeded mail carries the one attachment, so one row is expected.
    assertTrue("the attachments were not listed", AppTestSupport.waitFor(() -> layout(files) == 1));
    assertTrue(MailOverviewTest.hasText(files, "报价单.pdf"));
  }

  @Test
  public void creatingACustomerFromTheSenderStoresItAndOpensIt() throws Exception {
    MailCustomerDetailActivity detail = open();
    detail.getBinding().btnCreate.performClick();
    // The create request is asynchronous, so the test polls the backend store until a customer
    // appears.
    assertTrue("no customer was created", AppTestSupport.waitFor(() -> !backend.store.all("customers").isEmpty()));
    JSONObject saved = backend.store.all("customers").get(0);
    // The stored full name comes from the nickname extra that open() passes, not from the address.
    assertEquals("张三", saved.getString("fullname"));
    assertEquals(SENDER, saved.getJSONArray("custLinkDtos").getJSONObject(0).getString("email"));
    assertTrue(AppTestSupport.waitFor(() -> "已建档".contentEquals(detail.getBinding().txtCustomerLabel.getText())));

    // The started intent is read only after the view finishes, so the customer detail launch has
    // already been recorded.
    assertTrue(AppTestSupport.waitFor(detail::isFinishing));
    Intent next = started(detail, CustomerDetailActivity.class);
    assertEquals(saved.getString("id"), next.getStringExtra("id"));

    // Once filed, the sender is known as a customer and is not filed twice.
    MailCustomerDetailActivity again = open();
    // Filing must first be reported back for the reopened view, as a non-empty customer id. Only
    // then does the create click take the already-filed path, and the customer count stays at one.
    assertTrue(AppTestSupport.waitFor(() -> !again.getMViewModel().getMCustomerId().isEmpty()));
    again.getBinding().btnCreate.performClick();
    assertTrue(AppTestSupport.waitFor(() -> MailOverviewTest.hasText(again.getWindow().getDecorView(), "该客户已建档")));
    assertEquals(1, backend.store.all("customers").size());
  }

  /** Opens the customer view of the sender as the mail detail does. */
  private MailCustomerDetailActivity open() throws Exception {
    ARouter.getInstance().build("/mail/customer_detail").withString("email", SENDER).withString("nickname", "张三").navigation(login);
    // The router only records an intent against the login activity, so the activity is built from
    // that intent to receive the same extras.
    return Robolectric.buildActivity(MailCustomerDetailActivity.class, started(login, MailCustomerDetailActivity.class)).setup().get();
  }

  /** The next screen of the given type started from {@code from} (the login's own start of the main page aside). */
  private static Intent started(android.app.Activity from, Class<?> type) throws Exception {
    Intent next;
    do {
      // Intents are taken in start order, and ones of other types, such as the main page started
      // at login, are skipped. Running out of intents fails the assertion instead of looping
      // forever.
      next = AppTestSupport.nextStartedActivity(from);
      assertTrue("nothing opened", next != null);
    } while (!type.getName().equals(next.getComponent().getClassName()));
    return next;
  }

  private static RecyclerView list(MailCustomerDetailActivity detail, Class<? extends Fragment> type) {
    for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
      // This returns null until the fragment is attached and its view exists, which is why callers
      // poll it through waitFor.
      if (type.isInstance(f) && f.getView() != null) return f.getView().findViewById(R.id.rcyList);
    }
    return null;
  }

  private void mail(long id, int box, int type, String from, List<String> to, String subject, JSONArray files) {
    JSONObject m = new JSONObject();
    m.put("temailInfoId", id);
    m.put("boxId", box);
    m.put("emailType", type);
    m.put("userEmail", "wangming@example.com");
    m.put("senderEmail", from);
    // The nickname is the text before '@'. An address without '@' makes indexOf return -1 and
    // substring throw.
    m.put("senderNickName", from.substring(0, from.indexOf('@')));
    m.put("addresseeEmailArray", to);
    m.put("addresseeEmail", String.join(",", to));
    m.put("emailSubject", subject);
    m.put("emailContent", "<p>" + subject + "</p>");
    m.put("emailHtmlpicList", files);
    // The day is id minus 80 after a fixed "0", so only ids 81 to 89 give a single-digit day, and
    // a higher id sorts later.
    m.put("sendTime", "2026-12-0" + (id - 80) + " 09:00:00");
    JSONObject customer = new JSONObject();
    customer.put("type", 0);
    m.put("emailCustomerVO", customer);
    backend.store.insert("mails", m);
  }

  private static int layout(RecyclerView list) {
    // Returning -1 keeps count-based wait conditions false until the list and its adapter exist.
    if (list == null || list.getAdapter() == null) return -1;
    // Without a real measure and layout pass the list binds no rows, and text lookups in it would
    // find nothing. The fixed 1080 by 4000 size leaves room for every seeded row.
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 1080, 4000);
    return list.getAdapter().getItemCount();
  }
}
