package com.netflix.mediaclient.ui.auth.login.phone

import com.netflix.games.NetworkError

/**
 * Runs [block] with [a], [b] and [c] when none of them is null (missing from the tree; written from its caller,
 * CountrySelectorTakeoverDialogFragment, which calls it on the SDK settings object).
 */
inline fun <A : Any, B : Any, C : Any> NetworkError.ParseError(a: A?, b: B?, c: C?, block: (A, B, C) -> Unit) {
    if (a != null && b != null && c != null) {
        block(a, b, c)
    }
}
