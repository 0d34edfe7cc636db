/*
 * Signs in, then asks the identity component for the handles of three ids and later of 51 ids,
 * waiting on each callback. The first answer gives each requested id its own entry and status, so
 * an unknown player shows up as NOT_FOUND inside a request that is OK. The second request is
 * refused as a whole.
 */
package com.netflix.nfgsdk.internal.playeridentity

import android.os.Looper
import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.nfgsdk.internal.SdkHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The game looks up other players' handles by player id: two known ids and one that no player has,
 * and more ids than one request takes. */
@RunWith(RobolectricTestRunner::class)
class PlayerIdentityTest {
    private val harness = SdkHarness()

    @After
    fun tearDown() = harness.stop()

    @Test
    fun knownIdsGiveHandlesUnknownIdIsNotFound() {
        harness.signIn("ana@example.com", "letmein1", "PROF1AAA")
        val identity = harness.sdk.netflixPlayerIdentity!!
        shadowOf(Looper.getMainLooper()).idle()

        var answer: NetflixPlayerIdentity.GetPlayerIdentitiesResult? = null
        identity.getPlayerIdentities(listOf("user-101", "user-201", "user-999")) { answer = it }
        val result = SdkHarness.await { answer }
        // Prints the status and description, so a failing run shows why the request was not OK.
        println("identities: ${result.status} ${result.description}")
        assertEquals(RequestStatus.OK, result.status)
        val identities = result.identities
        assertEquals("AnaPlays", identities["user-101"]!!.playerIdentity.handle)
        assertEquals("ChoC", identities["user-201"]!!.playerIdentity.handle)
        assertEquals(PlayerIdentityStatus.OK, identities["user-201"]!!.status)
        assertEquals(PlayerIdentityStatus.NOT_FOUND, identities["user-999"]!!.status)

        // More ids than the server takes in one request.
        answer = null
        // The 51 ids user-1 to user-51 exceed the per-request limit, so the whole request fails
        // with ERROR_LIMIT_EXCEEDED and no per-id result is checked.
        identity.getPlayerIdentities((1..51).map { "user-$it" }) { answer = it }
        assertEquals(RequestStatus.ERROR_LIMIT_EXCEEDED, SdkHarness.await { answer }.status)
    }
}
