/*
 * Exposes the RecyclerView rvList of the activity_contract_teacher layout together with a
 * ContractTRVM variable. The inflate overloads and bind create or wrap that layout and return this
 * type. setVm is abstract, so storing and applying the vm is left to a subclass, while getVm reads
 * mVm.
 */
package com.cynelin.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelin.course.R;
import com.cynelin.course.vm.ContractTRVM;

public abstract class ActivityContractTeacherBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @Bindable
  protected ContractTRVM mVm;

  protected ActivityContractTeacherBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }

  public abstract void setVm(@Nullable ContractTRVM vm);

  @Nullable
  public ContractTRVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityContractTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component. When attachToRoot is false, the parent only lends
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContractTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityContractTeacherBinding>inflateInternal(inflater, R.layout.activity_contract_teacher, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityContractTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller adds the returned root to a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityContractTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityContractTeacherBinding>inflateInternal(inflater, R.layout.activity_contract_teacher, null, false, component);
  }

  public static ActivityContractTeacherBinding bind(@NonNull View view) {
    // Expects the root view of an inflated activity_contract_teacher layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityContractTeacherBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityContractTeacherBinding)bind(component, view, R.layout.activity_contract_teacher);
  }
}
