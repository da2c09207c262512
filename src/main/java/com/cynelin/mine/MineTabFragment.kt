/*
 * Shows the signed-in user's profile tab under an ARouter route path. initView wires the row
 * clicks to MineTabVM, observes its userBean and isShowHostBtn data, and then calls setUserInfo.
 * From onCreate to onDestroy the fragment also listens on EventBus. A token error shows its
 * message and logs out. A VersionBean marks the version row as awaiting an update.
 */
package com.cynelin.mine

import com.alibaba.android.arouter.facade.annotation.Route
import com.taldavia.module_service.RouterPath

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.cynelin.common.BaseVMFragment
import com.cynelin.common.event.TokenErrorEvent
import com.cynelin.common.fastDoubleClick
import com.cynelin.common.utils.AppUtil
import com.cynelin.common.utils.GlideApp
import com.cynelin.common.utils.ToastUtil
import com.cynelin.common.widget.CardTextView
import com.cynelin.mine.bean.VersionBean
import com.cynelin.mine.ui.activity.VersionListActivity
import com.cynelin.mine.vm.MineTabVM
import com.cynelin.mine.widget.LinearMoreView
import com.taldavia.module_service.mine.MineServiceUtil
import com.taldavia.module_service.mine.UserBean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = RouterPath.MINE_FRAGMENT_PATH)
class MineTabFragment : BaseVMFragment<MineTabVM>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered for the whole fragment lifetime and paired with unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun layoutId(): Int = R.layout.mine_fragment_tab

    override fun initView() {
        requireView().findViewById<LinearMoreView>(R.id.lmvVersion).setTextContent(AppUtil.getAppVersionName())
        // All clicks go through fastDoubleClick. Logout passes true and the clicked view on to the
        // view model.
        requireView().findViewById<CardTextView>(R.id.ctvLogout).fastDoubleClick(true) { mViewModel.logout(it) }
        requireView().findViewById<LinearMoreView>(R.id.lmvHost).fastDoubleClick {
            mViewModel.showHostDialog(it.context)
        }
        requireView().findViewById<LinearMoreView>(R.id.lmvVersion).fastDoubleClick {
            startActivity(Intent(it.context, VersionListActivity::class.java))
        }
        // The observers use the fragment itself as lifecycle owner, not its view lifecycle.
        mViewModel.userBean.observe(this) { setUserBean(it) }
        mViewModel.isShowHostBtn.observe(this) {
            requireView().findViewById<LinearMoreView>(R.id.lmvHost).isVisible = it
            // The host row is filled with the test host type only when it is shown. The value may
            // be null if no mine service is available.
            if (it) {
                requireView().findViewById<LinearMoreView>(R.id.lmvHost)
                    .setTextContent(MineServiceUtil.getService()?.getTestHost()?.getHostType())
            }
        }
        mViewModel.setUserInfo()

    }

    @SuppressLint("SetTextI18n")
    private fun setUserBean(user: UserBean) {
        // A null or empty nickname shows just the name; otherwise nickname "A" and name "B" show
        // as "A-B".
        val displayName =
            if (TextUtils.isEmpty(user.nickname)) user.name else "${user.nickname}-${user.name}"
        requireView().findViewById<TextView>(R.id.tvUserName).text = displayName
        requireView().findViewById<TextView>(R.id.tvUserNum).text = "员工工号：${user.hrCode}"
        // If admintypename is null, toString puts the literal text "null" in the role row.
        requireView().findViewById<LinearMoreView>(R.id.lmvRole)
            .setTextContent(user.admintypename.toString())
        GlideApp.with(this).load(user.headerimg)
            .placeholder(if (user.sex == 0) R.drawable.ic_def_avatar_femal else R.drawable.ic_def_avatar)
            .into(requireView().findViewById<ImageView>(R.id.ivUserAvatar))
    }

    override fun providerVMClass(): Class<MineTabVM> = MineTabVM::class.java

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loginOut(event: TokenErrorEvent) {
        ToastUtil.showFailShort(event.msg)
        mViewModel.loginOut(requireContext())

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun hasNewVersion(event: VersionBean) {
        requireView().findViewById<LinearMoreView>(R.id.lmvVersion)
            .setDef(
                "待更新",
                R.color.blue_5c7
            )
    }
}
