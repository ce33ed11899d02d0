/*
 * Maps this module's Android layout resource ids to their generated binding classes, and maps root
 * view tags back to layout ids. A layout id is first turned into a small local id through
 * INTERNAL_LAYOUT_ID_LOOKUP. A switch on that local id then checks the root view's tag against the
 * one string expected for that layout and builds the matching binding. getLayoutId runs the other
 * way, from a tag string to a layout id, through the InnerLayoutIdLookup table. The LAYOUT_
 * constants, both tables and the switch list the same 22 layouts, so any layout added to one must
 * be added to all four.
 */
package com.zl.module.business;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.module.business.databinding.BusiActEditBindingImpl;
import com.zl.module.business.databinding.BusiActListBindingImpl;
import com.zl.module.business.databinding.BusiActProductDetailBindingImpl;
import com.zl.module.business.databinding.BusiActProductEditBindingImpl;
import com.zl.module.business.databinding.BusiActivityDetailBindingImpl;
import com.zl.module.business.databinding.BusiActivityFilterBindingImpl;
import com.zl.module.business.databinding.BusiActivityNoticeListBindingImpl;
import com.zl.module.business.databinding.BusiActivityProductFilterBindingImpl;
import com.zl.module.business.databinding.BusiActivityProductListBindingImpl;
import com.zl.module.business.databinding.BusiActivityProductSearchBindingImpl;
import com.zl.module.business.databinding.BusiActivitySearchBindingImpl;
import com.zl.module.business.databinding.BusiFragmentCommentBindingImpl;
import com.zl.module.business.databinding.BusiFragmentDetailBindingImpl;
import com.zl.module.business.databinding.BusiFragmentHistoryBindingImpl;
import com.zl.module.business.databinding.BusiFragmentProductDetail4BindingImpl;
import com.zl.module.business.databinding.BusiFragmentProductDetailBindingImpl;
import com.zl.module.business.databinding.BusiFragmentProductEditBindingImpl;
import com.zl.module.business.databinding.BusiFragmentProductHistoryBindingImpl;
import com.zl.module.business.databinding.BusiFragmentProductResultBindingImpl;
import com.zl.module.business.databinding.BusiFragmentRecordBindingImpl;
import com.zl.module.business.databinding.BusiFragmentRelevantBindingImpl;
import com.zl.module.business.databinding.BusiFragmentResultBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Layouts and tags the mapper does not know produce null or 0 rather than an exception; a known
 * layout with a missing or wrong tag does throw.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 22 with no gaps or repeats. None may be 0, because 0 is what the
   * lookup table returns for a missing key.
   */
  private static final int LAYOUT_BUSIACTEDIT = 1;

  private static final int LAYOUT_BUSIACTLIST = 2;

  private static final int LAYOUT_BUSIACTPRODUCTDETAIL = 3;

  private static final int LAYOUT_BUSIACTPRODUCTEDIT = 4;

  private static final int LAYOUT_BUSIACTIVITYDETAIL = 5;

  private static final int LAYOUT_BUSIACTIVITYFILTER = 6;

  private static final int LAYOUT_BUSIACTIVITYNOTICELIST = 7;

  private static final int LAYOUT_BUSIACTIVITYPRODUCTFILTER = 8;

  private static final int LAYOUT_BUSIACTIVITYPRODUCTLIST = 9;

  private static final int LAYOUT_BUSIACTIVITYPRODUCTSEARCH = 10;

  private static final int LAYOUT_BUSIACTIVITYSEARCH = 11;

  private static final int LAYOUT_BUSIFRAGMENTCOMMENT = 12;

  private static final int LAYOUT_BUSIFRAGMENTDETAIL = 13;

  private static final int LAYOUT_BUSIFRAGMENTHISTORY = 14;

  private static final int LAYOUT_BUSIFRAGMENTPRODUCTDETAIL = 15;

  private static final int LAYOUT_BUSIFRAGMENTPRODUCTDETAIL4 = 16;

  private static final int LAYOUT_BUSIFRAGMENTPRODUCTEDIT = 17;

  private static final int LAYOUT_BUSIFRAGMENTPRODUCTHISTORY = 18;

  private static final int LAYOUT_BUSIFRAGMENTPRODUCTRESULT = 19;

  private static final int LAYOUT_BUSIFRAGMENTRECORD = 20;

  private static final int LAYOUT_BUSIFRAGMENTRELEVANT = 21;

  private static final int LAYOUT_BUSIFRAGMENTRESULT = 22;

  /**
   * Maps a resource layout id to its local id, sized for exactly the 22 entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Keys are the module's R.layout ids, whatever values the R class assigns. The local ids they
    // map to stay small and fixed so they can drive the switch in getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_act_edit, LAYOUT_BUSIACTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_act_list, LAYOUT_BUSIACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_act_product_detail, LAYOUT_BUSIACTPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_act_product_edit, LAYOUT_BUSIACTPRODUCTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_activity_detail, LAYOUT_BUSIACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_activity_filter, LAYOUT_BUSIACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_activity_notice_list, LAYOUT_BUSIACTIVITYNOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_activity_product_filter, LAYOUT_BUSIACTIVITYPRODUCTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_activity_product_list, LAYOUT_BUSIACTIVITYPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_activity_product_search, LAYOUT_BUSIACTIVITYPRODUCTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_activity_search, LAYOUT_BUSIACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_fragment_comment, LAYOUT_BUSIFRAGMENTCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_fragment_detail, LAYOUT_BUSIFRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_fragment_history, LAYOUT_BUSIFRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_fragment_product_detail, LAYOUT_BUSIFRAGMENTPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_fragment_product_detail_4, LAYOUT_BUSIFRAGMENTPRODUCTDETAIL4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_fragment_product_edit, LAYOUT_BUSIFRAGMENTPRODUCTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_fragment_product_history, LAYOUT_BUSIFRAGMENTPRODUCTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_fragment_product_result, LAYOUT_BUSIFRAGMENTPRODUCTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_fragment_record, LAYOUT_BUSIFRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_fragment_relevant, LAYOUT_BUSIFRAGMENTRELEVANT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.business.R.layout.busi_fragment_result, LAYOUT_BUSIFRAGMENTRESULT);
  }

  /**
   * Builds the binding for a single-root layout in three steps: resource id to local id, tag
   * check, then the constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for an absent key, which is how a layout from outside this
    // module is recognised.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For example, R.layout.busi_act_list gives local id 2, so the LAYOUT_BUSIACTLIST case runs.
    // Any layout not in the table gives 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout file the view was inflated from. It is read
      // only after the layout is known to belong to this module.
      final Object tag = view.getTag();
      // A known layout whose view has no tag cannot be checked, so this throws rather than
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so the final return null is reached
      // only for unknown layouts.
      switch(localizedLayoutId) {
        case  LAYOUT_BUSIACTEDIT: {
          // The tag must equal the layout name plus a _0 suffix exactly. equals is called on the
          // literal, so a tag of another type fails the match instead of throwing here.
          if ("layout/busi_act_edit_0".equals(tag)) {
            return new BusiActEditBindingImpl(component, view);
          }
          // A tag naming a different layout or variant lands here, and the message includes the
          // received value so the mismatch can be seen.
          throw new IllegalArgumentException("The tag for busi_act_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIACTLIST: {
          if ("layout/busi_act_list_0".equals(tag)) {
            return new BusiActListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_act_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIACTPRODUCTDETAIL: {
          if ("layout/busi_act_product_detail_0".equals(tag)) {
            return new BusiActProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_act_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIACTPRODUCTEDIT: {
          if ("layout/busi_act_product_edit_0".equals(tag)) {
            return new BusiActProductEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_act_product_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIACTIVITYDETAIL: {
          if ("layout/busi_activity_detail_0".equals(tag)) {
            return new BusiActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIACTIVITYFILTER: {
          if ("layout/busi_activity_filter_0".equals(tag)) {
            return new BusiActivityFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_activity_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIACTIVITYNOTICELIST: {
          if ("layout/busi_activity_notice_list_0".equals(tag)) {
            return new BusiActivityNoticeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_activity_notice_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIACTIVITYPRODUCTFILTER: {
          if ("layout/busi_activity_product_filter_0".equals(tag)) {
            return new BusiActivityProductFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_activity_product_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIACTIVITYPRODUCTLIST: {
          if ("layout/busi_activity_product_list_0".equals(tag)) {
            return new BusiActivityProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_activity_product_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIACTIVITYPRODUCTSEARCH: {
          if ("layout/busi_activity_product_search_0".equals(tag)) {
            return new BusiActivityProductSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_activity_product_search is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIACTIVITYSEARCH: {
          if ("layout/busi_activity_search_0".equals(tag)) {
            return new BusiActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIFRAGMENTCOMMENT: {
          if ("layout/busi_fragment_comment_0".equals(tag)) {
            return new BusiFragmentCommentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_fragment_comment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIFRAGMENTDETAIL: {
          if ("layout/busi_fragment_detail_0".equals(tag)) {
            return new BusiFragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIFRAGMENTHISTORY: {
          if ("layout/busi_fragment_history_0".equals(tag)) {
            return new BusiFragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIFRAGMENTPRODUCTDETAIL: {
          if ("layout/busi_fragment_product_detail_0".equals(tag)) {
            return new BusiFragmentProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_fragment_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIFRAGMENTPRODUCTDETAIL4: {
          // This layout name already ends in _4, so its expected tag ends in _4_0; both suffixes
          // are part of the match.
          if ("layout/busi_fragment_product_detail_4_0".equals(tag)) {
            return new BusiFragmentProductDetail4BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_fragment_product_detail_4 is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIFRAGMENTPRODUCTEDIT: {
          if ("layout/busi_fragment_product_edit_0".equals(tag)) {
            return new BusiFragmentProductEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_fragment_product_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIFRAGMENTPRODUCTHISTORY: {
          if ("layout/busi_fragment_product_history_0".equals(tag)) {
            return new BusiFragmentProductHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_fragment_product_history is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIFRAGMENTPRODUCTRESULT: {
          if ("layout/busi_fragment_product_result_0".equals(tag)) {
            return new BusiFragmentProductResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_fragment_product_result is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIFRAGMENTRECORD: {
          if ("layout/busi_fragment_record_0".equals(tag)) {
            return new BusiFragmentRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_fragment_record is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIFRAGMENTRELEVANT: {
          if ("layout/busi_fragment_relevant_0".equals(tag)) {
            return new BusiFragmentRelevantBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_fragment_relevant is invalid. Received: " + tag);
        }
        case  LAYOUT_BUSIFRAGMENTRESULT: {
          if ("layout/busi_fragment_result_0".equals(tag)) {
            return new BusiFragmentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for busi_fragment_result is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of this module's 22 layouts.
    return null;
  }

  /**
   * Variant for a layout inflated as several root views, where the first view's tag stands for the
   * whole group.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, which also keeps views[0] in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as the single-view method; a result of 0 means the layout is not from this
    // module.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root is checked; the tags of the other roots are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so for any layout of this module whose first view has a tag, control
      // leaves the switch and null is returned.
      switch(localizedLayoutId) {
      }
    }
    // Returned both for unknown layouts and for known ones that reach the empty switch.
    return null;
  }

  /**
   * Reverse lookup from a root view tag to the layout resource id, with 0 as the not-found value.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 straight away, the same result an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // For example, the tag layout/busi_fragment_record_0 yields R.layout.busi_fragment_record. An
    // unknown tag gives null, which is mapped to 0 below so that unboxing never sees null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id, or null when the id has no entry, as SparseArray.get
   * does for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered in InnerBrLookup, so every other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers this module's bindings rely on: the library's base adapters mapper and
   * the common module's mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list holding new mapper instances is built on every call; capacity 2 matches the two
    // entries added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zl.module.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose table is built when convertBrIdToString first touches it, through Java's
   * on-demand class initialisation.
   */
  private static class InnerBrLookup {
    /**
     * Keys are BR ids and values are their field names; capacity 1 fits the single entry.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder for the tag-to-layout table, initialised on first use by getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Capacity 22 matches the entries below. The keys are the same tag strings tested in
     * getDataBinder, so the two must change together.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Each tag is paired with the same layout id that INTERNAL_LAYOUT_ID_LOOKUP uses as its key,
      // which makes this table the inverse of the tag check in getDataBinder.
      sKeys.put("layout/busi_act_edit_0", com.zl.module.business.R.layout.busi_act_edit);
      sKeys.put("layout/busi_act_list_0", com.zl.module.business.R.layout.busi_act_list);
      sKeys.put("layout/busi_act_product_detail_0", com.zl.module.business.R.layout.busi_act_product_detail);
      sKeys.put("layout/busi_act_product_edit_0", com.zl.module.business.R.layout.busi_act_product_edit);
      sKeys.put("layout/busi_activity_detail_0", com.zl.module.business.R.layout.busi_activity_detail);
      sKeys.put("layout/busi_activity_filter_0", com.zl.module.business.R.layout.busi_activity_filter);
      sKeys.put("layout/busi_activity_notice_list_0", com.zl.module.business.R.layout.busi_activity_notice_list);
      sKeys.put("layout/busi_activity_product_filter_0", com.zl.module.business.R.layout.busi_activity_product_filter);
      sKeys.put("layout/busi_activity_product_list_0", com.zl.module.business.R.layout.busi_activity_product_list);
      sKeys.put("layout/busi_activity_product_search_0", com.zl.module.business.R.layout.busi_activity_product_search);
      sKeys.put("layout/busi_activity_search_0", com.zl.module.business.R.layout.busi_activity_search);
      sKeys.put("layout/busi_fragment_comment_0", com.zl.module.business.R.layout.busi_fragment_comment);
      sKeys.put("layout/busi_fragment_detail_0", com.zl.module.business.R.layout.busi_fragment_detail);
      sKeys.put("layout/busi_fragment_history_0", com.zl.module.business.R.layout.busi_fragment_history);
      sKeys.put("layout/busi_fragment_product_detail_0", com.zl.module.business.R.layout.busi_fragment_product_detail);
      sKeys.put("layout/busi_fragment_product_detail_4_0", com.zl.module.business.R.layout.busi_fragment_product_detail_4);
      sKeys.put("layout/busi_fragment_product_edit_0", com.zl.module.business.R.layout.busi_fragment_product_edit);
      sKeys.put("layout/busi_fragment_product_history_0", com.zl.module.business.R.layout.busi_fragment_product_history);
      sKeys.put("layout/busi_fragment_product_result_0", com.zl.module.business.R.layout.busi_fragment_product_result);
      sKeys.put("layout/busi_fragment_record_0", com.zl.module.business.R.layout.busi_fragment_record);
      sKeys.put("layout/busi_fragment_relevant_0", com.zl.module.business.R.layout.busi_fragment_relevant);
      sKeys.put("layout/busi_fragment_result_0", com.zl.module.business.R.layout.busi_fragment_result);
    }
  }
}
