/*
 * Declares the view fields and the JobWebVM variable for the activity_job_web layout, together
 * with static factories. The inflate overloads pass R.layout.activity_job_web to inflateInternal;
 * the overloads without a parent inflate with a null root and without attaching. The bind
 * overloads wrap a view that is already inflated. The overloads without a component use
 * DataBindingUtil's default component. A subclass supplies setVm and fills the view fields through
 * the protected constructor.
 */
package com.cynelin.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.common.widget.FixedWebView;
import com.cynelin.job.R;
import com.cynelin.job.vm.JobWebVM;

public abstract class ActivityJobWebBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ProgressBar progressBarWebView;

  @NonNull
  public final FixedWebView webView;

  @Bindable
  protected JobWebVM mVm;

  protected ActivityJobWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBarWebView, FixedWebView webView) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBarWebView = progressBarWebView;
    this.webView = webView;
  }

  public abstract void setVm(@Nullable JobWebVM vm);

  @Nullable
  public JobWebVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityJobWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityJobWebBinding>inflateInternal(inflater, R.layout.activity_job_web, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJobWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityJobWebBinding>inflateInternal(inflater, R.layout.activity_job_web, null, false, component);
  }

  public static ActivityJobWebBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobWebBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding's bind for this layout id to this type.
    return (ActivityJobWebBinding)bind(component, view, R.layout.activity_job_web);
  }
}
