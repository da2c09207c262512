/*
 * Holds typed references to the week course layout's views, together with the WeekCourseVM that
 * drives them. The views include the schedule view, the teacher widgets, a cancel button and a
 * covering view. Construction and lookup go through the inflate and bind overloads, each tied to
 * R.layout.fragment_week_course; the forms without a component use DataBindingUtil's default
 * component. The concrete subclass implements setVm and keeps the views in step with the view
 * model.
 */
package com.cynelin.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.course.R;
import com.cynelin.course.vm.WeekCourseVM;
import com.cynelin.course.widget.TeacherView;
import com.cynelin.course.widget.courseSchedule.CourseScheduleWeekView;

public abstract class FragmentWeekCourseBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancelPaike;

  @NonNull
  public final CourseScheduleWeekView courseScheduleView;

  @NonNull
  public final LinearLayout cvTeacher;

  @NonNull
  public final TeacherView teacherView;

  @NonNull
  public final TextView tvChangeTecher;

  /**
   * Typed only as View; the subclass shows and hides it together with another container, based on
   * quickChangeVisiable.
   */
  @NonNull
  public final View viewPaikeCover;

  /**
   * Written by the subclass's setVm and read back by getVm; it is null until a view model is set.
   */
  @Bindable
  protected WeekCourseVM mVm;

  /**
   * The subclass passes 1 for _localFieldCount, one observable slot for the single LiveData it
   * watches.
   */
  protected FragmentWeekCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCancelPaike, CourseScheduleWeekView courseScheduleView, LinearLayout cvTeacher,
      TeacherView teacherView, TextView tvChangeTecher, View viewPaikeCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancelPaike = btnCancelPaike;
    this.courseScheduleView = courseScheduleView;
    this.cvTeacher = cvTeacher;
    this.teacherView = teacherView;
    this.tvChangeTecher = tvChangeTecher;
    this.viewPaikeCover = viewPaikeCover;
  }

  public abstract void setVm(@Nullable WeekCourseVM vm);

  @Nullable
  public WeekCourseVM getVm() {
    return mVm;
  }

  @NonNull
  public static FragmentWeekCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeekCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout params for the inflated root; attachToRoot decides whether
    // that root is also added to it.
    return ViewDataBinding.<FragmentWeekCourseBinding>inflateInternal(inflater, R.layout.fragment_week_course, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentWeekCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentWeekCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentWeekCourseBinding>inflateInternal(inflater, R.layout.fragment_week_course, null, false, component);
  }

  public static FragmentWeekCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentWeekCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentWeekCourseBinding)bind(component, view, R.layout.fragment_week_course);
  }
}
