/*
 * Declares the typed holder for the loading/status layout: one final field per bound view, plus
 * the LoadingStatusViewModel kept in mVm. Callers get an instance from the inflate or bind
 * factories. These all reach ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_loading_status_dbvm, and the caller then hands over the view model through
 * setVm, which subclasses implement. The view fields are assigned once in the constructor and
 * never change, so they can be read directly after inflation.
 */
package com.cynelin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.common.R;
import com.cynelin.common.viewmodel.LoadingStatusViewModel;

public abstract class ActivityLoadingStatusDbvmBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvLoading;

  @NonNull
  public final CardView cvStatus;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llStatus;

  @NonNull
  public final FrameLayout loadingStatusContentView;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvStatus;

  /**
   * Written only by the subclass's setVm and returned unchanged by getVm, so it stays null until a
   * view model is set.
   */
  @Bindable
  protected LoadingStatusViewModel mVm;

  /**
   * _localFieldCount tells the base class how many observed fields the subclass tracks. The views
   * arrive already located, in parameter order, and are stored without checks.
   */
  protected ActivityLoadingStatusDbvmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cvLoading, CardView cvStatus, ImageView ivLoading, ImageView ivStatus,
      LinearLayout llStatus, FrameLayout loadingStatusContentView, TextView tvRetry,
      TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvLoading = cvLoading;
    this.cvStatus = cvStatus;
    this.ivLoading = ivLoading;
    this.ivStatus = ivStatus;
    this.llStatus = llStatus;
    this.loadingStatusContentView = loadingStatusContentView;
    this.tvRetry = tvRetry;
    this.tvStatus = tvStatus;
  }

  public abstract void setVm(@Nullable LoadingStatusViewModel vm);

  @Nullable
  public LoadingStatusViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityLoadingStatusDbvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoadingStatusDbvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoadingStatusDbvmBinding>inflateInternal(inflater, R.layout.activity_loading_status_dbvm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoadingStatusDbvmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoadingStatusDbvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<ActivityLoadingStatusDbvmBinding>inflateInternal(inflater, R.layout.activity_loading_status_dbvm, null, false, component);
  }

  @NonNull
  public static ActivityLoadingStatusDbvmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoadingStatusDbvmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a view inflated from activity_loading_status_dbvm,
    // since bind is asked for that layout.
    return (ActivityLoadingStatusDbvmBinding)bind(component, view, R.layout.activity_loading_status_dbvm);
  }
}
