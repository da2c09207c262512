/*
 * Gives typed access to the views of the activity_change_teacher layout and to the ChangeTeahcerVM
 * bound to it. The static inflate overloads build the view tree from
 * R.layout.activity_change_teacher, and bind wraps a view that already holds that layout; both
 * return this type. Subclasses supply setVm, which stores into mVm, and getVm reads it back. The
 * final view fields are filled once in the constructor and are never reassigned.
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
import com.cynelin.course.vm.ChangeTeahcerVM;
import com.cynelin.course.widget.CustomRadioGroup;
import com.cynelin.course.widget.TeacherView;

public abstract class ActivityChangeTeacherBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCommit;

  @NonNull
  public final CustomRadioGroup crg;

  @NonNull
  public final TeacherView teacherView;

  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @Bindable
  protected ChangeTeahcerVM mVm;

  protected ActivityChangeTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnCommit, CustomRadioGroup crg, TeacherView teacherView, TextView tvChange,
      TextView tvSearch, TextView tvTitle, TextView tvTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCommit = btnCommit;
    this.crg = crg;
    this.teacherView = teacherView;
    this.tvChange = tvChange;
    this.tvSearch = tvSearch;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  public abstract void setVm(@Nullable ChangeTeahcerVM vm);

  @Nullable
  public ChangeTeahcerVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityChangeTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component. With attachToRoot false, the parent only
    // supplies layout params and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeTeacherBinding>inflateInternal(inflater, R.layout.activity_change_teacher, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangeTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root must be added to a
    // hierarchy by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangeTeacherBinding>inflateInternal(inflater, R.layout.activity_change_teacher, null, false, component);
  }

  public static ActivityChangeTeacherBinding bind(@NonNull View view) {
    // Expects the root view of an inflated activity_change_teacher layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeTeacherBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChangeTeacherBinding)bind(component, view, R.layout.activity_change_teacher);
  }
}
