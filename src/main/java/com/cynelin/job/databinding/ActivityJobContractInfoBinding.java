/*
 * Typed data-binding handle for the activity_job_contract_info layout. It holds a
 * JobContractInfoVM variable and public references to a NestedScrollView and a SmartRefreshLayout.
 * Callers get an instance through the static inflate or bind methods, which hand the layout
 * resource to the data-binding library. The concrete subclass implements setVm and the visibility
 * update. Overloads without a component use the default one.
 */
package com.cynelin.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.job.R;
import com.cynelin.job.vm.JobContractInfoVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityJobContractInfoBinding extends ViewDataBinding {
  /**
   * Written by the subclass in setVm and read by getVm and by each binding pass; it is null until
   * a model is set.
   */
  @Bindable
  protected JobContractInfoVM mVm;

  @NonNull
  public final NestedScrollView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected ActivityJobContractInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView recyclerView, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both view references are final and come from views the subclass has already mapped, so they
    // are fixed for the life of the binding.
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public static ActivityJobContractInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobContractInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters for the inflated tree.
    return ViewDataBinding.<ActivityJobContractInfoBinding>inflateInternal(inflater, R.layout.activity_job_contract_info, root, attachToRoot, component);
  }

  public static ActivityJobContractInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobContractInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach return a detached tree.
    return ViewDataBinding.<ActivityJobContractInfoBinding>inflateInternal(inflater, R.layout.activity_job_contract_info, null, false, component);
  }

  public static ActivityJobContractInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobContractInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_job_contract_info.
    return (ActivityJobContractInfoBinding)bind(component, view, R.layout.activity_job_contract_info);
  }

  public abstract void setVm(@Nullable JobContractInfoVM vm);

  @Nullable
  public JobContractInfoVM getVm() {
    return mVm;
  }
}
