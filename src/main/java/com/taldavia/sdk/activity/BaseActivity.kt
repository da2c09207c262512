package com.taldavia.sdk.activity

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

/**
 * Sets layoutId as the content view in onCreate.
 */
open class BaseActivity(@LayoutRes layoutId: Int) : AppCompatActivity(layoutId)
