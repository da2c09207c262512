/*
 * Abstract binding for the job_fragment_tab layout, with no variables and no views exposed as
 * fields. It offers only the static inflate and bind entry points, and each of them ends in
 * ViewDataBinding.inflateInternal or bind with that layout id.
 */
package com.cynelin.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.job.R;

public abstract class JobFragmentTabBinding extends ViewDataBinding {
  /**
   * _localFieldCount is how many observable fields the binding tracks.
   */
  protected JobFragmentTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static JobFragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component, DataBindingUtil.getDefaultComponent() is passed on.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JobFragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JobFragmentTabBinding>inflateInternal(inflater, R.layout.job_fragment_tab, root, attachToRoot, component);
  }

  @NonNull
  public static JobFragmentTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static JobFragmentTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return ViewDataBinding.<JobFragmentTabBinding>inflateInternal(inflater, R.layout.job_fragment_tab, null, false, component);
  }

  public static JobFragmentTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static JobFragmentTabBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated job_fragment_tab layout for the cast to hold.
    return (JobFragmentTabBinding)bind(component, view, R.layout.job_fragment_tab);
  }
}
