/*
 * Binds a navigation-bar layout to a NavigationViewModel. Four LiveData values in the model drive
 * the bar's visibility, the title text, and the right-hand text's visibility and content. A click
 * on that right-hand text runs a function the model holds. Setting the model, or a change in any
 * observed LiveData, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears the bits, re-reads and re-observes only the affected LiveData, and pushes
 * the values into the views. Every read and write of mDirtyFlags happens under the instance lock.
 */
package com.cynelin.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.cynelin.common.BR;
import com.cynelin.common.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Implements the click-callback Listener so that mCallback1 can route clicks on tvRight back into
 * _internalCallbackOnClick with source id 1.
 */
public class ActivityNavigationBarDbvmBindingImpl extends ActivityNavigationBarDbvmBinding implements com.cynelin.common.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id fill slots 5 to 8 of the bindings array. Slots 0 to 4 are the tagged
        // views that the constructor takes and then untags.
        sViewsWithIds.put(R.id.navigation_bar_content_view, 5);
        sViewsWithIds.put(R.id.left_back, 6);
        sViewsWithIds.put(R.id.right_button, 7);
        sViewsWithIds.put(R.id.layoutRight, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public ActivityNavigationBarDbvmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into an array of 9 slots, which must cover the
        // highest slot index used here, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityNavigationBarDbvmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local fields, ids 0 to 3, which
        // updateLiveDataRegistration and onFieldChange use. The casts must follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 4
            , (android.view.View) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The tags that located these views during mapping are cleared once the views are held in
        // fields.
        this.fakeBar.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.navigationBar.setTag(null);
        this.tvRight.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.cynelin.common.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings attaches the click listener and
        // reads any model already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x20 replaces all pending bits. This loses nothing, because 0x20 is
                // part of every mask in executeBindings (0x31, 0x32, 0x34, 0x38), so this one bit
                // forces every value to be recomputed.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind pass is still owed; this binding has no child bindings to
            // ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the navigationViewModel id is accepted. Returning false for other ids tells the
        // caller that this layout has no such variable.
        if (BR.navigationViewModel == variableId) {
            setNavigationViewModel((com.cynelin.common.viewmodel.NavigationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNavigationViewModel(@Nullable com.cynelin.common.viewmodel.NavigationViewModel NavigationViewModel) {
        // The field is written before the bit is set, so the next executeBindings reads the new
        // model. Bit 0x10 lies in all four masks, so all four values are re-read from it.
        this.mNavigationViewModel = NavigationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.navigationViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 showNavigation, 1 title,
        // 2 showTextRight, 3 textRight. Each handler below sets bit 1 << id.
        switch (localFieldId) {
            case 0 :
                return onChangeNavigationViewModelShowNavigation((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeNavigationViewModelTitle((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeNavigationViewModelShowTextRight((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeNavigationViewModelTextRight((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNavigationViewModelShowNavigation(androidx.lifecycle.MutableLiveData<java.lang.Boolean> NavigationViewModelShowNavigation, int fieldId) {
        // Only BR._all, a whole-value change as LiveData reports it, marks the field dirty and
        // returns true to trigger a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavigationViewModelTitle(androidx.lifecycle.MutableLiveData<java.lang.String> NavigationViewModelTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavigationViewModelShowTextRight(androidx.lifecycle.MutableLiveData<java.lang.Boolean> NavigationViewModelShowTextRight, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavigationViewModelTextRight(androidx.lifecycle.MutableLiveData<java.lang.String> NavigationViewModelTextRight, int fieldId) {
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
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String navigationViewModelTitleGetValue = null;
        // The field is read once, so a concurrent setNavigationViewModel cannot switch models
        // partway through the pass.
        com.cynelin.common.viewmodel.NavigationViewModel navigationViewModel = mNavigationViewModel;
        int navigationViewModelShowNavigationViewVISIBLEViewGONE = 0;
        java.lang.String navigationViewModelTextRightGetValue = null;
        int navigationViewModelShowTextRightViewVISIBLEViewGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> navigationViewModelShowNavigation = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> navigationViewModelTitle = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> navigationViewModelShowTextRight = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> navigationViewModelTextRight = null;
        java.lang.Boolean navigationViewModelShowNavigationGetValue = null;
        java.lang.Boolean navigationViewModelShowTextRightGetValue = null;
        boolean safeUnboxNavigationViewModelShowNavigationGetValue = false;
        boolean safeUnboxNavigationViewModelShowTextRightGetValue = false;

        // 0x3f covers bits 0 to 5; if none is set, no value needs recomputing.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is showNavigation, model replaced, or full invalidate. For example, a
            // title-only change sets 0x2, and 0x2 & 0x31 is 0, so this block is skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (navigationViewModel != null) {
                        // read navigationViewModel.showNavigation
                        navigationViewModelShowNavigation = navigationViewModel.getShowNavigation();
                    }
                // This moves observer slot 0 onto the current LiveData, or onto null when there is
                // no model, so later changes to it reach onFieldChange with id 0.
                updateLiveDataRegistration(0, navigationViewModelShowNavigation);


                    if (navigationViewModelShowNavigation != null) {
                        // read navigationViewModel.showNavigation.getValue()
                        navigationViewModelShowNavigationGetValue = navigationViewModelShowNavigation.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(navigationViewModel.showNavigation.getValue())
                    safeUnboxNavigationViewModelShowNavigationGetValue = androidx.databinding.ViewDataBinding.safeUnbox(navigationViewModelShowNavigationGetValue);
                // Bits 0x80 and 0x40 record which branch of the visibility condition was taken, as
                // listed in the flag table.
                if((dirtyFlags & 0x31L) != 0) {
                    if(safeUnboxNavigationViewModelShowNavigationGetValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read navigationViewModel.showNavigation.getValue() ? View.VISIBLE : View.GONE
                navigationViewModelShowNavigationViewVISIBLEViewGONE = ((safeUnboxNavigationViewModelShowNavigationGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x32 covers a title change, a model change or a full invalidate. A null title is
            // passed on to setText as null.
            if ((dirtyFlags & 0x32L) != 0) {

                    if (navigationViewModel != null) {
                        // read navigationViewModel.title
                        navigationViewModelTitle = navigationViewModel.getTitle();
                    }
                updateLiveDataRegistration(1, navigationViewModelTitle);


                    if (navigationViewModelTitle != null) {
                        // read navigationViewModel.title.getValue()
                        navigationViewModelTitleGetValue = navigationViewModelTitle.getValue();
                    }
            }
            // 0x34 covers showTextRight. It uses the same null-to-false rule as showNavigation, so
            // tvRight is GONE when the value is missing.
            if ((dirtyFlags & 0x34L) != 0) {

                    if (navigationViewModel != null) {
                        // read navigationViewModel.showTextRight
                        navigationViewModelShowTextRight = navigationViewModel.getShowTextRight();
                    }
                updateLiveDataRegistration(2, navigationViewModelShowTextRight);


                    if (navigationViewModelShowTextRight != null) {
                        // read navigationViewModel.showTextRight.getValue()
                        navigationViewModelShowTextRightGetValue = navigationViewModelShowTextRight.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(navigationViewModel.showTextRight.getValue())
                    safeUnboxNavigationViewModelShowTextRightGetValue = androidx.databinding.ViewDataBinding.safeUnbox(navigationViewModelShowTextRightGetValue);
                // Bits 0x200 and 0x100 record the branch taken for tvRight's visibility.
                if((dirtyFlags & 0x34L) != 0) {
                    if(safeUnboxNavigationViewModelShowTextRightGetValue) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                // read navigationViewModel.showTextRight.getValue() ? View.VISIBLE : View.GONE
                navigationViewModelShowTextRightViewVISIBLEViewGONE = ((safeUnboxNavigationViewModelShowTextRightGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x38 covers textRight. Its observer uses slot 3, matching case 3 in onFieldChange.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (navigationViewModel != null) {
                        // read navigationViewModel.textRight
                        navigationViewModelTextRight = navigationViewModel.getTextRight();
                    }
                updateLiveDataRegistration(3, navigationViewModelTextRight);


                    if (navigationViewModelTextRight != null) {
                        // read navigationViewModel.textRight.getValue()
                        navigationViewModelTextRightGetValue = navigationViewModelTextRight.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x31L) != 0) {

            // fakeBar and navigationBar share one visibility value. VdsAgent is told of each
            // change right after it is applied.
            this.fakeBar.setVisibility(navigationViewModelShowNavigationViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility(this.fakeBar, navigationViewModelShowNavigationViewVISIBLEViewGONE);
            this.navigationBar.setVisibility(navigationViewModelShowNavigationViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility(this.navigationBar, navigationViewModelShowNavigationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.tvRight.setVisibility(navigationViewModelShowTextRightViewVISIBLEViewGONE);
            VdsAgent.onSetViewVisibility(this.tvRight, navigationViewModelShowTextRightViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // TextViewBindingAdapter.setText skips the update when the text content is unchanged.
            TextViewBindingAdapter.setText(this.tvRight, navigationViewModelTextRightGetValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The listener is attached only on bit 0x20: after construction and after any
            // invalidateAll. A model change does not reattach it, because the click reads the
            // model at click time.
            this.tvRight.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, navigationViewModelTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // navigationViewModel
        com.cynelin.common.viewmodel.NavigationViewModel navigationViewModel = mNavigationViewModel;
        // navigationViewModel != null
        boolean navigationViewModelJavaLangObjectNull = false;
        // navigationViewModel.textRightClick
        MutableLiveData<Function0<Unit>> navigationViewModelTextRightClick = null;
        // navigationViewModel.textRightClick.getValue()
        Function0<Unit> navigationViewModelTextRightClickGetValue = null;



        // The model is read when the click happens, so clicks go to the latest model. A null
        // model, a null LiveData or an unset function makes the click do nothing.
        navigationViewModelJavaLangObjectNull = (navigationViewModel) != (null);
        if (navigationViewModelJavaLangObjectNull) {


            navigationViewModelTextRightClick = navigationViewModel.getTextRightClick();

            if (navigationViewModelTextRightClick != null) {


                navigationViewModelTextRightClickGetValue = navigationViewModelTextRightClick.getValue();

                if (navigationViewModelTextRightClickGetValue != null) {


                    // The function's Unit result is discarded.
                    navigationViewModelTextRightClickGetValue.invoke();
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigationViewModel.showNavigation
        flag 1 (0x2L): navigationViewModel.title
        flag 2 (0x4L): navigationViewModel.showTextRight
        flag 3 (0x8L): navigationViewModel.textRight
        flag 4 (0x10L): navigationViewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): navigationViewModel.showNavigation.getValue() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): navigationViewModel.showNavigation.getValue() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): navigationViewModel.showTextRight.getValue() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): navigationViewModel.showTextRight.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
