package com.netflix.nfgsdk.internal

import android.os.Looper
import app.config.SubscriptionCompanion
import com.netflix.android.api.common.NetflixSdkComponents
import com.netflix.android.api.netflixsdk.NetflixSdkProvider
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.NoConnectionError
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.util.DefaultPreferences
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.gameserver.GameServer

/**
 * The game's side in the SDK tests: the stand-in game server, the SDK made through its provider with its endpoint
 * pointed at that server, and the player signed in with a profile through the SDK's own user agent.
 */
class SdkHarness {
    val server: GameServer = GameServer.start(0)
    val sdk: NetflixSdkComponents
    val userAgent: UserAgentImpl

    init {
        val context = RuntimeEnvironment.getApplication()
        // The endpoint override EndpointUrls reads, under the key it reads it by.
        DefaultPreferences.putString(context, SubscriptionCompanion.decode(""), server.url)
        sdk = NetflixSdkProvider.createNetflixSdkComponentProvider(context)
        userAgent = NetflixPlatformProvider.getNetflixPlatform()!!.agentRegistry.getAgent(UserAgentImpl::class.java) as UserAgentImpl
        await { if (userAgent.isReady()) true else null }
    }

    /** Signs in with [email] and [password], then selects the profile [profileGuid] (none: the one sign-in picks). */
    fun signIn(email: String, password: String, profileGuid: String? = null, pin: String? = null) {
        var login: Status? = null
        userAgent.loginUser(LoginParams(email, password, NoConnectionError.SIZE_320), callback(onLogin = { login = it }))
        check(await { login }.getStatusCode().isSucceeded()) { "sign-in failed: $login" }
        if (profileGuid == null) return
        selectProfile(profileGuid, pin)
    }

    /** Switches to the profile [profileGuid] (with its [pin] when it is locked) through the user agent. */
    fun selectProfile(profileGuid: String, pin: String? = null) {
        var switched: Status? = null
        userAgent.selectProfile(profileGuid, pin, callback(onProfile = { switched = it }))
        check(await { switched }.getStatusCode().isSucceeded()) { "profile switch failed: $switched" }
    }

    fun stop() = server.stop()

    private fun callback(onLogin: (Status) -> Unit = {}, onProfile: (Status) -> Unit = {}) = object : UserAgentCallback {
        override fun onLoginComplete(status: Status, profileId: String?, name: String?) = onLogin(status)
        override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) =
            onProfile(status)
        override fun onLogoutComplete(status: Status, message: String?) {}
    }

    companion object {
        /** Runs the main looper until [value] gives a result (the SDK answers on the main thread). */
        fun <T> await(value: () -> T?): T {
            val end = System.currentTimeMillis() + 20_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                value()?.let { return it }
                Thread.sleep(20)
            }
            error("no answer in time")
        }
    }
}
