/*
 * Typed data-binding handle for the activity_job_fb_list layout. It exposes a FeedbackListVM
 * variable plus the refresh container, the RecyclerView and a title TextView as public final
 * fields. The static inflate and bind methods give the fixed layout resource to the data-binding
 * library and return the typed instance. Overloads without a component supply the default one. The
 * concrete subclass implements setVm and performs the view updates.
 */
package com.cynelin.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelin.job.R;
import com.cynelin.job.vm.FeedbackListVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityJobFbListBinding extends ViewDataBinding {
  @Bindable
  protected FeedbackListVM mVm;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  protected ActivityJobFbListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SmartRefreshLayout refreshLayout, RecyclerView rvList, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    // The three view references are assigned once here from views the subclass has already mapped
    // and never change afterwards.
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  public static ActivityJobFbListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobFbListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only contributes layout parameters.
    return ViewDataBinding.<ActivityJobFbListBinding>inflateInternal(inflater, R.layout.activity_job_fb_list, root, attachToRoot, component);
  }

  public static ActivityJobFbListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobFbListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and no attach return a detached tree.
    return ViewDataBinding.<ActivityJobFbListBinding>inflateInternal(inflater, R.layout.activity_job_fb_list, null, false, component);
  }

  public static ActivityJobFbListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobFbListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_job_fb_list.
    return (ActivityJobFbListBinding)bind(component, view, R.layout.activity_job_fb_list);
  }

  public abstract void setVm(@Nullable FeedbackListVM vm);

  @Nullable
  public FeedbackListVM getVm() {
    return mVm;
  }
}
