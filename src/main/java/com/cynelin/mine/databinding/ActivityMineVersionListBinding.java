/*
 * Binding for the version-list screen. It exposes the layout's RecyclerView and SmartRefreshLayout
 * as final fields and keeps the VersionListVM in mVm. Every static inflate and bind entry point
 * ends in ViewDataBinding with R.layout.activity_mine_version_list. Subclasses write mVm through
 * setVm, and getVm only reads it back.
 */
package com.cynelin.mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelin.mine.R;
import com.cynelin.mine.vm.VersionListVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityMineVersionListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected VersionListVM mVm;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. The two views arrive
   * already located in the inflated tree.
   */
  protected ActivityMineVersionListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setVm(@Nullable VersionListVM vm);

  @Nullable
  public VersionListVM getVm() {
    return mVm;
  }

  /**
   * Uses the default DataBindingComponent. root and attachToRoot control the parent and attachment
   * of the inflated layout.
   */
  @NonNull
  public static ActivityMineVersionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineVersionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMineVersionListBinding>inflateInternal(inflater, R.layout.activity_mine_version_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a
   * hierarchy itself.
   */
  @NonNull
  public static ActivityMineVersionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineVersionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMineVersionListBinding>inflateInternal(inflater, R.layout.activity_mine_version_list, null, false, component);
  }

  /**
   * For a view already inflated from activity_mine_version_list. The component overload casts the
   * result to this binding type.
   */
  @NonNull
  public static ActivityMineVersionListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineVersionListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMineVersionListBinding)bind(component, view, R.layout.activity_mine_version_list);
  }
}
