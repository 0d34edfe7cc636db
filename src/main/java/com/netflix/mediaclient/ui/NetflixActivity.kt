/*
 * The base class for the SDK's screens, which reports each lifecycle step to
 * NetflixActivityStateManager, shows one alert dialog at a time, turns sign-in error statuses into
 * dialogs and can re-check the user's auth each time the screen starts. Error handling runs from
 * handleErrors through the displayServiceAgentDialog overloads into displayDialog, which swaps the
 * shared currentDialog under dialogLock. The check-auth-on-start flag is read from saved state or
 * intent extras in onCreate, acted on in onStart and written back in onSaveInstanceState.
 * goPlayStoreAndCheckAuth sets that flag, and a failed check clears it. attachBaseContext and
 * applyOverrideConfiguration together force the SDK's locale onto every configuration the screen
 * uses.
 */
package com.netflix.mediaclient.ui

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.play.core.splitcompat.SplitCompat
import com.netflix.android.api.netflixsdk.NetflixSdkProvider
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.event.discrete.game.mobile.SignedInFailedWithErrors
import com.netflix.cl.model.game.mobile.AuthType
import com.netflix.games.NetworkError
import com.netflix.games.achievements.uiInfra.api.models.AuthFailureError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException as AppStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.deviceauth.e.TimeoutError
import com.netflix.mediaclient.service.error.AlertDialogDescriptor
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.widget.AlertDialogFactory
import com.netflix.mediaclient.ui.widget.UpdateDialog
import com.netflix.mediaclient.util.JSONException
import com.netflix.mediaclient.util.NoConnectionError
import com.netflix.mediaclient.util.addContext
import com.netflix.mediaclient.util.removeContext
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.values
import com.netflix.cl.model.AppView
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import rendering.RenderCompletionHandler
import java.util.Locale

/**
 * Base activity for all activities which are part of Netflix.
 */
abstract class NetflixActivity : AppCompatActivity(), AuthFailureError {
    /** Handler for this activity */
    private var handler: Handler? = null
    /** Current dialog (from the displayDialog() group of methods) for this activity */
    private var currentDialog: Dialog? = null
    /** Indicates this activity is expecting doCheckAuth() to be called in onStart()*/
    var isExpectingCheckAuthOnStart = false
        /**
         * Only this class writes the flag. It is set from saved state or extras in onCreate and by
         * goPlayStoreAndCheckAuth, and it is cleared only when doCheckAuth fails. A successful
         * check leaves it set, so the check runs again on every later onStart.
         */
        private set
    /** Object for locking the currentDialog var. */
    private val dialogLock = Object()

    /**
     * Get the [NetflixActivityStateManager.NetflixActivityName] assigned to this activity.
     */
    abstract val netflixActivityName: NetflixActivityStateManager.NetflixActivityName

    /** What finishing this activity means for the SDK's UI flow; null when it means nothing of its own. */
    open fun getNetflixActivityResult(): NetflixActivityResult? = null

    /** The screen this activity shows, as client logging names it; null when it shows none of its own. */
    open val uiScreen: AppView?
        get() = null

    /** The screen this activity was opened from, when the opener said. */
    open val origination: AppView?
        get() = null

    /** Ends the render session of this screen, the way [reason] says. */
    fun endRenderNavigationLevelSession(reason: RenderCompletionReason) {
        RenderCompletionHandler.handleRenderEnded(this, reason)
    }

    // **************************************************************
    // Activity lifecycle methods
    // **************************************************************

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // if Netflix Platform is not created, stop this activity and start the hosting app's main activity
        if (NetflixPlatformProvider.netflixPlatform == null) {
            Log.w(TAG, "SDK is not created, stop activity and redirecting to launcher.")
            // When no intent comes back, nothing is started and the activity just finishes.
            val intent: Intent? = JSONException.Request(this)
            intent?.let {
                Log.d(TAG, "Starting hosting app main activity...")
                startActivity(intent)
            }
            finish()
        }

        // Created with the no-argument constructor, so it is bound to the looper of the thread
        // running onCreate. It is handed to AlertDialogFactory.createDialog for every dialog this
        // activity builds.
        handler = Handler()
        com.netflix.mediaclient.c.JSONException.NoConnectionError.AuthFailureError(this)

        NetflixActivityStateManager.onNetflixActivityCreate(this)

        // Do the checkAuth on start if either the saved state or the activity intent's extras ask for it.
        isExpectingCheckAuthOnStart = savedInstanceState?.getBoolean("netflixActivity_doCheckAuth", false) == true ||
                intent.extras?.getBoolean("netflixActivity_doCheckAuth", false) == true
    }

    /**
     * Runs after the state manager hears of the start, so any auth check happens with this
     * activity already registered as started.
     */
    override fun onStart() {
        super.onStart()
        NetflixActivityStateManager.onNetflixActivityStart(this)
        if (isExpectingCheckAuthOnStart) {
            doCheckAuth()
        }
    }

    override fun onStop() {
        super.onStop()
        NetflixActivityStateManager.onNetflixActivityStop(this)
    }

    /**
     * Dismissing here keeps a shown dialog from outliving the activity window it is attached to.
     */
    override fun onDestroy() {
        super.onDestroy()
        com.netflix.mediaclient.c.JSONException.NoConnectionError.NetworkError(this)

        currentDialog?.dismiss()
        currentDialog = null
    }

    /**
     * The key must match the one read in onCreate and written by setShouldCheckAuthOnStart.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Store if this activity isExpectingCheckAuthOnStart to make sure if we are
        // killed that when recreated we still call doCheckAuth on start.
        outState.putBoolean("netflixActivity_doCheckAuth", isExpectingCheckAuthOnStart)
    }

    /**
     * Reports every finish, including those from killApp and a failed doCheckAuth, by this
     * activity's name after the platform finish has been requested.
     */
    override fun finish() {
        super.finish()
        NetflixActivityStateManager.onNetflixActivityExplicitFinish(netflixActivityName)
    }

    /**
     * Each shorter overload fills one default and delegates: the unknown login failure title, then
     * an OK button, then no negative button.
     */
    fun displayServiceAgentDialog(message: String?, posButtonHandler: Runnable?, isCancelable: Boolean) {
        displayServiceAgentDialog(getString(R.string.error_login_failure_unknown_title), message, posButtonHandler, isCancelable)
    }

    fun displayServiceAgentDialog(title: String?, message: String?, posButtonHandler: Runnable?, isCancelable: Boolean) {
        displayServiceAgentDialog(title, message, getString(R.string.label_ok), posButtonHandler, isCancelable)
    }

    fun displayServiceAgentDialog(title: String?, message: String?, posButtonString: String?, posButtonHandler: Runnable?, isCancelable: Boolean) {
        displayServiceAgentDialog(title, message, posButtonString, posButtonHandler, null, null, isCancelable)
    }

    fun displayServiceAgentDialog(title: String?, message: String?, posButtonString: String?, posButtonHandler: Runnable?, negButtonString: String?,
                                  negButtonHandler: Runnable?, isCancelable: Boolean) {
        // A finishing or destroyed activity shows nothing and the call is silently dropped.
        if (!isFinishing && !isDestroyed) {
            // A non-null negative label alone picks the two-button descriptor; a negative handler
            // passed without a label is ignored.
            val dialog = if (negButtonString != null) {
                AlertDialogFactory.TwoButtonAlertDialogDescriptor(title, message, posButtonString, posButtonHandler, negButtonString, negButtonHandler)
            } else {
                AlertDialogDescriptor(title, message, posButtonString, posButtonHandler)
            }
            val builder = AlertDialogFactory.createDialog(this, handler, dialog)
            builder.setCancelable(isCancelable)
            displayDialog(builder)
        }
    }

    /**
     * @param builder builder for the dialog to display
     *
     * @return null if this activity is finishing or has been destroyed, otherwise the created dialog
     */
    fun displayDialog(builder: UpdateDialog.Builder?): Dialog? {
        // Returns null, and leaves currentDialog untouched, when the builder is null or the
        // activity is going away.
        if (builder != null && !isFinishing && !isDestroyed) {
            // The lock makes creating the new dialog, dismissing the old one and storing the new
            // one a single step, so at most one dialog from this group stays shown.
            val dialog = synchronized(dialogLock) {
                val newDialog = builder.create()
                currentDialog?.dismiss()
                newDialog.apply {
                    // Ensure the new dialog is not focusable so does not intercept hardware button presses.
                    window!!.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                    NoConnectionError.ParseError(this)
                    // Inherit system UI visibility.
                    window!!.decorView.systemUiVisibility = this@NetflixActivity.window.decorView.systemUiVisibility
                    // Clear focusable flag so the dialog can intercept hardware button presses.
                    window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
                }
                // The stored dialog is the one the next displayDialog call or onDestroy will
                // dismiss.
                currentDialog = newDialog
                newDialog
            }
            return dialog
        }
        return null
    }

    protected fun goPlayStoreAndCheckAuth() {
        // A null intent means no store could be reached, which ends the app through killApp below.
        val playStoreIntent = com.netflix.mediaclient.util.NetworkError.JSONException(this, packageName);
        if (playStoreIntent != null) {
            playStoreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                startActivity(playStoreIntent)
            } catch (error: ActivityNotFoundException) {
                Log.e(TAG, "Failed to start store Activity! $error ")
                return
            } finally {
                // Runs whether or not the store opened, so doCheckAuth will run on the next
                // onStart either way.
                isExpectingCheckAuthOnStart = true
            }
        } else {
            Log.e(TAG, "PlayStore not available, don't allow expired app.")
            killApp("Game update required")
        }
    }

    /**
     * Finishes first and kills the process 200 ms later, which gives the finish a chance to go
     * through before killAppNow runs.
     */
    fun killApp(reason: String) {
        Log.e(TAG, "killApp: $reason")
        finish()
        addContext.NetworkError.postDelayed({ killAppNow(this@NetflixActivity) }, 200)
    }

    /**
     * Checks the user's auth; finishes this activity if the check does not succeed.
     */
    protected fun doCheckAuth() {
        // The cast to values throws ClassCastException if the SDK object is of any other type.
        val netflixSdk = NetflixSdkProvider.createNetflixSdkComponentProvider(this).netflixSdk
        (netflixSdk as values).NetworkError(object : com.netflix.nfgsdk.internal.JSONException.AuthFailureError {
            override fun onCheckUserAuth(statusCode: StatusCode, logReason: String) {
                // On failure, clearing the flag before finish stops a recreated or restarted
                // instance from checking again. Success changes nothing here.
                if (!statusCode.isSucceeded()) {
                    isExpectingCheckAuthOnStart = false
                    finish()
                }
            }
        })
    }

    /**
     * A null status is handled as AppStatus.dumpEvent, so it falls into whichever branch matches
     * that value.
     */
    fun handleErrors(status: Status?) {
        val st = status ?: AppStatus.dumpEvent
        var title: String? = null
        var message: String? = null
        var posButtonString: String? = getString(R.string.label_ok)
        var posButtonListener: Runnable? = null
        var negButtonString: String? = null
        var errorCode: String?
        val statusCode = st.statusCode
        // The flag chooses which form of the status code is shown to the user; the logged event
        // below always uses the AuthFailureError() form.
        errorCode = if (com.netflix.mediaclient.util.AuthFailureError.NoConnectionError) statusCode.toString() else statusCode.AuthFailureError().toString()
        val str = removeContext.NoConnectionError
        // Network failures are tested first, by status code, before any comparison against the
        // AppStatus values.
        if (TimeoutError.AuthFailureError(st.statusCode)) {
            title = getString(R.string.error_no_network_title)
            // Every message has the same shape: the localized text, then the separator str, then
            // the formatted error code.
            message = getString(R.string.error_no_network_message) + str + getString(R.string.error_code, errorCode)
        } else if (AppStatus.setEventSender == st) {
            // This status and AppStatus.`Logger$State` return early, so neither shows a dialog nor
            // logs the failure event.
            return
        } else if (AppStatus.getAllSnapshotsToSend == st) {
            title = getString(R.string.error_incorrect_password_title)
            message = getString(R.string.error_incorrect_password_message) + str + getString(R.string.error_code, errorCode)
            posButtonString = getString(R.string.error_cta_reset_password)
            // Reset password opens the login help page, and Try again is a negative button with no
            // handler of its own.
            posButtonListener = Runnable { openLoginHelp(this@NetflixActivity) }
            negButtonString = getString(R.string.error_cta_try_again)
        } else if (AppStatus.flush == st) {
            title = getString(R.string.error_login_throttling_title)
            message = getString(R.string.error_login_throttling_message) + str + getString(R.string.error_code, errorCode)
        } else if (AppStatus.snapshot == st) {
            title = getString(R.string.error_not_eligible_games_title)
            message = getString(R.string.error_not_eligible_games_message) + str + getString(R.string.error_code, errorCode)
        } else if (AppStatus.`Logger$State` == st) {
            return
        } else if (AppStatus.Platform == st) {
            title = getString(R.string.error_game_update_title)
            message = getString(R.string.error_game_update_message) + str + getString(R.string.error_code, errorCode)
            posButtonString = getString(R.string.error_game_update_cta)
            // The update button goes to the store and arms the auth check for when the user comes
            // back.
            posButtonListener = Runnable { goPlayStoreAndCheckAuth() }
        } else {
            title = getString(R.string.error_login_failure_unknown_title)
            message = getString(R.string.error_login_failure_unknown_message) + str + getString(R.string.error_code, errorCode)
        }
        // Every dialog from here cannot be cancelled, so the user must press a button to leave it.
        displayServiceAgentDialog(title, message, posButtonString, posButtonListener, negButtonString, null, false)
        // Logged only after a dialog has been requested, always with password as the auth type.
        val discreteEvent: DiscreteEvent = SignedInFailedWithErrors(ErrorDetails(st.statusCode.AuthFailureError().toString(), st.statusCode.name, true, null, null),
                AuthType.password)
        Logger.logEvent(discreteEvent)
    }

    // **************************************************************
    // Context language override methods
    // **************************************************************

    override fun attachBaseContext(newBase: Context) {
        // super runs first so that baseContext exists when applyOverrideConfiguration below reads
        // it.
        super.attachBaseContext(newBase)
        // Starts from an empty Configuration that carries only the SDK locale; the override then
        // runs it through the locale helper a second time.
        val overrideConfiguration = com.netflix.mediaclient.util.l10n.ParseError.JSONException(Configuration(), currentLocale(newBase))
        applyOverrideConfiguration(overrideConfiguration)

        // Hook up split install support.
        try {
            // Failure here is logged and swallowed so that attaching the context always finishes.
            SplitCompat.install(applicationContext)
        } catch (throwable: Throwable) {
            Log.e(TAG, throwable, "SplitCompat install failed.")
        }
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        // Every override configuration gets the locale read from baseContext, whoever supplied it.
        val newConfig = com.netflix.mediaclient.util.l10n.ParseError.JSONException(overrideConfiguration, currentLocale(baseContext))
        Log.d(TAG, "Applying updated config:$newConfig")
        super.applyOverrideConfiguration(newConfig)
    }

    /**
     * Bundle extension for [NetflixActivity] to use for checking auth onStart
     */
    companion object {
        private const val TAG = "netflixActivity"

        /** The intent extra that carries the key of the UI session an SDK screen belongs to. */
        const val EXTRA_NETFLIX_ACTIVITY_SESSION_KEY = "netflixActivity_sessionKey"

        /** Tags [intent] with the UI session [netflixActivitySessionKey] the screen it opens belongs to. */
        fun addNetflixActivitySessionKey(intent: Intent, netflixActivitySessionKey: String) {
            intent.putExtra(EXTRA_NETFLIX_ACTIVITY_SESSION_KEY, netflixActivitySessionKey)
        }

        /**
         * Returns the same bundle so the call can be chained. The extra it writes is what onCreate
         * reads back through intent.extras.
         */
        fun Bundle.setShouldCheckAuthOnStart(doCheckAuthOnStart: Boolean): Bundle {
            putBoolean("netflixActivity_doCheckAuth", doCheckAuthOnStart)
            return this
        }

        /** [setShouldCheckAuthOnStart] for callers outside this companion. */
        @JvmName("setShouldCheckAuthOnStartIn")
        fun setShouldCheckAuthOnStart(bundle: Bundle, doCheckAuthOnStart: Boolean): Bundle =
            bundle.setShouldCheckAuthOnStart(doCheckAuthOnStart)

        private fun currentLocale(context: Context): Locale? {
            // Returns null while the platform is missing, which is also the case in which onCreate
            // finishes the activity.
            return if (NetflixPlatformProvider.netflixPlatform != null) {
                NetworkError.NoConnectionError(context).NetworkError().NetworkError()
            } else {
                Log.w(TAG, "netflix platform is null")
                null
            }
        }

        /**
         * Kills this application.
         */
        private fun killAppNow(activity: NetflixActivity) {
            Log.e(TAG, "killing App now.")
            com.netflix.mediaclient.util.AuthFailureError.NoConnectionError(activity.application)
        }

        private fun openLoginHelp(activity: NetflixActivity) {
            val intent = Intent(Intent.ACTION_VIEW, LoginDialogFragment.LOGIN_HELP_URL)
            // The intent is started only when some activity can handle it, so a device without one
            // does nothing and no ActivityNotFoundException is thrown.
            if (intent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(intent)
            }
        }
    }
}
