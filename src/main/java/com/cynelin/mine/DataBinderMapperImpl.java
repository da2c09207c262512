package com.cynelin.mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynelin.mine.databinding.ActivityMineLoginBindingImpl;
import com.cynelin.mine.databinding.ActivityMineVersionBindingImpl;
import com.cynelin.mine.databinding.ActivityMineVersionListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYMINELOGIN = 1;

  private static final int LAYOUT_ACTIVITYMINEVERSION = 2;

  private static final int LAYOUT_ACTIVITYMINEVERSIONLIST = 3;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cynelin.mine.R.layout.activity_mine_login, LAYOUT_ACTIVITYMINELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cynelin.mine.R.layout.activity_mine_version, LAYOUT_ACTIVITYMINEVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.cynelin.mine.R.layout.activity_mine_version_list, LAYOUT_ACTIVITYMINEVERSIONLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMINELOGIN: {
          if ("layout/activity_mine_login_0".equals(tag)) {
            return new ActivityMineLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEVERSION: {
          if ("layout/activity_mine_version_0".equals(tag)) {
            return new ActivityMineVersionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_version is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMINEVERSIONLIST: {
          if ("layout/activity_mine_version_list_0".equals(tag)) {
            return new ActivityMineVersionListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mine_version_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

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
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.cynelin.common.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "navigationViewModel");
      sKeys.put(2, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/activity_mine_login_0", com.cynelin.mine.R.layout.activity_mine_login);
      sKeys.put("layout/activity_mine_version_0", com.cynelin.mine.R.layout.activity_mine_version);
      sKeys.put("layout/activity_mine_version_list_0", com.cynelin.mine.R.layout.activity_mine_version_list);
    }
  }
}
