/*
 * Drives the product screens through Robolectric as a signed-in user, with a Backend whose store
 * setUp extends by one more product, so the catalogue holds two. The catalogue tests open the
 * list, filter it through pickers and check which rows remain; one also stops the server to see
 * how a failed load-more leaves the page count. The opportunity tests launch an opportunity's
 * detail on its related tab, add, edit or delete product lines, and check both the total shown in
 * the form and the fields stored. Total amounts in these checks are price times quantity plus
 * other fees, with two decimals.
 */
package com.zl.module.business;

import static com.zl.module.business.CrmViews.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.zl.erp.AppTestSupport;
import com.zl.module.business.functions.detail.BusiDetailActivity;
import com.zl.module.business.functions.detail.BusiRelevantFragment;
import com.zl.module.business.functions.product.detail.ProductDetailActivity;
import com.zl.module.business.functions.product.detail.ProductImageFragment;
import com.zl.module.business.functions.product.edit.ProductEditActivity;
import com.zl.module.business.functions.product.filter.ProductFilterActivity;
import com.zl.module.business.functions.product.list.BusiProductListActivity;
import com.zl.module.business.functions.product.list.ProductListFragment;
import com.zl.module.business.functions.product.list.ProductListViewModel1;
import com.zl.module.business.functions.product.search.BusiProductSearchActivity;
import com.zl.module.common.functions.imageviewer.ImageViewerActivity;
import com.zl.module.common.functions.login.LoginActivity;
import com.zl.module.common.functions.selector.TreeSelectorActivity;
import com.zl.module.common.functions.selector.normal.NormalSelectorActivity;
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

import java.util.List;

import backend.Backend;

/**
 * Products after a login, against the back-end stand-in: the catalogue (the seed's LED吸顶灯 plus what a test adds),
 * its search and detail, and products added to an opportunity with their price, quantity, fees and total.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ProductJobsTest {
  /**
   * The Backend of the current test; product records are read and changed directly in its store.
   */
  private Backend backend;
  private LoginActivity login;

  @Before
  public void setUp() throws Exception {
    // Order matters: the Backend must be up before signIn, and the extra product must be inserted
    // before any screen loads the catalogue.
    AppTestSupport.serveAppService();
    // Robolectric creates no content provider of the manifest by itself: the popup library's initializer is started
    // as a device starts it.
    Robolectric.setupContentProvider(razerdp.basepopup.BasePopupInitializer.class);
    backend = AppTestSupport.startBackend();
    login = AppTestSupport.signIn();
    // The second product: code "P-002", typeId "2" and released, so it shows in the catalogue
    // beside the lamp but outside the lamp's group.
    JSONObject other = new JSONObject();
    other.put("productName", "不锈钢螺丝");
    other.put("productCode", "P-002");
    other.put("productModel", "M6");
    other.put("typeId", "2");
    other.put("releaseStatus", "1");
    backend.store.insert("products", other);
  }

  /**
   * Same cleanup as the opportunity tests: EventBus, router, then the Backend.
   */
  @After
  public void tearDown() throws Exception {
    resetEventBus();
    AppTestSupport.resetRouter();
    backend.stop();
  }

  /**
   * Returns null while the view holding rcyList has not yet been inflated, so callers check for
   * null inside their waits.
   */
  private static RecyclerView list(View root) {
    return root.findViewById(R.id.rcyList);
  }

  @Test
  public void productListShowsTheCatalogueAndADetail() throws Exception {
    // What the catalogue holds of the lamp beyond its basics: a spec, a description, two pictures and a video.
    JSONObject led = backend.store.byId("products", "8001");
    JSONObject spec = new JSONObject();
    spec.put("classificationSpecNames", "暖白光");
    spec.put("skuCode", "SKU-WW30");
    spec.put("inventory", 120);
    led.put("productSpecVOList", List.of(spec));
    led.put("remarks", "<p>节能灯具，寿命五万小时</p>");
    led.put("productImageList", List.of(file(backend.domain() + "/files/led-1.png"), file(backend.domain() + "/files/led-2.png")));
    led.put("productAttachList", List.of(file(backend.domain() + "/files/led.mp4")));

    BusiProductListActivity products = AppTestSupport.open(login, "/busi/product_list", BusiProductListActivity.class);
    View root = products.getWindow().getDecorView();
    // The two catalogue rows are the lamp and the screw added in setUp; row 0 is then expected to
    // be the lamp.
    assertTrue("the catalogue was not shown", AppTestSupport.waitFor(() -> list(root) != null && shows(list(root), 2, "LED吸顶灯")));

    clickRow(list(root), 0);
    ProductDetailActivity detail = started(products, ProductDetailActivity.class);
    assertTrue("the detail was not shown", AppTestSupport.waitFor(() ->
        detail.getBinding().txtName.getText().toString().contains("LED吸顶灯")));
    View page = detail.getWindow().getDecorView();
    // The basic tab is expected to show the label "产品分组" and the group "灯具" for the lamp.
    assertTrue("the basic tab was not shown", AppTestSupport.waitFor(() -> hasText(page, "产品分组") && hasText(page, "灯具")));
    assertEquals("the pictures", 2, detail.getBinding().imagePager.getAdapter().getItemCount());
    ProductImageFragment picture = (ProductImageFragment) detail.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof ProductImageFragment).findFirst().get();
    ((android.view.ViewGroup) picture.getView()).getChildAt(1).performClick();
    assertEquals("the picture was not opened", ImageViewerActivity.class.getName(), nextStarted(detail).getComponent().getClassName());

    detail.getBinding().pager.setCurrentItem(1, false);
    assertTrue("the spec tab was not shown", AppTestSupport.waitFor(() -> hasText(page, "暖白光") && hasText(page, "SKU-WW30")));
    detail.getBinding().pager.setCurrentItem(2, false);
    // The info tab shows the text of the HTML remarks, so the tags are not expected in the checked
    // string.
    assertTrue("the info tab was not shown", AppTestSupport.waitFor(() -> hasText(page, "寿命五万小时")));
    RecyclerView videos = page.findViewById(R.id.rcyVideo);
    // The one attachment added above is a video, so the video list holds one item.
    assertEquals("the videos", 1, videos.getAdapter().getItemCount());
  }

  /**
   * One entry of a product's image or attachment list, holding just its fileUrl.
   */
  private static JSONObject file(String url) {
    JSONObject f = new JSONObject();
    f.put("fileUrl", url);
    return f;
  }

  /** The filter, opened from the product list once it shows its {@code rows}. */
  private static ProductFilterActivity openFilter(BusiProductListActivity products, int rows) throws Exception {
    View root = products.getWindow().getDecorView();
    assertTrue(AppTestSupport.waitFor(() -> list(root) != null && list(root).getAdapter() != null && list(root).getAdapter().getItemCount() == rows));
    settle(1000);
    products.getBinding().topBar.getMenuLayout().getChildAt(0).performClick();
    return started(products, ProductFilterActivity.class);
  }

  @Test
  public void productFilterKeepsTheChosenGroup() throws Exception {
    BusiProductListActivity products = AppTestSupport.open(login, "/busi/product_list", BusiProductListActivity.class);
    View root = products.getWindow().getDecorView();
    ProductFilterActivity filter = openFilter(products, 2);
    filter.getBinding().btnGroup.performClick();
    TreeSelectorActivity groups = started(filter, TreeSelectorActivity.class);
    RecyclerView rows = groups.findViewById(com.zl.module.common.R.id.rcyList);
    // The tree picker is chosen through its selection icon, not the row itself; row 0 is the group
    // "灯具", which only the lamp is in.
    rowAt(rows, 0).itemView.findViewById(com.zl.module.common.R.id.imgSelectStatus).performClick();
    groups.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
    assertTrue(AppTestSupport.waitFor(() -> "灯具".equals(filter.getBinding().txtGroup.getText().toString())));
    filter.getBinding().btnSure.performClick();
    // The list on this screen lives in the ProductListFragment inside container, so its refresh
    // layout and view model are read from there.
    ProductListFragment shown = (ProductListFragment) products.getSupportFragmentManager().findFragmentById(R.id.container);
    SmartRefreshLayout refresh = shown.getView().findViewById(R.id.smartRefreshLayout);
    assertTrue("the filter was not applied: " + texts(list(root)), AppTestSupport.waitFor(() -> shows(list(root), 1, "LED吸顶灯")
        && refresh.getState() == RefreshState.None));

    // the server out of reach: the page that failed is the one the next load-more asks for
    backend.stop();
    refresh.autoLoadMore();
    assertTrue(AppTestSupport.waitFor(() -> shown.getViewModel().getSnackbarText().getValue() != null));
    // The view model is cast to ProductListViewModel1 to read its page count, which stays at 1
    // after the failed load.
    assertEquals(1, ((ProductListViewModel1) shown.getViewModel()).getPage());
  }

  @Test
  public void productFilterKeepsTheChosenSource() throws Exception {
    // A dictionary parent with code product_source plus two children under its id, keys "1" and
    // "2"; the picker lists the children.
    JSONObject sources = new JSONObject();
    sources.put("code", "product_source");
    sources.put("parentId", "0");
    sources.put("dictValue", "产品来源");
    backend.store.insert("dicts", sources);
    for (String[] source : new String[][] {{"1", "自产"}, {"2", "外购"}}) {
      JSONObject entry = new JSONObject();
      entry.put("code", "product_source");
      entry.put("parentId", sources.getString("id"));
      entry.put("dictKey", source[0]);
      entry.put("dictValue", source[1]);
      backend.store.insert("dicts", entry);
    }
    // Only the lamp is given source "2", so choosing row 1 ("外购") leaves the lamp alone.
    backend.store.byId("products", "8001").put("productSource", "2");
    BusiProductListActivity products = AppTestSupport.open(login, "/busi/product_list", BusiProductListActivity.class);
    View root = products.getWindow().getDecorView();
    ProductFilterActivity filter = openFilter(products, 2);
    filter.getBinding().btnProductFrom.performClick();
    NormalSelectorActivity picker = started(filter, NormalSelectorActivity.class);
    clickRow(picker.findViewById(com.zl.module.common.R.id.rcyList), 1);
    picker.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
    assertTrue(AppTestSupport.waitFor(() -> "外购".equals(filter.getBinding().txtProductFrom.getText().toString())));
    filter.getBinding().btnSure.performClick();
    assertTrue("the filter was not applied: " + texts(list(root)), AppTestSupport.waitFor(() -> shows(list(root), 1, "LED吸顶灯")));
  }

  @Test
  public void productFilterKeepsTheChosenCreatorAndDates() throws Exception {
    // The screw is moved to creator "1002"; together with the two added products this gives four
    // rows before the filter.
    JSONObject screw = backend.store.first("products", p -> "P-002".equals(p.getString("productCode")));
    screw.put("createUser", "1002");
    screw.put("createTime", "2026-11-25 10:00:00");
    product("铜螺母", "1001", "2026-10-15 10:00:00");
    product("LED筒灯", "1001", "2026-11-22 10:00:00").put("updateTime", "2026-11-23 10:00:00");
    BusiProductListActivity products = AppTestSupport.open(login, "/busi/product_list", BusiProductListActivity.class);
    View root = products.getWindow().getDecorView();
    ProductFilterActivity filter = openFilter(products, 4);

    filter.getBinding().btnCreator.performClick();
    // The creator picker is answered with "1001" ("王明") through handBackColleague instead of being
    // driven row by row.
    handBackColleague(nextStarted(filter), "1001", "王明");
    assertEquals("王明", filter.getBinding().txtCreator.getText().toString());
    filter.getBinding().txtStartTime1.performClick();
    // txtStartTime1 and txtStartTime2 are the two ends of the date range; 铜螺母 is created before
    // its start.
    pickDay(filter, java.time.LocalDate.of(2026, 11, 1));
    filter.getBinding().txtStartTime2.performClick();
    pickDay(filter, java.time.LocalDate.of(2026, 11, 30));
    filter.getBinding().btnSure.performClick();
    assertTrue("the filter was not applied: " + texts(list(root)), AppTestSupport.waitFor(() -> shows(list(root), 1, "LED吸顶灯")));
  }

  /** A released product that a user created at a time. */
  private JSONObject product(String name, String creator, String created) {
    JSONObject p = new JSONObject();
    p.put("productName", name);
    p.put("releaseStatus", "1");
    p.put("createUser", creator);
    p.put("createTime", created);
    // Returns the object the store's insert returns, so a caller can add fields such as updateTime
    // after it.
    return backend.store.insert("products", p);
  }

  @Test
  public void productSearchFindsByCode() throws Exception {
    BusiProductSearchActivity search = AppTestSupport.open(login, "/busi/product_search", BusiProductSearchActivity.class);
    EditText box = search.getBinding().searchLayout.edtSearch;
    // The query is a product code, not a name, and it matches only the screw.
    box.setText("P-002");
    box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertTrue("no result", AppTestSupport.waitFor(() -> {
      androidx.fragment.app.Fragment result = search.getSupportFragmentManager().findFragmentByTag("result");
      RecyclerView rows = result == null || result.getView() == null ? null : list(result.getView());
      return rows != null && shows(rows, 1, "不锈钢螺丝");
    }));
  }

  /** An opportunity a user created earlier. */
  private JSONObject opportunity() {
    // No amount is given; the related tab only needs the opportunity's id and name.
    JSONObject o = new JSONObject();
    o.put("opportunityName", "灯具采购");
    o.put("userId", "1001");
    o.put("stage", "1");
    o.put("createTime", "2026-12-01 10:00:00");
    return backend.store.insert("opportunities", o);
  }

  /** The opportunity's detail, on its related (products) tab. */
  private static BusiDetailActivity relatedTab(JSONObject o) throws InterruptedException {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusiDetailActivity.class).putExtra("id", o.getString("id"));
    BusiDetailActivity detail = Robolectric.buildActivity(BusiDetailActivity.class, intent).setup().get();
    assertTrue(AppTestSupport.waitFor(() -> "灯具采购".equals(detail.getBinding().txtName.getText().toString())));
    detail.getBinding().pager.setCurrentItem(2, false);
    return detail;
  }

  @Test
  public void productsAddedToAnOpportunityAreStoredWithTheirTotal() throws Exception {
    JSONObject o = opportunity();
    BusiDetailActivity detail = relatedTab(o);
    View root = detail.getWindow().getDecorView();
    assertTrue(AppTestSupport.waitFor(() -> root.findViewById(R.id.btnAdd) != null && root.findViewById(R.id.btnAdd).isShown()));
    root.findViewById(R.id.btnAdd).performClick();

    ProductSelectorActivity selector = started(detail, ProductSelectorActivity.class);
    RecyclerView choices = selector.findViewById(com.zl.module.common.R.id.rcyList);
    // The selector lists the two catalogue products; row 0 is the lamp, whose product id "8001"
    // the stored line must carry.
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
    // The stored line is expected to get a non-empty id of its own, not an empty string.
    assertNotEquals("a new line has its own id", "", line.getString("id"));
    assertEquals(o.getString("id"), line.getString("opportunityId"));
    assertEquals("8001", line.getString("productId"));
    assertEquals("10", line.getString("productQuantity"));
    assertEquals("含运费", line.getString("remark"));
    assertEquals("145.00", line.getString("totalMoney"));
    assertTrue("the related tab did not show it", AppTestSupport.waitFor(() -> hasText(root, "145.00")));
  }

  @Test
  public void productDroppedBeforeSavingIsNotAdded() throws Exception {
    BusiDetailActivity detail = relatedTab(opportunity());
    View root = detail.getWindow().getDecorView();
    assertTrue(AppTestSupport.waitFor(() -> root.findViewById(R.id.btnAdd) != null && root.findViewById(R.id.btnAdd).isShown()));
    root.findViewById(R.id.btnAdd).performClick();
    ProductSelectorActivity selector = started(detail, ProductSelectorActivity.class);
    RecyclerView choices = selector.findViewById(com.zl.module.common.R.id.rcyList);
    // Both products are picked, so the edit screen opens one fragment per product; the wait below
    // counts them.
    clickRow(choices, 0);
    clickRow(choices, 1);
    selector.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    ProductEditActivity edit = started(detail, ProductEditActivity.class);
    assertTrue(AppTestSupport.waitFor(() -> edit.getSupportFragmentManager().getFragments().size() == 2
        && edit.getSupportFragmentManager().getFragments().get(1).getView() != null));
    View second = edit.getSupportFragmentManager().getFragments().get(1).getView();
    String dropped = ((android.widget.TextView) second.findViewById(R.id.txtName)).getText().toString();
    // The second product is deleted after confirming; its name is kept so the test can check it
    // was not saved.
    second.findViewById(R.id.btnDelete).performClick();
    clickText(latestPopup(), "确定");
    View first = edit.getSupportFragmentManager().getFragments().get(0).getView();
    ((EditText) first.findViewById(R.id.edtInput1)).setText("8");
    ((EditText) first.findViewById(R.id.edtInput2)).setText("3");
    edit.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();

    assertTrue("nothing was stored", AppTestSupport.waitFor(() -> !backend.store.all("opportunityProducts").isEmpty()));
    assertEquals(1, backend.store.all("opportunityProducts").size());
    assertNotEquals(dropped, backend.store.all("opportunityProducts").get(0).getString("productName"));
    assertEquals("24.00", backend.store.all("opportunityProducts").get(0).getString("totalMoney"));
  }

  /** A product line a user added to the opportunity earlier. */
  private JSONObject line(JSONObject o, String product, String price, String quantity, String fees, String total) {
    JSONObject p = new JSONObject();
    p.put("opportunityId", o.getString("id"));
    p.put("productId", "8001");
    p.put("productName", product);
    p.put("productPrice", price);
    p.put("productQuantity", quantity);
    p.put("otherPrice", fees);
    p.put("totalMoney", total);
    p.put("remark", "含运费");
    return backend.store.insert("opportunityProducts", p);
  }

  @Test
  public void productLineEditedAndDeletedWithItsTotal() throws Exception {
    JSONObject o = opportunity();
    // Two lines: the lamp at 10 × 2 + 5 = 25.00 and the screw at 1 × 100 + 0 = 100.00.
    line(o, "LED吸顶灯", "10", "2", "5", "25.00");
    line(o, "不锈钢螺丝", "1", "100", "0", "100.00");
    BusiDetailActivity detail = relatedTab(o);
    View root = detail.getWindow().getDecorView();
    assertTrue(AppTestSupport.waitFor(() -> hasText(root, "25.00")));
    RecyclerView lines = detail.getSupportFragmentManager().getFragments().stream()
        .filter(f -> f instanceof BusiRelevantFragment).findFirst().get().getView().findViewById(R.id.rcyList);
    assertTrue(AppTestSupport.waitFor(() -> lines.getAdapter().getItemCount() == 2));
    // Row 0 is expected to be the lamp's line, since the form is then expected to open with price
    // "10".
    rowAt(lines, 0).itemView.findViewById(R.id.btnEdit).performClick();

    ProductEditActivity edit = started(detail, ProductEditActivity.class);
    View form = edit.getWindow().getDecorView();
    assertTrue("the line was not filled in", AppTestSupport.waitFor(() -> form.findViewById(R.id.edtInput1) != null
        && "10".equals(((EditText) form.findViewById(R.id.edtInput1)).getText().toString())));
    assertEquals("含运费", ((EditText) form.findViewById(R.id.edtInput5)).getText().toString());
    // A lone "." in the price counts as no price.
    ((EditText) form.findViewById(R.id.edtInput1)).setText(".");
    // With a price of "." the total is 0 × 2 + 5 = 5.00.
    assertEquals("the total shown", "5.00", ((EditText) form.findViewById(R.id.edtInput4)).getText().toString());
    ((EditText) form.findViewById(R.id.edtInput1)).setText("10");
    ((EditText) form.findViewById(R.id.edtInput2)).setText("4");
    assertEquals("the total shown", "45.00", ((EditText) form.findViewById(R.id.edtInput4)).getText().toString());
    edit.findViewById(com.zl.module.common.R.id.btnConfirm).performClick();
    assertTrue("the edit was not stored", AppTestSupport.waitFor(() -> backend.store.all("opportunityProducts").stream()
        .anyMatch(p -> "4".equals(p.getString("productQuantity")))));
    JSONObject edited = backend.store.all("opportunityProducts").stream().filter(p -> "4".equals(p.getString("productQuantity"))).findFirst().get();
    assertEquals("45.00", edited.getString("totalMoney"));
    assertEquals("含运费", edited.getString("remark"));
    // Still two lines, so saving updates the edited line instead of adding a new one.
    assertEquals(2, backend.store.all("opportunityProducts").size());
    assertTrue("the related tab did not show it", AppTestSupport.waitFor(() -> lineShows(lines, "45.00") && !lineShows(lines, "25.00")));

    // The screw's row is found by its text, since the order of rows after the reload is not
    // assumed.
    int row = hasText(rowAt(lines, 0).itemView, "不锈钢螺丝") ? 0 : 1;
    rowAt(lines, row).itemView.findViewById(R.id.btnDelete).performClick();
    clickText(latestPopup(), "确定");
    assertTrue("the line was not deleted", AppTestSupport.waitFor(() -> backend.store.all("opportunityProducts").size() == 1));
    // One line is left: the lamp's, at 45.00.
    assertTrue(AppTestSupport.waitFor(() -> lines.getAdapter().getItemCount() == 1 && lineShows(lines, "45.00")));
  }

  /** One of the product lines (each laid out in turn) reads {@code text}. */
  private static boolean lineShows(RecyclerView lines, String text) {
    try {
      for (int i = 0; i < lines.getAdapter().getItemCount(); i++) {
        if (hasText(rowAt(lines, i).itemView, text)) return true;
      }
      return false;
    } catch (InterruptedException e) {
      throw new IllegalStateException(e);
    }
  }
}
