package com.netflix.games.a

import com.netflix.nfgsdk.internal.SdkHarness
import com.netflix.nfgsdk.internal.values
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The player store of the SDK's service locator answers the player of the profile signed in, and why there is none. */
@RunWith(RobolectricTestRunner::class)
class CurrentPlayerTest {
    private val harness = SdkHarness()

    @After
    fun tearDown() = harness.stop()

    private fun currentPlayer() = (harness.sdk.netflixSdk as values).services.userAgentHandler.playerStore.AuthFailureError()

    @Test
    fun signedInProfileIsTheCurrentPlayerOtherwiseAFailure() {
        val none = currentPlayer() as com.netflix.games.JSONException.ParseError<*>
        assertEquals(EventSender.NetworkError.NoConnectionError, none.JSONException())

        // Signed in, before a profile is chosen: the profile has no gamer access token yet.
        harness.signIn("ana@example.com", "letmein1")
        val noToken = (currentPlayer() as com.netflix.games.JSONException.ParseError<*>).JSONException()
        assertEquals("gamerAccessToken must not be null", (noToken as EventSender.NetworkError.ParseError).ParseError().message)

        harness.selectProfile("PROF1AAA")
        val player = (currentPlayer() as com.netflix.games.JSONException.NetworkError<*>).value as JSONException
        println("current player: ${player.NoConnectionError()} ${player.AuthFailureError()}")
        assertEquals("user-101", player.NoConnectionError())
        assertEquals("AnaPlays", player.AuthFailureError())
    }
}
