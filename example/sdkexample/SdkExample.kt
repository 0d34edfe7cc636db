package sdkexample

import android.app.Activity
import android.content.Intent
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfileView
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.nfgsdk.R
import org.robolectric.shadows.ShadowDialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import app.config.SubscriptionCompanion
import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.android.api.common.FetchDirection
import com.netflix.android.api.common.NetflixSdkComponents
import com.netflix.android.api.events.NetflixSdkEventHandler
import com.netflix.android.api.leaderboard.LeaderboardOption
import com.netflix.android.api.leaderboard.LeaderboardPage
import com.netflix.android.api.leaderboard.Leaderboards
import com.netflix.android.api.netflixsdk.NetflixSdkProvider
import com.netflix.android.api.stats.StatItem
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.util.DefaultPreferences
import com.netflix.games.achievements.AuthFailureError as AchievementsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.netflix.mediaclient.service.user.NoConnectionError as AvatarSize
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.util.ReflectionHelpers
import standin.gameserver.GameServer
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The game's part, under Robolectric: starts an activity as the game would, the stand-in game server, the SDK through
 * its provider with a handler that prints the SDK's events, then runs the SDK calls listed in the file named by the
 * system property `calls` (or the calls given in `call`, separated by `;`), printing each result and saving a PNG of
 * each SDK screen that opens under target/example/.
 *
 * A call is a line: its name, then its arguments separated by spaces (a `#` starts a comment), e.g.
 * `stats.submit highScore 42` or `leaderboards.top highScore 10`. See README.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SdkExample {

    /** Stands in for the game's own activity, whose body is native code (see README). */
    class GameActivity : Activity()

    private val results = LinkedBlockingQueue<Any>()
    private val screens = File("target/example").apply { mkdirs() }
    private var screenCount = 0
    private var toastsPrinted = 0

    @Test
    fun run() {
        val server = GameServer.start(0)
        exampleServer = server
        println("stand-in game server at ${server.url}")
        try {
            val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
            // The device's network as Robolectric's connectivity shadow reports it: connected, with internet.
            val connectivity = game.getSystemService(android.net.ConnectivityManager::class.java)!!
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
                .also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
            gameActivity = game
            RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(openScreens)
            // The setting that points the SDK's endpoint at the stand-in server: EndpointUrls' override, by its own key.
            DefaultPreferences.putString(game, SubscriptionCompanion.decode(""), server.url)
            val sdk = NetflixSdkProvider.createNetflixSdkComponentProvider(game)
            println("SDK created: ${sdk.netflixSdk.javaClass.name}")
            sdk.registerEventReceiver(object : NetflixSdkEventHandler {
                override fun onNetflixUiShown() = println("event: SDK UI shown")
                override fun onNetflixUiHidden() = println("event: SDK UI hidden")
                override fun onPlayerAccessChanged(event: PlayerAccessEvent) = println("event: player access $event")
            })
            // As a game does at its start, it takes its components once; each gets the platform's user agent when ready.
            listOf(sdk.stats, sdk.leaderboards, sdk.cloudSave, sdk.netflixPlayerIdentity, sdk.netflixMessaging, sdk.achievements)
            settle()
            for (line in callLines()) {
                println("> $line")
                val words = line.split(' ').filter { it.isNotEmpty() }
                println("  ${describe(runCall(sdk, words[0], words.drop(1)))}")
                settle()
            }
        } finally {
            server.stop()
        }
    }

    private fun callLines(): List<String> {
        val text = System.getProperty("calls")?.let { File(it).readText() }
            ?: System.getProperty("call")?.replace(';', '\n') ?: ""
        return text.lines().map { it.substringBefore('#').trim() }.filter { it.isNotEmpty() }
    }

    /** Runs one call and waits for the answer that its callback gives. */
    private fun runCall(sdk: NetflixSdkComponents, name: String, args: List<String>): Any? {
        val cloudSaveAnswer = CloudSave.Callback<CloudSave.CallbackResult> { results.add(it) }
        when (name) {
            "stats.submit" -> sdk.stats.submitStat(StatItem(args[0], args[1].toLong())) { results.add(it) }
            "stats.aggregated" -> sdk.stats.getAggregatedStat(args[0]) { results.add(it) }
            "leaderboards.info" -> sdk.leaderboards.getLeaderboardInfo(args[0], option(args, 1)) { results.add(it) }
            "leaderboards.top" -> sdk.leaderboards.getTopEntries(args[0], args[1].toInt(), option(args, 2)) { results.add(it) }
            "leaderboards.more" -> sdk.leaderboards.getMoreEntries(
                args[0], args[1], args[2].toInt(), FetchDirection.valueOf(args[3].uppercase()), option(args, 4)
            ) { results.add(it) }
            "leaderboards.player" -> sdk.leaderboards.getCurrentPlayerEntry(args[0], option(args, 1)) { results.add(it) }
            "leaderboards.around" ->
                sdk.leaderboards.getEntriesAroundCurrentPlayer(args[0], args[1].toInt(), option(args, 2)) { results.add(it) }
            "cloudsave.ids" -> sdk.cloudSave.getSlotIds { results.add(it) }
            "cloudsave.read" -> sdk.cloudSave.readSlot(args[0]) { results.add(it) }
            "cloudsave.save" -> sdk.cloudSave.saveSlot(args[0], SlotInfo(args.drop(1).joinToString(" ").toByteArray())) {
                results.add(it)
            }
            "cloudsave.delete" -> sdk.cloudSave.deleteSlot(args[0]) { results.add(it) }
            "cloudsave.resolve" ->
                sdk.cloudSave.resolveConflict(args[0], CloudSaveResolution.valueOf(args[1].uppercase())) { results.add(it) }
            "player.current" -> results.add(currentPlayer(sdk))
            "identity.players" -> sdk.netflixPlayerIdentity.getPlayerIdentities(args) { results.add(it) }
            "achievements.unlock" -> answerOf { achievements(sdk).NoConnectionError(args[0]) }
            "achievements.list" -> answerOf { achievements(sdk).NetworkError() }
            "achievements.panel" -> answerOf { achievements(sdk).AuthFailureError(); "panel requested" }
            // The player's part on the SDK's sign-in and profile screens, run through the same user agent they use.
            "signin" -> userAgent().loginUser(LoginParams(args[0], args[1], AvatarSize.SIZE_320), userAnswer)
            "profile" -> userAgent().selectProfile(args[0], args.getOrNull(1), userAnswer)
            "signout" -> userAgent().logoutUser(userAnswer)
            // The player's part typed into the SDK's own sign-in screens as they are shown (PNGs of each step).
            "ui.signin" -> return uiSignIn(args[0], args[1])
            "ui.profile" -> return uiProfile(args[0], args.getOrNull(1))
            "messaging.register" -> sdk.netflixMessaging.registerMessagingToken(args[0]) { ok, error -> results.add("ok=$ok $error") }
            "messaging.revoke" -> sdk.netflixMessaging.revokeMessagingToken(args[0]) { ok, error -> results.add("ok=$ok $error") }
            // The in-game access button over the game's activity, the menu it opens, and the player's part there.
            "menu.button" -> return showAccessButton(sdk)
            "menu.open" -> return openMenu()
            "menu.switch" -> return switchProfileInMenu(args[0], args.getOrNull(1))
            "menu.signout" -> return signOutInMenu()
            "screens.close" -> return closeScreens()
            "menu.hide" -> return hideAccessButton(sdk)
            "menu.background" -> return backgroundWithMenu()
            // The game starts again: it registers its handler anew, and the SDK's auth check on start tells it the access.
            "auth.check" -> {
                sdk.registerEventReceiver((sdk.netflixSdk as com.netflix.nfgsdk.internal.values).eventHandler())
                return "handler registered again"
            }
            "error.appupdate" -> return appUpdateRequired(args[0], args[1])
            "web.privacy" -> return privacyPage(args.getOrElse(0) { "https://help.streaming.example/privacy" })
            "log.events" -> return loggedEvents(null)
            "tamper" -> return tamperDetected()
            // The handle screen: opened from the open menu's handle (else as the profile gate opens it), the player's part there.
            "identity.open" -> return openIdentity()
            "identity.type" -> return typeHandle(args.getOrElse(0) { "" })
            "identity.save" -> return saveHandle()
            "identity.learnmore" -> return openLearnMore()
            else -> return "unknown call $name"
        }
        return awaitResult()
    }

    /** The current player as the player store of the SDK's service locator answers it: id and handle, or why none. */
    private fun currentPlayer(sdk: NetflixSdkComponents): String {
        val answer = (sdk.netflixSdk as com.netflix.nfgsdk.internal.values).services.userAgentHandler.playerStore.AuthFailureError()
        val player = (answer as? com.netflix.games.JSONException.NetworkError<*>)?.value as? com.netflix.games.a.JSONException
        return player?.let { "player id=${it.NoConnectionError()} handle=${it.AuthFailureError()}" } ?: answer.toString()
    }

    /** The achievements service behind getAchievements(), whose calls are suspend functions. */
    private fun achievements(sdk: NetflixSdkComponents) = sdk.achievements as AchievementsService

    private fun answerOf(call: suspend () -> Any?) {
        CoroutineScope(Dispatchers.IO).launch { results.add(runCatching { call() }.getOrElse { it }) }
    }

    private fun userAgent() =
        NetflixPlatformProvider.getNetflixPlatform()!!.agentRegistry.getAgent(UserAgent::class.java) as UserAgent

    private val userAnswer = object : UserAgentCallback {
        override fun onLoginComplete(status: Status, profileId: String?, name: String?) {
            results.add("signin ${status.getStatusCode()} profile=$profileId")
        }

        override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {
            results.add("profile ${status.getStatusCode()} $name ${localizedMessage ?: ""}")
        }

        override fun onLogoutComplete(status: Status, message: String?) {
            results.add("signout ${status.getStatusCode()}")
        }
    }

    private fun option(args: List<String>, index: Int) =
        if (args.getOrNull(index) == "previous") LeaderboardOption.PREVIOUS else LeaderboardOption.CURRENT

    /** Lets the main thread run until the answer arrives (callbacks come on the main thread). */
    private fun awaitResult(): Any? {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            results.poll(50, TimeUnit.MILLISECONDS)?.let { return it }
        }
        return "no answer in 20 s"
    }

    /** Runs what the main thread has queued, prints each toast the SDK showed and saves a PNG of each SDK screen started. */
    private fun settle() {
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.shownToasts.drop(toastsPrinted).forEach { println("toast: ${ReflectionHelpers.getField<String>(shadowOf(it), "text")}") }
        toastsPrinted = app.shownToasts.size
        var intent: Intent? = app.nextStartedActivity
        while (intent != null) {
            screenshot(intent)
            intent = app.nextStartedActivity
        }
    }

    private fun screenshot(intent: Intent) {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shown[type] = activity
        repeat(10) { shadowOf(Looper.getMainLooper()).idle() }
        snap(activity, type.simpleName)
    }

    /** The SDK screens built so far, the last one of each class. */
    private val shown = mutableMapOf<Class<*>, Activity>()

    /** On the shown sign-in screen: from its welcome card to the login form, where it types [email] and [password]. */
    private fun uiSignIn(email: String, password: String): String {
        val screen = shown[SdkAuthActivity::class.java] as? SdkAuthActivity ?: return "no sign-in screen shown"
        val fragments = screen.supportFragmentManager
        if (fragments.findFragmentByTag(LoginDialogFragment.TAG) == null) {
            // Robolectric's system image falls short of the device requirements: the alert's OK goes on to the welcome card.
            (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing }
                ?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
            waitFor(500) { false }
            fragments.findFragmentByTag(WelcomeDialogFragment.TAG)?.view?.findViewById<View>(R.id.button)?.performClick()
            waitFor(500) { false }
        }
        val form = fragments.findFragmentByTag(LoginDialogFragment.TAG)?.view ?: return "no login form"
        form.findViewById<EditText>(R.id.login_email)!!.setText(email)
        form.findViewById<EditText>(R.id.login_password)!!.setText(password)
        snap(screen, "SdkAuthActivity-login")
        form.findViewById<View>(R.id.login_button)!!.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        waitFor { app.peekNextStartedActivity() != null || form.findViewById<View>(R.id.loading_container)!!.visibility == View.GONE }
        app.peekNextStartedActivity()?.let { return "signed in, started ${it.component?.shortClassName}" }
        snap(screen, "SdkAuthActivity-error")
        val alert = (ShadowDialog.getLatestDialog() as? android.app.AlertDialog)?.takeIf { it.isShowing }?.let { shadowOf(it).title }
        val inline = listOf(R.id.login_email_error, R.id.login_password_error).map { form.findViewById<TextView>(it)!! }
            .filter { it.visibility == View.VISIBLE }.map { it.text }
        return "not signed in: ${inline + listOfNotNull(alert)}"
    }

    /** On the shown profile gate: taps the profile [name], and types its [pin] when it asks for one. */
    private fun uiProfile(name: String, pin: String?): String {
        val gate = shown[ProfilesGateActivity::class.java] as? ProfilesGateActivity ?: return "no profile gate shown"
        val pinTag = "ProfilePinDialogFragment_TAG"
        if (gate.supportFragmentManager.findFragmentByTag(pinTag) == null) {
            val list = gate.findViewById<ViewGroup>(R.id.constraintLayoutRoot)!!
            val tiles = { (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<ProfileView>() }
            waitFor { tiles().isNotEmpty() }
            snap(gate, "ProfilesGateActivity-profiles")
            val tile = tiles().firstOrNull { it.profileName.text.toString() == name }
                ?: return "no profile $name among ${tiles().map { it.profileName.text }}"
            tile.performClick()
            waitFor(500) { false }
        }
        val pinDialog = gate.supportFragmentManager.findFragmentByTag(pinTag)?.view
        if (pinDialog != null) {
            val input = pinDialog.findViewById<EditText>(R.id.pin_input)!!
            input.setText(pin ?: "")
            snap(gate, "ProfilePinDialog")
            if (pin == null) return "$name asks for a PIN"
            input.onEditorAction(EditorInfo.IME_ACTION_DONE)
            // A refused PIN clears the field and shows the error; a taken one closes the gate.
            waitFor { gate.isFinishing || input.text.isEmpty() }
            if (!gate.isFinishing) {
                snap(gate, "ProfilePinDialog-error")
                return "PIN refused: ${pinDialog.findViewById<TextView>(R.id.pin_message)!!.text}"
            }
        }
        waitFor { gate.isFinishing }
        if (!gate.isFinishing) return "gate still open"
        // As Android does, the gate's result goes to the sign-in screen that opened it.
        val signIn = shown[SdkAuthActivity::class.java]?.also { shadowOf(it).receiveResult(gate.intent, shadowOf(gate).resultCode, null) }
        // The profile's access check runs now; its outcome reaches the game's handler.
        waitFor(3_000) { false }
        return "playing as $name; sign-in screen closing: ${signIn?.isFinishing}"
    }

    private fun waitFor(millis: Long = 20_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /** Saves a PNG of [activity] as it is now, with the dialogs it shows drawn over it. */
    private fun snap(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        fun owner(c: Context?): Context? = if (c is ContextWrapper && c !is Activity) owner(c.baseContext) else c
        ShadowDialog.getShownDialogs().filter { it.isShowing && owner(it.context) === activity }
            .mapNotNull { it.window?.decorView }
            .forEach { dialogView ->
                canvas.save()
                canvas.translate((view.width - dialogView.width) / 2f, (view.height - dialogView.height) / 2f)
                dialogView.draw(canvas)
                canvas.restore()
            }
        val file = File(screens, "${++screenCount}-$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $name saved as $file")
    }

    private var gameActivity: Activity? = null
    private var exampleServer: GameServer? = null

    /**
     * The server denies [email]'s access with an app update required; the player picks [profile] on the SDK's profile
     * screen, so the SDK checks access again and opens its error screen (PNG); its update action opens the store page.
     */
    private fun appUpdateRequired(email: String, profile: String): Any? {
        val app = RuntimeEnvironment.getApplication()
        exampleServer!!.denyAccess(email, "APP_UPDATE_REQUIRED")
        val users = NetflixPlatformProvider.getNetflixPlatform()!!.agentRegistry
            .getAgent(com.netflix.mediaclient.service.user.GameUserManager::class.java) as com.netflix.mediaclient.service.user.GameUserManager
        CoroutineScope(Dispatchers.IO).launch { users.selectProfile(profile, null) }
        val intent = runMainUntil {
            shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == com.netflix.mediaclient.ui.errors.SdkErrorActivity::class.java.name }
        } ?: return "no error screen"
        val screen = Robolectric.buildActivity(com.netflix.mediaclient.ui.errors.SdkErrorActivity::class.java, intent).setup().get()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle() }
        savePng(screen, "appupdate")
        exampleServer!!.denyAccess(email, null)
        // The device has a store app that opens store pages.
        val storePage = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=${app.packageName}"))
        shadowOf(app.packageManager).addResolveInfoForIntent(storePage, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "store"; name = "Store" }
        })
        val title = screen.findViewById<android.widget.TextView>(com.netflix.nfgsdk.R.id.title_text)!!.text
        val update = screen.findViewById<android.widget.TextView>(com.netflix.nfgsdk.R.id.primary_button)!!
        update.performClick()
        return "error screen \"$title\": \"${update.text}\" opens ${shadowOf(app).nextStartedActivity}"
    }

    /** The sign-in screen's privacy link: the web page activity for [url] (PNG while it loads) and the page's links with the game and device parameters. */
    private fun privacyPage(url: String): Any? {
        val app = RuntimeEnvironment.getApplication()
        com.netflix.mediaclient.ui.web_view.ExternalLinkActivity.startActivity(
            gameActivity!!, url, null, com.netflix.cl.model.AppView.privacyPolicy, "privacy"
        )
        val intent = shadowOf(app).nextStartedActivity ?: return "no web page"
        val page = Robolectric.buildActivity(com.netflix.mediaclient.ui.web_view.ExternalLinkActivity::class.java, intent).setup().get()
        repeat(10) { shadowOf(Looper.getMainLooper()).idle() }
        savePng(page, "privacy")
        val webView = page.binding.externalWebView
        val loaded = shadowOf(webView).lastLoadedUrl
        // The page goes to a link on its own host, which the activity loads with the launch parameters.
        val link = android.net.Uri.parse(url)
        page.webViewClient!!.shouldOverrideUrlLoading(webView, object : android.webkit.WebResourceRequest {
            override fun getUrl() = link
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        val loading = page.binding.flipper.displayedChild == 0
        page.finish()
        return "web page ${page.javaClass.simpleName} loads $loaded (loading shown: $loading); a link on its host loads ${shadowOf(webView).lastLoadedUrl}"
    }

    /** The client-logging events the stand-in server keeps ([type]: only those), with their gameplay session id. */
    private fun loggedEvents(type: String?): Any? {
        com.netflix.cl.Logger.flush()
        val events = runMainUntil {
            val kept = org.json.JSONArray(java.net.URL(exampleServer!!.logUrl).readText())
            (0 until kept.length()).map { kept.getJSONObject(it) }.filter { type == null || it.optString("type") == type }
                .takeIf { it.isNotEmpty() }
        } ?: return "no events kept"
        return "${events.size} events kept (gameplay session ${NetflixPlatformProvider.getGamePlaySessionId()}):\n" +
            events.joinToString("\n") { "    ${it.optString("type")} session=${it.optString("gamePlaySessionId")} $it" }
    }

    /** The protector reports a debugger; the SDK's callback handler logs it, and the server keeps the event. */
    private fun tamperDetected(): Any? {
        no.promon.shield.Shield.deliverCallback(no.promon.shield.callbacks.DebuggerData(true))
        return loggedEvents("AppTamperingDetected")
    }
    private var menu: org.robolectric.android.controller.ActivityController<com.netflix.mediaclient.ui.menu.MenuActivity>? = null

    /** The game shows the access button at the top right; a PNG of its activity with the button over it. */
    private fun showAccessButton(sdk: NetflixSdkComponents): Any? {
        val game = gameActivity!!
        sdk.netflixSdk.showNetflixAccessButton(game, 2)
        val button = runMainUntil { accessButton() } ?: return "no access button"
        // The button slides in (its welcome header stays for 3 s).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        savePng(game, "button")
        return "access button shown: ${button.findViewById<android.widget.TextView>(com.netflix.nfgsdk.R.id.games_menu_message_header)?.text}"
    }

    /**
     * The player leaves the game with the menu open (it stops, not finishing); when the game's activity starts again,
     * the SDK brings the menu back: a PNG of it.
     */
    private fun backgroundWithMenu(): Any? {
        val controller = menu ?: return "menu not open"
        controller.pause().stop()
        Robolectric.buildActivity(GameActivity::class.java).setup()
        val intent = runMainUntil { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity } ?: return "nothing brought back"
        controller.destroy()
        val again = Robolectric.buildActivity(com.netflix.mediaclient.ui.menu.MenuActivity::class.java, intent).setup()
        menu = again
        runMainUntil { again.get().findViewById<android.widget.LinearLayout>(com.netflix.nfgsdk.R.id.menu_profiles)?.takeIf { it.childCount > 0 } }
        savePng(again.get(), "again")
        return "brought back: ${intent.component?.shortClassName}"
    }

    /** The game hides the access button; it slides away. */
    private fun hideAccessButton(sdk: NetflixSdkComponents): Any? {
        sdk.netflixSdk.hideNetflixAccessButton()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
        return "access button shown: ${accessButton()?.isShown == true}"
    }

    /** The player taps the access button: a PNG of the menu once it lists the profiles. */
    private fun openMenu(): Any? {
        val button = accessButton() ?: return "no access button"
        button.performClick()
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: return "no screen started"
        val controller = Robolectric.buildActivity(com.netflix.mediaclient.ui.menu.MenuActivity::class.java, intent).setup()
        menu = controller
        val profiles = runMainUntil {
            controller.get().findViewById<android.widget.LinearLayout>(com.netflix.nfgsdk.R.id.menu_profiles)?.takeIf { it.childCount > 0 }
        }
        savePng(controller.get(), "")
        val names = (0 until (profiles?.childCount ?: 0)).map {
            (profiles!!.getChildAt(it) as com.netflix.mediaclient.ui.profiles_gate.ProfileView).profileName.text
        }
        return "menu open: playing ${controller.get().findViewById<android.widget.TextView>(com.netflix.nfgsdk.R.id.menu_profile_name)?.text}, " +
            "other profiles $names"
    }

    /** The player picks the profile [name] in the open menu, and types its [pin] when it asks for one. */
    private fun switchProfileInMenu(name: String, pin: String?): Any? {
        val controller = menu ?: return "menu not open"
        val screen = controller.get()
        val profiles = screen.findViewById<android.widget.LinearLayout>(com.netflix.nfgsdk.R.id.menu_profiles)!!
        (0 until profiles.childCount).map { profiles.getChildAt(it) as com.netflix.mediaclient.ui.profiles_gate.ProfileView }
            .firstOrNull { it.profileName.text.toString() == name }?.performClick() ?: return "no profile $name in the menu"
        if (pin != null) {
            val dialog = runMainUntil { screen.supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG")?.view }
                ?: return "no PIN dialog"
            dialog.findViewById<android.widget.EditText>(com.netflix.nfgsdk.R.id.pin_input)!!.setText(pin)
            (screen.supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as androidx.fragment.app.DialogFragment)
                .dialog?.window?.decorView?.let { savePngOf(it, "${screen.javaClass.simpleName}-pin") }
            dialog.findViewById<android.widget.EditText>(com.netflix.nfgsdk.R.id.pin_input)!!
                .onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        }
        closeMenu(controller)
        return "now playing ${userAgent().currentProfile?.profileName} (${userAgent().currentProfileGuid})"
    }

    /** The player signs out in the open menu. */
    private fun signOutInMenu(): Any? {
        val controller = menu ?: return "menu not open"
        controller.get().findViewById<android.view.View>(com.netflix.nfgsdk.R.id.menu_sign_out)!!.performClick()
        closeMenu(controller)
        runMainUntil { if (userAgent().isUserLoggedIn()) null else true }
        return "signed in: ${userAgent().isUserLoggedIn()}"
    }

    /**
     * Waits for the menu to finish, then takes it down as Android would; the game's activity is in front again, and
     * its windows (the button's among them) are told they are visible again.
     */
    private fun closeMenu(controller: org.robolectric.android.controller.ActivityController<*>) {
        runMainUntil { if (controller.get().isFinishing) true else null }
        controller.pause().stop().destroy()
        menu = null
        accessButton()?.rootView?.dispatchWindowVisibilityChanged(android.view.View.VISIBLE)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600))
    }

    /** The SDK's screens that are started and not stopped. */
    private val openScreens = object : android.app.Application.ActivityLifecycleCallbacks {
        val started = mutableListOf<Activity>()
        override fun onActivityStarted(activity: Activity) { if (activity !== gameActivity) started += activity }
        override fun onActivityStopped(activity: Activity) { started -= activity }
        override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    /** The player leaves the SDK's screens still open (as after signing in on them): each finishes and stops. */
    private fun closeScreens(): Any? {
        val screens = openScreens.started.toList()
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        screens.forEach { screen ->
            screen.finish()
            instrumentation.callActivityOnPause(screen)
            instrumentation.callActivityOnStop(screen)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return "closed ${screens.map { it.javaClass.simpleName }}"
    }

    private fun <T> runMainUntil(value: () -> T?): T? {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }

    private fun accessButton(): com.netflix.mediaclient.ui.game.GamesMenuView? =
        android.view.WindowManagerGlobal.getInstance().windowViews
            .firstNotNullOfOrNull { it.findViewById<com.netflix.mediaclient.ui.game.GamesMenuView>(com.netflix.nfgsdk.R.id.netflix_menu_view) }

    /** A PNG of [activity] with the popup windows over it (the access button floats in one), placed by their gravity. */
    private fun savePng(activity: Activity, suffix: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        android.view.WindowManagerGlobal.getInstance().windowViews.filter { popup ->
            val params = popup.layoutParams as? android.view.WindowManager.LayoutParams
            popup !== view && popup.isShown && params?.type == android.view.WindowManager.LayoutParams.TYPE_APPLICATION_PANEL &&
                params.token == view.applicationWindowToken
        }.forEach { popup ->
            val params = popup.layoutParams as android.view.WindowManager.LayoutParams
            val horizontal = params.gravity and android.view.Gravity.HORIZONTAL_GRAVITY_MASK
            val vertical = params.gravity and android.view.Gravity.VERTICAL_GRAVITY_MASK
            val x = if (horizontal == android.view.Gravity.RIGHT) view.width - popup.width - params.x else params.x
            val y = if (vertical == android.view.Gravity.BOTTOM) view.height - popup.height - params.y else params.y
            canvas.save()
            canvas.translate(x.toFloat(), y.toFloat())
            popup.draw(canvas)
            canvas.restore()
        }
        writePng(bitmap, activity.javaClass.simpleName + if (suffix.isEmpty()) "" else "-$suffix")
    }

    private fun savePngOf(view: android.view.View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        writePng(bitmap, name)
    }

    private fun writePng(bitmap: Bitmap, name: String) {
        val file = File(screens, "${++screenCount}-$name.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $name saved as $file")
    }

    private fun describe(result: Any?): String = when (result) {
        is Leaderboards.LeaderboardEntriesResult -> "${result.status} ${page(result.page)}"
        is Leaderboards.LeaderboardEntryResult -> "${result.status} ${result.leaderboardEntry?.let(::entry)}"
        is Leaderboards.LeaderboardInfoResult ->
            "${result.status} ${result.info?.let { "${it.leaderboardName} count=${it.count} start=${it.startDate}" }}"
        else -> properties(result)
    }

    private fun page(page: LeaderboardPage?) =
        page?.let { p -> p.leaderboardEntries.joinToString(prefix = "[", postfix = "] end=${p.endCursor}") { entry(it) } }

    private fun entry(e: com.netflix.android.api.leaderboard.LeaderboardEntry) =
        "#${e.rank} ${e.playerIdentity.handle} ${e.score}"

    /** A result's getters, as name=value. */
    private fun properties(result: Any?): String {
        if (result == null || result is String) return result.toString()
        return result.javaClass.methods
            .filter { it.name.startsWith("get") && it.parameterCount == 0 && it.name != "getClass" }
            .joinToString(prefix = "${result.javaClass.simpleName}(", postfix = ")") { m ->
                val value = m.invoke(result)
                "${m.name.removePrefix("get").replaceFirstChar(Char::lowercase)}=${show(value)}"
            }
    }

    /** A value of a result: the SDK's own result types by their getters, bytes as text. */
    private fun show(value: Any?): String = when {
        value is ByteArray -> String(value)
        value is Map<*, *> -> value.entries.joinToString(prefix = "{", postfix = "}") { "${it.key}=${show(it.value)}" }
        value is List<*> -> value.joinToString(prefix = "[", postfix = "]") { show(it) }
        value != null && value !is Enum<*> && value.javaClass.name.startsWith("com.netflix.android.api") -> properties(value)
        else -> value.toString()
    }

    private var identity: org.robolectric.android.controller.ActivityController<com.netflix.mediaclient.ui.identity.IdentityActivity>? = null
    private var identityCaller: Activity? = null
    private var identityRequest: Intent? = null

    /** Opens the handle screen from the menu's handle entry, or as the profile gate does; a PNG once it shows the profile. */
    private fun openIdentity(): Any? {
        // The device is online (Robolectric's network has no capabilities until given some); the screen checks before saving.
        val network = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager::class.java)!!
        shadowOf(network).setNetworkCapabilities(network.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        val caller = menu?.get() ?: gameActivity!!
        menu?.get()?.findViewById<android.view.View>(com.netflix.nfgsdk.R.id.menu_handle)?.performClick()
            ?: com.netflix.mediaclient.ui.identity.IdentityActivity.startIdentityCreationActivity(caller)
        val started = shadowOf(caller).nextStartedActivityForResult ?: return "no screen started"
        shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity // taken here, not by settle()
        val controller = Robolectric.buildActivity(com.netflix.mediaclient.ui.identity.IdentityActivity::class.java, started.intent).setup()
        identity = controller
        identityCaller = caller
        identityRequest = started.intent
        val title = runMainUntil { identityView(com.netflix.nfgsdk.R.id.handle_title)?.text?.toString()?.ifEmpty { null } }
        // The suggestion and the tooltip over its button come a moment later.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        savePng(controller.get(), "")
        return "handle screen (request ${started.requestCode}): $title, field '${identityView(com.netflix.nfgsdk.R.id.handle_input_field)?.text}'"
    }

    private fun identityView(id: Int) = identity?.get()?.findViewById<android.widget.TextView>(id)

    /** Types [handle] into the handle screen and waits for what it shows under the field. */
    private fun typeHandle(handle: String): Any? {
        val field = identityView(com.netflix.nfgsdk.R.id.handle_input_field) ?: return "handle screen not open"
        field.text = handle
        val shown = runMainUntil {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            identityView(com.netflix.nfgsdk.R.id.handle_helper_text)?.text?.toString()?.ifEmpty { null }
        }
        return "'$handle': $shown (save ${if (identityView(com.netflix.nfgsdk.R.id.handle_creation_button)!!.isEnabled) "enabled" else "disabled"})"
    }

    /** Saves the typed handle; the result goes back to the screen that opened it (the menu shows the handle then). */
    private fun saveHandle(): Any? {
        val controller = identity ?: return "handle screen not open"
        identityView(com.netflix.nfgsdk.R.id.handle_creation_button)!!.performClick()
        runMainUntil {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (controller.get().isFinishing) true else null
        } ?: return "not saved: ${org.robolectric.shadows.ShadowDialog.getLatestDialog()?.let { shadowOf(it as android.app.AlertDialog).message }}"
        val result = shadowOf(controller.get())
        shadowOf(identityCaller!!).receiveResult(identityRequest, result.resultCode, result.resultIntent)
        controller.pause().stop().destroy()
        identity = null
        val menuHandle = menu?.get()?.let { screen ->
            val shown = runMainUntil {
                screen.findViewById<android.widget.TextView>(com.netflix.nfgsdk.R.id.menu_handle)?.text?.toString()
                    ?.takeIf { it != screen.getString(com.netflix.nfgsdk.R.string.menu_create_handle) }
            }
            savePng(screen, "after-handle")
            ", the menu shows $shown"
        } ?: ""
        return "saved (result ${if (result.resultCode == Activity.RESULT_OK) "OK" else result.resultCode} for request 1001)$menuHandle"
    }

    /** The player taps "learn more": a PNG of the cards' first page. */
    private fun openLearnMore(): Any? {
        val screen = identity?.get() ?: return "handle screen not open"
        screen.findViewById<android.view.View>(com.netflix.nfgsdk.R.id.learn_more_button)!!.performClick()
        val cards = runMainUntil {
            screen.supportFragmentManager.fragments.firstOrNull { it is com.netflix.mediaclient.ui.identity.interstitial.InterstitialDialogFragment }
                as androidx.fragment.app.DialogFragment?
        } ?: return "no cards"
        repeat(10) { shadowOf(Looper.getMainLooper()).idle() }
        val window = cards.dialog?.window?.decorView ?: return "no cards window"
        savePngOf(window, "${screen.javaClass.simpleName}-learnmore")
        val pager = window.findViewById<androidx.viewpager2.widget.ViewPager2>(com.netflix.nfgsdk.R.id.interstitial_pager)
        val pages = pager?.adapter?.itemCount
        cards.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        return "learn more: $pages cards"
    }
}
