/*
 * Drives a check-result screen from a CheckResultVM. Two text views are shown or hidden by the
 * resultSuccess and resultSuccess2 LiveData, each going GONE when its value is true and VISIBLE
 * otherwise. setVm, invalidateAll and the LiveData callbacks in onFieldChange only set bits in
 * mDirtyFlags. executeBindings clears the bits and updates only the views whose bits are set. The
 * back, finish, card and list views are located for the parent fields but receive no bound values.
 */
package com.cynelin.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cynelin.course.BR;
import com.cynelin.course.R;

public class ActivityCourseCheckListBindingImpl extends ActivityCourseCheckListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llCheckCard, 3);
        sViewsWithIds.put(R.id.rvList, 4);
        sViewsWithIds.put(R.id.ctvBack, 5);
        // These ids map to slots 3 to 6 of the mapBindings array; slots 1 and 2 hold the text
        // views bound to resultSuccess and resultSuccess2.
        sViewsWithIds.put(R.id.ctvFinish, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    /**
     * Bit 0x1 means resultSuccess changed, 0x2 resultSuccess2 changed, 0x4 the view model was
     * replaced and 0x8 a full invalidate. Bits 0x10 to 0x80 are branch bits set within one pass.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCourseCheckListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCourseCheckListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed slots: 0 for resultSuccess and 1 for resultSuccess2.
        super(bindingComponent, root, 2
            , (com.cynelin.common.widget.CardTextView) bindings[5]
            , (com.cynelin.common.widget.CardTextView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both the 0xd and 0xe masks, so it alone refreshes both text views.
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.cynelin.course.vm.CheckResultVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.cynelin.course.vm.CheckResultVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 also lies in both masks, so a new view model re-reads both LiveData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to its own bit, so a change in one LiveData rebinds only its own view.
        switch (localFieldId) {
            case 0 :
                return onChangeVmResultSuccess((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmResultSuccess2((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmResultSuccess(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmResultSuccess, int fieldId) {
        // Only BR._all counts as a change, and returning true asks for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmResultSuccess2(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmResultSuccess2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the lock gives this pass a fixed set of bits while new changes
        // build up for the next.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmResultSuccessViewGONEVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmResultSuccess2 = null;
        int vmResultSuccess2ViewGONEVISIBLE2 = 0;
        boolean vmResultSuccessBool = false;
        com.cynelin.course.vm.CheckResultVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmResultSuccess = null;
        boolean vmResultSuccess2Bool = false;


        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x1 | 0x4 | 0x8: resultSuccess's own bit plus the two bits that refresh
            // everything.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.resultSuccess
                        vmResultSuccess = vm.getResultSuccess();
                    }
                // Observation follows the current view model's LiveData; a null vm or LiveData
                // leaves slot 0 unobserved.
                updateLiveDataRegistration(0, vmResultSuccess);

                    // A null or unset value unboxes to false, which shows the view.
                    if (vmResultSuccess != null) {
                        // read vm.resultSuccess.getValue()
                        vmResultSuccessBool = ViewDataBinding.safeUnbox(vmResultSuccess.getValue());
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(vmResultSuccessBool) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    // read vmResultSuccess.getValue() ? View.GONE : View.VISIBLE
                    vmResultSuccessViewGONEVISIBLE = ((vmResultSuccessBool) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xe is 0x2 | 0x4 | 0x8, the resultSuccess2 counterpart of 0xd.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.resultSuccess2
                        vmResultSuccess2 = vm.getResultSuccess2();
                    }
                updateLiveDataRegistration(1, vmResultSuccess2);

                    if (vmResultSuccess2 != null) {
                        // read vm.resultSuccess2.getValue()
                        vmResultSuccess2Bool = ViewDataBinding.safeUnbox(vmResultSuccess2.getValue());
                    }
                if((dirtyFlags & 0xeL) != 0) {
                    if(vmResultSuccess2Bool) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read vmResultSuccess2.getValue() ? View.GONE : View.VISIBLE
                    vmResultSuccess2ViewGONEVISIBLE2 = ((vmResultSuccess2Bool) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Say resultSuccess2 posts true, setting only 0x2. Since 0x2 & 0xd is 0, mboundView1 is
        // untouched, while 0x2 & 0xe is nonzero and mboundView2 becomes GONE.
        if ((dirtyFlags & 0xdL) != 0) {

            this.mboundView1.setVisibility(vmResultSuccessViewGONEVISIBLE);
            // VdsAgent is told of each visibility change made here.
            VdsAgent.onSetViewVisibility(this.mboundView1, vmResultSuccessViewGONEVISIBLE);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.mboundView2.setVisibility(vmResultSuccess2ViewGONEVISIBLE2);
            VdsAgent.onSetViewVisibility(this.mboundView2, vmResultSuccess2ViewGONEVISIBLE2);
        }
    }
}
