/*
 * Starts profile selection through the repository and turns the result into navigation events.
 * selectProfile gives the repository a SelectProfileCallback that wraps this model. That callback
 * calls handleProfileSelectionResponse, which posts to navigateTo, while cancelPinSelection posts
 * to navigateTo directly.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import androidx.lifecycle.ViewModel
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.Logger
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent

class ProfilePinViewModel(private val repository: IProfilePinRepository) : ViewModel() {

    sealed class Event {
        object Loading : Event()

        data class ShowError(val status: Status) : Event()

        object Close : Event()

        object NavigateToHandleCreationFlow : Event()

        object Cancelled : Event()
    }


    /**
     * Every outcome, cancellation included, is published only through this field.
     */
    val navigateTo = SingleLiveEvent<Event>()

    fun selectProfile(profile: String, enteredPin: String) {
        repository.selectProfile(profile, enteredPin, SelectProfileCallback(this))
    }

    fun cancelPinSelection() {
        navigateTo.value = Event.Cancelled
    }

    /**
     * On success, a profile passing Logger.needsHandle opens the creation flow and anything else
     * closes. Any failure shows an error carrying the status.
     */
    internal fun handleProfileSelectionResponse(status: Status, profile: UserProfile?) {
        // A true NoConnectionError() result is the only path to Close or the creation flow, and a
        // false result always yields ShowError.
        if (status.NoConnectionError()) {
            if (profile != null && Logger.needsHandle(profile)) {
                navigateTo.value = Event.NavigateToHandleCreationFlow
            } else {
                navigateTo.value = Event.Close
            }
        } else {
            navigateTo.value = Event.ShowError(status)
        }
    }
}
