/*
 * Abstract binding for R.layout.activity_job_feedback that holds the rvList RecyclerView and the
 * bound FeedBackVM. Its static inflate and bind methods create the concrete binding through
 * ViewDataBinding, using DataBindingUtil's default component unless a component is passed.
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
import com.cynelin.job.vm.FeedBackVM;

public abstract class ActivityJobFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvList;

  @Bindable
  protected FeedBackVM mVm;

  protected ActivityJobFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvList = rvList;
  }

  public abstract void setVm(@Nullable FeedBackVM vm);

  @Nullable
  public FeedBackVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityJobFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root; root also supplies the
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJobFeedbackBinding>inflateInternal(inflater, R.layout.activity_job_feedback, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJobFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the root view to a
    // container itself.
    return ViewDataBinding.<ActivityJobFeedbackBinding>inflateInternal(inflater, R.layout.activity_job_feedback, null, false, component);
  }

  public static ActivityJobFeedbackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobFeedbackBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated activity_job_feedback layout; the result is cast
    // to this type.
    return (ActivityJobFeedbackBinding)bind(component, view, R.layout.activity_job_feedback);
  }
}
