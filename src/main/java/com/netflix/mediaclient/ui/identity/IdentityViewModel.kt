/*
 * Runs the handle-editing screen's logic: a profile from the repository sets the handle rules, and
 * handle availability checks and handle saves run on viewModelScope, with results posted as Event
 * values on uiEvents. Each call is debounced by keeping its Job, cancelling the previous one and
 * waiting 300 ms. Each network call sits inside an analytics session that is opened just before it
 * and closed from its result, or cancelled when the call is superseded or the view model is
 * cleared. The suggest-handle button, its suggestion and its tooltip are driven through separate
 * LiveData fields. fetchProfilesList must deliver a profile before a save can be logged or a
 * suggestion made, because both read profile.value.
 */
package com.netflix.mediaclient.ui.identity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.InputKind
import com.netflix.cl.model.ProfileSettings
import com.netflix.cl.model.event.session.ValidateInputRejected
import com.netflix.cl.model.event.session.action.ActionFailed
import com.netflix.cl.model.event.session.action.EditProfile
import com.netflix.cl.model.event.session.action.ValidateInput
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.playeridentity.ParseError
import com.netflix.nfgsdk.internal.playeridentity.network.CheckHandleAvailabilityRequest
import com.netflix.nfgsdk.internal.playeridentity.network.SetHandleRequest

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlin.random.Random
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class IdentityViewModel(
    internal val repository: IdentityRepository
) : ViewModel() {

    /**
     * These start at the companion defaults, and handleResponse replaces them when a profile
     * arrives. makeSuggestion reads them too, so a suggestion follows the latest rules.
     */
    var regex: Regex = Regex(FALLBACK_REGEX)
    var minLength: Int = MIN_LENGTH
    var maxLength: Int = MAX_LENGTH

    /**
     * Each slot keeps only the latest launch, so a new call can cancel the one before it; that is
     * the debounce.
     */
    private var handleCheckJob: Job? = null
    private var setHandleJob: Job? = null

    /**
     * Each id and event pair is set and cleared together. A non-null id means a session is open,
     * which makes each end call safe to repeat.
     */
    private var validateInputSessionId: Long? = null
    private var validateInput: ValidateInput? = null
    private var editProfileSessionId: Long? = null
    private var editProfile: EditProfile? = null

    val uiEvents: LiveData<Event>
        get() = uiEventData
    private val uiEventData = MutableLiveData<Event>()

    val profile: LiveData<UserProfile>
        get() = profileData
    private val profileData = MutableLiveData<UserProfile>()

    sealed class Event {
        object Loading : Event()
        object Error : Event()
        object Finish : Event()
        data class HandleAvailabilityResult(
            val handle: String,
            val status: CheckHandleAvailabilityRequest.Result?
        ) : Event()

        data class SetHandleResult(
            val handle: String,
            val status: SetHandleRequest.Result?
        ) : Event()
    }

    fun fetchProfilesList() {
        repository.getProfilesList { status, profiles, profile ->
            handleResponse(status, profiles, profile)
        }
    }

    /**
     * A status equal to JSONException.dumpSession only posts Error. Otherwise only a non-null
     * profile changes anything, and the profiles list is ignored. Missing config fields fall back
     * one by one: a config with minLength 5 and no maxLength gives a length range of 5 to 16.
     */
    internal fun handleResponse(status: Status?, profiles: List<UserProfile>?, profile: UserProfile?) {
        if (JSONException.dumpSession == status) {
            uiEventData.value = Event.Error
            return
        }
        if (profile != null) {
            val handleConfiguration = profile.handleConfiguration
            minLength = handleConfiguration?.minLength ?: MIN_LENGTH
            maxLength = handleConfiguration?.maxLength ?: MAX_LENGTH
            // If the pattern does not compile, regex keeps its previous value, while minLength and
            // maxLength are already updated.
            try {
                regex = Regex(handleConfiguration?.pattern ?: FALLBACK_REGEX)
            } catch (e: Exception) {
                Log.ParseError(TAG, "Exception compiling the regex pattern ${handleConfiguration?.pattern}")
            }
            // The profile is published after the rules, so its observers read rules that are
            // already updated.
            profileData.value = profile
        }
    }

    /**
     * The check before is cancelled and its open session is logged as cancelled. delay is
     * cancellable, so typing again within 300 ms restarts the wait and sends no request.
     */
    fun checkHandleAvailability(handle: String) {
        cancelHandleAvailabilityCheck()
        handleCheckJob = viewModelScope.launch {
            // Wait 300 ms before starting the check
            delay(300)
            startValidateInputCLSession()
            val response = repository.checkHandleAvailability(handle)
            // The session is closed from the response, and a null response is logged as rejected.
            endValidateInputCLSession(response)

            // A job that was cancelled while the request ran does not post its result.
            if (!isActive)
                return@launch

            uiEventData.value = Event.HandleAvailabilityResult(handle, response)
        }
    }

    fun setHandle(handle: String) {
        // Any open edit-profile session is logged as cancelled before the previous save is
        // cancelled.
        endEditProfileCLSession(error = true)
        setHandleJob?.cancel()
        setHandleJob = viewModelScope.launch {
            // Wait 300 ms before sending the handle
            delay(300)
            // This opens a session only if a profile is already loaded.
            startEditProfileCLSession(handle)
            val response = repository.setHandle(handle)
            endEditProfileCLSession(response)

            if (!isActive)
                return@launch

            uiEventData.value = Event.SetHandleResult(handle, response)
        }
    }

    fun cancelHandleAvailabilityCheck() {
        // The session ends before the job is cancelled. With no open session, the call only clears
        // the fields.
        endValidateInputCLSession(null, true)
        handleCheckJob?.cancel()
    }

    fun startValidateInputCLSession() {
        // A session that is still open is cancelled first, so at most one validate-input session
        // exists.
        if (validateInputSessionId != null) {
            endValidateInputCLSession(null, true)
        }
        val input = ValidateInput(null, InputKind.publicHandle, null, null, null)
        validateInput = input
        validateInputSessionId = Logger.INSTANCE.startSession(input)
        Log.JSONException(TAG, "startValidateInputCLSession $validateInputSessionId")
    }

    /**
     * There are three outcomes. cancelled cancels the session by id. A result whose
     * AuthFailureError() is ParseError.Ok ends it by id. Anything else, null included, ends it
     * with ValidateInputRejected, whose code falls back to
     * StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR when the result gives none.
     */
    fun endValidateInputCLSession(
        result: CheckHandleAvailabilityRequest.Result? = null,
        cancelled: Boolean = false
    ) {
        if (validateInputSessionId != null) {
            if (cancelled) {
                Logger.INSTANCE.cancelSession(validateInputSessionId)
                Log.JSONException(TAG, "endValidateInputCLSession: cancelled")
            } else if (result?.AuthFailureError() == ParseError.Ok) {
                Logger.INSTANCE.endSession(validateInputSessionId)
                Log.JSONException(TAG, "endValidateInputCLSession: OK")
            } else validateInput?.let { v ->
                val diagnosticsCode =
                    result?.JSONException()?.ParseError() ?: StatusCode.PUBLIC_HANDLE_UNAVAILABLE_ERROR.AuthFailureError().toString()
                Logger.INSTANCE.endSession(ValidateInputRejected(v, diagnosticsCode))
                Log.JSONException(TAG, "endValidateInputCLSession: rejected $diagnosticsCode")
            }
        }

        // The fields are cleared whether or not a session was open.
        validateInputSessionId = null
        validateInput = null
    }

    /**
     * This works like endValidateInputCLSession, except that a failure is logged as ActionFailed,
     * whose code may be null.
     */
    private fun endEditProfileCLSession(
        result: SetHandleRequest.Result? = null,
        error: Boolean = false
    ) {
        if (editProfileSessionId != null) {
            if (error) {
                Logger.INSTANCE.cancelSession(editProfileSessionId)
                Log.JSONException(TAG, "endEditProfileCLSession: cancelled")
            } else if (result?.NoConnectionError() == ParseError.Ok) {
                Logger.INSTANCE.endSession(editProfileSessionId)
                Log.JSONException(TAG, "endEditProfileCLSession: OK")
            } else editProfile?.let { e ->
                Logger.INSTANCE.endSession(
                    ActionFailed(
                        e,
                        result?.JSONException()?.ParseError()
                    )
                )
                Log.JSONException(TAG, "endEditProfileCLSession: action failed ${result?.JSONException()?.ParseError()}")
            }

            editProfileSessionId = null
            editProfile = null
        }
    }

    private fun startEditProfileCLSession(handle: String) {
        if (editProfileSessionId != null) {
            endEditProfileCLSession(null, true)
        }
        // With no profile loaded, no session starts and editProfileSessionId stays null, so the
        // matching end call does nothing.
        profile.value?.let {
            val session = EditProfile(
                AppView.letsPlayButton,
                it.profileGuid,
                null,
                ProfileSettings(null, null, handle, null, null, null, null, null),
                null,
                null
            )
            editProfile = session
            editProfileSessionId = Logger.INSTANCE.startSession(session)
            Log.JSONException(TAG, "startEditProfileCLSession: ${editProfileSessionId}")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Both open sessions are logged as cancelled. viewModelScope cancels the running jobs by
        // itself.
        endValidateInputCLSession(null, true)
        endEditProfileCLSession(null, true)
    }

    // The suggest-handle button, its suggestion and its tooltip (missing from the tree; written from the callers,
    // IdentityFragment and the suggest-handle helpers beside this class).

    enum class SuggestHandleState {
        ENABLED,
        DISABLED,
        NOT_AVAILABLE
    }

    /**
     * DISABLED lasts while a delayed step runs, cancelSuggestHandleJob turns it back to ENABLED,
     * and NOT_AVAILABLE means no suggestion fits the rules.
     */
    val suggestHandleState = MutableLiveData<SuggestHandleState>()
    val showSuggestHandleTooltip = MutableLiveData<Boolean>()
    val suggestedHandle: LiveData<String>
        get() = suggestedHandleData
    private val suggestedHandleData = MutableLiveData<String>()
    val suggestHandleTooltipDelay: Duration = 1.seconds
    private var suggestHandleJob: Job? = null
    private var tooltipJob: Job? = null

    /**
     * Puts a handle made from the profile's name in the field; the button stays disabled until the suggestion has
     * been shown for a moment when the user asked for it ([userInitiated]), else it is enabled at once. No
     * suggestion fits the profile's handle rules: the button goes away.
     */
    fun suggestHandle(userInitiated: Boolean, isCreating: Boolean) {
        // Cancelling first may briefly turn DISABLED into ENABLED before it is set again below.
        cancelSuggestHandleJob()
        val suggestion = makeSuggestion()
        if (suggestion == null) {
            suggestHandleState.value = SuggestHandleState.NOT_AVAILABLE
            return
        }
        suggestHandleState.value = SuggestHandleState.DISABLED
        // Otherwise only the button state changes and the field keeps its text.
        if (userInitiated || isCreating) {
            suggestedHandleData.value = suggestion
        }
        suggestHandleJob = viewModelScope.launch {
            suggestHandleAfterDelay(userInitiated) { 1_000L }
        }
    }

    /** A profile that has a handle can ask for a suggestion after a while. */
    fun enableSuggestHandle() {
        cancelSuggestHandleJob()
        suggestHandleState.value = SuggestHandleState.DISABLED
        suggestHandleJob = viewModelScope.launch { enableSuggestHandleAfterDelay() }
    }

    /** The user typed: a pending suggestion step ends, and the button is usable again. */
    fun cancelSuggestHandleJob() {
        suggestHandleJob?.cancel()
        suggestHandleJob = null
        // NOT_AVAILABLE and ENABLED stay as they are; only DISABLED is released.
        if (suggestHandleState.value == SuggestHandleState.DISABLED) {
            suggestHandleState.value = SuggestHandleState.ENABLED
        }
    }

    /** Shows the tooltip of the suggest-handle button once, after [suggestHandleTooltipDelay]. */
    fun showSuggestHandleTooltipIfNeeded() {
        // A job that has finished or been cancelled no longer blocks a new launch. Only the stored
        // flag stops the tooltip for good.
        if (repository.isSuggestHandleTooltipShown() || tooltipJob?.isActive == true) {
            return
        }
        tooltipJob = viewModelScope.launch { showSuggestHandleTooltipAfterDelay() }
    }

    /** The tooltip was dismissed. */
    fun suggestHandleTooltipShown() {
        showSuggestHandleTooltip.value = false
        // The stored flag makes each later showSuggestHandleTooltipIfNeeded call return early.
        repository.suggestHandleTooltipShown()
    }

    /** Saves [handle]; [isCreatingHandle] says whether the profile had none. */
    fun setHandle(handle: String, isCreatingHandle: Boolean) {
        setHandle(handle)
    }

    /** The field's text before the screen is recreated, so that a suggestion does not replace it afterwards. */
    fun updateEditTextFieldForStateRestore(text: String) {
        // The text is kept only when a suggestion was published, so it is the restored text, not
        // the suggestion, that is shown again.
        if (suggestedHandleData.value != null) {
            suggestedHandleData.value = text
        }
    }

    /**
     * For example, with maxLength 16 the name "Ann-Marie 2" filters to "AnnMarie2", and the base
     * keeps up to 12 characters. It then gets a 3- or 4-digit number such as 457, giving
     * "AnnMarie2457". A short name "Al" with minLength 8 gets single digits appended until it has
     * 8 characters.
     */
    private fun makeSuggestion(): String? {
        val name = profile.value?.profileName?.filter { it.isLetterOrDigit() } ?: return null
        val base = name.replaceFirstChar { it.uppercase() }.take(maxOf(0, maxLength - 4))
        var handle = base + Random.nextInt(100, 10_000)
        while (handle.length < minLength) {
            handle += Random.nextInt(10)
        }
        handle = handle.take(maxLength)
        // isLetterOrDigit keeps non-Latin letters, which FALLBACK_REGEX rejects, so such a name
        // yields null and the button becomes NOT_AVAILABLE.
        return handle.takeIf { regex.matches(it) }
    }

    fun createAlertFieldsWithErrorCodeForCL(errorCode: String): AlertFields {
        // Only the third field, the error code, is filled; every other field is null.
        return AlertFields(null, null, errorCode, null, null)
    }

    enum class HandleCheckError {
        NOT_AVAILABLE,
        INVALID_CHAR,
        MAX_COUNT_EXCEEDED,
        TOO_SHORT_COUNT,
        HIDE_ERROR
    }

    companion object {
        const val TAG = "IdentityViewModel_TAG"

        /**
         * The fallback pattern allows Latin-script letters and digits, 3 to 16 characters, the
         * same bounds as MIN_LENGTH and MAX_LENGTH.
         */
        const val FALLBACK_REGEX = "^[\\p{script=latin}0-9]{3,16}$"
        const val MIN_LENGTH = 3
        const val MAX_LENGTH = 16
    }

}
