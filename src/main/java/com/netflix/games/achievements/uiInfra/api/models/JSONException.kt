package com.netflix.games.achievements.uiInfra.api.models

/**
 * Whether the current profile has achievements: decides whether the achievements UI is enabled.
 */
class JSONException {
    @Volatile
    private var present = false

    /** Whether achievements are present. */
    fun AuthFailureError(): Boolean = present

    /** Whether a profile change calls for a refresh: while none are present yet (skipped once they are). */
    fun NetworkError(): Boolean = !present

    /** Whether a refresh is due at once when the network comes back: while none are known yet. */
    fun ParseError(): Boolean = !present

    /** Achievements were found in the database. */
    fun JSONException() {
        present = true
    }

    fun NoConnectionError(present: Boolean) {
        this.present = present
    }
}
