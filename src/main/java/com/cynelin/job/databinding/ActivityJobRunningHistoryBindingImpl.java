/*
 * Connects a RunningHistoryVM to seven layout views. Four LiveData values from the view model
 * drive the text of two views and whether a card and an image are shown, and two view-model
 * methods become click handlers. setVm and onFieldChange never touch views themselves; they only
 * set bits in mDirtyFlags. executeBindings later takes and clears those bits under the object lock
 * and refreshes only the views whose bits are set. Each LiveData is read again and registered
 * again under its own slot, 0 to 3, whenever its own bit, the vm bit or the full-invalidate bit is
 * set. So replacing the view model moves observation to the new LiveData objects.
 */
package com.cynelin.job.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cynelin.job.BR;
import com.cynelin.job.R;
import com.cynelin.job.vm.RunningHistoryVM;

public class ActivityJobRunningHistoryBindingImpl extends ActivityJobRunningHistoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts, so mapBindings gets null here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // ctvMonth is collected by its id into slot 6 of the bindings array, which the constructor
        // hands to the superclass.
        sViewsWithIds.put(R.id.ctvMonth, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    private final RelativeLayout relativeLayout;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView textView;
    @NonNull
    private final ImageView imageView;
    // variables
    private ActivityJobRunningHistoryBindingImpl.OnClickListenerImpl chooseTrListener;
    private ActivityJobRunningHistoryBindingImpl.OnClickListenerImpl1 clearSearchListener;

    // StateFields
    private long mDirtyFlags = -1L;

    public ActivityJobRunningHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 7-slot array with the views this binding needs,
        // indexed as the constructor below reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityJobRunningHistoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots watched, matching cases 0 to 3 in onFieldChange;
        // bindings[6] and bindings[4] become superclass fields.
        super(bindingComponent, root, 4
                , (com.cynelin.common.widget.CardTextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                );
        // Clears the layout tags that mapBindings used to locate each view.
        this.ctvMonthNotice.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[1];
        this.cardView.setTag(null);
        this.textView = (android.widget.TextView) bindings[2];
        this.textView.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[3];
        this.imageView.setTag(null);
        this.relativeLayout = (android.widget.RelativeLayout) bindings[5];
        this.relativeLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so every view is filled even before any view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than OR-ing them, which is enough because 0x20 is
                // part of every mask tested in executeBindings, so the next pass refreshes every
                // view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is known here; for any other id nothing is stored and false is
        // returned.
        if (BR.vm == variableId) {
            setVm((RunningHistoryVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable RunningHistoryVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // 0x10 is part of every group mask, so a new view model (or null) makes the next pass
            // read every value again and register the LiveData objects again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateLiveDataRegistration in executeBindings;
        // any other slot is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmDayCount((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmIsShowSearchClear((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeVmIsShowSearch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSearchText(androidx.lifecycle.MutableLiveData<java.lang.String> VmSearchText, int fieldId) {
        // Only a BR._all notification marks searchText dirty; returning true tells the base class
        // a rebind is needed, while other field ids are ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern as above for dayCount, using bit 0x2.
     */
    private boolean onChangeVmDayCount(androidx.lifecycle.MutableLiveData<java.lang.String> VmDayCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsShowSearchClear(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsShowSearchClear, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsShowSearch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsShowSearch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change arriving mid-pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmSearchTextGetValue = null;
        com.cynelin.job.vm.RunningHistoryVM vm = mVm;
        int vmIsShowSearchCJavaLangBooleanFalseVmIsShowSearch8Vmi = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSearchText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmDayCount = null;
        java.lang.String vmDayCountGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsShowSearchClear = null;
        java.lang.Boolean vmIsShowSearchClearGetValue = null;
        boolean vmIsShowSearchClearSafeUnbox = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsShowSearch = null;
        int vmIsShowSearchClearJavaLangBooleanFalseVmIsShowSearchClear256Vmi = 0;
        boolean vmIsShowSearchGetValue = false;
        java.lang.Boolean vmIsShowSearchGetValue1 = null;
        ActivityJobRunningHistoryBindingImpl.OnClickListenerImpl vmChooseTr = null;
        ActivityJobRunningHistoryBindingImpl.OnClickListenerImpl1 vmClearSearch = null;

        // 0x3f is the union of all six state bits; every later view update also needs one of them,
        // so with none set nothing is read or changed.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means searchText, vm or full invalidate. Example: setVm sets 0x10, and 0x10 &
            // 0x31 is non-zero, so the text is read again.
            if ((dirtyFlags & 0x31L) != 0) {
                    if (vm != null) {
                        // read vm.searchText
                        vmSearchText = vm.getSearchText();
                    }
                    // This runs even when vmSearchText is null, so clearing the view model also
                    // drops the observer on the old LiveData.
                    updateLiveDataRegistration(0, vmSearchText);


                    if (vmSearchText != null) {
                        // read vm.searchText.getValue()
                        vmSearchTextGetValue = vmSearchText.getValue();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                    if (vm != null) {
                        // read vm.dayCount
                        vmDayCount = vm.getDayCount();
                    }
                    updateLiveDataRegistration(1, vmDayCount);


                    if (vmDayCount != null) {
                        // read vm.dayCount.getValue()
                        vmDayCountGetValue = vmDayCount.getValue();
                    }
            }
            // The listeners depend only on the view model, so only bits 0x10 or 0x20 refresh them;
            // with a null view model both stay null and the views lose their click handlers.
            if ((dirtyFlags & 0x30L) != 0) {
                if (vm != null) {
                    // read vm::chooseTr
                    if (chooseTrListener == null) {
                        chooseTrListener = new ActivityJobRunningHistoryBindingImpl.OnClickListenerImpl();
                    }
                    // setValue returns null for a null view model, otherwise the same instance now
                    // pointing at vm.
                    vmChooseTr = chooseTrListener.setValue(vm);
                    // read vm::clearSearch
                    if (clearSearchListener == null) {
                        clearSearchListener = new ActivityJobRunningHistoryBindingImpl.OnClickListenerImpl1();
                    }
                    vmClearSearch = clearSearchListener.setValue(vm);
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                    if (vm != null) {
                        // read vm.isShowSearchClear
                        vmIsShowSearchClear = vm.isShowSearchClear();
                    }
                    updateLiveDataRegistration(2, vmIsShowSearchClear);


                    // With no view model or no value this stays null; safeUnbox turns null into
                    // false, so the image ends up GONE, while Boolean.TRUE gives VISIBLE.
                    if (vmIsShowSearchClear != null) {
                        // read vm.isShowSearchClear.getValue()
                        vmIsShowSearchClearGetValue = vmIsShowSearchClear.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isShowSearchClear.getValue())
                    vmIsShowSearchClearSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(vmIsShowSearchClearGetValue);
                if((dirtyFlags & 0x34L) != 0) {
                    if(vmIsShowSearchClearSafeUnbox) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isShowSearchClear.getValue()) ? View.VISIBLE : View.GONE
                vmIsShowSearchClearJavaLangBooleanFalseVmIsShowSearchClear256Vmi = ((vmIsShowSearchClearSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same read as for the clear image, but driving the card's visibility through slot 3
            // and bit 0x8.
            if ((dirtyFlags & 0x38L) != 0) {
                    if (vm != null) {
                        // read vm.isShowSearch
                        vmIsShowSearch = vm.isShowSearch();
                    }
                    updateLiveDataRegistration(3, vmIsShowSearch);


                    if (vmIsShowSearch != null) {
                        // read vm.isShowSearch.getValue()
                        vmIsShowSearchGetValue1 = vmIsShowSearch.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isShowSearch.getValue())
                    vmIsShowSearchGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsShowSearchGetValue1);
                if((dirtyFlags & 0x38L) != 0) {
                    if(vmIsShowSearchGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isShowSearch.getValue()) ? View.VISIBLE : View.GONE
                vmIsShowSearchCJavaLangBooleanFalseVmIsShowSearch8Vmi = ((vmIsShowSearchGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Views are written only after every value is computed, each under the same mask as its
        // read block, so a view changes only when its source, the view model or a full invalidate
        // did.
        if ((dirtyFlags & 0x32L) != 0) {
            // A null dayCount value, for example with no view model, is passed straight to
            // setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ctvMonthNotice, vmDayCountGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.cardView.setVisibility(vmIsShowSearchCJavaLangBooleanFalseVmIsShowSearch8Vmi);
            // VdsAgent.onSetViewVisibility is given the same visibility value right after the card
            // changes.
            VdsAgent.onSetViewVisibility(this.cardView, vmIsShowSearchCJavaLangBooleanFalseVmIsShowSearch8Vmi);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // textView both triggers onChooseTr and shows searchText; imageView triggers
            // onClearSearch and is hidden when isShowSearchClear is false or null.
            this.textView.setOnClickListener(vmChooseTr);
            this.imageView.setOnClickListener(vmClearSearch);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, vmSearchTextGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.imageView.setVisibility(vmIsShowSearchClearJavaLangBooleanFalseVmIsShowSearchClear256Vmi);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are forwarded to; it is replaced on every bind that refreshes
         * listeners.
         */
        private com.cynelin.job.vm.RunningHistoryVM value;
        public OnClickListenerImpl1 setValue(com.cynelin.job.vm.RunningHistoryVM value) {
            this.value = value;
            // Returning null for a null view model means the view gets no listener at all rather
            // than this instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // VdsAgent.onClick is told about the click before it is forwarded to onClearSearch
            // with the clicked view.
            VdsAgent.onClick(this,arg0);
            this.value.onClearSearch(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cynelin.job.vm.RunningHistoryVM value;
        public OnClickListenerImpl setValue(com.cynelin.job.vm.RunningHistoryVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            VdsAgent.onClick(this,arg0);
            // Forwards the clicked view to the view model's onChooseTr.
            this.value.onChooseTr(arg0); 
        }
    }

}
