/*
 * Declares callbacks to show and dismiss a loading indicator.
 */
package com.cyvenia.networklib.interface_

interface LoadingProvider {

    fun showLoading()

    fun dismissLoading()
}
