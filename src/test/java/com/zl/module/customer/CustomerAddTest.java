package com.zl.module.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zl.erp.AppTestSupport;
import com.zl.module.customer.functions.add.CustomerAddOrEditActivity;
import com.zl.module.customer.functions.manage.CustomerManageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


import backend.Backend;

/** Adding a customer through the dynamic form (basic info, contacts) after login, and seeing it in my customers. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAddTest {
  private Backend backend;

  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    backend = AppTestSupport.startBackend();
    AppTestSupport.signIn();
  }

  @After
  public void tearDown() {
    AppTestSupport.resetRouter();
    backend.stop();
  }

  /** The add screen as the manage screen's add menu opens it (type 1), once its form is shown. */
  private CustomerAddOrEditActivity openAddForm() throws Exception {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomerAddOrEditActivity.class).putExtra("type", 1);
    CustomerAddOrEditActivity add = Robolectric.buildActivity(CustomerAddOrEditActivity.class, intent).setup().get();
    assertTrue("the form was not shown", AppTestSupport.waitFor(() -> add.getBinding().contentLayout.getVisibility() == View.VISIBLE
        && input(add.getBinding().getRoot(), "公司名称") != null));
    // The contacts tab starts with one blank contact.
    assertTrue(AppTestSupport.waitFor(() -> input(add.getMContactInfoFragment().getBinding().getRoot(), "联系人") != null));
    return add;
  }

  @Test
  public void addedCustomerIsStoredAndListedInMyCustomers() throws Exception {
    CustomerAddOrEditActivity add = openAddForm();
    input(add.getBinding().getRoot(), "公司名称").setText("远航贸易");
    input(add.getMContactInfoFragment().getBinding().getRoot(), "联系人").setText("李雷");
    input(add.getMContactInfoFragment().getBinding().getRoot(), "邮箱").setText("lilei@example.com");
    add.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    assertTrue("nothing was saved", AppTestSupport.waitFor(() -> !backend.store.all("customers").isEmpty()));
    JSONObject saved = backend.store.all("customers").get(0);
    assertEquals("远航贸易", saved.getString("fullname"));
    assertEquals("李雷", saved.getJSONArray("custLinkDtos").getJSONObject(0).getString("linker"));
    assertEquals("lilei@example.com", saved.getJSONArray("custLinkDtos").getJSONObject(0).getString("email"));
    assertTrue(AppTestSupport.waitFor(add::isFinishing));

    CustomerManageActivity manage = Robolectric.buildActivity(CustomerManageActivity.class).setup().get();
    RecyclerView list = manage.findViewById(R.id.rcyList);
    assertTrue("the customer is not listed", AppTestSupport.waitFor(() -> list.getAdapter() != null
        && list.getAdapter().getItemCount() == 1 && hasText(list, "远航贸易")));
  }

  @Test
  public void emptyRequiredFieldShowsItsMessageAndSavesNothing() throws Exception {
    CustomerAddOrEditActivity add = openAddForm();
    input(add.getMContactInfoFragment().getBinding().getRoot(), "联系人").setText("李雷");
    add.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    assertTrue(AppTestSupport.waitFor(() -> hasText(add.getWindow().getDecorView(), "公司名称不能为空")));
    assertTrue(backend.store.all("customers").isEmpty());
  }

  /** The text box of the form row whose label reads {@code label} (a required label may carry a mark). */
  static EditText input(View root, String label) {
    if (!(root instanceof ViewGroup)) return null;
    ViewGroup group = (ViewGroup) root;
    TextView labelView = group.findViewById(com.zl.module.common.R.id.txtLabel);
    EditText edit = group.findViewById(com.zl.module.common.R.id.edtInput);
    if (labelView != null && edit != null && labelView.getParent() == edit.getParent()
        && labelView.getText().toString().replace("*", "").trim().equals(label)) {
      return edit;
    }
    for (int i = 0; i < group.getChildCount(); i++) {
      EditText found = input(group.getChildAt(i), label);
      if (found != null) return found;
    }
    return null;
  }

  static boolean hasText(View view, String text) {
    if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        if (hasText(((ViewGroup) view).getChildAt(i), text)) return true;
      }
    }
    return false;
  }
}
