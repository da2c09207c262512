/*
 * Lets the user search students by name: typing switches one shared frame from a search-history
 * fragment to a results fragment, and the typed text reaches the results fragment through a 500 ms
 * timer. Both fragments are added once at startup and afterwards only hidden or shown, never
 * re-added.
 */
package com.cynelin.citycourse.activity

import android.view.View
import androidx.fragment.app.Fragment
import com.cynelin.citycourse.R
import com.cynelin.citycourse.common.BaseCommonActivity
import com.cynelin.citycourse.common.RxTimer
import com.cynelin.citycourse.fragment.GCStuHistoryFragment
import com.cynelin.citycourse.fragment.GCStuOptionFragment
import com.cynelin.common.addTextChangedListeners
import kotlinx.android.synthetic.main.gc_activity_stu_search.*

class GCStuSearchActivity : BaseCommonActivity() {

    companion object {
        const val TAG_STUDENT = "Tag_Student"
    }
    // Lazily created once and reused, so every switch toggles these same instances.
    private val stuFragment: GCStuOptionFragment by lazy { GCStuOptionFragment() }
    private val historyFragment: GCStuHistoryFragment by lazy { GCStuHistoryFragment() }
    private val searchTimer: RxTimer by lazy { RxTimer() }

    override fun initView() {
        super.initView()
        setTitle("请输入学生姓名")
        setContentLayout(R.layout.gc_activity_stu_search)
        setListener()
        // Both fragments must be added, hidden, before any switch, because beginTransFragment only
        // hides and shows them.
        supportFragmentManager.beginTransaction()
            .add(R.id.frameLayout,stuFragment)
            .hide(stuFragment)
            .add(R.id.frameLayout,historyFragment)
            .hide(historyFragment)
            .commit()
        beginTransFragment(historyFragment)
    }

    private fun setListener() {
        // Runs on every text change; non-empty text shows results, empty text returns to history.
        addTextChangedListeners(arrayOf<android.widget.TextView>(etStuName)){
            if (etStuName.text.toString().length>0){
                ivClear.visibility = View.VISIBLE
                tvStuInfoLable.text = "搜索结果"
                beginTransFragment(stuFragment)
                // Debounce the search so the keywords are applied after typing pauses
                searchTimer.timer(500,object :RxTimer.IRxNext{
                    // Reads the field when the timer fires, so the fragment gets the latest text
                    // rather than the text at scheduling.
                    override fun doNext(long: Long) {
                        stuFragment.setKeywords(etStuName.text.toString())
                    }
                })

            }else{
                ivClear.visibility = View.INVISIBLE
                tvStuInfoLable.text = "搜索历史"
                beginTransFragment(historyFragment)
            }
        }
        // Clearing fires the text listener with empty text, which switches back to history.
        ivClear.setOnClickListener { etStuName.setText("") }
    }

    // Any argument that is not a GCStuOptionFragment, including null, shows history;
    // commitAllowingStateLoss allows the switch after state is saved, and exceptions are
    // swallowed.
    private fun beginTransFragment(toFragment: Fragment?) {
        try {
            supportFragmentManager.beginTransaction()
                .hide(if (toFragment is GCStuOptionFragment) historyFragment else stuFragment)
                .show(if (toFragment is GCStuOptionFragment) stuFragment else historyFragment)
                .commitAllowingStateLoss()
        }catch (e:Exception){}
    }

}
