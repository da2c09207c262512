/*
 * Declares the ARouter provider contract through which the mine module exposes user data, token,
 * HTML URLs, device info and a test host.
 */
package com.taldavia.module_service.mine

import com.alibaba.android.arouter.facade.template.IProvider
import com.cynelin.common.viewmodel.LoadingStatusViewModel

interface IMineService : IProvider {
    /**
     * All three parameters have defaults, so callers may omit any of them.
     */
    fun getHtmlUrl(type: Int = 0, baseUrl: String?=null, key: String?=null): String?

    fun updateUserBean(viewModel: LoadingStatusViewModel, func: (UserBean?) -> Unit)

    fun saveClientDeviceInfo(jpushId: String)

    val userBean: UserBean?

    val token: String

    fun isTr(): Boolean

    /**
     * 测试
     */
    fun getTestHost(): HostUrlBean

}
