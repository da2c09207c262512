/*
 * Binds a list layout with two card-style text views to a ContractTRVM. The first card calls the
 * view model's onStepUp. The second calls onSureClass and takes one of two background colours,
 * chosen by the isAbleClick LiveData. setVm, invalidateAll and LiveData callbacks through
 * onFieldChange only set bits in mDirtyFlags. executeBindings later clears those bits in one pass
 * and re-reads only what they require, re-pointing two cached listener objects at the current view
 * model.
 */
package com.cynelin.course.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cynelin.common.ViewExtensions;
import com.cynelin.course.BR;
import com.cynelin.course.R;

public class ActivityContractTeacherBindingImpl extends ActivityContractTeacherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the RecyclerView with this id into slot 3; slot 0 holds the root and
        // slots 1 and 2 the two text views.
        sViewsWithIds.put(R.id.rvList, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.cynelin.common.widget.CardTextView mboundView1;
    @NonNull
    private final com.cynelin.common.widget.CardTextView mboundView2;
    // variables
    private OnClickListenerImpl mVmOnStepUpAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mVmOnSureClassAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 means isAbleClick changed, 0x2 means the view model was replaced and 0x4 means a
     * full invalidate. 0x8 and 0x10 are per-pass branch bits for the false and true colour cases.
     * The field starts with every bit set until the constructor's invalidateAll narrows it.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityContractTeacherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityContractTeacherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields, matching the single LiveData slot 0 used by
        // updateLiveDataRegistration.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.cynelin.common.widget.CardTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.cynelin.common.widget.CardTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because every mask in executeBindings includes
                // 0x4, so earlier bits need not survive.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.vm is handled; any other id returns false so the caller knows the variable was
        // not applied.
        if (BR.vm == variableId) {
            setVm((com.cynelin.course.vm.ContractTRVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.cynelin.course.vm.ContractTRVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x2 lies in both the 0x7 colour mask and the 0x6 listener mask, so a new view model
            // refreshes both.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the isAbleClick LiveData; no other slot is registered, so any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsAbleClick((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsAbleClick(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsAbleClick, int fieldId) {
        // Only a whole-object change marks bit 0x1, and returning true tells the base class a
        // rebind is due.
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
        // Flags are copied and cleared under the lock, so changes arriving during this pass set
        // fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cynelin.course.vm.ContractTRVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsAbleClick = null;
        android.view.View.OnClickListener vmOnSureClassAndroidViewViewOnClickListener = null;
        boolean vmIsAbleClickAbleBool = false;
        int vmEnAbleClickBgAbleBgColor = 0;
        android.view.View.OnClickListener vmOnStepUpAndroidViewViewOnClickListener = null;
        int vmIsAbleClickBgAbleBgColor = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (vm != null) {
                    // read vm.isAbleClick
                    vmIsAbleClick = vm.isAbleClick();
                }
                // Registering again on each pass moves the observer to whatever LiveData the
                // current view model returns, or drops it when either is null.
                updateLiveDataRegistration(0, vmIsAbleClick);

                // safeUnbox turns a null value into false, so an unset LiveData selects the
                // disabled colour.
                if (vmIsAbleClick != null) {
                    // read vm.isAbleClick.getValue()
                    vmIsAbleClickAbleBool = ViewDataBinding.safeUnbox(vmIsAbleClick.getValue());
                }
            if((dirtyFlags & 0x7L) != 0) {
                // A true value adds 0x10 and a false value adds 0x8, so only one of isAbleClickBg
                // or isEnAbleClickBg gets called below.
                if(vmIsAbleClickAbleBool) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                if (vm != null) {
                    // read vm.isAbleClickBg()
                    vmIsAbleClickBgAbleBgColor = vm.isAbleClickBg();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                if (vm != null) {
                    // read vm.isEnAbleClickBg()
                    vmEnAbleClickBgAbleBgColor = vm.isEnAbleClickBg();
                }
        }
        // Listeners depend only on the view model, so a bare isAbleClick change skips this block:
        // 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x6L) != 0) {

                if (vm != null) {
                    // read (vm::onSureClass)
                    vmOnSureClassAndroidViewViewOnClickListener = (((mVmOnSureClassAndroidViewViewOnClickListener == null) ? (mVmOnSureClassAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnSureClassAndroidViewViewOnClickListener).setValue(vm));
                    // read (vm::onStepUp)
                    vmOnStepUpAndroidViewViewOnClickListener = (((mVmOnStepUpAndroidViewViewOnClickListener == null) ? (mVmOnStepUpAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnStepUpAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        // When vm is null both listener locals stay null and the cards lose their click handlers.
        if ((dirtyFlags & 0x6L) != 0) {

                this.mboundView1.setOnClickListener(vmOnStepUpAndroidViewViewOnClickListener);
                this.mboundView2.setOnClickListener(vmOnSureClassAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

                // With setVm on a model whose isAbleClick holds true, flags are 0x2, then 0x10 is
                // added and the card gets isAbleClickBg's colour. A later post of false gives 0x1,
                // adds 0x8 and switches to isEnAbleClickBg's colour.
                ViewExtensions.setTextViewBgColor(this.mboundView2, vmIsAbleClickAbleBool? vmIsAbleClickBgAbleBgColor : vmEnAbleClickBgAbleBgColor);
        }
    }
    /**
     * This click adapter is reused across rebinds. setValue swaps in the current view model and
     * returns null for a null model, so the view then gets no listener.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cynelin.course.vm.ContractTRVM value;
        public OnClickListenerImpl setValue(com.cynelin.course.vm.ContractTRVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // VdsAgent is told of the click before the view model's onStepUp runs.
            VdsAgent.onClick(this,arg0);
            this.value.onStepUp(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl, but it dispatches to onSureClass.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.cynelin.course.vm.ContractTRVM value;
        public OnClickListenerImpl1 setValue(com.cynelin.course.vm.ContractTRVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            VdsAgent.onClick(this,arg0);
            this.value.onSureClass(arg0); 
        }
    }
}
