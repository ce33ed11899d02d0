/*
 * Maps six cloud layouts to their binding classes for the Android data binding library.
 * getDataBinder first turns a layout resource id into a local number from 1 to 6 through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the one string expected
 * for that layout before building the matching Impl. getLayoutId works the other way, from tag
 * string to resource id through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup.
 * Layouts not listed give null or 0, and collectDependencies returns two further mappers, from the
 * base adapters library and the common module.
 */
package com.zl.module.cloud;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.module.cloud.databinding.CloudActivityFileSearchBindingImpl;
import com.zl.module.cloud.databinding.CloudActivityFileSelectorBindingImpl;
import com.zl.module.cloud.databinding.CloudActivityListBindingImpl;
import com.zl.module.cloud.databinding.CloudDialogListBindingImpl;
import com.zl.module.cloud.databinding.CloudFragmentSearchHistoryBindingImpl;
import com.zl.module.cloud.databinding.CloudFragmentSearchResultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get gives 0 for an unknown key, and
   * getDataBinder treats 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_CLOUDACTIVITYFILESEARCH = 1;

  private static final int LAYOUT_CLOUDACTIVITYFILESELECTOR = 2;

  private static final int LAYOUT_CLOUDACTIVITYLIST = 3;

  private static final int LAYOUT_CLOUDDIALOGLIST = 4;

  private static final int LAYOUT_CLOUDFRAGMENTSEARCHHISTORY = 5;

  private static final int LAYOUT_CLOUDFRAGMENTSEARCHRESULT = 6;

  /**
   * Capacity 6 matches the six puts below; keys are R.layout ids and values are the local numbers
   * above.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.cloud.R.layout.cloud_activity_file_search, LAYOUT_CLOUDACTIVITYFILESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.cloud.R.layout.cloud_activity_file_selector, LAYOUT_CLOUDACTIVITYFILESELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.cloud.R.layout.cloud_activity_list, LAYOUT_CLOUDACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.cloud.R.layout.cloud_dialog_list, LAYOUT_CLOUDDIALOGLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.cloud.R.layout.cloud_fragment_search_history, LAYOUT_CLOUDFRAGMENTSEARCHHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.cloud.R.layout.cloud_fragment_search_result, LAYOUT_CLOUDFRAGMENTSEARCHRESULT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.cloud_activity_list maps to 3, which picks the
    // CloudActivityListBindingImpl case. R.layout.activity_apply is not a key, so it gives 0 and
    // falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // For a known layout a null tag is an error rather than a miss, so it throws instead of
      // returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CLOUDACTIVITYFILESEARCH: {
          // equals is called on the literal, so a tag that is not an equal String fails the check
          // and reaches the throw below.
          if("layout/cloud_activity_file_search_0".equals(tag)) {
            return new CloudActivityFileSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_activity_file_search is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDACTIVITYFILESELECTOR: {
          if("layout/cloud_activity_file_selector_0".equals(tag)) {
            return new CloudActivityFileSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_activity_file_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDACTIVITYLIST: {
          if("layout/cloud_activity_list_0".equals(tag)) {
            return new CloudActivityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDDIALOGLIST: {
          if("layout/cloud_dialog_list_0".equals(tag)) {
            return new CloudDialogListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_dialog_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDFRAGMENTSEARCHHISTORY: {
          if("layout/cloud_fragment_search_history_0".equals(tag)) {
            return new CloudFragmentSearchHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_fragment_search_history is invalid. Received: " + tag);
        }
        case  LAYOUT_CLOUDFRAGMENTSEARCHRESULT: {
          if("layout/cloud_fragment_search_result_0".equals(tag)) {
            return new CloudFragmentSearchResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for cloud_fragment_search_result is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup; a known id either returns a binding or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // None of the six layouts has a case here. A known id only checks that the first view carries
    // a tag, throws when it is null, and otherwise still returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0. For example "layout/cloud_dialog_list_0" gives
    // R.layout.cloud_dialog_list, which getDataBinder then maps to local number 4.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 (_all) is present; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list with fresh mapper instances on every call; capacity 2 fits the two adds.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zl.module.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class, so Java class initialisation builds the table only when
   * convertBrIdToString first touches it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings getDataBinder compares against, so each entry must stay in
     * step with its case there and with INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(6);

    static {
      sKeys.put("layout/cloud_activity_file_search_0", com.zl.module.cloud.R.layout.cloud_activity_file_search);
      sKeys.put("layout/cloud_activity_file_selector_0", com.zl.module.cloud.R.layout.cloud_activity_file_selector);
      sKeys.put("layout/cloud_activity_list_0", com.zl.module.cloud.R.layout.cloud_activity_list);
      sKeys.put("layout/cloud_dialog_list_0", com.zl.module.cloud.R.layout.cloud_dialog_list);
      sKeys.put("layout/cloud_fragment_search_history_0", com.zl.module.cloud.R.layout.cloud_fragment_search_history);
      sKeys.put("layout/cloud_fragment_search_result_0", com.zl.module.cloud.R.layout.cloud_fragment_search_result);
    }
  }
}
