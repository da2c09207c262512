/*
 * Typed data-binding handle for the activity_job_fb_result layout. It holds a FeedbackResultVM
 * variable and the layout's RecyclerView as a public final field. Instances come from the static
 * inflate or bind methods, which pass the layout resource to the data-binding library. Overloads
 * without a component use the default one. A concrete subclass provides setVm and applies any
 * bindings.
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
import androidx.recyclerview.widget.RecyclerView;

import com.cynelin.job.R;
import com.cynelin.job.vm.FeedbackResultVM;

public abstract class ActivityJobFbResultBinding extends ViewDataBinding {
  @Bindable
  protected FeedbackResultVM mVm;

  @NonNull
  public final RecyclerView rvList;

  protected ActivityJobFbResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    // Assigned once from the view the subclass mapped; the field is final, so the reference never
    // changes.
    this.rvList = rvList;
  }

  public static ActivityJobFbResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobFbResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters to the inflated tree.
    return ViewDataBinding.<ActivityJobFbResultBinding>inflateInternal(inflater, R.layout.activity_job_fb_result, root, attachToRoot, component);
  }

  public static ActivityJobFbResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobFbResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach return a detached view tree.
    return ViewDataBinding.<ActivityJobFbResultBinding>inflateInternal(inflater, R.layout.activity_job_fb_result, null, false, component);
  }

  public static ActivityJobFbResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobFbResultBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_job_fb_result.
    return (ActivityJobFbResultBinding)bind(component, view, R.layout.activity_job_fb_result);
  }

  public abstract void setVm(@Nullable FeedbackResultVM vm);

  @Nullable
  public FeedbackResultVM getVm() {
    return mVm;
  }
}
