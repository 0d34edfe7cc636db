/*
 * Runs a step-by-step sign-in screen (welcome, login, profile gate, handle creation) and reports
 * each step to the UI as an Event on navigateTo, with profiles and country lists on their own
 * LiveData. Every repository result comes back through a callback, and the matching private
 * handler turns it into a posted value, so calls may return on any thread. authFlow holds the
 * current step: checkAuthStatus sets WELCOME, handleWelcomeCta sets LOGIN and a good login sets
 * PROFILES_GATE. loginInProgress is shared with the logged-in status collector started in init, so
 * a login started here does not also close the screen.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.netflix.games.NetworkError
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.Logger
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.auth.login.phone.PhoneCode
import com.netflix.mediaclient.util.l10n.UserLocale
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

class SdkAuthViewModel(private val authRepository: AuthRepository) :
    ViewModel() {
    enum class AuthFlow {
        WELCOME, LOGIN, PROFILES_GATE, HANDLE_CREATION, PRIVACY
    }

    sealed class Event {
        object Close : Event()
        object ShowLoading : Event()
        data class NavigateTo(val destination: AuthFlow) : Event()
        /**
         * destination is the step the UI goes back to after showing the error.
         */
        data class ShowError(val status: Status?, val destination: AuthFlow) : Event()
        data class ShowPinDialog(val profile: UserProfile) : Event()
    }

    private val _navigateTo = MutableLiveData<Event>()
    private val _profiles = MutableLiveData<List<UserProfile>>()
    private val _countries = MutableLiveData<List<NgpLoginConfigurationQuery.Country>>()
    private val _currentCountryCode = MutableLiveData<PhoneCode>()

    val profiles: LiveData<List<UserProfile>> get() = _profiles
    val countries: LiveData<List<NgpLoginConfigurationQuery.Country>> get() = _countries
    val currentCountryCode: LiveData<PhoneCode> get() = _currentCountryCode

    /**
     * Stays null until checkAuthStatus runs, and only the welcome, login and login-response paths
     * change it; moving to HANDLE_CREATION leaves it as it was.
     */
    internal var authFlow: AuthFlow? = null
    /**
     * Atomic because the IO collector reads it while the login callback writes it.
     */
    internal val loginInProgress = AtomicBoolean(false)

    init {
        fetchLoginConfig()
        // flowOn(Main) runs the upstream flow on Main while collect runs on IO;
        // distinctUntilChanged means a repeated true posts Close only once per change.
        viewModelScope.launch(Dispatchers.IO) {
            authRepository.loggedInsStatusFlow()
                .flowOn(Dispatchers.Main)
                .distinctUntilChanged()
                .collect {
                    // Close when the user becomes logged in outside of a login started here
                    if (!loginInProgress.get() && it && (authFlow == AuthFlow.WELCOME || authFlow == AuthFlow.LOGIN)) {
                        _navigateTo.postValue(Event.Close)
                    }
                }
        }
    }

    val navigateTo: LiveData<Event> get() = _navigateTo

    /**
     * Only the first call does anything; after that authFlow is non-null and later calls post
     * nothing.
     */
    fun checkAuthStatus() {
        if (authFlow == null) {
            _navigateTo.postValue(Event.NavigateTo(AuthFlow.WELCOME))
            authFlow = AuthFlow.WELCOME
        }
    }

    fun handleWelcomeCta() {
        _navigateTo.postValue(Event.NavigateTo(AuthFlow.LOGIN))
        authFlow = AuthFlow.LOGIN
    }

    fun login(loginParams: LoginParams) {
        // Set before the request so the collector in init ignores the logged-in change the request
        // causes; it stays set until handleLoginResponse runs.
        loginInProgress.set(true)
        authRepository.login(loginParams) { status -> handleLoginResponse(status) }
    }

    fun fetchProfilesList() {
        authRepository.getProfilesList { status, profiles -> handleResponse(status, profiles) }
    }

    fun refreshProfilesList() {
        authRepository.refreshProfiles { status -> handleRefreshProfilesResponse(status) }
    }

    fun selectProfile(profile: UserProfile) {
        // A PIN-locked profile is not sent to the repository; only the dialog event is posted.
        if (profile.isProfilePinLocked) {
            _navigateTo.postValue(Event.ShowPinDialog(profile))
        } else {
            authRepository.selectProfile(
                profile.profileGuid,
                ""
            ) { status, selectedProfile -> handleProfileSelectionResponse(status, selectedProfile) }
            _navigateTo.postValue(Event.ShowLoading)
        }
    }

    fun fetchLoginConfig() {
        // _countries changes only when the status check passes and data gives a non-null list;
        // otherwise it keeps its earlier value.
        authRepository.fetchLoginConfig { status, data ->
            if (status.NoConnectionError()) {
                data?.NoConnectionError()?.let {
                    _countries.postValue(it)
                }
            }
        }
    }

    fun handleCountryCodeSelected(code: PhoneCode) {
        _currentCountryCode.postValue(code)
    }

    fun getCurrentAppLocale(context: Context): UserLocale {
        return NetworkError.NoConnectionError(context).NetworkError()
    }

    private fun handleLoginResponse(status: Status?) {
        // A null status counts as failure because of the == true test, so it shows the error and
        // returns to LOGIN.
        if (status?.NoConnectionError() == true) {
            _navigateTo.postValue(Event.NavigateTo(AuthFlow.PROFILES_GATE))
            authFlow = AuthFlow.PROFILES_GATE
        } else {
            _navigateTo.postValue(Event.ShowError(status, AuthFlow.LOGIN))
        }
        // Cleared in both branches, after the navigation event is posted.
        loginInProgress.set(false)
    }

    private fun handleResponse(status: Status?, profiles: List<UserProfile>) {
        // Only a status equal to JSONException.dumpSession is an error; any other status,
        // including null, still publishes the list. For example, three profiles with one kids
        // profile post two.
        if (JSONException.dumpSession == status) {
            _navigateTo.postValue(Event.ShowError(status, AuthFlow.PROFILES_GATE))
            return
        }
        // Kids profiles are not offered in the profile gate
        _profiles.postValue(profiles.filter { !it.isKidsProfile })
    }

    private fun handleRefreshProfilesResponse(status: Status) {
        if (status.NoConnectionError()) {
            _navigateTo.postValue(Event.Close)
            return
        }
        _navigateTo.postValue(Event.ShowError(status, AuthFlow.PROFILES_GATE))
    }

    private fun handleProfileSelectionResponse(status: Status?, profile: UserProfile?) {
        // With a null status or a failed check, the error returns to PROFILES_GATE; a passing
        // status with a null profile just closes.
        if (status?.NoConnectionError() == true) {
            if (profile != null && Logger.needsHandle(profile)) {
                _navigateTo.postValue(Event.NavigateTo(AuthFlow.HANDLE_CREATION))
                return
            }
            _navigateTo.postValue(Event.Close)
            return
        }
        _navigateTo.postValue(Event.ShowError(status, AuthFlow.PROFILES_GATE))
    }
}
