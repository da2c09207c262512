/*
 * Shared screen shell with a common layout holding a title bar, a content container, a loading
 * overlay and a load-failure panel. Subclasses put their own layout into the container with
 * setContentLayout, which then hands the inflated view to initUI. BaseActivity's onCreate calls
 * layoutId, then initView, which wires throttled clicks on the bar buttons and the reload button
 * to overridable hooks. The failure panel and loading overlay are toggled only through visibility,
 * and reloading hides the panel before onClickReload runs. getNavigator builds a tab strip from a
 * title list and a ViewPager.
 */
package com.cynelin.citycourse.common

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.jakewharton.rxbinding2.view.RxView
import com.cynelin.citycourse.R
import com.renrelor.sdk.activity.setStatusBarColor
import com.renrelor.sdk.utils.dpToPx
import com.cynelin.citycourse.widget.ScaleColorPagerTitleView

import java.util.concurrent.TimeUnit

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator

import kotlinx.android.synthetic.main.gc_activity_base_common.*

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 1.自定义布局 setContentLayout
 */
open class BaseCommonActivity : BaseActivity() {
    protected val TAG = this.javaClass.simpleName

    /**
     * BaseActivity.onCreate calls this twice, so on API 23 and above the status bar color is
     * applied before the layout is set. The guard exists because Context.getColor(int) needs API
     * 23.
     */
    override fun layoutId(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setStatusBarColor(this, getColor(R.color.color_background), true)
        }
        return R.layout.gc_activity_base_common
    }


    /**
     * This runs after setContentView, so the synthetic view references used by setListener already
     * point to the inflated common layout.
     */
    override fun initView() {
        setListener()
    }

    override fun initData() {
    }

    private fun setListener() {
        // throttleFirst passes the first click and drops any further clicks within the window. The
        // window is 1 second for back and 2 seconds for the right image, right text and reload.
        // Both right controls lead to onClickRight.
        RxView.clicks(ivCommonLeft).throttleFirst(1, TimeUnit.SECONDS).subscribe { onClickLeft() }
        RxView.clicks(ivCommonRight).throttleFirst(2, TimeUnit.SECONDS).subscribe { onClickRight() }
        RxView.clicks(tvCommonRight).throttleFirst(2, TimeUnit.SECONDS).subscribe { onClickRight() }

        RxView.clicks(tvReLoad).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            hideLoadFailView()
            onClickReload()
        }
    }

    /**
     * 设置内容视图
     *
     * @param resId 资源ID
     */
    open fun setContentLayout(resId: Int) {
        // Inflating with a null parent leaves the view without layout params, so MATCH_PARENT
        // params are set by hand before it is added to llContentView. Call this only after
        // onCreate, once the common layout exists.
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val contentView = inflater.inflate(resId, null) as View
        val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        contentView.layoutParams = layoutParams
        llContentView?.addView(contentView)
        initUI(contentView)

    }

    open fun setTitle(title: String?) {
        tvCommonTitle?.text = title
    }

    open fun showRightImg(isShow: Boolean) {
        ivCommonRight.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    open fun setRightImg(imgRes: Int) {
        ivCommonRight.setImageResource(imgRes)
    }

    open fun onClickLeft() = onBackPressed()

    open fun onClickRight() = Unit

    open fun getTvRight(): TextView {
        return tvCommonRight
    }

    open fun setTvRightText(text: String) {
        tvCommonRight.visibility = View.VISIBLE
        tvCommonRight.text = text
    }

    open fun initUI(view: View) {
    }

    open fun goneTitleBar() {
        toolbar.visibility = View.GONE
        viewLineTitle.visibility = View.GONE
    }

    fun getNavigator(titleList: List<String>?, viewPager: ViewPager): CommonNavigator {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.setScrollPivotX(0.5f)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                // A null title list yields zero tabs, so getTitleView is never asked for an index.
                return titleList?.size ?: 0
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val simplePagerTitleView = ScaleColorPagerTitleView(context)
                simplePagerTitleView.minScale = 1f
                val titleStr = titleList?.get(index) ?: ""
                simplePagerTitleView.text = titleStr
                simplePagerTitleView.textSize = 15f
                simplePagerTitleView.normalColor = com.renrelor.sdk.utils.getColor(R.color.grey_6a7)
                simplePagerTitleView.selectedColor = com.renrelor.sdk.utils.getColor(R.color.blue_5c7)
                // Tapping a tab moves the ViewPager to that tab's index.
                simplePagerTitleView.setOnClickListener { viewPager.currentItem = index }
                return simplePagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // Exact mode keeps the underline a fixed 15 dp wide and 3 dp tall with 3 dp
                // corners, whatever the width of the title.
                indicator.lineHeight = dpToPx(3f).toFloat()
                indicator.lineWidth = dpToPx(15f).toFloat()
                indicator.roundRadius = dpToPx(3f).toFloat()
                indicator.startInterpolator = AccelerateInterpolator()
                indicator.endInterpolator = DecelerateInterpolator(2.0f)
                indicator.setColors(com.renrelor.sdk.utils.getColor(R.color.blue_5c7))
                return indicator
            }
        }
        return commonNavigator
    }

    open fun showLoadFailView() {
        llLoadFail.visibility = View.VISIBLE
    }

    open fun hideLoadFailView() {
        llLoadFail.visibility = View.GONE
    }

    fun showLoading() {
        llLoading.visibility = View.VISIBLE
        // Glide reloads the loading drawable into ivLoading on every call, while hideLoading only
        // hides the container.
        Glide.with(this).load(R.drawable.gf_loading).into(ivLoading)
    }

    fun hideLoading() {
        llLoading.visibility = View.GONE
    }


    open fun onClickReload() = Unit
}
