/*
 * Process-wide holder for the API root URL, version, success code and context, with synchronized
 * setters.
 */
package com.talvofen.request

import android.content.Context

object ApiConfig {
    /**
     * 接口成功返回的错误码
     */
    var successCode = 0
        private set

    var context: Context? = null

        private set

    /**
     * 设置请求接口的根路径
     */
    @Synchronized
    fun setBaseUrl(baseUrl: String, context: Context?) {
        ApiConfig.baseUrl = baseUrl
        // Only the application context is kept, so holding it cannot keep an Activity alive; a
        // null context is stored as null.
        ApiConfig.context = if (context != null) context.getApplicationContext() else null
    }

    /**
     * 请求头参数设置
     */
    @Synchronized
    fun setHeaderParameters(version: String) {
        // version stays "1" until this is called.
        ApiConfig.version = version
    }

    /**
     * 请求接口根路径
     */
    var baseUrl: String = ""
        private set

    /**
     * API 版本
     */
    var version: String = "1"
        private set
}
