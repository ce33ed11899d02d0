package com.zl.module.todo;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zl.module.todo.databinding.ReportActivityAddBindingImpl;
import com.zl.module.todo.databinding.ReportActivityDetailBindingImpl;
import com.zl.module.todo.databinding.ReportActivityListBindingImpl;
import com.zl.module.todo.databinding.ReportActivitySearchBindingImpl;
import com.zl.module.todo.databinding.ReportFragmentListBindingImpl;
import com.zl.module.todo.databinding.TodoActivityAddBindingImpl;
import com.zl.module.todo.databinding.TodoActivityDetailBindingImpl;
import com.zl.module.todo.databinding.TodoActivityMainBindingImpl;
import com.zl.module.todo.databinding.TodoActivityPersonBindingImpl;
import com.zl.module.todo.databinding.TodoActivitySearchBindingImpl;
import com.zl.module.todo.databinding.TodoFragmentPersonListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key. A result of 0
   * therefore means the layout is not one of this module's.
   */
  private static final int LAYOUT_REPORTACTIVITYADD = 1;

  private static final int LAYOUT_REPORTACTIVITYDETAIL = 2;

  private static final int LAYOUT_REPORTACTIVITYLIST = 3;

  private static final int LAYOUT_REPORTACTIVITYSEARCH = 4;

  private static final int LAYOUT_REPORTFRAGMENTLIST = 5;

  private static final int LAYOUT_TODOACTIVITYADD = 6;

  private static final int LAYOUT_TODOACTIVITYDETAIL = 7;

  private static final int LAYOUT_TODOACTIVITYMAIN = 8;

  private static final int LAYOUT_TODOACTIVITYPERSON = 9;

  private static final int LAYOUT_TODOACTIVITYSEARCH = 10;

  private static final int LAYOUT_TODOFRAGMENTPERSONLIST = 11;

  /**
   * Maps a resource id to its local code. The capacity of 11 matches the eleven entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // A layout registered here also needs a case in getDataBinder's switch and a tag entry in
    // InnerLayoutIdLookup. Without the case, getDataBinder falls through to null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_activity_add, LAYOUT_REPORTACTIVITYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_activity_detail, LAYOUT_REPORTACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_activity_list, LAYOUT_REPORTACTIVITYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_activity_search, LAYOUT_REPORTACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.report_fragment_list, LAYOUT_REPORTFRAGMENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todo_activity_add, LAYOUT_TODOACTIVITYADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todo_activity_detail, LAYOUT_TODOACTIVITYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todo_activity_main, LAYOUT_TODOACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todo_activity_person, LAYOUT_TODOACTIVITYPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todo_activity_search, LAYOUT_TODOACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.todo_fragment_person_list, LAYOUT_TODOFRAGMENTPERSONLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known to be one of this module's. Views of other
      // layouts therefore never hit the missing-tag error.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Local codes 1 to 11 each have a case, and each case accepts exactly one tag string. Any
      // other tag, including the right name with a different suffix, throws
      // IllegalArgumentException showing the received tag.
      switch(localizedLayoutId) {
        case  LAYOUT_REPORTACTIVITYADD: {
          if("layout/report_activity_add_0".equals(tag)) {
            return new ReportActivityAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_activity_add is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTACTIVITYDETAIL: {
          if("layout/report_activity_detail_0".equals(tag)) {
            return new ReportActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTACTIVITYLIST: {
          if("layout/report_activity_list_0".equals(tag)) {
            return new ReportActivityListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_activity_list is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTACTIVITYSEARCH: {
          if("layout/report_activity_search_0".equals(tag)) {
            return new ReportActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTFRAGMENTLIST: {
          if("layout/report_fragment_list_0".equals(tag)) {
            return new ReportFragmentListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for report_fragment_list is invalid. Received: " + tag);
        }
        case  LAYOUT_TODOACTIVITYADD: {
          if("layout/todo_activity_add_0".equals(tag)) {
            return new TodoActivityAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for todo_activity_add is invalid. Received: " + tag);
        }
        case  LAYOUT_TODOACTIVITYDETAIL: {
          if("layout/todo_activity_detail_0".equals(tag)) {
            return new TodoActivityDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for todo_activity_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_TODOACTIVITYMAIN: {
          if("layout/todo_activity_main_0".equals(tag)) {
            return new TodoActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for todo_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_TODOACTIVITYPERSON: {
          if("layout/todo_activity_person_0".equals(tag)) {
            return new TodoActivityPersonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for todo_activity_person is invalid. Received: " + tag);
        }
        case  LAYOUT_TODOACTIVITYSEARCH: {
          if("layout/todo_activity_search_0".equals(tag)) {
            return new TodoActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for todo_activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_TODOFRAGMENTPERSONLIST: {
          if("layout/todo_fragment_person_list_0".equals(tag)) {
            return new TodoFragmentPersonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for todo_fragment_person_list is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since every code it holds has a
    // returning or throwing case.
    return null;
  }

  /**
   * Variant for a root made of several views. A null or empty array gives null, and a known id
   * whose first view has no tag throws. Every other path also ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root tag to its layout resource id. A null tag, or one not listed in
   * InnerLayoutIdLookup, gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before the value is returned as an int, because unboxing a null Integer
    // would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Only id 0 is registered, so any other id returns null from the SparseArray.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The base-adapters mapper comes first in the list, then the common module's. Each call builds
    // new instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zl.module.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: its table is filled on first use of InnerBrLookup.sKeys, not when
   * DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  /**
   * Maps a tag string to its resource id, the inverse of the tag checks in getDataBinder. The two
   * must list the same layouts and tags, or getLayoutId and getDataBinder disagree about a view.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(11);

    static {
      sKeys.put("layout/report_activity_add_0", R.layout.report_activity_add);
      sKeys.put("layout/report_activity_detail_0", R.layout.report_activity_detail);
      sKeys.put("layout/report_activity_list_0", R.layout.report_activity_list);
      sKeys.put("layout/report_activity_search_0", R.layout.report_activity_search);
      sKeys.put("layout/report_fragment_list_0", R.layout.report_fragment_list);
      sKeys.put("layout/todo_activity_add_0", R.layout.todo_activity_add);
      sKeys.put("layout/todo_activity_detail_0", R.layout.todo_activity_detail);
      sKeys.put("layout/todo_activity_main_0", R.layout.todo_activity_main);
      sKeys.put("layout/todo_activity_person_0", R.layout.todo_activity_person);
      sKeys.put("layout/todo_activity_search_0", R.layout.todo_activity_search);
      sKeys.put("layout/todo_fragment_person_list_0", R.layout.todo_fragment_person_list);
    }
  }
}
