/*
 * Declares the typed handles for the course-deletion layout, a commit button, a CustomRadioGroup
 * and a title, along with a CourseDeleteVM slot. Its factory methods inflate or wrap
 * activity_course_delete through the base class, and the concrete subclass supplies the located
 * views and setVm.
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
import com.cynelin.course.vm.CourseDeleteVM;
import com.cynelin.course.widget.CustomRadioGroup;

public abstract class ActivityCourseDeleteBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CustomRadioGroup crg;

  @NonNull
  public final TextView tvTitle;

  /**
   * Exposed through getVm; only the subclass's setVm assigns it.
   */
  @Bindable
  protected CourseDeleteVM mVm;

  /**
   * Stores the views it is given; no lookup happens here.
   */
  protected ActivityCourseDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, CustomRadioGroup crg, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.crg = crg;
    this.tvTitle = tvTitle;
  }

  public abstract void setVm(@Nullable CourseDeleteVM vm);

  @Nullable
  public CourseDeleteVM getVm() {
    return mVm;
  }

  /**
   * Delegates with the default binding component; when attachToRoot is true the tree is added to
   * root.
   */
  @NonNull
  public static ActivityCourseDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseDeleteBinding>inflateInternal(inflater, R.layout.activity_course_delete, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent container.
   */
  @NonNull
  public static ActivityCourseDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseDeleteBinding>inflateInternal(inflater, R.layout.activity_course_delete, null, false, component);
  }

  /**
   * Binds an existing view from this layout rather than inflating a new one.
   */
  public static ActivityCourseDeleteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseDeleteBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCourseDeleteBinding)bind(component, view, R.layout.activity_course_delete);
  }
}
