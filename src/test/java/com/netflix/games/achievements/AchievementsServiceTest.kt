package com.netflix.games.achievements

import com.netflix.games.StandInPlatform
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.gameserver.GameServer

/** Unlocking and listing through the program's achievements service, against the stand-in game server (the failure
 * statuses: AchievementFailuresTest). */
@RunWith(RobolectricTestRunner::class)
class AchievementsServiceTest {
    private lateinit var server: GameServer
    private lateinit var platform: StandInPlatform
    private lateinit var service: AuthFailureError

    @Before
    fun setUp() {
        server = GameServer.start(0)
        platform = StandInPlatform(server)
        // made before the platform starts, as the SDK makes it: it waits for the platform's agents
        service = NetworkError.ParseError.ParseError(platform.context, platform.platform, com.netflix.games.AuthFailureError()) as AuthFailureError
        platform.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    @Test
    fun unlockThenListShowsItUnlocked() {
        platform.signIn()
        val before = platform.run { service.NetworkError() }
        assertEquals(AchievementStatus.OK, before.getStatus())
        assertEquals(setOf("first_win", "collector", "secret_room"), before.getAchievements()!!.map { it.getName() }.toSet())

        val unlock = platform.run { service.NoConnectionError("first_win") }
        assertEquals(AchievementStatus.OK, unlock.getStatus())
        assertTrue(unlock.getAchievement()!!.isUnlocked())

        val after = platform.run { service.NetworkError() }
        assertEquals(listOf("first_win"), after.getAchievements()!!.filter { it.isUnlocked() }.map { it.getName() })
        // the UI agent has it to show as an unlock notification
        val uiAgent = (platform.platform.ParseError().NetworkError(com.netflix.mediaclient.service.valueOf.NAME) as com.netflix.mediaclient.service.valueOf).uiAgent
        assertEquals(listOf("first_win"), platform.run { uiAgent.loadUnshownAchievements() }.map { it.NoConnectionError() })
    }
}
