/*
 * Holds typed references to two tag images and two teacher tag labels of the teacher type chooser
 * layout, plus the CreateClassesVM bound to it. Instances are made by inflating
 * R.layout.layout_choose_teacher_type or by binding a root that is already inflated. The overloads
 * without a component argument forward to those that take DataBindingUtil's default component, and
 * setVm is left abstract for the concrete subclass.
 */
package com.cynelin.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.course.R;
import com.cynelin.course.vm.CreateClassesVM;

public abstract class LayoutChooseTeacherTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTag1;

  @NonNull
  public final ImageView ivTag2;

  @NonNull
  public final TextView tvTeacherTag1;

  @NonNull
  public final TextView tvTeacherTag2;

  /**
   * Bindable field set through setVm and returned by getVm; it is null until assigned.
   */
  @Bindable
  protected CreateClassesVM mVm;

  /**
   * _localFieldCount is handed to the base class to reserve observable slots; the views arrive
   * already located.
   */
  protected LayoutChooseTeacherTypeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTag1, ImageView ivTag2, TextView tvTeacherTag1,
      TextView tvTeacherTag2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTag1 = ivTag1;
    this.ivTag2 = ivTag2;
    this.tvTeacherTag1 = tvTeacherTag1;
    this.tvTeacherTag2 = tvTeacherTag2;
  }

  public abstract void setVm(@Nullable CreateClassesVM vm);

  @Nullable
  public CreateClassesVM getVm() {
    return mVm;
  }

  @NonNull
  public static LayoutChooseTeacherTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChooseTeacherTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutChooseTeacherTypeBinding>inflateInternal(inflater, R.layout.layout_choose_teacher_type, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutChooseTeacherTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutChooseTeacherTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the returned root carries no container layout params.
    return ViewDataBinding.<LayoutChooseTeacherTypeBinding>inflateInternal(inflater, R.layout.layout_choose_teacher_type, null, false, component);
  }

  public static LayoutChooseTeacherTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChooseTeacherTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks the binding up with R.layout.layout_choose_teacher_type, using the component passed
    // in, which may be null.
    return (LayoutChooseTeacherTypeBinding)bind(component, view, R.layout.layout_choose_teacher_type);
  }
}
