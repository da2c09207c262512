/*
 * Data binding mapper for this module. It turns a layout resource id and an inflated root view
 * into the matching generated binding object, and converts between layout tags, layout ids and
 * binding variable names. getDataBinder first maps the resource id to a private code from 1 to 12,
 * then checks the root view's tag before it builds the binding. Layouts missing from the table
 * yield null, and collectDependencies hands over other modules' mappers that can try those
 * layouts. The two nested lookup classes hold the reverse tables read by getLayoutId and
 * convertBrIdToString.
 */
package com.cynelin.course;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynelin.course.databinding.ActivityChangeTeacherBindingImpl;
import com.cynelin.course.databinding.ActivityChangeTimeBindingImpl;
import com.cynelin.course.databinding.ActivityContractTeacherBindingImpl;
import com.cynelin.course.databinding.ActivityCourseCheckListBindingImpl;
import com.cynelin.course.databinding.ActivityCourseDeleteBindingImpl;
import com.cynelin.course.databinding.ActivityCourseSearchBindingImpl;
import com.cynelin.course.databinding.ActivityCreateClassesBindingImpl;
import com.cynelin.course.databinding.ActivityCreateCourseBindingImpl;
import com.cynelin.course.databinding.ActivityStudentLeaveBindingImpl;
import com.cynelin.course.databinding.FragmentDayCourseBindingImpl;
import com.cynelin.course.databinding.FragmentWeekCourseBindingImpl;
import com.cynelin.course.databinding.LayoutChooseTeacherTypeBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private codes start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 can
   * stand for a layout this module does not own.
   */
  private static final int LAYOUT_ACTIVITYCHANGETEACHER = 1;

  private static final int LAYOUT_ACTIVITYCHANGETIME = 2;

  private static final int LAYOUT_ACTIVITYCONTRACTTEACHER = 3;

  private static final int LAYOUT_ACTIVITYCOURSECHECKLIST = 4;

  private static final int LAYOUT_ACTIVITYCOURSEDELETE = 5;

  private static final int LAYOUT_ACTIVITYCOURSESEARCH = 6;

  private static final int LAYOUT_ACTIVITYCREATECLASSES = 7;

  private static final int LAYOUT_ACTIVITYCREATECOURSE = 8;

  private static final int LAYOUT_ACTIVITYSTUDENTLEAVE = 9;

  private static final int LAYOUT_FRAGMENTDAYCOURSE = 10;

  private static final int LAYOUT_FRAGMENTWEEKCOURSE = 11;

  private static final int LAYOUT_LAYOUTCHOOSETEACHERTYPE = 12;

  /**
   * Maps each resource id to its private code; the 12 entries match the initial capacity given
   * here.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(12);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_teacher, LAYOUT_ACTIVITYCHANGETEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_time, LAYOUT_ACTIVITYCHANGETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_contract_teacher, LAYOUT_ACTIVITYCONTRACTTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_check_list, LAYOUT_ACTIVITYCOURSECHECKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_delete, LAYOUT_ACTIVITYCOURSEDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_course_search, LAYOUT_ACTIVITYCOURSESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_classes, LAYOUT_ACTIVITYCREATECLASSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_course, LAYOUT_ACTIVITYCREATECOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_student_leave, LAYOUT_ACTIVITYSTUDENTLEAVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_day_course, LAYOUT_FRAGMENTDAYCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_week_course, LAYOUT_FRAGMENTWEEKCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_choose_teacher_type, LAYOUT_LAYOUTCHOOSETEACHERTYPE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, the fragment_week_course resource id gives 11, while any id not put above gives
    // 0 and the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root lacks the generated tag is treated as an error rather than a
      // miss, so it throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts exactly one tag, the layout name with the _0 suffix. Any other tag on
        // a matched layout throws IllegalArgumentException, naming the tag it received.
        case  LAYOUT_ACTIVITYCHANGETEACHER: {
          if ("layout/activity_change_teacher_0".equals(tag)) {
            return new ActivityChangeTeacherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGETIME: {
          if ("layout/activity_change_time_0".equals(tag)) {
            return new ActivityChangeTimeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_time is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTRACTTEACHER: {
          if ("layout/activity_contract_teacher_0".equals(tag)) {
            return new ActivityContractTeacherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_contract_teacher is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSECHECKLIST: {
          if ("layout/activity_course_check_list_0".equals(tag)) {
            return new ActivityCourseCheckListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_check_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSEDELETE: {
          if ("layout/activity_course_delete_0".equals(tag)) {
            return new ActivityCourseDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOURSESEARCH: {
          if ("layout/activity_course_search_0".equals(tag)) {
            return new ActivityCourseSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_course_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATECLASSES: {
          if ("layout/activity_create_classes_0".equals(tag)) {
            return new ActivityCreateClassesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_classes is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATECOURSE: {
          if ("layout/activity_create_course_0".equals(tag)) {
            return new ActivityCreateCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTUDENTLEAVE: {
          if ("layout/activity_student_leave_0".equals(tag)) {
            return new ActivityStudentLeaveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_student_leave is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDAYCOURSE: {
          if ("layout/fragment_day_course_0".equals(tag)) {
            return new FragmentDayCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_day_course is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEEKCOURSE: {
          if ("layout/fragment_week_course_0".equals(tag)) {
            return new FragmentWeekCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_week_course is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHOOSETEACHERTYPE: {
          if ("layout/layout_choose_teacher_type_0".equals(tag)) {
            return new LayoutChooseTeacherTypeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_choose_teacher_type is invalid. Received: " + tag);
        }
      }
    }
    // Null signals that this mapper does not own the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup, so views[0] below is always present.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known layout still ends at null here once its tag check passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags and tags missing from the table both map to 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // A missing key comes back from the HashMap as null and is turned into 0 here rather than
    // unboxed.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for ids other than 0, 1 and 2, as SparseArray.get does for absent keys.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the mappers added below, and each call creates new instances of them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.cynelin.common.DataBinderMapperImpl());
    result.add(new com.taldavia.sdk.DataBinderMapperImpl());
    result.add(new com.wgke.cell.DataBinderMapperImpl());
    return result;
  }

  /**
   * Mirrors the constants in BR, mapping each variable id back to its name; as a nested class it
   * is only initialised on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "navigationViewModel");
      sKeys.put(2, "vm");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Reverse of the tags checked in getDataBinder: each tag string maps to a layout resource id
     * read from com.cynelin.common.R.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(12);

    static {
      sKeys.put("layout/activity_change_teacher_0", com.cynelin.common.R.layout.activity_change_teacher);
      sKeys.put("layout/activity_change_time_0", com.cynelin.common.R.layout.activity_change_time);
      sKeys.put("layout/activity_contract_teacher_0", com.cynelin.common.R.layout.activity_contract_teacher);
      sKeys.put("layout/activity_course_check_list_0", com.cynelin.common.R.layout.activity_course_check_list);
      sKeys.put("layout/activity_course_delete_0", com.cynelin.common.R.layout.activity_course_delete);
      sKeys.put("layout/activity_course_search_0", com.cynelin.common.R.layout.activity_course_search);
      sKeys.put("layout/activity_create_classes_0", com.cynelin.common.R.layout.activity_create_classes);
      sKeys.put("layout/activity_create_course_0", com.cynelin.common.R.layout.activity_create_course);
      sKeys.put("layout/activity_student_leave_0", com.cynelin.common.R.layout.activity_student_leave);
      sKeys.put("layout/fragment_day_course_0", com.cynelin.common.R.layout.fragment_day_course);
      sKeys.put("layout/fragment_week_course_0", com.cynelin.common.R.layout.fragment_week_course);
      sKeys.put("layout/layout_choose_teacher_type_0", com.cynelin.common.R.layout.layout_choose_teacher_type);
    }
  }
}
