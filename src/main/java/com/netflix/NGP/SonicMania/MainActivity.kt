/*
 * The game's activity, in which every method, from lifecycle and input dispatch to leaderboards,
 * stats, rating, analytics and UI toggles, is external and runs in native code. The companion
 * initializer registers both MainActivity and its Companion, and the anonymous EventHandler
 * registers its own class. Input reaches native code through Android's overridden dispatch and
 * lifecycle methods, and callers use the @JvmStatic companion functions. Results come back through
 * entry points such as CallCallback and GetTopEntriesCallback that share a leading Long token.
 * Kotlin keeps only plain fields plus one Timer, one Session and one handler per instance.
 */
package com.netflix.NGP.SonicMania

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import midarex.androidoyunclub
import midarex.hidden.Hidden0
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewManager
import com.netflix.games.NetflixResult
import com.netflix.games.player.access.EventHandler
import com.netflix.games.player.access.PlayerAccessEvent
import com.netflix.games.progression.leaderboards.LeaderboardEntry
import java.util.Timer

class MainActivity : AppCompatActivity() {

    /**
     * Held as a field, so one handler instance exists per activity and lasts as long as it; its
     * three player-access callbacks all run natively.
     */
    private val eventReceiver: EventHandler = object : EventHandler {

        // Binds the native implementations of this handler's methods.
        init {
            // javaClass here is the anonymous handler's own class, not MainActivity; this is an
            // instance initializer, so it runs each time a MainActivity, and with it a handler, is
            // constructed.
            androidoyunclub.registerNativesForClass(43, javaClass)
            Hidden0.special_clinit_43_40(javaClass)
        }

        override external fun onNetflixUiShown()

        override external fun onNetflixUiHidden()

        override external fun onPlayerAccessChanged(playerAccessEvent: PlayerAccessEvent)
    }

    /**
     * java.util.Timer starts its own background thread when constructed, so every activity
     * instance has a live timer thread from creation on.
     */
    private var physicalControllerTimer = Timer()

    /**
     * Both view and controller are lateinit: reading either before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: OpenGLView

    lateinit var controller: OnScreenController

    var useRawTouchPosition = false

    var resumed = 1

    /**
     * Null until an overlay is assigned, so every reader has to handle the null case.
     */
    var leaderboardOverlay: LeaderboardOverlay? = null

    private var gameRunning = true

    private var cachedProfileId = ""

    private var backtraceSubdomainName = "YOUR_BACKTRACE_SUBDOMAIN"
    private var backtraceSubmissionToken = "YOUR_BACKTRACE_SUBMISSION_TOKEN"

    external fun getRefreshRateFromJNI(): Float
    external fun isInternetAvailable(context: Context): Boolean

    /**
     * Built as a field initializer, so a fresh Session exists on each instance before onCreate
     * runs.
     */
    var session = Session();
    private external fun initialiseBacktrace()

    var currentRawX = 0f
    var currentRawY = 0f

    private var usingPadInputCurrently = false

    var lastRandButton = 0

    external fun showNetflixAccessButton()
    external fun hideNetflixAccessButton()

    /**
     * listOf() with no arguments gives an empty read-only list, so this holds no entries until the
     * field itself is reassigned.
     */
    var cachedLeaderboardEntries: List<LeaderboardEntry> = listOf()


    /**
     * Eight flags, all false at start; any index into this array must lie in 0 to 7 or the access
     * throws ArrayIndexOutOfBoundsException.
     */
    private val motionEventMovedIndex = BooleanArray(8) { index -> false }

    /**
     * Android calls these lifecycle overrides on the main thread in its usual order, onCreate
     * before onResume and onPause before onDestroy; every body is native.
     */
    override external fun onCreate(savedInstanceState: Bundle?)

    external fun isRestartRequired_(): Boolean



    override external fun onResume()

    override external fun onWindowFocusChanged(hasFocus: Boolean)

    override external fun onConfigurationChanged(newConfig: Configuration)

    /**
     * The Boolean results follow Android's dispatch contract: true reports the event as consumed.
     */
    override external fun dispatchTouchEvent(ev: MotionEvent): Boolean

    override external fun dispatchKeyEvent(event: KeyEvent): Boolean

    private external fun handleUserStateChange()

    private external fun dispatchMotionEventAction(index : Int, action : Int, motionEvent : MotionEvent, deadZone : Float, invertValue : Boolean) : Boolean

    override external fun dispatchGenericMotionEvent(ev: MotionEvent): Boolean

    private external fun OnKeyEvent(keyCode: Int, keyDown : Boolean)

    private external fun OnTouchEvent(x: Float, y: Float, touchDown: Boolean)

    private external fun OnGenericMotionEvent(actionKey : Int, axisValue : Float)

    external fun isControllerConnected(): Boolean

    override external fun onBackPressed()

    external fun OnBackPressed()

    private external fun hideSystemUI()

    private external fun setPauseAudio(setPauseAudio: Boolean)

    override external fun onDestroy()

    private external fun exitEngine()

    override external fun onPause()

    private external fun setGameRunning(running: Boolean)

    private external fun isActivityFinished() : Boolean

    /**
     * These entry points share a leading Long token of the same type the companion's requests take
     * as callbackToken and the LongTokenCallback classes store.
     */
    external fun CallCallback(token: Long, arg1: Long, arg2: Long, arg3: Long)

    external fun CallDataCallback(token: Long, error: Int, size: Int, data: ByteArray)

    external fun SubmitStatNowCallback(token: Long, status: Int, submittedName: String, submittedValue: Int, aggregatedName: String, aggregatedValue: Int)

    external fun CallOnKeyEvent(keyCode: Int, keydown: Boolean)

    external fun CallOnAxisEvent(keyCode: Int, axisValue: Float)

    external fun CloudSaveConflictCallback(conflict: Boolean, localDateTime: IntArray, remoteDateTime: IntArray)

    external fun SuspendGameplay(suspend: Boolean)

    /**
     * startCursor and endCursor are nullable here, as are playerId and handle in
     * GetCurrentPlayerEntryCallback, so the native side must accept null for them.
     */
    external fun GetTopEntriesCallback(token: Long, status: Int, startCursor: String?, endCursor: String?, hasMoreAfterEnd: Boolean, hasMoreBeforeStart: Boolean, leaderboardEntriesCount: Int)

    external fun GetCurrentPlayerEntryCallback(token: Long, status: Int, position: Int, rank: Int, score: Long, playerId: String?, handle: String?)

    external fun GetEntriesAroundCurrentPlayerCallback(token: Long, status: Int, startCursor: String?, endCursor: String?, hasMoreAfterEnd: Boolean, hasMoreBeforeStart: Boolean, leaderboardEntriesCount: Int)

    var curMouseSimEvent = 0
    var curMouseSimPosX = 0f
    var curMouseSimPosY = 0f

    companion object {

        @JvmStatic
        external fun requestRating()

        @JvmStatic
        external fun hideLeaderboardNames()

        @JvmStatic
        external fun showLeaderboardNames()

        @JvmStatic
        external fun setLeaderboardName(name : String, index : Int)

        @JvmStatic
        external fun setLeaderboardNameCache(index : Int, vIndex : Int)

        @JvmStatic
        external fun isRestartRequired(): Boolean

        @JvmStatic
        external fun minimiseApp()

        @JvmStatic
        external fun simulateMouseClick()

        @JvmStatic
        external fun setIsTimeAttack(on : Boolean)

        @JvmStatic
        external fun isPhysicalControllerConnected() : Boolean

        @JvmStatic
        external fun isConnectedToInternet() : Boolean

        @JvmStatic
        external fun setControllerLayout(layout : Int)

        @JvmStatic
        external fun setKeyValueInt(key: String, value: Int)

        @JvmStatic
        external fun getKeyValueInt(key: String): Int

        @JvmStatic
        external fun reportGameState(playerEntity: Boolean, pinballEntity: Boolean, craneEntity: Boolean, blueSphereEntity: Boolean, puyoBeanEntity: Boolean, ufoEntity: Boolean, debugEntity: Boolean, actClear: Boolean)

        @JvmStatic
        external fun setDebugButton(on: Boolean)

        @JvmStatic
        external fun setSwitchCharacterButton(on: Boolean)

        @JvmStatic
        external fun setSupersonicButton(on: Boolean)

        @JvmStatic
        external fun setGameplayMode(mode: Int)

        /**
         * eventParams arrives as a Kotlin List of Pair objects, so native code walks it as a
         * java.util.List of kotlin.Pair; the single-parameter variant takes two plain strings
         * instead.
         */
        @JvmStatic
        external fun RecordDDNAEvent(eventName: String, eventParams: List<Pair<String, String>>)

        @JvmStatic
        external fun recordDDNAEventForSingleParam(eventName: String, eventParam1: String, eventParam2: String)

        @JvmStatic
        external fun splashScreensComplete()

        private const val TAG = "mainActivity"

        /**
         * Lives on the companion, so one reference is shared by all instances; reading it before
         * it is set throws UninitializedPropertyAccessException.
         */
        lateinit var mainActivity: MainActivity

        @JvmStatic
        external fun enableOnscreenController(on: Boolean)

        private var splashScreenFlag = false

        private external fun showNetflixButtonLambda1(on: Boolean)

        /**
         * Each takes a Long token and a nullable NetflixResult, so a handler has to cope with a
         * null result.
         */
        private external fun getEntriesAroundCurrentPlayerLambda6(token: Long, result: NetflixResult<*>?)
        private external fun getTopEntriesLambda7(token: Long, result: NetflixResult<*>?)
        private external fun getCurrentPlayerEntryLambda5(token: Long, result: NetflixResult<*>?)
        private external fun getCurrentRankLambda8(token: Long, result: NetflixResult<*>?)
        private external fun requestRatingLambda4(manager: ReviewManager, task: Task<*>)
        private external fun submitStatNowLambda2(token: Long, result: NetflixResult<*>?)

        @JvmStatic
        external fun getNetflixProfileId(): String?

        @JvmStatic
        external fun showOnScreenController(on: Boolean)

        /**
         * The String getters may return null, while the score, rank and position getters always
         * return primitives.
         */
        @JvmStatic
        external fun getCachedLeaderboardEntryScore(index: Int): Long

        @JvmStatic
        external fun getCachedLeaderboardEntryRank(index: Int): Int

        @JvmStatic
        external fun getCachedLeaderboardEntryPosition(index: Int): Int

        @JvmStatic
        external fun getCachedLeaderboardEntryHandle(index: Int): String?

        @JvmStatic
        external fun getCachedLeaderboardEntryPlayerId(index: Int): String?

        @JvmStatic
        external fun submitStatNow(name: String, value: Int, callbackToken: Long)

        /**
         * Each leaderboard request takes a callbackToken of the same Long type that the
         * Get...Callback entry points receive first.
         */
        @JvmStatic
        external fun getTopEntries(leaderboardName: String, maxEntries: Int, callbackToken: Long)

        @JvmStatic
        external fun getCurrentPlayerEntry(leaderboardName: String, callbackToken: Long)

        @JvmStatic
        external fun getCurrentRank(leaderboardName: String, callbackToken: Long)

        @JvmStatic
        external fun logInGameEventNewGameStart()

        @JvmStatic
        external fun logInGameEventFTUEStart()

        @JvmStatic
        external fun logInGameEventGameComplete()

        @JvmStatic
        external fun logInGameEventFTUEComplete()

        @JvmStatic
        external fun logInGameEventFTUEStepComplete(stepNumber: Double, stepName: String, stepDesc: String)

        @JvmStatic
        external fun logInGameEventCheckpoint(checkpointName: String, checkpointType: String, checkpointDesc: String)

        @JvmStatic
        external fun showNetflixButton(on: Boolean, stayOnLogin: Boolean)

        @JvmStatic
        external fun getEntriesAroundCurrentPlayer(leaderboardName: String, maxEntries: Int, callbackToken: Long)



        // Binds the native implementations of MainActivity and its companion.
        init {
            // Companion init blocks compile into MainActivity's static initializer, so this runs
            // once when MainActivity is first initialized, registering the activity class before
            // its Companion.
            androidoyunclub.registerNativesForClass(46, MainActivity::class.java)
            Hidden0.special_clinit_46_00(MainActivity::class.java)
            androidoyunclub.registerNativesForClass(40, Companion::class.java)
            Hidden0.special_clinit_40_600(Companion::class.java)
        }
    }
}
