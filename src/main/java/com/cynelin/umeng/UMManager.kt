/*
 * Wraps Umeng SDK setup and WeChat Moments sharing behind one lazily created instance. The class
 * holds no state of its own: init and configureWX write into the SDK's static configuration, and
 * the share methods read it indirectly through ShareAction. Both share methods build their media,
 * attach the caller's UMShareListener and send to WEIXIN_CIRCLE.
 */
package com.cynelin.umeng

import android.app.Activity
import android.app.Application
import android.content.Context

import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

class UMManager {
    companion object {
        /**
         * Stays null until the first getInstance call, and is then reused for the life of the
         * process.
         */
        private var umManager: UMManager? = null
            get() {
                return field
            }

        /**
         * Double-checked locking: the outer check skips the lock once the instance exists, and the
         * inner check stops two threads that both passed the outer check from each constructing
         * one.
         */
        public fun getInstance(): UMManager {
            if (umManager == null) {
                synchronized(UMManager::class.java) {
                    if (umManager == null) {
                        umManager = UMManager()
                    }
                }
            }
            return umManager!!
        }
    }

    /**
     * Passes "umeng" as the channel and marks the device as a phone.
     */
    public fun init(app: Application, appKey: String) {
        //优盟SDK注册
        UMConfigure.init(
            app, appKey, "umeng", UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    public fun configureWX(context: Context, appKey: String){
        // Also sets the WeChat FileProvider authority as the package name plus ".FileProvider", so
        // package a.b yields a.b.FileProvider.
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID",
            "YOUR_WECHAT_APP_SECRET");
        //微信分享使用的 FileProvider
        PlatformConfig.setWXFileProvider(context!!.packageName + ".FileProvider");
    }

    /**
     * UMImage is built from the URL, so the image is fetched remotely; the title is added as share
     * text only when it is non-null.
     */
    public fun wxShareImgFromNet(context: Activity, imgUrl: String, title:String?, callback: UMShareListener){
        val umImage = UMImage(context, imgUrl)
        ShareAction(context)
            .apply { if (title != null) withText(title) }
            .withMedia(umImage)
            .setCallback(callback)
            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            .share();
    }

    /**
     * A null title or description leaves that UMWeb field unset rather than setting an empty
     * value.
     */
    public fun wxShareWeb(context: Activity, url: String, title: String?, desc: String?, callback: UMShareListener) {
        var web = UMWeb(url)
        if (title != null){
            web.setTitle(title)//标题
        }
        if (desc != null){
            web.setDescription(desc)
        }

        ShareAction(context)
            .withMedia(web)
            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
            .setCallback(callback)
            .share();
    }
}
