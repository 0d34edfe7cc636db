// Plain stand-in for the game's server: answers each GraphQL operation of the SDK by its name, from
// its variables and the kept state, in the shape that the operation's document selects.
package standin.gameserver

import org.json.JSONArray
import org.json.JSONObject
import java.util.Base64
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.zip.CRC32

/** An answer: the JSON body and the headers that go with it. */
internal class Reply(val body: JSONObject, val headers: Map<String, String> = emptyMap())

/** Who calls: the signed-in account and the current profile, as the request headers name them. */
internal class Caller(val account: Account?, val profile: Profile?, val accountToken: Token?, val problem: String?)

internal fun obj(vararg pairs: Pair<String, Any?>): JSONObject {
    val o = JSONObject()
    for ((name, value) in pairs) o.put(name, wrap(value))
    return o
}

internal fun wrap(value: Any?): Any = when (value) {
    null -> JSONObject.NULL
    is List<*> -> JSONArray().also { array -> value.forEach { array.put(wrap(it)) } }
    else -> value
}

internal class Operations(private val state: GameState) {

    fun answer(name: String, variables: JSONObject, accountHeader: String?, profileHeader: String?): Reply =
        synchronized(state) {
            val caller = caller(accountHeader, profileHeader)
            val v = variables
            // Each operation is picked by its name alone and answered with the same fixed set of
            // fields every time, because the query document's selection set is never read. A
            // GraphQL server instead returns only the fields the document selects and rejects a
            // document that does not validate against its schema.
            when (name) {
                "NgpSdkConfig" -> sdkConfig()
                "NgpLoginConfiguration" -> loginConfiguration()
                "NgpLogin" -> login(v)
                "NgpSSOLogin" -> ssoLogin(v)
                "NgpCreateSSOToken" -> withAccount(caller) { createSsoToken(it) }
                "NgpRenewSSOToken" -> renewSsoToken(v)
                "createAutoLoginToken" -> withAccount(caller) { createAutoLoginToken(it, v) }
                "RefreshAccount" -> withAccount(caller) { data("account" to accountJson(it.account!!, v.dimension())) }
                "ProfileSwitch" -> profileSwitch(caller, v)
                "NgpLogout" -> logout(caller)
                "NgpCheckAccess" -> checkAccess(caller, v)
                "NgpPublicUsers" -> publicUsers(v)
                "upiHandleAvailability" -> withProfile(caller) { handleAvailability(it.profile!!, v.optString("handle")) }
                "upiSetHandle" -> withProfile(caller) { setHandle(it.profile!!, v.optString("handle")) }
                "SubmitStatsBatch" -> withProfile(caller) { submitStats(it.profile!!, v.optJSONArray("statsArray") ?: JSONArray()) }
                "GetAggregatedStatValue" -> withProfile(caller) { aggregatedStat(it.profile!!, v.optString("aggregatedStatName")) }
                "LeaderboardInfo" -> leaderboardInfo(v, false)
                "LeaderboardInfoPrevOccurrence" -> leaderboardInfo(v, true)
                "LeaderboardTopEntries" -> entries(caller, v, false, Page.TOP)
                "LeaderboardTopEntriesPrevOccurrence" -> entries(caller, v, true, Page.TOP)
                "LeaderboardMoreEntriesForward" -> entries(caller, v, false, Page.FORWARD)
                "LeaderboardMoreEntriesForwardPrevOccurrence" -> entries(caller, v, true, Page.FORWARD)
                "LeaderboardMoreEntriesBackward" -> entries(caller, v, false, Page.BACKWARD)
                "LeaderboardMoreEntriesBackwardPrevOccurrence" -> entries(caller, v, true, Page.BACKWARD)
                "LeaderboardPlayerCenteredEntries" -> withProfile(caller) { entries(it, v, false, Page.AROUND_PLAYER) }
                "LeaderboardPlayerCenteredEntriesPrevOccurrence" -> withProfile(caller) { entries(it, v, true, Page.AROUND_PLAYER) }
                "LeaderboardCurrentPlayerEntry" -> withProfile(caller) { entries(it, v, false, Page.PLAYER) }
                "LeaderboardCurrentPlayerEntryPrevOccurrence" -> withProfile(caller) { entries(it, v, true, Page.PLAYER) }
                "NgpProgressGetSlotIds" -> withProfile(caller) { slotIds(it.profile!!) }
                "NgpProgressReadSlot" -> withProfile(caller) { readSlot(it.profile!!, v) }
                "NgpProgressSaveSlot" -> withProfile(caller) { saveSlot(it.profile!!, v) }
                "NgpProgressDeleteSlot" -> withProfile(caller) { deleteSlot(it.profile!!, v) }
                "Achievements" -> withProfile(caller) { achievementList(it.profile!!) }
                "unlockAchievements" -> withProfile(caller) { unlockAchievements(it.profile!!, v.optJSONArray("input") ?: JSONArray()) }
                "markAchievementsAsRead" -> withProfile(caller) { markAsRead(it.profile!!, v.optJSONArray("input") ?: JSONArray()) }
                "NgpRegisterPushConsent" -> withAccount(caller) { registerPush(it, v) }
                "NgpRevokePushConsent" -> withAccount(caller) { revokePush(it, v.optString("pushDeviceToken")) }
                "AllocateSyntheticTests" -> allocateSyntheticTests(caller, v.optJSONObject("appData") ?: JSONObject())
                else -> error("Unknown operation: $name", "BAD_REQUEST")
            }
        }

    // ---- callers and answer shapes

    private fun caller(accountHeader: String?, profileHeader: String?): Caller {
        var token: Token? = null
        val account = when {
            accountHeader.isNullOrBlank() -> null
            state.accounts.containsKey(accountHeader) -> state.accounts[accountHeader]
            else -> state.token(accountHeader, SESSION, ACCESS)?.also { token = it }?.let { state.accounts[it.accountId] }
        }
        if (account == null) {
            return Caller(null, null, null, if (accountHeader.isNullOrBlank()) "Not signed in" else "Unknown or expired account")
        }
        val guid = profileHeader?.takeIf { it.isNotBlank() } ?: token?.profileGuid
            ?: return Caller(account, null, token, "No profile selected")
        val profile = account.profiles.firstOrNull { it.guid == guid }
            ?: return Caller(account, null, token, "Profile $guid is not a profile of this account")
        if (profile.isPinLocked && guid !in account.openedProfiles) {
            return Caller(account, null, token, "Profile $guid is PIN-locked; switch to it with its PIN first")
        }
        return Caller(account, profile, token, null)
    }

    private fun withAccount(caller: Caller, block: (Caller) -> Reply): Reply =
        if (caller.account == null) error(caller.problem ?: "Not signed in", "UNAUTHENTICATED") else block(caller)

    private fun withProfile(caller: Caller, block: (Caller) -> Reply): Reply =
        if (caller.profile == null) error(caller.problem ?: "No profile selected", "UNAUTHENTICATED") else block(caller)

    private fun data(vararg fields: Pair<String, Any?>, headers: Map<String, String> = emptyMap()): Reply =
        Reply(obj("data" to obj(*fields)), headers)

    private fun error(message: String, errorType: String, vararg extensions: Pair<String, Any?>): Reply =
        Reply(obj("data" to null, "errors" to listOf(obj("message" to message, "extensions" to obj("errorType" to errorType, *extensions)))))

    private fun text(value: String?) = obj("__typename" to "LocalizedString", "value" to value)

    private fun limit(name: String, default: Long) = state.limits.optLong(name, default)

    private fun JSONObject.dimension(): String? = if (isNull("avatarDimension")) null else optString("avatarDimension")

    private fun JSONObject.strOrNull(name: String): String? = if (isNull(name)) null else optString(name)

    // ---- configuration

    private fun sdkConfig(): Reply {
        val c = state.sdkConfig
        val revoked = c.optJSONArray("ssoRevokedAppPackages") ?: JSONArray()
        return data(
            "ngpSdkConfig" to obj(
                "androidSdkConfig" to obj(
                    "isDeviceIdTokenDisabled" to c.optBoolean("isDeviceIdTokenDisabled"),
                    "isSharedLogoutDisabled" to c.optBoolean("isSharedLogoutDisabled"),
                    "isSsoDisabled" to c.optBoolean("isSsoDisabled"),
                    "ssoRevokedAppPackages" to revoked,
                ),
                "isRemoteDebugLoggerEnabled" to c.optBoolean("isRemoteDebugLoggerEnabled"),
            )
        )
    }

    private fun loginConfiguration(): Reply {
        val c = state.loginConfiguration
        fun rule(o: JSONObject?) = o?.let {
            obj(
                "minLength" to if (it.isNull("minLength")) null else it.getInt("minLength"),
                "maxLength" to if (it.isNull("maxLength")) null else it.getInt("maxLength"),
                "validationPattern" to it.strOrNull("validationPattern"),
            )
        }
        val recaptcha = c.optJSONObject("recaptcha")
        val countries = c.optJSONArray("countries") ?: JSONArray()
        return data(
            "ngpLoginConfiguration" to obj(
                "flowKey" to c.optString("flowKey"),
                "recaptchaConfiguration" to recaptcha?.let { obj("siteKey" to it.optString("siteKey"), "timeoutMs" to it.optInt("timeoutMs")) },
                "userLoginId" to rule(c.optJSONObject("userLoginId")),
                "password" to rule(c.optJSONObject("password")),
                "customerSupport" to obj("phoneNumber" to c.strOrNull("customerSupportPhone")),
            ),
            "countries" to (0 until countries.length()).map { i ->
                val country = countries.getJSONObject(i)
                obj(
                    "phoneCodePrefix" to country.strOrNull("phoneCodePrefix"),
                    "code" to country.getString("code"),
                    "name" to obj("value" to country.strOrNull("name")),
                )
            },
        )
    }

    // ---- accounts, sign-in, tokens

    private fun profileJson(p: Profile, dimension: String?): JSONObject {
        val rules = state.handleRules
        val size = dimension?.filter { it.isDigit() }?.takeIf { it.isNotEmpty() } ?: "320"
        return obj(
            "__typename" to "Profile",
            "guid" to p.guid,
            "userId" to p.userId,
            "name" to p.name,
            "isAccountOwner" to p.isAccountOwner,
            "isKids" to p.isKids,
            "isPinLocked" to p.isPinLocked,
            "primaryLanguage" to p.primaryLanguage,
            "avatar" to p.avatarUrl?.let { obj("url" to it.replace("{size}", size)) },
            "publicIdentity" to obj("handle" to p.handle?.let { obj("fullHandle" to it) }),
            "publicIdentityConfiguration" to obj(
                "__typename" to "UPIConfiguration",
                "handleConfiguration" to obj(
                    "__typename" to "UPIHandleConfiguration",
                    "handleMinLength" to rules.optInt("minLength", 3),
                    "handleMaxLength" to rules.optInt("maxLength", 16),
                    "handlePattern" to rules.optString("pattern", ".*"),
                    "isHandleRequired" to rules.optBoolean("isHandleRequired"),
                ),
            ),
        )
    }

    private fun accountJson(a: Account, dimension: String?) = obj(
        "__typename" to "Account",
        "ownerGuid" to a.ownerGuid,
        "profiles" to a.profiles.map { profileJson(it, dimension) },
    )

    private fun signedIn(account: Account) = mapOf(ACCOUNT_HEADER to state.issueToken(SESSION, account, null, null).value)

    private fun login(v: JSONObject): Reply {
        fun failure(cause: String) = data("ngpLogin" to obj("__typename" to "LoginFailure", "cause" to cause))
        val credentials = v.optJSONObject("credentials") ?: return error("credentials are required", "BAD_REQUEST")
        val loginId = credentials.optString("userLoginId").trim()
        val key = loginId.lowercase(Locale.US)
        val window = TimeUnit.SECONDS.toMillis(limit("throttlingWindowSeconds", 300))
        if (state.recent(state.failedLogins, key, window, false) >= limit("failedLoginsBeforeThrottling", 5)) {
            return failure("THROTTLING")
        }
        val isPhone = loginId.isNotEmpty() && loginId.all { it.isDigit() || it in "+-() ." }
        val digits = loginId.filter { it.isDigit() }
        // The sign-in screen sends the country's phone code ("+1"); the login configuration's countries give its code.
        val countries = state.loginConfiguration.optJSONArray("countries") ?: JSONArray()
        val country = credentials.strOrNull("countryCode")?.let { code ->
            (0 until countries.length()).map { countries.getJSONObject(it) }
                .firstOrNull { it.optString("phoneCodePrefix") == code }?.optString("code") ?: code
        }
        val account = state.accounts.values.firstOrNull {
            if (isPhone) it.phone != null && it.phone.filter(Char::isDigit) == digits && (country == null || country == it.countryCode)
            else it.email.equals(loginId, ignoreCase = true)
        }
        if (account == null || account.password != credentials.optString("password")) {
            state.recent(state.failedLogins, key, window, true)
            return failure(if (account != null) "INCORRECT_PASSWORD" else if (isPhone) "INCORRECT_PHONE_NUMBER" else "INCORRECT_USER_LOGIN_ID")
        }
        if (!account.subscriptionActive) return failure("INACTIVE_SUBSCRIPTION")
        if (!account.eligibleForGames) return failure("INELIGIBLE")
        state.failedLogins.remove(key)
        return data(
            "ngpLogin" to obj("__typename" to "LoginSuccess", "account" to accountJson(account, v.dimension())),
            headers = signedIn(account),
        )
    }

    private fun ssoLogin(v: JSONObject): Reply {
        fun failure(cause: String, message: String) = data(
            "ngpSSOLogin" to obj("__typename" to "NGPSSOLoginFailure", "cause" to cause, "localizedString" to obj("value" to message))
        )
        if (state.sdkConfig.optBoolean("isSsoDisabled")) return failure("INELIGIBLE", "Single sign-on is turned off.")
        val token = state.token(v.strOrNull("ssoToken"), SSO)
            ?: return failure("TOKEN_INVALID", "The sign-in token is not valid or has expired.")
        val account = state.accounts.getValue(token.accountId)
        if (!account.subscriptionActive) return failure("INELIGIBLE", "This account can't play right now.")
        return data(
            "ngpSSOLogin" to obj("__typename" to "NGPSSOLoginSuccess", "account" to accountJson(account, v.dimension())),
            headers = signedIn(account),
        )
    }

    private fun ssoLifetime() = TimeUnit.SECONDS.toMillis(limit("ssoTokenLifetimeSeconds", 3600))

    private fun createSsoToken(c: Caller) =
        data("createSSOToken" to state.issueToken(SSO, c.account!!, null, ssoLifetime()).value)

    private fun renewSsoToken(v: JSONObject): Reply {
        val old = state.token(v.strOrNull("ssoToken"), SSO)
            ?: return data("renewSSOToken" to obj("__typename" to "SSOTokenNotRenewed", "reason" to "TOKEN_INVALID"))
        state.tokens.remove(old.value)
        val renewed = state.issueToken(SSO, state.accounts.getValue(old.accountId), null, ssoLifetime())
        return data("renewSSOToken" to obj("__typename" to "SSOTokenRenewed", "ssoToken" to renewed.value))
    }

    private fun createAutoLoginToken(c: Caller, v: JSONObject) =
        data("createAutoLoginToken" to state.issueToken(AUTO_LOGIN, c.account!!, c.profile, ssoLifetime(), v.strOrNull("tokenScope")).value)

    private fun profileSwitch(c: Caller, v: JSONObject): Reply {
        fun failure(reason: String, message: String) = data(
            "ngpProfileSwitch" to obj("__typename" to "NGPProfileSwitchFailure", "reason" to reason, "localizedString" to obj("value" to message))
        )
        val account = c.account ?: return failure("AUTHORIZATION_FAILURE", c.problem ?: "Not signed in.")
        val guid = v.optString("profileGuid")
        val profile = account.profiles.firstOrNull { it.guid == guid }
            ?: return if (state.profiles.containsKey(guid)) failure("AUTHORIZATION_FAILURE", "That profile belongs to another account.")
            else failure("PROFILE_DELETED", "That profile no longer exists.")
        if (profile.isPinLocked) {
            val pin = v.strOrNull("profileAccessPin")
            if (pin.isNullOrEmpty()) return failure("PROFILE_ACCESS_PIN_NOT_SUPPLIED", "Enter the profile PIN.")
            if (pin != profile.pin) return failure("PROFILE_ACCESS_PIN_INCORRECT", "Incorrect PIN.")
            account.openedProfiles += profile.guid
        }
        val access = state.issueToken(ACCESS, account, profile, TimeUnit.DAYS.toMillis(1))
        return data(
            "ngpProfileSwitch" to obj(
                "__typename" to "NGPProfileSwitchSuccess",
                "accessToken" to obj("token" to access.value),
                "ngpProfile" to obj("id" to profile.guid, "loggingId" to profile.loggingId),
                "ngpAuthenticatedUser" to obj("id" to profile.userId),
            ),
            headers = mapOf(PROFILE_HEADER to profile.guid, ACCOUNT_HEADER to access.value),
        )
    }

    private fun logout(c: Caller): Reply {
        val account = c.account
            ?: return data("ngpLogout" to obj("__typename" to "NGPLogoutFailure", "reason" to (c.problem ?: "Not signed in")))
        c.accountToken?.let { state.tokens.remove(it.value) }
        account.openedProfiles.clear()
        account.playSessions.clear()
        return data("ngpLogout" to obj("__typename" to "NGPLogoutSuccess", "message" to "Signed out"))
    }

    private fun checkAccess(c: Caller, v: JSONObject): Reply {
        fun denied(action: String, message: String) = data(
            "ngpCheckAccess" to obj("__typename" to "NGPAccessDeniedError", "action" to action, "localizedString" to obj("value" to message))
        )
        val gamerToken = v.strOrNull("gamerAccessToken")
        val access = gamerToken?.let { state.token(it, ACCESS) ?: return denied(DENIED_ACTION, "Your session has expired. Sign in again.") }
        val play = state.token(v.strOrNull("ngpToken"), PLAY)
        val account = c.account ?: (access ?: play)?.let { state.accounts[it.accountId] }
            ?: return denied(DENIED_ACTION, "Sign in to play.")
        if (!account.subscriptionActive) return denied(DENIED_ACTION, "This account can't play right now.")
        account.deniedAction?.let { return denied(it, "Access denied: $it.") }
        val renewed = access?.let {
            state.issueToken(ACCESS, account, it.profileGuid?.let(state.profiles::get), TimeUnit.DAYS.toMillis(1))
        }
        val session = v.strOrNull("gameplaySessionId") ?: play?.scope ?: "default"
        val playLifetime = TimeUnit.HOURS.toMillis(1)
        account.playSessions.values.removeAll { it <= state.now() }
        val limits = if (session !in account.playSessions && account.playSessions.size >= account.maxPlaySessions) {
            obj(
                "__typename" to "NGPLimitsExceededError",
                "reason" to LIMITS_REASON,
                "localizedString" to obj("value" to "This account is already playing on ${account.playSessions.size} device(s)."),
            )
        } else {
            account.playSessions[session] = state.now() + playLifetime
            play?.let { state.tokens.remove(it.value) }
            obj("__typename" to "NGPLimits", "ngpToken" to state.issueToken(PLAY, account, null, playLifetime, session).value)
        }
        return data(
            "ngpCheckAccess" to obj(
                "__typename" to "NGPAccess",
                "renewedAccessToken" to renewed?.let { obj("token" to it.value) },
                "limits" to limits,
            )
        )
    }

    // ---- player identity

    private fun publicIdentity(p: Profile) =
        obj("__typename" to "PublicIdentity", "handle" to p.handle?.let { obj("fullHandle" to it) })

    private fun publicUser(p: Profile) = obj("__typename" to "NGPPlayer", "id" to p.userId, "publicIdentity" to publicIdentity(p))

    private fun publicUsers(v: JSONObject): Reply {
        val ids = v.optJSONArray("userIds") ?: JSONArray()
        val max = limit("publicUsersPerRequest", 50)
        if (ids.length() > max) {
            return error("At most $max user ids per request", "BAD_REQUEST", "reason" to "INPUT_EXCEEDED_SIZE_LIMIT")
        }
        val users = (0 until ids.length()).map { i ->
            val id = ids.optString(i)
            val profile = state.profiles.values.firstOrNull { it.userId == id }
            when {
                id.isBlank() -> obj(
                    "__typename" to "NGPPublicUserLookupError", "userId" to id,
                    "localizedDescription" to obj("value" to "A user id is required."),
                )
                profile == null -> obj(
                    "__typename" to "NGPPublicUserNotFoundError", "userId" to id,
                    "localizedDescription" to obj("value" to "No player with this id."),
                )
                else -> obj("__typename" to "NGPPublicUser", "id" to profile.userId, "publicIdentity" to publicIdentity(profile))
            }
        }
        return data("ngpPublicUsers" to users)
    }

    private fun alert(title: String, message: String, code: String) = obj(
        "__typename" to "AlertDialog",
        "title" to text(title),
        "message" to text(message),
        "errorCode" to code,
        "dismissAction" to obj("label" to text("OK")),
        "secondaryAction" to null,
    )

    /** What is wrong with a handle (type name of the error, alert), or null when the profile may take it. */
    private fun handleProblem(profile: Profile, handle: String): Pair<String, JSONObject>? {
        val rules = state.handleRules
        val min = rules.optInt("minLength", 3)
        val max = rules.optInt("maxLength", 16)
        if (handle.length !in min..max || !Regex(rules.optString("pattern", ".*")).matches(handle)) {
            return "UPIHandleValidationError" to
                alert("Invalid handle", "Use $min to $max letters, digits or underscores.", "HANDLE_INVALID")
        }
        val blocked = rules.optJSONArray("blockedWords") ?: JSONArray()
        if ((0 until blocked.length()).any { handle.contains(blocked.getString(it), ignoreCase = true) }) {
            return "UPIHandleModerationError" to alert("Handle not allowed", "Please choose another handle.", "HANDLE_MODERATED")
        }
        if (state.profiles.values.any { it !== profile && it.handle.equals(handle, ignoreCase = true) }) {
            return "UPIHandleUnavailableError" to alert("Handle taken", "\"$handle\" is already taken.", "HANDLE_UNAVAILABLE")
        }
        return null
    }

    private fun handleAvailability(profile: Profile, handle: String): Reply {
        val perMinute = limit("handleChecksPerMinute", 30)
        if (state.recent(state.handleChecks, profile.guid, TimeUnit.MINUTES.toMillis(1), true) > perMinute) {
            return error("Too many handle checks; try again in a minute", "UNAVAILABLE")
        }
        val problem = handleProblem(profile, handle)
        val answer = if (problem == null) {
            obj("__typename" to "UPIHandleAvailable", "localizedDescription" to text("\"$handle\" is available."))
        } else {
            obj("__typename" to "UPIHandleUnavailableError", "alert" to problem.second)
        }
        return data("upiHandleAvailability" to answer)
    }

    private fun setHandle(profile: Profile, handle: String): Reply {
        val problem = handleProblem(profile, handle)
        if (problem != null) return data("upiSetHandle" to obj("__typename" to problem.first, "alert" to problem.second))
        profile.handle = handle
        return data(
            "upiSetHandle" to obj("__typename" to "UPISetHandleSuccess", "handle" to obj("__typename" to "UPIHandle", "fullHandle" to handle))
        )
    }

    // ---- stats and leaderboards

    private fun applied(profile: Profile) = state.appliedKeys.getOrPut(profile.guid) { mutableMapOf() }

    private fun submitStats(profile: Profile, input: JSONArray): Reply {
        val outcomes = (0 until input.length()).map { i ->
            val item = input.getJSONObject(i)
            val name = item.optString("statDefinitionName")
            val key = item.strOrNull("idempotentKey")?.let { "stat:$it" }
            val definition = state.stats[name]
            when {
                definition == null -> obj("__typename" to "NGPStat_UnknownStatDefinitionError")
                definition.archived -> obj("__typename" to "NGPStat_ArchivedStatDefinitionError")
                key != null && applied(profile).containsKey(key) -> applied(profile).getValue(key)
                else -> {
                    val value = item.optLong("statValue")
                    val values = state.statValues.getOrPut(profile.guid) { mutableMapOf() }
                    val aggregated = definition.aggregate(values[name], value)
                    values[name] = aggregated
                    for (board in state.leaderboards.values.filter { it.stat == name }) {
                        board.roll(state.now())
                        val entry = board.current[profile.guid]
                        val boardValue = definition.aggregate(entry?.value, value)
                        if (entry == null) {
                            board.current[profile.guid] = Entry(profile, boardValue, state.now(), state.nextOrder())
                        } else if (entry.value != boardValue) {
                            entry.value = boardValue
                            entry.reachedAt = state.now()
                            entry.order = state.nextOrder()
                        }
                    }
                    obj(
                        "__typename" to "NGPStat_SubmitStatValueSuccess",
                        "statDefinitionName" to name,
                        "statValue" to value,
                        "aggregatedStatValue" to aggregated,
                    ).also { outcome -> key?.let { applied(profile)[it] = outcome } }
                }
            }
        }
        return data("ngpStat_submitStatValues" to outcomes)
    }

    private fun aggregatedStat(profile: Profile, name: String): Reply {
        val value = state.statValues[profile.guid]?.get(name)
        val outcome = when {
            state.stats[name] == null -> obj("__typename" to "NGPStat_UnknownStatDefinitionError")
            value == null -> obj("__typename" to "NGPStat_StatValueNotFoundError")
            else -> obj("__typename" to "NGPStat_StatValueSuccess", "statDefinitionName" to name, "aggregatedStatValue" to value)
        }
        return data("ngpStat_aggregatedStatValue" to outcome)
    }

    private enum class Page { TOP, FORWARD, BACKWARD, AROUND_PLAYER, PLAYER }

    private fun rootField(previous: Boolean) = if (previous) "ngpLeaderboard_previousOccurrence" else "ngpLeaderboard"

    /** The leaderboard and the entries of the asked occurrence, or null when there is no such leaderboard (or occurrence). */
    private fun occurrence(name: String, previous: Boolean): Pair<Leaderboard, Map<String, Entry>>? {
        val board = state.leaderboards[name] ?: return null
        board.roll(state.now())
        val entries = if (previous) board.previous ?: return null else board.current
        return board to entries
    }

    private fun unknownLeaderboard(previous: Boolean) = data(rootField(previous) to obj("__typename" to UNKNOWN_LEADERBOARD))

    private fun leaderboardInfo(v: JSONObject, previous: Boolean): Reply {
        val (board, entries) = occurrence(v.optString("leaderboardName"), previous) ?: return unknownLeaderboard(previous)
        val recurring = board.startMillis?.let { start ->
            board.periodMillis?.let { period ->
                val begin = if (previous) start - period else start
                obj("__typename" to "NGPLeaderboard_RecurringState", "nextStartDate" to state.date(begin + period), "startDate" to state.date(begin))
            }
        }
        return data(
            rootField(previous) to obj(
                "__typename" to "NGPLeaderboard",
                "name" to board.name,
                "totalPlayerEntries" to entries.size,
                "recurringState" to recurring,
            )
        )
    }

    /** Which occurrence a cursor belongs to: the leaderboard's name and the occurrence's start. */
    private fun occurrenceKey(board: Leaderboard, previous: Boolean): String {
        val start = board.startMillis ?: 0L
        return board.name + ":" + (if (previous) start - (board.periodMillis ?: 0L) else start)
    }

    private fun cursor(key: String, position: Int): String =
        Base64.getEncoder().encodeToString("$key:$position".toByteArray())

    /** The position a cursor stands for, or null when it is not a cursor of this occurrence. */
    private fun position(key: String, cursor: String?): Int? = try {
        val text = String(Base64.getDecoder().decode(cursor ?: return null))
        if (text.substringBeforeLast(':') == key) text.substringAfterLast(':').toInt() else null
    } catch (e: IllegalArgumentException) {
        null
    }

    private fun entryJson(ordered: List<Entry>, index: Int, ascending: Boolean): JSONObject {
        val entry = ordered[index]
        val better = ordered.count { if (ascending) it.value < entry.value else it.value > entry.value }
        return obj(
            "__typename" to "NGPLeaderboard_Entry",
            "position" to index + 1,
            "rank" to better + 1,
            "statValue" to entry.value,
            "player" to publicUser(entry.profile),
        )
    }

    /** Entries [from, to) of the ordered list as a connection with its page info. */
    private fun connection(key: String, ordered: List<Entry>, from: Int, to: Int, ascending: Boolean): JSONObject {
        val start = from.coerceIn(0, ordered.size)
        val end = to.coerceIn(start, ordered.size)
        return obj(
            "__typename" to "NGPLeaderboard_EntriesConnection",
            "pageInfo" to obj(
                "__typename" to "PageInfo",
                "hasNextPage" to (end < ordered.size),
                "hasPreviousPage" to (start > 0),
                "startCursor" to if (end > start) cursor(key, start + 1) else null,
                "endCursor" to if (end > start) cursor(key, end) else null,
            ),
            "edges" to (start until end).map { obj("node" to entryJson(ordered, it, ascending)) },
        )
    }

    private fun entries(c: Caller, v: JSONObject, previous: Boolean, page: Page): Reply {
        val (board, entries) = occurrence(v.optString("leaderboardName"), previous) ?: return unknownLeaderboard(previous)
        val ascending = state.stats[board.stat]?.aggregation == "MIN"
        val ordered = board.ordered(entries, ascending)
        val key = occurrenceKey(board, previous)
        val field: Pair<String, Any?> = when (page) {
            Page.TOP -> "topEntries" to connection(key, ordered, 0, v.optInt("maxEntries", DEFAULT_PAGE), ascending)
            Page.FORWARD -> {
                val after = if (v.isNull("after")) 0 else position(key, v.optString("after"))
                    ?: return error("Unknown cursor", "BAD_REQUEST")
                "moreEntries" to connection(key, ordered, after, after + v.optInt("first", DEFAULT_PAGE), ascending)
            }
            Page.BACKWARD -> {
                val before = if (v.isNull("before")) ordered.size + 1 else position(key, v.optString("before"))
                    ?: return error("Unknown cursor", "BAD_REQUEST")
                "moreEntries" to connection(key, ordered, before - 1 - v.optInt("last", DEFAULT_PAGE), before - 1, ascending)
            }
            Page.AROUND_PLAYER -> {
                val max = v.optInt("maxEntries", DEFAULT_PAGE)
                val index = ordered.indexOfFirst { it.profile === c.profile }
                val from = if (index < 0) 0 else minOf(maxOf(0, index - max / 2), maxOf(0, ordered.size - max))
                "playerCentricEntries" to connection(key, ordered, from, from + max, ascending)
            }
            Page.PLAYER -> {
                val index = ordered.indexOfFirst { it.profile === c.profile }
                "currentPlayerEntry" to if (index < 0) null else entryJson(ordered, index, ascending)
            }
        }
        return data(rootField(previous) to obj("__typename" to "NGPLeaderboard", "name" to board.name, field))
    }

    // ---- cloud save

    private fun slotsOf(profile: Profile) = state.slots.getOrPut(profile.guid) { linkedMapOf() }

    private fun snapshotJson(s: Snapshot, withData: Boolean) = if (withData) {
        obj("__typename" to "NGPProgress_Snapshot", "id" to s.id, "createTimestamp" to s.createTimestamp,
            "directDownload" to obj("base64Data" to s.base64Data))
    } else {
        obj("__typename" to "NGPProgress_Snapshot", "id" to s.id, "createTimestamp" to s.createTimestamp)
    }

    private fun validation(field: String, description: String) =
        data(field to obj("__typename" to "NGPProgress_ValidationError", "description" to description))

    private fun slotIds(profile: Profile) = data(
        "ngpProgress_slots" to slotsOf(profile).values.map {
            obj("slotClientId" to it.slotClientId, "currentSnapshot" to obj("id" to it.current.id))
        }
    )

    private fun readSlot(profile: Profile, v: JSONObject): Reply {
        val name = v.optString("slotName")
        if (name.isBlank()) return validation("ngpProgress_slot", "slotClientId is required")
        val slot = slotsOf(profile)[name] ?: return data("ngpProgress_slot" to obj("__typename" to UNKNOWN_SLOT))
        return data(
            "ngpProgress_slot" to obj(
                "__typename" to "NGPProgress_Slot", "slotClientId" to slot.slotClientId,
                "currentSnapshot" to snapshotJson(slot.current, true),
            )
        )
    }

    private fun saveSlot(profile: Profile, v: JSONObject): Reply {
        val field = "ngpProgress_saveSlot"
        val name = v.optString("slotName")
        val base64 = v.optString("base64Data")
        if (name.isBlank()) return validation(field, "slotClientId is required")
        val bytes = try {
            Base64.getDecoder().decode(base64)
        } catch (e: IllegalArgumentException) {
            return validation(field, "data is not Base64")
        }
        if (bytes.size > limit("maxSlotBytes", 1L shl 20)) return validation(field, "data is larger than ${limit("maxSlotBytes", 1L shl 20)} bytes")
        val crc = v.strOrNull("crc")
        if (crc != null && crc != CRC32().apply { update(base64.toByteArray()) }.value.toString()) {
            return validation(field, "crc32 does not match the data")
        }
        val slots = slotsOf(profile)
        val existing = slots[name]
        if (existing != null && existing.current.id != v.strOrNull("snapShotId")) {
            return data(field to obj("__typename" to "NGPProgress_SlotConflictError", "currentSnapshot" to snapshotJson(existing.current, true)))
        }
        val snapshot = Snapshot(state.nextSnapshotId(), state.date(), base64)
        if (existing == null) slots[name] = Slot(name, snapshot) else existing.current = snapshot
        return data(
            field to obj(
                "__typename" to "NGPProgress_SaveSlotSuccess",
                "slot" to obj("slotClientId" to name, "currentSnapshot" to snapshotJson(snapshot, false)),
            )
        )
    }

    private fun deleteSlot(profile: Profile, v: JSONObject): Reply {
        val field = "ngpProgress_deleteSlot"
        val name = v.optString("slotName")
        if (name.isBlank()) return validation(field, "slotClientId is required")
        val slots = slotsOf(profile)
        val slot = slots[name] ?: return data(field to obj("__typename" to UNKNOWN_SLOT))
        val expected = v.strOrNull("snapShotId")
        if (expected != null && expected != slot.current.id) {
            return data(field to obj("__typename" to "NGPProgress_SlotConflictError", "currentSnapshot" to snapshotJson(slot.current, true)))
        }
        slots.remove(name)
        return data(field to obj("__typename" to "NGPProgress_DeleteSlotSuccess", "slotClientId" to name, "lastSnapshotId" to slot.current.id))
    }

    // ---- achievements

    private fun unlocksOf(profile: Profile) = state.unlocked.getOrPut(profile.guid) { mutableMapOf() }

    private fun achievementList(profile: Profile): Reply {
        val unlocks = unlocksOf(profile)
        return data(
            "ngpAchievements" to state.achievements.values.filter { !it.archived }.map { d ->
                val unlock = unlocks[d.name]
                obj(
                    "__typename" to "NGPAchievement",
                    "name" to d.name,
                    "definition" to obj(
                        "__typename" to "NGPAchievement_Definition",
                        "title" to d.title,
                        "lockedDescription" to d.lockedDescription,
                        "lockedIconUrl" to d.lockedIconUrl,
                        "unlockedDescription" to d.unlockedDescription,
                        "unlockedIconUrl" to d.unlockedIconUrl,
                        "createdAt" to d.createdAt,
                    ),
                    "status" to if (unlock != null) {
                        obj("__typename" to "NGPAchievement_Unlocked", "unlockedAt" to unlock.unlockedAt, "markedReadAt" to unlock.markedReadAt)
                    } else {
                        obj("__typename" to "NGPAchievement_Locked", "isHidden" to d.isHidden)
                    },
                )
            }
        )
    }

    private fun unlockAchievements(profile: Profile, input: JSONArray): Reply {
        val unlocks = unlocksOf(profile)
        val results = (0 until input.length()).map { i ->
            val item = input.getJSONObject(i)
            val name = item.optString("achievementName")
            val idempotentKey = item.strOrNull("idempotentKey")
            val key = idempotentKey?.let { "unlock:$it" }
            val definition = state.achievements[name]
            when {
                definition == null -> obj("__typename" to "NGPAchievement_UnknownAchievementError", "achievementName" to name,
                    "message" to "No achievement named $name")
                definition.archived -> obj("__typename" to "NGPAchievement_ArchivedAchievementError", "achievementName" to name,
                    "message" to "Achievement $name is archived")
                key != null && applied(profile).containsKey(key) -> applied(profile).getValue(key)
                else -> {
                    val unlock = unlocks.getOrPut(name) { Unlock(state.date()) }
                    obj("__typename" to "NGPAchievement_UnlockSuccess", "achievementName" to name, "idempotentKey" to idempotentKey,
                        "unlockedAt" to unlock.unlockedAt).also { outcome -> key?.let { applied(profile)[it] = outcome } }
                }
            }
        }
        return data("ngpAchievement_unlock" to results)
    }

    private fun markAsRead(profile: Profile, input: JSONArray): Reply {
        val unlocks = unlocksOf(profile)
        val results = (0 until input.length()).map { i ->
            val item = input.getJSONObject(i)
            val name = item.optString("achievementName")
            val unlock = unlocks[name]
            when {
                state.achievements[name] == null -> obj("__typename" to "NGPAchievement_UnknownAchievementError", "achievementName" to name,
                    "message" to "No achievement named $name")
                unlock == null -> obj("__typename" to "NGPAchievement_AchievementLockedError", "achievementName" to name,
                    "message" to "Achievement $name is still locked")
                else -> {
                    if (unlock.markedReadAt == null) unlock.markedReadAt = state.date()
                    obj("__typename" to "NGPAchievement_MarkAsReadSuccess", "achievementName" to name,
                        "idempotentKey" to item.strOrNull("idempotentKey"), "readAt" to unlock.markedReadAt)
                }
            }
        }
        return data("ngpAchievement_unlockedMarkAsRead" to results)
    }

    // ---- messaging and tests

    private fun registerPush(c: Caller, v: JSONObject): Reply {
        val token = v.optString("pushDeviceToken")
        val ok = token.isNotBlank()
        if (ok) {
            state.pushTokens[token] = obj(
                "accountId" to c.account!!.id, "profileGuid" to c.profile?.guid, "osType" to "ANDROID",
                "appVersion" to v.strOrNull("appVersion"), "registeredAt" to state.date(),
            )
        }
        return data("registerPushConsent" to obj("infos" to listOf(obj("success" to ok))))
    }

    private fun revokePush(c: Caller, token: String): Reply {
        val kept = state.pushTokens[token]
        val ok = kept != null && kept.optString("accountId") == c.account!!.id
        if (ok) state.pushTokens.remove(token)
        return data("revokePushConsent" to obj("infos" to listOf(obj("success" to ok))))
    }

    private fun allocateSyntheticTests(c: Caller, appData: JSONObject): Reply {
        val unit = c.account?.id
            ?: listOf("appVersion", "osVersion", "sdkVersion").joinToString("/") { appData.optString(it) }
        return data(
            "allocateSyntheticTests" to state.syntheticTests.map { (testId, cells) ->
                obj("testId" to testId, "cell" to 1 + Math.floorMod("$testId:$unit".hashCode(), maxOf(1, cells)))
            }
        )
    }

    companion object {
        const val ACCOUNT_HEADER = "X-Ngp-Account"
        const val PROFILE_HEADER = "X-Ngp-Profile"

        // Token kinds.
        const val SESSION = "SESSION"
        const val ACCESS = "ACCESS"
        const val SSO = "SSO"
        const val AUTO_LOGIN = "AUTO_LOGIN"
        const val PLAY = "PLAY"

        const val DEFAULT_PAGE = 10

        // Names the client code does not spell out (they sit in schema classes that are missing): see the report.
        const val UNKNOWN_LEADERBOARD = "NGPLeaderboard_UnknownLeaderboardError"
        const val UNKNOWN_SLOT = "NGPProgress_SlotNotFoundError"
        const val DENIED_ACTION = "FORCE_LOGOUT"
        const val LIMITS_REASON = "ONLINE_SLOTS_EXCEEDED"
    }
}
