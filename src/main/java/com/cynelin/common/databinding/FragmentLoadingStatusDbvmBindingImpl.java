/*
 * Keeps a loading, status and content layout in step with nine MutableLiveData values of a
 * LoadingStatusViewModel. Each LiveData is observed in its own local field slot, 0 to 8. When one
 * emits, onFieldChange routes the slot to a handler that sets the matching dirty bit, and the base
 * class later runs executeBindings. setVm sets bit 0x200 and invalidateAll sets bit 0x400, and
 * every per-value mask includes both, so a new view model or a full invalidation re-reads,
 * re-registers and re-applies all nine values. The dirty bits are shared between the observer
 * callbacks and the binding pass, and are read or written only while holding the instance lock.
 */
package com.cynelin.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cynelin.common.BR;
import com.cynelin.common.viewmodel.LoadingStatusViewModel;

/**
 * Beyond the eight child views handed to the parent constructor, the class keeps only the root
 * RelativeLayout and the mDirtyFlags bit set.
 */
public class FragmentLoadingStatusDbvmBindingImpl extends FragmentLoadingStatusDbvmBinding  {

    /**
     * There are no include layouts and no views mapped by id, so mapBindings finds every bound
     * view through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings fills a 9-element array. Slot 0 is the RelativeLayout kept as mboundView0, and
     * slots 1 to 8 are the child views the private constructor casts.
     */
    public FragmentLoadingStatusDbvmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLoadingStatusDbvmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed here is the local field count: one observer slot for each LiveData read in
        // executeBindings, slots 0 to 8. The casts map array slots to the parent's view fields,
        // for example slot 7 to cvLoading and slot 1 to loadingStatusContentView.
        super(bindingComponent, root, 9
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tag each view carried so that mapBindings could find it.
        this.cvLoading.setTag(null);
        this.cvStatus.setTag(null);
        this.ivLoading.setTag(null);
        this.ivStatus.setTag(null);
        this.llStatus.setTag(null);
        this.loadingStatusContentView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvRetry.setTag(null);
        this.tvStatus.setTag(null);
        // Associates the root view with this binding so that the binding can be looked up from the
        // view later.
        setRootTag(root);
        // Marks everything dirty and schedules the first pass; until that pass runs, no view
        // reflects any view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x400 alone is enough because every mask in
                // executeBindings contains it, so all nine read blocks and all view writes run on
                // the next pass. This also replaces the all-ones initial value of mDirtyFlags.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running the binding inline.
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
        // Only BR.vm belongs to this layout; any other id returns false so the caller can tell the
        // variable was not applied. A value of the wrong type fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        if (BR.vm == variableId) {
            setVm((LoadingStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted. The next pass then finds no LiveData, clears all nine observer
     * registrations, and each safeUnbox yields false or 0. As a result, the five visibility-bound
     * views go GONE, both image binders get 0 and both text views get null.
     */
    public void setVm(@Nullable LoadingStatusViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x200 is in every mask, so swapping the view model re-reads all nine LiveData
            // and moves each observer slot from the old instance's LiveData to the new one's.
            mDirtyFlags |= 0x200L;
        }
        // Notifies listeners of this binding's own vm property; the rebind request follows right
        // after.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings. A true
        // result makes the base class schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmShowStatus((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmShowLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmStatusTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmStatusResId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmStatusBtnVisiable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeVmStatusBtnStr((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmLoaidngResId((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onChangeVmShowContent((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeVmStatusResVisiable((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets bit 1 << slot, here 0x1 for slot 0, only when fieldId is BR._all, the id a
     * LiveData change arrives with. Any other id returns false, so no rebind follows. The new
     * value itself is read later by executeBindings from vm, not from this argument.
     */
    private boolean onChangeVmShowStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowStatus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStatusTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmStatusTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStatusResId(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmStatusResId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStatusBtnVisiable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmStatusBtnVisiable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStatusBtnStr(androidx.lifecycle.MutableLiveData<java.lang.String> VmStatusBtnStr, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 sets 0x40, which only the 0x640 block and the ivLoading image write test. A new
     * loading image id therefore touches no other view.
     */
    private boolean onChangeVmLoaidngResId(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmLoaidngResId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowContent(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStatusResVisiable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmStatusResVisiable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the dirty bits in one locked step. A LiveData that emits during the
        // pass sets bits in mDirtyFlags again and gets its own later pass, so the change is not
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every view write below uses the same mask as the block that computes its value. A
        // default null, false or 0 therefore reaches a view only when that block ran and found vm
        // or the LiveData null.
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowStatus = null;
        java.lang.Boolean vmShowStatusGetValue = null;
        java.lang.String vmStatusTitleGetValue = null;
        java.lang.Integer vmStatusResIdGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmStatusResId = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowLoading = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShowLoadingGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmShowLoadingGetValueViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShowStatusGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmShowStatusGetValueViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowContent = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmStatusBtnVisiable = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmStatusResVisiableGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmStatusResVisiableGetValueViewVISIBLEViewGONE = 0;
        java.lang.Boolean vmShowContentGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmStatusBtnVisiableGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmStatusBtnVisiableGetValueViewVISIBLEViewGONE = 0;
        java.lang.Integer vmLoaidngResIdGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmLoaidngResId = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmStatusResVisiable = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStatusTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStatusBtnStr = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmShowContentGetValue = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmShowContentGetValueViewVISIBLEViewGONE = 0;
        java.lang.String vmStatusBtnStrGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmLoaidngResIdGetValueInt = 0;
        java.lang.Boolean vmShowLoadingGetValue = null;
        java.lang.Boolean vmStatusBtnVisiableGetValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxVmStatusResIdGetValueInt = 0;
        // The view model is read once into a local, so the whole pass works against a single
        // instance.
        com.cynelin.common.viewmodel.LoadingStatusViewModel vm = mVm;
        java.lang.Boolean vmStatusResVisiableGetValue = null;

        // 0x7ff covers bits 0 to 10: the nine LiveData bits, the vm bit and the invalidation bit.
        // Every inner mask lies within it.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Mask 0x601 is the showStatus bit 0x1, plus vm 0x200, plus invalidation 0x400. After
            // only setVm, 0x200 & 0x601 is non-zero, so this block runs. After only showLoading
            // emits, 0x2 & 0x601 is 0, so the block is skipped.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (vm != null) {
                        // read vm.showStatus
                        vmShowStatus = vm.getShowStatus();
                    }
                    // Registers slot 0 on the current LiveData, or clears the slot when that is
                    // null; this is how later emissions reach onChangeVmShowStatus. It runs even
                    // when vm is null, so a previous view model's LiveData stops driving the view.
                    updateLiveDataRegistration(0, vmShowStatus);


                    if (vmShowStatus != null) {
                        // read vm.showStatus.getValue()
                        vmShowStatusGetValue = vmShowStatus.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showStatus.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmShowStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowStatusGetValue);
                if((dirtyFlags & 0x601L) != 0) {
                    // safeUnbox turns a null value into false, so an unset showStatus gives GONE
                    // for llStatus, and only true gives VISIBLE.
                    if(androidxDatabindingViewDataBindingSafeUnboxVmShowStatusGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showStatus.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxVmShowStatusGetValueViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxVmShowStatusGetValue ? View.VISIBLE : View.GONE;
            }

            // Same pattern for showLoading in slot 1; the result drives the visibility of
            // cvLoading.
            if ((dirtyFlags & 0x602L) != 0) {

                    if (vm != null) {
                        // read vm.showLoading
                        vmShowLoading = vm.getShowLoading();
                    }
                    updateLiveDataRegistration(1, vmShowLoading);


                    if (vmShowLoading != null) {
                        // read vm.showLoading.getValue()
                        vmShowLoadingGetValue = vmShowLoading.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showLoading.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmShowLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowLoadingGetValue);
                if((dirtyFlags & 0x602L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmShowLoadingGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showLoading.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxVmShowLoadingGetValueViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxVmShowLoadingGetValue ? View.VISIBLE : View.GONE;
            }

            // statusTitle in slot 2 is not unboxed, so a null LiveData or a null value reaches
            // tvStatus as null text.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (vm != null) {
                        // read vm.statusTitle
                        vmStatusTitle = vm.getStatusTitle();
                    }
                    updateLiveDataRegistration(2, vmStatusTitle);


                    if (vmStatusTitle != null) {
                        // read vm.statusTitle.getValue()
                        vmStatusTitleGetValue = vmStatusTitle.getValue();
                    }
            }

            // statusResId in slot 3 unboxes to 0 when it is absent. The int goes to the image
            // binder for ivStatus, not to its visibility.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (vm != null) {
                        // read vm.statusResId
                        vmStatusResId = vm.getStatusResId();
                    }
                    updateLiveDataRegistration(3, vmStatusResId);


                    if (vmStatusResId != null) {
                        // read vm.statusResId.getValue()
                        vmStatusResIdGetValue = vmStatusResId.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.statusResId.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmStatusResIdGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vmStatusResIdGetValue);
            }

            // statusBtnVisiable in slot 4 controls the visibility of cvStatus; tvRetry's text
            // comes from a separate value.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (vm != null) {
                        // read vm.statusBtnVisiable
                        vmStatusBtnVisiable = vm.getStatusBtnVisiable();
                    }
                    updateLiveDataRegistration(4, vmStatusBtnVisiable);


                    if (vmStatusBtnVisiable != null) {
                        // read vm.statusBtnVisiable.getValue()
                        vmStatusBtnVisiableGetValue = vmStatusBtnVisiable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.statusBtnVisiable.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmStatusBtnVisiableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmStatusBtnVisiableGetValue);
                if((dirtyFlags & 0x610L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmStatusBtnVisiableGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.statusBtnVisiable.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxVmStatusBtnVisiableGetValueViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxVmStatusBtnVisiableGetValue ? View.VISIBLE : View.GONE;
            }

            // statusBtnStr in slot 5 is passed as a raw String to tvRetry, null included.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (vm != null) {
                        // read vm.statusBtnStr
                        vmStatusBtnStr = vm.getStatusBtnStr();
                    }
                    updateLiveDataRegistration(5, vmStatusBtnStr);


                    if (vmStatusBtnStr != null) {
                        // read vm.statusBtnStr.getValue()
                        vmStatusBtnStrGetValue = vmStatusBtnStr.getValue();
                    }
            }

            // loaidngResId in slot 6 becomes the int for ivLoading, and is 0 when vm, its LiveData
            // or the value is null.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (vm != null) {
                        // read vm.loaidngResId
                        vmLoaidngResId = vm.getLoaidngResId();
                    }
                    updateLiveDataRegistration(6, vmLoaidngResId);


                    if (vmLoaidngResId != null) {
                        // read vm.loaidngResId.getValue()
                        vmLoaidngResIdGetValue = vmLoaidngResId.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.loaidngResId.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmLoaidngResIdGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(vmLoaidngResIdGetValue);
            }

            // showContent in slot 7 sets the visibility of loadingStatusContentView.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (vm != null) {
                        // read vm.showContent
                        vmShowContent = vm.getShowContent();
                    }
                    updateLiveDataRegistration(7, vmShowContent);


                    if (vmShowContent != null) {
                        // read vm.showContent.getValue()
                        vmShowContentGetValue = vmShowContent.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showContent.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmShowContentGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowContentGetValue);
                if((dirtyFlags & 0x680L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmShowContentGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.showContent.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxVmShowContentGetValueViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxVmShowContentGetValue ? View.VISIBLE : View.GONE;
            }

            // statusResVisiable in slot 8 sets ivStatus visibility, independently of its image id
            // in the 0x608 block.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (vm != null) {
                        // read vm.statusResVisiable
                        vmStatusResVisiable = vm.getStatusResVisiable();
                    }
                    updateLiveDataRegistration(8, vmStatusResVisiable);


                    if (vmStatusResVisiable != null) {
                        // read vm.statusResVisiable.getValue()
                        vmStatusResVisiableGetValue = vmStatusResVisiable.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.statusResVisiable.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxVmStatusResVisiableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmStatusResVisiableGetValue);
                if((dirtyFlags & 0x700L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxVmStatusResVisiableGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(vm.statusResVisiable.getValue()) ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxVmStatusResVisiableGetValueViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxVmStatusResVisiableGetValue ? View.VISIBLE : View.GONE;
            }
        }

        // Each write reuses its block's mask, so only views whose input changed are touched. For
        // example, when showLoading emits true, bit 0x2 is set and only this write runs, making
        // cvLoading VISIBLE.
        if ((dirtyFlags & 0x602L) != 0) {

            this.cvLoading.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowLoadingGetValueViewVISIBLEViewGONE);
            // VdsAgent receives the same visibility value right after the view itself changes.
            VdsAgent.onSetViewVisibility((View) this.cvLoading, androidxDatabindingViewDataBindingSafeUnboxVmShowLoadingGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.cvStatus.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmStatusBtnVisiableGetValueViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility((View) this.cvStatus, androidxDatabindingViewDataBindingSafeUnboxVmStatusBtnVisiableGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Passes the unboxed loading id, 0 when absent, to the project's image binder.
            com.cynelin.common.databindEx.ImageViewDatabind.bindGifResId(this.ivLoading, androidxDatabindingViewDataBindingSafeUnboxVmLoaidngResIdGetValueInt);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // ivStatus receives both this visibility and, below, an image id. The two are tested
            // with separate masks, so either can update alone.
            this.ivStatus.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmStatusResVisiableGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            com.cynelin.common.databindEx.ImageViewDatabind.bindGifResId(this.ivStatus, androidxDatabindingViewDataBindingSafeUnboxVmStatusResIdGetValueInt);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.llStatus.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowStatusGetValueViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility((View) this.llStatus, androidxDatabindingViewDataBindingSafeUnboxVmShowStatusGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.loadingStatusContentView.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowContentGetValueViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility((View) this.loadingStatusContentView, androidxDatabindingViewDataBindingSafeUnboxVmShowContentGetValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // TextViewBindingAdapter.setText receives the raw String, which may be null when vm,
            // the LiveData or its value is absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRetry, vmStatusBtnStrGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, vmStatusTitleGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.showStatus
        flag 1 (0x2L): vm.showLoading
        flag 2 (0x4L): vm.statusTitle
        flag 3 (0x8L): vm.statusResId
        flag 4 (0x10L): vm.statusBtnVisiable
        flag 5 (0x20L): vm.statusBtnStr
        flag 6 (0x40L): vm.loaidngResId
        flag 7 (0x80L): vm.showContent
        flag 8 (0x100L): vm.statusResVisiable
        flag 9 (0x200L): vm
        flag 10 (0x400L): null
        flag 11 (0x800L): vm.statusBtnVisiable.getValue() is false
        flag 12 (0x1000L): vm.statusBtnVisiable.getValue() is true
        flag 13 (0x2000L): vm.showStatus.getValue() is false
        flag 14 (0x4000L): vm.showStatus.getValue() is true
        flag 15 (0x8000L): vm.showContent.getValue() is false
        flag 16 (0x10000L): vm.showContent.getValue() is true
        flag 17 (0x20000L): vm.showLoading.getValue() is false
        flag 18 (0x40000L): vm.showLoading.getValue() is true
        flag 19 (0x80000L): vm.statusResVisiable.getValue() is false
        flag 20 (0x100000L): vm.statusResVisiable.getValue() is true
    flag mapping end*/
}
