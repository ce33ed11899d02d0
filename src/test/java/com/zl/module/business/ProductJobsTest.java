package com.zl.module.business;

import static com.zl.module.business.CrmViews.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zl.erp.AppTestSupport;
import com.zl.module.business.functions.detail.BusiDetailActivity;
import com.zl.module.business.functions.product.detail.ProductDetailActivity;
import com.zl.module.business.functions.product.edit.ProductEditActivity;
import com.zl.module.business.functions.product.filter.ProductFilterActivity;
import com.zl.module.business.functions.product.list.BusiProductListActivity;
import com.zl.module.business.functions.product.search.BusiProductSearchActivity;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.functions.selector.TreeSelectorActivity;
import com.zl.module.common.functions.selector.product.ProductSelectorActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

/**
 * Products after a login, against the back-end stand-in: the catalogue (the seed's LED吸顶灯 plus what a test adds),
 * its search and detail, and products added to an opportunity with their price, quantity, fees and total.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProductJobsTest {
  private Backend backend;
  private LoginActivity login;

  @Before
  public void setUp() throws Exception {
    AppTestSupport.serveAppService();
    // Robolectric creates no content provider of the manifest by itself: the popup library's initializer is started
    // as a device starts it.
    Robolectric.setupContentProvider(razerdp.basepopup.BasePopupInitializer.class);
    backend = AppTestSupport.startBackend();
    login = AppTestSupport.signIn();
    JSONObject other = new JSONObject();
    other.put("productName", "不锈钢螺丝");
    other.put("productCode", "P-002");
    other.put("productModel", "M6");
    other.put("typeId", "2");
    other.put("releaseStatus", "1");
    backend.store.insert("products", other);
  }

  @After
  public void tearDown() throws Exception {
    resetEventBus();
    AppTestSupport.resetRouter();
    backend.stop();
  }

  private static RecyclerView list(View root) {
    return root.findViewById(R.id.rcyList);
  }

  @Test
  public void productListShowsTheCatalogueAndADetail() throws Exception {
    BusiProductListActivity products = AppTestSupport.open(login, "/busi/product_list", BusiProductListActivity.class);
    View root = products.getWindow().getDecorView();
    assertTrue("the catalogue was not shown", AppTestSupport.waitFor(() -> list(root) != null && shows(list(root), 2, "LED吸顶灯")));

    clickRow(list(root), 0);
    ProductDetailActivity detail = started(products, ProductDetailActivity.class);
    assertTrue("the detail was not shown", AppTestSupport.waitFor(() ->
        detail.getBinding().txtName.getText().toString().contains("LED吸顶灯")));
    View page = detail.getWindow().getDecorView();
    assertTrue("the basic tab was not shown", AppTestSupport.waitFor(() -> hasText(page, "产品分组") && hasText(page, "灯具")));
  }

  @Test
  public void productFilterKeepsTheChosenGroup() throws Exception {
    BusiProductListActivity products = AppTestSupport.open(login, "/busi/product_list", BusiProductListActivity.class);
    View root = products.getWindow().getDecorView();
    assertTrue(AppTestSupport.waitFor(() -> list(root) != null && list(root).getAdapter() != null && list(root).getAdapter().getItemCount() == 2));
    settle(1000);
    products.getBinding().topBar.getMenuLayout().getChildAt(0).performClick();
    ProductFilterActivity filter = started(products, ProductFilterActivity.class);
    filter.getBinding().btnGroup.performClick();
    TreeSelectorActivity groups = started(filter, TreeSelectorActivity.class);
    RecyclerView rows = groups.findViewById(com.zl.module.common.R.id.rcyList);
    rowAt(rows, 0).itemView.findViewById(com.zl.module.common.R.id.imgSelectStatus).performClick();
    groups.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
    assertTrue(AppTestSupport.waitFor(() -> "灯具".equals(filter.getBinding().txtGroup.getText().toString())));
    filter.getBinding().btnSure.performClick();
    assertTrue("the filter was not applied: " + texts(list(root)), AppTestSupport.waitFor(() -> shows(list(root), 1, "LED吸顶灯")));
  }

  @Test
  public void productSearchFindsByCode() throws Exception {
    BusiProductSearchActivity search = AppTestSupport.open(login, "/busi/product_search", BusiProductSearchActivity.class);
    EditText box = search.getBinding().searchLayout.edtSearch;
    box.setText("P-002");
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertTrue("no result", AppTestSupport.waitFor(() -> {
      androidx.fragment.app.Fragment result = search.getSupportFragmentManager().findFragmentByTag("result");
      RecyclerView rows = result == null || result.getView() == null ? null : list(result.getView());
      return rows != null && shows(rows, 1, "不锈钢螺丝");
    }));
  }

  @Test
  public void productsAddedToAnOpportunityAreStoredWithTheirTotal() throws Exception {
    JSONObject o = new JSONObject();
    o.put("opportunityName", "灯具采购");
    o.put("userId", "1001");
    o.put("stage", "1");
    o.put("createTime", "2026-12-01 10:00:00");
    backend.store.insert("opportunities", o);
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusiDetailActivity.class).putExtra("id", o.getString("id"));
    BusiDetailActivity detail = Robolectric.buildActivity(BusiDetailActivity.class, intent).setup().get();
    assertTrue(AppTestSupport.waitFor(() -> "灯具采购".equals(detail.getBinding().txtName.getText().toString())));
    detail.getBinding().pager.setCurrentItem(2, false);
    View root = detail.getWindow().getDecorView();
    assertTrue(AppTestSupport.waitFor(() -> root.findViewById(R.id.btnAdd) != null && root.findViewById(R.id.btnAdd).isShown()));
    root.findViewById(R.id.btnAdd).performClick();

    ProductSelectorActivity selector = started(detail, ProductSelectorActivity.class);
    RecyclerView choices = selector.findViewById(com.zl.module.common.R.id.rcyList);
    assertTrue(AppTestSupport.waitFor(() -> choices.getAdapter() != null && choices.getAdapter().getItemCount() == 2));
    clickRow(choices, 0);
    selector.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    ProductEditActivity edit = started(detail, ProductEditActivity.class);
    View form = edit.getWindow().getDecorView();
    assertTrue(AppTestSupport.waitFor(() -> form.findViewById(R.id.edtInput1) != null && hasText(form, "LED吸顶灯")));
    ((EditText) form.findViewById(R.id.edtInput1)).setText("12.5");
    ((EditText) form.findViewById(R.id.edtInput2)).setText("10");
    ((EditText) form.findViewById(R.id.edtInput3)).setText("20");
    ((EditText) form.findViewById(R.id.edtInput5)).setText("含运费");
    assertEquals("the total shown", "145.00", ((EditText) form.findViewById(R.id.edtInput4)).getText().toString());
    edit.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    assertTrue("nothing was stored", AppTestSupport.waitFor(() -> !backend.store.all("opportunityProducts").isEmpty()));
    JSONObject line = backend.store.all("opportunityProducts").get(0);
    assertEquals(o.getString("id"), line.getString("opportunityId"));
    assertEquals("8001", line.getString("productId"));
    assertEquals("10", line.getString("productQuantity"));
    assertEquals("含运费", line.getString("remark"));
    assertEquals("145.00", line.getString("totalMoney"));
    assertTrue("the related tab did not show it", AppTestSupport.waitFor(() -> hasText(root, "145.00")));
  }
}
