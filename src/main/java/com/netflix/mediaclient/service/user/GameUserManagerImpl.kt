/*
 * Turns the user agent's callback-based sign-in, login configuration, profile refresh, profile
 * switch and sign-out into suspend calls. Each call resumes its coroutine from the user agent's
 * answer, and first passes that answer on to the registered callbacks. Sign-in, profile change and
 * sign-out go to every callback. Login configuration and refresh go only to those that are
 * DefaultAuthCallback. The user agent is looked up again on each use, so no reference to it is
 * held.
 */
package com.netflix.mediaclient.service.user

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.webclient.model.leafs.NoConnectionError as AccountData
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.LogoutResult
import com.netflix.mediaclient.ui.api.SelectProfileResult
import com.netflix.mediaclient.ui.auth.AuthRepository
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The game user manager (GameUserManager had no implementation in the tree; written from the interface and its
 * callers, the sign-in screens' and the profile gate's repositories): the platform agent that runs the user
 * agent's sign-in, login configuration, profile refresh, profile switch and sign-out as suspend calls, and tells
 * the callbacks added to it how each ended. It depends on the user agent.
 */
class GameUserManagerImpl(
    clientContext: PlatformClientContext,
) : com.netflix.mediaclient.service.JSONException(clientContext, listOf(UserAgent.NAME)), GameUserManager {
    /**
     * A copy-on-write list lets the loops below walk a snapshot while another thread adds a
     * callback. Callbacks are never removed, and one added twice is told twice.
     */
    private val callbacks = CopyOnWriteArrayList<GameUserManager.AuthCallback>()

    /**
     * The !! throws NullPointerException whenever the lookup finds no UserAgent, so every method
     * below fails that way if called before the user agent is registered.
     */
    private val userAgent: UserAgent
        get() = a_().NoConnectionError(UserAgent::class.java)!!

    override fun NetworkError(): String = NAME

    override fun VolleyError() {
    }

    override fun addAuthCallback(callback: GameUserManager.AuthCallback?) {
        // A null callback is dropped silently rather than stored, since the loops below call every
        // entry.
        if (callback != null) callbacks.add(callback)
    }

    override fun addGameUserCallback(callback: GameUserManager.DefaultAuthCallback) {
        // Added as it is; being a DefaultAuthCallback, it also gets the login-configuration and
        // refresh events that defaultCallbacks() filters for.
        callbacks.add(callback)
    }

    override suspend fun login(params: LoginParams): Status = suspendCancellableCoroutine { continuation ->
        userAgent.loginUser(params, object : Callback() {
            override fun onLoginComplete(status: Status, profileId: String?, name: String?) {
                callbacks.forEach { it.onLoginComplete(status, profileId, name) }
                // If the caller's coroutine was cancelled, the resume is skipped, but the
                // callbacks above were still told. Cancelling does not stop the user agent's
                // sign-in.
                if (continuation.isActive) continuation.resume(status)
            }
        })
    }

    override suspend fun fetchLoginConfig(): AuthRepository.FetchLoginConfigResult =
        suspendCancellableCoroutine { continuation ->
            userAgent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
                override fun onLoginConfigFail(status: Status) {
                    defaultCallbacks().forEach { it.onLoginConfigResponse(status, null) }
                    if (continuation.isActive) continuation.resume(AuthRepository.FetchLoginConfigResult(status, null))
                }

                override fun onLoginConfigSuccess(data: NgpLoginConfigurationQuery.Data) {
                    // The same success status is broadcast and returned, so listeners and the
                    // caller see one object.
                    val ok = com.netflix.mediaclient.android.app.JSONException.AuthFailureError
                    defaultCallbacks().forEach { it.onLoginConfigResponse(ok, data) }
                    if (continuation.isActive) continuation.resume(AuthRepository.FetchLoginConfigResult(ok, data))
                }
            })
        }

    override suspend fun isLoggedIn(): Boolean = userAgent.isUserLoggedIn()

    override val allProfiles: Array<UserProfile>?
        get() = userAgent.getAllProfiles()

    override val currentProfile: UserProfile?
        get() = userAgent.getCurrentProfile()

    override suspend fun refreshProfiles(): Status = suspendCancellableCoroutine { continuation ->
        userAgent.refreshProfiles(object : RefreshAccountWorkflow.RefreshAccountCallback {
            override fun onAccountRefreshed(response: AccountData?, status: Status) {
                // A refresh that fails still reaches listeners; only its status says so, and the
                // account data is not passed on.
                defaultCallbacks().forEach { it.onRefreshProfilesComplete(status) }
                if (continuation.isActive) continuation.resume(status)
            }
        })
    }

    override suspend fun selectProfile(userProfileId: String?, pin: String?): SelectProfileResult =
        suspendCancellableCoroutine { continuation ->
            userAgent.selectProfile(userProfileId, pin, object : Callback() {
                override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {
                    callbacks.forEach { it.onProfileChangeComplete(status, userId, name, localizedMessage) }
                    // The current profile is read after the switch ends. After a failed switch it
                    // is whichever profile is still current, or null.
                    if (continuation.isActive) continuation.resume(SelectProfileResult(status, userAgent.getCurrentProfile()))
                }
            })
        }

    /**
     * The callback form of the switch has no coroutine to cancel. The given callback is told after
     * the registered ones.
     */
    override fun NoConnectionError(userProfileId: String?, pin: String?, callback: GameUserManager.AuthCallback) {
        userAgent.selectProfile(userProfileId, pin, object : Callback() {
            override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {
                callbacks.forEach { it.onProfileChangeComplete(status, userId, name, localizedMessage) }
                callback.onProfileChangeComplete(status, userId, name, localizedMessage)
            }
        })
    }

    override suspend fun logout(): LogoutResult = suspendCancellableCoroutine { continuation ->
        userAgent.logoutUser(object : Callback() {
            override fun onLogoutComplete(status: Status, message: String?) {
                callbacks.forEach { it.onLogoutComplete(status, message) }
                if (continuation.isActive) continuation.resume(LogoutResult(status, message))
            }
        })
    }

    /**
     * Builds a new list on each call, keeping the order the callbacks were added in.
     */
    private fun defaultCallbacks() = callbacks.filterIsInstance<GameUserManager.DefaultAuthCallback>()

    /** A user-agent callback that answers only what it overrides. */
    private abstract class Callback : UserAgentCallback {
        override fun onLoginComplete(status: Status, profileId: String?, name: String?) {}

        override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {}

        override fun onLogoutComplete(status: Status, message: String?) {}
    }

    companion object {
        /** The agent's name. */
        const val NAME = "gameUserManager"
    }
}
