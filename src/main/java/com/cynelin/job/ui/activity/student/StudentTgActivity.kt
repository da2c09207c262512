/*
 * Provides a student search screen with a text query and dictionary-based filter tags. A previous
 * search can be restored from JSON in the "searchParam" extra, and the keyboard's search action
 * hands the input field to the view model. Tags come from viewModel.dicList: each entry adds a
 * title view followed by one toggleable chip per child to a flex layout. Chips are drawn once
 * right away and again each time isRequest emits true after requestSubject. Tapping a chip asks
 * the view model to change its selection, then repaints it from the bean's updated state.
 */
package com.cynelin.job.ui.activity.student

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.flexbox.FlexboxLayout
import com.cynelin.common.activity.LoadingStatusDBVMActivity
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.widget.CardTextView
import com.cynelin.common.widget.ClearEditText
import com.cynelin.job.R
import com.cynelin.job.bean.DicBean
import com.cynelin.job.bean.SearchStBean
import com.cynelin.job.databinding.ActivityJobStudentTgBinding
import com.cynelin.job.vm.StudentTgVM

@Route(path = RouterPath.JOB_STUDENT_PATH)
class StudentTgActivity : LoadingStatusDBVMActivity<StudentTgVM, ActivityJobStudentTgBinding>(R.layout.activity_job_student_tg) {
    data class Test(val name : String, val list : List<String>)


    public override fun initLoadingConfiguration() {
        loadingChildDataBind.vm = viewModel

        val str = intent.getStringExtra("searchParam")
        /**
         * When the extra is missing or empty, the view model keeps its own starting data.
         */
        if (!TextUtils.isEmpty(str)) {
            val bean = GsonUtil.fromJson(str, SearchStBean::class.java)
            viewModel.setData(bean)
        }

        findViewById<ClearEditText>(R.id.cetInputSearch).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Hides the keyboard before giving the field to openSearch, which reads the query
                // from it.
                KeyboardUtils.hideSoftInput(findViewById<ClearEditText>(R.id.cetInputSearch))
                viewModel.openSearch(findViewById<ClearEditText>(R.id.cetInputSearch))
            }
            // Returning false leaves the editor action unconsumed, so the default handling still
            // runs.
            false
        }

        /**
         * Draws whatever dicList already holds; a null list adds nothing until the request reports
         * back.
         */
        loadAdapter()
        viewModel.requestSubject()
        viewModel.isRequest.observe(this, Observer{
            // Only true emissions redraw the chips; false is ignored.
            if(it) loadAdapter()
        })
    }

    private fun loadAdapter() {
        viewModel.dicList?.forEach {
            // A null dicValue gives an empty title, and a null child list adds the title with no
            // chips.
            findViewById<FlexboxLayout>(R.id.rvTarget).addView(getTitleCell(it.dicValue?:""))
            (it.child?:ArrayList<DicBean>()).forEach { bean ->
                findViewById<FlexboxLayout>(R.id.rvTarget).addView(getBtnCell(bean))
            }
        }
    }

    private fun getTitleCell(title: String) : View {
        val headCell = View.inflate(this, R.layout.item_search_text_title, null)
        headCell.findViewById<TextView>(R.id.tvTitleName).text = title
        return headCell
    }


    private fun getBtnCell(bean: DicBean) : View{
        val view = View.inflate(this, R.layout.item_job_search_tag, null)
        view.findViewById<CardTextView>(R.id.ctvTagName).text = bean.name
        // Selected chips are blue with white text, and unselected chips are grey with dark text.
        val color = if (bean.isChoose) R.color.blue_257 else R.color.grey_f7f
        view.findViewById<CardTextView>(R.id.ctvTagName).setBackgroundColor(ContextCompat.getColor(view.context, color))
        val colorT = if (bean.isChoose) R.color.white_fff else R.color.black_252
        view.findViewById<CardTextView>(R.id.ctvTagName).setTextColor(ContextCompat.getColor(view.context, colorT))
        view.findViewById<CardTextView>(R.id.ctvTagName).setOnClickListener {
            // The colors below read bean.isChoose after changeBean, so they follow whatever state
            // the view model actually set.
            viewModel.changeBean(bean,!bean.isChoose)
            val c = if (bean.isChoose) R.color.blue_257 else R.color.grey_f7f
            view.findViewById<CardTextView>(R.id.ctvTagName).setBackgroundColor(ContextCompat.getColor(view.context, c))
            val cT = if (bean.isChoose) R.color.white_fff else R.color.black_252
            view.findViewById<CardTextView>(R.id.ctvTagName).setTextColor(ContextCompat.getColor(it.context, cT))
        }

        return view
    }

    public override fun startLoadingAction() {
    }

    /**
     * Only delegates to the superclass; no result is handled here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

    }

    /**
     * Returns null for the title, unlike the course screen, which returns a fixed string.
     */
    public override fun setNavigationTitie(): String? {
        return null
    }


}
