package com.netflix.games.d

/**
 * What happened to a push or local notification.
 */
enum class AuthFailureError {
    RECEIVED,
    PRESENTED,
    ACKNOWLEDGED,
    DISMISSED,
    IGNORED,
    SCHEDULED,
}
