/*
 * Holds typed references to the views of the student leave layout and the StudentLeaveVM it is
 * bound to. It creates that binding either by inflating the layout or by attaching to a root view
 * that is already inflated. Every static inflate and bind overload routes to ViewDataBinding with
 * R.layout.activity_student_leave, and the concrete subclass supplies setVm and the binding pass.
 */
package com.cynelin.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.course.R;
import com.cynelin.course.vm.StudentLeaveVM;
import com.cynelin.course.widget.CustomRadioGroup;

public abstract class ActivityStudentLeaveBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CustomRadioGroup crg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setVm and returned by getVm; it is null until a view model is set.
   */
  @Bindable
  protected StudentLeaveVM mVm;

  /**
   * Receives views the subclass has already located and keeps them as final fields;
   * _localFieldCount tells the base class how many observable slots to reserve.
   */
  protected ActivityStudentLeaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, CustomRadioGroup crg, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.crg = crg;
    this.tvTitle = tvTitle;
  }

  public abstract void setVm(@Nullable StudentLeaveVM vm);

  @Nullable
  public StudentLeaveVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityStudentLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil, which may be null when none was
    // registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudentLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStudentLeaveBinding>inflateInternal(inflater, R.layout.activity_student_leave, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStudentLeaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStudentLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container and the caller must add it somewhere itself.
    return ViewDataBinding.<ActivityStudentLeaveBinding>inflateInternal(inflater, R.layout.activity_student_leave, null, false, component);
  }

  public static ActivityStudentLeaveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStudentLeaveBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityStudentLeaveBinding)bind(component, view, R.layout.activity_student_leave);
  }
}
