/*
 * Hosts the app's main screen: a bottom tab bar driving a swipe-disabled ViewPager2 of fragments
 * resolved through ARouter, plus a drawer holding the mine fragment. EventBus events open or close
 * the drawer and show or hide the tab bar; registration happens in initView and ends in onDestroy.
 * Shortly after start the view model checks for a newer version, whose bean feeds a dialog, then a
 * storage permission request, then a download whose progress dialog ends in an APK install. The
 * back key first lets the web tab go back, then needs a second press within two seconds to exit.
 */
package com.cynelin.office

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.Manifest
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomnavigation.LabelVisibilityMode
import com.gyf.immersionbar.ImmersionBar
import com.cynelin.baidu.BaiduManager
import com.cynelin.common.BaseActivity
import com.cynelin.common.ViewPagerAdapter
import com.cynelin.common.downloadByBrowser
import com.cynelin.common.event.MainHintTabEvent
import com.cynelin.common.event.MainOpenMenuEvent
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.view.AlertParam
import com.cynelin.common.view.BaseDialog
import com.cynelin.course.eventbus.CourseQuickChangeEvent
import com.cynelin.job.WebTabFragment
import com.cynelin.mine.bean.DownFileDialog
import com.cynelin.mine.bean.OnDownloadListener
import com.cynelin.mine.bean.UpdateVersionManager
import com.cynelin.office.bean.VersionAppBean
import com.cynelin.office.ui.fragment.AppsFragment
import com.cynelin.office.vm.MainVM
import com.taldavia.module_service.mine.MineServiceUtil
import com.tbruyelle.rxpermissions3.RxPermissions
import java.io.File
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = RouterPath.MAIN_HOME_PATH)
class MainActivity : BaseActivity() {

    /**
     * Time of the last back press that showed the exit toast; starting at 0 makes the first press
     * always count as the first of two.
     */
    private var firstTime: Long = 0

    /**
     * Created once in openUpdateVersion and reused by every later download.
     */
    var downloadDialog: DownFileDialog? = null

    /**
     * The current version alert; showVersionDialog dismisses a showing one before replacing it, so
     * only one stays open.
     */
    var alert: Dialog? = null

    lateinit var viewModel: MainVM

    override fun layoutId(): Int {
        return R.layout.activity_main
    }

    override fun initView() {
        viewModel = ViewModelProvider(this).get(MainVM::class.java)
        ImmersionBar.with(this).apply {
            fitsSystemWindows(true)
            statusBarColor(android.R.color.white)
            statusBarDarkFont(true)
        }.init()
        tabs.setItemTextAppearanceActive(R.style.bottom_selected_text)
        tabs.setItemTextAppearanceInactive(R.style.bottom_normal_text)
        tabs.labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_LABELED
        tabs.itemIconTintList = null
        // Swiping is off, so pages change only through tab selection.
        viewPager.isUserInputEnabled = false
        val list = getFragmentList()
        val adapter = ViewPagerAdapter(this).apply {
            setData(list)
        }
        viewPager.adapter = adapter
        // AppsFragment is always added, so the list holds 1 to 4 fragments; 4 or 3 fragments start
        // on page 2, 2 start on page 1 and 1 starts on page 0.
        viewPager.setCurrentItem(if (list.size > 3) 2 else list.size - 1, false)
        viewPager.offscreenPageLimit = 4
        // Set before the listener below is attached, so this initial selection does not run it.
        tabs.selectedItemId = R.id.tab_work
        tabs.setOnNavigationItemSelectedListener {
            // Fixed indices into the list from getFragmentList; any other id, including the item
            // with id 3 added below, maps to page 3.
            val position = when (it.itemId) {
                R.id.tab_main -> {
                    0
                }
                R.id.tab_job -> {
                    1
                }
                R.id.tab_work -> {
                    2
                }
                else -> {
                    3
                }
            }
            val barColor = when (it.itemId) {
                R.id.tab_job -> {
                    R.color.grey_f3f
                }
                else -> {
                    R.color.white
                }
            }
            changePositionViewPager(position, barColor)
            return@setOnNavigationItemSelectedListener true
        }
        // Group 0, item id 3, order 3; isCanBack checks for this id 3.
        tabs.menu.add(0, 3, 3, "统计")
        tabs.menu.getItem(3).setIcon(R.drawable.tab_data)
        EventBus.getDefault().register(this)
        viewModel.versionBean.observe(this, Observer {
            if (it != null) {
                showVersionDialog(it)
            }
        })
        // Runs the version check 1200 ms later on this thread's looper; a non-null result reaches
        // showVersionDialog through the observer above.
        Handler(Looper.myLooper()!!).postDelayed({
            viewModel.checkLastVersion()
        }, 1200)
    }

    override fun initData() {
        // Puts the mine fragment into the drawer container under the tag "/mine/tab", only when
        // the service supplies one.
        MineServiceUtil.getMineFragment()?.let {
            supportFragmentManager.beginTransaction().replace(R.id.llMenu, it, "/mine/tab").commit()
        }
    }

    /**
     *添加更改viewPager的item方法
     */
    private fun changePositionViewPager(position: Int, barColor: Int) {
        viewPager.currentItem = position
    }

    /**
     *添加初始化viewPager的方法，绑定Fragment
     */
    private fun getFragmentList(): MutableList<Fragment> {
        // Routes that resolve to nothing or to a non-Fragment are skipped, so the list can hold
        // fewer than four pages.
        val list = mutableListOf<Fragment>()
        getTabFragment("/jobs/fragment")?.let {
            list.add(it)
        }
        list.add(AppsFragment())//工作应用
        getTabFragment("/course/tab")?.let {
            list.add(it)
        }
        getTabFragment("/jobs/webfragment")?.let {
            list.add(it)//统计
        }
        return list
    }

    private fun getTabFragment(path: String): Fragment? {
        // ARouter navigation result is returned only when it is a Fragment; anything else becomes
        // null.
        return ARouter.getInstance().build(path).navigation()?.let {
            if (it is Fragment) {
                return@let it
            } else {
                return@let null
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun openMainMenu(event: MainOpenMenuEvent) {
        if (event.boolean) {
            drawerLayout.open()
        } else {
            drawerLayout.close()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun quickChange(event: CourseQuickChangeEvent) {
        // Hides the bottom tab bar while paikeAble is true.
        cvTabs.visibility = if (event.paikeAble) View.GONE else View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun quickChange(event: MainHintTabEvent) {
        cvTabs.visibility = if (event.boolean) View.GONE else View.VISIBLE
    }

    override fun onDestroy() {
        super.onDestroy()
        BaiduManager.getInstance().stop()
        EventBus.getDefault().unregister(this)
    }

    private fun showVersionDialog(bean: VersionAppBean) {
        val currentVersion = AppUtil.getAppVersionName()
        // The update type decides the dialog: only type 1 gets a cancel label, and a negative
        // result for any other type exits the app.
        val type = bean.getUpdateType(currentVersion)
        if (alert != null) {
            if (alert?.isShowing == true) {
                alert?.dismiss()
            }
        }
        alert = AlertParam.instance(this).setTitle("发现新版本")
                .setContent(bean.updateDescription)
                .setCancelText(if (type == 1) "取消" else "")
                .setIsAbleDismiss(false)
                .setSureText("立即更新")
                .setListener(BaseDialog.OnDialogListener { _, _, aBoolean ->
                    if (aBoolean) {
                        // Confirming asks for storage permission before downloading.
                        checkPermission(bean)
                    } else {
                        if (type != 1) {
                            AppUtil.exitApp()
                        }
                    }
                })
                .getAlert(true, true)
    }

    private fun checkPermission(bean: VersionAppBean) {
        RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe {
                    if (it.granted) {
                        openUpdateVersion(bean)
                    } else {
                        // 点击拒绝
                        ToastUtil.showFailShort("请在允许应用使用手机内存权限")
                        // Denied without "don't ask again": close the alert and exit when the
                        // update type is 2; otherwise the user is sent to the app's settings page.
                        if (it.shouldShowRequestPermissionRationale) {
                            alert?.dismiss()
                            //没有点击不再询问
                            if (bean.getUpdateType(AppUtil.getAppVersionName()) == 2) {
                                AppUtil.exitApp()
                            }
                        } else {
                            //点击了不再询问
                            AppUtil.getAppDetailSettingIntent(context)
                        }
                    }
                }
    }

    private fun openUpdateVersion(bean: VersionAppBean) {
        // A var so the listener callbacks read the path that downFileApk returns once they fire.
        var path = ""
        path = UpdateVersionManager.getInstance().downFileApk(bean, object : OnDownloadListener {
            override fun onDownloadSuccess() {
                // Callbacks are posted to the UI thread because they update the dialog.
                runOnUiThread {
                    onDownLoadSuccessDialog(path)
                }
            }

            override fun onDownloading(progress: Int, total: Long) {
                runOnUiThread {
                    onDownloadingDialog(progress, total)
                }
            }

            override fun onDownloadFailed() {
                // A forced update keeps blocking the app; the browser download below is its way on.
                runOnUiThread {
                    if (bean.getUpdateType(AppUtil.getAppVersionName()) != 2) downloadDialog?.dismiss()
                }
                ToastUtil.showFailShort("未知原因，网络下载失败")
                //根据地址进行下载一次
                this@MainActivity.downloadByBrowser(bean.downloadUrl)
            }
        })
        if (downloadDialog == null) {
            downloadDialog = DownFileDialog(this)
        }
        // Not cancellable by back or outside touch, so the download dialog stays until dismissed
        // in code.
        downloadDialog?.setCancelable(false)
        downloadDialog?.setCanceledOnTouchOutside(false)
        alert?.dismiss()
        downloadDialog?.show()
    }

    fun onDownLoadSuccessDialog(path: String) {
        // Hands the dialog the install step for the downloaded file at path.
        downloadDialog?.overView {
            UpdateVersionManager.getInstance().installApk(this, File(path))
        }
    }

    fun onDownloadingDialog(progress: Int, total: Long) {
        // Bytes done come from the percentage: progress 40 with total 5,000,000 gives 40 *
        // 5,000,000 / 100 = 2,000,000; the product is a Long.
        downloadDialog?.updateView(progress, (progress * total / 100), total)
    }

    //当前是否可以返回
    private fun isCanBack(): Boolean {
        // Only when the item with id 3 is selected and page 3 is shown does a WebTabFragment get
        // to decide, by its backLastWeb result; every other case allows back.
        if (tabs.selectedItemId == 3 && viewPager.currentItem == 3) {
            (viewPager.adapter as ViewPagerAdapter).getItem(3)?.let {
                if (it is WebTabFragment) {
                    return it.backLastWeb()
                }
            }
        }
        return true
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // Consumes the key while the web tab still handles back.
            if (!isCanBack()) {
                return true
            }
            val secondTime = System.currentTimeMillis()
            val timeGep = secondTime - firstTime
            // Pressing at 10,000 ms and again at 11,500 ms gives a gap of 1,500 and exits; a
            // second press at 12,500 ms gives 2,500, so the toast shows again and the timer
            // restarts.
            if (timeGep > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show()
                firstTime = secondTime
                return true
            }
            AppUtil.exitApp()
        }
        return super.onKeyUp(keyCode, event)
    }

}
