/*
 * Binds activity_job_web's progress bar to a JobWebVM's progressNum LiveData. setVm marks bit 0x2,
 * a change in progressNum marks 0x1 through onFieldChange, and invalidateAll sets 0x4; each of
 * these makes executeBindings re-read the value. The value sets both the bar's progress and its
 * visibility, and the visibility is also reported to VdsAgent. The web view is only located and
 * stored for the superclass; nothing here binds it.
 */
package com.cynelin.job.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cynelin.job.BR;
import com.cynelin.job.R;
import com.cynelin.job.vm.JobWebVM;

public class ActivityJobWebBindingImpl extends ActivityJobWebBinding {
  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    // The web view is found by id into slot 2. The progress bar sits in slot 1 because it carries
    // a binding, and the root sits in slot 0.
    sViewsWithIds.put(R.id.webView, 2);
  }

  // views
  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  private long mDirtyFlags = -1L;

  public ActivityJobWebBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ActivityJobWebBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // One observable slot (id 0) is reserved for vm.progressNum.
    super(bindingComponent, root, 1, (android.widget.ProgressBar) bindings[1], (com.cynelin.common.widget.FixedWebView) bindings[2]);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only the tagged views are cleared; webView, which was found by id, keeps its tag.
    this.progressBarWebView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Replaces any earlier bits with the full-invalidate bit, which the 0x7 mask in
      // executeBindings accepts.
      mDirtyFlags = 0x4L;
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
    // Any id other than BR.vm returns false. A non-null value of another type fails at the cast.
    if (BR.vm == variableId) {
      setVm((JobWebVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVm(@Nullable JobWebVM Vm) {
    this.mVm = Vm;
    synchronized(this) {
      // Marks the vm as replaced so the next pass re-reads progressNum from the new vm.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeVmProgressNum((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeVmProgressNum(
      androidx.lifecycle.MutableLiveData<java.lang.Integer> VmProgressNum, int fieldId) {
    // Only a whole-object change (BR._all) marks progressNum dirty and returns true.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the bits in one locked step, so updates arriving during this pass are
      // kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // vm
    JobWebVM vm = mVm;
    // vm.progressNum
    androidx.lifecycle.MutableLiveData<java.lang.Integer> vmProgressNum = null;
    // safeUnbox(vm.progressNum.getValue())
    int vmProgressNumGetValueInt = 0;
    // vm.progressNum.getValue()
    java.lang.Integer vmProgressNumGetValue = null;
    // progress bar visibility: hidden at 0 and at 100
    int vmProgressNumVisibility = 0;

    if ((dirtyFlags & 0x7L) != 0) {



      if (vm != null) {
        // read vm.progressNum
        vmProgressNum = vm.getProgressNum();
      }
      // Moves observable slot 0 to the current vm's progressNum, or to null when there is no vm.
      updateLiveDataRegistration(0, vmProgressNum);


      if (vmProgressNum != null) {
        // read vm.progressNum.getValue()
        vmProgressNumGetValue = vmProgressNum.getValue();
      }


      // read safeUnbox(vm.progressNum.getValue())
      vmProgressNumGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vmProgressNumGetValue);
      // safeUnbox turns a null value into 0. A missing vm or value therefore hides the bar. A
      // value of 45 sets progress 45 and VISIBLE.
      vmProgressNumVisibility = (vmProgressNumGetValueInt == 0 || vmProgressNumGetValueInt == 100) ? android.view.View.GONE : android.view.View.VISIBLE;
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.progressBarWebView.setProgress(vmProgressNumGetValueInt);
      this.progressBarWebView.setVisibility(vmProgressNumVisibility);
      // Reports the visibility just applied, passing the same value that was given to
      // setVisibility.
      VdsAgent.onSetViewVisibility((android.view.View) this.progressBarWebView, vmProgressNumVisibility);
    }
  }
}
