/*
 * Pushes a VersionListVM into the version-list layout. setVm or a change in one of the model's
 * seven LiveData values sets bits in mDirtyFlags and asks for a rebind. executeBindings later
 * snapshots those bits, re-reads only the affected values, re-registers observers on them, and
 * writes text, visibility and click listeners to ten unnamed views. Bits 7 (the model) and 8
 * (invalidateAll) are in every mask, so either one refreshes every view. mDirtyFlags itself is
 * only touched inside synchronized(this).
 */
package com.cynelin.mine.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cynelin.mine.BR;
import com.cynelin.mine.R;

public class ActivityMineVersionListBindingImpl extends ActivityMineVersionListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has nothing extra to resolve.
        sIncludes = null;
        // Maps ids to slots in the 12-entry bindings array. Slots 10 and 11 must match the casts
        // in the private constructor, and slots 0–9 hold the views kept in mboundView fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 10);
        sViewsWithIds.put(R.id.recyclerView, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Hidden unless vm.isFirstNeedUpdate holds true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Receives vm.versionTitle, the same text as mboundView6.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Its click calls vm.onVersionDetail.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Its click calls vm.onVersionUpdate.
     */
    @NonNull
    private final com.cynelin.common.widget.CardTextView mboundView4;
    /**
     * Hidden unless vm.isFirstNoUpdate holds true.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * Receives vm.versionDate.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Text comes from vm.versionDetail and visibility from vm.isLastApp, each under its own dirty
     * mask.
     */
    @NonNull
    private final com.cynelin.mine.widget.FolderTextView mboundView8;
    /**
     * Visible only while vm.list holds at least one item.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView9;
    // listeners
    private OnClickListenerImpl mVmOnVersionDetailAndroidViewViewOnClickListener;
    /**
     * Both listener objects are created on the first bind with a non-null model and then reused.
     * Each rebind only swaps the model they forward to.
     */
    private OnClickListenerImpl1 mVmOnVersionUpdateAndroidViewViewOnClickListener;

    public ActivityMineVersionListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks root once through mapBindings into 12 slots before delegating.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityMineVersionListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of LiveData slots (0–6) registered in executeBindings and dispatched in
        // onFieldChange, so both must change together.
        super(bindingComponent, root, 7
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.cynelin.common.widget.CardTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.cynelin.mine.widget.FolderTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.FrameLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Associates this binding with root so later lookups of a binding for that view find this
        // instance.
        setRootTag(root);
        // Schedules a first bind even before a model is set. With vm null, every text becomes
        // null, both listeners are cleared and all four conditional views go GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 8 is in every mask used by executeBindings, so this
                // alone makes each block run.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A set bit means a change has been signalled but executeBindings has not yet applied
            // it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // vm is the only variable in this layout. Any other id changes nothing and returns false
        // so the caller can tell.
        if (BR.vm == variableId) {
            setVm((com.cynelin.mine.vm.VersionListVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.cynelin.mine.vm.VersionListVM Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 7 is in every mask, so a new model re-reads all seven values and rebinds both
            // listeners.
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding's own vm property, separately from the view update
        // that requestRebind schedules.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 isFirstNoUpdate, 1
        // isLastApp, 2 versionDetail, 3 isFirstNeedUpdate, 4 versionTitle, 5 list, 6 versionDate.
        // Each handler sets bit 1 << slot. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsFirstNoUpdate((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVmIsLastApp((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmVersionDetail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmIsFirstNeedUpdate((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeVmVersionTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeVmList((androidx.lifecycle.MutableLiveData<java.util.List<com.cynelin.mine.bean.VersionBean>>) object, fieldId);
            case 6 :
                return onChangeVmVersionDate((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsFirstNoUpdate(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsFirstNoUpdate, int fieldId) {
        // Only a BR._all notification counts as a change. Returning true tells the base class that
        // a rebind is needed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsLastApp(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsLastApp, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x2 reruns only the isLastApp block, which affects mboundView8's visibility
                    // alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVersionDetail(androidx.lifecycle.MutableLiveData<java.lang.String> VmVersionDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x4 refreshes only mboundView8's text.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmIsFirstNeedUpdate(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsFirstNeedUpdate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x8 refreshes only mboundView1's visibility.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVersionTitle(androidx.lifecycle.MutableLiveData<java.lang.String> VmVersionTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x10 refreshes both title text views.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmList(androidx.lifecycle.MutableLiveData<java.util.List<com.cynelin.mine.bean.VersionBean>> VmList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x20 recomputes the list size and mboundView9's visibility.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmVersionDate(androidx.lifecycle.MutableLiveData<java.lang.String> VmVersionDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // 0x40 refreshes only mboundView7's text.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change signalled while this pass runs sets
        // fresh bits and gets its own rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean vmIsFirstNoUpdateGetValue = null;
        boolean safeUnboxVmIsFirstNoUpdateGetValue = false;
        java.lang.String vmVersionDetailGetValue = null;
        java.lang.Boolean vmIsFirstNeedUpdateGetValue = null;
        boolean safeUnboxVmIsFirstNeedUpdateGetValue = false;
        java.lang.String vmVersionTitleGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.cynelin.mine.bean.VersionBean>> vmList = null;
        java.util.List<com.cynelin.mine.bean.VersionBean> vmListGetValue = null;
        java.lang.String vmVersionDateGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsFirstNoUpdate = null;
        int vmListSizeInt0 = 0;
        boolean vmListSizeInt0Boolean = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsFirstNeedUpdate = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmVersionTitle = null;
        // mVm is read once, so the whole pass uses one model even if setVm replaces it meanwhile.
        com.cynelin.mine.vm.VersionListVM vm = mVm;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsLastApp = null;
        java.lang.Boolean vmIsLastAppGetValue = null;
        boolean safeUnboxVmIsLastAppGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmVersionDetail = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> vmVersionDate = null;
        OnClickListenerImpl vmOnVersionDetailAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 vmOnVersionUpdateAndroidViewViewOnClickListener = null;

        int vmListSizeInt0Mboundview9AndroidViewViewGONEMboundView9AndroidViewViewVISIBLE = 0;
        int vmIsFirstNoUpdateViewGONEViewVISIBLE = 0;
        int vmIsLastAppViewGONEViewVISIBLE = 0;
        int vmIsFirstNeedUpdateViewGONEViewVISIBLE = 0;
        // Skips every read when none of the seven values, the model or a full refresh is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Runs for 0x1 (the value changed), 0x80 (new model) or 0x100 (invalidateAll).
            if ((dirtyFlags & 0x181L) != 0) {
                        if (vm != null) {
                            // read vm.isFirstNoUpdate
                            vmIsFirstNoUpdate = vm.isFirstNoUpdate();
                        }
                        // Points slot 0 at whatever LiveData the current model returns, or at null
                        // when vm is null. A replaced model's LiveData therefore no longer
                        // triggers rebinds here.
                        updateLiveDataRegistration(0, vmIsFirstNoUpdate);


                        if (vmIsFirstNoUpdate != null) {
                            // read vm.isFirstNoUpdate.getValue()
                            vmIsFirstNoUpdateGetValue = vmIsFirstNoUpdate.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isFirstNoUpdate.getValue())
                        safeUnboxVmIsFirstNoUpdateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsFirstNoUpdateGetValue);
                if((dirtyFlags & 0x181L) != 0) {
                    if(safeUnboxVmIsFirstNoUpdateGetValue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                        // safeUnbox turns a null Boolean into false. A missing model, missing
                        // LiveData or unset value all give GONE, and only true gives VISIBLE.
                        vmIsFirstNoUpdateViewGONEViewVISIBLE = safeUnboxVmIsFirstNoUpdateGetValue?android.view.View.VISIBLE:android.view.View.GONE;
            }
            if ((dirtyFlags & 0x182L) != 0) {
                        if (vm != null) {
                            // read vm.isLastApp
                            vmIsLastApp = vm.isLastApp();
                        }
                        // Slot 1 watches isLastApp, whose value decides mboundView8's visibility.
                        updateLiveDataRegistration(1, vmIsLastApp);


                        if (vmIsLastApp != null) {
                            // read vm.isLastApp.getValue()
                            vmIsLastAppGetValue = vmIsLastApp.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isLastApp.getValue())
                        safeUnboxVmIsLastAppGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsLastAppGetValue);
                if((dirtyFlags & 0x182L) != 0) {
                    if(safeUnboxVmIsLastAppGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                        vmIsLastAppViewGONEViewVISIBLE = safeUnboxVmIsLastAppGetValue?android.view.View.VISIBLE:android.view.View.GONE;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                        if (vm != null) {
                            // read vm.versionDetail
                            vmVersionDetail = vm.getVersionDetail();
                        }
                        // Slot 2. A null model, LiveData or value leaves vmVersionDetailGetValue
                        // null, so mboundView8's text is set to null.
                        updateLiveDataRegistration(2, vmVersionDetail);


                        if (vmVersionDetail != null) {
                            // read vm.versionDetail.getValue()
                            vmVersionDetailGetValue = vmVersionDetail.getValue();
                        }
            }
            // Listeners depend only on the model object and on no LiveData, so only bit 7 or bit 8
            // refreshes them.
            if ((dirtyFlags & 0x180L) != 0) {

                        // Reuses the held listener and points it at the current vm. For a non-null
                        // model, setValue returns the listener itself.
                        if (vm != null) {
                            // read vm::onVersionDetail
                            vmOnVersionDetailAndroidViewViewOnClickListener = (((mVmOnVersionDetailAndroidViewViewOnClickListener == null) ? (mVmOnVersionDetailAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mVmOnVersionDetailAndroidViewViewOnClickListener).setValue(vm));
                        }

                        if (vm != null) {
                            // read vm::onVersionUpdate
                            vmOnVersionUpdateAndroidViewViewOnClickListener = (((mVmOnVersionUpdateAndroidViewViewOnClickListener == null) ? (mVmOnVersionUpdateAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mVmOnVersionUpdateAndroidViewViewOnClickListener).setValue(vm));
                        }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                        if (vm != null) {
                            // read vm.isFirstNeedUpdate
                            vmIsFirstNeedUpdate = vm.isFirstNeedUpdate();
                        }
                        // Slot 3 watches isFirstNeedUpdate, whose value decides mboundView1's
                        // visibility.
                        updateLiveDataRegistration(3, vmIsFirstNeedUpdate);


                        if (vmIsFirstNeedUpdate != null) {
                            // read vm.isFirstNeedUpdate.getValue()
                            vmIsFirstNeedUpdateGetValue = vmIsFirstNeedUpdate.getValue();
                        }

                        // read androidx.databinding.ViewDataBinding.safeUnbox(vm.isFirstNeedUpdate.getValue())
                        safeUnboxVmIsFirstNeedUpdateGetValue = androidx.databinding.ViewDataBinding.safeUnbox(vmIsFirstNeedUpdateGetValue);
                if((dirtyFlags & 0x188L) != 0) {
                    if(safeUnboxVmIsFirstNeedUpdateGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                        vmIsFirstNeedUpdateViewGONEViewVISIBLE = safeUnboxVmIsFirstNeedUpdateGetValue?android.view.View.VISIBLE:android.view.View.GONE;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                        if (vm != null) {
                            // read vm.versionTitle
                            vmVersionTitle = vm.getVersionTitle();
                        }
                        // Slot 4 watches versionTitle, whose value goes to two views.
                        updateLiveDataRegistration(4, vmVersionTitle);


                        if (vmVersionTitle != null) {
                            // read vm.versionTitle.getValue()
                            vmVersionTitleGetValue = vmVersionTitle.getValue();
                        }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                        if (vm != null) {
                            // read vm.list
                            vmList = vm.getList();
                        }
                        // Slot 5 watches the list LiveData itself. Changes to the list's contents
                        // that do not go through this LiveData reach this binding only when
                        // something else triggers a rebind.
                        updateLiveDataRegistration(5, vmList);


                        if (vmList != null) {
                            // read vm.list.getValue()
                            vmListGetValue = vmList.getValue();
                        }


                        // read vm.list.getValue().size(), 0 when there is no list
                        vmListSizeInt0 = vmListGetValue != null ? vmListGetValue.size() : 0;
                        // read vm.list.getValue().size() > 0
                        vmListSizeInt0Boolean = vmListSizeInt0 > 0;
                if((dirtyFlags & 0x1a0L) != 0) {
                    if(vmListSizeInt0Boolean) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }

                        // Example: a value of three items gives size 3 and VISIBLE. An empty list,
                        // a null value or no model gives size 0 and GONE.
                        vmListSizeInt0Mboundview9AndroidViewViewGONEMboundView9AndroidViewViewVISIBLE = ((vmListSizeInt0Boolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                        if (vm != null) {
                            // read vm.versionDate
                            vmVersionDate = vm.getVersionDate();
                        }
                        // Slot 6 watches versionDate, whose value goes to mboundView7.
                        updateLiveDataRegistration(6, vmVersionDate);


                        if (vmVersionDate != null) {
                            // read vm.versionDate.getValue()
                            vmVersionDateGetValue = vmVersionDate.getValue();
                        }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x188L) != 0) {
            // Each write uses the same mask as the block that computed its value, so a local still
            // at its default is never applied.
            this.mboundView1.setVisibility(vmIsFirstNeedUpdateViewGONEViewVISIBLE);
            VdsAgent.onSetViewVisibility((View) this.mboundView1, vmIsFirstNeedUpdateViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The same title string goes to two separate text views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, vmVersionTitleGetValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, vmVersionTitleGetValue);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // With vm null both locals stay null, which removes any click handler installed by an
            // earlier model.
            this.mboundView3.setOnClickListener(vmOnVersionDetailAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(vmOnVersionUpdateAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.mboundView5.setVisibility(vmIsFirstNoUpdateViewGONEViewVISIBLE);
            VdsAgent.onSetViewVisibility((View) this.mboundView5, vmIsFirstNoUpdateViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, vmVersionDateGetValue);
        }
        // Text and visibility of mboundView8 come from different LiveData, so each is written only
        // when its own bit is dirty.
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, vmVersionDetailGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.mboundView8.setVisibility(vmIsLastAppViewGONEViewVISIBLE);
            VdsAgent.onSetViewVisibility((View) this.mboundView8, vmIsLastAppViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            // Writes VISIBLE or GONE from the list-size check above. VdsAgent.onSetViewVisibility
            // then receives the same view and value, as after the other visibility writes.
            this.mboundView9.setVisibility(vmListSizeInt0Mboundview9AndroidViewViewGONEMboundView9AndroidViewViewVISIBLE);
            VdsAgent.onSetViewVisibility((View) this.mboundView9, vmListSizeInt0Mboundview9AndroidViewViewGONEMboundView9AndroidViewViewVISIBLE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model this listener forwards clicks to, replaced on each bind with a new model.
         */
        private com.cynelin.mine.vm.VersionListVM value;
        public OnClickListenerImpl setValue(com.cynelin.mine.vm.VersionListVM value) {
            this.value = value;
            // Returning null for a null model makes the binding clear the view's listener rather
            // than install one whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reports the click to VdsAgent first, then passes the clicked view to the model's
            // onVersionDetail.
            VdsAgent.onClick(this, arg0);
            this.value.onVersionDetail(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.cynelin.mine.vm.VersionListVM value;
        public OnClickListenerImpl1 setValue(com.cynelin.mine.vm.VersionListVM value) {
            this.value = value;
            // Same null rule as OnClickListenerImpl.setValue.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reports the click to VdsAgent, then passes the clicked view to the model's
            // onVersionUpdate.
            VdsAgent.onClick(this, arg0);
            this.value.onVersionUpdate(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isFirstNoUpdate
        flag 1 (0x2L): vm.isLastApp
        flag 2 (0x4L): vm.versionDetail
        flag 3 (0x8L): vm.isFirstNeedUpdate
        flag 4 (0x10L): vm.versionTitle
        flag 5 (0x20L): vm.list
        flag 6 (0x40L): vm.versionDate
        flag 7 (0x80L): vm
        flag 8 (0x100L): null
        flag 9 (0x200L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isFirstNoUpdate.getValue())?android.view.View.VISIBLE:android.view.View.GONE
        flag 10 (0x400L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isFirstNoUpdate.getValue())?android.view.View.VISIBLE:android.view.View.GONE
        flag 11 (0x800L): vm.list.getValue().size() > 0?android.view.View.VISIBLE:android.view.View.GONE
        flag 12 (0x1000L): vm.list.getValue().size() > 0?android.view.View.VISIBLE:android.view.View.GONE
        flag 13 (0x2000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isLastApp.getValue())?android.view.View.VISIBLE:android.view.View.GONE
        flag 14 (0x4000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isLastApp.getValue())?android.view.View.VISIBLE:android.view.View.GONE
        flag 15 (0x8000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isFirstNeedUpdate.getValue())?android.view.View.VISIBLE:android.view.View.GONE
        flag 16 (0x10000L): androidx.databinding.ViewDataBinding.safeUnbox(vm.isFirstNeedUpdate.getValue())?android.view.View.VISIBLE:android.view.View.GONE
    flag mapping end*/
}
