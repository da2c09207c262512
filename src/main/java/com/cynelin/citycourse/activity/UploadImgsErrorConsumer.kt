/*
 * Shows a short failure toast saying image compression failed for any error it receives.
 */
package com.cynelin.citycourse.activity

import com.cynelin.common.utils.ToastUtil
import io.reactivex.functions.Consumer

object UploadImgsErrorConsumer : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        ToastUtil.showFailShort("图片压缩失败")
    }
}
