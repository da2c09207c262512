/*
 * Application base that installs MultiDex right after the base context attaches, before onCreate
 * runs.
 */
package com.cynelin.common

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

open class MultiDexApplication : Application() {

    protected override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }
}
