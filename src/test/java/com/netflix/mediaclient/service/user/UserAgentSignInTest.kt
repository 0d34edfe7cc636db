package com.netflix.mediaclient.service.user

import com.netflix.games.StandInPlatform
import com.netflix.games.StandInPlatform.StandInDeviceAuthAgent
import com.netflix.nfgsdk.internal.SdkHarness.Companion.await
import com.netflix.games.StandInPlatform.StandInLoggingAgent
import com.netflix.games.StandInPlatform.StandInMslAgent
import org.robolectric.RuntimeEnvironment
import app.agent2.AgentRegistry
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.PlatformClientContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.gameserver.GameServer

/**
 * The user agent's sign-in and profile switch against the stand-in game server: the agent's own login and
 * profile-switch requests run through a small repository that posts each operation to the server.
 */
@RunWith(RobolectricTestRunner::class)
class UserAgentSignInTest {
    private lateinit var server: GameServer
    private lateinit var clientContext: PlatformClientContext

    @Before
    fun setUp() {
        server = GameServer.start(0, null)
        // Every agent in a test shares this context, which is how a later userAgent call sees what
        // an earlier agent stored.
        clientContext = PlatformClientContext(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun signInStoresAccountAndProfiles() {
        val agent = userAgent()
        val status = signIn(agent, "ana@example.com", "letmein1")

        assertEquals(StatusCode.OK, status.getStatusCode())
        assertTrue(agent.isUserLoggedIn())
        assertEquals(listOf("Ana", "Ben", "Kiddo"), agent.getAllProfiles()!!.map { it.profileName })
        assertEquals("PROF1AAA", agent.getCurrentProfileGuid())
        // The next start finds the same account.
        val next = userAgent()
        assertEquals(3, next.getAllProfiles()!!.size)
        // A new agent finds the account but not a chosen profile, so it asks for a profile to be
        // selected.
        assertEquals(UserAgent.UserState.SignedInForceSelectProfile, next.getUserState())
    }

    @Test
    fun wrongPasswordGivesItsStatus() {
        val agent = userAgent()
        val status = signIn(agent, "ana@example.com", "wrong-one")

        // A wrong password yields ERROR_INCORRECT_PASSWORD and leaves the agent signed out.
        assertEquals(StatusCode.ERROR_INCORRECT_PASSWORD, status.getStatusCode())
        assertFalse(agent.isUserLoggedIn())
    }

    @Test
    fun profileSwitchChecksThePin() {
        val agent = userAgent()
        assertEquals(StatusCode.OK, signIn(agent, "ana@example.com", "letmein1").getStatusCode())

        // A wrong PIN fails with PROFILE_ACCESS_PIN_INCORRECT and leaves PROF1AAA current. The
        // right PIN then switches, sets the state to SignedIn and brings a gamer access token.
        val wrong = switchProfile(agent, "PROF1BBB", "0000")
        assertEquals(StatusCode.PROFILE_ACCESS_PIN_INCORRECT, wrong.getStatusCode())
        assertEquals("PROF1AAA", agent.getCurrentProfileGuid())

        val right = switchProfile(agent, "PROF1BBB", "1234")
        assertEquals(StatusCode.OK, right.getStatusCode())
        assertEquals("PROF1BBB", agent.getCurrentProfileGuid())
        assertEquals(UserAgent.UserState.SignedIn, agent.getUserState())
        assertNotNull(agent.getCurrentProfile()!!.gamerAccessToken)
    }

    @Test
    fun refreshProfilesReadsTheAccountAgain() {
        val agent = userAgent()
        assertEquals(StatusCode.OK, signIn(agent, "ana@example.com", "letmein1").getStatusCode())
        // Selecting PROF1AAA without a PIN gives the current profile its switch data first, so the
        // refresh can be checked for keeping it.
        assertEquals(StatusCode.OK, switchProfile(agent, "PROF1AAA", null).getStatusCode())

        var result: Status? = null
        // Only the status is recorded; the response passed to the callback is not inspected.
        agent.refreshProfiles(object : RefreshAccountWorkflow.RefreshAccountCallback {
            override fun onAccountRefreshed(
                response: com.netflix.mediaclient.service.webclient.model.leafs.NoConnectionError?,
                status: Status,
            ) { result = status }
        })
        assertEquals(StatusCode.OK, await { result }.getStatusCode())
        assertEquals(3, agent.getAllProfiles()!!.size)
        // The current profile keeps the gaming data its switch brought.
        assertEquals("PROF1AAA", agent.getCurrentProfileGuid())
        assertEquals(UserAgent.UserState.SignedIn, agent.getUserState())
    }

    @Test
    fun signOutClearsTheAccount() {
        val agent = userAgent()
        assertEquals(StatusCode.OK, signIn(agent, "ana@example.com", "letmein1").getStatusCode())

        var result: Status? = null
        agent.logoutUser(object : UserAgentCallback {
            override fun onLoginComplete(status: Status, profileId: String?, name: String?) {}
            override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {}
            override fun onLogoutComplete(status: Status, message: String?) { result = status }
        })
        assertEquals(StatusCode.OK, await { result }.getStatusCode())

        // After logout the profile list is null, and a fresh agent on the same context starts
        // NotSignedIn, so the sign-out is stored and not only held in memory.
        assertFalse(agent.isUserLoggedIn())
        assertEquals(null, agent.getAllProfiles())
        // The next start asks to sign in again.
        assertEquals(UserAgent.UserState.NotSignedIn, userAgent().getUserState())
    }

    @Test
    fun sharedLogoutFromAnotherAppSignsOut() {
        val agent = userAgent()
        assertEquals(StatusCode.OK, signIn(agent, "ana@example.com", "letmein1").getStatusCode())
        // Runs the shared logout check and waits with await until its callback answers true or
        // false.
        fun loggedOutElsewhere(): Boolean {
            var result: Boolean? = null
            agent.performSharedLogoutCheck { result = it }
            return await { result }
        }
        // Right after this agent's sign-in, nothing reports a logout made elsewhere.
        assertFalse(loggedOutElsewhere())

        // Another app signs out after this one signed in.
        Thread.sleep(5)
        // The sleep above makes this millisecond timestamp later than the sign-in just before it.
        // The blob names another package as its writer, as another app would.
        agent.a_().ParseError().writeLogoutStore(com.netflix.nfgsdk.internal.storage.NgpStoreApi.LogoutStoreBlob().apply {
            sharedSignOutTime = System.currentTimeMillis()
            creationTimeInMs = sharedSignOutTime
            writer = "com.netflix.other.game"
        })
        assertTrue(loggedOutElsewhere())
        // The check only reports; requestSharedLogout performs the sign-out, and await then polls
        // isUserLoggedIn until it turns false.
        agent.requestSharedLogout()
        await { if (agent.isUserLoggedIn()) null else true }
        assertEquals(UserAgent.UserState.NotSignedIn, userAgent().getUserState())
    }

    @Test
    fun ssoSignInUsesTheSharedTokenOrFallsBack() {
        val agent = userAgent()
        val store = agent.a_().ParseError()
        val mslAgent = agent.a_().NoConnectionError(com.netflix.mediaclient.service.msl.JSONException::class.java)!!
        // Runs a new SsoLoginRequest on the agent, its MSL agent and the shared store, and returns
        // the status it reports.
        fun ssoSignIn(): Status {
            var result: Status? = null
            SsoLoginRequest(agent.b_(), agent, mslAgent, store).execute { result = it }
            return await { result }
        }

        // No shared token: the caller falls back to the password sign-in.
        assertEquals(StatusCode.SIGNIN_NO_SSO_TOKEN, ssoSignIn().getStatusCode())

        // Another app signed in and shared an SSO token.
        assertEquals(StatusCode.OK, signIn(agent, "ana@example.com", "letmein1").getStatusCode())
        // After the password sign-in, a token is created through the same repository and then
        // written to the shared store as another app would, so the second SSO attempt finds it.
        com.netflix.mediaclient.service.user.a.CreateSsoTokenRequest(repository, object : com.netflix.mediaclient.service.user.a.CreateSsoTokenRequest.ResponseCallback {
            override fun onSuccess(token: String) { this@UserAgentSignInTest.sharedToken = token }
            override fun onFailure(status: Status?) { error("no SSO token: $status") }
        }).createSsoToken()
        val token = await { sharedToken }
        store.writeSsoStore(com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpSsoStoreBlob().apply {
            ssoToken = token
            creationTimeInMs = System.currentTimeMillis()
            writer = "com.netflix.other.game"
        })

        // With a token in the store, the SSO sign-in succeeds and loads the account's three
        // profiles.
        assertEquals(StatusCode.OK, ssoSignIn().getStatusCode())
        assertEquals(3, agent.getAllProfiles()!!.size)
    }

    /**
     * Written by the token callback and read by await, so it is volatile.
     */
    @Volatile
    private var sharedToken: String? = null

    /** A user agent started in a registry beside an MSL agent whose repository is [repository]. */
    private fun userAgent(): UserAgentImpl {
        // Each call builds a new agent and registry on the shared clientContext, so anything seen
        // across calls comes from what the agent stores, not from the object.
        val agent = UserAgentImpl(clientContext, emptyList())
        val registry = AgentRegistry(clientContext, listOf(agent, StandInMslAgent(clientContext, repository), StandInLoggingAgent(clientContext), StandInDeviceAuthAgent(clientContext), com.netflix.mediaclient.service.d.SdkConfigAgent(clientContext)))
        // The registry becomes the agent's provider before start is called.
        agent.agentProvider = registry
        var started: Status? = null
        agent.start(object : app.agent2.AgentStartListener {
            override fun onAgentStatus(agent: com.netflix.mediaclient.service.Agent, status: Status) { started = status }
        })
        // start reports through a listener; await waits for that status, and the helper fails
        // unless it is OK.
        assertEquals(StatusCode.OK, await { started }.getStatusCode())
        return agent
    }

    /**
     * Signs in with LoginParams and returns the status given to onLoginComplete; the other
     * callbacks are ignored.
     */
    private fun signIn(agent: UserAgentImpl, email: String, password: String): Status {
        var result: Status? = null
        agent.loginUser(LoginParams(email, password, NoConnectionError.SIZE_320), object : UserAgentCallback {
            override fun onLoginComplete(status: Status, profileId: String?, name: String?) { result = status }
            override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {}
            override fun onLogoutComplete(status: Status, message: String?) {}
        })
        return await { result }
    }

    /**
     * Switches to the given GUID with an optional PIN and returns the status given to
     * onProfileChangeComplete. A failed switch still returns, so callers can assert on error
     * codes.
     */
    private fun switchProfile(agent: UserAgentImpl, guid: String, pin: String?): Status {
        var result: Status? = null
        agent.selectProfile(guid, pin, object : UserAgentCallback {
            override fun onLoginComplete(status: Status, profileId: String?, name: String?) {}
            override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) { result = status }
            override fun onLogoutComplete(status: Status, message: String?) {}
        })
        return await { result }
    }

    /** Runs the main looper until [value] gives a result (the requests answer on IO threads, then post). */

    private val repository by lazy { StandInPlatform.repository(server) }
}
