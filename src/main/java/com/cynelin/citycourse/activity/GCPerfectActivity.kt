/*
 * Fills in an ApplyRequest received through the launching intent from an on-screen form and posts
 * it as JSON to the ChangeTeacherApply endpoint. Listeners set in setListener write each choice
 * (reason, expected teacher sex, years, stars, part-time flag) into applyRequest as the user acts,
 * while the two text fields are copied only in submit. Reasons come from a dictionary request
 * started in initData, and photos come back through onActivityResult into picAdapter. uploadImgs
 * compresses the photos and hands the files to an upload consumer, and uploadComplete calls submit
 * once completeSize reaches the photo count and applyRequest.imgs holds as many entries.
 */
package com.cynelin.citycourse.activity

import android.content.Intent
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.LogUtils
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jakewharton.rxbinding2.view.RxView
import com.cynelin.citycourse.R
import com.cynelin.citycourse.adapter.AddPicAdapter
import com.cynelin.citycourse.adapter.ReasonAdapter
import com.cynelin.citycourse.bean.ApplyRequest
import com.cynelin.citycourse.bean.BookTime
import com.cynelin.citycourse.bean.GCOption
import com.cynelin.citycourse.bean.Picture
import com.cynelin.citycourse.common.BaseCommonActivity
import com.cynelin.citycourse.common.postCoroutine
import com.cynelin.citycourse.utils.GCFileUtils
import com.cynelin.citycourse.utils.JsonUtils
import com.cynelin.citycourse.widget.addPicDialog
import com.cynelin.common.addTextChangedListeners
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.view.AlertParam
import com.renrelor.sdk.activity.launchImageViewerActivity
import com.renrelor.sdk.ui.GridSpacingItemDecoration
import com.renrelor.sdk.utils.dpToPx
import com.renrelor.sdk.utils.launchFinally
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.engine.impl.GlideEngine
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.gc_activity_perfect.*
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import org.json.JSONObject
import com.alibaba.fastjson.JSONArray
import com.renrelor.sdk.network.PostType

class GCPerfectActivity : BaseCommonActivity() {

    val picAdapter by lazy { AddPicAdapter() }
    val reasonAdapter by lazy { ReasonAdapter() }
    /**
     * Set once in initView from the intent extra; listeners and submit reach it through ?. and so
     * skip their writes while it is null.
     */
    var applyRequest: ApplyRequest? = null
    var reasons: MutableList<GCOption>? = null
    /**
     * Starts empty and is given to picAdapter as its list in initView.
     */
    private val pics = ArrayList<Picture>()
    /**
     * uploadComplete does nothing until this equals picAdapter.pics.size.
     */
    var completeSize = 0

    override fun initView() {
        super.initView()
        setTitle("新增")
        setContentLayout(R.layout.gc_activity_perfect)

        // The cast is non-nullable, so opening this screen without an ApplyRequest under
        // TAG_REQUEST throws here.
        applyRequest = intent.getSerializableExtra(TAG_REQUEST) as ApplyRequest
        with(rvReason) {
            isNestedScrollingEnabled = false
            // Flexbox rows let reason items of different widths wrap, aligned to the start.
            layoutManager = FlexboxLayoutManager(this@GCPerfectActivity.context).apply {
                flexDirection = FlexDirection.ROW //主轴为水平方向，起点在左端
                justifyContent = JustifyContent.FLEX_START
            }

            adapter = reasonAdapter
        }

        with(rvPic) {
            isNestedScrollingEnabled = false
            layoutManager = GridLayoutManager(this@GCPerfectActivity, 4)
            addItemDecoration(GridSpacingItemDecoration(4, dpToPx(15f), false))
            adapter = picAdapter
        }
        picAdapter.list = pics

        setListener()
    }

    override fun onBackPressed() {
        // The screen finishes only when the listener reports isBottom as true; otherwise the form
        // stays open.
        AlertParam.instance(this)
            .setTitle("新增未完成，您确定要退出？")
            .setCancelText("取消")
            .setSureText("确认")
            .setListener { i, s, isBottom ->
                if (isBottom) {
                    finish()
                }
            }
            .getAlert(true)
    }

    override fun initData() {
        // Loading shown here is hidden in getReason's finally block, whether the request succeeds
        // or fails.
        showLoading()
        getReason()

    }

    override fun onClickReload() {
        // Retry reruns the whole dictionary load, including the loading indicator.
        initData()
    }

    private fun getReason() {
        launchFinally({ hideLoading() }) {
            val data = postCoroutine<JSONArray>("upc-api/citycourse/api/Common/DicSelect?code=reason", postType = PostType.GET,
                onFailure = JsonArrayFailureHandler(this@GCPerfectActivity))
            // Only the first element's child array becomes the reason list; an empty response
            // leaves reasons unchanged (null on first load) and the adapter untouched.
            if (data.size > 0) {
                reasons = JsonUtils.parseArray(JsonUtils.getStringByKey(JsonUtils.parseObject(data[0]), "child"), GCOption::class.java).toMutableList()
            }
            reasons?.let { reasonAdapter.list = it }
        }
    }

    private fun setListener() {
        // An entry with a null uri opens the add-picture dialog; any other entry opens the viewer
        // over all entries' file paths at the tapped position, with missing paths passed as empty
        // strings.
        picAdapter.setCallBack { pics, position ->
            if (pics[position].uri == null) {
                showAddPicDialog()
            } else {
                launchImageViewerActivity(pics.map { it.filePath.orEmpty() }, position, null)
            }
        }
        reasonAdapter.setCallBack {
            // The chosen dicValue is stored at once; the extra input appears only for the literal
            // value 其他原因, though submit copies etOtherReason's text whatever its visibility.
            applyRequest?.changeReason = it.dicValue
            if (TextUtils.equals("其他原因", it.dicValue)) {
                etOtherReason.visibility = View.VISIBLE
                tvOtherReasonCount.visibility = View.VISIBLE
            } else {
                etOtherReason.visibility = View.GONE
                tvOtherReasonCount.visibility = View.GONE
            }
        }
        rgSex.setOnCheckedChangeListener { group, checkedId ->
            if (checkedId == R.id.rbMale) {
                applyRequest?.expectedTeacherSex = 1
            } else if (checkedId == R.id.rbFeMale) {
                applyRequest?.expectedTeacherSex = 0
            } else if (checkedId == R.id.rbNone) {
                applyRequest?.expectedTeacherSex = 3
            }
        }
        switchPartTime.setOnCheckedChangeListener { buttonView, isChecked ->
            applyRequest?.isAcceptPartTimeTeacher = isChecked
        }
        sbTeaYear.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress is stored unchanged, so the saved value equals the number shown in
                // tvTeaYear.
                applyRequest?.expectedTeacherYears = progress
                tvTeaYear.text = getString(R.string.gc_expected_tea_year, progress.toString())

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        sbTeaStar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Same pattern as the years bar: the stored star value equals the label's number.
                applyRequest?.expectedTeacherStars = progress
                tvTeaStar.text = getString(R.string.gc_expected_tea_start, progress.toString())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        // throttleFirst passes the first click and drops any others within the next 2 seconds, so
        // a double tap reaches SubmitClickConsumer once.
        RxView.clicks(btnSubmit)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(SubmitClickConsumer(this))

        // One listener serves both fields and rechecks both after any change, keeping each counter
        // current.
        addTextChangedListeners(arrayOf<TextView>(etDes, etOtherReason)) {
            with(etDes.text.toString()) {
                // Text over 200 characters is cut to its first 200, e.g. 250 pasted characters
                // keep indices 0 to 199, and the counter shows 200; the return skips the
                // etOtherReason check in this pass.
                if (this.length > 200) {
                    ToastUtil.showFailShort("最多输入200字")
                    etDes.setText(this.subSequence(0, 200))
                    tvDesCount.text = getString(R.string.gc_input_count, 200)
                    return@addTextChangedListeners
                } else {
                    tvDesCount.text = getString(R.string.gc_input_count, this.length)
                }
            }

            with(etOtherReason.text.toString()) {
                if (this.length > 200) {
                    ToastUtil.showFailShort("最多输入200字")
                    etOtherReason.setText(this.subSequence(0, 200))
                    tvOtherReasonCount.text = getString(R.string.gc_input_count, 200)
                } else {
                    tvOtherReasonCount.text = getString(R.string.gc_input_count, this.length)
                }
            }
        }
    }

    fun uploadImgs() {
        // Cleared before each round so uploadComplete compares only this round's results against
        // the photo count.
        applyRequest?.imgs?.clear()
        val fileList = ArrayList<Pair<String, File>>()
        Observable.just("compressByQuality").subscribeOn(Schedulers.io())
            .doOnNext {
                // Emptying the folder first removes files left from an earlier round.
                FileUtils.deleteAllInDir("$externalCacheDir/uploadImgFile")
                picAdapter.pics.forEach { picture ->
                    val bitmap = MediaStore.Images.Media.getBitmap(contentResolver, picture.uri)
                    // Each photo is recompressed by quality to at most 1048576 bytes.
                    val bitmapSize = ImageUtils.compressByQuality(bitmap, 1024 * 1024L)
                    LogUtils.i("bitmapSize", "bitmapSize3:${bitmapSize.size}")
                    // Files are named by the current millisecond time; when getFile returns null
                    // that photo is skipped, so fileList can hold fewer files than there are
                    // photos.
                    GCFileUtils.getFile(
                        bitmapSize,
                        "${externalCacheDir}/uploadImgFile/",
                        "${System.currentTimeMillis()}.jpg"
                    )?.let {
                        fileList.add("file" to it)
                    }
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribe(UploadImgsConsumer<Any>(this, fileList), UploadImgsErrorConsumer)
    }

    //全部图片上传完成后提交申请
    fun uploadComplete() {
        // With 3 photos and completeSize 2 this returns; at 3, imgs holding 3 entries leads to
        // submit, while 2 entries ends the button's loading state and shows a failure toast.
        if (picAdapter.pics.size != completeSize) return
        if (applyRequest?.imgs?.size == picAdapter.pics.size) {
            submit()
        } else {
            btnSubmit?.isLoading = false
            ToastUtil.showFailShort("图片提交失败")
        }
    }


    fun submit() {
        applyRequest?.otherReasonDesc = etOtherReason.text.toString()
        applyRequest?.info = etDes.text.toString()
        // Book times are ordered by comparing their toString text as strings.
        val comparator = Comparator<BookTime> { o1, o2 -> compareValues(o1.toString(), o2.toString()) }
        applyRequest?.bookTimes?.let { Collections.sort(it, comparator) }

        // The entity is serialized to a string, logged, then rebuilt as a JSONObject for the
        // request body.
        val jsonStr = JsonUtils.entityToJsonString(applyRequest)
        LogUtils.i("submitTest", jsonStr)
        val jsonObj = JSONObject(jsonStr)
        // The finally block resets the loading state on every outcome; only a true response sets
        // RESULT_OK and closes the screen.
        launchFinally({ btnSubmit?.isLoading = false }) {
            val data = postCoroutine<Boolean>("upc-api/citycourse/api/Course/ChangeTeacherApply", jsonObj, onFailure = DataFilter)
            if (data) {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun showAddPicDialog() {
        addPicDialog(TakePictureAction(this), PickImageAction(this)).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only picker results with RESULT_OK are handled; each returned uri becomes a Picture
        // whose second value is the uri's string form.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            val result = Matisse.obtainResult(data)
            result?.forEach {
                picAdapter.addPic(Picture(it, it.toString()))
            }
        }
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the image picker's result.
         */
        const val REQUEST_CODE_CHOOSE = 9090
        const val TAG_REQUEST = "Tag_Request"
    }
}
