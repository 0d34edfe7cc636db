package com.netflix.mediaclient.ui

import androidx.lifecycle.ViewModel

/**
 * Lives as long as one SDK screen (across its configuration changes) and counts it in
 * [UiVisibilityManager], so the SDK's UI is reported visible while any of its screens exists.
 */
class VisibilityCounterViewModel : ViewModel() {
    init {
        UiVisibilityManager.incrementActivityCounter()
    }

    override fun onCleared() {
        UiVisibilityManager.decrementActivityCounter()
        super.onCleared()
    }
}
