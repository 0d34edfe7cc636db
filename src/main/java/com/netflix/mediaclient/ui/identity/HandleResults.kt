package com.netflix.mediaclient.ui.identity

import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.fragment.LocalizedStringFields
import com.netflix.nfgsdk.internal.playeridentity.ParseError
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

/*
 * The handle requests' results and the server's alert under the names the handle screen reads (missing from the
 * tree; written from IdentityViewModel and IdentityFragment).
 */

/** The outcome of the availability check. */
internal fun CheckHandleAvailabilityRequest.Result.AuthFailureError(): ParseError = status

/** The server's alert, when it sent one. */
internal fun CheckHandleAvailabilityRequest.Result.JSONException(): AlertFields? = alert

internal val CheckHandleAvailabilityRequest.Result.alertFields: AlertFields?
    get() = alert

/** The outcome of setting the handle. */
internal fun SetHandleRequest.Result.NoConnectionError(): ParseError = status

/** The server's alert, when it sent one. */
internal fun SetHandleRequest.Result.JSONException(): AlertFields? = alert

internal val SetHandleRequest.Result.alertFields: AlertFields?
    get() = alert

/** The alert's error code. */
internal val AlertFields.code: String?
    get() = errorCode

/** The alert's error code, as the screen's diagnostics log it. */
internal fun AlertFields.ParseError(): String? = errorCode

/** The alert's dismiss button. */
internal val AlertFields.buttons: AlertFields.NetworkError?
    get() = dismissAction

internal fun AlertFields.NetworkError.button(): AlertFields.NoConnectionError? = label

internal fun AlertFields.valueOf.localizedText(): LocalizedStringFields = localizedStringFields

internal fun AlertFields.JSONException.localizedText(): LocalizedStringFields = localizedStringFields

internal fun AlertFields.NoConnectionError.localizedText(): LocalizedStringFields = localizedStringFields

/** The localized string. */
internal val LocalizedStringFields.text: String?
    get() = value
