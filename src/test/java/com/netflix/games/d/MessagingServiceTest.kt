package com.netflix.games.d

import com.netflix.games.JSONException as Outcome
import com.netflix.games.StandInPlatform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.gameserver.GameServer

/** A push token registered then revoked through the program's messaging service, against the stand-in game server. */
@RunWith(RobolectricTestRunner::class)
class MessagingServiceTest {
    private lateinit var server: GameServer

    @Before
    fun setUp() {
        server = GameServer.start(0)
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun registersThenRevokesAPushTokenAndLogsANotification() {
        val platform = StandInPlatform(server).start()
        platform.signIn()
        val messaging = ParseError.NoConnectionError.ParseError(platform.context, com.netflix.games.AuthFailureError(), platform.platform.ParseError()) as NetworkError

        val registered = platform.run { messaging.JSONException("push-token-1") }
        assertTrue("$registered", registered is Outcome.NetworkError)
        val revoked = platform.run { messaging.NetworkError("push-token-1") }
        assertTrue("$revoked", revoked is Outcome.NetworkError)
        // the server no longer knows the token: a second revoke fails with its status
        val again = platform.run { messaging.NetworkError("push-token-1") }
        assertTrue("$again", again is Outcome.ParseError && again.JSONException() is NetworkError.JSONException.NoConnectionError)
        // a received notification is logged with its tracking info
        val logged = messaging.NetworkError(AuthFailureError.RECEIVED, """{"messageGuid":"m-1","campaign":"spring"}""")
        assertTrue("$logged", logged is Outcome.NetworkError)
    }
}
