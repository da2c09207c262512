package com.cynelin.job.ui.activity.student

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.text.TextUtils
import androidx.recyclerview.widget.RecyclerView
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.fastDoubleClick
import com.cynelin.common.initCellAdapter
import com.cynelin.common.utils.GsonUtil
import com.cynelin.job.R
import com.cynelin.job.bean.LearnReportBean
import com.cynelin.job.bean.StudentBean
import com.cynelin.job.databinding.ActivityJobLearnListBinding
import com.cynelin.job.util.openWebApp
import com.cynelin.job.vm.JobLearnVM
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.wgke.adapter.cell.CellAdapter
import com.wgke.adapter.cell.MultiCell
import android.widget.TextView

/**
 * Opened through the router path; the caller passes the student as JSON in the "searchParam"
 * extra, and this screen lists that student's learning reports.
 */
@Route(path = RouterPath.JOB_LEARN_PATH)
class JobLearnActivity : LoadingStatusDBVMActivity<JobLearnVM, ActivityJobLearnListBinding>(R.layout.activity_job_learn_list) {


    var refreshLayout: SmartRefreshLayout? = null
    var recyclerView: RecyclerView? = null
    var cellAdapter: CellAdapter? = null
    /**
     * Parsed from the extra during setup; while it is null, neither the refresh listener nor the
     * initial auto-refresh requests any data.
     */
    var bean : StudentBean? = null

    override fun initLoadingConfiguration() {
        loadingChildDataBind.vm = viewModel
        val data = intent.getStringExtra("searchParam")
        // A missing extra is passed to the parser as an empty string instead of null.
        bean = GsonUtil.fromJson(data?:"",StudentBean::class.java)
        refreshLayout = findViewById(R.id.refreshLayout)
        recyclerView = findViewById(R.id.recyclerView)
        // The header closes after 1000 ms whatever the request does; results arrive separately
        // through the list observer.
        refreshLayout?.setOnRefreshListener { refreshLayout?.finishRefresh(1000)
            bean?.let {
                viewModel.request(it)
            }
        }
        refreshLayout?.setEnableLoadMore(false)
        cellAdapter = recyclerView?.initCellAdapter()
        // Each emission replaces the adapter's whole data set rather than appending to it.
        viewModel.list.observe(this,{
            loadAdapter(it)
        })
        // Uses the parsed student's name; with no bean the template prints "null".
        viewModel.setNavigationTitie("${bean?.name}的入学学习力报告")
        if(bean != null){
            // Fires the refresh listener above, so the first load takes the same request path as
            // pull-to-refresh.
            refreshLayout?.autoRefresh()
        }
    }

    private fun loadAdapter(list : List<LearnReportBean>){
        cellAdapter?.setDataList(
            MultiCell.convert2(R.layout.item_job_learning,list
            ) { holder, t ->
                with(holder.itemView){
                    findViewById<TextView>(R.id.tvLearningTitle).text = "${t.phaseName}"

                    findViewById<TextView>(R.id.tvLearningDept).text = "校区：${t.deptName}"

                    findViewById<TextView>(R.id.tvLearningType).text = "科目：${t.zxtype}"

                    findViewById<TextView>(R.id.tvLearningGrade).text = "年级：${t.grade}"

                    findViewById<TextView>(R.id.tvLearningYear).text = "学年：${t.yearFlag}"

                    findViewById<TextView>(R.id.tvLearningStart).text = "上传时间：${getWeekNum(t.createTime)}"

                    // Only file names beginning with "http" are opened; other values make the tap
                    // do nothing.
                    fastDoubleClick {
                        if(!TextUtils.isEmpty(t.filename) && t.filename.startsWith("http")){
                            openWebApp(this@JobLearnActivity,t.filename)
                        }
                    }
                }
            }
        )
    }

    /**
     * Returns a fixed title; the per-student title is set separately through the view model during
     * setup.
     */
    override fun setNavigationTitie(): String? {
        return "王小明的入学学习力报告"
    }



    /**
     * Keeps the first ten characters and swaps dashes for dots, so "yyyy-MM-dd HH:mm:ss" becomes
     * "yyyy.MM.dd"; shorter input is only dot-converted, and null or empty gives "".
     */
    fun getWeekNum(data : String?) : String{
        if(TextUtils.isEmpty(data)) return ""
        val day = if(data!!.length >= 10){
            data.substring(0,10)
        }else{
            data
        }
        val date = day.replace("-",".")
        return date
    }

    /**
     * Left empty because loading starts from the auto-refresh in the setup method.
     */
    override fun startLoadingAction() {

    }
}
