/*
 * Declares the views and the JobTabVM variable for the header_job layout, along with static
 * factories. The inflate overloads pass R.layout.header_job to inflateInternal; the ones without a
 * parent inflate with a null root and without attaching. The bind overloads wrap a view that is
 * already inflated, and those without a component use DataBindingUtil's default component. A
 * subclass supplies setVm and fills the three view fields through the protected constructor.
 */
package com.cynelin.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.common.widget.CardTextView;
import com.cynelin.job.R;
import com.cynelin.job.vm.JobTabVM;

public abstract class HeaderJobBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final CardTextView ctvNotifaction;

  @NonNull
  public final ImageView ivOpenMenu;

  @NonNull
  public final TextView tvTitleBarTitle;

  @Bindable
  protected JobTabVM mVm;

  protected HeaderJobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardTextView ctvNotifaction, ImageView ivOpenMenu, TextView tvTitleBarTitle) {
    // _localFieldCount is the number of observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvNotifaction = ctvNotifaction;
    this.ivOpenMenu = ivOpenMenu;
    this.tvTitleBarTitle = tvTitleBarTitle;
  }

  public abstract void setVm(@Nullable JobTabVM vm);

  @Nullable
  public JobTabVM getVm() {
    return mVm;
  }

  @NonNull
  public static HeaderJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderJobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderJobBinding>inflateInternal(inflater, R.layout.header_job, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<HeaderJobBinding>inflateInternal(inflater, R.layout.header_job, null, false, component);
  }

  public static HeaderJobBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderJobBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of ViewDataBinding's bind for this layout id to this type.
    return (HeaderJobBinding)bind(component, view, R.layout.header_job);
  }
}
