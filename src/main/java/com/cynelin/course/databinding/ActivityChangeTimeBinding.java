/*
 * Gives typed access to the views of the activity_change_time layout and to the ChangeTimeVM bound
 * to it. The static inflate overloads build the view tree from R.layout.activity_change_time, and
 * bind wraps a view that already holds it; both return this type. setVm is left to subclasses to
 * store into mVm, which getVm returns. The view fields are final and set only by the constructor.
 */
package com.cynelin.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.course.R;
import com.cynelin.course.vm.ChangeTimeVM;

public abstract class ActivityChangeTimeBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final com.cynelin.course.widget.courseSchedule.CourseScheduleWeekView courseScheduleView;

  @NonNull
  public final RadioButton rb01;

  @NonNull
  public final RadioButton rb02;

  @NonNull
  public final RadioGroup rg;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @Bindable
  protected ChangeTimeVM mVm;

  protected ActivityChangeTimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, com.cynelin.course.widget.courseSchedule.CourseScheduleWeekView courseScheduleView,
      RadioButton rb01, RadioButton rb02, RadioGroup rg, TextView tvTitle, TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.courseScheduleView = courseScheduleView;
    this.rb01 = rb01;
    this.rb02 = rb02;
    this.rg = rg;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  public abstract void setVm(@Nullable ChangeTimeVM vm);

  @Nullable
  public ChangeTimeVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityChangeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is false, the parent only provides
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeTimeBinding>inflateInternal(inflater, R.layout.activity_change_time, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching, so the caller must place the returned root in a
    // hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeTimeBinding>inflateInternal(inflater, R.layout.activity_change_time, null, false, component);
  }

  public static ActivityChangeTimeBinding bind(@NonNull View view) {
    // The view is expected to be the root of an inflated activity_change_time layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeTimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChangeTimeBinding)bind(component, view, R.layout.activity_change_time);
  }
}
