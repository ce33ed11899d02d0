/*
 * Resolves this module's layouts to their binding classes for the data binding library. A layout
 * resource id is first turned into a local number from 1 to 19 through INTERNAL_LAYOUT_ID_LOOKUP.
 * That number selects a switch case, which checks that the root view's tag equals the layout's
 * expected "layout/<name>_0" string and then builds the binding. getLayoutId does the reverse
 * lookup from tag to resource id, and convertBrIdToString turns binding variable ids into names.
 * The id table, the switch and the tag table must list the same layouts, or a layout returns null
 * or throws.
 */
package com.zl.module.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.module.common.databinding.ActivityApplyBindingImpl;
import com.zl.module.common.databinding.ActivityApplyResultBindingImpl;
import com.zl.module.common.databinding.ActivityCommonResultBindingImpl;
import com.zl.module.common.databinding.ActivityCommonSearchBindingImpl;
import com.zl.module.common.databinding.ActivityCountrySelectorBindingImpl;
import com.zl.module.common.databinding.ActivityCustomerSelectorBindingImpl;
import com.zl.module.common.databinding.ActivityDomainSettingBindingImpl;
import com.zl.module.common.databinding.ActivityH5BindingImpl;
import com.zl.module.common.databinding.ActivityImageviewerBindingImpl;
import com.zl.module.common.databinding.ActivityLoginBindingImpl;
import com.zl.module.common.databinding.ActivityProductSelectorBindingImpl;
import com.zl.module.common.databinding.ActivitySelectorBindingImpl;
import com.zl.module.common.databinding.ActivityUserSelectorBindingImpl;
import com.zl.module.common.databinding.CommonActivityTestBindingImpl;
import com.zl.module.common.databinding.ItemCustomerStyle1BindingImpl;
import com.zl.module.common.databinding.ItemSelectStyle1BindingImpl;
import com.zl.module.common.databinding.ItemSelectStyle2BindingImpl;
import com.zl.module.common.databinding.SearchInputLayoutBindingImpl;
import com.zl.module.common.databinding.UpgradeDialogBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One instance answers for every layout in this module; the library asks it by layout id or tag
 * and gets null or 0 back for anything it does not own.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not one of these layouts"; each number must stay unique and have a case in
   * getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYAPPLY = 1;

  private static final int LAYOUT_ACTIVITYAPPLYRESULT = 2;

  private static final int LAYOUT_ACTIVITYCOMMONRESULT = 3;

  private static final int LAYOUT_ACTIVITYCOMMONSEARCH = 4;

  private static final int LAYOUT_ACTIVITYCOUNTRYSELECTOR = 5;

  private static final int LAYOUT_ACTIVITYCUSTOMERSELECTOR = 6;

  private static final int LAYOUT_ACTIVITYDOMAINSETTING = 7;

  private static final int LAYOUT_ACTIVITYH5 = 8;

  private static final int LAYOUT_ACTIVITYIMAGEVIEWER = 9;

  private static final int LAYOUT_ACTIVITYLOGIN = 10;

  private static final int LAYOUT_ACTIVITYPRODUCTSELECTOR = 11;

  private static final int LAYOUT_ACTIVITYSELECTOR = 12;

  private static final int LAYOUT_ACTIVITYUSERSELECTOR = 13;

  private static final int LAYOUT_COMMONACTIVITYTEST = 14;

  private static final int LAYOUT_ITEMCUSTOMERSTYLE1 = 15;

  private static final int LAYOUT_ITEMSELECTSTYLE1 = 16;

  private static final int LAYOUT_ITEMSELECTSTYLE2 = 17;

  private static final int LAYOUT_SEARCHINPUTLAYOUT = 18;

  private static final int LAYOUT_UPGRADEDIALOG = 19;

  /**
   * The 19 is only an initial capacity that equals the current layout count; adding layouts still
   * works, the array just grows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(19);

  static {
    // Keys are R.layout resource ids and values the local numbers above; every entry here needs a
    // matching switch case and a matching tag entry in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.activity_apply, LAYOUT_ACTIVITYAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.activity_apply_result, LAYOUT_ACTIVITYAPPLYRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.activity_common_result, LAYOUT_ACTIVITYCOMMONRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.activity_common_search, LAYOUT_ACTIVITYCOMMONSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.activity_country_selector, LAYOUT_ACTIVITYCOUNTRYSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.activity_customer_selector, LAYOUT_ACTIVITYCUSTOMERSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.activity_domain_setting, LAYOUT_ACTIVITYDOMAINSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.activity_h5, LAYOUT_ACTIVITYH5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.activity_imageviewer, LAYOUT_ACTIVITYIMAGEVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.activity_product_selector, LAYOUT_ACTIVITYPRODUCTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.activity_selector, LAYOUT_ACTIVITYSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.activity_user_selector, LAYOUT_ACTIVITYUSERSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.common_activity_test, LAYOUT_COMMONACTIVITYTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.item_customer_style_1, LAYOUT_ITEMCUSTOMERSTYLE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.item_select_style_1, LAYOUT_ITEMSELECTSTYLE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.item_select_style_2, LAYOUT_ITEMSELECTSTYLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.search_input_layout, LAYOUT_SEARCHINPUTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.common.R.layout.upgrade_dialog, LAYOUT_UPGRADEDIALOG);
  }

  /**
   * Builds a binding for a single-root view of one of this module's layouts, throws when the
   * root's tag is missing or does not match, and returns null when layoutId is not in the table.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from outside this module is absent from the table, so this yields 0,
    // the guarded block is skipped and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag on the root view names which layout file produced the view; a root with no tag
      // cannot be matched, and this fails with RuntimeException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every local number from 1 to 19 has a case here, and each case either returns a new
      // binding or throws. The switch therefore never falls through to the final return for a
      // known layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPLY: {
          // Calling equals on the literal means a tag that is not a String, or a different string,
          // simply fails the match. Either way it ends in IllegalArgumentException with the
          // received tag in the message, not a ClassCastException.
          if ("layout/activity_apply_0".equals(tag)) {
            return new ActivityApplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYAPPLYRESULT: {
          if ("layout/activity_apply_result_0".equals(tag)) {
            return new ActivityApplyResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_apply_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONRESULT: {
          if ("layout/activity_common_result_0".equals(tag)) {
            return new ActivityCommonResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMMONSEARCH: {
          if ("layout/activity_common_search_0".equals(tag)) {
            return new ActivityCommonSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_common_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOUNTRYSELECTOR: {
          if ("layout/activity_country_selector_0".equals(tag)) {
            return new ActivityCountrySelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_country_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCUSTOMERSELECTOR: {
          if ("layout/activity_customer_selector_0".equals(tag)) {
            return new ActivityCustomerSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_customer_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYDOMAINSETTING: {
          if ("layout/activity_domain_setting_0".equals(tag)) {
            return new ActivityDomainSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_domain_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYH5: {
          if ("layout/activity_h5_0".equals(tag)) {
            return new ActivityH5BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_h5 is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYIMAGEVIEWER: {
          if ("layout/activity_imageviewer_0".equals(tag)) {
            return new ActivityImageviewerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_imageviewer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRODUCTSELECTOR: {
          if ("layout/activity_product_selector_0".equals(tag)) {
            return new ActivityProductSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_product_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTOR: {
          if ("layout/activity_selector_0".equals(tag)) {
            return new ActivitySelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERSELECTOR: {
          if ("layout/activity_user_selector_0".equals(tag)) {
            return new ActivityUserSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONACTIVITYTEST: {
          if ("layout/common_activity_test_0".equals(tag)) {
            return new CommonActivityTestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_activity_test is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCUSTOMERSTYLE1: {
          if ("layout/item_customer_style_1_0".equals(tag)) {
            return new ItemCustomerStyle1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_customer_style_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTSTYLE1: {
          if ("layout/item_select_style_1_0".equals(tag)) {
            return new ItemSelectStyle1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_style_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTSTYLE2: {
          if ("layout/item_select_style_2_0".equals(tag)) {
            return new ItemSelectStyle2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_style_2 is invalid. Received: " + tag);
        }
        case  LAYOUT_SEARCHINPUTLAYOUT: {
          if ("layout/search_input_layout_0".equals(tag)) {
            return new SearchInputLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for search_input_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_UPGRADEDIALOG: {
          if ("layout/upgrade_dialog_0".equals(tag)) {
            return new UpgradeDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for upgrade_dialog is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since every case above
    // returns or throws.
    return null;
  }

  /**
   * Variant for a layout whose inflation yields several root views; only the first root's tag is
   * examined.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks that the first root carries a tag, throwing if it does
    // not. No layout here is matched as multi-root, so every path that gets past the check returns
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: turns a tag string into the R.layout id it belongs
   * to, returning 0 for a null or unknown tag.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/activity_h5_0" gives R.layout.activity_h5, while any string not among the
    // 19 keys gets null from the map and so returns 0. The holder class is initialised on first
    // access, so this map is filled only when this method first runs.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks the id up in InnerBrLookup. Only id 0 ("_all") is registered there, so every other id,
   * including BR.viewModel (1) and BR.vm (2), returns null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mapper from the library's baseAdapters package as this mapper's one dependency, so
   * the data binding library also consults that mapper. The list capacity of 1 matches the single
   * entry added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list and a new mapper instance are created on each call; nothing is cached here.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class, so the BR name table is built only when convertBrIdToString first reads it, not
   * when the outer mapper loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys are the integer ids from BR and values the variable names; the capacity of 1 matches
     * the one entry put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Pairs id 0 with "_all", the same value BR._all holds.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Tag-to-layout table whose keys are the same "_0" strings the switch in getDataBinder accepts.
   * A tag accepted there therefore resolves here back to the layout it was checked against.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 19 is an initial capacity equal to the layout count; HashMap resizes past its load
     * factor, so adding entries stays correct.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each put here pairs with a put in INTERNAL_LAYOUT_ID_LOOKUP. A repeated key would silently
      // replace the earlier value, so tags must stay unique.
      sKeys.put("layout/activity_apply_0", com.zl.module.common.R.layout.activity_apply);
      sKeys.put("layout/activity_apply_result_0", com.zl.module.common.R.layout.activity_apply_result);
      sKeys.put("layout/activity_common_result_0", com.zl.module.common.R.layout.activity_common_result);
      sKeys.put("layout/activity_common_search_0", com.zl.module.common.R.layout.activity_common_search);
      sKeys.put("layout/activity_country_selector_0", com.zl.module.common.R.layout.activity_country_selector);
      sKeys.put("layout/activity_customer_selector_0", com.zl.module.common.R.layout.activity_customer_selector);
      sKeys.put("layout/activity_domain_setting_0", com.zl.module.common.R.layout.activity_domain_setting);
      sKeys.put("layout/activity_h5_0", com.zl.module.common.R.layout.activity_h5);
      sKeys.put("layout/activity_imageviewer_0", com.zl.module.common.R.layout.activity_imageviewer);
      sKeys.put("layout/activity_login_0", com.zl.module.common.R.layout.activity_login);
      sKeys.put("layout/activity_product_selector_0", com.zl.module.common.R.layout.activity_product_selector);
      sKeys.put("layout/activity_selector_0", com.zl.module.common.R.layout.activity_selector);
      sKeys.put("layout/activity_user_selector_0", com.zl.module.common.R.layout.activity_user_selector);
      sKeys.put("layout/common_activity_test_0", com.zl.module.common.R.layout.common_activity_test);
      sKeys.put("layout/item_customer_style_1_0", com.zl.module.common.R.layout.item_customer_style_1);
      sKeys.put("layout/item_select_style_1_0", com.zl.module.common.R.layout.item_select_style_1);
      sKeys.put("layout/item_select_style_2_0", com.zl.module.common.R.layout.item_select_style_2);
      sKeys.put("layout/search_input_layout_0", com.zl.module.common.R.layout.search_input_layout);
      // Last of the 19 entries; a layout added to the id table and switch but left out here makes
      // getLayoutId return 0 for its tag.
      sKeys.put("layout/upgrade_dialog_0", com.zl.module.common.R.layout.upgrade_dialog);
    }
  }
}
