/*
 * Holds the details of an authentication failure in nullable fields: a Status, message and stack
 * trace text, plus optional AccessDeniedError detail (which requires an action) or LimitError
 * detail (which has a reason).
 */
package com.netflix.mediaclient.service.webclient.model.leafs.game

import com.netflix.mediaclient.android.app.Status

class AuthFailureError(
    val status: Status?,
    val localizedMessage: String?,
    val stackTrace: String?,
    val limitError: LimitError?,
    val accessDeniedError: AccessDeniedError?
) {
    data class AccessDeniedError(val action: String, val localizedMessage: String?)

    data class LimitError(val reason: String?, val localizedMessage: String?)

    companion object
}
