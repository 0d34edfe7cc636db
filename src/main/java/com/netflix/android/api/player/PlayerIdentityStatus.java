/*
 * Outcome for one id within a batched identity lookup; it has no numeric code.
 */
package com.netflix.android.api.player;

public enum PlayerIdentityStatus {
    OK,
    NOT_FOUND,
    UNAVAILABLE
}
