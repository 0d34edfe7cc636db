/*
 * Builds the profiles gate view model with a new repository instance and rejects requests for any
 * other view model class.
 */
package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Custom ViewModel factory that provides proper dependencies to ProfilesGateViewModel
 */
class ProfilesGateViewModelFactory : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The check passes when modelClass is ProfilesGateViewModel or one of its supertypes, so
        // the unchecked cast to T holds.
        return if (modelClass.isAssignableFrom(ProfilesGateViewModel::class.java)) {
            ProfilesGateViewModel(ProfilesGateRepositoryImpl()) as T
        } else {
            throw IllegalArgumentException(ProfilesGateFragment.deF(""))
        }
    }
}
