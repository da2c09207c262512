/*
 * Declares the view fields and the view-model slot of the refresh-container layout, plus the
 * static ways to obtain a binding for it. The inflate methods inflate
 * R.layout.fragment_refresh_dbvm and bind wraps an existing view; both go through the data-binding
 * library, which picks the concrete implementation for that layout id. The concrete subclass
 * supplies setVm, while getVm only returns the protected mVm.
 */
package com.cynelin.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.common.R;
import com.cynelin.common.viewmodel.RefreshViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentRefreshDbvmBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @Bindable
  protected RefreshViewModel mVm;

  /**
   * Called by the concrete binding with views it has already located; _localFieldCount is how many
   * observable slots that binding tracks.
   */
  protected FragmentRefreshDbvmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContainer, SmartRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContainer = llContainer;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setVm(@Nullable RefreshViewModel vm);

  @Nullable
  public RefreshViewModel getVm() {
    return mVm;
  }

  /**
   * Uses the app-wide default component. attachToRoot has LayoutInflater's meaning: whether the
   * inflated view is added to root.
   */
  @NonNull
  public static FragmentRefreshDbvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRefreshDbvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentRefreshDbvmBinding>inflateInternal(inflater, R.layout.fragment_refresh_dbvm, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so layout params that would come from a parent
   * are not generated.
   */
  @NonNull
  public static FragmentRefreshDbvmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRefreshDbvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentRefreshDbvmBinding>inflateInternal(inflater, R.layout.fragment_refresh_dbvm, null, false, component);
  }

  /**
   * The view is expected to be the root of a fragment_refresh_dbvm layout, and the library's
   * result is cast to this type.
   */
  @NonNull
  public static FragmentRefreshDbvmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentRefreshDbvmBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentRefreshDbvmBinding)bind(component, view, R.layout.fragment_refresh_dbvm);
  }
}
