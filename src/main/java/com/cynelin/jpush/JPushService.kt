/*
 * Subclasses the JPush JCommonService without adding anything.
 */
package com.cynelin.jpush

import cn.jpush.android.service.JCommonService

class JPushService : JCommonService()
