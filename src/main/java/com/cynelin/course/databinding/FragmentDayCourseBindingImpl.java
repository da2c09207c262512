/*
 * Binds a DayCourseVM to the day course layout. The deptName LiveData drives the text of an
 * unnamed TextView, and the changeLabelVisiable LiveData switches tvChangeTecher between VISIBLE
 * and GONE. setVm and the LiveData change callbacks each set a bit in mDirtyFlags and ask for a
 * rebind. executeBindings later reads and clears those bits under this object's lock, re-registers
 * observers on the current LiveData and updates only the views whose inputs changed. The
 * constructor locates the views once and ends by invalidating everything, so the first pass binds
 * all values.
 */
package com.cynelin.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cynelin.course.BR;
import com.cynelin.course.R;
import com.cynelin.course.vm.DayCourseVM;

public class FragmentDayCourseBindingImpl extends FragmentDayCourseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id; slots 1 and 2, whose contents are set in executeBindings, are not
        // listed here and are found through their binding tags.
        sViewsWithIds.put(R.id.cv_teacher, 3);
        sViewsWithIds.put(R.id.course_schedule_view, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentDayCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDayCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves local field ids 0 and 1 for the two LiveData objects watched in
        // executeBindings.
        super(bindingComponent, root, 2
            , (com.cynelin.course.widget.courseSchedule.CourseScheduleDayView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Clearing these tags removes the markers that mapBindings used to find the bound views.
        this.tvChangeTecher.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the catch-all flag: it is part of both masks, 0xd and 0xe, so a full
                // invalidation rebinds both the text and the visibility.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((DayCourseVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable DayCourseVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 is also in both masks, so a new view model refreshes both views and
            // re-registers both LiveData observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmChangeLabelVisiable((com.cynelin.common.utils.UnPeekLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmDeptName((com.cynelin.common.utils.UnPeekLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmChangeLabelVisiable(com.cynelin.common.utils.UnPeekLiveData<java.lang.Boolean> VmChangeLabelVisiable, int fieldId) {
        // A LiveData change arrives with BR._all; returning true lets the base class schedule a
        // rebind for the bit just set.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmDeptName(com.cynelin.common.utils.UnPeekLiveData<java.lang.String> VmDeptName, int fieldId) {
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
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmChangeLabelVisiable = null;
        boolean safeUnboxVmChangeLabelVisiable = false;
        int vmChangeLabelVisiableTvChangeTecherAndroidViewViewGONEViewVISIBLE = 0;
        com.cynelin.course.vm.DayCourseVM vm = mVm;
        java.lang.String vmDeptName = null;
        com.cynelin.common.utils.UnPeekLiveData<java.lang.String> vmDeptName1 = null;
        com.cynelin.common.utils.UnPeekLiveData<java.lang.Boolean> vmChangeLabelVisiable1 = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is changeLabelVisiable (0x1), vm (0x4) and full invalidation (0x8); a
            // deptName change alone (0x2) skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                if (vm != null) {
                    // read vm.changeLabelVisiable
                    vmChangeLabelVisiable1 = vm.getChangeLabelVisiable();
                }
                // Moves observation in slot 0 to the current LiveData, or drops it when vm or its
                // getter gave null.
                updateLiveDataRegistration(0, vmChangeLabelVisiable1);


                // The value stays null when no LiveData is present; safeUnbox below maps null to
                // false, which gives GONE.
                if (vmChangeLabelVisiable1 != null) {
                    // read vm.changeLabelVisiable.getValue()
                    vmChangeLabelVisiable = vmChangeLabelVisiable1.getValue();
                }


                // read safeUnbox(vm.changeLabelVisiable.getValue())
                safeUnboxVmChangeLabelVisiable = androidx.databinding.ViewDataBinding.safeUnbox(vmChangeLabelVisiable);
                if((dirtyFlags & 0xdL) != 0) {
                    if(safeUnboxVmChangeLabelVisiable) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read safeUnbox(vm.changeLabelVisiable.getValue()) ? View.VISIBLE : View.GONE
                vmChangeLabelVisiableTvChangeTecherAndroidViewViewGONEViewVISIBLE = ((safeUnboxVmChangeLabelVisiable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0xe is deptName (0x2), vm (0x4) and full invalidation (0x8). For example, a
            // changeLabelVisiable change alone gives 0x1 & 0xe = 0 and skips this block.
            if ((dirtyFlags & 0xeL) != 0) {

                if (vm != null) {
                    // read vm.deptName
                    vmDeptName1 = vm.getDeptName();
                }
                updateLiveDataRegistration(1, vmDeptName1);


                if (vmDeptName1 != null) {
                    // read vm.deptName.getValue()
                    vmDeptName = vmDeptName1.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // vmDeptName is still null here when vm or its LiveData is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmDeptName);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.tvChangeTecher.setVisibility(vmChangeLabelVisiableTvChangeTecherAndroidViewViewGONEViewVISIBLE);
            // VdsAgent is told about each visibility change made here.
            VdsAgent.onSetViewVisibility(this.tvChangeTecher, vmChangeLabelVisiableTvChangeTecherAndroidViewViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.changeLabelVisiable
        flag 1 (0x2L): vm.deptName
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
        flag 4 (0x10L): safeUnbox(vm.changeLabelVisiable.getValue()) ? View.VISIBLE : View.GONE
        flag 5 (0x20L): safeUnbox(vm.changeLabelVisiable.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
