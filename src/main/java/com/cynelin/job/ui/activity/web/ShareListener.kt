/*
 * Share callback given to the UMManager WeChat shares; its start, result, error and cancel events
 * are all received and ignored.
 */
package com.cynelin.job.ui.activity.web

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA

class ShareListener : UMShareListener {
    override fun onStart(p0: SHARE_MEDIA?) {

    }

    override fun onResult(p0: SHARE_MEDIA?) {

    }

    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

    }

    override fun onCancel(p0: SHARE_MEDIA?) {

    }
}
