package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * The user agent's keeper of the shared SSO token (the class was missing from the tree; written from its callers in
 * the user agent, which delete the token on every sign-out but the shared one).
 */
class TimeoutError(
    private val context: Context,
    private val agentRepository: com.netflix.mediaclient.service.NetworkError,
) {
    /** Removes the shared SSO token; [reason] says which step asked. */
    fun deleteSsoToken(reason: String) {
        Log.debug(TAG, "deleteSsoToken: $reason")
        agentRepository.ParseError().writeSsoStore(NgpStoreApi.NgpSsoStoreBlob().apply {
            ssoToken = null
            creationTimeInMs = System.currentTimeMillis()
            writer = context.packageName
        })
    }

    companion object {
        private const val TAG = "nf_sso_tokenManager"
    }
}
