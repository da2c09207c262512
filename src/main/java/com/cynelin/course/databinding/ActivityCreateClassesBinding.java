/*
 * Declares the typed binding for the class-creation screen: the next button, the course container
 * and the weekly schedule view are exposed as final fields, filled once by the subclass
 * constructor. The CreateClassesVM is held in mVm, which the abstract setVm sets. The static
 * inflate overloads inflate R.layout.activity_create_classes, and bind attaches to a view already
 * inflated from that layout. The overloads without a component pass DataBindingUtil's default one.
 */
package com.cynelin.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.common.widget.CardTextView;
import com.cynelin.course.R;
import com.cynelin.course.vm.CreateClassesVM;
import com.cynelin.course.widget.courseSchedule.SimpleScheduleWeekView;

public abstract class ActivityCreateClassesBinding extends ViewDataBinding {

    @NonNull
    public final CardTextView ctvCourseNext;

    @NonNull
    public final LinearLayout llCourse;

    @NonNull
    public final SimpleScheduleWeekView simpleWeek;

    /**
     * Set only through setVm in the subclass, which also schedules a rebind. getVm returns it as
     * is, so it may be null before setVm is called.
     */
    @Bindable
    protected CreateClassesVM mVm;

    protected ActivityCreateClassesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardTextView ctvCourseNext
        , LinearLayout llCourse
        , SimpleScheduleWeekView simpleWeek
        ) {
        // _localFieldCount sizes the table of observed fields. The subclass passes 1, for the one
        // LiveData it watches.
        super(_bindingComponent, _root, _localFieldCount);
        this.ctvCourseNext = ctvCourseNext;
        this.llCourse = llCourse;
        this.simpleWeek = simpleWeek;
    }
    public abstract void setVm(@Nullable CreateClassesVM vm);

    @Nullable
    public CreateClassesVM getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityCreateClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCreateClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCreateClassesBinding>inflateInternal(inflater, R.layout.activity_create_classes, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCreateClassesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCreateClassesBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view is inflated without layout params from a container and is never
        // attached.
        return ViewDataBinding.<ActivityCreateClassesBinding>inflateInternal(inflater, R.layout.activity_create_classes, null, false, component);
    }
    public static ActivityCreateClassesBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCreateClassesBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for the activity_create_classes layout id, so the view must come
        // from that layout.
        return (ActivityCreateClassesBinding)bind(component, view, R.layout.activity_create_classes);
    }
}
