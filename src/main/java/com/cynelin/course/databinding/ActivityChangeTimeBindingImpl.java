/*
 * Binds the change-time screen to ChangeTimeVM. A non-null selectPaikeDate value enables
 * btnCommit, and the selectCourseType value chooses which of rb01 and rb02 is checked. Two
 * LiveData sources sit in local slots 0 and 1. mDirtyFlags uses 0x1 for selectPaikeDate, 0x2 for
 * selectCourseType, 0x4 for a new vm and 0x8 for invalidateAll. executeBindings takes the flags
 * under the lock and refreshes only the views whose source bits are set, re-registering each
 * LiveData it reads.
 */
package com.cynelin.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cynelin.course.BR;
import com.cynelin.course.R;

public class ActivityChangeTimeBindingImpl extends ActivityChangeTimeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Id-only views take slots 4 to 7. Slots 0 to 3 are the root, rb01, rb02 and btnCommit,
        // which carry binding expressions.
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.rg, 5);
        sViewsWithIds.put(R.id.tv_title2, 6);
        sViewsWithIds.put(R.id.course_schedule_view, 7);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityChangeTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChangeTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields: slot 0 holds selectPaikeDate and slot 1 holds
        // selectCourseType.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[3]
            , (com.cynelin.course.widget.courseSchedule.CourseScheduleWeekView) bindings[7]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.btnCommit.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the mapping tags on the bound views only; views found by id keep theirs.
        this.rb01.setTag(null);
        this.rb02.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside both masks 0xd and 0xe, so a full invalidation refreshes the
                // button and both radio buttons.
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
            setVm((com.cynelin.course.vm.ChangeTimeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.cynelin.course.vm.ChangeTimeVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is also in both masks, so a new vm re-reads both LiveData and moves both
            // observers to it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot numbers must match the ones passed to updateLiveDataRegistration in
        // executeBindings, or changes would be routed to the wrong handler.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelectPaikeDate((com.cynelin.common.utils.UnPeekLiveData<com.cynelin.course.bean.OneSite>) object, fieldId);
            case 1 :
                return onChangeVmSelectCourseType((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelectPaikeDate(com.cynelin.common.utils.UnPeekLiveData<com.cynelin.course.bean.OneSite> VmSelectPaikeDate, int fieldId) {
        // LiveData changes arrive with BR._all. Returning true schedules a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSelectCourseType(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmSelectCourseType, int fieldId) {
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
        // Swaps the flags out under the lock, so changes during the pass are kept for the next
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynelin.course.bean.OneSite vmSelectPaikeDateGetValue = null;
        com.cynelin.common.utils.UnPeekLiveData<com.cynelin.course.bean.OneSite> vmSelectPaikeDate = null;
        com.cynelin.course.vm.ChangeTimeVM vm = mVm;
        java.lang.Integer vmSelectCourseTypeGetValue = null;
        boolean vmSelectCourseTypeInt1 = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmSelectCourseTypeGetValue = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmSelectCourseType = null;
        boolean vmSelectPaikeDateGetValueNull = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmSelectCourseTypeGetValueInt0 = false;
        boolean javaLangBooleanFalseJavaLangBooleanFalseVmSelectPaikeDateGetValueNullBoolean1Boolean0 = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd is 0x1 | 0x4 | 0x8, so only a date change, a new vm or a full invalidation
            // re-reads selectPaikeDate.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.selectPaikeDate
                        vmSelectPaikeDate = vm.getSelectPaikeDate();
                    }
                    // Slot 0 follows the current date LiveData; null only drops the old observer.
                    updateLiveDataRegistration(0, vmSelectPaikeDate);


                    if (vmSelectPaikeDate != null) {
                        // read vm.selectPaikeDate.getValue()
                        vmSelectPaikeDateGetValue = vmSelectPaikeDate.getValue();
                    }


                    // Enablement depends only on whether a value is present; the OneSite contents
                    // are not inspected.
                    vmSelectPaikeDateGetValueNull = (vmSelectPaikeDateGetValue) != (null);


                    // read (vm.selectPaikeDate.getValue()) != (null)
                    javaLangBooleanFalseJavaLangBooleanFalseVmSelectPaikeDateGetValueNullBoolean1Boolean0 = (vmSelectPaikeDateGetValueNull) ? (true) : (false);
            }
            // Mask 0xe is 0x2 | 0x4 | 0x8. Example: if only selectCourseType changed, dirtyFlags
            // is 0x2. Then 0x2 & 0xd is 0, so the button is left alone, and 0x2 & 0xe is 0x2, so
            // the radio buttons update.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.selectCourseType
                        vmSelectCourseType = vm.getSelectCourseType();
                    }
                    updateLiveDataRegistration(1, vmSelectCourseType);


                    // A null vm, LiveData or value unboxes to 0 through safeUnbox, which checks
                    // rb01.
                    if (vmSelectCourseType != null) {
                        // read vm.selectCourseType.getValue()
                        vmSelectCourseTypeGetValue = vmSelectCourseType.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.selectCourseType.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmSelectCourseTypeGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSelectCourseTypeGetValue);


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.selectCourseType.getValue()) == 1
                    vmSelectCourseTypeInt1 = (androidxDatabindingViewDataBindingSafeUnboxVmSelectCourseTypeGetValue) == (1);
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.selectCourseType.getValue())==0
                    androidxDatabindingViewDataBindingSafeUnboxVmSelectCourseTypeGetValueInt0 = androidxDatabindingViewDataBindingSafeUnboxVmSelectCourseTypeGetValue==0;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.btnCommit.setEnabled(javaLangBooleanFalseJavaLangBooleanFalseVmSelectPaikeDateGetValueNullBoolean1Boolean0);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A value of 0 checks rb01 and 1 checks rb02. Any other value, such as 2, leaves both
            // unchecked. The adapter calls setChecked only when the state differs.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rb01, androidxDatabindingViewDataBindingSafeUnboxVmSelectCourseTypeGetValueInt0);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rb02, vmSelectCourseTypeInt1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
