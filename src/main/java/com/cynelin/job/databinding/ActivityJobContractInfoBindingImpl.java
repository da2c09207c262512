/*
 * Drives the visibility of one LinearLayout from the view model's emptyCode LiveData. setVm and
 * LiveData change callbacks set bits in a shared dirty-flag word and request a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads emptyCode,
 * re-registers the observer, and shows the layout only when the unboxed code is 0. Each visibility
 * it applies is also reported to VdsAgent.
 */
package com.cynelin.job.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cynelin.job.BR;
import com.cynelin.job.R;
import com.cynelin.job.vm.JobContractInfoVM;

public class ActivityJobContractInfoBindingImpl extends ActivityJobContractInfoBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps id-only views, which have no expressions, to their array slots: mapBindings places
   * refreshLayout at 3 and recyclerView at 4, after the three tagged views at 0 to 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.refreshLayout, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView1;
  @NonNull
  private final android.widget.LinearLayout mboundView2;

  public ActivityJobContractInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: three tagged containers plus the two id-only views listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActivityJobContractInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field slot is reserved; executeBindings uses it to register the emptyCode
    // LiveData.
    super(bindingComponent, root, 1
        , (androidx.core.widget.NestedScrollView) bindings[4]
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.LinearLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.LinearLayout) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 is neither the vm bit nor the emptyCode bit, but it falls inside the 0x7 mask, so it
        // forces a full recompute of the visibility.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.vm == variableId) {
      setVm((JobContractInfoVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable JobContractInfoVM Vm) {
    this.mVm = Vm;
    synchronized(this) {
        // Setting the vm bit and requesting a rebind makes the next pass read emptyCode from the
        // new model; notifyPropertyChanged tells this binding's own listeners that vm changed.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the emptyCode LiveData registered in executeBindings, which is what
        // makes this unchecked cast hold.
        return onChangeVmEmptyCode((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmEmptyCode(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmEmptyCode, int fieldId) {
    // Only a whole-object change (BR._all) sets bit 0x1 and returns true, which makes the library
    // schedule a rebind; any other field id is ignored.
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
        // Copying and clearing under the lock means bits set by a setter during this pass survive
        // for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Integer vmEmptyCodeGet = null;
    boolean vmEmptyCodeBooleanFalse = false;
    int androidxDatabindingViewDataBindingSafeUnboxVmEmptyCode = 0;
    com.cynelin.job.vm.JobContractInfoVM vm = mVm;
    androidx.lifecycle.MutableLiveData<java.lang.Integer> vmEmptyCode = null;
    int viewVisibilityVmEmptyCodeViewVISIBLEViewGONE = 0;

    // Any of the three bits calls for a recompute: 0x1 from a LiveData change, 0x2 from a new vm,
    // 0x4 from invalidateAll. With none of them set, the pass changes nothing.
    if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.emptyCode
                    vmEmptyCode = vm.getEmptyCode();
                }
                // This runs even when vmEmptyCode is null, and a null value drops the earlier
                // registration so a removed model stops driving the view.
                updateLiveDataRegistration(0, vmEmptyCode);


                // safeUnbox turns a null value into 0, so a missing vm, LiveData or value shows
                // the layout. For example, a value of 0 gives VISIBLE and a value of 2 gives GONE.
                if (vmEmptyCode != null) {
                    // read vm.emptyCode.getValue()
                    vmEmptyCodeGet = vmEmptyCode.getValue();
                }


                // read ViewDataBinding.safeUnbox(vm.emptyCode.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmEmptyCode = androidx.databinding.ViewDataBinding.safeUnbox(vmEmptyCodeGet);
                // read ViewDataBinding.safeUnbox(vm.emptyCode.getValue()) == 0
                vmEmptyCodeBooleanFalse = (androidxDatabindingViewDataBindingSafeUnboxVmEmptyCode) == (0);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmEmptyCodeBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read ViewDataBinding.safeUnbox(vm.emptyCode.getValue()) == 0 ? View.VISIBLE : View.GONE
                viewVisibilityVmEmptyCodeViewVISIBLEViewGONE = ((vmEmptyCodeBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {
        // mboundView2 is the LinearLayout mapped at slot 2 and the only view this binding updates.
        this.mboundView2.setVisibility(viewVisibilityVmEmptyCodeViewVISIBLEViewGONE);
        // Passes the same visibility value to VdsAgent after the view has changed.
        VdsAgent.onSetViewVisibility((android.view.View) this.mboundView2, viewVisibilityVmEmptyCodeViewVISIBLEViewGONE);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.emptyCode
      flag 1 (0x2L): vm
      flag 2 (0x3L): null
      flag 3 (0x4L): vm.emptyCode.getValue() == 0 ? View.VISIBLE : View.GONE
      flag 4 (0x5L): vm.emptyCode.getValue() == 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
