package com.cynelin.job.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.common.widget.CardTextView;
import com.cynelin.job.R;
import com.cynelin.job.vm.RunningHistoryVM;

/**
 * Binding for the running history layout, bound to a {@link RunningHistoryVM}.
 */
public abstract class ActivityJobRunningHistoryBinding extends ViewDataBinding {

    /**
     * Inflates the layout into the given container using the default binding component.
     * @param inflater Inflater to load the layout.
     * @param container View group for the inflated layout view.
     * @param attachToContainer Whether to attach the layout to the {@code container}.
     */
    public static ActivityJobRunningHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToContainer) {
        return inflate(inflater, container, attachToContainer, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout into the given container using the given binding component.
     * @param inflater Inflater to load the layout.
     * @param container View group for the inflated layout view.
     * @param attachToContainer Whether to attach the layout to the {@code container}.
     * @param component Component to use.
     * @deprecated Prefer using {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
     */
    @Deprecated
    public static ActivityJobRunningHistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, boolean attachToContainer, @Nullable Object component) {
        // The layout id is fixed here, so the cast matches the layout being inflated.
        return (ActivityJobRunningHistoryBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_job_running_history, container, attachToContainer, component);
    }

    /**
     * Inflates the layout without a parent using the default binding component.
     * @param inflater Inflater to load the layout.
     */
    public static ActivityJobRunningHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout without a parent using the given binding component.
     * @param inflater Inflater to load the layout.
     * @param component Component to use.
     * @deprecated Prefer using {@link #inflate(LayoutInflater)}.
     */
    @Deprecated
    public static ActivityJobRunningHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and no attaching, the caller must add the returned root view to a
        // hierarchy itself.
        return (ActivityJobRunningHistoryBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_job_running_history, null, false, component);
    }

    /**
     * Binds an already inflated view using the default binding component.
     * @param root Root view of the layout.
     */
    public static ActivityJobRunningHistoryBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds an already inflated view using the given binding component.
     * @param root Root view of the layout.
     * @param component Component to use.
     * @deprecated Prefer using {@link #bind(View)}.
     */
    @Deprecated
    public static ActivityJobRunningHistoryBinding bind(@NonNull View root,
            @Nullable Object component) {
        // root must have been inflated from activity_job_running_history, because the result is
        // cast to this binding type.
        return (ActivityJobRunningHistoryBinding)bind(component, root, R.layout.activity_job_running_history);
    }

    /**
     * This holds the vm given to the concrete setVm; it is null until then, and getVm returns it
     * as is.
     */
    @Bindable
    protected RunningHistoryVM mVm;

    /**
     * _localFieldCount is the number of observable slots the concrete binding registers. ctvMonth
     * and ctvMonthNotice are views it found in the layout, and each is assigned once here.
     */
    protected ActivityJobRunningHistoryBinding(Object _bindingComponent, View _root,
        int _localFieldCount, CardTextView ctvMonth, TextView ctvMonthNotice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ctvMonth = ctvMonth;
        this.ctvMonthNotice = ctvMonthNotice;
    }

    /**
     * getVm reflects only what the implementation stores in mVm.
     */
    public abstract void setVm(@Nullable RunningHistoryVM vm);

    @Nullable
    public RunningHistoryVM getVm() {
        return mVm;
    }

    @NonNull
    public final CardTextView ctvMonth;
    @NonNull
    public final TextView ctvMonthNotice;
}
