package com.netflix.mediaclient.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes the sign-in screens' [SdkAuthViewModel] over an [SdkAuthRepository]. The view model belongs to the
 * [SdkAuthActivity]'s store, so the activity and its dialogs share it whichever of them made it.
 */
class SdkAuthViewModelFactory() : ViewModelProvider.Factory {

    /** The factory of the activity itself; the view model needs nothing of it. */
    constructor(@Suppress("UNUSED_PARAMETER") activity: SdkAuthActivity) : this()

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SdkAuthViewModel::class.java)) {
            return SdkAuthViewModel(SdkAuthRepository()) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
