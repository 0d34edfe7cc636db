// Plain stand-in for the game's server: the state it keeps in memory. Accounts, profiles and the
// definitions come from the data file (seed.json); everything else is what the calls store.
package standin.gameserver

import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

internal class Profile(
    val guid: String,
    val userId: String,
    val loggingId: String,
    val name: String?,
    val isAccountOwner: Boolean,
    val isKids: Boolean,
    val pin: String?,
    val primaryLanguage: String?,
    var handle: String?,
    val avatarUrl: String?,
    val account: Account,
) {
    val isPinLocked: Boolean get() = pin != null
}

internal class Account(
    val id: String,
    val email: String?,
    val phone: String?,
    val countryCode: String?,
    val password: String,
    val subscriptionActive: Boolean,
    var maxPlaySessions: Int,
) {
    /** When set, every access check of the account is denied with this action (set through GameServer.denyAccess). */
    var deniedAction: String? = null
    /** False for an account whose plan does not include games (seed: "eligibleForGames"); its sign-in is refused. */
    var eligibleForGames = true
    val profiles = mutableListOf<Profile>()
    /** PIN-locked profiles that a ProfileSwitch with the right PIN opened; cleared on logout. */
    val openedProfiles = mutableSetOf<String>()
    /** Game-play sessions that hold a play token (NgpCheckAccess), with when they lapse. */
    val playSessions = linkedMapOf<String, Long>()
    val ownerGuid: String get() = (profiles.firstOrNull { it.isAccountOwner } ?: profiles.first()).guid
}

internal class StatDefinition(val name: String, val aggregation: String, val archived: Boolean) {
    fun aggregate(old: Long?, value: Long): Long = when {
        old == null -> value
        aggregation == "MAX" -> maxOf(old, value)
        aggregation == "MIN" -> minOf(old, value)
        aggregation == "SUM" -> old + value
        else -> value // LATEST
    }
}

internal class AchievementDefinition(
    val name: String,
    val title: String,
    val lockedDescription: String,
    val unlockedDescription: String,
    val lockedIconUrl: String?,
    val unlockedIconUrl: String?,
    val createdAt: String?,
    val isHidden: Boolean,
    val archived: Boolean,
)

/** One profile's place on a leaderboard occurrence: its value and when it was reached (ties go to the earlier). */
internal class Entry(val profile: Profile, var value: Long, var reachedAt: Long, var order: Long)

internal class Leaderboard(val name: String, val stat: String, var startMillis: Long?, val periodMillis: Long?) {
    var current = mutableMapOf<String, Entry>()
    /** Null when the leaderboard does not recur. */
    var previous: MutableMap<String, Entry>? = if (periodMillis != null) mutableMapOf() else null

    /** Starts the next occurrence(s) when their start date has passed. */
    fun roll(now: Long) {
        val period = periodMillis ?: return
        var start = startMillis ?: return
        while (now >= start + period) {
            previous = current
            current = mutableMapOf()
            start += period
        }
        startMillis = start
    }

    /** Entries in rank order: best value first (lowest for MIN stats), ties to whoever reached it first. */
    fun ordered(entries: Map<String, Entry>, ascending: Boolean): List<Entry> {
        val byValue = if (ascending) compareBy<Entry> { it.value } else compareByDescending<Entry> { it.value }
        return entries.values.sortedWith(byValue.thenBy { it.reachedAt }.thenBy { it.order })
    }
}

internal class Snapshot(val id: String, val createTimestamp: String, val base64Data: String)

internal class Slot(val slotClientId: String, var current: Snapshot)

internal class Token(
    val value: String,
    val kind: String,
    val accountId: String,
    val profileGuid: String?,
    val expiresAt: Long?,
    val scope: String? = null,
)

internal class Unlock(val unlockedAt: String, var markedReadAt: String? = null)

internal class GameState(seed: JSONObject, val clock: () -> Long = System::currentTimeMillis) {
    val accounts = linkedMapOf<String, Account>()
    val profiles = linkedMapOf<String, Profile>()
    val sdkConfig: JSONObject = seed.optJSONObject("sdkConfig") ?: JSONObject()
    val loginConfiguration: JSONObject = seed.optJSONObject("loginConfiguration") ?: JSONObject()
    val handleRules: JSONObject = seed.optJSONObject("handles") ?: JSONObject()
    val limits: JSONObject = seed.optJSONObject("limits") ?: JSONObject()
    val stats = linkedMapOf<String, StatDefinition>()
    val leaderboards = linkedMapOf<String, Leaderboard>()
    val achievements = linkedMapOf<String, AchievementDefinition>()
    val syntheticTests = mutableListOf<Pair<Int, Int>>()

    // What the calls store.
    val tokens = mutableMapOf<String, Token>()
    /** statName -> aggregated value, per profile guid. */
    val statValues = mutableMapOf<String, MutableMap<String, Long>>()
    /** Idempotent keys already applied, per profile guid (stats, unlocks, marks as read). */
    val appliedKeys = mutableMapOf<String, MutableMap<String, JSONObject>>()
    /** achievementName -> unlock, per profile guid. */
    val unlocked = mutableMapOf<String, MutableMap<String, Unlock>>()
    /** slotClientId -> slot, per profile guid. */
    val slots = mutableMapOf<String, MutableMap<String, Slot>>()
    /** device push token -> what it was registered with. */
    val pushTokens = linkedMapOf<String, JSONObject>()
    /** login id -> times of the recent failed logins. */
    val failedLogins = mutableMapOf<String, MutableList<Long>>()
    /** profile guid -> times of the recent handle checks. */
    val handleChecks = mutableMapOf<String, MutableList<Long>>()
    /** Client-logging events posted to /log. */
    val loggedEvents = mutableListOf<Any>()

    private var counter = 0L

    init {
        val accountList = seed.optJSONArray("accounts") ?: JSONArray()
        for (i in 0 until accountList.length()) {
            val a = accountList.getJSONObject(i)
            val account = Account(
                a.getString("id"), a.str("email"), a.str("phone"), a.str("countryCode"),
                a.getString("password"), a.optBoolean("subscriptionActive", true), a.optInt("maxPlaySessions", 1),
            )
            account.eligibleForGames = a.optBoolean("eligibleForGames", true)
            val profileList = a.optJSONArray("profiles") ?: JSONArray()
            for (j in 0 until profileList.length()) {
                val p = profileList.getJSONObject(j)
                val profile = Profile(
                    p.getString("guid"), p.getString("userId"), p.optString("loggingId", p.getString("guid")),
                    p.str("name"), p.optBoolean("isAccountOwner"), p.optBoolean("isKids"), p.str("pin"),
                    p.str("primaryLanguage"), p.str("handle"), p.str("avatarUrl"), account,
                )
                account.profiles += profile
                profiles[profile.guid] = profile
            }
            accounts[account.id] = account
        }
        val statList = seed.optJSONArray("stats") ?: JSONArray()
        for (i in 0 until statList.length()) {
            val s = statList.getJSONObject(i)
            stats[s.getString("name")] =
                StatDefinition(s.getString("name"), s.optString("aggregation", "LATEST"), s.optBoolean("archived"))
        }
        val achievementList = seed.optJSONArray("achievements") ?: JSONArray()
        for (i in 0 until achievementList.length()) {
            val d = achievementList.getJSONObject(i)
            achievements[d.getString("name")] = AchievementDefinition(
                d.getString("name"), d.optString("title"), d.optString("lockedDescription"),
                d.optString("unlockedDescription"), d.str("lockedIconUrl"), d.str("unlockedIconUrl"),
                d.str("createdAt"), d.optBoolean("isHidden"), d.optBoolean("archived"),
            )
        }
        val boardList = seed.optJSONArray("leaderboards") ?: JSONArray()
        for (i in 0 until boardList.length()) {
            val b = boardList.getJSONObject(i)
            val period = if (b.has("periodDays")) TimeUnit.DAYS.toMillis(b.getLong("periodDays")) else null
            val board = Leaderboard(b.getString("name"), b.getString("stat"), b.str("startDate")?.let(::parseDate), period)
            val previous = b.optJSONArray("previousEntries")
            if (previous != null && board.previous != null) {
                val start = board.startMillis ?: 0L
                for (j in 0 until previous.length()) {
                    val e = previous.getJSONObject(j)
                    val profile = profiles[e.getString("profile")] ?: continue
                    board.previous!![profile.guid] = Entry(profile, e.getLong("value"), start - 1, nextOrder())
                }
            }
            leaderboards[board.name] = board
        }
        val testList = seed.optJSONArray("syntheticTests") ?: JSONArray()
        for (i in 0 until testList.length()) {
            val t = testList.getJSONObject(i)
            syntheticTests += t.getInt("testId") to t.optInt("cells", 1)
        }
    }

    fun now(): Long = clock()

    fun nextOrder(): Long = ++counter

    /** A new token of the given kind: unguessable, and told apart by its prefix. */
    fun issueToken(kind: String, account: Account, profile: Profile?, lifetimeMillis: Long?, scope: String? = null): Token {
        val value = kind.lowercase(Locale.US) + "-" + java.util.UUID.randomUUID().toString().replace("-", "")
        val token = Token(value, kind, account.id, profile?.guid, lifetimeMillis?.let { now() + it }, scope)
        tokens[value] = token
        return token
    }

    /** The live token of one of the given kinds, or null. */
    fun token(value: String?, vararg kinds: String): Token? {
        val token = tokens[value ?: return null] ?: return null
        if (token.kind !in kinds) return null
        if (token.expiresAt != null && token.expiresAt <= now()) {
            tokens.remove(token.value)
            return null
        }
        return token
    }

    private var snapshots = 0L

    fun nextSnapshotId(): String = "snap-" + ++snapshots

    /** Times within the window, with the new one added when [add] is set. */
    fun recent(log: MutableMap<String, MutableList<Long>>, key: String, windowMillis: Long, add: Boolean): Int {
        val times = log.getOrPut(key) { mutableListOf() }
        val now = now()
        times.removeAll { it <= now - windowMillis }
        if (add) times += now
        return times.size
    }

    fun date(millis: Long = now()): String = dateFormat().format(Date(millis))

    companion object {
        fun dateFormat(): SimpleDateFormat =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }

        fun parseDate(text: String): Long = dateFormat().parse(text)!!.time

        fun JSONObject.str(name: String): String? = if (isNull(name)) null else optString(name)
    }
}
