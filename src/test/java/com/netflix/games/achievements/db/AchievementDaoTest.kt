/*
 * Exercises the achievement DAO against an in-memory Room database for one profile, p1. Entries
 * are upserted, upserted again with server states, marked for retry, counted, listed in sorted
 * order and deleted. Every step reads back through the same DAO, so each assertion depends on the
 * writes before it. For example, the retry count of 1 checked after the second refresh is the one
 * that updateStateForEntries set.
 */
package com.netflix.games.achievements.db

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AchievementDaoTest {
    /**
     * Builds an entry for p1 that varies only by name, state and creation time. The other columns
     * are fixed, so merges and ordering turn on those three.
     */
    private fun entry(name: String, state: AchievementState, created: Long) = AchievementEntry(
        "p1", name, "T $name", "locked", "unlocked", null, null, null, null, created,
        AchievementType.GOAL_BASED, null, 0L, state, 0, 0,
    )

    @Test
    fun storesMergesAndOrders() = runBlocking {
        // allowMainThreadQueries lets the DAO calls run directly on the test thread inside
        // runBlocking. The database exists only in memory and is closed at the end.
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AchievementDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.JSONException()
        dao.upsertAll(entry("a", AchievementState.LOCKED, 1), entry("b", AchievementState.LOCKED_AWAIT_SERVER_UNLOCK, 2), entry("c", AchievementState.LOCKED_HIDDEN, 3))
        // the server still says b is locked: the stored pending unlock is kept
        dao.upsertAll(entry("b", AchievementState.LOCKED, 2))
        assertEquals(AchievementState.LOCKED_AWAIT_SERVER_UNLOCK, dao.getAchievement("p1", "b")!!.state)
        // Marks b again as awaiting a server unlock, which raises its unlockRetryCount from 0 to
        // 1, as the next assertion checks.
        dao.updateStateForEntries("p1", listOf(entry("b", AchievementState.LOCKED, 2)), AchievementState.LOCKED_AWAIT_SERVER_UNLOCK.code())
        assertEquals(1, dao.getAchievement("p1", "b")!!.unlockRetryCount)
        // a refresh in the same state keeps the count of tries
        dao.upsertAll(entry("b", AchievementState.LOCKED_AWAIT_SERVER_UNLOCK, 2))
        assertEquals(1, dao.getAchievement("p1", "b")!!.unlockRetryCount)
        // The three upserted names give a count of 3: re-upserting b adds no row.
        assertEquals(3, dao.countAchievements("p1").first())
        assertEquals(1, dao.countAchievementsByStates("p1", AchievementTries.Companion.AuthFailureError()).first())
        val sorted = dao.observeSortedAchievements(
            "p1", AchievementTries.Companion.AuthFailureError() + AchievementTries.Companion.NoConnectionError(),
            AchievementTries.Companion.AuthFailureError(), listOf(AchievementState.LOCKED.code()),
            listOf(AchievementState.LOCKED_HIDDEN.code()), AchievementTries.Companion.NoConnectionError(),
        ).first()
        // With the state groups passed above, b comes first, then a, and the hidden c last.
        assertEquals(listOf("b", "a", "c"), sorted.map { it.name })
        assertEquals(listOf("p1"), dao.getProfileGuids())
        assertEquals(1, dao.deleteAchievement("p1", "a"))
        db.close()
    }
}
