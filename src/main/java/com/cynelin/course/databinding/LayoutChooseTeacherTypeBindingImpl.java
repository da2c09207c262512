/*
 * Keeps the two-row teacher-type chooser in step with a CreateClassesVM. setVm and changes of
 * vm.teacherZoneLimit set bits in mDirtyFlags and request a rebind. executeBindings then takes and
 * clears those bits under the lock, reads the limit, and gives each row's icon and text colour
 * either the vm's selected or unselected resource. Row clicks go through two reusable listener
 * objects that hold the current vm and forward to chooseLimit or chooseUnLimit. With no vm, the
 * rows get no click listener and the icons and colours are passed 0.
 */
package com.cynelin.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynelin.course.BR;

/**
 * Binds layout_choose_teacher_type: tag 1 is shown selected when vm.teacherZoneLimit is 0, tag 2
 * when it is 1; tapping a row calls vm.chooseLimit / vm.chooseUnLimit.
 */
public class LayoutChooseTeacherTypeBindingImpl extends LayoutChooseTeacherTypeBinding  {

    /**
     * There are no included layouts and no id lookup table, so every view comes from the
     * tag-mapped bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // listeners
    private OnClickListenerImpl mVmChooseLimitAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mVmChooseUnLimitAndroidViewViewOnClickListener;

    public LayoutChooseTeacherTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven views are mapped: index 0 is the root, 1 and 4 the clickable rows, 2 and 5 the
        // icons, and 3 and 6 the texts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private LayoutChooseTeacherTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: only vm.teacherZoneLimit, as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Tags used only to map the views are cleared once the views are found.
        this.ivTag1.setTag(null);
        this.ivTag2.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.tvTeacherTag1.setTag(null);
        this.tvTeacherTag2.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the views are filled even before setVm.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: the initial all-ones value is replaced by the single
                // bit 0x4, which executeBindings treats like any other dirty bit.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including one set by a LiveData change not yet bound.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is known; any other id returns false and changes nothing.
        if (BR.vm == variableId) {
            // The cast throws ClassCastException if the variable is not a CreateClassesVM.
            setVm((com.cynelin.course.vm.CreateClassesVM) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.cynelin.course.vm.CreateClassesVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 makes both the views and the click listeners rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is vm.teacherZoneLimit; no other id is observed, so any other
                // returns false.
                return onChangeVmTeacherZoneLimit(((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeVmTeacherZoneLimit(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmTeacherZoneLimit, int fieldId) {
        // LiveData changes arrive as BR._all. Only that sets bit 0x1, which rebinds icons and
        // colours but not the listeners.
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
            // Copying and zeroing under the lock lets changes that arrive during the bind set
            // fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer vmTeacherZoneLimitGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmTeacherZoneLimit = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmTeacherZoneLimitGetValue = 0;
        boolean vmTeacherZoneLimitInt0 = false;
        boolean vmTeacherZoneLimitInt1 = false;
        int vmTeacherZoneLimitInt0VmSelectDownVmSelectUp = 0;
        int vmTeacherZoneLimitInt0VmSelectColorDownVmSelectUpDown = 0;
        int vmTeacherZoneLimitInt1VmSelectDownVmSelectUp = 0;
        int vmTeacherZoneLimitInt1VmSelectColorDownVmSelectUpDown = 0;
        OnClickListenerImpl vmChooseLimitAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 vmChooseUnLimitAndroidViewViewOnClickListener = null;
        com.cynelin.course.vm.CreateClassesVM vm = mVm;

        // 0x7 covers all three bits, so any change rereads the limit.
        if ((dirtyFlags & 0x7L) != 0) {


                if (vm != null) {
                    // read vm.teacherZoneLimit
                    vmTeacherZoneLimit = vm.getTeacherZoneLimit();
                }
                // Moves the observation to the current LiveData, or drops it when vm is null.
                // LiveData is observed only while the binding has a lifecycle owner.
                updateLiveDataRegistration(0, vmTeacherZoneLimit);


                // A null LiveData or null value unboxes to 0, so tag 1 then shows as selected.
                if (vmTeacherZoneLimit != null) {
                    // read vm.teacherZoneLimit.getValue()
                    vmTeacherZoneLimitGetValue = vmTeacherZoneLimit.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.teacherZoneLimit.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmTeacherZoneLimitGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmTeacherZoneLimitGetValue);


                // read vm.teacherZoneLimit.getValue() == 0
                vmTeacherZoneLimitInt0 = (androidxDatabindingViewDataBindingSafeUnboxVmTeacherZoneLimitGetValue) == (0);
                // read vm.teacherZoneLimit.getValue() == 1
                vmTeacherZoneLimitInt1 = (androidxDatabindingViewDataBindingSafeUnboxVmTeacherZoneLimitGetValue) == (1);

                // Worked case: limit 1 gives tag 1 selectUp with selectUpDown and tag 2 selectDown
                // with selectColorDown. A value such as 2 leaves both rows unselected.
                if (vm != null) {
                    // read vm.teacherZoneLimit.getValue() == 0 ? vm.selectDown : vm.selectUp
                    vmTeacherZoneLimitInt0VmSelectDownVmSelectUp = vmTeacherZoneLimitInt0 ? vm.getSelectDown() : vm.getSelectUp();
                    // read vm.teacherZoneLimit.getValue() == 0 ? vm.selectColorDown : vm.selectUpDown
                    vmTeacherZoneLimitInt0VmSelectColorDownVmSelectUpDown = vmTeacherZoneLimitInt0 ? vm.getSelectColorDown() : vm.getSelectUpDown();
                    // read vm.teacherZoneLimit.getValue() == 1 ? vm.selectDown : vm.selectUp
                    vmTeacherZoneLimitInt1VmSelectDownVmSelectUp = vmTeacherZoneLimitInt1 ? vm.getSelectDown() : vm.getSelectUp();
                    // read vm.teacherZoneLimit.getValue() == 1 ? vm.selectColorDown : vm.selectUpDown
                    vmTeacherZoneLimitInt1VmSelectColorDownVmSelectUpDown = vmTeacherZoneLimitInt1 ? vm.getSelectColorDown() : vm.getSelectUpDown();
                }
            // Listeners are rebuilt only when the vm changes or everything is invalidated, not on
            // a limit change.
            if ((dirtyFlags & 0x6L) != 0) {

                    // Each listener object is made once and reused, with only its vm replaced.
                    // When vm is null, the locals stay null and the rows lose their click
                    // listener.
                    if (vm != null) {
                        // read (vm::chooseLimit)
                        vmChooseLimitAndroidViewViewOnClickListener = (((mVmChooseLimitAndroidViewViewOnClickListener == null) ? (mVmChooseLimitAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmChooseLimitAndroidViewViewOnClickListener).setValue(vm));
                        // read (vm::chooseUnLimit)
                        vmChooseUnLimitAndroidViewViewOnClickListener = (((mVmChooseUnLimitAndroidViewViewOnClickListener == null) ? (mVmChooseUnLimitAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmChooseUnLimitAndroidViewViewOnClickListener).setValue(vm));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            // api target 1

            com.cynelin.common.ViewExtensions.setImageViewSrc(this.ivTag1, vmTeacherZoneLimitInt0VmSelectDownVmSelectUp);
            com.cynelin.common.ViewExtensions.setImageViewSrc(this.ivTag2, vmTeacherZoneLimitInt1VmSelectDownVmSelectUp);
            com.cynelin.common.ViewExtensions.setTextViewColor(this.tvTeacherTag1, vmTeacherZoneLimitInt0VmSelectColorDownVmSelectUpDown);
            com.cynelin.common.ViewExtensions.setTextViewColor(this.tvTeacherTag2, vmTeacherZoneLimitInt1VmSelectColorDownVmSelectUpDown);
        }
        // Runs only with bit 0x2 or 0x4, using the listeners computed above.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(vmChooseLimitAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(vmChooseUnLimitAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cynelin.course.vm.CreateClassesVM value;
        /**
         * Returns this for a non-null vm and null otherwise, so a missing vm yields no listener.
         */
        public OnClickListenerImpl setValue(com.cynelin.course.vm.CreateClassesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // VdsAgent is told of the click before the vm handles it.
            com.growingio.android.sdk.autoburry.VdsAgent.onClick(this, arg0);
            // value is the vm from the last bind that had one, and the tapped row is passed on.
            this.value.chooseLimit(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.cynelin.course.vm.CreateClassesVM value;
        public OnClickListenerImpl1 setValue(com.cynelin.course.vm.CreateClassesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            com.growingio.android.sdk.autoburry.VdsAgent.onClick(this, arg0);
            // Forwards to chooseUnLimit with the tapped row as argument.
            this.value.chooseUnLimit(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.teacherZoneLimit
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
