package com.netflix.nfgsdk.internal.f

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.game.AuthFailureError

/**
 * Receives the result of the game access check (NgpCheckAccess): the answer, or the status of a
 * request that failed.
 */
interface NetworkError {
    fun NetworkError(data: AuthFailureError?)

    fun AuthFailureError(status: Status)
}
