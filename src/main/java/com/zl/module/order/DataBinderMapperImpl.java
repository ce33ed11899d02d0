/*
 * Maps this module's layout resources and their root-view tags to the binding classes built for
 * them. A static table turns each R.layout id into a private index from 1 to 15, and getDataBinder
 * switches on that index, checks the view's tag string and constructs the matching binding.
 * getLayoutId runs the other way, from tag string to R.layout id, while convertBrIdToString turns
 * binding ids into names. collectDependencies returns two further mappers, one for the base
 * adapters library and one for the common module.
 */
package com.zl.module.order;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.module.order.databinding.OrderActivityDetailBindingImpl;
import com.zl.module.order.databinding.OrderActivityFilterBindingImpl;
import com.zl.module.order.databinding.OrderActivityListBindingImpl;
import com.zl.module.order.databinding.OrderActivityPointExchangeLogBindingImpl;
import com.zl.module.order.databinding.OrderActivityPointGoodsDetailBindingImpl;
import com.zl.module.order.databinding.OrderActivityPointMallBindingImpl;
import com.zl.module.order.databinding.OrderActivityPointRankBindingImpl;
import com.zl.module.order.databinding.OrderActivityPointsBindingImpl;
import com.zl.module.order.databinding.OrderActivityProductDetailBindingImpl;
import com.zl.module.order.databinding.OrderActivitySearchBindingImpl;
import com.zl.module.order.databinding.OrderFragmentDetailDisplayBindingImpl;
import com.zl.module.order.databinding.OrderFragmentHistoryBindingImpl;
import com.zl.module.order.databinding.OrderFragmentListBindingImpl;
import com.zl.module.order.databinding.OrderFragmentResultBindingImpl;
import com.zl.module.order.databinding.OrderFragmentTransactionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indexes, one per layout, numbered 1 to 15. The value 0 is left free because
   * SparseIntArray.get returns 0 for a missing key, so 0 reads as "not a layout of this module".
   */
  private static final int LAYOUT_ORDERACTIVITYDETAIL = 1;

  private static final int LAYOUT_ORDERACTIVITYFILTER = 2;

  private static final int LAYOUT_ORDERACTIVITYLIST = 3;

  private static final int LAYOUT_ORDERACTIVITYPOINTEXCHANGELOG = 4;

  private static final int LAYOUT_ORDERACTIVITYPOINTGOODSDETAIL = 5;

  private static final int LAYOUT_ORDERACTIVITYPOINTMALL = 6;

  private static final int LAYOUT_ORDERACTIVITYPOINTRANK = 7;

  private static final int LAYOUT_ORDERACTIVITYPOINTS = 8;

  private static final int LAYOUT_ORDERACTIVITYPRODUCTDETAIL = 9;

  private static final int LAYOUT_ORDERACTIVITYSEARCH = 10;

  private static final int LAYOUT_ORDERFRAGMENTDETAILDISPLAY = 11;

  private static final int LAYOUT_ORDERFRAGMENTHISTORY = 12;

  private static final int LAYOUT_ORDERFRAGMENTLIST = 13;

  private static final int LAYOUT_ORDERFRAGMENTRESULT = 14;

  private static final int LAYOUT_ORDERFRAGMENTTRANSACTION = 15;

  /**
   * Keyed by R.layout id and valued by the indexes above; its capacity of 15 matches the 15
   * entries put in the static block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

  static {
    // Filled once when the class loads. A layout left out here yields 0 from the lookup, so
    // getDataBinder returns null for it even if a case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.order.R.layout.order_activity_detail, LAYOUT_ORDERACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.order.R.layout.order_activity_filter, LAYOUT_ORDERACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.order.R.layout.order_activity_list, LAYOUT_ORDERACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.order.R.layout.order_activity_point_exchange_log, LAYOUT_ORDERACTIVITYPOINTEXCHANGELOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.order.R.layout.order_activity_point_goods_detail, LAYOUT_ORDERACTIVITYPOINTGOODSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.order.R.layout.order_activity_point_mall, LAYOUT_ORDERACTIVITYPOINTMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.order.R.layout.order_activity_point_rank, LAYOUT_ORDERACTIVITYPOINTRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.order.R.layout.order_activity_points, LAYOUT_ORDERACTIVITYPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.order.R.layout.order_activity_product_detail, LAYOUT_ORDERACTIVITYPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.order.R.layout.order_activity_search, LAYOUT_ORDERACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.order.R.layout.order_fragment_detail_display, LAYOUT_ORDERFRAGMENTDETAILDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.order.R.layout.order_fragment_history, LAYOUT_ORDERFRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.order.R.layout.order_fragment_list, LAYOUT_ORDERFRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.order.R.layout.order_fragment_result, LAYOUT_ORDERFRAGMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.zl.module.order.R.layout.order_fragment_transaction, LAYOUT_ORDERFRAGMENTTRANSACTION);
  }

  /**
   * Builds the binding for a single root view inflated from layoutId; component is handed
   * unchanged to the binding constructor.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Translates the resource id into a private index: for example, R.layout.order_activity_list
    // gives 3. An id from any other module gives 0 and falls straight through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a layout of this module whose root has no tag fails
      // with RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag string of its own layout. Any other tag, such as one
      // belonging to a different layout, throws IllegalArgumentException quoting the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ORDERACTIVITYDETAIL: {
          // equals is called on the literal, so a tag that is not a String just fails the
          // comparison instead of throwing ClassCastException.
          if("layout/order_activity_detail_0".equals(tag)) {
            return new OrderActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERACTIVITYFILTER: {
          if("layout/order_activity_filter_0".equals(tag)) {
            return new OrderActivityFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_activity_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERACTIVITYLIST: {
          if("layout/order_activity_list_0".equals(tag)) {
            return new OrderActivityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERACTIVITYPOINTEXCHANGELOG: {
          if("layout/order_activity_point_exchange_log_0".equals(tag)) {
            return new OrderActivityPointExchangeLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_activity_point_exchange_log is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERACTIVITYPOINTGOODSDETAIL: {
          if("layout/order_activity_point_goods_detail_0".equals(tag)) {
            return new OrderActivityPointGoodsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_activity_point_goods_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERACTIVITYPOINTMALL: {
          if("layout/order_activity_point_mall_0".equals(tag)) {
            return new OrderActivityPointMallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_activity_point_mall is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERACTIVITYPOINTRANK: {
          if("layout/order_activity_point_rank_0".equals(tag)) {
            return new OrderActivityPointRankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_activity_point_rank is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERACTIVITYPOINTS: {
          if("layout/order_activity_points_0".equals(tag)) {
            return new OrderActivityPointsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_activity_points is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERACTIVITYPRODUCTDETAIL: {
          if("layout/order_activity_product_detail_0".equals(tag)) {
            return new OrderActivityProductDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_activity_product_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERACTIVITYSEARCH: {
          if("layout/order_activity_search_0".equals(tag)) {
            return new OrderActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERFRAGMENTDETAILDISPLAY: {
          if("layout/order_fragment_detail_display_0".equals(tag)) {
            return new OrderFragmentDetailDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_fragment_detail_display is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERFRAGMENTHISTORY: {
          if("layout/order_fragment_history_0".equals(tag)) {
            return new OrderFragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERFRAGMENTLIST: {
          if("layout/order_fragment_list_0".equals(tag)) {
            return new OrderFragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERFRAGMENTRESULT: {
          if("layout/order_fragment_result_0".equals(tag)) {
            return new OrderFragmentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_fragment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERFRAGMENTTRANSACTION: {
          if("layout/order_fragment_transaction_0".equals(tag)) {
            return new OrderFragmentTransactionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_fragment_transaction is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from the lookup, since each index from 1 to 15 has a case that
    // either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A missing tag on a known layout throws, but every
      // path past this check returns null, so no binding is built from a view array.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Looks up the exact tag string: for example, "layout/order_fragment_list_0" gives
    // R.layout.order_fragment_list, which INTERNAL_LAYOUT_ID_LOOKUP then maps to 13. The null
    // check before unboxing makes a miss return 0 rather than throw NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // InnerBrLookup holds only id 0, so 0 gives "_all". Any other id, such as 1 or 2, gives null
    // from SparseArray.get.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added, and each call creates new instances of both.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The base adapters mapper is listed first, then the common module's mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zl.module.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: its table is built on first access to sKeys, when the JVM initializes this
   * nested class, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Key 0 matches the _all id in BR.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Reverse of the tag checks in getDataBinder. Each key is the exact tag a case accepts and each
   * value is the R.layout id, so any tag resolved here also resolves through
   * INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(15);

    static {
      sKeys.put("layout/order_activity_detail_0", com.zl.module.order.R.layout.order_activity_detail);
      sKeys.put("layout/order_activity_filter_0", com.zl.module.order.R.layout.order_activity_filter);
      sKeys.put("layout/order_activity_list_0", com.zl.module.order.R.layout.order_activity_list);
      sKeys.put("layout/order_activity_point_exchange_log_0", com.zl.module.order.R.layout.order_activity_point_exchange_log);
      sKeys.put("layout/order_activity_point_goods_detail_0", com.zl.module.order.R.layout.order_activity_point_goods_detail);
      sKeys.put("layout/order_activity_point_mall_0", com.zl.module.order.R.layout.order_activity_point_mall);
      sKeys.put("layout/order_activity_point_rank_0", com.zl.module.order.R.layout.order_activity_point_rank);
      sKeys.put("layout/order_activity_points_0", com.zl.module.order.R.layout.order_activity_points);
      sKeys.put("layout/order_activity_product_detail_0", com.zl.module.order.R.layout.order_activity_product_detail);
      sKeys.put("layout/order_activity_search_0", com.zl.module.order.R.layout.order_activity_search);
      sKeys.put("layout/order_fragment_detail_display_0", com.zl.module.order.R.layout.order_fragment_detail_display);
      sKeys.put("layout/order_fragment_history_0", com.zl.module.order.R.layout.order_fragment_history);
      sKeys.put("layout/order_fragment_list_0", com.zl.module.order.R.layout.order_fragment_list);
      sKeys.put("layout/order_fragment_result_0", com.zl.module.order.R.layout.order_fragment_result);
      sKeys.put("layout/order_fragment_transaction_0", com.zl.module.order.R.layout.order_fragment_transaction);
    }
  }
}
