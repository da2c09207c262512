/*
 * Declares an empty activity that takes all of its behaviour from the Umeng WeChat callback
 * activity.
 */
package com.cynelin.office.mobile.wxapi

import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {
}
