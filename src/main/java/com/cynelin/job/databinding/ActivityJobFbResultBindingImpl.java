/*
 * Binds a feedback-result layout to a FeedbackResultVM: content goes to the first TextView, state
 * picks the image, and feedbackContent goes to the second TextView. A LiveData change, a new vm or
 * a full invalidation each set a bit in mDirtyFlags. executeBindings takes and clears those bits
 * under the lock, re-reads only the properties whose bits are set, re-registers observers on the
 * current LiveData objects, and then writes to the views. The RecyclerView is passed to the base
 * class and has no expressions here.
 */
package com.cynelin.job.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynelin.job.BR;
import com.cynelin.job.R;
import com.cynelin.job.vm.FeedbackResultVM;

public class ActivityJobFbResultBindingImpl extends ActivityJobFbResultBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views listed here have ids but no expressions; index 4 puts rvList after the four bound
        // views at indices 0 to 3 in the array that mapBindings fills.
        sViewsWithIds.put(R.id.rvList, 4);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityJobFbResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into 5 slots: the bound views at 0 to 3 and rvList
        // at 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityJobFbResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData fields observed, matching local ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit; every mask tested in executeBindings contains it,
                // so all three views update on the next pass.
                mDirtyFlags = 0x10L;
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
        // Only the vm variable is accepted; any other id returns false so the caller knows it was
        // not set.
        if (BR.vm == variableId) {
            setVm((FeedbackResultVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable FeedbackResultVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x8 is in all three masks (0x19, 0x1a, 0x1c), so a new vm refreshes every view and
            // moves the observers to its LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateLiveDataRegistration calls in executeBindings: 0 is content,
        // 1 is state and 2 is feedbackContent.
        switch (localFieldId) {
            case 0 :
                return onChangeVmContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmState((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeVmFeedbackContent((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmContent(androidx.lifecycle.MutableLiveData<java.lang.String> VmContent, int fieldId) {
        // LiveData changes arrive with BR._all; returning true makes the base class schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmState(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFeedbackContent(androidx.lifecycle.MutableLiveData<java.lang.String> VmFeedbackContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets new bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmContentGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmContent = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmState = null;
        java.lang.Integer vmStateGetValue = null;
        boolean vmStateInt1 = false;
        android.graphics.drawable.Drawable vmStateInt1MboundView2AndroidDrawableIcHasFeedbackMboundView2AndroidDrawableIcWaitFeedback = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmFeedbackContent = null;
        java.lang.String vmFeedbackContentGetValue = null;
        FeedbackResultVM vm = mVm;

        // 0x1f covers bits 0 to 4; no bit outside it is ever set on mDirtyFlags.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        // read vm.content
                        vmContent = vm.getContent();
                    }
                    // Registration runs even when vmContent is null, which detaches any observer
                    // left on an earlier vm's LiveData.
                    updateLiveDataRegistration(0, vmContent);


                    if (vmContent != null) {
                        // read vm.content.getValue()
                        vmContentGetValue = vmContent.getValue();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        // read vm.state
                        vmState = vm.getState();
                    }
                    updateLiveDataRegistration(1, vmState);


                    // When vm or its state is null, vmStateGetValue stays null and safeUnbox turns
                    // it into 0, so the waiting image is shown.
                    if (vmState != null) {
                        // read vm.state.getValue()
                        vmStateGetValue = vmState.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.state.getValue()) == 1
                    vmStateInt1 = (androidx.databinding.ViewDataBinding.safeUnbox(vmStateGetValue)) == (1);
                if((dirtyFlags & 0x1aL) != 0) {
                    if(vmStateInt1) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read vm.state.getValue() == 1 ? @mipmap/ic_has_feedback : @mipmap/ic_wait_feedback
                    vmStateInt1MboundView2AndroidDrawableIcHasFeedbackMboundView2AndroidDrawableIcWaitFeedback = ((vmStateInt1) ? (getDrawableFromResource(mboundView2, R.mipmap.ic_has_feedback)) : (getDrawableFromResource(mboundView2, R.mipmap.ic_wait_feedback)));
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        // read vm.feedbackContent
                        vmFeedbackContent = vm.getFeedbackContent();
                    }
                    updateLiveDataRegistration(2, vmFeedbackContent);


                    if (vmFeedbackContent != null) {
                        // read vm.feedbackContent.getValue()
                        vmFeedbackContentGetValue = vmFeedbackContent.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, vmContentGetValue);
        }
        // Runs when the state, the vm or the full-refresh bit changed; the other views are skipped
        // unless their own masks match.
        if ((dirtyFlags & 0x1aL) != 0) {
            // api target 1

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, vmStateInt1MboundView2AndroidDrawableIcHasFeedbackMboundView2AndroidDrawableIcWaitFeedback);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, vmFeedbackContentGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): vm.content
        flag 1 (0x2L): vm.state
        flag 2 (0x4L): vm.feedbackContent
        flag 3 (0x8L): vm
        flag 4 (0x10L): null
        flag 5 (0x20L): vm.state.getValue() == 1 ? @mipmap/ic_has_feedback : @mipmap/ic_wait_feedback
        flag 6 (0x40L): vm.state.getValue() == 1 ? @mipmap/ic_has_feedback : @mipmap/ic_wait_feedback
    flag mapping end*/
    //end
}
