/*
 * Declares the binding type for the activity_job_st_course layout. It exposes the ctvMonth
 * CardTextView and holds a bindable StudentCourseVM. Its static inflate and bind factories all go
 * through ViewDataBinding with that layout id. The overloads without a component pass
 * DataBindingUtil's default one, and setVm is left to a subclass.
 */
package com.cynelin.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.common.widget.CardTextView;
import com.cynelin.job.R;
import com.cynelin.job.vm.StudentCourseVM;

public abstract class ActivityJobStCourseBinding extends ViewDataBinding {
  @NonNull
  public final CardTextView ctvMonth;

  @Bindable
  protected StudentCourseVM mVm;

  protected ActivityJobStCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardTextView ctvMonth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvMonth = ctvMonth;
  }

  public abstract void setVm(@Nullable StudentCourseVM vm);

  @Nullable
  public StudentCourseVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityJobStCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobStCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only uses it for layout
    // parameters.
    return ViewDataBinding.<ActivityJobStCourseBinding>inflateInternal(inflater, R.layout.activity_job_st_course, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJobStCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobStCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityJobStCourseBinding>inflateInternal(inflater, R.layout.activity_job_st_course, null, false, component);
  }

  @NonNull
  public static ActivityJobStCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobStCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view that was inflated from activity_job_st_course.
    return (ActivityJobStCourseBinding)bind(component, view, R.layout.activity_job_st_course);
  }
}
