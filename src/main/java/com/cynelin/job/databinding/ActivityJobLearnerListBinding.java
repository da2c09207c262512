/*
 * Abstract binding for the activity_job_learner_list layout: it holds the header row
 * llSearchHeader, the filter list rvFilter and the LearnerManagerVM variable in mVm. setVm is left
 * to a subclass, while getVm just returns mVm, which is null until assigned. Every static inflate
 * and bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id. The
 * overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.cynelin.job.databinding;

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

import com.cynelin.job.R;
import com.cynelin.job.vm.LearnerManagerVM;

public abstract class ActivityJobLearnerListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llSearchHeader;

  @NonNull
  public final RecyclerView rvFilter;

  @Bindable
  protected LearnerManagerVM mVm;

  /**
   * _localFieldCount is how many observable fields the binding tracks; the two views arrive
   * already found in the inflated layout.
   */
  protected ActivityJobLearnerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llSearchHeader, RecyclerView rvFilter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llSearchHeader = llSearchHeader;
    this.rvFilter = rvFilter;
  }

  public abstract void setVm(@Nullable LearnerManagerVM vm);

  @Nullable
  public LearnerManagerVM getVm() {
    return mVm;
  }

  @NonNull
  public static ActivityJobLearnerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobLearnerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, and a non-null root also supplies
    // its layout params.
    return ViewDataBinding.<ActivityJobLearnerListBinding>inflateInternal(inflater, R.layout.activity_job_learner_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityJobLearnerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityJobLearnerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent here, so the root view comes back unattached and without parent layout
    // params.
    return ViewDataBinding.<ActivityJobLearnerListBinding>inflateInternal(inflater, R.layout.activity_job_learner_list, null, false, component);
  }

  public static ActivityJobLearnerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityJobLearnerListBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an already inflated activity_job_learner_list layout for the cast
    // to hold.
    return (ActivityJobLearnerListBinding)bind(component, view, R.layout.activity_job_learner_list);
  }
}
