/*
 * Concrete binding for fragment_apps that locates its views once by id and hands them to
 * FragmentAppsBinding. It declares no variables or observed fields, so the dirty-flag cycle only
 * sets and clears one bit, and executeBindings assigns no view properties.
 */
package com.cynelin.office.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynelin.mine.R;

@SuppressWarnings("unchecked")
public class FragmentAppsBindingImpl extends FragmentAppsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the bindings array. Slot 0 is the root, so 10 slots are
        // passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(com.cynelin.office.mobile.R.id.tv_xueyuanguanli, 2);
        sViewsWithIds.put(com.cynelin.office.mobile.R.id.tv_reading_num, 3);
        sViewsWithIds.put(com.cynelin.office.R.id.tv_reading_label, 4);
        sViewsWithIds.put(com.cynelin.office.R.id.tv_read_label, 5);
        sViewsWithIds.put(com.cynelin.office.mobile.R.id.tv_read_num, 6);
        sViewsWithIds.put(com.cynelin.office.R.id.tv_refund_label, 7);
        sViewsWithIds.put(com.cynelin.office.mobile.R.id.tv_refund_num, 8);
        sViewsWithIds.put(com.cynelin.office.R.id.ll_more, 9);
    }
    @NonNull
    private final NestedScrollView mboundView0;

    public FragmentAppsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree and fills each slot from sViewsWithIds; slots it does not
        // find stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentAppsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers do not follow field order: for example, slot 5 (tv_read_label) becomes
        // tvReadLabel and slot 3 (tv_reading_num) becomes tvReadingNum. Any change to
        // sViewsWithIds must be mirrored here.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[9]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            , (ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (NestedScrollView) bindings[0];
        // The layout tag has already been used by the mapper; it is cleared, and setRootTag
        // records this binding on the root instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit suffices because there are no variables; requestRebind schedules a later
                // executeBindings.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * The field starts with all bits set, and the constructor's invalidateAll then narrows it to
     * 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
