/*
 * Declares the views of the fragment_loading_status_dbvm layout: two CardViews, two ImageViews, a
 * LinearLayout, a FrameLayout content host and two TextViews. It also holds a
 * LoadingStatusViewModel variable and offers static factories that inflate or bind the layout. The
 * variable lives in mVm and is written by subclasses through the abstract setVm. getVm reads the
 * field back, so it returns null until a model is set. The factories end in inflateInternal or
 * bind with this layout id and a default or caller-supplied component.
 */
package com.cynelin.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.cynelin.common.R;

/**
 * This class holds all {@link android.view.View}s with ids parsed from their layout xml file.
 * You can create one using {@link #inflate(android.view.LayoutInflater)}.
 */
@SuppressWarnings("unused")
public abstract class FragmentLoadingStatusDbvmBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected com.cynelin.common.viewmodel.LoadingStatusViewModel mVm;
    @NonNull
    public final androidx.cardview.widget.CardView cvLoading;
    @NonNull
    public final androidx.cardview.widget.CardView cvStatus;
    @NonNull
    public final android.widget.ImageView ivLoading;
    @NonNull
    public final android.widget.ImageView ivStatus;
    @NonNull
    public final android.widget.LinearLayout llStatus;
    @NonNull
    public final android.widget.FrameLayout loadingStatusContentView;
    @NonNull
    public final android.widget.TextView tvRetry;
    @NonNull
    public final android.widget.TextView tvStatus;
    /**
     * A subclass must pass the eight views in this parameter order; each is stored once in a final
     * field.
     */
    protected FragmentLoadingStatusDbvmBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cvLoading, androidx.cardview.widget.CardView cvStatus, android.widget.ImageView ivLoading, android.widget.ImageView ivStatus, android.widget.LinearLayout llStatus, android.widget.FrameLayout loadingStatusContentView, android.widget.TextView tvRetry, android.widget.TextView tvStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cvLoading = cvLoading;
        this.cvStatus = cvStatus;
        this.ivLoading = ivLoading;
        this.ivStatus = ivStatus;
        this.llStatus = llStatus;
        this.loadingStatusContentView = loadingStatusContentView;
        this.tvRetry = tvRetry;
        this.tvStatus = tvStatus;
    }
    //region Observable
    public abstract void setVm(@Nullable com.cynelin.common.viewmodel.LoadingStatusViewModel Vm);
    
    /**
     * Returns whatever setVm last stored, or null if nothing has been set.
     */
    @Nullable
    public com.cynelin.common.viewmodel.LoadingStatusViewModel getVm() {
        return mVm;
    }

    //endregion Observable

    @NonNull
    public static FragmentLoadingStatusDbvmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLoadingStatusDbvmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // root may be null. When attachToRoot is true, the inflated layout is added to root.
        return androidx.databinding.ViewDataBinding.<FragmentLoadingStatusDbvmBinding>inflateInternal(inflater, R.layout.fragment_loading_status_dbvm, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentLoadingStatusDbvmBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLoadingStatusDbvmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // With no root, the parent's layout params are not applied to the inflated root view.
        return androidx.databinding.ViewDataBinding.<FragmentLoadingStatusDbvmBinding>inflateInternal(inflater, R.layout.fragment_loading_status_dbvm, null, false, component);
    }
    public static FragmentLoadingStatusDbvmBinding bind(@NonNull android.view.View view) {
        // Binds an already inflated view using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLoadingStatusDbvmBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The cast relies on view being the root of this layout.
        return (FragmentLoadingStatusDbvmBinding)bind(component, view, R.layout.fragment_loading_status_dbvm);
    }
}
