/*
 * Supplies header and body parameters as string-to-string maps.
 */
package com.cyvenia.networklib.interface_

import java.util.HashMap

interface ParamsProvider {

    fun headerParams(): HashMap<String, String>

    fun bodyParams(): HashMap<String, String>
}
