/*
 * Maps layout resource ids and view tags to the generated binding classes for this module's
 * thirteen layouts. getDataBinder first turns a resource id into a local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before it builds the matching Impl. getLayoutId goes the other way,
 * from tag string to resource id, through InnerLayoutIdLookup. collectDependencies returns the
 * mappers of the base adapters library and the common module alongside this one.
 */
package com.zl.module.clew;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.module.clew.databinding.ClewActivityAddBindingImpl;
import com.zl.module.clew.databinding.ClewActivityDetailBindingImpl;
import com.zl.module.clew.databinding.ClewActivityFilterBindingImpl;
import com.zl.module.clew.databinding.ClewActivityListBindingImpl;
import com.zl.module.clew.databinding.ClewActivityMainBindingImpl;
import com.zl.module.clew.databinding.ClewActivityNoticeListBindingImpl;
import com.zl.module.clew.databinding.ClewActivitySearchBindingImpl;
import com.zl.module.clew.databinding.ClewFragmentAddBasicInfoBindingImpl;
import com.zl.module.clew.databinding.ClewFragmentAddContactInfoBindingImpl;
import com.zl.module.clew.databinding.ClewFragmentDetailBindingImpl;
import com.zl.module.clew.databinding.ClewFragmentHistoryBindingImpl;
import com.zl.module.clew.databinding.ClewFragmentRecordListBindingImpl;
import com.zl.module.clew.databinding.ClewFragmentResultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can mean
   * that the layout does not belong to this module.
   */
  private static final int LAYOUT_CLEWACTIVITYADD = 1;

  private static final int LAYOUT_CLEWACTIVITYDETAIL = 2;

  private static final int LAYOUT_CLEWACTIVITYFILTER = 3;

  private static final int LAYOUT_CLEWACTIVITYLIST = 4;

  private static final int LAYOUT_CLEWACTIVITYMAIN = 5;

  private static final int LAYOUT_CLEWACTIVITYNOTICELIST = 6;

  private static final int LAYOUT_CLEWACTIVITYSEARCH = 7;

  private static final int LAYOUT_CLEWFRAGMENTADDBASICINFO = 8;

  private static final int LAYOUT_CLEWFRAGMENTADDCONTACTINFO = 9;

  private static final int LAYOUT_CLEWFRAGMENTDETAIL = 10;

  private static final int LAYOUT_CLEWFRAGMENTHISTORY = 11;

  private static final int LAYOUT_CLEWFRAGMENTRECORDLIST = 12;

  private static final int LAYOUT_CLEWFRAGMENTRESULT = 13;

  /**
   * The capacity of 13 matches the thirteen entries put below. It is only a starting size, so an
   * extra layout would still be stored.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(13);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clew_activity_add, LAYOUT_CLEWACTIVITYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clew_activity_detail, LAYOUT_CLEWACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clew_activity_filter, LAYOUT_CLEWACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clew_activity_list, LAYOUT_CLEWACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clew_activity_main, LAYOUT_CLEWACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clew_activity_notice_list, LAYOUT_CLEWACTIVITYNOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clew_activity_search, LAYOUT_CLEWACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clew_fragment_add_basic_info, LAYOUT_CLEWFRAGMENTADDBASICINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clew_fragment_add_contact_info, LAYOUT_CLEWFRAGMENTADDCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clew_fragment_detail, LAYOUT_CLEWFRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clew_fragment_history, LAYOUT_CLEWFRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clew_fragment_record_list, LAYOUT_CLEWFRAGMENTRECORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.clew_fragment_result, LAYOUT_CLEWFRAGMENTRESULT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a resource id from another module is absent, so get returns 0, the if is skipped
    // and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root inflated without data binding has no tag. That is reported as an error, separate
      // from a tag mismatch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CLEWACTIVITYADD: {
          // Each layout has only the _0 variant. A tag from any other variant or layout throws
          // here instead of returning null.
          if("layout/clew_activity_add_0".equals(tag)) {
            return new ClewActivityAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clew_activity_add is invalid. Received: " + tag);
        }
        case  LAYOUT_CLEWACTIVITYDETAIL: {
          if("layout/clew_activity_detail_0".equals(tag)) {
            return new ClewActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clew_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CLEWACTIVITYFILTER: {
          if("layout/clew_activity_filter_0".equals(tag)) {
            return new ClewActivityFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clew_activity_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_CLEWACTIVITYLIST: {
          if("layout/clew_activity_list_0".equals(tag)) {
            return new ClewActivityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clew_activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CLEWACTIVITYMAIN: {
          if("layout/clew_activity_main_0".equals(tag)) {
            return new ClewActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clew_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CLEWACTIVITYNOTICELIST: {
          if("layout/clew_activity_notice_list_0".equals(tag)) {
            return new ClewActivityNoticeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clew_activity_notice_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CLEWACTIVITYSEARCH: {
          if("layout/clew_activity_search_0".equals(tag)) {
            return new ClewActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clew_activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_CLEWFRAGMENTADDBASICINFO: {
          if("layout/clew_fragment_add_basic_info_0".equals(tag)) {
            return new ClewFragmentAddBasicInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clew_fragment_add_basic_info is invalid. Received: " + tag);
        }
        case  LAYOUT_CLEWFRAGMENTADDCONTACTINFO: {
          if("layout/clew_fragment_add_contact_info_0".equals(tag)) {
            return new ClewFragmentAddContactInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clew_fragment_add_contact_info is invalid. Received: " + tag);
        }
        case  LAYOUT_CLEWFRAGMENTDETAIL: {
          if("layout/clew_fragment_detail_0".equals(tag)) {
            return new ClewFragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clew_fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CLEWFRAGMENTHISTORY: {
          if("layout/clew_fragment_history_0".equals(tag)) {
            return new ClewFragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clew_fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_CLEWFRAGMENTRECORDLIST: {
          if("layout/clew_fragment_record_list_0".equals(tag)) {
            return new ClewFragmentRecordListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clew_fragment_record_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CLEWFRAGMENTRESULT: {
          if("layout/clew_fragment_result_0".equals(tag)) {
            return new ClewFragmentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for clew_fragment_result is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in the lookup, because every local number from 1 to
    // 13 has a case that returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array has no first view whose tag could be read, so it yields null before
    // any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read, and a missing tag still throws even though no case
      // below can match.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case exists, so a known layout id with a tagged first view falls through to null. This
      // multi-view path builds no binding for these layouts.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0, while known tags give the R.layout id, reversing
    // the check in getDataBinder.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so SparseArray.get returns null for every other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh instance of each dependency mapper is created on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zl.module.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested class, its table is built only when it is first used, not when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Matches BR._all, the only id this module names here.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Keys must equal the tag strings compared in getDataBinder. Changing one side alone makes
   * getLayoutId and getDataBinder disagree.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/clew_activity_add_0", R.layout.clew_activity_add);
      sKeys.put("layout/clew_activity_detail_0", R.layout.clew_activity_detail);
      sKeys.put("layout/clew_activity_filter_0", R.layout.clew_activity_filter);
      sKeys.put("layout/clew_activity_list_0", R.layout.clew_activity_list);
      sKeys.put("layout/clew_activity_main_0", R.layout.clew_activity_main);
      sKeys.put("layout/clew_activity_notice_list_0", R.layout.clew_activity_notice_list);
      sKeys.put("layout/clew_activity_search_0", R.layout.clew_activity_search);
      sKeys.put("layout/clew_fragment_add_basic_info_0", R.layout.clew_fragment_add_basic_info);
      sKeys.put("layout/clew_fragment_add_contact_info_0", R.layout.clew_fragment_add_contact_info);
      sKeys.put("layout/clew_fragment_detail_0", R.layout.clew_fragment_detail);
      sKeys.put("layout/clew_fragment_history_0", R.layout.clew_fragment_history);
      sKeys.put("layout/clew_fragment_record_list_0", R.layout.clew_fragment_record_list);
      sKeys.put("layout/clew_fragment_result_0", R.layout.clew_fragment_result);
    }
  }
}
