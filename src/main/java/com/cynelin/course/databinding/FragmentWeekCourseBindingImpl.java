/*
 * Binds a WeekCourseVM to the week course layout. A single LiveData, quickChangeVisiable, decides
 * whether an unnamed RelativeLayout and viewPaikeCover are shown or gone. A new view model or a
 * LiveData change sets a bit in mDirtyFlags and asks for a rebind. executeBindings then takes and
 * clears the bits under the lock, re-registers the observer on the current LiveData and applies
 * the same visibility to both views. The constructor locates the eight views once and finishes
 * with invalidateAll, so the first pass runs.
 */
package com.cynelin.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cynelin.course.BR;
import com.cynelin.course.R;
import com.cynelin.course.vm.WeekCourseVM;

public class FragmentWeekCourseBindingImpl extends FragmentWeekCourseBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 to 7 are found by id; slots 1 and 2 hold the views with visibility bindings and
        // are found through their binding tags.
        sViewsWithIds.put(R.id.cv_teacher, 3);
        sViewsWithIds.put(R.id.teacher_view, 4);
        sViewsWithIds.put(R.id.tv_change_techer, 5);
        sViewsWithIds.put(R.id.course_schedule_view, 6);
        sViewsWithIds.put(R.id.btn_cancel_paike, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;

    public FragmentWeekCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, the two bound views and the five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentWeekCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[7]
            , (com.cynelin.course.widget.courseSchedule.CourseScheduleWeekView) bindings[6]
            , (android.widget.LinearLayout) bindings[3]
            , (com.cynelin.course.widget.TeacherView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Removes the binding markers from the bound views once they are held in fields.
        this.viewPaikeCover.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full invalidation; it lies inside mask 0x7, so the first pass sets
                // both visibilities.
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
            setVm((WeekCourseVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable WeekCourseVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 stands for the view model itself, so executeBindings re-reads
            // quickChangeVisiable from the new instance.
            mDirtyFlags |= 0x2L;
        }
        // Announces BR.vm to listeners of this binding before scheduling the rebind.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmQuickChangeVisiable((com.cynelin.common.utils.UnPeekLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmQuickChangeVisiable(com.cynelin.common.utils.UnPeekLiveData<java.lang.Boolean> VmQuickChangeVisiable, int fieldId) {
        // LiveData changes arrive with BR._all; other field ids are ignored and return false, so
        // no rebind follows.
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
        // Taking and clearing the flags inside the lock means a change that arrives mid-pass marks
        // new bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmQuickChangeVisiable = false;
        java.lang.Boolean vmQuickChangeVisiableValue = null;
        com.cynelin.common.utils.UnPeekLiveData<java.lang.Boolean> vmQuickChangeVisiable1 = null;
        int vmQuickChangeVisiableViewViewVISIBLEViewGONE = 0;
        com.cynelin.course.vm.WeekCourseVM vm = mVm;

        // Mask 0x7 covers every input (0x1 LiveData, 0x2 vm, 0x4 all), so any nonzero flag set
        // recomputes the value.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.quickChangeVisiable
                    vmQuickChangeVisiable1 = vm.getQuickChangeVisiable();
                }
                // Slot 0 now observes the current LiveData; passing null drops the old observer
                // when vm or its getter is null.
                updateLiveDataRegistration(0, vmQuickChangeVisiable1);


                // When no LiveData exists the value stays null, and safeUnbox maps null to false,
                // so both views end up GONE.
                if (vmQuickChangeVisiable1 != null) {
                    // read vm.quickChangeVisiable.getValue()
                    vmQuickChangeVisiableValue = vmQuickChangeVisiable1.getValue();
                }


                // read safeUnbox(vm.quickChangeVisiable.getValue())
                vmQuickChangeVisiable = androidx.databinding.ViewDataBinding.safeUnbox(vmQuickChangeVisiableValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmQuickChangeVisiable) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read safeUnbox(vm.quickChangeVisiable.getValue()) ? View.VISIBLE : View.GONE
            vmQuickChangeVisiableViewViewVISIBLEViewGONE = ((vmQuickChangeVisiable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Both views always receive the same value: VISIBLE when the LiveData holds true, GONE
            // otherwise.
            this.mboundView2.setVisibility(vmQuickChangeVisiableViewViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility(this.mboundView2, vmQuickChangeVisiableViewViewVISIBLEViewGONE);
            this.viewPaikeCover.setVisibility(vmQuickChangeVisiableViewViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility(this.viewPaikeCover, vmQuickChangeVisiableViewViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.quickChangeVisiable
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(vm.quickChangeVisiable.getValue()) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): safeUnbox(vm.quickChangeVisiable.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
