/*
 * Pairs a mutable host URL with a pid and names the environment by comparing the host against the
 * product and UAT host constants.
 */
package com.taldavia.module_service.mine

import android.text.TextUtils

class HostUrlBean(host:String , pid : String){
    companion object{
        const val HOST_TEST = "http://api-test.example/"
        const val PID_TEST = "8"

        const val HOST_UAT = "http://api-uat.example/"
        const val PID_UAT = "10003"

        const val HOST_PRODUCT = "https://api-product.example/"
        const val PID_PRODUCT = "2"
    }

    var host:String = host
    var pid:String = pid

    /**
     * Any host matching neither constant, including an unknown one, is labelled as the test
     * environment.
     */
    fun getHostType(): String {
        return if(TextUtils.equals(host, HOST_PRODUCT)){
            "产线环境"
        }else if(TextUtils.equals(host, HOST_UAT)){
            "UAT 预发布"
        }else {
            "TEST 测试环境"
        }
    }
}
