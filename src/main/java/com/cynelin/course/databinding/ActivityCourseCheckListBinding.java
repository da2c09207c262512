/*
 * Declares the typed view handles and the view-model slot for the course check list layout, plus
 * static entry points that inflate or wrap that layout. A concrete subclass fills the fields and
 * implements setVm, and every factory routes to the base class with the activity_course_check_list
 * layout id.
 */
package com.cynelin.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cynelin.common.widget.CardTextView;
import com.cynelin.course.R;
import com.cynelin.course.vm.CheckResultVM;

public abstract class ActivityCourseCheckListBinding extends ViewDataBinding {
  @NonNull
  public final CardTextView ctvBack;

  @NonNull
  public final CardTextView ctvFinish;

  @NonNull
  public final LinearLayout llCheckCard;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Held here for getVm; only the subclass's setVm writes it.
   */
  @Bindable
  protected CheckResultVM mVm;

  /**
   * The views arrive already located and are just stored; _localFieldCount sizes the base class's
   * observer slots.
   */
  protected ActivityCourseCheckListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardTextView ctvBack, CardTextView ctvFinish, LinearLayout llCheckCard, RecyclerView rvList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ctvBack = ctvBack;
    this.ctvFinish = ctvFinish;
    this.llCheckCard = llCheckCard;
    this.rvList = rvList;
  }

  public abstract void setVm(@Nullable CheckResultVM vm);

  @Nullable
  public CheckResultVM getVm() {
    return mVm;
  }

  /**
   * Uses the default binding component, and attachToRoot controls whether the inflated tree is
   * added to root.
   */
  @NonNull
  public static ActivityCourseCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseCheckListBinding>inflateInternal(inflater, R.layout.activity_course_check_list, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no container layout parameters are applied.
   */
  @NonNull
  public static ActivityCourseCheckListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseCheckListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseCheckListBinding>inflateInternal(inflater, R.layout.activity_course_check_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityCourseCheckListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseCheckListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCourseCheckListBinding)bind(component, view, R.layout.activity_course_check_list);
  }
}
