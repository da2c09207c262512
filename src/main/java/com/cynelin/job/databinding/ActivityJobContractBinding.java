/*
 * Typed data-binding handle for the activity_job_contract layout, carrying one JobContractVM
 * variable. The static inflate and bind methods turn a fresh inflation or an already inflated view
 * tree into an instance of this type. The concrete subclass supplies setVm and the work done on
 * each binding pass. Overloads without a component argument forward to the deprecated ones with
 * the library's default component.
 */
package com.cynelin.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.job.R;
import com.cynelin.job.vm.JobContractVM;

public abstract class ActivityJobContractBinding extends ViewDataBinding {
  /**
   * The subclass assigns this in setVm and getVm only reads it, so it stays null until a view
   * model is set.
   */
  @Bindable
  protected JobContractVM mVm;

  protected ActivityJobContractBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityJobContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the fixed layout resource and returns the binding for it; when
    // attachToRoot is false, root only supplies layout parameters.
    return ViewDataBinding.<ActivityJobContractBinding>inflateInternal(inflater, R.layout.activity_job_contract, root, attachToRoot, component);
  }

  public static ActivityJobContractBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobContractBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached view tree that has no parent layout
    // parameters.
    return ViewDataBinding.<ActivityJobContractBinding>inflateInternal(inflater, R.layout.activity_job_contract, null, false, component);
  }

  public static ActivityJobContractBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobContractBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_job_contract, since the lookup is keyed by that
    // layout id.
    return (ActivityJobContractBinding)bind(component, view, R.layout.activity_job_contract);
  }

  public abstract void setVm(@Nullable JobContractVM vm);

  @Nullable
  public JobContractVM getVm() {
    return mVm;
  }
}
