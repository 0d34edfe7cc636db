package com.netflix.mediaclient.ui.profiles_gate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.Logger
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.SingleLiveEvent
import kotlinx.coroutines.launch

/**
 * The profile gate: lists the account's profiles (kids profiles left out), switches to the chosen one (asking
 * for the PIN of a locked one), and signs out.
 */
class ProfilesGateViewModel(private val repository: ProfilesGateRepository) : ViewModel() {

    sealed class Event {
        object Close : Event()

        object NavigateToHandleFlow : Event()

        data class ShowError(val status: Status, val localizedMessage: String?) : Event()

        object ShowLoading : Event()

        data class ShowPinDialog(val profile: UserProfile) : Event()
    }

    val navigateTo = SingleLiveEvent<Event>()

    private val _profiles = MutableLiveData<List<UserProfile>>()
    val profiles: LiveData<List<UserProfile>> get() = _profiles

    private val _currentProfile = MutableLiveData<UserProfile?>()
    /** The profile playing now, as the last listing said. */
    val currentProfile: LiveData<UserProfile?> get() = _currentProfile

    fun fetchProfilesList() {
        viewModelScope.launch {
            val result = repository.getProfilesList()
            if (result.status.NoConnectionError()) {
                _currentProfile.value = result.currentProfile
                _profiles.value = result.profiles.filter { !it.isKidsProfile }
            } else {
                navigateTo.value = Event.ShowError(result.status, result.status.message)
            }
        }
    }

    /** Fetches the profiles from the server again, then lists them anew. */
    fun refreshProfilesList() {
        viewModelScope.launch {
            val status = repository.refreshProfiles()
            if (status.NoConnectionError()) {
                fetchProfilesList()
            } else {
                navigateTo.value = Event.ShowError(status, status.message)
            }
        }
    }

    /**
     * A PIN-locked profile asks for its PIN first; any other one is switched to at once, and then the handle
     * flow opens when the profile still needs a handle, else the gate closes.
     */
    fun selectProfile(profile: UserProfile) {
        if (profile.isProfilePinLocked) {
            navigateTo.value = Event.ShowPinDialog(profile)
            return
        }
        navigateTo.value = Event.ShowLoading
        viewModelScope.launch {
            val result = repository.selectProfile(profile.profileGuid, null)
            if (result.status.NoConnectionError()) {
                navigateTo.value = if (Logger.needsHandle(result.profile)) {
                    Event.NavigateToHandleFlow
                } else {
                    Event.Close
                }
            } else {
                navigateTo.value = Event.ShowError(result.status, result.status.message)
            }
        }
    }

    fun logout() {
        viewModelScope.launch {
            val result = repository.logout()
            if (result.status.NoConnectionError()) {
                navigateTo.value = Event.Close
            } else {
                navigateTo.value = Event.ShowError(result.status, result.message)
            }
        }
    }
}
