/*
 * Declares the binding for the activity_mine_version layout with one variable, vm, a
 * VersionInfoVM. The static inflate overloads build the view tree from that layout, and bind wraps
 * a tree that is already inflated. The overloads without a component pass DataBindingUtil's
 * default component on to the ones that take it. The concrete subclass stores vm through setVm and
 * keeps the views up to date.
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

import com.cynelin.mine.R;
import com.cynelin.mine.vm.VersionInfoVM;

public abstract class ActivityMineVersionBinding extends ViewDataBinding {
  /**
   * Kept here so getVm works on the base type; it is null until setVm is called.
   */
  @Bindable
  protected VersionInfoVM mVm;

  protected ActivityMineVersionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setVm(@Nullable VersionInfoVM vm);

  @Nullable
  public VersionInfoVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityMineVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the new tree is not added to
    // it.
    return ViewDataBinding.<ActivityMineVersionBinding>inflateInternal(inflater, R.layout.activity_mine_version, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMineVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMineVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a root view with no parent layout params applied.
    return ViewDataBinding.<ActivityMineVersionBinding>inflateInternal(inflater, R.layout.activity_mine_version, null, false, component);
  }

  public static ActivityMineVersionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMineVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view's tree was inflated from activity_mine_version, since bind
    // looks up the binding by that layout id.
    return (ActivityMineVersionBinding)bind(component, view, R.layout.activity_mine_version);
  }
}
