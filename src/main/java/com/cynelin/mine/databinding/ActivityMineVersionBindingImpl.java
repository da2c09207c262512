/*
 * Binds the version page, a NestedScrollView root holding one TextView whose text follows
 * vm.versionDetail, a LiveData of String. Setting vm, a change in that LiveData, or invalidateAll
 * each set a bit in mDirtyFlags and ask for a rebind. executeBindings then takes and clears the
 * bits under the lock, reads vm.versionDetail again, moves the LiveData watch to it and writes its
 * current value into the TextView. The lock on this guards mDirtyFlags, which the setters and the
 * rebind both change.
 */
package com.cynelin.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynelin.mine.BR;

public class ActivityMineVersionBindingImpl extends ActivityMineVersionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public ActivityMineVersionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root for two bound views with no included layouts and no extra ids,
        // and fills an array where index 0 is the scroll view and 1 is the text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityMineVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 is the number of observed local fields; slot 0 is the vm.versionDetail LiveData.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the tags the layout gave these views once they have been found.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit; any nonzero flag makes the next executeBindings
                // read everything again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true while any bit is waiting for executeBindings.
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
            setVm((com.cynelin.mine.vm.VersionInfoVM) variable);
        }
        else {
            // Any id other than BR.vm is refused, and false tells the caller the variable is not
            // part of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.cynelin.mine.vm.VersionInfoVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Example: with flags at 0, setVm leaves 0x2, and 0x2 & 0x7 is nonzero, so the next
            // executeBindings reads versionDetail from the new vm.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmVersionDetail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmVersionDetail(androidx.lifecycle.MutableLiveData<java.lang.String> VmVersionDetail, int fieldId) {
        // Only BR._all, the id a LiveData change reports, sets bit 0x1; any other id is ignored.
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
            // The flags are copied and reset inside the lock, so a change that arrives during
            // binding sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> vmVersionDetail = null;
        java.lang.String vmVersionDetailGetValue = null;
        com.cynelin.mine.vm.VersionInfoVM vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.versionDetail
                    vmVersionDetail = vm.getVersionDetail();
                }
                // Moves slot 0's observer to the current LiveData; when vm or versionDetail is
                // null, the old one is dropped and nothing is watched.
                updateLiveDataRegistration(0, vmVersionDetail);


                // When vm or the LiveData is null, the value stays null and the TextView is
                // emptied.
                if (vmVersionDetail != null) {
                    // read vm.versionDetail.getValue()
                    vmVersionDetailGetValue = vmVersionDetail.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmVersionDetailGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.versionDetail
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
