/*
 * Declares the typed holder for the navigation-bar layout: final fields for the bar, its left and
 * right controls, the title and right texts and the content frame, plus the NavigationViewModel
 * kept in mNavigationViewModel. Instances come from the inflate or bind factories. These reach
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_navigation_bar_dbvm, while
 * setNavigationViewModel is left for subclasses to implement. The view fields are set once in the
 * constructor and never reassigned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.common.R;
import com.cynelin.common.viewmodel.NavigationViewModel;

public abstract class ActivityNavigationBarDbvmBinding extends ViewDataBinding {
  @NonNull
  public final View fakeBar;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final ImageView leftBack;

  @NonNull
  public final ConstraintLayout navigationBar;

  @NonNull
  public final FrameLayout navigationBarContentView;

  @NonNull
  public final ImageView rightButton;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * Returned unchanged by getNavigationViewModel and written only through the subclass's
   * setNavigationViewModel, so it is null until a model is supplied.
   */
  @Bindable
  protected NavigationViewModel mNavigationViewModel;

  /**
   * The eight views are received already located and stored in parameter order. _localFieldCount
   * goes to the base class as the number of observed fields the subclass tracks.
   */
  protected ActivityNavigationBarDbvmBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View fakeBar, LinearLayout layoutRight, ImageView leftBack,
      ConstraintLayout navigationBar, FrameLayout navigationBarContentView, ImageView rightButton,
      TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fakeBar = fakeBar;
    this.layoutRight = layoutRight;
    this.leftBack = leftBack;
    this.navigationBar = navigationBar;
    this.navigationBarContentView = navigationBarContentView;
    this.rightButton = rightButton;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  public abstract void setNavigationViewModel(@Nullable NavigationViewModel navigationViewModel);

  @Nullable
  public NavigationViewModel getNavigationViewModel() {
    return mNavigationViewModel;
  }

  @NonNull
  public static ActivityNavigationBarDbvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component when the caller gives none, then follows the same path as
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNavigationBarDbvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNavigationBarDbvmBinding>inflateInternal(inflater, R.layout.activity_navigation_bar_dbvm, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNavigationBarDbvmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNavigationBarDbvmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the returned root must be added to a
    // hierarchy by the caller.
    return ViewDataBinding.<ActivityNavigationBarDbvmBinding>inflateInternal(inflater, R.layout.activity_navigation_bar_dbvm, null, false, component);
  }

  @NonNull
  public static ActivityNavigationBarDbvmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNavigationBarDbvmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on view being the root of a view inflated from activity_navigation_bar_dbvm,
    // since bind is asked for exactly that layout.
    return (ActivityNavigationBarDbvmBinding)bind(component, view, R.layout.activity_navigation_bar_dbvm);
  }
}
