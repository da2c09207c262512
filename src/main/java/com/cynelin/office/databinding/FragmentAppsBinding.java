/*
 * Abstract binding for fragment_apps that exposes nine of its views as final, non-null fields.
 * Every static inflate and bind factory ends in ViewDataBinding's inflateInternal or bind with
 * R.layout.fragment_apps, which goes through the mapper to produce FragmentAppsBindingImpl. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.cynelin.office.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.office.R;

public abstract class FragmentAppsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout llMore;

  @NonNull
  public final AppCompatTextView tvReadLabel;

  @NonNull
  public final AppCompatTextView tvReadNum;

  @NonNull
  public final AppCompatTextView tvReadingLabel;

  @NonNull
  public final AppCompatTextView tvReadingNum;

  @NonNull
  public final AppCompatTextView tvRefundLabel;

  @NonNull
  public final AppCompatTextView tvRefundNum;

  @NonNull
  public final ConstraintLayout tvXueyuanguanli;

  /**
   * Subclasses pass views already located in the inflated tree in exactly this parameter order;
   * _localFieldCount is handed through to ViewDataBinding.
   */
  protected FragmentAppsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, LinearLayout llMore, AppCompatTextView tvReadLabel,
      AppCompatTextView tvReadNum, AppCompatTextView tvReadingLabel,
      AppCompatTextView tvReadingNum, AppCompatTextView tvRefundLabel,
      AppCompatTextView tvRefundNum, ConstraintLayout tvXueyuanguanli) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.llMore = llMore;
    this.tvReadLabel = tvReadLabel;
    this.tvReadNum = tvReadNum;
    this.tvReadingLabel = tvReadingLabel;
    this.tvReadingNum = tvReadingNum;
    this.tvRefundLabel = tvRefundLabel;
    this.tvRefundNum = tvRefundNum;
    this.tvXueyuanguanli = tvXueyuanguanli;
  }

  /**
   * root may be null. When it is given, it supplies layout params, and with attachToRoot true it
   * also becomes the parent of the inflated tree.
   */
  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAppsBinding>inflateInternal(inflater, R.layout.fragment_apps, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentAppsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root view gets no layout params from a
    // container.
    return ViewDataBinding.<FragmentAppsBinding>inflateInternal(inflater, R.layout.fragment_apps, null, false, component);
  }

  @NonNull
  public static FragmentAppsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   * @Deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static FragmentAppsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the mapper returning FragmentAppsBindingImpl for fragment_apps. A root
    // without a tag, or with a non-matching one, throws inside the mapper.
    return (FragmentAppsBinding)bind(component, view, R.layout.fragment_apps);
  }
}
