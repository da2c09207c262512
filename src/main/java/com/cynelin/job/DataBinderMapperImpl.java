/*
 * Maps the job module's layout resource ids and root view tags to the binding classes that wrap
 * them, and maps bindable property ids back to their names. A layout id is first turned into a
 * small local id through a lookup table. A switch on that local id then checks the root view's tag
 * and builds the matching binding. Two further nested tables serve reverse lookups: tag string to
 * layout id, and property id to name. Every table is filled once in a static initializer and only
 * read afterwards, so a new layout must be added to the constants, both layout tables and the
 * switch together.
 */
package com.cynelin.job;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cynelin.job.databinding.ActivityJobContractBindingImpl;
import com.cynelin.job.databinding.ActivityJobContractInfoBindingImpl;
import com.cynelin.job.databinding.ActivityJobFbListBindingImpl;
import com.cynelin.job.databinding.ActivityJobFbResultBindingImpl;
import com.cynelin.job.databinding.ActivityJobFeedbackBindingImpl;
import com.cynelin.job.databinding.ActivityJobLearnListBindingImpl;
import com.cynelin.job.databinding.ActivityJobLearnerListBindingImpl;
import com.cynelin.job.databinding.ActivityJobRunningHistoryBindingImpl;
import com.cynelin.job.databinding.ActivityJobStCourseBindingImpl;
import com.cynelin.job.databinding.ActivityJobStudentTgBindingImpl;
import com.cynelin.job.databinding.ActivityJobWebBindingImpl;
import com.cynelin.job.databinding.ActivityNotifactionDetailBindingImpl;
import com.cynelin.job.databinding.HeaderJobBindingImpl;
import com.cynelin.job.databinding.JobFragmentTabBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the data binding mapper so this module's layouts can be bound; collectDependencies hands
 * the mappers of other modules to the caller.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as an unknown layout.
   */
  private static final int LAYOUT_ACTIVITYJOBCONTRACT = 1;

  private static final int LAYOUT_ACTIVITYJOBCONTRACTINFO = 2;

  private static final int LAYOUT_ACTIVITYJOBFBLIST = 3;

  private static final int LAYOUT_ACTIVITYJOBFBRESULT = 4;

  private static final int LAYOUT_ACTIVITYJOBFEEDBACK = 5;

  private static final int LAYOUT_ACTIVITYJOBLEARNLIST = 6;

  private static final int LAYOUT_ACTIVITYJOBLEARNERLIST = 7;

  private static final int LAYOUT_ACTIVITYJOBRUNNINGHISTORY = 8;

  private static final int LAYOUT_ACTIVITYJOBSTCOURSE = 9;

  private static final int LAYOUT_ACTIVITYJOBSTUDENTTG = 10;

  private static final int LAYOUT_ACTIVITYJOBWEB = 11;

  private static final int LAYOUT_ACTIVITYNOTIFACTIONDETAIL = 12;

  private static final int LAYOUT_HEADERJOB = 13;

  private static final int LAYOUT_JOBFRAGMENTTAB = 14;

  /**
   * Sized for the fourteen layouts this module maps, one entry per local id constant.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // Keys are resource ids from R.layout and values are the local ids used by the switch in
    // getDataBinder.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_contract, LAYOUT_ACTIVITYJOBCONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_contract_info, LAYOUT_ACTIVITYJOBCONTRACTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_fb_list, LAYOUT_ACTIVITYJOBFBLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_fb_result, LAYOUT_ACTIVITYJOBFBRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_feedback, LAYOUT_ACTIVITYJOBFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_learn_list, LAYOUT_ACTIVITYJOBLEARNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_learner_list, LAYOUT_ACTIVITYJOBLEARNERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_running_history, LAYOUT_ACTIVITYJOBRUNNINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_st_course, LAYOUT_ACTIVITYJOBSTCOURSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_student_tg, LAYOUT_ACTIVITYJOBSTUDENTTG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_job_web, LAYOUT_ACTIVITYJOBWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notifaction_detail, LAYOUT_ACTIVITYNOTIFACTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_job, LAYOUT_HEADERJOB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.job_fragment_tab, LAYOUT_JOBFRAGMENTTAB);
  }

  /**
   * Returns the binding for a single root view, or null when layoutId does not belong to this
   * module. For example, R.layout.header_job looks up to 13, and a root tag of
   * "layout/header_job_0" then yields a HeaderJobBindingImpl.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Any resource id outside the table comes back as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A local id of 0 skips every check and falls through to the null return.
    if(localizedLayoutId > 0) {
      // The tag on the root view identifies the layout variant, so it must be present before any
      // binding is built.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string, the same string that InnerLayoutIdLookup maps
      // back to this layout.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYJOBCONTRACT: {
          if ("layout/activity_job_contract_0".equals(tag)) {
            return new ActivityJobContractBindingImpl(component, view);
          }
          // A known layout with a tag that does not match is rejected here instead of being bound
          // to the wrong class.
          throw new IllegalArgumentException("The tag for activity_job_contract is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBCONTRACTINFO: {
          if ("layout/activity_job_contract_info_0".equals(tag)) {
            return new ActivityJobContractInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_contract_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBFBLIST: {
          if ("layout/activity_job_fb_list_0".equals(tag)) {
            return new ActivityJobFbListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_fb_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBFBRESULT: {
          if ("layout/activity_job_fb_result_0".equals(tag)) {
            return new ActivityJobFbResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_fb_result is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBFEEDBACK: {
          if ("layout/activity_job_feedback_0".equals(tag)) {
            return new ActivityJobFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBLEARNLIST: {
          if ("layout/activity_job_learn_list_0".equals(tag)) {
            return new ActivityJobLearnListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_learn_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBLEARNERLIST: {
          if ("layout/activity_job_learner_list_0".equals(tag)) {
            return new ActivityJobLearnerListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_learner_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBRUNNINGHISTORY: {
          if ("layout/activity_job_running_history_0".equals(tag)) {
            return new ActivityJobRunningHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_running_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBSTCOURSE: {
          if ("layout/activity_job_st_course_0".equals(tag)) {
            return new ActivityJobStCourseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_st_course is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBSTUDENTTG: {
          if ("layout/activity_job_student_tg_0".equals(tag)) {
            return new ActivityJobStudentTgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_student_tg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYJOBWEB: {
          if ("layout/activity_job_web_0".equals(tag)) {
            return new ActivityJobWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_job_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTIFACTIONDETAIL: {
          if ("layout/activity_notifaction_detail_0".equals(tag)) {
            return new ActivityNotifactionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_notifaction_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_HEADERJOB: {
          if ("layout/header_job_0".equals(tag)) {
            return new HeaderJobBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for header_job is invalid. Received: " + tag);
        }
        case  LAYOUT_JOBFRAGMENTTAB: {
          if ("layout/job_fragment_tab_0".equals(tag)) {
            return new JobFragmentTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for job_fragment_tab is invalid. Received: " + tag);
        }
      }
    }
    // Null is returned only for layout ids not in the table; every known id either returns a
    // binding or throws.
    return null;
  }

  /**
   * Multi-root variant: none of this module's layouts has a case here, so it never builds a
   * binding and always ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so the index below cannot go out
    // of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; a null tag on a known layout throws just as in the
      // single-view method.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: a tag such as "layout/header_job_0" gives
   * R.layout.header_job.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0, which callers read as no layout, rather than being passed to the map.
    if (tag == null) {
      return 0;
    }
    // The map gives null for an unknown tag, and this is turned into 0 so the boxed Integer is
    // never unboxed while null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a bindable property id into its name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // For an id other than 0, 1 or 2 this is null, because SparseArray.get returns null for a
    // missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A new list is built on every call, holding one mapper for each of five other modules, the
   * androidx base adapters among them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Initial capacity 5 equals the number of mappers added below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.cynelin.common.DataBinderMapperImpl());
    result.add(new com.taldavia.sdk.DataBinderMapperImpl());
    result.add(new com.wgke.cell.DataBinderMapperImpl());
    return result;
  }

  /**
   * Kept in a nested class so that its table is filled only when convertBrIdToString first reads
   * it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // These pairs must stay equal to the constants declared in BR: _all is 0,
      // navigationViewModel 1 and vm 2.
      sKeys.put(0, "_all");
      sKeys.put(1, "navigationViewModel");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Loaded on first use by getLayoutId, like InnerBrLookup, with one entry for each of the
   * fourteen layouts.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      // Each key must match the tag string checked for that layout in getDataBinder, or the two
      // lookups would disagree.
      sKeys.put("layout/activity_job_contract_0", com.cynelin.job.R.layout.activity_job_contract);
      sKeys.put("layout/activity_job_contract_info_0", com.cynelin.job.R.layout.activity_job_contract_info);
      sKeys.put("layout/activity_job_fb_list_0", com.cynelin.job.R.layout.activity_job_fb_list);
      sKeys.put("layout/activity_job_fb_result_0", com.cynelin.job.R.layout.activity_job_fb_result);
      sKeys.put("layout/activity_job_feedback_0", com.cynelin.job.R.layout.activity_job_feedback);
      sKeys.put("layout/activity_job_learn_list_0", com.cynelin.job.R.layout.activity_job_learn_list);
      sKeys.put("layout/activity_job_learner_list_0", com.cynelin.job.R.layout.activity_job_learner_list);
      sKeys.put("layout/activity_job_running_history_0", com.cynelin.job.R.layout.activity_job_running_history);
      sKeys.put("layout/activity_job_st_course_0", com.cynelin.job.R.layout.activity_job_st_course);
      sKeys.put("layout/activity_job_student_tg_0", com.cynelin.job.R.layout.activity_job_student_tg);
      sKeys.put("layout/activity_job_web_0", com.cynelin.job.R.layout.activity_job_web);
      sKeys.put("layout/activity_notifaction_detail_0", com.cynelin.job.R.layout.activity_notifaction_detail);
      sKeys.put("layout/header_job_0", com.cynelin.job.R.layout.header_job);
      sKeys.put("layout/job_fragment_tab_0", com.cynelin.job.R.layout.job_fragment_tab);
    }
  }
}
