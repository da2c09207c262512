/*
 * Holds the eight LabelTextView fields of the activity_notifaction_detail layout. The layout has
 * no data variable, so there is no setter or getter. The inflate overloads pass
 * R.layout.activity_notifaction_detail to inflateInternal; the ones without a parent inflate with
 * a null root and without attaching. The bind overloads wrap a view that is already inflated, and
 * the overloads without a component use DataBindingUtil's default component. A subclass fills the
 * fields through the protected constructor, which takes the views in the fixed order shown and
 * stores each one unchanged.
 */
package com.cynelin.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.job.R;
import com.cynelin.job.widget.LabelTextView;

public abstract class ActivityNotifactionDetailBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final LabelTextView ltvCourse;

  @NonNull
  public final LabelTextView ltvCourseTime;

  @NonNull
  public final LabelTextView ltvPhone;

  @NonNull
  public final LabelTextView ltvSchool;

  @NonNull
  public final LabelTextView ltvStGrade;

  @NonNull
  public final LabelTextView ltvStName;

  @NonNull
  public final LabelTextView ltvTeacher;

  @NonNull
  public final LabelTextView ltvTeacherLeader;

  /**
   * The parameters run course, course time, phone, school, grade, name, teacher and teacher
   * leader. A subclass must pass its looked-up views in exactly this order, or the fields will
   * point at the wrong labels.
   */
  protected ActivityNotifactionDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LabelTextView ltvCourse, LabelTextView ltvCourseTime,
      LabelTextView ltvPhone, LabelTextView ltvSchool, LabelTextView ltvStGrade,
      LabelTextView ltvStName, LabelTextView ltvTeacher, LabelTextView ltvTeacherLeader) {
    // _localFieldCount is the number of observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.ltvCourse = ltvCourse;
    this.ltvCourseTime = ltvCourseTime;
    this.ltvPhone = ltvPhone;
    this.ltvSchool = ltvSchool;
    this.ltvStGrade = ltvStGrade;
    this.ltvStName = ltvStName;
    this.ltvTeacher = ltvTeacher;
    this.ltvTeacherLeader = ltvTeacherLeader;
  }

  @NonNull
  public static ActivityNotifactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotifactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityNotifactionDetailBinding>inflateInternal(inflater, R.layout.activity_notifaction_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNotifactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNotifactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNotifactionDetailBinding>inflateInternal(inflater, R.layout.activity_notifaction_detail, null, false, component);
  }

  public static ActivityNotifactionDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNotifactionDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result of ViewDataBinding's bind for this layout id to this type.
    return (ActivityNotifactionDetailBinding)bind(component, view, R.layout.activity_notifaction_detail);
  }
}
