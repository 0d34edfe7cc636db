/*
 * Waits three seconds, then marks handle suggestion as enabled in the view model.
 */
package com.netflix.mediaclient.ui.identity

import kotlinx.coroutines.delay

internal suspend fun IdentityViewModel.enableSuggestHandleAfterDelay() {
    delay(3_000)
    suggestHandleState.value = IdentityViewModel.SuggestHandleState.ENABLED
}
