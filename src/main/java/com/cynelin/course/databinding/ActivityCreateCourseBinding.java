/*
 * Declares the typed binding for the course-creation screen. The schedule view, three CardTextView
 * buttons, the course container, three step views and a radio group with two buttons are exposed
 * as final fields, set once by the subclass constructor. The CreateCourseVM is held in mVm and
 * replaced only through the abstract setVm. The static inflate overloads inflate
 * R.layout.activity_create_course, with or without a parent, and bind attaches to a view already
 * inflated from it. Overloads without a component use DataBindingUtil's default component.
 */
package com.cynelin.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cynelin.common.widget.CardTextView;
import com.cynelin.course.R;
import com.cynelin.course.vm.CreateCourseVM;
import com.cynelin.course.widget.courseSchedule.CourseScheduleWeekView;

public abstract class ActivityCreateCourseBinding extends ViewDataBinding {

    @NonNull
    public final CourseScheduleWeekView courseScheduleView;

    @NonNull
    public final CardTextView ctvChangeContract;

    @NonNull
    public final CardTextView ctvCourseNext;

    @NonNull
    public final CardTextView ctvCoursePreview;

    @NonNull
    public final LinearLayout llCourse;

    /**
     * The step markers are typed as plain View, so only View methods are available on them.
     */
    @NonNull
    public final View llCreateStep1;

    @NonNull
    public final View llCreateStep2;

    @NonNull
    public final View llCreateStep3;

    @NonNull
    public final RadioButton rbType1;

    @NonNull
    public final RadioButton rbType2;

    @NonNull
    public final RadioGroup rgType;

    @Bindable
    protected CreateCourseVM mVm;

    protected ActivityCreateCourseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CourseScheduleWeekView courseScheduleView
        , CardTextView ctvChangeContract
        , CardTextView ctvCourseNext
        , CardTextView ctvCoursePreview
        , LinearLayout llCourse
        , View llCreateStep1
        , View llCreateStep2
        , View llCreateStep3
        , RadioButton rbType1
        , RadioButton rbType2
        , RadioGroup rgType
        ) {
        // The subclass passes 1 as the local field count, for the one LiveData it observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.courseScheduleView = courseScheduleView;
        this.ctvChangeContract = ctvChangeContract;
        this.ctvCourseNext = ctvCourseNext;
        this.ctvCoursePreview = ctvCoursePreview;
        this.llCourse = llCourse;
        this.llCreateStep1 = llCreateStep1;
        this.llCreateStep2 = llCreateStep2;
        this.llCreateStep3 = llCreateStep3;
        this.rbType1 = rbType1;
        this.rbType2 = rbType2;
        this.rgType = rgType;
    }
    public abstract void setVm(@Nullable CreateCourseVM vm);

    @Nullable
    public CreateCourseVM getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityCreateCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCreateCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the view is added to root. With false, root only supplies layout
        // params.
        return ViewDataBinding.<ActivityCreateCourseBinding>inflateInternal(inflater, R.layout.activity_create_course, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityCreateCourseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityCreateCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent: the view is created without container layout params and left detached.
        return ViewDataBinding.<ActivityCreateCourseBinding>inflateInternal(inflater, R.layout.activity_create_course, null, false, component);
    }
    public static ActivityCreateCourseBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityCreateCourseBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must have been inflated from activity_create_course, since that layout id
        // selects which binding is built.
        return (ActivityCreateCourseBinding)bind(component, view, R.layout.activity_create_course);
    }
}
