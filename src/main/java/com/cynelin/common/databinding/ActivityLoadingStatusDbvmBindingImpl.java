/*
 * Implements the loading/status binding by mapping nine LiveData fields of LoadingStatusViewModel
 * onto view visibility, text and image resource ids. Changes are recorded as bits in mDirtyFlags:
 * setVm sets 0x200, invalidateAll sets 0x400, and onFieldChange sets one bit per LiveData, 0x1 to
 * 0x100, when that LiveData reports a change. requestRebind then schedules executeBindings. That
 * method takes and clears the bits under the lock, re-reads only the LiveData whose masks match,
 * re-registers observers on them, and writes the matching views. Every access to mDirtyFlags is
 * synchronized on this binding, so bits set by a change that arrives mid-bind are kept for the
 * next pass.
 */
package com.cynelin.common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cynelin.common.BR;

public class ActivityLoadingStatusDbvmBindingImpl extends ActivityLoadingStatusDbvmBinding {

    /**
     * Both stay null because nothing is included and no view is needed by id alone, so mapBindings
     * relies only on the tagged views.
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
     * mapBindings collects the nine tagged views into an array indexed 0 to 8, which the private
     * constructor then unpacks.
     */
    public ActivityLoadingStatusDbvmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLoadingStatusDbvmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 9 is the number of observed local fields, ids 0 to 8, matching the onFieldChange
        // cases and the updateLiveDataRegistration ids. The array positions are fixed by the
        // layout tags, for example cvLoading is bindings[7] and tvStatus is bindings[4].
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
        // Clears the tags that mapBindings used to locate each view.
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
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Requests a first full bind, so the views reflect the view model, or its absence, once
        // bindings execute.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones start value. 0x400 is part of
                // every mask in executeBindings, so the next pass recomputes and rewrites every
                // view.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits that stand only for a model swap or
            // for invalidate-all.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the vm variable is recognised; any other id leaves the binding untouched and
        // returns false.
        if (BR.vm == variableId) {
            setVm((com.cynelin.common.viewmodel.LoadingStatusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.cynelin.common.viewmodel.LoadingStatusViewModel Vm) {
        // The field is set before bit 0x200 is raised so the next executeBindings reads the new
        // model. Every update mask includes 0x200, so all nine LiveData are re-read and their
        // observers re-registered against the new model.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Announces the vm property change, then requests a rebind; executeBindings runs later
        // rather than inside this call.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, from 0
        // for showStatus to 8 for statusResVisiable. A true result means a dirty bit was set and a
        // rebind is wanted.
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
        // An unknown id sets no bit and requests no rebind.
        return false;
    }
    /**
     * Sets bit 0x1, which selects the 0x601 block and so refreshes only llStatus visibility.
     */
    private boolean onChangeVmShowStatus(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowStatus, int fieldId) {
        // Only a BR._all notification marks the bit; any other field id is ignored and returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x2, which selects the 0x602 block and refreshes only cvLoading visibility.
     */
    private boolean onChangeVmShowLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x4, which selects the 0x604 block and refreshes only the tvStatus text.
     */
    private boolean onChangeVmStatusTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmStatusTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x8, which selects the 0x608 block and passes a new resource id for ivStatus to
     * bindGifResId.
     */
    private boolean onChangeVmStatusResId(androidx.lifecycle.MutableLiveData<java.lang.Integer> VmStatusResId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x10, which selects the 0x610 block and refreshes only cvStatus visibility.
     */
    private boolean onChangeVmStatusBtnVisiable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmStatusBtnVisiable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x20, which selects the 0x620 block and refreshes only the tvRetry text.
     */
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
     * Sets bit 0x40, which selects the 0x640 block and passes a new resource id for ivLoading to
     * bindGifResId.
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
    /**
     * Sets bit 0x80, which selects the 0x680 block and refreshes only loadingStatusContentView
     * visibility.
     */
    private boolean onChangeVmShowContent(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmShowContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x100, which selects the 0x700 block and refreshes only ivStatus visibility.
     */
    private boolean onChangeVmStatusResVisiable(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmStatusResVisiable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each block below is guarded by 0x600 plus one LiveData bit. A model swap or invalidate-all
     * therefore refreshes all nine values, while a single LiveData change refreshes only its own
     * view.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step. A change that arrives during the bind
        // then sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String vmStatusTitleGetValue = null;
        java.lang.Integer vmLoaidngResIdGetValue1 = null;
        java.lang.Boolean vmStatusBtnVisiableGetValue3 = null;
        java.lang.String vmStatusBtnStrGetValue2 = null;
        java.lang.Boolean vmStatusResVisiableGetValue6 = null;
        java.lang.Boolean vmShowLoadingGetValue4 = null;
        java.lang.Boolean vmShowStatusGetValue5 = null;
        java.lang.Integer vmStatusResIdGetValue0 = null;
        java.lang.Boolean vmShowContentGetValue1 = null;
        int statusBtnVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStatusTitle = null;
        int showLoadingVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmLoaidngResId = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmStatusResVisiable = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> vmStatusResId = null;
        int vmStatusResIdGetValue = 0;
        int vmLoaidngResIdGetValue = 0;
        boolean vmShowLoadingGetValue = false;
        boolean vmStatusBtnVisiableGetValue = false;
        int showStatusVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowStatus = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowLoading = null;
        boolean vmStatusResVisiableGetValue = false;
        int statusResVisibility = 0;
        int showContentVisibility = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmStatusBtnStr = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmShowContent = null;
        boolean vmShowStatusGetValue = false;
        boolean vmShowContentGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmStatusBtnVisiable = null;
        // Read once into a local, so the whole pass works from a single model even if setVm runs
        // meanwhile.
        com.cynelin.common.viewmodel.LoadingStatusViewModel vm = mVm;

        // 0x7ff covers bits 0 to 10, every reason to re-read the model. With none set, the apply
        // steps below also fail their masks and nothing is written.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Example: after invalidateAll the flags are 0x400, and 0x400 & 0x601 is non-zero, so
            // this block runs. After only showLoading changes the flags are 0x2, and this block is
            // skipped.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (vm != null) {
                        // read Vm.showStatus
                        vmShowStatus = vm.getShowStatus();
                    }
                    // Runs even when vm is null, so registration id 0 always follows the current
                    // model's LiveData, whose changes come back to onFieldChange as id 0.
                    updateLiveDataRegistration(0, vmShowStatus);


                    // A missing model or LiveData leaves the Boolean null, which safeUnbox turns
                    // into false, so llStatus becomes GONE instead of failing.
                    if (vmShowStatus != null) {
                        // read Vm.showStatus.getValue()
                        vmShowStatusGetValue5 = vmShowStatus.getValue();
                    }


                    // read safeUnbox(Vm.showStatus.getValue())
                    vmShowStatusGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowStatusGetValue5);
                if((dirtyFlags & 0x601L) != 0) {
                    if(vmShowStatusGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read safeUnbox(Vm.showStatus.getValue()) ? View.VISIBLE : View.GONE
                    showStatusVisibility = ((vmShowStatusGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (vm != null) {
                        // read Vm.showLoading
                        vmShowLoading = vm.getShowLoading();
                    }
                    updateLiveDataRegistration(1, vmShowLoading);


                    // Same pattern under id 1: a null model, LiveData or value hides cvLoading
                    // with GONE.
                    if (vmShowLoading != null) {
                        // read Vm.showLoading.getValue()
                        vmShowLoadingGetValue4 = vmShowLoading.getValue();
                    }


                    // read safeUnbox(Vm.showLoading.getValue())
                    vmShowLoadingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowLoadingGetValue4);
                if((dirtyFlags & 0x602L) != 0) {
                    if(vmShowLoadingGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read safeUnbox(Vm.showLoading.getValue()) ? View.VISIBLE : View.GONE
                    showLoadingVisibility = ((vmShowLoadingGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (vm != null) {
                        // read Vm.statusTitle
                        vmStatusTitle = vm.getStatusTitle();
                    }
                    updateLiveDataRegistration(2, vmStatusTitle);


                    // statusTitle is not unboxed, so its value, null included, is handed as-is to
                    // the tvStatus text step.
                    if (vmStatusTitle != null) {
                        // read Vm.statusTitle.getValue()
                        vmStatusTitleGetValue = vmStatusTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (vm != null) {
                        // read Vm.statusResId
                        vmStatusResId = vm.getStatusResId();
                    }
                    updateLiveDataRegistration(3, vmStatusResId);


                    // A null resource id unboxes to 0, and that 0 is what bindGifResId receives
                    // for ivStatus.
                    if (vmStatusResId != null) {
                        // read Vm.statusResId.getValue()
                        vmStatusResIdGetValue0 = vmStatusResId.getValue();
                    }


                    // read safeUnbox(Vm.statusResId.getValue())
                    vmStatusResIdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmStatusResIdGetValue0);
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (vm != null) {
                        // read Vm.statusBtnVisiable
                        vmStatusBtnVisiable = vm.getStatusBtnVisiable();
                    }
                    updateLiveDataRegistration(4, vmStatusBtnVisiable);


                    // This value decides cvStatus visibility; null unboxes to false, giving GONE.
                    if (vmStatusBtnVisiable != null) {
                        // read Vm.statusBtnVisiable.getValue()
                        vmStatusBtnVisiableGetValue3 = vmStatusBtnVisiable.getValue();
                    }


                    // read safeUnbox(Vm.statusBtnVisiable.getValue())
                    vmStatusBtnVisiableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmStatusBtnVisiableGetValue3);
                if((dirtyFlags & 0x610L) != 0) {
                    if(vmStatusBtnVisiableGetValue) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read safeUnbox(Vm.statusBtnVisiable.getValue()) ? View.VISIBLE : View.GONE
                    statusBtnVisibility = ((vmStatusBtnVisiableGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (vm != null) {
                        // read Vm.statusBtnStr
                        vmStatusBtnStr = vm.getStatusBtnStr();
                    }
                    updateLiveDataRegistration(5, vmStatusBtnStr);


                    // The retry text is passed through unchanged, null included, to the tvRetry
                    // step.
                    if (vmStatusBtnStr != null) {
                        // read Vm.statusBtnStr.getValue()
                        vmStatusBtnStrGetValue2 = vmStatusBtnStr.getValue();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (vm != null) {
                        // read Vm.loaidngResId
                        vmLoaidngResId = vm.getLoaidngResId();
                    }
                    updateLiveDataRegistration(6, vmLoaidngResId);


                    // A null loading resource id unboxes to 0, which is then passed to
                    // bindGifResId for ivLoading.
                    if (vmLoaidngResId != null) {
                        // read Vm.loaidngResId.getValue()
                        vmLoaidngResIdGetValue1 = vmLoaidngResId.getValue();
                    }


                    // read safeUnbox(Vm.loaidngResId.getValue())
                    vmLoaidngResIdGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmLoaidngResIdGetValue1);
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (vm != null) {
                        // read Vm.showContent
                        vmShowContent = vm.getShowContent();
                    }
                    updateLiveDataRegistration(7, vmShowContent);


                    // With no model or value, showContent unboxes to false, so
                    // loadingStatusContentView is hidden as well.
                    if (vmShowContent != null) {
                        // read Vm.showContent.getValue()
                        vmShowContentGetValue1 = vmShowContent.getValue();
                    }


                    // read safeUnbox(Vm.showContent.getValue())
                    vmShowContentGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmShowContentGetValue1);
                if((dirtyFlags & 0x680L) != 0) {
                    if(vmShowContentGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read safeUnbox(Vm.showContent.getValue()) ? View.VISIBLE : View.GONE
                    showContentVisibility = ((vmShowContentGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (vm != null) {
                        // read Vm.statusResVisiable
                        vmStatusResVisiable = vm.getStatusResVisiable();
                    }
                    updateLiveDataRegistration(8, vmStatusResVisiable);


                    // Decides ivStatus visibility under id 8; null unboxes to false, giving GONE.
                    if (vmStatusResVisiable != null) {
                        // read Vm.statusResVisiable.getValue()
                        vmStatusResVisiableGetValue6 = vmStatusResVisiable.getValue();
                    }


                    // read safeUnbox(Vm.statusResVisiable.getValue())
                    vmStatusResVisiableGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmStatusResVisiableGetValue6);
                if((dirtyFlags & 0x700L) != 0) {
                    if(vmStatusResVisiableGetValue) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read safeUnbox(Vm.statusResVisiable.getValue()) ? View.VISIBLE : View.GONE
                    statusResVisibility = ((vmStatusResVisiableGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each write repeats the mask of the block that computed its value, so a local still at
        // its default, 0 (which equals View.VISIBLE) or null, is never written. Each
        // VdsAgent.onSetViewVisibility call receives the same view and value that was just set.
        if ((dirtyFlags & 0x601L) != 0) {

            this.llStatus.setVisibility(showStatusVisibility);
            VdsAgent.onSetViewVisibility((View) this.llStatus, showStatusVisibility);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.loadingStatusContentView.setVisibility(showContentVisibility);
            VdsAgent.onSetViewVisibility((View) this.loadingStatusContentView, showContentVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            this.cvLoading.setVisibility(showLoadingVisibility);
            VdsAgent.onSetViewVisibility((View) this.cvLoading, showLoadingVisibility);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Both image views go through ImageViewDatabind.bindGifResId with the unboxed id,
            // which is 0 when no value is present.
            com.cynelin.common.databindEx.ImageViewDatabind.bindGifResId(this.ivLoading, vmLoaidngResIdGetValue);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.cvStatus.setVisibility(statusBtnVisibility);
            VdsAgent.onSetViewVisibility((View) this.cvStatus, statusBtnVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            com.cynelin.common.databindEx.ImageViewDatabind.bindGifResId(this.ivStatus, vmStatusResIdGetValue);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            // ivStatus takes its image from the 0x608 step and its visibility from the 0x700 step,
            // so the two change independently.
            this.ivStatus.setVisibility(statusResVisibility);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvRetry, vmStatusBtnStrGetValue2);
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
        flag 10 (0x400L): invalidate all
        flag 11 (0x800L): vm.statusBtnVisiable false
        flag 12 (0x1000L): vm.statusBtnVisiable true
        flag 13 (0x2000L): vm.showStatus false
        flag 14 (0x4000L): vm.showStatus true
        flag 15 (0x8000L): vm.showContent false
        flag 16 (0x10000L): vm.showContent true
        flag 17 (0x20000L): vm.showLoading false
        flag 18 (0x40000L): vm.showLoading true
        flag 19 (0x80000L): vm.statusResVisiable false
        flag 20 (0x100000L): vm.statusResVisiable true
    flag mapping end*/
}
