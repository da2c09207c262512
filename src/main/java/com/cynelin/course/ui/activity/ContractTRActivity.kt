/*
 * Lets the user pick a teacher for each group of courses, with one card per group. On start it
 * takes the course request from the intent into the view model, observes groupCourse to rebind the
 * outer list, and asks the view model to load. Each card shows its distinct contract lines and
 * either a nested teacher list or a failure label. Tapping a teacher writes that teacher into
 * every course of the group. The green button opens a teacher search, and its result comes back
 * through onActivityResult together with the card position saved in index.
 */
package com.cynelin.course.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.dpToPx
import com.cynelin.common.getRColor
import com.cynelin.common.initCellAdapter
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.utils.GsonUtil
import com.cynelin.course.R
import com.cynelin.course.apiservice.BookTime
import com.cynelin.course.apiservice.CourseInfos
import com.cynelin.course.apiservice.RequestSearchTr
import com.cynelin.course.apiservice.RequestStudentCourse
import com.cynelin.course.bean.ContractTRBean
import com.cynelin.course.databinding.ActivityContractTeacherBinding
import com.cynelin.course.util.ViewTagHelper
import com.cynelin.course.vm.ContractTRVM
import com.cynelin.course.vm.GroupCourse
import com.taldavia.module_service.course.CourseServiceUtil
import com.taldavia.module_service.mine.MineServiceUtil
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.DataBinder
import com.wgke.adapter.cell.MultiCell
import kotlinx.android.synthetic.main.activity_contract_teacher.*
import kotlinx.android.synthetic.main.item_contract_tr.view.*
import kotlinx.android.synthetic.main.item_course_tr_simple.view.*
import kotlinx.android.synthetic.main.layout_course_tr_line.view.*

@Route(path = RouterPath.COURSE_CHOOSE_TR)
class ContractTRActivity : LoadingStatusDBVMActivity<ContractTRVM, ActivityContractTeacherBinding>(R.layout.activity_contract_teacher, false, true) {

    var cellAdapter: CellAdapter? = null
    // Read from the user's rights in initLoadingConfiguration; while false, the green button stays
    // hidden on every card.
    var isPermission = false
    // Card position of the last search opened by chooseTr; it is -1 until then and is handed to
    // the view model with the result.
    var index = -1
    override fun initLoadingConfiguration() {
        loadingChildDataBind.vm = viewModel
        val param = intent.getSerializableExtra("courseParam")
        // Any other extra type leaves the view model's bean untouched.
        if (param is RequestStudentCourse)
            viewModel.bean = param
        viewModel.groupCourse.observe(this, Observer {
            loadDataAdapter(it)
        })
        viewModel.loadList()
        cellAdapter = rvList.initCellAdapter()
        // The == true comparison makes a missing service, user or rights value count as no
        // permission.
        isPermission = MineServiceUtil.getService()?.userBean?.right?.contains("812") == true
    }


    private fun loadDataAdapter(list :List<GroupCourse>){
        cellAdapter?.setDataList(MultiCell.convert2(R.layout.item_contract_tr, list, DataBinder<GroupCourse> { h, data ->
            val itemView = h.itemView
            // Reset before any branch because card views are reused, so a recycled card must not
            // keep a button shown for an earlier group.
            itemView.tvGreen.visibility = View.GONE
            // A null tr list leaves both the teacher list and the failure label as they were, and
            // only the contract lines are drawn.
            if (data.tr != null){
                if (data.tr!!.isNotEmpty()){
                    itemView.cvTrList.visibility = View.VISIBLE
                    itemView.tvTrFailed.visibility = View.GONE
                    getChildView(itemView.rvTeachers,data.list,data.tr!!)
                    // The button appears only when no listed teacher is flagged as current and the
                    // user has permission.
                    if (data.tr!!.any { it.isCurrentTeacher } != true && isPermission)
                        itemView.tvGreen.visibility = View.VISIBLE
                }else{
                    itemView.cvTrList.visibility = View.GONE
                    itemView.tvTrFailed.visibility = View.VISIBLE
                    // With an empty teacher list, visibility depends on the view model's
                    // per-position map; a missing entry counts as false.
                    val isHashTeacher = viewModel.isHashTeacher[h.absoluteAdapterPosition] == true
                    if (isPermission && isHashTeacher!!)
                        itemView.tvGreen.visibility = View.VISIBLE
                }
            }
            getListContractTitle(itemView.llContacts, data.list)
            itemView.tvGreen.setOnClickListener {
                // The position is read at click time, so it matches the card's current place in
                // the list.
                chooseTr(h.absoluteAdapterPosition,data.list)
            }
        }))
    }
    //合同标题
    private fun getListContractTitle(llContacts: LinearLayout, list: List<CourseInfos>) {
        // Keyed by hetongDetailId, so the first course with each id wins; HashMap iteration order,
        // not list order, sets the line order.
        val grades = kotlin.collections.HashMap<Int,CourseInfos>()
        llContacts.removeAllViews()
        for (i in list) {
            if (!grades.keys.contains(i.hetongDetailId))
                grades[i.hetongDetailId] = i
        }
        var frist = true
        // Only the first line drawn gets the dark title colour, and later lines get white.
        for (key in grades.keys){
            val contractTitleView = LinearLayout.inflate(this, R.layout.layout_course_tr_line, null)
            setTitleDataView(itemView = contractTitleView,item = grades[key]!!, isMoreLine = grades.keys.size > 1,isFirst =  frist)
            frist = false
            llContacts.addView(contractTitleView)
        }
        grades.keys.first()
        // Two or more distinct contract ids add 10dp of top and bottom padding, while a single id
        // gets none.
        if (grades.values.size > 1)
            llContacts.setPadding(0,dpToPx(10f),0,dpToPx(10f))
        else
            llContacts.setPadding(0,0,0,0)
    }

    private fun setTitleDataView(itemView: View, item: CourseInfos, isMoreLine: Boolean, isFirst: Boolean) {
        itemView.tvTrTitle.text = "[${item.kecheng}]"
        itemView.tvTrTitle.setTextColor(getRColor(if (isFirst) R.color.black_252 else R.color.white_fff))
        itemView.tvTrInfo.text = item.htCode.toString()
        itemView.ivTrTag.visibility = View.GONE
        if (isMoreLine){
            // Minimum height scales with screen width, for example 1080px wide gives 1080 × 25 /
            // 375 = 72px.
            itemView.llCTLGroup.minimumHeight = (AppUtil.getScreenWidth() * 25f / 375f).toInt()
        }
        // Tags are appended in a fixed order into the freshly inflated row, so they never pile up
        // across binds.
        if (item.htType.contains("1v1")) //常规
            itemView.flBox.addView(ViewTagHelper.redTag(this, "常"),getMargin())
        if (item.htType.contains("cx")) //促销
            itemView.flBox.addView(ViewTagHelper.redTag(this, "促"),getMargin())
        if (item.ifzs) //赠送
            itemView.flBox.addView(ViewTagHelper.redTag(this, "赠"),getMargin())
        if (item.ifVip) //VIP
            itemView.flBox.addView(ViewTagHelper.yellowTag(this, "VIP"),getMargin())
        if (!TextUtils.isEmpty(item.grade)) //年级标签
            itemView.flBox.addView(ViewTagHelper.blueTag(this, item.grade),getMargin())
    }

    private fun getMargin() = ViewTagHelper.getParam(dpToPx(3.5f))

    //老师列表
    private fun getChildView(rv: RecyclerView, items: List<CourseInfos>, list: List<ContractTRBean>) {
        // Each bind builds a new adapter for the nested list.
        val adapter = rv.initCellAdapter()
        // The first course is the reference: the teacher whose id matches it gets the blue marker,
        // so items must not be empty.
        val item = items[0]
        adapter.addDataListAtLast(MultiCell.convert2(R.layout.item_course_tr_simple, list, DataBinder<ContractTRBean> { h, data ->
            val itemView = h.itemView
            itemView.tvTrName.text = data.name
            itemView.ivTrSex.setImageResource(if (data.sex == 0) R.mipmap.sex_femal else R.mipmap.sex_man)
            itemView.tvTrAge.text = data.years.toInt().toString()
            itemView.ctvTrStar.text = data.star
            itemView.ctvTrVIP.text = data.vip
            itemView.ctvTrVIP.visibility = if (TextUtils.isEmpty(data.vip)) View.GONE else View.VISIBLE
            itemView.ctvTrStar.visibility = if (TextUtils.isEmpty(data.star)) View.GONE else View.VISIBLE
            // Type 0 shows part-time (兼职), and any other value shows full-time.
            itemView.ctvTrWork.text = if (data.type == 0) "兼职" else "全职"
            itemView.llTrGroup.setBackgroundResource(if (data.isFormGreen) R.color.white_f7f else R.color.white_fff)
            // After changeTr, every course holds the chosen id, so the blue marker moves to that
            // teacher on the next bind.
            itemView.tvTrTag.setImageResource(if (item.teacherId == data.teacherId)  R.drawable.oval_blue_bg else R.drawable.oval_grey_line_bg)
            itemView.setOnClickListener {
                changeTr(items,data)
            }
        }))


    }

    // Overwrites teacher type, id and name on every course of the group, rebinds all cards so the
    // markers follow, then has the view model recheck whether the next step is clickable.
    fun changeTr(item: List<CourseInfos>, tr: ContractTRBean) {
        for (data in item) {
            data.teacherType = tr.type
            data.teacherId = tr.teacherId
            data.teacherName = tr.name
        }
        cellAdapter?.notifyDataSetChanged()
        viewModel.isChangeClickAble()
    }

    fun chooseTr(position : Int, list: List<CourseInfos>){
        val fCourse = list[0]
        // Built from the first course of the group, with one booking time per course; a missing
        // date or time becomes an empty string.
        val param = RequestSearchTr(
                null,
                fCourse.studentId,
                fCourse.htType,
                fCourse.htId,
                null,
                fCourse.hetongDetailId,
                fCourse.kecheng,
                fCourse.grade,
                list.map { BookTime(it.bookTime?.date?:"",it.bookTime?.time?:"") })
        // Saved before launching, so the returned result can be matched to this card.
        index = position
        CourseServiceUtil.toActivitySearchTR(this, GsonUtil.toJson(param))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than OK are ignored.
        if (resultCode == Activity.RESULT_OK)
            viewModel.onActivityResult(requestCode,data,index)
    }

    override fun setNavigationTitie() = "第二步：选择老师"

    // Left empty because loading already starts in initLoadingConfiguration.
    override fun startLoadingAction() {

    }
}
