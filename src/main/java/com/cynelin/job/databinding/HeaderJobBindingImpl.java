/*
 * Shows the unread notification count of a JobTabVM on ctvNotifaction. Pending work is a mask in
 * mDirtyFlags: 0x1 means the count LiveData changed, 0x2 means vm was replaced and 0x4 means
 * everything. setVm, onFieldChange and invalidateAll set these bits and ask for a rebind.
 * executeBindings takes the mask and reads vm.getUnReadNotifactionCount(). It registers that
 * LiveData as local field 0, so its later values come back through onFieldChange, and passes the
 * unboxed count to DatabingAdapter.loadUnReadNotifactionCount.
 */
package com.cynelin.job.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynelin.job.BR;
import com.cynelin.job.R;
import com.cynelin.job.vm.JobTabVM;

public class HeaderJobBindingImpl extends HeaderJobBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These are slots of the four-entry bindings array: slot 0 is the root, slot 1 the
        // notification view, and these two ids take slots 2 and 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivOpenMenu, 2);
        sViewsWithIds.put(R.id.tvTitleBarTitle, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HeaderJobBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HeaderJobBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the single observable field this binding follows, the count LiveData.
        super(bindingComponent, root, 1
            , (com.cynelin.common.widget.CardTextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tag the layout used to locate this view; the root gets the same treatment
        // below.
        this.ctvNotifaction.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, since 0x4 alone is enough: executeBindings reruns
                // everything for any bit in 0x7.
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
        // Only BR.vm is known here. Any other id returns false, and a value that is not a JobTabVM
        // fails the cast.
        if (BR.vm == variableId) {
            setVm((JobTabVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable JobTabVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property listeners of this binding that vm changed, before the rebind is
        // requested.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmUnReadNotifactionCount((com.cynelin.common.utils.UnPeekLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUnReadNotifactionCount(com.cynelin.common.utils.UnPeekLiveData<java.lang.Integer> VmUnReadNotifactionCount, int fieldId) {
        // LiveData changes arrive as BR._all, so each one marks flag 0x1 and returns true to get
        // the binding refreshed.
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
        // Snapshot and clear the mask under the lock, so that flags set while the bindings run
        // start a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynelin.common.utils.UnPeekLiveData<java.lang.Integer> vmUnReadNotifactionCount = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmUnReadNotifactionCountGetValue = 0;
        java.lang.Integer vmUnReadNotifactionCountGetValue = null;
        JobTabVM vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.unReadNotifactionCount
                    vmUnReadNotifactionCount = vm.getUnReadNotifactionCount();
                }
                // Runs on every pass so that after setVm the new vm's LiveData is the one
                // followed; with a null vm this slot gets null.
                updateLiveDataRegistration(0, vmUnReadNotifactionCount);


                // With no vm, no LiveData or no value, the Integer stays null and safeUnbox turns
                // it into 0, so the adapter receives 0.
                if (vmUnReadNotifactionCount != null) {
                    // read vm.unReadNotifactionCount.getValue()
                    vmUnReadNotifactionCountGetValue = vmUnReadNotifactionCount.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.unReadNotifactionCount.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmUnReadNotifactionCountGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmUnReadNotifactionCountGetValue);
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.cynelin.job.util.DatabingAdapter.loadUnReadNotifactionCount(this.ctvNotifaction, androidxDatabindingViewDataBindingSafeUnboxVmUnReadNotifactionCountGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.unReadNotifactionCount
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
