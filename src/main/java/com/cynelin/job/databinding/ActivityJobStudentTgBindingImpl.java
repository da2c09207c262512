/*
 * Binds this layout's views to a StudentTgVM. The search field cetInputSearch shows and edits
 * vm.inputText in both directions, ctvSearch and mboundView1 send clicks to openSearch, and
 * mboundView3 sends clicks to onBack. setVm, onFieldChange and invalidateAll set dirty bits under
 * a lock: 0x1 means inputText changed, 0x2 means the vm was replaced, and 0x4 means a full
 * invalidate. executeBindings takes and clears those bits, then updates only the views they cover.
 * Text typed into the field is written into vm.inputText, and the LiveData change comes back
 * through onFieldChange as bit 0x1.
 */
package com.cynelin.job.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cynelin.job.BR;
import com.cynelin.job.R;
import com.cynelin.job.vm.StudentTgVM;

public class ActivityJobStudentTgBindingImpl extends ActivityJobStudentTgBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the ids of views that are looked up only by id to fixed slots 5, 6 and 7 of the
        // bindings array; slots 0 to 4 hold the views that carry bindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llHeadLayout, 5);
        sViewsWithIds.put(R.id.tvNotice, 6);
        sViewsWithIds.put(R.id.rvTarget, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private OnClickListenerImpl1 mVmOnBackAndroidViewViewOnClickListener;
    /**
     * Both click listeners are created on first need and then reused; each pass only retargets
     * them to the current vm through setValue.
     */
    private OnClickListenerImpl mVmOpenSearchAndroidViewViewOnClickListener;
    /**
     * Reads mVm when the text changes rather than when the view was bound, so after a setVm an
     * edit goes to the new vm. If vm or its inputText is null, the edit is dropped.
     */
    private androidx.databinding.InverseBindingListener cetInputSearchandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back into vm.inputText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cetInputSearch);
            // localize variables for thread safety
            // vm
            StudentTgVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.inputText
            androidx.lifecycle.MutableLiveData<java.lang.String> vmInputText = null;
            // vm.inputText != null
            boolean vmInputTextJavaLangObjectNull = false;

            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                vmInputText = vm.getInputText();

                vmInputTextJavaLangObjectNull = (vmInputText) != (null);
                if (vmInputTextJavaLangObjectNull) {


                    vmInputText.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // Multi-Threading and Multi-Observable safety
    private long mDirtyFlags = -1L;


    public ActivityJobStudentTgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root is scanned into an 8-slot array: index 0 is the root, 1 to 4 are the bound
        // views, and 5 to 7 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityJobStudentTgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot (id 0) is reserved for vm.inputText. The casts pick slots 2, 4, 5, 7
        // and 6 to match the superclass's view parameters in order.
        super(bindingComponent, root, 1
            , (com.cynelin.common.widget.ClearEditText) bindings[2]
            , (com.cynelin.common.widget.CardTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (com.google.android.flexbox.FlexboxLayout) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the binding tags so that the views' own tags are left empty after they are
        // mapped.
        this.cetInputSearch.setTag(null);
        this.ctvSearch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings runs every block, including the one-time text watcher
        // setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the single
                // full-invalidate bit. Every block in executeBindings tests a mask that includes
                // 0x4.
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
        // Only BR.vm is accepted; any other id returns false. A non-null value that is not a
        // StudentTgVM throws ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((StudentTgVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable StudentTgVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Marks the vm as replaced. The 0x6 and 0x7 blocks then rebuild the text and click
            // listeners, but the text watcher (0x4 only) is left as is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmInputText(androidx.lifecycle.MutableLiveData<java.lang.String> VmInputText, int fieldId) {
        // Only a whole-object change (BR._all) marks inputText dirty and returns true. Any other
        // field id returns false and leaves the flags unchanged.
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
            // Takes a snapshot of the bits and clears them in one locked step, so a change
            // arriving during this pass sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // android.view.View.OnClickListener vmOpenSearchAndroidViewViewOnClickListener
        android.view.View.OnClickListener vmOpenSearchAndroidViewViewOnClickListener = null;
        // vm
        StudentTgVM vm = mVm;
        // vm.inputText
        androidx.lifecycle.MutableLiveData<java.lang.String> vmInputText = null;
        // android.view.View.OnClickListener vmOnBackAndroidViewViewOnClickListener
        android.view.View.OnClickListener vmOnBackAndroidViewViewOnClickListener = null;
        // vm.inputText.getValue()
        java.lang.String vmInputTextGetValue = null;

        // Runs for any bit. For example, if only 0x1 is set, the text is re-read and shown again,
        // while the click listeners and the watcher stay untouched.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.inputText
                    vmInputText = vm.getInputText();
                }
                // Points observable slot 0 at the current vm's inputText. With a null vm it passes
                // null, so the old LiveData is no longer tied to this binding.
                updateLiveDataRegistration(0, vmInputText);


                if (vmInputText != null) {
                    // read vm.inputText.getValue()
                    vmInputTextGetValue = vmInputText.getValue();
                }


        }
        // Click listeners depend only on the vm. With a null vm they stay null, and the
        // setOnClickListener calls below then clear the clicks.
        if ((dirtyFlags & 0x6L) != 0) {

                if (vm != null) {
                    // read vm::openSearch
                    vmOpenSearchAndroidViewViewOnClickListener = (((mVmOpenSearchAndroidViewViewOnClickListener == null) ? (mVmOpenSearchAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOpenSearchAndroidViewViewOnClickListener).setValue(vm));
                    // read vm::onBack
                    vmOnBackAndroidViewViewOnClickListener = (((mVmOnBackAndroidViewViewOnClickListener == null) ? (mVmOnBackAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnBackAndroidViewViewOnClickListener).setValue(vm));
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cetInputSearch, vmInputTextGetValue);
        }
        // The watcher reads mVm itself, so it is installed only on a full invalidate and not again
        // on every vm change.
        if ((dirtyFlags & 0x4L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cetInputSearch, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, cetInputSearchandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.ctvSearch.setOnClickListener(vmOpenSearchAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(vmOpenSearchAndroidViewViewOnClickListener);
            this.mboundView3.setOnClickListener(vmOnBackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private StudentTgVM value;
        /**
         * Returns null for a null vm, so a caller that uses the result never installs a listener
         * without a target.
         */
        public OnClickListenerImpl setValue(StudentTgVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reports the click through VdsAgent before handing it to the vm.
            VdsAgent.onClick(this,arg0);
            this.value.openSearch(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private StudentTgVM value;
        public OnClickListenerImpl1 setValue(StudentTgVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            VdsAgent.onClick(this,arg0);
            this.value.onBack(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): vm.inputText
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
