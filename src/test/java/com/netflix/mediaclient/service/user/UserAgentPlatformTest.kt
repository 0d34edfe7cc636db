package com.netflix.mediaclient.service.user

import com.netflix.nfgsdk.internal.SdkHarness.Companion.await
import app.config.SubscriptionCompanion
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.DefaultPreferences
import com.netflix.nfgsdk.internal.GameAppContext
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.gameserver.GameServer

/**
 * The platform's own user agent (started by the platform) signs in through the platform's transport (request
 * queue, MSL stand-in) to the stand-in server, then switches to a PIN-locked profile over the same transport.
 */
@RunWith(RobolectricTestRunner::class)
class UserAgentPlatformTest {
    @Test
    fun signInThroughThePlatform() {
        val server = GameServer.start(0)
        try {
            val context = RuntimeEnvironment.getApplication()
            // Written before createNetflixPlatform on the next line, so the value is already in
            // the preferences when the platform is built.
            DefaultPreferences.putString(context, SubscriptionCompanion.decode(""), server.url)
            val platform = NetflixPlatformProvider.createNetflixPlatform(GameAppContext.AuthFailureError(context))
            val agent = platform.agentRegistry.getAgent(UserAgent::class.java) as UserAgentImpl
            // await returns once the lambda gives a non-null value, so returning null while the
            // agent is not ready keeps it polling.
            await { if (agent.isReady()) true else null }

            var login: Status? = null
            // The callback only records the login status; the other two callbacks are ignored.
            agent.loginUser(LoginParams("ana@example.com", "letmein1", NoConnectionError.SIZE_320), object : UserAgentCallback {
                override fun onLoginComplete(status: Status, profileId: String?, name: String?) { login = status }
                override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {}
                override fun onLogoutComplete(status: Status, message: String?) {}
            })
            assertEquals(StatusCode.OK, await { login }.getStatusCode())
            // After a successful sign-in the account has three profiles, and PROF1AAA is made
            // current without any selection by the test.
            assertEquals(3, agent.getAllProfiles()!!.size)

            assertEquals("PROF1AAA", agent.getCurrentProfileGuid())

            // Ben's profile is PIN-locked: the switch goes with the sign-in's account credentials and the PIN.
            var switched: Status? = null
            // The PIN goes along with the GUID. The switch counts as done only if the status is OK
            // and PROF1BBB is then current.
            agent.selectProfile("PROF1BBB", "1234", object : UserAgentCallback {
                override fun onLoginComplete(status: Status, profileId: String?, name: String?) {}
                override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) { switched = status }
                override fun onLogoutComplete(status: Status, message: String?) {}
            })
            assertEquals(StatusCode.OK, await { switched }.getStatusCode())
            assertEquals("PROF1BBB", agent.getCurrentProfileGuid())
        } finally {
            server.stop()
        }
    }
}
