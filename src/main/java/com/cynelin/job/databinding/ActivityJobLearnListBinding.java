/*
 * Abstract binding for R.layout.activity_job_learn_list that exposes its RecyclerView and
 * SmartRefreshLayout and holds a JobLearnVM. The static inflate and bind overloads create the
 * concrete binding, using DataBindingUtil's default component unless one is passed in.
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
import com.cynelin.job.vm.JobLearnVM;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityJobLearnListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected JobLearnVM mVm;

  protected ActivityJobLearnListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
    // _localFieldCount is the number of observable fields the subclass tracks and goes straight to
    // ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setVm(@Nullable JobLearnVM vm);

  @Nullable
  public JobLearnVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityJobLearnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root, and root supplies its
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobLearnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJobLearnListBinding>inflateInternal(inflater, R.layout.activity_job_learn_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJobLearnListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobLearnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller has to place the root view itself.
    return ViewDataBinding.<ActivityJobLearnListBinding>inflateInternal(inflater, R.layout.activity_job_learn_list, null, false, component);
  }

  public static ActivityJobLearnListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobLearnListBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects view to be the root of an inflated activity_job_learn_list layout; the result is
    // cast to this type.
    return (ActivityJobLearnListBinding)bind(component, view, R.layout.activity_job_learn_list);
  }
}
