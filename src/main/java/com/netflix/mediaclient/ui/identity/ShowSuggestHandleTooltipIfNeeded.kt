/*
 * After the view model's tooltip delay, shows the suggest-handle tooltip and tells the repository
 * it was shown.
 */
package com.netflix.mediaclient.ui.identity

import kotlinx.coroutines.delay

internal suspend fun IdentityViewModel.showSuggestHandleTooltipAfterDelay() {
    delay(suggestHandleTooltipDelay.inWholeMilliseconds)
    showSuggestHandleTooltip.value = true
    repository.suggestHandleTooltipShown()
}
