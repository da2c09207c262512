/*
 * Two-way binds an EditText to vm.inputText, shows vm.inputCount in a TextView and sends clicks on
 * a CardTextView to vm.onClickFeedback. Edits flow back through mboundView1androidTextAttrChanged,
 * which writes the text into inputText; that LiveData change sets bit 0x1, and the next
 * executeBindings passes the value back to the EditText. TextViewBindingAdapter.setText leaves the
 * view alone when the text is unchanged, which stops the round trip from repeating. The bits are
 * 0x1 inputText, 0x2 inputCount, 0x4 vm and 0x8 full refresh.
 */
package com.cynelin.job.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cynelin.job.BR;
import com.cynelin.job.R;
import com.cynelin.job.vm.FeedBackVM;

public class ActivityJobFeedbackBindingImpl extends ActivityJobFeedbackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 4 puts rvList after the four bound views at indices 0 to 3.
        sViewsWithIds.put(R.id.rvList, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final com.cynelin.common.widget.CardTextView mboundView3;
    // listeners
    private OnClickListenerImpl mVmOnClickFeedbackAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called on each text change once the 0x8 pass in executeBindings installs the watcher;
        // the current text is read as a String.
        @Override
        public void onChange() {
            // Inverse of vm.inputText.getValue()
            //         is vm.inputText.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // vm
            FeedBackVM vm = mVm;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.inputText
            androidx.lifecycle.MutableLiveData<java.lang.String> vmInputText = null;
            // vm.inputText != null
            boolean vmInputTextJavaLangObjectNull = false;

            // If vm or its inputText is null, the edit is dropped and nothing is written.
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

    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityJobFeedbackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityJobFeedbackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed LiveData fields: inputText with local id 0 and inputCount with local id 1.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.cynelin.common.widget.CardTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask and is the only bit that installs the text watcher, so the
                // watcher is attached again only after a full invalidation.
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
            setVm((FeedBackVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable FeedBackVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x4 is in the masks 0xd, 0xe and 0xc but not in the watcher mask 0x8, so a new vm
            // refreshes both texts and the click listener without adding the watcher again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration calls: 0 for inputText and 1 for
        // inputCount.
        switch (localFieldId) {
            case 0 :
                return onChangeVmInputText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmInputCount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmInputText(androidx.lifecycle.MutableLiveData<java.lang.String> VmInputText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmInputCount(androidx.lifecycle.MutableLiveData<java.lang.String> VmInputCount, int fieldId) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means that changes arriving during this pass set new bits
            // instead of being lost.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> vmInputText = null;
        java.lang.String vmInputTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmInputCount = null;
        java.lang.String vmInputCountGetValue = null;
        android.view.View.OnClickListener vmOnClickFeedbackAndroidViewViewOnClickListener = null;
        FeedBackVM vm = mVm;

        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xdL) != 0) {

                    if (vm != null) {
                        // read vm.inputText
                        vmInputText = vm.getInputText();
                    }
                    // Registration runs even when vmInputText is null, which detaches the observer
                    // from an earlier vm's LiveData.
                    updateLiveDataRegistration(0, vmInputText);


                    if (vmInputText != null) {
                        // read vm.inputText.getValue()
                        vmInputTextGetValue = vmInputText.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (vm != null) {
                        // read vm.inputCount
                        vmInputCount = vm.getInputCount();
                    }
                    updateLiveDataRegistration(1, vmInputCount);


                    if (vmInputCount != null) {
                        // read vm.inputCount.getValue()
                        vmInputCountGetValue = vmInputCount.getValue();
                    }
            }
            if ((dirtyFlags & 0xcL) != 0) {

                    // One listener object is created on first use and reused, and setValue points
                    // it at the current vm; with a null vm this block is skipped and the card's
                    // click listener is set to null.
                    if (vm != null) {
                        // read vm::onClickFeedback
                        vmOnClickFeedbackAndroidViewViewOnClickListener = (((mVmOnClickFeedbackAndroidViewViewOnClickListener == null) ? (mVmOnClickFeedbackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnClickFeedbackAndroidViewViewOnClickListener).setValue(vm));
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xdL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmInputTextGetValue);
        }
        // All three text callbacks are null, so only the inverse listener reacts to edits.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView1, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView1androidTextAttrChanged);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmInputCountGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // api target 1

            this.mboundView3.setOnClickListener(vmOnClickFeedbackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private FeedBackVM value;
        /**
         * Returns null for a null value, so a view given the result gets no listener.
         */
        public OnClickListenerImpl setValue(FeedBackVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            VdsAgent.onClick(this,arg0);
            // Forwards the tap to the vm from the last setValue call, passing the tapped view
            // along.
            this.value.onClickFeedback(arg0); 
        }
    }
    // callback impls
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.inputText
        flag 1 (0x2L): vm.inputCount
        flag 2 (0x4L): vm
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
