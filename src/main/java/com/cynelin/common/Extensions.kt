/*
 * Extension and top-level helpers for Android UI and app plumbing: text-change callbacks, dp/sp to
 * pixel conversion, layout-param edits, throttled clicks with an optional press animation, typed
 * preference storage, RecyclerView setup and empty or error state posting. saveParam and getParam
 * share storage through Param.name, and the runtime type of the value or default picks the SpUtil
 * call. showNetErrorState builds on showEmptyState, which posts every status field of a
 * LoadingStatusViewModel.
 */
package com.cynelin.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.Utils
import com.growingio.android.sdk.autoburry.VdsAgent
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.utils.SpUtil
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.viewmodel.LoadingStatusViewModel
import com.wgke.adapter.cell.CellAdapter

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Deferred

/**
 *  文本监控变化
 */
public fun addTextChangedListeners(views: Array<TextView>, onTextChanged: () -> Unit) {
    // Each view gets its own watcher, and the callback gets no text, so the caller reads the views
    // itself after any edit in any of them.
    for (view in views) {
        view.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Only this hook forwards, so the callback runs on every change, including text set
            // from code.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChanged.invoke()
            }
        })
    }
}

/**
 * Single-view form of addTextChangedListeners that also fires on every change.
 */
public fun EditText.addTextUnitListener(func: () -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            func()
        }

    })
}

public fun Context.dpToPx(dp: Float): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10dp at density
    // 2.75 gives 27.5 + 0.5, so 28.
    return (dp * scale + 0.5f).toInt()
}

public fun View.dpToPx(dp: Float): Int {
    val scale = resources.displayMetrics.density
    return (dp * scale + 0.5f).toInt()
}

public fun View.spToPx(sp: Float): Int {
    // scaledDensity includes the user's font scale, so text sizes follow that setting.
    val scale = resources.displayMetrics.scaledDensity
    return (sp * scale + 0.5f).toInt()
}

public fun View.getString(id: Int, vararg formatArgs: Any): String {
    return resources.getString(id, *formatArgs)
}

public fun View.getColor(id: Int): Int {
    return ContextCompat.getColor(context, id)
}

public fun View.setLayoutWH(w: Int, h: Int) {
    val layoutParams = layoutParams
    // Values of zero or below leave that side unchanged, so MATCH_PARENT (-1) and WRAP_CONTENT
    // (-2) cannot be set here, and the view must already have layout params.
    if (w > 0) {
        layoutParams.width = w
    }
    if (h > 0) {
        layoutParams.height = h
    }
    // Assigning the params back makes the view request a new layout, so the new size takes effect.
    setLayoutParams(layoutParams)
}

public fun View.setLinearLayoutMargin(left: Int, top: Int, right: Int, bottom: Int) {
    val layoutParam = layoutParams
    // Only LinearLayout and RelativeLayout params get margins; other params are set back
    // unchanged.
    if (layoutParam is LinearLayout.LayoutParams) {
        layoutParam.setMargins(left, top, right, bottom)
    } else if (layoutParam is RelativeLayout.LayoutParams) {
        layoutParam.setMargins(left, top, right, bottom)
    }
    setLayoutParams(layoutParam)
}

public fun Context.getRColor(@ColorRes resId: Int): Int {
    return ContextCompat.getColor(this, resId)
}

/**
 * 防止快速点击
 */
fun View.fastDoubleClick(isAnim: Boolean = false, func: (View) -> Unit) {
    setOnClickListener(object : View.OnClickListener {
        override fun onClick(p0: View?) {
            // Reports the click to the VdsAgent tracking SDK before any throttling.
            VdsAgent.onClick(this, p0)
            // func runs only when AppUtil.isFastDoubleClick() returns false.
            if (!AppUtil.isFastDoubleClick()) {
                func(p0!!)
            }
        }
    })
    if (isAnim) {
        setOnTouchListener(View.OnTouchListener { v, motionEvent ->
            if (motionEvent.action == MotionEvent.ACTION_DOWN) {
                v.startScaleAnim()
            }
            // Returning false leaves the touch unconsumed, so the click listener above still gets
            // the click.
            return@OnTouchListener false
        })
    }
}

/**
 * 点击缩放动画
 */
fun View.startScaleAnim() {
    val click: Animation = AnimationUtils.loadAnimation(context, R.anim.view_scale)
    startAnimation(click)
}

fun TextView.setTextVisibility(value: String?) {
    // A null value is written as its toString text, but TextUtils.isEmpty treats null as empty, so
    // the view is hidden then.
    setText(value.toString())
    visibility = if (TextUtils.isEmpty(value)) View.GONE else View.VISIBLE
}

inline fun <reified T : Any> saveParam(key: Param<T>, value: T?, isCommit: Boolean = false) {
    // Only null or the five types SpUtil can store get past this check, which tests the value's
    // runtime type; anything else throws before a write.
    if (value != null && value !is String && value !is Int && value !is Boolean && value !is Long && value !is Float) {
        throw IllegalArgumentException("Invalid param type: ${T::class.java.name}")
    }

    SpUtil.put(key.name, value, isCommit)
}

/**
 * 获取偏好设置
 * */
inline fun <reified T : Any> getParam(key: Param<T>): T {
    // Branches on the default value's runtime type, not on T, and a null default is read as a
    // String. The result is then cast to T unchecked.
    return when (key.defVal) {
        null -> SpUtil.getString(key.name, key.defVal as String?)
        is String -> SpUtil.getString(key.name, key.defVal as String?)
        is Int -> SpUtil.getInt(key.name, key.defVal as Int)
        is Boolean -> SpUtil.getBoolean(key.name, key.defVal as Boolean)
        is Long -> SpUtil.getLong(key.name, key.defVal as Long)
        is Float -> SpUtil.getFloat(key.name, key.defVal as Float)
        else -> throw IllegalArgumentException("Invalid param type: ${T::class.java.name}")
    } as T
}

fun string2Int(str: String?): Int {
    // Null or empty input gives 0, and so does text that fails to parse, such as "abc" or
    // "3000000000", which is out of Int range.
    if (TextUtils.isEmpty(str)) return 0
    return try {
        Integer.parseInt(str)
    } catch (e: java.lang.Exception) {
        0
    }
}

/**
 * 获取默认值
 * */
fun <T> defVal(name: String, defVal: T): Param<T> {
    // The default value's type later decides which SpUtil getter getParam uses for this name.
    return Param(name, defVal)
}

fun RecyclerView.initCellAdapter(num: Int = 0): CellAdapter {
    val cellAdapter = CellAdapter(context)
    // A num below 2, including the default 0, gives a vertical list; 3 gives a three-column grid.
    if (num < 2) {
        layoutManager = LinearLayoutManager(context)
    } else {
        layoutManager =
            GridLayoutManager(
                context, num
            )
    }
    adapter = cellAdapter
    return cellAdapter
}

fun Context.downloadByBrowser(url: String) {
    // Any failure to start the activity, for example when no app handles the URL, is swallowed
    // silently.
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)
        intent.data = Uri.parse(url)
        startActivity(intent)
    } catch (e: Exception) {
    }
}

fun LoadingStatusViewModel.showEmptyState(
    errorTitle: String = "",
    isShowC: Boolean = true,
    icon: Int = 0,
    btn: String = ""
) {
    // postValue allows calls from any thread, and the observers get the values later on the main
    // thread.
    showLoading.postValue(false)
    showContent.postValue(isShowC)
    showStatus.postValue(true)
    statusTitle.postValue(errorTitle)
    statusResId.postValue(icon)
    statusResVisiable.postValue(true)
    statusBtnStr.postValue(btn)
    // The button shows only when a label is given.
    statusBtnVisiable.postValue(!TextUtils.isEmpty(btn))
}

fun LoadingStatusViewModel.showNetErrorState(isHasContent: Boolean, msg: String) {
    // When content is already on screen, only a toast appears; otherwise the network error state
    // is shown with its icon, and content visibility is still posted as true.
    if (isHasContent) {
        ToastUtil.showFailShort(msg)
    } else {
        val tips = Utils.getApp().getString(R.string.common_net_error)
        showEmptyState(tips, true, R.mipmap.ic_net_delay)
    }
}

fun Activity.initTextErrorColor() {
    val tvRetry = findViewById<TextView>(R.id.tv_retry)
    val tvStatus = findViewById<TextView>(R.id.tv_status)
    // The safe calls skip either view when the current layout does not have it.
    tvStatus?.setTextColor(getRColor(R.color.grey_6a7))
    tvRetry?.setTextColor(getRColor(R.color.white_fff))
}

fun <T> List<T>.subMaxList(count: Int): List<T> {
    // With no trimming the same list is returned, and a trimmed result is a subList view backed by
    // the original list: 5 items with count 3 give the first 3.
    return if (this.isEmpty() || this.size <= count) this else this.subList(0, count)
}

/**
 * Only cancellation becomes null; any other exception from the deferred still reaches the caller.
 */
suspend fun <T> Deferred<T>.awaitSafely(): T? {
    return try {
        await()
    } catch (e: CancellationException) {
        null
    }
}
