/*
 * Drives the course-creation screen from its CreateCourseVM: three buttons forward clicks to
 * vm.onContracts, vm.onPreview and vm.onCourseNext, and a TextView shows the value of the vm's
 * contractName LiveData. setVm and LiveData callbacks set bits in mDirtyFlags and request a
 * rebind. executeBindings takes and clears those bits under the lock and rebinds only what they
 * cover. The vm bit (0x2) and the full-refresh bit (0x4) reattach the listeners and re-read the
 * contract name, while the LiveData bit (0x1) alone only updates the text.
 */
package com.cynelin.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynelin.course.BR;
import com.cynelin.course.R;

public class ActivityCreateCourseBindingImpl extends ActivityCreateCourseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root, 1 is llCourse, 2 is the contract-name TextView, 3 to 5
        // are the three CardTextView buttons found by tag, and 6 to 12 are the views looked up by
        // these ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llCreateStep1, 6);
        sViewsWithIds.put(R.id.llCreateStep2, 7);
        sViewsWithIds.put(R.id.llCreateStep3, 8);
        sViewsWithIds.put(R.id.rgType, 9);
        sViewsWithIds.put(R.id.rbType1, 10);
        sViewsWithIds.put(R.id.rbType2, 11);
        sViewsWithIds.put(R.id.course_schedule_view, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    @NonNull
    private final android.widget.TextView boundView2;
    // listeners
    private OnClickListenerImpl2 mVmOnContractsAndroidViewViewOnClickListener;
    /**
     * Listener objects are kept across passes, so a rebind reuses them rather than allocating new
     * ones.
     */
    private OnClickListenerImpl mVmOnCourseNextAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mVmOnPreviewAndroidViewViewOnClickListener;

    public ActivityCreateCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityCreateCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in its parameter order, not slot order: ctvCourseNext is slot
        // 5 and ctvCoursePreview is slot 4.
        super(bindingComponent, root, 1
            , (com.cynelin.course.widget.courseSchedule.CourseScheduleWeekView) bindings[12]
            , (com.cynelin.common.widget.CardTextView) bindings[3]
            , (com.cynelin.common.widget.CardTextView) bindings[5]
            , (com.cynelin.common.widget.CardTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioGroup) bindings[9]
            );
        this.ctvChangeContract.setTag(null);
        this.ctvCourseNext.setTag(null);
        this.ctvCoursePreview.setTag(null);
        this.llCourse.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.boundView2 = (android.widget.TextView) bindings[2];
        this.boundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both the 0x7 and 0x6 masks, so the next pass rebinds the listeners
                // and the text.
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
            setVm((com.cynelin.course.vm.CreateCourseVM) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.cynelin.course.vm.CreateCourseVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 is inside both masks, so a new vm, even a null one, rebinds all three listeners
            // and the text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the contractName LiveData registered in executeBindings.
                return onChangeVmContractName(((androidx.lifecycle.MutableLiveData<java.lang.String>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeVmContractName(androidx.lifecycle.MutableLiveData<java.lang.String> VmContractName, int fieldId) {
        // Only the BR._all notice that LiveData sends marks 0x1. Returning true asks the base
        // class for a rebind.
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
            // Taking and clearing the flags together under the lock keeps bits set during this
            // pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmContractNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmContractName = null;
        com.cynelin.course.vm.CreateCourseVM vm = mVm;
        OnClickListenerImpl vmOnCourseNextAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 vmOnPreviewAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 vmOnContractsAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.getContractName()
                    vmContractName = vm.getContractName();
                }
                // Moves the observer to the vm's current LiveData, or drops it when vm or the
                // LiveData is null, so the text only tracks the vm now bound.
                updateLiveDataRegistration(0, vmContractName);


                // With no vm or no LiveData, the text is set from null.
                if (vmContractName != null) {
                    // read vm.getContractName().getValue()
                    vmContractNameGetValue = vmContractName.getValue();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {






                // Each listener is created once, kept in its field and pointed at the current vm.
                // With vm null, all three stay null and the buttons lose their listeners.
                if (vm != null) {
                    // read (vm::onCourseNext)
                    vmOnCourseNextAndroidViewViewOnClickListener = (((mVmOnCourseNextAndroidViewViewOnClickListener == null) ? (mVmOnCourseNextAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnCourseNextAndroidViewViewOnClickListener).setValue(vm));
                    // read (vm::onPreview)
                    vmOnPreviewAndroidViewViewOnClickListener = (((mVmOnPreviewAndroidViewViewOnClickListener == null) ? (mVmOnPreviewAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnPreviewAndroidViewViewOnClickListener).setValue(vm));
                    // read (vm::onContracts)
                    vmOnContractsAndroidViewViewOnClickListener = (((mVmOnContractsAndroidViewViewOnClickListener == null) ? (mVmOnContractsAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mVmOnContractsAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: after setVm(null) the flags hold 0x2, so this block runs and passes null to
            // all three buttons.
            this.ctvChangeContract.setOnClickListener(vmOnContractsAndroidViewViewOnClickListener);
            this.ctvCourseNext.setOnClickListener(vmOnCourseNextAndroidViewViewOnClickListener);
            this.ctvCoursePreview.setOnClickListener(vmOnPreviewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: contractName posts a new string and onChangeVmContractName sets 0x1. Only
            // this setText runs, because 0x1 misses the 0x6 mask.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.boundView2, vmContractNameGetValue);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.cynelin.course.vm.CreateCourseVM value;
        public OnClickListenerImpl1 setValue(com.cynelin.course.vm.CreateCourseVM value) {
            this.value = value;
            // Returns null for a null vm, so setOnClickListener removes the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            com.growingio.android.sdk.autoburry.VdsAgent.onClick(this, arg0);
            // value is non-null here, since the listener is only attached after setValue received
            // a vm.
            this.value.onPreview(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.cynelin.course.vm.CreateCourseVM value;
        public OnClickListenerImpl2 setValue(com.cynelin.course.vm.CreateCourseVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            com.growingio.android.sdk.autoburry.VdsAgent.onClick(this, arg0);
            // Forwards to onContracts; this listener is attached to ctvChangeContract.
            this.value.onContracts(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cynelin.course.vm.CreateCourseVM value;
        public OnClickListenerImpl setValue(com.cynelin.course.vm.CreateCourseVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            com.growingio.android.sdk.autoburry.VdsAgent.onClick(this, arg0);
            // Forwards to onCourseNext; this listener is attached to ctvCourseNext.
            this.value.onCourseNext(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.contractName
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
