/*
 * Binds a learner-list layout to a LearnerManagerVM. Six LiveData values on the view model drive a
 * search hint and text, a filter label, and the visibility of three panels and a clear icon, while
 * four click listeners forward taps to view-model methods. Each change is recorded as a bit in
 * mDirtyFlags: 0x1 to 0x20 for the six LiveData fields in registration order, 0x40 for the view
 * model itself and 0x80 for a full invalidation. setVm, invalidateAll and the LiveData callbacks
 * routed through onFieldChange only set bits and request a rebind, directly or through the base
 * class. executeBindings later reads and clears the bits, re-registers observers and writes only
 * the affected values into the views.
 */
package com.cynelin.job.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cynelin.job.BR;
import com.cynelin.job.R;

/**
 * Keeps the ten views located by index, four reusable click listeners and the pending-change bits
 * shared by the setters and executeBindings.
 */
public class ActivityJobLearnerListBindingImpl extends ActivityJobLearnerListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an id but no bound expression are mapped to binding slots 10 and 11, which
        // the constructor hands to the superclass as llSearchHeader and rvFilter.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llSearchHeader, 10);
        sViewsWithIds.put(R.id.rvFilter, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final android.view.View mboundView9;
    // listeners
    private OnClickListenerImpl mVmOnChooseStAndroidViewViewOnClickListener;
    /**
     * Listener instances are created lazily on the first pass with a non-null vm and reused
     * afterwards, so rebinding a new vm does not allocate new listeners.
     */
    private OnClickListenerImpl1 mVmOnFilterAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mVmOnHideFilterAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mVmOnClearSearchAndroidViewViewOnClickListener;
    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityJobLearnerListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 12 covers slots 0 to 9 for the bound views and slots 10 and 11 for the
        // two views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityJobLearnerListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 6 is the number of observable slots, matching indices 0 to 5 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each located view has its tag cleared here, while the root is tagged separately through
        // setRootTag below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.cardview.widget.CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (androidx.cardview.widget.CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so every view receives a value before any vm is set; with
        // a null vm these are null texts, null listeners and GONE panels.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x80 is contained in every mask checked in
                // executeBindings (0xc0, 0xc1, 0xc2, 0xc4, 0xc8, 0xd0, 0xe0), so this one bit
                // already forces every block to run.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the 0x80 left by invalidateAll before the first
            // pass has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.vm is the only variable accepted; any other id returns false, so the caller can tell
        // that the value was not used. Passing a non-LearnerManagerVM object for BR.vm throws
        // ClassCastException at the cast.
        if (BR.vm == variableId) {
            setVm((com.cynelin.job.vm.LearnerManagerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.cynelin.job.vm.LearnerManagerVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x40 is in every mask, so a new vm rebuilds the listeners and re-reads all six
            // LiveData values on the next pass.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings, and
        // the casts depend on that pairing. Changing an index in one place requires the same
        // change in the other.
        switch (localFieldId) {
            case 0 :
                return onChangeVmSearchHitText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmIsShowFilter((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmSearchText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmIsShowFilterDialog((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmFilterText((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmIsShowSearch((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method marks one bit and returns true, which lets the base class schedule a
     * rebind. Only BR._all is acted on; any other field id is ignored and returns false.
     */
    private boolean onChangeVmSearchHitText(androidx.lifecycle.MutableLiveData<java.lang.String> VmSearchHitText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsShowFilter(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsShowFilter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSearchText(androidx.lifecycle.MutableLiveData<java.lang.String> VmSearchText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsShowFilterDialog(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsShowFilterDialog, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFilterText(androidx.lifecycle.MutableLiveData<java.lang.String> VmFilterText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsShowSearch(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsShowSearch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a change that arrives during this pass sets
        // new bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmSearchHitTextGetValue = null;
        // The view model is read once into a local, so the whole pass uses the same instance even
        // if setVm runs meanwhile.
        com.cynelin.job.vm.LearnerManagerVM vm = mVm;
        java.lang.String vmSearchTextGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsShowFilter = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsShowFilterDialog = null;
        int vmIsShowSearchViewVISIBLEViewGONE = 0;
        int vmSearchTextLength = 0;
        boolean vmIsShowFilterGetValue = false;
        int vmIsShowFilterViewVISIBLEViewGONE = 0;
        boolean vmIsShowFilterDialogGetValue = false;
        int vmIsShowFilterDialogViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsShowSearch = null;
        boolean vmIsShowSearchGetValue = false;
        OnClickListenerImpl vmOnChooseStAndroidViewViewOnClickListener = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSearchHitText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmSearchText = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmFilterText = null;
        OnClickListenerImpl1 vmOnFilterAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 vmOnClearSearchAndroidViewViewOnClickListener = null;
        int vmSearchTextViewVISIBLEViewGONE = 0;
        java.lang.String vmFilterTextGetValue = null;
        boolean searchTextEmpty = false;
        OnClickListenerImpl2 vmOnHideFilterAndroidViewViewOnClickListener = null;

        // 0xff covers all eight recorded bits. When none is set the reads are skipped, and each
        // view update below is skipped too, because every one of their masks lies within 0xff.
        if ((dirtyFlags & 0xffL) != 0) {


            // Listeners depend only on the vm, so they are refreshed only on the vm bit or a full
            // invalidation and never on LiveData value changes. With a null vm all four locals
            // stay null and the views later receive null listeners.
            if ((dirtyFlags & 0xc0L) != 0) {
                    if (vm != null) {
                        // read vm::onChooseSt
                        if (mVmOnChooseStAndroidViewViewOnClickListener == null) {
                            mVmOnChooseStAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        // setValue points the cached listener at the current vm and returns it;
                        // the local is what gets attached to the view below.
                        vmOnChooseStAndroidViewViewOnClickListener = mVmOnChooseStAndroidViewViewOnClickListener.setValue(vm);

                        // read vm::onFilter
                        if (mVmOnFilterAndroidViewViewOnClickListener == null) {
                            mVmOnFilterAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        }
                        vmOnFilterAndroidViewViewOnClickListener = mVmOnFilterAndroidViewViewOnClickListener.setValue(vm);

                        // read vm::onHideFilter
                        if (mVmOnHideFilterAndroidViewViewOnClickListener == null) {
                            mVmOnHideFilterAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                        }
                        vmOnHideFilterAndroidViewViewOnClickListener = mVmOnHideFilterAndroidViewViewOnClickListener.setValue(vm);

                        // read vm::onClearSearch
                        if (mVmOnClearSearchAndroidViewViewOnClickListener == null) {
                            mVmOnClearSearchAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                        }
                        vmOnClearSearchAndroidViewViewOnClickListener = mVmOnClearSearchAndroidViewViewOnClickListener.setValue(vm);
                    }
            }
            // Each block tests its own bit OR 0xc0. Example: a searchHitText post sets 0x1, which
            // matches 0xc1 but not 0xc2, 0xc4, 0xc8, 0xd0 or 0xe0, so only the hint is re-read and
            // re-applied.
            if ((dirtyFlags & 0xc1L) != 0) {

                        if (vm != null) {
                            // read vm.searchHitText
                            vmSearchHitText = vm.getSearchHitText();
                        }
                        // Registers slot 0 on the LiveData currently held by the vm, so later
                        // posts reach onFieldChange with localFieldId 0 and set bit 0x1.
                        updateLiveDataRegistration(0, vmSearchHitText);


                        if (vmSearchHitText != null) {
                            // read vm.searchHitText.getValue()
                            vmSearchHitTextGetValue = vmSearchHitText.getValue();
                        }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                        if (vm != null) {
                            // read vm.isShowFilter
                            vmIsShowFilter = vm.isShowFilter();
                        }
                        // safeUnbox turns a missing LiveData or a null Boolean into false, so
                        // without a vm or a value the filter panel is GONE.
                        updateLiveDataRegistration(1, vmIsShowFilter);


                        // read vm.isShowFilter.getValue()
                        vmIsShowFilterGetValue = ViewDataBinding.safeUnbox(vmIsShowFilter != null ? vmIsShowFilter.getValue() : null);
                        if((dirtyFlags & 0xc2L) != 0) {
                            if(vmIsShowFilterGetValue) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }


                        // read vm.isShowFilter.getValue() ? View.VISIBLE : View.GONE
                        vmIsShowFilterViewVISIBLEViewGONE = ((vmIsShowFilterGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                        if (vm != null) {
                            // read vm.searchText
                            vmSearchText = vm.getSearchText();
                        }
                        updateLiveDataRegistration(2, vmSearchText);


                        // A missing LiveData or a null string gives length 0 and so counts as
                        // empty. Example: "ab" has length 2, not below 1, so the clear icon is
                        // VISIBLE; null gives 0, so it is GONE.
                        if (vmSearchText != null) {
                            // read vm.searchText.getValue()
                            vmSearchTextGetValue = vmSearchText.getValue();
                        }


                        // read vm.searchText.getValue().length()
                        vmSearchTextLength =  (vmSearchTextGetValue != null ? (vmSearchTextGetValue).length() : 0);


                        // read vm.searchText.getValue().length() < 1
                        searchTextEmpty = vmSearchTextLength < 1;
                        if((dirtyFlags & 0xc4L) != 0) {
                            if(searchTextEmpty) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }


                        // read vm.searchText.getValue().length() < 1 ? View.GONE : View.VISIBLE
                        vmSearchTextViewVISIBLEViewGONE = ((searchTextEmpty) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                        if (vm != null) {
                            // read vm.isShowFilterDialog
                            vmIsShowFilterDialog = vm.isShowFilterDialog();
                        }
                        // Follows the same rule as isShowFilter: null reads as false, which hides
                        // the dialog container mboundView8.
                        updateLiveDataRegistration(3, vmIsShowFilterDialog);


                        // read vm.isShowFilterDialog.getValue()
                        vmIsShowFilterDialogGetValue = ViewDataBinding.safeUnbox(vmIsShowFilterDialog != null ? vmIsShowFilterDialog.getValue() : null);
                        if((dirtyFlags & 0xc8L) != 0) {
                            if(vmIsShowFilterDialogGetValue) {
                                    dirtyFlags |= 0x200L;
                            }
                            else {
                                    dirtyFlags |= 0x100L;
                            }
                        }


                        // read vm.isShowFilterDialog.getValue() ? View.VISIBLE : View.GONE
                        vmIsShowFilterDialogViewVISIBLEViewGONE = ((vmIsShowFilterDialogGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                        if (vm != null) {
                            // read vm.filterText
                            vmFilterText = vm.getFilterText();
                        }
                        updateLiveDataRegistration(4, vmFilterText);


                        // With no vm or no value, the filter label receives null text.
                        if (vmFilterText != null) {
                            // read vm.filterText.getValue()
                            vmFilterTextGetValue = vmFilterText.getValue();
                        }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                        if (vm != null) {
                            // read vm.isShowSearch
                            vmIsShowSearch = vm.isShowSearch();
                        }
                        // A null value reads as false here as well, which hides the search card
                        // mboundView5.
                        updateLiveDataRegistration(5, vmIsShowSearch);


                        // read vm.isShowSearch.getValue()
                        vmIsShowSearchGetValue = ViewDataBinding.safeUnbox(vmIsShowSearch != null ? vmIsShowSearch.getValue() : null);
                        if((dirtyFlags & 0xe0L) != 0) {
                            if(vmIsShowSearchGetValue) {
                                    dirtyFlags |= 0x2000L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }


                        // read vm.isShowSearch.getValue() ? View.VISIBLE : View.GONE
                        vmIsShowSearchViewVISIBLEViewGONE = ((vmIsShowSearchGetValue) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Each write reuses the mask of the read block that computed its value, so a view is
        // touched only when its value was recomputed in this pass. Without that guard, locals
        // still holding their defaults would overwrite current views.
        if ((dirtyFlags & 0xc2L) != 0) {
            this.mboundView2.setVisibility(vmIsShowFilterViewVISIBLEViewGONE);
            // Every visibility change on the three panels is also reported to VdsAgent with the
            // same value.
            VdsAgent.onSetViewVisibility(this.mboundView2, vmIsShowFilterViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // mboundView3 opens the filter, mboundView6 chooses a value, mboundView7 clears the
            // search and mboundView9 hides the filter, each forwarding to the matching vm method.
            this.mboundView3.setOnClickListener(vmOnFilterAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(vmOnChooseStAndroidViewViewOnClickListener);
            this.mboundView7.setOnClickListener(vmOnClearSearchAndroidViewViewOnClickListener);
            this.mboundView9.setOnClickListener(vmOnHideFilterAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, vmFilterTextGetValue);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            this.mboundView5.setVisibility(vmIsShowSearchViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility(this.mboundView5, vmIsShowSearchViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The hint and the text of mboundView6 come from different LiveData fields with
            // different bits, so each is updated on its own.
            this.mboundView6.setHint(vmSearchHitTextGetValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmSearchTextGetValue);
            // The clear icon's visibility comes from the same search text, so both are updated
            // under the same 0xc4 mask.
            this.mboundView7.setVisibility(vmSearchTextViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            this.mboundView8.setVisibility(vmIsShowFilterDialogViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility(this.mboundView8, vmIsShowFilterDialogViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Only executeBindings assigns this, and only inside its vm != null check, so a listener
         * attached to a view always holds a vm.
         */
        private com.cynelin.job.vm.LearnerManagerVM value;
        public OnClickListenerImpl setValue(com.cynelin.job.vm.LearnerManagerVM value) {
            this.value = value;
            // Returning null for a null vm lets the caller attach no listener instead of one that
            // would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Reports the click to VdsAgent before forwarding it to onChooseSt on the bound view
            // model.
            VdsAgent.onClick(this, view);
            this.value.onChooseSt(view);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwarding to onFilter.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.cynelin.job.vm.LearnerManagerVM value;
        public OnClickListenerImpl1 setValue(com.cynelin.job.vm.LearnerManagerVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            VdsAgent.onClick(this, view);
            this.value.onFilter(view);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwarding to onHideFilter.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.cynelin.job.vm.LearnerManagerVM value;
        public OnClickListenerImpl2 setValue(com.cynelin.job.vm.LearnerManagerVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            VdsAgent.onClick(this, view);
            this.value.onHideFilter(view);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but forwarding to onClearSearch.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.cynelin.job.vm.LearnerManagerVM value;
        public OnClickListenerImpl3 setValue(com.cynelin.job.vm.LearnerManagerVM value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            VdsAgent.onClick(this, view);
            this.value.onClearSearch(view);
        }
    }
}
