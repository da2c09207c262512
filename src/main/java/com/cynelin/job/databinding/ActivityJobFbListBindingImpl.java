/*
 * Binds the feedback-list view model to two views: a TextView whose visibility follows the
 * isEmptyData LiveData, and a card view whose clicks go to the model's onClickFeedback. setVm and
 * LiveData callbacks set bits in a dirty-flag word under the lock and request a rebind.
 * executeBindings then recomputes only what those bits cover. One reusable listener object holds
 * the current model, so a rebind swaps its target instead of allocating a new listener. Visibility
 * changes and clicks are also passed to VdsAgent.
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
import com.cynelin.job.vm.FeedbackListVM;

public class ActivityJobFbListBindingImpl extends ActivityJobFbListBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Places the id-only views at slots 3 to 5, after the three tagged views at 0 to 2.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.refreshLayout, 3);
    sViewsWithIds.put(R.id.tv_title, 4);
    sViewsWithIds.put(R.id.rvList, 5);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final com.cynelin.common.widget.CardTextView mboundView2;
  // listeners
  private OnClickListenerImpl mVmOnClickFeedbackAndroidViewViewOnClickListener;

  public ActivityJobFbListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Six slots: three tagged views plus three id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ActivityJobFbListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field slot, used for the isEmptyData LiveData registration.
    super(bindingComponent, root, 1
        , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[3]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (android.widget.TextView) bindings[4]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (com.cynelin.common.widget.CardTextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 falls inside both the 0x7 and 0x6 masks, so invalidation recomputes both the
        // visibility and the click listener.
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
      setVm((FeedbackListVM) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable FeedbackListVM Vm) {
    this.mVm = Vm;
    synchronized(this) {
        // The vm bit 0x2 is in both masks, so a new model refreshes the visibility and rebinds the
        // click target.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the isEmptyData LiveData registered in executeBindings, which is what
        // makes this cast hold.
        return onChangeVmIsEmptyData((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmIsEmptyData(androidx.lifecycle.MutableLiveData<java.lang.Boolean> VmIsEmptyData, int fieldId) {
    // Only a whole-object change marks bit 0x1 and returns true so that a rebind is scheduled;
    // other field ids are ignored.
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
        // Copying and clearing under the lock keeps bits set mid-pass for the next rebind.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean vmIsEmptyDataGet = null;
    boolean vmIsEmptyDataBooleanFalse = false;
    com.cynelin.job.vm.FeedbackListVM vm = mVm;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmIsEmptyData = null;
    int viewVisibilityVmIsEmptyDataViewGONEViewVISIBLE = 0;
    android.view.View.OnClickListener vmOnClickFeedbackAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.isEmptyData
                    vmIsEmptyData = vm.isEmptyData();
                }
                // A null vmIsEmptyData drops the previous registration, so an old model's LiveData
                // no longer triggers rebinds.
                updateLiveDataRegistration(0, vmIsEmptyData);


                if (vmIsEmptyData != null) {
                    // read vm.isEmptyData.getValue()
                    vmIsEmptyDataGet = vmIsEmptyData.getValue();
                }


                // read ViewDataBinding.safeUnbox(vm.isEmptyData.getValue())
                vmIsEmptyDataBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(vmIsEmptyDataGet);
            if((dirtyFlags & 0x7L) != 0) {
                if(vmIsEmptyDataBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read ViewDataBinding.safeUnbox(vm.isEmptyData.getValue()) ? View.GONE : View.VISIBLE
            viewVisibilityVmIsEmptyDataViewGONEViewVISIBLE = ((vmIsEmptyDataBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));

            // A change to isEmptyData alone sets only 0x1, which misses the 0x6 mask, so the
            // listener is left alone. When vm is null, the local listener stays null.
            if ((dirtyFlags & 0x6L) != 0 && vm != null) {
                // read (vm)::onClickFeedback
                if (mVmOnClickFeedbackAndroidViewViewOnClickListener == null) {
                    mVmOnClickFeedbackAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // For a non-null model setValue returns the shared instance, now pointing at vm.
                vmOnClickFeedbackAndroidViewViewOnClickListener = mVmOnClickFeedbackAndroidViewViewOnClickListener.setValue(vm);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            this.mboundView1.setVisibility((viewVisibilityVmIsEmptyDataViewGONEViewVISIBLE));
            VdsAgent.onSetViewVisibility((android.view.View) this.mboundView1, viewVisibilityVmIsEmptyDataViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // When vm is null this passes null, which removes any earlier click listener from the
            // card.
            this.mboundView2.setOnClickListener(vmOnClickFeedbackAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    private com.cynelin.job.vm.FeedbackListVM value;
    /**
     * Rebinds the shared listener to a new model and returns it, so one instance serves every
     * rebind.
     */
    public OnClickListenerImpl setValue(com.cynelin.job.vm.FeedbackListVM value) {
      this.value = value;
      // Returning null for a null model lets the binding clear the click listener instead of
      // attaching one with no target.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // The click goes to VdsAgent first and is then forwarded to the model's onClickFeedback with
      // the clicked view.
      VdsAgent.onClick(this, arg0);
      this.value.onClickFeedback(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): vm.isEmptyData
      flag 1 (0x2L): vm
      flag 2 (0x3L): null
      flag 3 (0x4L): vm.isEmptyData.getValue() ? View.GONE : View.VISIBLE
      flag 4 (0x5L): vm.isEmptyData.getValue() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
