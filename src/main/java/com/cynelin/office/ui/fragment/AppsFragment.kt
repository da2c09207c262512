/*
 * Shows the office app grid: it asks AppVM for the user's app permissions and rebuilds the page
 * every time that request reports back. On success it clears every row of the container except the
 * first, then refills the learner-management panel and adds rows of cards one after another. Each
 * row holds big cards taken from bigDatas and small cards taken from smallDatas, and
 * viewModel.tableIndex keeps track of which row is being built. Each card is tagged with its code
 * string. Tapping a card routes that code through goNextPath, which picks an ARouter path and its
 * extras.
 */
package com.cynelin.office.ui.fragment

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import com.cynelin.common.fragment.RefreshDBVMFragment
import com.cynelin.common.utils.GsonUtil
import com.cynelin.common.utils.ToastUtil
import com.cynelin.mine.bean.UserInfoManager
import com.cynelin.office.R
import com.cynelin.office.bean.AppPermisionBean
import com.cynelin.office.bean.SmallData
import com.cynelin.office.databinding.FragmentAppsBinding
import com.cynelin.office.vm.AppVM
import com.cynelin.office.widget.AddView
import com.cynelin.office.widget.AppContainerLargeSmallView
import com.cynelin.office.widget.AppContainerListener
import com.cynelin.office.widget.AppContainerSmallLargeView
import com.cynelin.office.widget.AppContainerSmallView
import com.cynelin.office.widget.AppLargeDatasView
import com.cynelin.office.widget.AppLargeProgressView
import com.cynelin.office.widget.AppLargeReportView
import com.cynelin.office.widget.AppSmallCommonView
import com.cynelin.office.widget.AppSmallIconView
import com.cynelin.office.widget.AppSmallProgressView
import com.taldavia.module_service.mine.MineServiceUtil
import kotlinx.coroutines.launch
import kotlin.math.min

class AppsFragment : RefreshDBVMFragment<AppVM, FragmentAppsBinding>(R.layout.fragment_apps, false) {
    /**
     * The first load passes true to getAppPermision; a pull-to-refresh passes false. Either way
     * the result comes back through the observer registered below.
     */
    override fun startLoadingAction() {
        super.startLoadingAction()
        viewModel.getAppPermision(true)
    }

    override fun startRefreshAction() {
        viewModel.getAppPermision(false)
    }

    /**
     * Registers the one observer that redraws the page, then starts a load at once.
     */
    override fun initRefreshChildConfiguration() {
        viewModel.getAppPermisionResult.observe(this) {
            if (it) {
                // Keeps child 0 of the container, which is presumably the learner-management
                // panel, and removes every later row so that cards are not added twice on refresh.
                // With only that one child, the count is 0 and nothing is removed.
                view?.findViewById<LinearLayout>(R.id.container)?.removeViews(
                    1,
                    view?.findViewById<LinearLayout>(R.id.container)!!.childCount - 1
                )
                refreshXueyuanguanliView()
                refreshTableView()
            } else {
                // Shown only when the permission request reports failure. The rows already on
                // screen stay as they are.
                ToastUtil.showFailShort("获取数据失败")
            }
        }
        viewModel.getAppPermision(true)
    }

    private fun refreshXueyuanguanliView() {
        // The panel starts hidden, so it only appears when permissions carries xueyuanguanli, on
        // every refresh.
        view?.findViewById<ConstraintLayout>(R.id.tv_xueyuanguanli)?.visibility = View.GONE
        viewModel.permissions?.xueyuanguanli?.run {
            view?.findViewById<ConstraintLayout>(R.id.tv_xueyuanguanli)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatTextView>(R.id.tv_reading_num)?.text = this.student_reading.toString()
            view?.findViewById<AppCompatTextView>(R.id.tv_read_num)?.text = this.student_today.toString()
            view?.findViewById<AppCompatTextView>(R.id.tv_refund_num)?.text = this.student_refund.toString()
        }
        // The click listener is set whether or not the panel is visible. It routes code "950" to
        // the learner list.
        view?.findViewById<ConstraintLayout>(R.id.tv_xueyuanguanli)?.setOnClickListener {
            goNextPath("950")
        }

    }

    /**
     * Adds one row for the current tableIndex, then increments tableIndex and calls itself until
     * neither big nor small cards remain. Example with 2 big and 7 small cards, starting at
     * tableIndex 1: row 1 is small-large with smalls 0-1 and big 0; row 2 is large-small with
     * smalls 2-3 and big 1; row 3 holds smalls 4-6; at index 4 nothing remains, so it stops.
     */
    private fun refreshTableView() {
        with(viewModel) {
            viewModel.permissions?.run {
                // True while a big card still exists for this row, at bigDatas[tableIndex - 1].
                var addSmall = this@with.bigDatas.size >= this@with.tableIndex
                val n = this@with.tableIndex - 1
                // s is the number of small cards used by earlier rows. Rows that had a big card
                // used two small cards each; rows after the big cards ran out used three. For
                // example, with 2 big cards and n = 3, s = 2*2 + 1*3 = 7.
                val s =
                    if (this@with.bigDatas.size >= n) n * 2 else this@with.bigDatas.size * 2 + (n - this@with.bigDatas.size) * 3
                // True while small cards remain beyond those already placed.
                var addBig = this.smallDatas != null && this.smallDatas!!.size > s
                var bigTagView: AddView? = null
                if (addSmall && addBig) {
                    // Even rows put the big card first and odd rows put the small cards first, so
                    // the two layouts alternate down the page.
                    bigTagView = if (this@with.tableIndex % 2 == 0) {
                        createLargeSmallView(this, this@with.tableIndex, this@with.bigDatas)
                    } else {
                        createSmallLargeView(this, this@with.tableIndex, this@with.bigDatas)
                    }
                } else if (addBig && !addSmall) {
                    //展示成大占位
                    bigTagView = AppContainerSmallView(requireContext())
                    // When no big card is left, a row takes up to three of the remaining small
                    // cards, starting at offset s.
                    val size = min(this.smallDatas!!.size - s, 3)
                    for (i in 0 until size) {
                        val bean = this.smallDatas!![i + s]
                        bigTagView.addSmall(createSmallView(bean.code, bean), i, bean.code.toString())
                    }
                } else if (addSmall && !addBig) {
                    //展示大占位
                    bigTagView = AppContainerLargeSmallView(requireContext())
                    // When small cards have run out, the row holds only the big card for this
                    // index.
                    bigTagView.addLarge(
                        createLargeView((this@with.bigDatas[this@with.tableIndex - 1]), this),
                        (this@with.bigDatas[this@with.tableIndex - 1]).toString()
                    )
                }
                if (bigTagView != null) {
                    // Each container reports the tag of the tapped card, which is the code string
                    // given when the card was added.
                    bigTagView.setListener(object : AppContainerListener {
                        override fun click(tag: Any) {
                            goNextPath(tag)
                        }
                    })
                    view?.findViewById<LinearLayout>(R.id.container)?.addView(bigTagView as View)
                }
                // Stops the recursion. It runs only after the row has been added, so the last call
                // adds nothing.
                if (!addBig && !addSmall) {
                    return
                }
                // This advances the shared ViewModel counter, so the next recursive call works out
                // its addSmall, n and s for the next row.
                viewModel.tableIndex++
                refreshTableView()


            }
        }
    }

    /**
     * The colour for each item in the classroom-evaluation and clue-customer cards is chosen by
     * that item's position in its datas list.
     */
    val ketangpingjiaColors = listOf(
        R.color.purple_FF7A3AFE, R.color.blue_FF1890FF, R.color.green_FF0ADBBC, R.color.red_FFFF4747
    )
    val xiansuokehuColors = listOf(
        R.color.yellow_FFFF9F47, R.color.red_FFFF4747, R.color.blue_FF1890FF, R.color.purple_FF7A3AFE
    )

    /**
     * Builds a row with up to two small cards followed by the big card arrays[index - 1]. The
     * small offset (index - 1) * 2 matches s in refreshTableView while big cards remain. Callers
     * only reach here when at least one small card is left, so the loop runs at least once.
     */
    private fun createSmallLargeView(bean: AppPermisionBean, index: Int, arrays: List<Int>): AddView {
        val container = AppContainerSmallLargeView(requireContext())
        val s = (index - 1) * 2
        val size = min(bean.smallDatas!!.size - s, 2)
        for (i in 0 until size) {
            val data = bean.smallDatas!![i + s]
            container.addSmall(createSmallView(data.code, data), i, data.code.toString())
        }
        container.addLarge(createLargeView(arrays[index - 1], bean), arrays[index - 1].toString())
        return container
    }

    /**
     * Same as createSmallLargeView, but uses the large-then-small container. Only the order of the
     * two layouts differs.
     */
    private fun createLargeSmallView(bean: AppPermisionBean, index: Int, arrays: List<Int>): AddView {
        val container = AppContainerLargeSmallView(requireContext())
        val s = (index - 1) * 2
        // Caps the row at two cards, and fewer when the list ends sooner. For example, with 3
        // small cards and s = 2, the row gets 1 card.
        val size = min(bean.smallDatas!!.size - s, 2)//不能越界
        for (i in 0 until size) {
            val data = bean.smallDatas!![i + s]
            container.addSmall(createSmallView(data.code, data), i, data.code.toString())
        }
        container.addLarge(createLargeView(arrays[index - 1], bean), arrays[index - 1].toString())
        return container
    }

    /**
     * Background colours keyed by card code. Every code that createSmallView or createLargeView
     * builds must be present here, because those lookups are forced non-null with !!.
     */
    val cellBgColors = hashMapOf<String, Int>(//小卡片背景颜色
        "892" to R.color.color_app_FFF4F1EC,
        "961" to R.color.color_app_FFF4F1EC,
        "939" to R.color.color_app_FFF4ECEF,
        "941" to R.color.color_app_FFD8F8F3,
        "942" to R.color.color_app_FFF4F1EC,
        "944" to R.color.color_app_FFF4F1EC,
        "890" to R.color.color_app_FFEEEDFF,
        "947" to R.color.color_app_FFD8F8F3,
        "886" to R.color.color_app_FFEEEDFF,
        "887" to R.color.color_app_FFD8F8F3,
        "948" to R.color.color_app_FFEEEDFF,
        "949" to R.color.color_app_FFF4F1EC,
        "940" to R.color.color_app_FFE9F1F9,
        "943" to R.color.color_app_FFEEEBFC,
        "945" to R.color.color_app_FFF4ECEF,
        "946" to R.color.color_app_FFF4F1EC,
        "891" to R.color.color_app_FFEEEDFF
    )//小卡片背景颜色
    /**
     * Number colours for AppSmallCommonView cards, keyed by code. They are forced non-null too, so
     * every code in the common branch of createSmallView needs an entry.
     */
    val cellNumColors = hashMapOf<String, Int>(//小卡片字体颜色
        "892" to R.color.color_app_FFF4F1EC,
        "939" to R.color.red_FFFF4747,
        "941" to R.color.green_FF0ADBBC,
        "942" to R.color.color_app_FFF4F1EC,
        "944" to R.color.yellow_FFFF9F47,
        "890" to R.color.purple_FF7A3AFE,
        "947" to R.color.green_FF0ADBBC,
        "886" to R.color.purple_FF7A3AFE,
        "887" to R.color.green_FF0ADBBC,
        "948" to R.color.color_app_FFEEEDFF,
        "949" to R.color.yellow_FFFF9F47,
        "940" to R.color.color_app_FFE9F1F9,
        "943" to R.color.color_app_FFEEEBFC,
        "945" to R.color.color_app_FFF4ECEF,
        "946" to R.color.color_app_FFF4F1EC,
        "891" to R.color.color_app_FFF4F1EC
    )//小卡片字体颜色

    /**
     * Icons keyed by code. The common small card passes a missing entry through as null, but the
     * clue-customer and classroom-evaluation large cards force their entries non-null.
     */
    val cellIcon = hashMapOf<String, Int>(
        "941" to R.mipmap.icon_wrong_note,
        "942" to R.mipmap.icon_result_input,
        "944" to R.mipmap.icon_student_recommend,
        "890" to R.mipmap.icon_learn,
        "947" to R.mipmap.icon_correct_paper,
        "940" to R.mipmap.icon_parant_meeting,
        "943" to R.mipmap.icon_month_review,
        "945" to R.mipmap.icon_ketangpingjia,
        "946" to R.mipmap.icon_customer_clues,
        "891" to R.mipmap.icon_sd,
    )//小卡片图标
    /**
     * Chooses a small-card widget by code and fills it from the SmallData fields through
     * toString(). Any code not listed here gets a plain empty View, which still takes its slot in
     * the row.
     */
    private fun createSmallView(code: Int, data: SmallData): View {
        when (code.toString()) {
            "941", "947", "886", "887",
            "890", "891",
            "944",//学生推荐信
            "939", "949", ->
                return AppSmallCommonView(requireContext()).apply {
                    this.setBgColor(resources.getColor(cellBgColors[code.toString()]!!))
                    updateDate(
                        data.num.toString(),
                        data.title.toString(),
                        data.text.toString(),
                        resources.getColor(cellNumColors[code.toString()]!!),
                        cellIcon[code.toString()]
                    )
                }
            "942"//结果录入
            -> {
                return AppSmallProgressView(requireContext()).apply {
                    this.setBgColor(resources.getColor(cellBgColors[code.toString()]!!))
                    updateLabel(data.text.toString())
                    // The progress fraction is fixed at 0.7; nothing from data sets it.
                    updateProgress(0.7f)
                }
            }
            "948" -> {
                // Codes 948, 892 and 961 share the icon-card widget. Each has a fixed icon, and
                // only the label comes from data.
                return AppSmallIconView(requireContext()).apply {
                    this.setBgColor(resources.getColor(cellBgColors[code.toString()]!!))
                    updateDate(R.mipmap.app_manual, data.text.toString())
                }
            }
            "892" -> {
                return AppSmallIconView(requireContext()).apply {
                    this.setBgColor(resources.getColor(cellBgColors[code.toString()]!!))
                    updateDate(R.mipmap.app_feedback, data.text.toString())
                }
            }
            "961" -> {
                return AppSmallIconView(requireContext()).apply {
                    this.setBgColor(resources.getColor(cellBgColors[code.toString()]!!))
                    updateDate(R.mipmap.icon_paisou, data.text.toString())
                }
            }
            else -> return View(requireContext())
        }
    }


    /**
     * Chooses a big-card widget by code. Only 940, 946 and 945 read bean.bigDatas; if the matching
     * section is null, the card keeps only its background colour.
     */
    private fun createLargeView(code: Int, bean: AppPermisionBean): View {
        when (code.toString()) {
            "940"//家长会
            -> {
                return AppLargeProgressView(requireContext()).apply {
                    this.setBgColor(resources.getColor(cellBgColors[code.toString()]!!))
                    bean.bigDatas?.jiazhanghui?.let {
                        this.updateLabel(it.xinshengjiazhanghui.toString(), 0)
                        this.updateLabel(it.VIPjiduhui_title.toString(), 1)
                        this.updateLabel(it.text.toString(), 2)
                        // Percentages from the bean are turned into fractions, for example 45
                        // becomes 0.45. The third label has no progress item.
                        this.updateItem(it.xinshengjiazhanghui_percent.toFloat() / 100.0f, 0)
                        this.updateItem(it.VIPjidu_percent.toFloat() / 100.0f, 1)
                    }
                }
            }
            "943"//月度回访
            -> {

                return AppLargeReportView(requireContext()).apply {
                    this.updateProgress(0.5f, "50/80", "本月")
                    this.updateData("月度回访")
                    this.setBgColor(resources.getColor(cellBgColors[code.toString()]!!))
                    // Every value here is a literal. The first list is 0 to 50 in steps of 10,
                    // reversed to [50, 40, 30, 20, 10, 0]. It is paired with four values and four
                    // week labels.
                    this.updateChartData(mutableListOf(0, 10, 20, 30, 40, 50).reversed().toMutableList(), mutableListOf(10, 40, 0, 20), mutableListOf("第1周", "第2周", "第3周", "第4周"))
                }
            }
            "946"//线索客户
            -> {
                return AppLargeDatasView(requireContext()).apply {
                    this.setBgColor(resources.getColor(cellBgColors[code.toString()]!!))
                    bean.bigDatas?.xiansukehu?.let {
                        this.updateLabel(it.text.toString(), cellIcon[code.toString()]!!)
                        // Each clue-customer item goes to the row with the same index and takes
                        // its colour from xiansuokehuColors at that index.
                        it.datas.forEachIndexed { index, data ->
                            this.updateItem(
                                data.num.toString(),
                                data.title.toString(),
                                resources.getColor(xiansuokehuColors[index]), index
                            )
                        }

                    }
                }
            }
            "945" -> {
                return AppLargeDatasView(requireContext()).apply {
                    this.setBgColor(resources.getColor(cellBgColors[code.toString()]!!))
                    bean.bigDatas?.ketangpingjia?.let {
                        this.updateLabel(it.text.toString(), cellIcon[code.toString()]!!)
                        it.datas.forEachIndexed { index, data ->
                            this.updateItem(
                                data.num.toString(),
                                data.title.toString(),
                                resources.getColor(ketangpingjiaColors[index]),
                                index
                            )
                        }

                    }
                }
            }
            else -> {
                return View(requireContext())
            }
        }
    }

    /**
     * Runs inside lifecycleScope, so the 945 branch can suspend while it waits for a token. The
     * coroutine is cancelled with the fragment's lifecycle.
     */
    private fun goNextPath(tag: Any?) {
        lifecycleScope.launch {
            // The cast throws for anything that is not a String; every tag set in this class is a
            // code string.
            tag as String
            var path = ""
            when (tag) {
                "886" -> {
                    path = "/jobs/running"
                }
                "887" -> {
                    val bean = MineServiceUtil.getService()?.userBean
                    // The user's admintype picks between the check-record and apply-record
                    // screens; when the service or user is null, it falls to the apply screen.
                    path = if (bean?.admintype == 36) {
                        "/gc/check/record"
                    } else {
                        "/gc/apply/record"
                    }
                }
                "890", "889", "888" -> {
                    path = "/course/searchList"
                }
                "939" -> {
                    path = "/jobs/web"
                }
                "961" -> path = "/paishou/main"  //拍搜

                "942" -> {//结果录入
                    path = "/jobs/web"
                }
                "943"//月度回访
                , "949"
                -> {
                    path = "/jobs/web"
                }
                "891"
                -> {
                    path = "/jobs/web"
                }
                "946"//线索客户
                -> {
                    path = "/jobs/web"
                }
                "944"//学生推荐信
                -> {
                    path = "/jobs/web"
                }
                "892" -> path = "/jobs/feedback"
                "948"//用户手册
                -> {
                    path = "/jobs/web"
                }
                "940"//家长会
                -> {
                    path = "/jobs/web"
                }
                "945" -> {//课堂评价
                    path = "/jobs/web"
                }
                "950" -> {//学员管理
                    path = "/jobs/learnerList"
                }
                else -> {}
            }
            // Codes with no case above, including any unknown tag, end here with a toast and no
            // navigation.
            if (TextUtils.isEmpty(path)) {
                ToastUtil.showFailShort("尚未开通该模块")
                return@launch
            }
            // Serialised through GsonUtil as searchParam for the three course-search codes.
            val map = hashMapOf<String, Int>("stuStatus" to 1)
            val card: Postcard = ARouter.getInstance().build(path)
            // Codes 888, 889 and 890 all open the course search, with the tag itself passed as
            // urlParam.
            if (tag == "889" || tag == "890" || tag == "888") {
                card.withString("searchParam", GsonUtil.toJson(map))
                    .withString("urlParam", tag)

            } else if (tag == "891") {
                // Joins the URL stored in viewModel.urlMap for this tag with the login token as a
                // ticket query parameter.
                card.withString("urlParam", viewModel.urlMap[tag] + "?ticket=" + UserInfoManager.getInstance().token)
                    .withString(
                        "titleParam", getString(R.string.sd_web_title)
                    )
            } else if (tag == "940"//家长会
                || tag == "943"//月度回访
                || tag == "946"//线索客户
                || tag == "949"
                || tag == "944"//学生推荐信
                || tag == "948"//用户手册
                || tag == "939"
            ) {
                // These web codes get the same URL from urlMap with the user's hrCode added as a
                // query parameter.
                card.withString("urlParam", viewModel.urlMap[tag] + "?hrCode=" + UserInfoManager.getInstance().user?.hrCode)
            } else if (tag == "942") {//结果录入
                card.withString("urlParam", viewModel.urlMap[tag] + "?hrCode=" + UserInfoManager.getInstance().user?.hrCode)
                    .withString("titleParam", getString(R.string.result_input_web_title))
            } else if (tag == "945") {//课堂评价
                // 等待第三方 token 请求完成后再拼接链接
                viewModel.getThirdToken_2().join()
                // thirdToken is read only after the join above, so the link carries the token from
                // the request that just finished.
                card.withString(
                    "urlParam",
                    viewModel.urlMap[tag] + "?token=" + viewModel.thirdToken + "&hrCode=" + UserInfoManager.getInstance().user?.hrCode
                )
            }
            // Codes 886, 887, 892, 950 and 961 reach this point with no extras and open their path
            // directly.
            card.navigation()
        }
    }

}
