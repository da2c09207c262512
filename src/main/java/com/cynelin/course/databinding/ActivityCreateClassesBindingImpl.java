/*
 * Keeps the class-creation screen in step with its CreateClassesVM: the submit button's click goes
 * to vm.onSubmit, its background colour follows the isSubmit LiveData, and the vm is passed on to
 * the included teacher-type layout. Setters and LiveData callbacks only raise bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose bits are set. The included binding is invalidated, checked for
 * pending work and executed together with this one.
 */
package com.cynelin.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynelin.course.BR;
import com.cynelin.course.R;

public class ActivityCreateClassesBindingImpl extends ActivityCreateClassesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots: 0 is the root, 1 is llCourse, 2 is ctvCourseNext, 3 is the included layout's
        // binding, placed inside the view at slot 1, and 4 is simpleWeek, found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_choose_teacher_type"},
            new int[] {3},
            new int[] {com.cynelin.course.R.layout.layout_choose_teacher_type});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.simpleWeek, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundView0;
    @NonNull
    private final com.cynelin.course.databinding.LayoutChooseTeacherTypeBinding mboundView1;
    // listeners
    private OnClickListenerImpl mVmOnSubmitAndroidViewViewOnClickListener;

    public ActivityCreateClassesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityCreateClassesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.cynelin.common.widget.CardTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (com.cynelin.course.widget.courseSchedule.SimpleScheduleWeekView) bindings[4]
            );
        this.ctvCourseNext.setTag(null);
        this.llCourse.setTag(null);
        this.boundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView0.setTag(null);
        this.mboundView1 = (com.cynelin.course.databinding.LayoutChooseTeacherTypeBinding) bindings[3];
        // Makes the included binding a child of this one. Its own bindings are run from
        // executeBindings through executeBindingsOn.
        setContainedBinding(this.mboundView1);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x7 and 0x6 masks in executeBindings, so every view is
                // refreshed on the next pass.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding too, so the full refresh reaches its views.
        mboundView1.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.vm == variableId) {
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
            // 0x2 falls inside both masks. A new vm therefore rebinds the click listener, re-reads
            // isSubmit and is handed to the included binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout gets the same owner; without one, its LiveData would not be
        // observed.
        mboundView1.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the isSubmit LiveData registered in executeBindings, and no
                // other field is observed.
                return onChangeVmIsSubmit(((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsSubmit(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsSubmit, int fieldId) {
        // LiveData changes arrive with BR._all. Setting 0x1 and returning true makes the base
        // class schedule a rebind that touches only the colour, because 0x1 lies outside the 0x6
        // mask.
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
        // Copying and clearing the flags together under the lock means changes made during this
        // pass set new bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmIsSubmitGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsSubmit = null;
        boolean vmIsSubmitBooleanColorButtonHintColorViewColorButtonHintColorViewColorButtonHintColor = false;
        com.cynelin.course.vm.CreateClassesVM vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.isSubmit()
                    vmIsSubmit = vm.isSubmit();
                }
                // Moves the observer to the current LiveData. When vm is null or returns no
                // LiveData, null is passed and any earlier registration is dropped.
                updateLiveDataRegistration(0, vmIsSubmit);


                // If the LiveData is missing or holds null, the value stays false after safeUnbox
                // below.
                if (vmIsSubmit != null) {
                    // read vm.isSubmit().getValue()
                    vmIsSubmitGetValue = vmIsSubmit.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isSubmit().getValue())
                vmIsSubmitBooleanColorButtonHintColorViewColorButtonHintColorViewColorButtonHintColor = androidx.databinding.ViewDataBinding.safeUnbox(vmIsSubmitGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmIsSubmitBooleanColorButtonHintColorViewColorButtonHintColorViewColorButtonHintColor) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }

        int vmIsSubmitBooleanColorButtonHintColorViewColorButtonHintColor1 = 0;

        if ((dirtyFlags & 0x7L) != 0) {



                // Example: isSubmit holding true gives getSelectColorDown(), while false or null
                // gives getUnClickBg(). With no vm, the colour stays 0.
                if (vm != null) {
                    if (vmIsSubmitBooleanColorButtonHintColorViewColorButtonHintColorViewColorButtonHintColor) {
                        // read vm.getSelectColorDown()
                        vmIsSubmitBooleanColorButtonHintColorViewColorButtonHintColor1 = vm.getSelectColorDown();
                    } else {
                        // read vm.getUnClickBg()
                        vmIsSubmitBooleanColorButtonHintColorViewColorButtonHintColor1 = vm.getUnClickBg();
                    }
                }
        }
        OnClickListenerImpl vmOnSubmitAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x6L) != 0) {






                // One listener object is created on first use and then reused; setValue points it
                // at the current vm.
                if (vm != null) {
                    // read (vm::onSubmit)
                    vmOnSubmitAndroidViewViewOnClickListener = (((mVmOnSubmitAndroidViewViewOnClickListener == null) ? (mVmOnSubmitAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnSubmitAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        // Runs only when vm changed or on a full refresh. A LiveData-only change (0x1) leaves the
        // listener and the included binding alone.
        if ((dirtyFlags & 0x6L) != 0) {

            this.ctvCourseNext.setOnClickListener(vmOnSubmitAndroidViewViewOnClickListener);
            this.mboundView1.setVm(vm);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.cynelin.common.ViewExtensions.setTextViewBgColor(this.ctvCourseNext, vmIsSubmitBooleanColorButtonHintColorViewColorButtonHintColor1);
        }
        // The included binding runs after setVm above, so it binds against the vm just passed.
        executeBindingsOn(mboundView1);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cynelin.course.vm.CreateClassesVM value;
        /**
         * Returning null for a null vm makes setOnClickListener clear the listener instead of
         * installing one with no target.
         */
        public OnClickListenerImpl setValue(com.cynelin.course.vm.CreateClassesVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            com.growingio.android.sdk.autoburry.VdsAgent.onClick(this, arg0);
            // value is non-null here, since the listener is only attached after setValue received
            // a vm.
            this.value.onSubmit(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isSubmit()
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): vm.isSubmit().getValue() is false
        flag 4 (0x10L): vm.isSubmit().getValue() is true
    flag mapping end*/
}
