/*
 * Enables handle suggestion, optionally after a delay taken from the provider, then calls
 * showSuggestHandleTooltipIfNeeded.
 */
package com.netflix.mediaclient.ui.identity

import timing.DelayProvider

import kotlinx.coroutines.delay

internal suspend fun IdentityViewModel.suggestHandleAfterDelay(shouldDelay: Boolean, delayProvider: DelayProvider) {
    // With shouldDelay false the state changes at once and the provider is never queried.
    if (shouldDelay) {
        delay(delayProvider.delayMillis())
    }
    suggestHandleState.value = IdentityViewModel.SuggestHandleState.ENABLED
    showSuggestHandleTooltipIfNeeded()
}
