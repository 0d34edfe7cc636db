package com.netflix.nfgsdk.internal.h.b

import com.netflix.mediaclient.android.app.Status

/**
 * What creating an auto-login token gives (the class was missing from the tree; written from its one user,
 * [com.netflix.mediaclient.ui.menu.MenuRepository.createAutoLoginToken]).
 */
class ParseError {
    /** The answer of the createAutoLoginToken mutation: its [status] and, when it succeeded, the [token]. */
    data class JSONException(val status: Status, val token: String?)
}
