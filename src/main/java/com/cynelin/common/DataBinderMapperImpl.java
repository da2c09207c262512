/*
 * Maps the common module's five data binding layouts to their binding classes. A layout resource
 * id goes through INTERNAL_LAYOUT_ID_LOOKUP to a local number from 1 to 5. The root view's tag
 * must then equal that layout's "_0" tag string before the matching binding is built. getLayoutId
 * goes the other way, from tag to resource id. convertBrIdToString names three variable ids, and
 * collectDependencies lists two more mappers.
 */
package com.cynelin.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynelin.common.databinding.ActivityLoadingStatusDbvmBindingImpl;
import com.cynelin.common.databinding.ActivityNavigationBarDbvmBindingImpl;
import com.cynelin.common.databinding.FragmentListRefreshDbvmBindingImpl;
import com.cynelin.common.databinding.FragmentLoadingStatusDbvmBindingImpl;
import com.cynelin.common.databinding.FragmentRefreshDbvmBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for an unknown resource id, and
   * 0 has to mean no match.
   */
  private static final int LAYOUT_ACTIVITYLOADINGSTATUSDBVM = 1;

  private static final int LAYOUT_ACTIVITYNAVIGATIONBARDBVM = 2;

  private static final int LAYOUT_FRAGMENTLISTREFRESHDBVM = 3;

  private static final int LAYOUT_FRAGMENTLOADINGSTATUSDBVM = 4;

  private static final int LAYOUT_FRAGMENTREFRESHDBVM = 5;

  /**
   * Keys are layout resource ids, values the local numbers above; it is filled once in the static
   * block.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    // Adding a layout needs a new constant, an entry here, a case in getDataBinder and a tag entry
    // in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cynelin.common.R.layout.activity_loading_status_dbvm, LAYOUT_ACTIVITYLOADINGSTATUSDBVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cynelin.common.R.layout.activity_navigation_bar_dbvm, LAYOUT_ACTIVITYNAVIGATIONBARDBVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cynelin.common.R.layout.fragment_list_refresh_dbvm, LAYOUT_FRAGMENTLISTREFRESHDBVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cynelin.common.R.layout.fragment_loading_status_dbvm, LAYOUT_FRAGMENTLOADINGSTATUSDBVM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cynelin.common.R.layout.fragment_refresh_dbvm, LAYOUT_FRAGMENTREFRESHDBVM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the resource id of fragment_refresh_dbvm gives 5 and reaches the last case; a
    // layout of another module gives 0 and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose root view has no tag throws instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its layout's _0 tag; any other tag throws IllegalArgumentException
      // naming the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOADINGSTATUSDBVM: {
          if ("layout/activity_loading_status_dbvm_0".equals(tag)) {
            return new ActivityLoadingStatusDbvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_loading_status_dbvm is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNAVIGATIONBARDBVM: {
          if ("layout/activity_navigation_bar_dbvm_0".equals(tag)) {
            return new ActivityNavigationBarDbvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_navigation_bar_dbvm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLISTREFRESHDBVM: {
          if ("layout/fragment_list_refresh_dbvm_0".equals(tag)) {
            return new FragmentListRefreshDbvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_list_refresh_dbvm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOADINGSTATUSDBVM: {
          if ("layout/fragment_loading_status_dbvm_0".equals(tag)) {
            return new FragmentLoadingStatusDbvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading_status_dbvm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFRESHDBVM: {
          if ("layout/fragment_refresh_dbvm_0".equals(tag)) {
            return new FragmentRefreshDbvmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refresh_dbvm is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and empty check keeps views[0] below from failing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so this overload returns null for every layout once the tag check
      // passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_refresh_dbvm_0" gives R.layout.fragment_refresh_dbvm, the
    // reverse of the tag test in getDataBinder.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 2 give their names; other ids give null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list holding new mapper instances is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.taldavia.sdk.DataBinderMapperImpl());
    return result;
  }

  /**
   * As a nested holder class, it is initialized on first use, so the map is built on the first
   * convertBrIdToString call.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "navigationViewModel");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Holds the same five layouts keyed by their _0 tags; it is built on the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_loading_status_dbvm_0", com.cynelin.common.R.layout.activity_loading_status_dbvm);
      sKeys.put("layout/activity_navigation_bar_dbvm_0", com.cynelin.common.R.layout.activity_navigation_bar_dbvm);
      sKeys.put("layout/fragment_list_refresh_dbvm_0", com.cynelin.common.R.layout.fragment_list_refresh_dbvm);
      sKeys.put("layout/fragment_loading_status_dbvm_0", com.cynelin.common.R.layout.fragment_loading_status_dbvm);
      sKeys.put("layout/fragment_refresh_dbvm_0", com.cynelin.common.R.layout.fragment_refresh_dbvm);
    }
  }
}
