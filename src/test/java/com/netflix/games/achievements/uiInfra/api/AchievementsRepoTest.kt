/*
 * Checks that AchievementsRepo turns stored achievement entries into panel list items. A fake
 * source answers the filtered query with three fixed entries: a notified unlock, a hidden one and
 * a plain locked one. The repo's list is taken from the first emission of its flow. The assertions
 * then check the order and, for each case, the unlock time, the text and the image chosen.
 */
package com.netflix.games.achievements.uiInfra.api

import com.netflix.games.achievements.db.AchievementEntry
import com.netflix.games.achievements.db.AchievementState
import com.netflix.games.achievements.db.AchievementType
import com.netflix.games.achievements.uiInfra.api.models.AchievementCount
import com.netflix.games.achievements.uiInfra.api.models.AchievementListEntry
import com.netflix.games.achievements.uiInfra.api.models.AchievementStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class AchievementsRepoTest {
    /**
     * Every entry carries distinct locked and unlocked texts and images, so each assertion can
     * tell which of the pair the repo picked. Only the name, unlockedAt and state vary.
     */
    private fun entry(name: String, state: AchievementState, unlockedAt: Long?) = AchievementEntry(
        "p1", name, "T $name", "how to unlock", "well done", "locked.png", "unlocked.png", unlockedAt, null, 1L,
        AchievementType.GOAL_BASED, null, 0L, state, 0, 0,
    )

    @Test
    fun listsEntriesAsPanelAchievements() = runBlocking {
        // Only filteredAchievements returns data. The other members answer empty or do nothing, so
        // the result comes from that one query.
        val source = object : NetworkError {
            override suspend fun markShown(names: List<String>) = Unit
            override fun unshownAchievements(): Flow<List<AchievementEntry>> = flowOf(emptyList())
            override suspend fun loadUnshownAchievements(): List<AchievementEntry> = emptyList()
            override fun filteredAchievements(filter: AuthFailureError): Flow<List<AchievementEntry>> = flowOf(
                listOf(
                    entry("won", AchievementState.UNLOCKED_NOTIFIED, 5_000L),
                    entry("secret", AchievementState.LOCKED_HIDDEN, null),
                    entry("open", AchievementState.LOCKED, null),
                )
            )
            override fun achievementCounts(): Flow<AchievementCount> = flowOf(AchievementCount(1, 3))
        }
        val list = AchievementsRepo(source)
            .NetworkError(AuthFailureError(listOf(AchievementListEntry.Unlocked, AchievementListEntry.Preview)))
            .first()
        // The repo keeps the source's order: won, secret, open.
        assertEquals(listOf("won", "secret", "open"), list.map { it.NoConnectionError() })
        val won = list[0].JSONException() as AchievementStatus.AuthFailureError
        assertEquals(5_000L, won.AuthFailureError()!!.time)
        // The unlocked entry shows its unlocked text and image. The plain locked entry below shows
        // the locked image.
        assertEquals("well done", list[0].NetworkError())
        assertEquals("unlocked.png", list[0].ParseError())
        // The hidden entry's status flag is true, while the plain locked entry's flag is false.
        assertTrue((list[1].JSONException() as AchievementStatus.ParseError).JSONException())
        assertEquals("locked.png", list[2].ParseError())
        assertEquals(false, (list[2].JSONException() as AchievementStatus.ParseError).JSONException())
    }
}
