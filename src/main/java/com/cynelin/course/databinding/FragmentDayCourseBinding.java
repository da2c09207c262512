/*
 * Holds typed references to the day course layout's schedule view, teacher container and change
 * label, plus the DayCourseVM they display. It offers inflate and bind entry points keyed on
 * R.layout.fragment_day_course. Each overload without a component argument forwards to the one
 * that takes DataBindingUtil's default component, and the abstract setVm is left to the concrete
 * subclass, which also does the observing.
 */
package com.cynelin.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.course.R;
import com.cynelin.course.vm.DayCourseVM;
import com.cynelin.course.widget.courseSchedule.CourseScheduleDayView;

public abstract class FragmentDayCourseBinding extends ViewDataBinding {
  @NonNull
  public final CourseScheduleDayView courseScheduleView;

  @NonNull
  public final LinearLayout cvTeacher;

  @NonNull
  public final TextView tvChangeTecher;

  /**
   * Protected so the subclass can write it in setVm and read it while binding; getVm exposes it,
   * and it is null before any view model is set.
   */
  @Bindable
  protected DayCourseVM mVm;

  /**
   * _localFieldCount is the number of observable slots the base class reserves for the LiveData
   * objects the layout watches.
   */
  protected FragmentDayCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CourseScheduleDayView courseScheduleView, LinearLayout cvTeacher, TextView tvChangeTecher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.courseScheduleView = courseScheduleView;
    this.cvTeacher = cvTeacher;
    this.tvChangeTecher = tvChangeTecher;
  }

  public abstract void setVm(@Nullable DayCourseVM vm);

  @Nullable
  public DayCourseVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentDayCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDayCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentDayCourseBinding>inflateInternal(inflater, R.layout.fragment_day_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentDayCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentDayCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<FragmentDayCourseBinding>inflateInternal(inflater, R.layout.fragment_day_course, null, false, component);
  }

  public static FragmentDayCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDayCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentDayCourseBinding)bind(component, view, R.layout.fragment_day_course);
  }
}
