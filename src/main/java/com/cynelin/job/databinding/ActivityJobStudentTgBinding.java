/*
 * Declares the binding type for the activity_job_student_tg layout. Five views become public final
 * fields: a ClearEditText, a CardTextView, a LinearLayout, a FlexboxLayout and a TextView. A
 * StudentTgVM is held as the bindable variable. The static inflate and bind methods go through
 * ViewDataBinding with that layout id, and the overloads without a component use DataBindingUtil's
 * default one.
 */
package com.cynelin.job.databinding;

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

import com.google.android.flexbox.FlexboxLayout;
import com.cynelin.common.widget.CardTextView;
import com.cynelin.common.widget.ClearEditText;
import com.cynelin.job.R;
import com.cynelin.job.vm.StudentTgVM;

public abstract class ActivityJobStudentTgBinding extends ViewDataBinding {
  @NonNull
  public final ClearEditText cetInputSearch;

  @NonNull
  public final CardTextView ctvSearch;

  @NonNull
  public final LinearLayout llHeadLayout;

  @NonNull
  public final FlexboxLayout rvTarget;

  @NonNull
  public final TextView tvNotice;

  @Bindable
  protected StudentTgVM mVm;

  protected ActivityJobStudentTgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClearEditText cetInputSearch, CardTextView ctvSearch, LinearLayout llHeadLayout,
      FlexboxLayout rvTarget, TextView tvNotice) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    // The views are passed in already located, so these final fields are set once per binding and
    // never change.
    this.cetInputSearch = cetInputSearch;
    this.ctvSearch = ctvSearch;
    this.llHeadLayout = llHeadLayout;
    this.rvTarget = rvTarget;
    this.tvNotice = tvNotice;
  }

  public abstract void setVm(@Nullable StudentTgVM vm);

  @Nullable
  public StudentTgVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityJobStudentTgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobStudentTgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to root or only uses it for layout
    // parameters.
    return ViewDataBinding.<ActivityJobStudentTgBinding>inflateInternal(inflater, R.layout.activity_job_student_tg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJobStudentTgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobStudentTgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root
    // view.
    return ViewDataBinding.<ActivityJobStudentTgBinding>inflateInternal(inflater, R.layout.activity_job_student_tg, null, false, component);
  }

  @NonNull
  public static ActivityJobStudentTgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobStudentTgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_job_student_tg.
    return (ActivityJobStudentTgBinding)bind(component, view, R.layout.activity_job_student_tg);
  }
}
