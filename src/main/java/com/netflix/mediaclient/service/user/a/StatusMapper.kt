/*
 * Turns server-supplied string codes and AppView values into NetflixStatus objects that carry a
 * StatusCode. Each mapper picks a code with a when expression, and most fall back to a catch-all
 * code for input they do not recognise. The limit, access and profile-switch mappers also attach
 * error text when there is some, by passing it to networkError and calling
 * noConnectionError(true). The object holds no state, so its functions can be called in any order.
 */
package com.netflix.mediaclient.service.user.a

import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.nfgsdk.internal.graphql.data.d.AppView
import com.netflix.nfgsdk.internal.graphql.data.dumpExlusiveSessions

object StatusMapper {
    fun limitStatus(action: String?, error: String?): NetflixStatus {
        // Matching is exact and case-sensitive, so a null action or "online_slots_exceeded" falls
        // through to NGP_LIMIT_ERROR_UNKNOWN_ACTION.
        val statusCode = when (action) {
            "ONLINE_SLOTS_EXCEEDED" -> StatusCode.NGP_LIMIT_ONLINE_SLOTS_EXCEEDED
            "TOKENS_EXCEEDED" -> StatusCode.NGP_LIMIT_TOKENS_EXCEEDED
            "NO_SLOTS_AVAILABLE" -> StatusCode.NGP_LIMIT_NO_SLOTS_AVAILABLE
            else -> StatusCode.NGP_LIMIT_ERROR_UNKNOWN_ACTION
        }
        return NetflixStatus(statusCode).apply {
            // With a null error the status carries only its code, while any non-null string
            // triggers both calls.
            error?.let {
                networkError(it)
                noConnectionError(true)
            }
        }
    }

    fun accessStatus(limitAction: String, error: String?): NetflixStatus {
        // limitAction cannot be null, and any unlisted value maps to
        // NGP_ACCESS_DENIED_UNKNOWN_ACTION.
        val statusCode = when (limitAction) {
            "LOGOUT_SUGGESTED" -> StatusCode.NGP_ACCESS_LOGOUT_SUGGESTED
            "APP_UPDATE_REQUIRED" -> StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED
            "FORCE_LOGOUT" -> StatusCode.NGP_ACCESS_FORCE_LOGOUT
            "PROFILE_RESELECTION_REQUIRED" -> StatusCode.NGP_ACCESS_PROFILE_RESELECTION_REQUIRED
            else -> StatusCode.NGP_ACCESS_DENIED_UNKNOWN_ACTION
        }
        return NetflixStatus(statusCode).apply {
            error?.let {
                networkError(it)
                noConnectionError(true)
            }
        }
    }

    @JvmStatic
    fun renewTokenStatus(reason: String) = when (reason) {
        "TOKEN_INVALID" -> NetflixStatus(StatusCode.RENEW_SSO_TOKEN_INVALID)
        "TOKEN_ACTIVE" -> NetflixStatus(StatusCode.RENEW_SSO_TOKEN_ACTIVE)
        else -> NetflixStatus(StatusCode.RENEW_SSO_TOKEN_FAILURE)
    }

    @JvmStatic
    fun switchProfileStatus(
        reason: AppView,
        error: dumpExlusiveSessions.ParseError?
    ) = when (reason) {
        // There is no else branch, so the compiler requires every AppView constant to be handled
        // here, and adding a constant breaks the build until a branch is added.
        AppView.PASSPORT_NOT_AVAILABLE -> NetflixStatus(StatusCode.PASSPORT_NOT_AVAILABLE)
        AppView.PASSPORT_INVALID -> NetflixStatus(StatusCode.PASSPORT_INVALID)
        AppView.PROFILE_ACCESS_PIN_NOT_SUPPLIED -> NetflixStatus(StatusCode.PROFILE_ACCESS_PIN_NOT_SUPPLIED)
        AppView.PROFILE_ACCESS_PIN_INCORRECT -> NetflixStatus(StatusCode.PROFILE_ACCESS_PIN_INCORRECT)
        AppView.UNEXPECTED_INTERNAL_FAILURE -> NetflixStatus(StatusCode.UNEXPECTED_INTERNAL_FAILURE)
        AppView.FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER -> NetflixStatus(StatusCode.FAILED_TO_SET_PASSPORT_IN_RESPONSE_HEADER)
        AppView.CUSTOMER_LOOKUP_FAILURE -> NetflixStatus(StatusCode.CUSTOMER_LOOKUP_FAILURE)
        AppView.CUSTOMER_NOT_FOUND -> NetflixStatus(StatusCode.CUSTOMER_NOT_FOUND)
        AppView.GAMER_ID_CREATION_FAILURE -> NetflixStatus(StatusCode.GAMER_PROFILE_ID_CREATION_FAILURE)
        AppView.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD -> NetflixStatus(StatusCode.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD)
        AppView.AUTHORIZATION_FAILURE -> NetflixStatus(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR)
        AppView.PROFILE_NOT_MATURE_ENOUGH -> NetflixStatus(StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH)
        // Three reasons, UNKNOWN__ among them, share MSL_SWITCH_PROFILE_FAILED, so the status
        // alone cannot tell them apart.
        AppView.PROFILE_ACCCESS_PIN_INCORRECT,
        AppView.FAILED_TO_CREATE_GAMER_ACCESS_TOKEN,
        AppView.UNKNOWN__ -> NetflixStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED)
        AppView.PROFILE_DELETED -> NetflixStatus(StatusCode.SWITCH_PROFILE_DELETED)
    }.apply {
        // A non-null ParseError attaches nothing unless its NetworkError() also returns a non-null
        // message.
        error?.let { parseError ->
            parseError.NetworkError()?.let { message ->
                networkError(message)
                noConnectionError(true)
            }
        }
    }
}
