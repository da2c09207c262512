/*
 * Declares the view fields of the fragment_list_refresh_dbvm layout: a header FrameLayout, a
 * RecyclerView and a SmartRefreshLayout. It also provides static factories that inflate the layout
 * or bind an already inflated view. Each factory ends in ViewDataBinding's inflateInternal or bind
 * with this layout id, using either the default DataBindingComponent or one the caller supplies.
 */
package com.cynelin.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cynelin.common.R;

/**
 * This class holds all {@link android.view.View}s with ids parsed from their layout xml file.
 * You can create one using {@link #inflate(android.view.LayoutInflater)}.
 */
@SuppressWarnings("unused")
public abstract class FragmentListRefreshDbvmBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout flHeader;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listView;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    /**
     * A subclass must pass the views in this parameter order; each is stored once in a final
     * field.
     */
    protected FragmentListRefreshDbvmBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout flHeader, androidx.recyclerview.widget.RecyclerView listView, com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flHeader = flHeader;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Uses the process-wide default DataBindingComponent.
     */
    @NonNull
    public static FragmentListRefreshDbvmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentListRefreshDbvmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // root may be null. When attachToRoot is true, the inflated layout is added to root.
        return androidx.databinding.ViewDataBinding.<FragmentListRefreshDbvmBinding>inflateInternal(inflater, R.layout.fragment_list_refresh_dbvm, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentListRefreshDbvmBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentListRefreshDbvmBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // With no root, the parent's layout params are not applied to the inflated root view.
        return androidx.databinding.ViewDataBinding.<FragmentListRefreshDbvmBinding>inflateInternal(inflater, R.layout.fragment_list_refresh_dbvm, null, false, component);
    }
    public static FragmentListRefreshDbvmBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentListRefreshDbvmBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // The cast relies on view being the root of this layout.
        return (FragmentListRefreshDbvmBinding)bind(component, view, R.layout.fragment_list_refresh_dbvm);
    }
}
