/*
 * Declares the typed handles for the course search layout, a SideBar and a divider View, along
 * with a SearchListVM slot. Its factory methods inflate or wrap activity_course_search through the
 * base class, and subclasses provide the located views and the setVm implementation.
 */
package com.cynelin.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.course.R;
import com.cynelin.course.vm.SearchListVM;
import com.cynelin.course.widget.SideBar;

public abstract class ActivityCourseSearchBinding extends ViewDataBinding {
  @NonNull
  public final SideBar sideBar;

  @NonNull
  public final View vLine;

  /**
   * Read through getVm and written by a subclass's setVm.
   */
  @Bindable
  protected SearchListVM mVm;

  /**
   * Keeps the views passed in; _localFieldCount sizes the base class's observer slots.
   */
  protected ActivityCourseSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SideBar sideBar, View vLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sideBar = sideBar;
    this.vLine = vLine;
  }

  public abstract void setVm(@Nullable SearchListVM vm);

  @Nullable
  public SearchListVM getVm() {
    return mVm;
  }

  /**
   * Delegates with the default binding component, and attachToRoot decides whether root receives
   * the tree.
   */
  @NonNull
  public static ActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseSearchBinding>inflateInternal(inflater, R.layout.activity_course_search, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so no container layout parameters are applied.
   */
  @NonNull
  public static ActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseSearchBinding>inflateInternal(inflater, R.layout.activity_course_search, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ActivityCourseSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCourseSearchBinding)bind(component, view, R.layout.activity_course_search);
  }
}
