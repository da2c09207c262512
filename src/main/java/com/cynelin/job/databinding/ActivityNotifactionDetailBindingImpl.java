/*
 * Wires activity_notifaction_detail's root LinearLayout and its eight labels, found by id, into
 * the superclass fields. There are no variables or observables. A dirty flag is kept so that
 * hasPendingBindings reports true until the first executeBindings, which only clears it.
 */
package com.cynelin.job.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.cynelin.job.R;

public class ActivityNotifactionDetailBindingImpl extends ActivityNotifactionDetailBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // Each label gets a fixed slot from 1 to 8, and slot 0 is the root. The constructor reads the
    // views back by these indexes.
    sViewsWithIds.put(R.id.ltv_st_name, 1);
    sViewsWithIds.put(R.id.ltv_st_grade, 2);
    sViewsWithIds.put(R.id.ltv_phone, 3);
    sViewsWithIds.put(R.id.ltv_school, 4);
    sViewsWithIds.put(R.id.ltv_course_time, 5);
    sViewsWithIds.put(R.id.ltv_course, 6);
    sViewsWithIds.put(R.id.ltv_teacher, 7);
    sViewsWithIds.put(R.id.ltv_teacher_leader, 8);
  }

  // views
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ActivityNotifactionDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // Nine slots: the root plus the eight labels in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private ActivityNotifactionDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Zero observable slots. The slot indexes are arranged to match the superclass's parameter
    // order (course is slot 6, course time is slot 5, and so on), not listed in ascending order.
    super(bindingComponent, root, 0, (com.cynelin.job.widget.LabelTextView) bindings[6], (com.cynelin.job.widget.LabelTextView) bindings[5], (com.cynelin.job.widget.LabelTextView) bindings[3], (com.cynelin.job.widget.LabelTextView) bindings[4], (com.cynelin.job.widget.LabelTextView) bindings[2], (com.cynelin.job.widget.LabelTextView) bindings[1], (com.cynelin.job.widget.LabelTextView) bindings[7], (com.cynelin.job.widget.LabelTextView) bindings[8]);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // One bit is enough because nothing else can make the layout dirty.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // No variables exist, so nothing is stored; the result is true for any id.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag under the lock is the whole pass; there are no bound expressions to
      // evaluate.
      mDirtyFlags = 0;
    }
  }
}
