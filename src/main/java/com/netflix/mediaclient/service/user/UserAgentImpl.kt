package com.netflix.mediaclient.service.user

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.SignedOut
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.game.GamesMenuWelcome
import com.netflix.mediaclient.util.addContext
import com.netflix.mediaclient.util.removeContext
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

@SuppressLint("UnspecifiedRegisterReceiverFlag")
class UserAgentImpl(
    clientContext: PlatformClientContext?,
    dependencies: List<String>,
) : com.netflix.mediaclient.service.JSONException(
    clientContext!!,
    dependencies
), UserAgent, com.netflix.mediaclient.service.user.e.NetworkError {
    private var oneTimeDeleteFlag = false

    private val userStatusListeners: MutableSet<UserStatusListener> =
        ConcurrentHashMap.newKeySet()

    private lateinit var userManager: UserManager
    private var ngpLoginHelper: LoginConfigProvider? = null
    private lateinit var sSOTokenManager: TimeoutError

    private val logoutInProgress = AtomicBoolean()

    private val loggingAgent by lazy {
        a_().NoConnectionError(
            com.netflix.mediaclient.service.logging.NetworkError::class.java
        )!!
    }

    private val mslAgent by lazy {
        a_().NoConnectionError(com.netflix.mediaclient.service.msl.JSONException::class.java)!!
    }

    private val deviceAuthAgent by lazy {
        a_().NoConnectionError(
            DeviceAuthAgent::class.java
        )!!
    }

    fun getUserStatusListeners(): Set<UserStatusListener> {
        return userStatusListeners
    }

    fun getUserManager(): UserManager {
        return userManager
    }

    fun getSsoTokenManager(): TimeoutError {
        return sSOTokenManager
    }

    fun clearStoredUser() {
        userManager.clearStoredUser()
    }

    override fun a_(): com.netflix.mediaclient.service.NetworkError {
        return super.a_()
    }

    override fun NetworkError(agentRepository: com.netflix.mediaclient.service.NetworkError) {
        super.NetworkError(agentRepository)
        userManager = com.netflix.mediaclient.service.user.UserManager(NoConnectionError(), b_(), agentRepository)
        ngpLoginHelper = LoginConfigProvider(c_(), mslAgent)
    }

    override fun NetworkError(status: Status) {
        Log.JSONException(TAG, "Initialization was success: ${status.NoConnectionError()}")
        ParseError(status)
        if (!mslAgent.ParseError(getCurrentProfileGuid())) {
            ngpLoginHelper!!.refresh()
        }
    }

    override fun NetworkError(): String {
        return "user"
    }

    override fun oneTimeDeleteUserData(): Boolean {
        val temp = oneTimeDeleteFlag
        if (temp) {
            oneTimeDeleteFlag = false
        }
        return temp
    }

    fun setOneTimeDeleteFlag(b: Boolean) {
        oneTimeDeleteFlag = b
    }

    override fun addListener(listener: UserStatusListener) {
        userStatusListeners.add(listener)
    }

    override fun removeListener(listener: UserStatusListener) {
        userStatusListeners.remove(listener)
    }

    override fun getMSLUserCredentialRegistry(profileId: String?): MSLUserCredentialRegistry? {
        val msl = mslAgent
        if (removeContext.ParseError(profileId)) {
            return null
        }
        if (!msl.ParseError(profileId)) {
            Log.JSONException("CredentialsHelper", "MSL store does not know for profile %s", profileId)
            return null
        }
        Log.NoConnectionError("CredentialsHelper", "MSL store know for profile %s", profileId)
        return UserCredentialHolder(profileId, null, null)
    }

    override fun isUserLoggedIn(): Boolean {
        return userManager.getUserState() != UserAgent.UserState.NotSignedIn
    }

    override fun getNgpLoginConfiguration(callback: UserAgent.NgpLoginConfigCallback) {
        ngpLoginHelper!!.getLoginConfig(callback)
    }

    override fun getCurrentAppLanguage(): String {
        val profile = userManager.getCurrentProfile()
        return if (profile != null && removeContext.NoConnectionError(profile.primaryLanguage)) {
            profile.primaryLanguage!!
        } else {
            com.netflix.games.NetworkError.NoConnectionError(c_())
                .NetworkError()
                .ParseError()
        }
    }

    override fun getCurrentProfile(): UserProfile? {
        return userManager.getCurrentProfile()
    }

    override fun getCurrentProfileGuid(): String? {
        return userManager.getCurrentProfile()?.profileGuid
    }

    override fun getCurrentPlayerId(): String? {
        return userManager.getCurrentProfile()?.ucid
    }

    override fun getMSLUserCredentialRegistry(): MSLUserCredentialRegistry {
        return userManager.getUserIdStore()
    }

    override fun isCurrentProfileActivated(): Boolean {
        return userManager.isProfileActivated()
    }

    override fun getUserState(): UserAgent.UserState {
        return userManager.getUserState()
    }

    override fun getAllProfiles(): Array<UserProfile>? {
        return if (userManager.getProfiles() != null) {
            userManager.getProfiles()!!.toTypedArray()
        } else {
            null
        }
    }

    override fun selectProfile(
        profileId: String?,
        pin: String?,
        selectProfileCallback: UserAgentCallback?,
    ) {
        Log.JSONException(TAG, "selectProfile $profileId")
        (if (com.netflix.mediaclient.util.values.NoConnectionError(c_())) {
            com.netflix.mediaclient.service.user.sendPriority(
                b_(),
                this,
                mslAgent,
                loggingAgent
            )
        } else {
            com.netflix.mediaclient.service.user.EventSender(
                b_(),
                this,
                mslAgent,
                loggingAgent
            )
        })
            .NetworkError(profileId, pin, selectProfileCallback)
    }

    override fun refreshProfiles(callback: RefreshAccountWorkflow.RefreshAccountCallback?) {
        Log.JSONException(TAG, "refreshProfiles")
        RefreshAccountWorkflow(this).refreshProfiles(callback, false)
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    @Throws(org.json.JSONException::class)
    override fun VolleyError() {
        sSOTokenManager = com.netflix.mediaclient.service.user.TimeoutError(c_(), a_())
        com.netflix.mediaclient.e.Request.INSTANCE.NetworkError(
            c_(),
            deviceAuthAgent.valueOf()
        )
        userManager.loadStoredUser()

        // Receiver for headless login/logout broadcasts, only registered when the flag is set
        if (com.netflix.mediaclient.util.AuthFailureError.NoConnectionError) {
            Log.AuthFailureError(TAG, "Registering headless auth receiver")
            val loginFilter = IntentFilter("com.netflixgames.HEADLESS_LOGIN")
            val logoutFilter = IntentFilter("com.netflixgames.HEADLESS_LOGOUT")
            val receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    val callback = object : UserAgentCallback {
                        override fun onLoginComplete(status: Status, userId: String?, name: String?) {
                            Log.JSONException(TAG, "Headless login complete")
                            val profile = getAllProfiles()?.firstOrNull { !it.isKidsProfile }
                            selectProfile(profile?.profileGuid, null, null)
                        }
                        override fun onLogoutComplete(status: Status, message: String?) {
                            Log.JSONException(TAG, "Headless logout complete")
                        }
                        override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {
                            Log.JSONException(TAG, "Headless profile change complete")
                        }
                        fun onRefreshProfilesComplete(status: Status) {
                            Log.JSONException(TAG, "Headless profile refresh complete")
                        }
                    }
                    when (intent.action) {
                        "com.netflixgames.HEADLESS_LOGIN" -> {
                            val email = intent.getStringExtra("email") ?: return
                            val password = intent.getStringExtra("password") ?: return
                            loginUser(
                                LoginParams(
                                    email,
                                    password,
                                    size = com.netflix.mediaclient.service.user.NoConnectionError.SIZE_64
                                ),
                                callback
                            )
                        }
                        "com.netflixgames.HEADLESS_LOGOUT" -> logoutUser(callback)
                    }
                }
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                c_().registerReceiver(receiver, loginFilter, Context.RECEIVER_EXPORTED)
                c_().registerReceiver(receiver, logoutFilter, Context.RECEIVER_EXPORTED)
            } else {
                c_().registerReceiver(receiver, loginFilter, null, null)
                c_().registerReceiver(receiver, logoutFilter, null, null)
            }
        }
        com.netflix.mediaclient.service.user.e.AuthFailureError
            .JSONException(a_(), userManager)
            .ParseError(this)
    }

    override fun onGamerAccessTokenRenewed(renewedGamerAccessToken: String?) {
        if (removeContext.NoConnectionError(renewedGamerAccessToken)) {
            getCurrentProfile()?.also { currentUserProfile ->
                Log.NoConnectionError(
                    TAG,
                    "onGamerAccessTokenRenewed updating gamerAccessToken"
                )
                currentUserProfile.gamerAccessToken = renewedGamerAccessToken
                userManager.upsertProfile(currentUserProfile)
            }
        }
    }

    override fun startSsoFlow() {
        val context = c_()
        com.netflix.mediaclient.util.PreferenceUtils.putLong(
            context,
            "pref_ngp_logout_serviced_time",
            System.currentTimeMillis()
        )
        com.netflix.mediaclient.util.PreferenceUtils.commit(context)
        if (a_()
                .NoConnectionError(com.netflix.mediaclient.service.d.ParseError::class.java)!!
                .Request()
        ) {
            Log.NoConnectionError(TAG, "startSsoFlow sso flow disabled.")
            NoConnectionError().valueOf()
                .showLoginPasswordUi()
            return
        }
        SsoLoginRequest(
            b_(),
            this,
            mslAgent,
            a_().ParseError()
        )
            .execute { initSsoResult ->
                Log.JSONException(TAG, "onSsoLoginComplete $initSsoResult")
                if (initSsoResult.NoConnectionError()) {
                    NoConnectionError().valueOf().showProfileGate(ProfileGateReason.ssoTokenSignIn)
                } else {
                    if (initSsoResult.JSONException() == StatusCode.SIGNIN_NO_SSO_TOKEN
                        || initSsoResult.JSONException() == StatusCode.CONSUME_SSO_TOKEN_FAILURE
                        || initSsoResult.JSONException() == StatusCode.CONSUME_SSO_TOKEN_INVALID
                    ) {
                        // No usable SSO token, show login password UI
                        NoConnectionError().valueOf().showLoginPasswordUi()
                    } else {
                        NoConnectionError().valueOf().launchErrorActivityForStatus(initSsoResult)
                    }
                }
            }
    }

    override fun performSharedLogoutCheck(callback: UserAgent.SharedLogoutCheckCallback) {
        if (a_()
                .NoConnectionError(com.netflix.mediaclient.service.d.ParseError::class.java)!!
                .ServerError()
        ) {
            Log.NoConnectionError(
                TAG,
                "performSharedLogoutCheck:: disabled"
            )
            callback.onSharedLogoutCheckDone(false)
            return
        }
        a_().ParseError()
            .readLogoutStore(object : NgpStoreApi.NoConnectionError<NgpStoreApi.LogoutStoreBlob> {
                override fun onNgpStoreReadDone(logoutStore: NgpStoreApi.LogoutStoreBlob?) {
                    val isLoggedOutElsewhere = if (Logger.isLoggedOutElsewhere(
                            c_(),
                            logoutStore
                        )
                    ) {
                        true
                    } else {
                        Log.NoConnectionError(
                            TAG, "${
                            c_().packageName
                            } onNgpStoreReadDone logoutStore is null"
                        )
                        false
                    }
                    Logger.notifySharedLogoutCheckDone(
                        b_(),
                        isLoggedOutElsewhere,
                        callback
                    )
                }

                override fun isResponseValid(logoutStore: NgpStoreApi.LogoutStoreBlob?) =
                    logoutStore != null &&
                            c_().packageName != logoutStore.writer
            })
    }

    override fun loginUser(loginParams: LoginParams, callback: UserAgentCallback) {
        Log.JSONException(
            TAG,
            "loginUser activateAccByEmailPassword"
        )
        val context = c_()
        com.netflix.mediaclient.util.PreferenceUtils.putLong(
            context,
            "pref_ngp_logout_serviced_time",
            System.currentTimeMillis()
        )
        com.netflix.mediaclient.util.PreferenceUtils.commit(context)
        logoutInProgress.set(false)
        PasswordLoginRequest(
            b_(),
            this,
            mslAgent
        ).login(
            loginParams
        ) { response ->
            Log.JSONException(
                TAG,
                "onPasswordLoginComplete status=$response"
            )
            Logger.notifyLoginComplete(
                b_(),
                response,
                userManager.getCurrentUser(),
                callback
            )
            if (response.NoConnectionError()) {
                if (userManager.getCurrentUser() != null) {
                    ExtLogger.notifyLogin(b_(), userStatusListeners)
                }
            }
        }
    }

    /**
     * Returns true when no logout should be started; the callback, if any, has then been notified.
     */
    private fun shouldSkipLogout(callback: UserAgentCallback?): Boolean {
        synchronized(this) {
            if (!`Request$ResourceLocationType`()) {
                Log.AuthFailureError(
                    TAG,
                    "Can't log user out because agent has not been initialized!"
                )
                val logoutStatus: Status = com.netflix.mediaclient.android.app.JSONException.startSession
                com.netflix.cl.Logger.INSTANCE.logEvent(
                    ErrorOccurred(
                        ErrorType.identity,
                        ErrorDetails(
                            logoutStatus.JSONException().AuthFailureError().toString(),
                            logoutStatus.JSONException().name,
                            null,
                            null,
                            null
                        ),
                        NetflixPlatformProvider.getGamePlaySessionId()
                    )
                )
                callback?.onLogoutComplete(logoutStatus, null)
                return true
            }
            if (!isUserLoggedIn()) {
                Log.AuthFailureError(
                    TAG,
                    "User is already signed out"
                )
                callback?.onLogoutComplete(
                    com.netflix.mediaclient.android.app.JSONException.AuthFailureError, null
                )
                return true
            }
            // Logout can be requested from different origins: backend, user flow, shared logout
            if (logoutInProgress.getAndSet(true)) {
                Log.AuthFailureError(
                    TAG,
                    "Logout is in progress... No need to try new one before we complete current request"
                )
                callback?.onLogoutComplete(
                    com.netflix.mediaclient.android.app.JSONException.AuthFailureError, null
                )
                return true
            }
            return false
        }
    }

    override fun requestMslLogout() {
        sSOTokenManager.deleteSsoToken("requestMslLogout")
        Log.JSONException(TAG, "performMslLogout")
        if (shouldSkipLogout(null)) {
            return
        }
        com.netflix.mediaclient.service.values.JSONException(
            UserAgent.LogoutReason.MSL.value
        )
        val credentialId = getMSLUserCredentialRegistry().getUserToken()
        val registry = userManager.getUserIdStore()
        UserCredentialHolder(credentialId, null, registry)
        com.netflix.mediaclient.service.user.a.LogoutRequest(ParseError(), null).requestLogout()

        Log.JSONException(
            TAG,
            "Logout is required by backend, not waiting for logout response"
        )
        doLogout(UserAgent.LogoutReason.MSL)
        logoutInProgress.set(false)
    }

    @Synchronized
    override fun requestNgpAccessLogout(logoutReason: UserAgent.LogoutReason, callback: UserAgentCallback?) {
        performLogout(logoutReason, callback)
    }

    @Synchronized
    override fun requestSharedLogout() {
        if (a_()
                .NoConnectionError(com.netflix.mediaclient.service.d.ParseError::class.java)!!
                .ServerError()
        ) {
            Log.NoConnectionError(
                TAG,
                "requestSharedLogout disabled"
            )
            return
        }
        performLogout(UserAgent.LogoutReason.SharedLogout, null)
    }

    @Synchronized
    override fun logoutUser(callback: UserAgentCallback?) {
        performLogout(UserAgent.LogoutReason.UserInitiated, callback)
    }

    @Synchronized
    private fun performLogout(logoutReason: UserAgent.LogoutReason, callback: UserAgentCallback?) {
        Log.JSONException(TAG, "logoutUser: logoutReason=$logoutReason")

        if (logoutReason != UserAgent.LogoutReason.SharedLogout) {
            // Delete the SSO token for every logout except a shared logout
            Log.JSONException(TAG, "${d_()} performClientLogout: deleteSsoToken")
            sSOTokenManager.deleteSsoToken("performClientLogout")
        }
        if (shouldSkipLogout(callback)) {
            return
        }
        com.netflix.mediaclient.service.values.JSONException(
            logoutReason.value
        )
        val credentialId = getMSLUserCredentialRegistry().getUserToken()
        val registry = userManager.getUserIdStore()
        UserCredentialHolder(credentialId, null, registry)
        com.netflix.mediaclient.service.user.a
            .LogoutRequest(ParseError(), object : com.netflix.mediaclient.service.user.a.LogoutRequest.Callback {
                override fun onLogoutRequestDone(message: String?, res: Status) {
                    logoutInProgress.set(false)
                    if (res.NoConnectionError()) {
                        Log.JSONException(
                            TAG,
                            "Logout was user initiated and it was successfully registered with backend, clear user data..."
                        )
                    } else {
                        Log.AuthFailureError(
                            TAG,
                            "Logout was user initiated and it was NOT successfully registered with backend, clear user data..."
                        )
                    }
                    doLogout(logoutReason)

                    notifyLogoutComplete(
                        com.netflix.mediaclient.android.app.JSONException.AuthFailureError,
                        null,
                        callback
                    )
                }

            })
            .requestLogout()
    }

    private fun reinitLogging() {
        if (addContext.JSONException()) {
            loggingAgent.ServerError()
            return
        }
        b_().post {
            try {
                // Ensure that log agent is fine again and ready to log incoming data
                loggingAgent.ServerError()
            } catch (ex: Throwable) {
                Log.AuthFailureError(TAG, ex, "Failed log re-init!")
            }
        }
    }

    private fun doLogout(logoutReason: UserAgent.LogoutReason) {
        com.netflix.cl.Logger.INSTANCE.logEvent(SignedOut())
        reinitLogging()
        com.netflix.games.NetworkError.NoConnectionError(c_())
            .ParseError()
        userManager.onLogout(logoutReason)
        mslAgent.ServerError()
        a_().NoConnectionError(
            com.netflix.nfgsdk.internal.f.NoConnectionError::class.java
        )?.also { offlineAgent ->
            Log.JSONException(TAG, "doLogout clearing offline token")
            offlineAgent.EventSender()
        }
        userManager.clearStoredUser()
        GamesMenuWelcome.reset()
        ExtLogger.notifyLogout(
            b_(),
            userStatusListeners,
            logoutReason
        )
    }

    private fun notifyLogoutComplete(
        status: Status,
        message: String?,
        callback: UserAgentCallback?,
    ) {
        callback?.onLogoutComplete(status, message)
    }

    companion object {
        private const val TAG = "nf_userAgent"
    }
}
