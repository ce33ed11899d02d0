/*
 * Resolves this module's layouts to data binding objects for the androidx data binding library. A
 * static SparseIntArray turns each R.layout id into a local index from 1 to 29. getDataBinder
 * switches on that index, checks the root view's tag against the one string expected for that
 * layout, and constructs the matching binding class. getLayoutId goes the other way, from a tag
 * string to the layout id, using a HashMap built lazily in a nested holder class. Unknown layout
 * ids give null, unknown tags give 0, and collectDependencies returns two further mappers.
 */
package com.zl.module.customer;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.module.customer.databinding.CustomerActivityAddBindingImpl;
import com.zl.module.customer.databinding.CustomerActivityCardScan1BindingImpl;
import com.zl.module.customer.databinding.CustomerActivityCardScanBindingImpl;
import com.zl.module.customer.databinding.CustomerActivityContactListBindingImpl;
import com.zl.module.customer.databinding.CustomerActivityDetailBindingImpl;
import com.zl.module.customer.databinding.CustomerActivityDuplicateCheckBindingImpl;
import com.zl.module.customer.databinding.CustomerActivityFilterBindingImpl;
import com.zl.module.customer.databinding.CustomerActivityHighSeasBindingImpl;
import com.zl.module.customer.databinding.CustomerActivityLinkerAddBindingImpl;
import com.zl.module.customer.databinding.CustomerActivityMainBindingImpl;
import com.zl.module.customer.databinding.CustomerActivityManageBindingImpl;
import com.zl.module.customer.databinding.CustomerActivityNoticeListBindingImpl;
import com.zl.module.customer.databinding.CustomerActivityRecordDetailBindingImpl;
import com.zl.module.customer.databinding.CustomerActivityRecordEditBindingImpl;
import com.zl.module.customer.databinding.CustomerActivitySearchBindingImpl;
import com.zl.module.customer.databinding.CustomerActivityShareBindingImpl;
import com.zl.module.customer.databinding.CustomerActivityTransferBindingImpl;
import com.zl.module.customer.databinding.CustomerFragmentAddBasicInfoBindingImpl;
import com.zl.module.customer.databinding.CustomerFragmentAddContactInfoBindingImpl;
import com.zl.module.customer.databinding.CustomerFragmentAttachmentListBindingImpl;
import com.zl.module.customer.databinding.CustomerFragmentDetailBindingImpl;
import com.zl.module.customer.databinding.CustomerFragmentHistoryBindingImpl;
import com.zl.module.customer.databinding.CustomerFragmentListBindingImpl;
import com.zl.module.customer.databinding.CustomerFragmentMailsBindingImpl;
import com.zl.module.customer.databinding.CustomerFragmentRecordBindingImpl;
import com.zl.module.customer.databinding.CustomerFragmentResultBindingImpl;
import com.zl.module.customer.databinding.CustomerFragmentSearchResultEmptyBindingImpl;
import com.zl.module.customer.databinding.CustomerFragmentStatisticsBindingImpl;
import com.zl.module.customer.databinding.CustomerLayoutOrderbyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Each index constant below is a dense 1-based position used only inside this class, never a
 * resource id. The switch in getDataBinder and the lookup table must agree on them.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Numbering starts at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as a layout it does not own.
   */
  private static final int LAYOUT_CUSTOMERACTIVITYADD = 1;

  private static final int LAYOUT_CUSTOMERACTIVITYCARDSCAN = 2;

  private static final int LAYOUT_CUSTOMERACTIVITYCARDSCAN1 = 3;

  private static final int LAYOUT_CUSTOMERACTIVITYCONTACTLIST = 4;

  private static final int LAYOUT_CUSTOMERACTIVITYDETAIL = 5;

  private static final int LAYOUT_CUSTOMERACTIVITYDUPLICATECHECK = 6;

  private static final int LAYOUT_CUSTOMERACTIVITYFILTER = 7;

  private static final int LAYOUT_CUSTOMERACTIVITYHIGHSEAS = 8;

  private static final int LAYOUT_CUSTOMERACTIVITYLINKERADD = 9;

  private static final int LAYOUT_CUSTOMERACTIVITYMAIN = 10;

  private static final int LAYOUT_CUSTOMERACTIVITYMANAGE = 11;

  private static final int LAYOUT_CUSTOMERACTIVITYNOTICELIST = 12;

  private static final int LAYOUT_CUSTOMERACTIVITYRECORDDETAIL = 13;

  private static final int LAYOUT_CUSTOMERACTIVITYRECORDEDIT = 14;

  private static final int LAYOUT_CUSTOMERACTIVITYSEARCH = 15;

  private static final int LAYOUT_CUSTOMERACTIVITYSHARE = 16;

  private static final int LAYOUT_CUSTOMERACTIVITYTRANSFER = 17;

  private static final int LAYOUT_CUSTOMERFRAGMENTADDBASICINFO = 18;

  private static final int LAYOUT_CUSTOMERFRAGMENTADDCONTACTINFO = 19;

  private static final int LAYOUT_CUSTOMERFRAGMENTATTACHMENTLIST = 20;

  private static final int LAYOUT_CUSTOMERFRAGMENTDETAIL = 21;

  private static final int LAYOUT_CUSTOMERFRAGMENTHISTORY = 22;

  private static final int LAYOUT_CUSTOMERFRAGMENTLIST = 23;

  private static final int LAYOUT_CUSTOMERFRAGMENTMAILS = 24;

  private static final int LAYOUT_CUSTOMERFRAGMENTRECORD = 25;

  private static final int LAYOUT_CUSTOMERFRAGMENTRESULT = 26;

  private static final int LAYOUT_CUSTOMERFRAGMENTSEARCHRESULTEMPTY = 27;

  private static final int LAYOUT_CUSTOMERFRAGMENTSTATISTICS = 28;

  /**
   * Highest index, 29, equal to the entry count of both lookup tables and to their initial
   * capacities.
   */
  private static final int LAYOUT_CUSTOMERLAYOUTORDERBY = 29;

  /**
   * Keys are R.layout ids and values are the indices above. A capacity of 29 fits the 29 puts in
   * the static block, so the array need not grow.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Filled once when the class initializes, before any getDataBinder call can read it. Each
    // layout id appears once, so no put overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_activity_add, LAYOUT_CUSTOMERACTIVITYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_activity_card_scan, LAYOUT_CUSTOMERACTIVITYCARDSCAN);
    // customer_activity_card_scan_1 is a separate layout from customer_activity_card_scan, with
    // its own index 3 and its own tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_activity_card_scan_1, LAYOUT_CUSTOMERACTIVITYCARDSCAN1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_activity_contact_list, LAYOUT_CUSTOMERACTIVITYCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_activity_detail, LAYOUT_CUSTOMERACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_activity_duplicate_check, LAYOUT_CUSTOMERACTIVITYDUPLICATECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_activity_filter, LAYOUT_CUSTOMERACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_activity_high_seas, LAYOUT_CUSTOMERACTIVITYHIGHSEAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_activity_linker_add, LAYOUT_CUSTOMERACTIVITYLINKERADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_activity_main, LAYOUT_CUSTOMERACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_activity_manage, LAYOUT_CUSTOMERACTIVITYMANAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_activity_notice_list, LAYOUT_CUSTOMERACTIVITYNOTICELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_activity_record_detail, LAYOUT_CUSTOMERACTIVITYRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_activity_record_edit, LAYOUT_CUSTOMERACTIVITYRECORDEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_activity_search, LAYOUT_CUSTOMERACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_activity_share, LAYOUT_CUSTOMERACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_activity_transfer, LAYOUT_CUSTOMERACTIVITYTRANSFER);
    // Indices 18 to 28 cover the fragment layouts and 29 the orderby layout. The numbering follows
    // the alphabetical order of the layout names.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_fragment_add_basic_info, LAYOUT_CUSTOMERFRAGMENTADDBASICINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_fragment_add_contact_info, LAYOUT_CUSTOMERFRAGMENTADDCONTACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_fragment_attachment_list, LAYOUT_CUSTOMERFRAGMENTATTACHMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_fragment_detail, LAYOUT_CUSTOMERFRAGMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_fragment_history, LAYOUT_CUSTOMERFRAGMENTHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_fragment_list, LAYOUT_CUSTOMERFRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_fragment_mails, LAYOUT_CUSTOMERFRAGMENTMAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_fragment_record, LAYOUT_CUSTOMERFRAGMENTRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_fragment_result, LAYOUT_CUSTOMERFRAGMENTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_fragment_search_result_empty, LAYOUT_CUSTOMERFRAGMENTSEARCHRESULTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_fragment_statistics, LAYOUT_CUSTOMERFRAGMENTSTATISTICS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customer_layout_orderby, LAYOUT_CUSTOMERLAYOUTORDERBY);
  }

  /**
   * Builds the binding for a layout whose root is a single view. Example: layoutId
   * R.layout.customer_activity_filter looks up index 7, so the root must carry the tag
   * "layout/customer_activity_filter_0", and a CustomerActivityFilterBindingImpl is returned. Any
   * other tag throws IllegalArgumentException. A layoutId from another module looks up 0, and the
   * method returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Zero here means the id is not one of this module's 29 layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Stored indices are always 1 to 29, so this test is false only for ids missing from the
    // table.
    if(localizedLayoutId > 0) {
      // The tag is read only once the layout is known to be owned here. For unknown ids, a null
      // tag raises nothing.
      final Object tag = view.getTag();
      // A missing tag on an owned layout is an error and never falls back to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows one pattern: compare the tag with one literal, return the binding on a
      // match, and otherwise throw. The literal is the receiver of equals, so a tag of any type,
      // such as an Integer, is compared without a cast and simply fails the match.
      switch(localizedLayoutId) {
        case  LAYOUT_CUSTOMERACTIVITYADD: {
          // The expected tag is "layout/", then the layout name, then "_0". For
          // customer_activity_add that gives "layout/customer_activity_add_0", the same key
          // InnerLayoutIdLookup maps back to this layout id.
          if ("layout/customer_activity_add_0".equals(tag)) {
            return new CustomerActivityAddBindingImpl(component, view);
          }
          // Reached when the root carries a tag for some other layout. The message includes the
          // received tag to show which one.
          throw new IllegalArgumentException("The tag for customer_activity_add is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERACTIVITYCARDSCAN: {
          if ("layout/customer_activity_card_scan_0".equals(tag)) {
            return new CustomerActivityCardScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_activity_card_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERACTIVITYCARDSCAN1: {
          // The layout name already ends in _1, and the _0 suffix is still appended, giving
          // card_scan_1_0.
          if ("layout/customer_activity_card_scan_1_0".equals(tag)) {
            return new CustomerActivityCardScan1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_activity_card_scan_1 is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERACTIVITYCONTACTLIST: {
          if ("layout/customer_activity_contact_list_0".equals(tag)) {
            return new CustomerActivityContactListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_activity_contact_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERACTIVITYDETAIL: {
          if ("layout/customer_activity_detail_0".equals(tag)) {
            return new CustomerActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERACTIVITYDUPLICATECHECK: {
          if ("layout/customer_activity_duplicate_check_0".equals(tag)) {
            return new CustomerActivityDuplicateCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_activity_duplicate_check is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERACTIVITYFILTER: {
          if ("layout/customer_activity_filter_0".equals(tag)) {
            return new CustomerActivityFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_activity_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERACTIVITYHIGHSEAS: {
          if ("layout/customer_activity_high_seas_0".equals(tag)) {
            return new CustomerActivityHighSeasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_activity_high_seas is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERACTIVITYLINKERADD: {
          if ("layout/customer_activity_linker_add_0".equals(tag)) {
            return new CustomerActivityLinkerAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_activity_linker_add is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERACTIVITYMAIN: {
          if ("layout/customer_activity_main_0".equals(tag)) {
            return new CustomerActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERACTIVITYMANAGE: {
          if ("layout/customer_activity_manage_0".equals(tag)) {
            return new CustomerActivityManageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_activity_manage is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERACTIVITYNOTICELIST: {
          if ("layout/customer_activity_notice_list_0".equals(tag)) {
            return new CustomerActivityNoticeListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_activity_notice_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERACTIVITYRECORDDETAIL: {
          if ("layout/customer_activity_record_detail_0".equals(tag)) {
            return new CustomerActivityRecordDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_activity_record_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERACTIVITYRECORDEDIT: {
          if ("layout/customer_activity_record_edit_0".equals(tag)) {
            return new CustomerActivityRecordEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_activity_record_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERACTIVITYSEARCH: {
          if ("layout/customer_activity_search_0".equals(tag)) {
            return new CustomerActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERACTIVITYSHARE: {
          if ("layout/customer_activity_share_0".equals(tag)) {
            return new CustomerActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERACTIVITYTRANSFER: {
          if ("layout/customer_activity_transfer_0".equals(tag)) {
            return new CustomerActivityTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_activity_transfer is invalid. Received: " + tag);
        }
        // Fragment layouts from index 18 on follow the same tag rule as the activity layouts
        // before them.
        case  LAYOUT_CUSTOMERFRAGMENTADDBASICINFO: {
          if ("layout/customer_fragment_add_basic_info_0".equals(tag)) {
            return new CustomerFragmentAddBasicInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_fragment_add_basic_info is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERFRAGMENTADDCONTACTINFO: {
          if ("layout/customer_fragment_add_contact_info_0".equals(tag)) {
            return new CustomerFragmentAddContactInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_fragment_add_contact_info is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERFRAGMENTATTACHMENTLIST: {
          if ("layout/customer_fragment_attachment_list_0".equals(tag)) {
            return new CustomerFragmentAttachmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_fragment_attachment_list is invalid. Received: " + tag);
        }
        // customer_fragment_detail is distinct from customer_activity_detail at index 5. Their tag
        // strings differ in the activity or fragment part, so a root tagged for one throws if
        // bound as the other.
        case  LAYOUT_CUSTOMERFRAGMENTDETAIL: {
          if ("layout/customer_fragment_detail_0".equals(tag)) {
            return new CustomerFragmentDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_fragment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERFRAGMENTHISTORY: {
          if ("layout/customer_fragment_history_0".equals(tag)) {
            return new CustomerFragmentHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_fragment_history is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERFRAGMENTLIST: {
          if ("layout/customer_fragment_list_0".equals(tag)) {
            return new CustomerFragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERFRAGMENTMAILS: {
          if ("layout/customer_fragment_mails_0".equals(tag)) {
            return new CustomerFragmentMailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_fragment_mails is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERFRAGMENTRECORD: {
          if ("layout/customer_fragment_record_0".equals(tag)) {
            return new CustomerFragmentRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_fragment_record is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERFRAGMENTRESULT: {
          if ("layout/customer_fragment_result_0".equals(tag)) {
            return new CustomerFragmentResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_fragment_result is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERFRAGMENTSEARCHRESULTEMPTY: {
          if ("layout/customer_fragment_search_result_empty_0".equals(tag)) {
            return new CustomerFragmentSearchResultEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_fragment_search_result_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERFRAGMENTSTATISTICS: {
          if ("layout/customer_fragment_statistics_0".equals(tag)) {
            return new CustomerFragmentStatisticsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for customer_fragment_statistics is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMERLAYOUTORDERBY: {
          // Index 29 is the last case. Together the cases cover every value the lookup table can
          // return besides 0.
          if ("layout/customer_layout_orderby_0".equals(tag)) {
            return new CustomerLayoutOrderbyBindingImpl(component, view);
          }
          // As in every case, the binding class is chosen only after both the layout id and the
          // tag agree.
          throw new IllegalArgumentException("The tag for customer_layout_orderby is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from the table, since each of the 29 cases either returns or
    // throws.
    return null;
  }

  /**
   * Variant for a layout whose content is several root views. It returns null for a null or empty
   * array. For an owned layout it only requires views[0] to carry a tag, and throws
   * RuntimeException if it does not. No branch constructs a binding, so any call that does not
   * throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checked first so that views[0] below is never read from a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload, where 0 means the layout is not owned here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; the remaining views are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same rule as the single-view overload: a known layout with an untagged first view is an
        // error.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its layout id. Example: "layout/customer_fragment_list_0"
   * returns R.layout.customer_fragment_list, while a null or unrecognized tag returns 0, which
   * marks not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map access also means a null tag never triggers initialization of
    // InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get gives null for an absent key, so the null test guards the unboxing of tmpVal.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable property id to its name through InnerBrLookup. Only id 0, named "_all", is
   * registered, so every other id returns null from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    // The name is returned as stored, and no fallback string is built for a missing id.
    return tmpVal;
  }

  /**
   * Returns a new list on each call holding the two mappers this one depends on, in a fixed order.
   * The capacity of 2 matches the two adds.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The androidx base adapters mapper comes first. It is named in full because it shares this
    // class's simple name; the com.zl.module.common mapper follows.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zl.module.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class whose static block runs on the first read of sKeys. The id-to-name table is
   * therefore built on the first convertBrIdToString call rather than when DataBinderMapperImpl
   * loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 pairs with the _all field of this module's BR class.
      sKeys.put(0, "_all");
    }
  }

  /**
   * Holder class initialized on the first read of sKeys, which happens on the first getLayoutId
   * call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Initial capacity 29 matches the 29 tag strings put below. Each value is a layout id taken
     * from com.zl.module.customer.R.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Each key must equal, character for character, the literal tested in the matching
      // getDataBinder case. Each value is the id INTERNAL_LAYOUT_ID_LOOKUP keys on, so a tag found
      // here always resolves to a layout that getDataBinder can bind.
      sKeys.put("layout/customer_activity_add_0", R.layout.customer_activity_add);
      sKeys.put("layout/customer_activity_card_scan_0", R.layout.customer_activity_card_scan);
      sKeys.put("layout/customer_activity_card_scan_1_0", R.layout.customer_activity_card_scan_1);
      sKeys.put("layout/customer_activity_contact_list_0", R.layout.customer_activity_contact_list);
      sKeys.put("layout/customer_activity_detail_0", R.layout.customer_activity_detail);
      sKeys.put("layout/customer_activity_duplicate_check_0", R.layout.customer_activity_duplicate_check);
      sKeys.put("layout/customer_activity_filter_0", R.layout.customer_activity_filter);
      sKeys.put("layout/customer_activity_high_seas_0", R.layout.customer_activity_high_seas);
      sKeys.put("layout/customer_activity_linker_add_0", R.layout.customer_activity_linker_add);
      sKeys.put("layout/customer_activity_main_0", R.layout.customer_activity_main);
      sKeys.put("layout/customer_activity_manage_0", R.layout.customer_activity_manage);
      sKeys.put("layout/customer_activity_notice_list_0", R.layout.customer_activity_notice_list);
      sKeys.put("layout/customer_activity_record_detail_0", R.layout.customer_activity_record_detail);
      sKeys.put("layout/customer_activity_record_edit_0", R.layout.customer_activity_record_edit);
      sKeys.put("layout/customer_activity_search_0", R.layout.customer_activity_search);
      sKeys.put("layout/customer_activity_share_0", R.layout.customer_activity_share);
      sKeys.put("layout/customer_activity_transfer_0", R.layout.customer_activity_transfer);
      sKeys.put("layout/customer_fragment_add_basic_info_0", R.layout.customer_fragment_add_basic_info);
      sKeys.put("layout/customer_fragment_add_contact_info_0", R.layout.customer_fragment_add_contact_info);
      sKeys.put("layout/customer_fragment_attachment_list_0", R.layout.customer_fragment_attachment_list);
      sKeys.put("layout/customer_fragment_detail_0", R.layout.customer_fragment_detail);
      sKeys.put("layout/customer_fragment_history_0", R.layout.customer_fragment_history);
      sKeys.put("layout/customer_fragment_list_0", R.layout.customer_fragment_list);
      sKeys.put("layout/customer_fragment_mails_0", R.layout.customer_fragment_mails);
      sKeys.put("layout/customer_fragment_record_0", R.layout.customer_fragment_record);
      sKeys.put("layout/customer_fragment_result_0", R.layout.customer_fragment_result);
      sKeys.put("layout/customer_fragment_search_result_empty_0", R.layout.customer_fragment_search_result_empty);
      sKeys.put("layout/customer_fragment_statistics_0", R.layout.customer_fragment_statistics);
      // A layout added to this module needs entries in four places kept in step: an index
      // constant, a put in INTERNAL_LAYOUT_ID_LOOKUP, a case in getDataBinder, and a key here.
      sKeys.put("layout/customer_layout_orderby_0", R.layout.customer_layout_orderby);
    }
  }
}
