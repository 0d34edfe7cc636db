/*
 * Turns the outcome of an access check into one callback.onCheckUserAuth call, always passing the
 * reason given at construction; success and error arrive through the two overrides.
 */
package com.netflix.nfgsdk.internal

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.game.AuthFailureError

class OnlineAuthListener internal constructor(
    private val callback: JSONException.AuthFailureError,
    private val reason: String,
) : com.netflix.nfgsdk.internal.f.NetworkError {

    override fun NetworkError(data: AuthFailureError?) {
        // A missing response or a missing status defaults to INTERNAL_ERROR.
        var status = data?.status?.JSONException() ?: StatusCode.INTERNAL_ERROR
        // Access-denied and limit errors in the response override the plain status code.
        data?.limitError?.let {
            status = com.netflix.mediaclient.service.user.a.StatusMapper
                .limitStatus(it.reason, it.localizedMessage).JSONException()
        }
        // Applied after the limit error, so when a response carries both, the access-denied status
        // is the one reported.
        data?.accessDeniedError?.let {
            status = com.netflix.mediaclient.service.user.a.StatusMapper
                .accessStatus(it.action, it.localizedMessage).JSONException()
        }
        Log.JSONException("nf_nfgSdkAuth", "checkNgpAccess: onGameCheckAccessSuccess $status")
        callback.onCheckUserAuth(status, reason)
    }

    /**
     * Failures skip response parsing and report the given status as is.
     */
    override fun AuthFailureError(status: Status) {
        Log.JSONException("nf_nfgSdkAuth", "checkNgpAccess: onGameCheckAccessError ${status.JSONException()}")
        callback.onCheckUserAuth(status.JSONException(), reason)
    }
}
