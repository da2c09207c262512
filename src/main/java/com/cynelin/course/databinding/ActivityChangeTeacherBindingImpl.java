/*
 * Keeps the change-teacher screen in step with the selectTeacher LiveData of ChangeTeahcerVM. That
 * one boolean decides whether btnCommit is enabled and which of teacherView, tvChange and tvSearch
 * are shown. setVm, invalidateAll and LiveData callbacks through onFieldChange each OR a bit into
 * mDirtyFlags under the binding's lock and ask for a rebind. executeBindings later takes those
 * bits and pushes values to the views. The LiveData is observed through local field slot 0 and is
 * re-registered on every rebind, so a replaced vm or LiveData is followed.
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

public class ActivityChangeTeacherBindingImpl extends ActivityChangeTeacherBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 5 to 7 in the bindings
        // array. Slots 0 to 4 hold the root and the four bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.crg, 6);
        sViewsWithIds.put(R.id.tv_title2, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityChangeTeacherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an 8-slot array, one slot per indexed view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityChangeTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single selectTeacher slot.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[4]
            , (com.cynelin.course.widget.CustomRadioGroup) bindings[6]
            , (com.cynelin.course.widget.TeacherView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags that marked the bound views for mapping. tvTitle, crg and tvTitle2 were
        // found by id and are not touched.
        this.btnCommit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.teacherView.setTag(null);
        this.tvChange.setTag(null);
        this.tvSearch.setTag(null);
        // Stores this binding on the root view so a later bind on that view can find it.
        setRootTag(root);
        // Makes sure the first frame is bound even if no vm is ever set; with a null vm the views
        // show the false case.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because bit 0x4 alone falls inside the 0x7 mask that
                // guards every view update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the constructor's 0x4 until the first
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.vm, so a caller of the generic setter learns the
        // variable was not applied.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((com.cynelin.course.vm.ChangeTeahcerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.cynelin.course.vm.ChangeTeahcerVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 marks a new vm, so the next pass re-reads selectTeacher from it and moves
            // the observer to its LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSelectTeacher((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSelectTeacher(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmSelectTeacher, int fieldId) {
        // LiveData changes are reported with BR._all. Returning true makes the base class schedule
        // a rebind.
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
        // Reads and clears the flags in one locked step, so a change that arrives while binding
        // sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int vmSelectTeacherGetValueViewGoneViewVisible = 0;
        int vmSelectTeacherGetValueViewVisibleViewGone = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSelectTeacher = null;
        java.lang.Boolean vmSelectTeacherGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmSelectTeacherGetValue = false;
        com.cynelin.course.vm.ChangeTeahcerVM vm = mVm;

        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.selectTeacher
                    vmSelectTeacher = vm.getSelectTeacher();
                }
                // Points slot 0 at the current LiveData and drops any earlier one; a null argument
                // only unregisters. LiveData updates are delivered only once a LifecycleOwner is
                // set on the binding.
                updateLiveDataRegistration(0, vmSelectTeacher);


                // With no vm or no LiveData the value stays null, and safeUnbox then yields false.
                if (vmSelectTeacher != null) {
                    // read vm.selectTeacher.getValue()
                    vmSelectTeacherGetValue = vmSelectTeacher.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.selectTeacher.getValue())
                androidxDatabindingViewDataBindingSafeUnboxVmSelectTeacherGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmSelectTeacherGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxVmSelectTeacherGetValue) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.selectTeacher.getValue()) ? View.GONE : View.VISIBLE
                vmSelectTeacherGetValueViewGoneViewVisible = ((androidxDatabindingViewDataBindingSafeUnboxVmSelectTeacherGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.selectTeacher.getValue()) ? View.VISIBLE : View.GONE
                vmSelectTeacherGetValueViewVisibleViewGone = ((androidxDatabindingViewDataBindingSafeUnboxVmSelectTeacherGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: when selectTeacher is true, btnCommit is enabled, teacherView and tvChange are
        // VISIBLE, and tvSearch is GONE. When it is false or null, the button is disabled and the
        // three visibilities are reversed.
        if ((dirtyFlags & 0x7L) != 0) {

            this.btnCommit.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmSelectTeacherGetValue);
            this.teacherView.setVisibility(vmSelectTeacherGetValueViewVisibleViewGone);
            VdsAgent.onSetViewVisibility(this.teacherView, vmSelectTeacherGetValueViewVisibleViewGone);
            this.tvChange.setVisibility(vmSelectTeacherGetValueViewVisibleViewGone);
            VdsAgent.onSetViewVisibility(this.tvChange, vmSelectTeacherGetValueViewVisibleViewGone);
            this.tvSearch.setVisibility(vmSelectTeacherGetValueViewGoneViewVisible);
            VdsAgent.onSetViewVisibility(this.tvSearch, vmSelectTeacherGetValueViewGoneViewVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
