package com.netflix.mediaclient.util

import android.app.Dialog

/**
 * Dialog helpers (the object was missing from the tree; written from its caller, NetflixActivity.displayDialog).
 */
object NoConnectionError {
    /** Shows [dialog]; the caller has made its window non-focusable first, so showing it keeps the game's immersive mode. */
    @JvmStatic
    fun ParseError(dialog: Dialog) {
        dialog.show()
    }
}
