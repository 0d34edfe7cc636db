/*
 * Applies account data from the login response and selects its login profile. The pin is compared
 * with the stored one to set appContext.pinChanged, and the profiles and account hash are written
 * into sessionState and preferences. The method then either returns early or switches to the login
 * profile, in this order: update languages, rename the entity, update the profile guid, refresh
 * user data, then fire onProfileSelected with LOGIN. updateLanguages persists the distinct
 * non-null primary languages of the profiles.
 */
package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.util.MessageChecks
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.msl.MslException
import java.util.Objects
import java.util.stream.Collectors
import app.activity.DetailedStatusError
import app.activity.ErrorCategory
import app.activity.ErrorCodes
import account.AccountData
import msl.agent.ServiceManagerHolder
import servicemanager.ServiceManagerHolderImpl

abstract class BaseProfileSelector(
    handler: Handler,
    appContext: AppContext,
    serviceManagerHolder: ServiceManagerHolder
) : LoginSessionState(handler, appContext, serviceManagerHolder) {
    /**
     * Applies the account data received through MSL: stores its pin and account hash,
     * sets its profiles and selects its login profile.
     */
    fun selectProfile(accountData: AccountData): ErrorCategory {
        // Decoded up front but read only when building the early-return error log below.
        val tokenLogPrefix = ShortInitLoading.decode("")
        Log.info(ShortInitLoading.decode(""), sessionTag + ShortInitLoading.decode("") + accountData)

        val prefs = appContext.context
        val newPin = accountData.pin
        // A missing stored pin is a first run: the new pin is stored without counting as a change.
        // A differing pin is overwritten and flagged; an equal one leaves the flag false. For
        // example, stored "1234" and new "5678" stores "5678" and sets the flag to true.
        val readOldPin = PreferenceUtils.getString(prefs, ShortInitLoading.decode(""), null)
        var pinChanged = false
        if (readOldPin == null) {
            Log.warn(ShortInitLoading.decode(""), ShortInitLoading.decode(""), newPin)
            PreferenceUtils.putString(prefs, ShortInitLoading.decode(""), newPin)
        } else if (readOldPin != newPin) {
            Log.d(ShortInitLoading.decode(""), ShortInitLoading.decode(""))
            PreferenceUtils.putString(prefs, ShortInitLoading.decode(""), newPin)
            pinChanged = true
        } else {
            Log.d(ShortInitLoading.decode(""), ShortInitLoading.decode(""))
        }
        // Written on every call, so a flag left true by an earlier change goes back to false when
        // the pin is unchanged.
        appContext.pinChanged = pinChanged

        val payload = sessionState
        val profiles = accountData.profiles
        // Null profiles leave the session's existing profiles in place. Non-null ones replace them
        // and are saved. The log below needs profileState to be non-null.
        if (profiles == null) {
            Log.warn(ShortInitLoading.decode(""), ShortInitLoading.decode(""))
        } else {
            payload.profiles = profiles
            Log.info(
                ShortInitLoading.decode(""),
                ShortInitLoading.decode(""),
                payload.profileState!!.profileGuid
            )
            Log.info(ShortInitLoading.decode(""), ShortInitLoading.decode(""))
            LoginCompletionNotifier.saveProfiles(payload.context, payload.profiles)
        }

        val sessionPayload = sessionState
        val accountHash = accountData.accountHash
        // A null hash keeps the session's previous hash. Otherwise the hash's toString form is
        // also persisted to preferences.
        if (accountHash == null) {
            Log.warn(ShortInitLoading.decode(""), ShortInitLoading.decode(""))
        } else {
            sessionPayload.accountHash = accountHash

            val sharedPreferences = sessionPayload.context
            val hashAsString: String = accountHash.toString()
            // The isEnabled check skips building the log string when logging is off.
            if (Log.isEnabled) {
                Log.info(
                    ShortInitLoading.decode(""),
                    StringBuilder(ShortInitLoading.decode("")).append(hashAsString).toString()
                )
            }
            PreferenceUtils.putString(sharedPreferences, ShortInitLoading.decode(""), hashAsString)
        }

        val loginProfile = accountData.loginProfile()
        // Pin, profiles and hash have already been applied when this returns NO_PROFILE.
        if (loginProfile == null) {
            Log.warn(ShortInitLoading.decode(""), ShortInitLoading.decode(""))
            return ErrorCodes.NO_PROFILE
        }

        try {
            val session = appContext.getMSLUserCredentialRegistry() as PersistedCredentialRegistry
            val userIdToken = session.userIdToken

            // If the credential registry already holds a non-empty token that differs from the
            // decoded constant, the method returns OK without switching profiles or updating
            // languages.
            if (!MessageChecks.isEmpty(userIdToken) && ShortInitLoading.decode("") != userIdToken) {
                Log.error(
                    ShortInitLoading.decode(""),
                    StringBuilder(tokenLogPrefix).append(userIdToken).append(ShortInitLoading.decode(""))
                        .toString()
                )
                return ErrorCodes.OK
            }

            Log.info(ShortInitLoading.decode(""), sessionTag + ShortInitLoading.decode(""))
            updateLanguages(accountData.profiles)
            Log.info(ShortInitLoading.decode(""), sessionTag + ShortInitLoading.decode("") + userIdToken)
            Log.info(
                ShortInitLoading.decode(""),
                sessionTag + ShortInitLoading.decode("") + loginProfile.profileGuid
            )

            // onProfileSelected reads the guid back from profileState, so it must run after
            // updateProfileGuid.
            val profileGuid = loginProfile.profileGuid
            (serviceManagerHolder as ServiceManagerHolderImpl).renameEntity(profileGuid)
            sessionState.profileState!!.updateProfileGuid(loginProfile.profileGuid)

            Log.info(
                ShortInitLoading.decode(""),
                sessionTag + ShortInitLoading.decode("") + sessionState.profileState!!.profileGuid
            )
            this.userDataHolder.refresh()
            val selectedState = sessionState
            selectedState.onProfileSelected(
                selectedState.profileState!!.profileGuid,
                ProfileSelectReason.LOGIN
            )
            return ErrorCodes.OK
        } catch (e: MslException) {
            Log.info(ShortInitLoading.decode(""), e, sessionTag + ShortInitLoading.decode(""))
            return DetailedStatusError(StatusCode.MSL_ERROR)
        }
    }

    /**
     * Stores the primary languages of the given profiles.
     */
    fun updateLanguages(latestProfiles: ArrayList<UserProfile>?) {
        // A null list leaves the stored language settings untouched.
        if (latestProfiles == null) {
            return
        }

        // Profiles with primary languages "en", "en", null and "fr" yield the set {"en", "fr"}.
        val languages = latestProfiles.stream()
            .map(UserProfile::primaryLanguage)
            .filter { obj: String? -> Objects.nonNull(obj) }
            .collect(Collectors.toSet())
        val languageSettings = LanguageSettings.getInstance(this.context)
        languageSettings.setLanguages(languages)
    }
}
