package com.netflix.mediaclient.util

import android.content.Context
import client.ClientInfo

/** Adds the client's headers to a request (the object was missing from the tree; written from MSLVolleyRequest). */
object HeaderUtils {
    @JvmStatic
    fun addHeader(context: Context?, params: MutableMap<String, String>, clientInfo: ClientInfo, language: String?) {
        params["X-Client-Sdk"] = clientInfo.sdkVersion.toString()
        clientInfo.model?.let { params["X-Client-Model"] = it }
        context?.packageName?.let { params["X-Client-Package"] = it }
        if (!language.isNullOrEmpty()) {
            params["Accept-Language"] = language
        }
    }
}
