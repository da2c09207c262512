package com.cynelin.baidu

/**
 * The location wrapper MainActivity stops when it closes. No location service is started in this build, so
 * stopping has nothing to release.
 */
class BaiduManager private constructor() {

    fun stop() {}

    companion object {
        private val instance = BaiduManager()

        @JvmStatic
        fun getInstance(): BaiduManager = instance
    }
}
