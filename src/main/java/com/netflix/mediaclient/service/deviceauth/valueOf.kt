package com.netflix.mediaclient.service.deviceauth

import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.storage.NgpStoreApi

/**
 * Reads the SSO token the maker's apps on the device share (the object was missing from the tree; written from its
 * caller, the SSO sign-in): the listener gets the stored token, or null when there is none.
 */
object valueOf {
    /** Gets the shared SSO token's record, or null. */
    interface NoConnectionError {
        fun JSONException(blob: NgpStoreApi.NgpSsoStoreBlob?)
    }

    @JvmStatic
    fun JSONException(tag: String, ngpStoreApi: NgpStoreApi, listener: NoConnectionError) {
        ngpStoreApi.readSsoStore(object : NgpStoreApi.NoConnectionError<NgpStoreApi.NgpSsoStoreBlob> {
            override fun onNgpStoreReadDone(value: NgpStoreApi.NgpSsoStoreBlob?) {
                Log.debug("nf_sso_store", "$tag read SSO store: ${value != null}")
                listener.JSONException(value)
            }

            override fun isResponseValid(value: NgpStoreApi.NgpSsoStoreBlob?): Boolean = value?.ssoToken != null
        })
    }
}
