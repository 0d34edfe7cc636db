/*
 * Runs one reCAPTCHA token request tied to an activity's lifecycle. execute checks that the device
 * is ready and fetches the login configuration through the UserAgent. handleLoginConfig then arms
 * a timeout and initializes the client with the configured site key, and onHandleCreated runs the
 * action. handleToken or finishWithStatus reports the outcome. pendingCallback is shared by every
 * exit path and cleared by whichever finishes first, so the caller hears at most one response,
 * posted to the main thread.
 */
package com.netflix.mediaclient.ui.auth

import android.app.Activity
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.core.content.pm.PackageInfoCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.MainThreadHandler
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import app.activity.DetailedStatusError
import app.activity.ErrorCodes

class RecaptchaRequestHandler(
    val activity: ComponentActivity,
    var caller: RecaptchaManager.RecaptchaResponseCallback
) : LifecycleObserver {
    /**
     * Holds the caller until the first outcome; the success and failure paths both take it and set
     * it to null, so later paths deliver nothing.
     */
    private var pendingCallback: RecaptchaManager.RecaptchaResponseCallback? = caller
    /**
     * Set only once init succeeds, so onDestroy has nothing to close for a request that never got
     * that far.
     */
    private var recaptchaHandle: RecaptchaHandle? = null
    /**
     * Armed only after a site key is found; both handleToken and finishWithStatus remove it from
     * the main handler.
     */
    private var timeoutRunnable: TimeoutRunnable? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    /**
     * Initializes recaptcha flow.
     */
    fun execute() {
        val canDoRecaptcha = canDoRecaptcha(activity)
        Log.d(TAG, SdkAuthRepository.zF("") + canDoRecaptcha)

        // Any negative code from the readiness check ends the request at once with responseTime
        // -1; RecaptchaManager.canDoRecaptcha uses the same test.
        if (canDoRecaptcha.statusCode < 0) {
            finishWithStatus(DetailedStatusError(canDoRecaptcha), -1)
            return
        }

        val netflixPlatform = NetflixPlatformProvider.netflixPlatform
        // Null when either the platform or its UserAgent is absent, and both cases report
        // USER_AGENT_UNAVAILABLE.
        val nrdAgent = netflixPlatform?.agentRegistry?.getAgent(UserAgent::class.java) as UserAgent?

        if (nrdAgent == null) {
            finishWithStatus(DetailedStatusError(StatusCode.USER_AGENT_UNAVAILABLE), -1)
            return
        }

        // Asynchronous: the login configuration supplies the site key and timeout, and a failure
        // passes the agent's own status through with responseTime -1.
        nrdAgent.getNgpLoginConfiguration(object : UserAgent.NgpLoginConfigCallback {
            override fun onLoginConfigSuccess(response: NgpLoginConfigurationQuery.Data) =
                handleLoginConfig(response)

            override fun onLoginConfigFail(res: Status) =
                finishWithStatus(res, -1)
        })
    }

    private fun handleLoginConfig(data: NgpLoginConfigurationQuery.Data) {
        // The activity may have gone away while the configuration was loading, so it is checked
        // again before any client is created.
        if (activity.isFinishing || activity.isDestroyed) {
            finishWithStatus(DetailedStatusError(StatusCode.RECAPTCHA_ACTIVITY_FINISHING), -1)
            return
        }

        val config = data.loginConfiguration()?.recaptcha()
        val recaptchaSiteKey = config?.siteKey()

        // Set timeout
        val startTime = System.currentTimeMillis()
        // Defaults to 3000 ms with no config; a configured value is clamped to 1000..3000, so 500
        // becomes 1000 and 5000 becomes 3000. startTime is taken before init, so responseTime
        // covers init plus execute.
        var timeoutInMs = 3000
        if (config != null) {
            timeoutInMs = config.timeout()
                .coerceAtLeast(1000) // Minimum timeout value
                .coerceAtMost(3000) // Maximum timeout value
        }

        // A missing site key ends the request before any timeout is armed.
        if (recaptchaSiteKey == null) {
            finishWithStatus(DetailedStatusError(StatusCode.RECAPTCHA_SITE_KEY_MISSING), -1)
        } else {
            // Set a timeout before the execution
            TimeoutRunnable(timeoutInMs).also { timeoutRunnable = it }
                .also { MainThreadHandler.handler.postDelayed(it, timeoutInMs.toLong()) }

            Log.d(TAG, SdkAuthRepository.zF("") + recaptchaSiteKey) // Create the Recaptcha client and init the Recaptcha flow
            // Init and execute are chained: success moves on to onHandleCreated, and failure goes
            // to onHandleFailure.
            Recaptcha.getClient(activity)
                .init(recaptchaSiteKey)
                .addOnSuccessListener { onHandleCreated(startTime, it) }
                .addOnFailureListener { onHandleFailure(it) }
        }
    }

    private fun onHandleCreated(startTime: Long, handle: RecaptchaHandle) {
        recaptchaHandle = handle
        Log.d(TAG, SdkAuthRepository.zF(""))
        Recaptcha.getClient(activity)
            .execute(handle, RecaptchaAction(SdkAuthRepository.zF("")))
            .addOnSuccessListener { onRecaptchaResult(startTime, it) }
            .addOnFailureListener { onTokenFailure(startTime, it) }
    }

    private fun onRecaptchaResult(startTime: Long, t: RecaptchaResultData) {
        Log.d(TAG, SdkAuthRepository.zF(""))
        handleToken(startTime, t)
    }

    /**
     * Unlike an init failure, an execute failure reports the milliseconds elapsed since startTime.
     */
    private fun onTokenFailure(startTime: Long, e: Exception) {
        val elapsedTime = System.currentTimeMillis() - startTime
        finishWithStatus(DetailedStatusError(StatusCode.RECAPTCHA_EXECUTE_FAILED), elapsedTime.toInt())
    }

    private fun onHandleFailure(e: Exception) {
        finishWithStatus(DetailedStatusError(StatusCode.RECAPTCHA_INIT_FAILED), -1)
    }

    /**
     * Closes the session only when init succeeded, since recaptchaHandle is null otherwise.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        Log.d(TAG, SdkAuthRepository.zF("") + recaptchaHandle)
        recaptchaHandle?.let { // Close the Recaptcha session
            Recaptcha.getClient(activity).close(it)
        }
    }

    private fun finishWithStatus(
        status: Status,
        res: Int
    ) {
        // Stops the timeout so it cannot report a second time; when the timeout itself runs this,
        // the removal has no effect.
        timeoutRunnable?.let { MainThreadHandler.handler.removeCallbacks(it) }
        // token stays null and error carries the numeric status code as text. responseTime is -1
        // for failures before execute, the elapsed time for execute failures, or the clamped
        // timeout.
        val response = RecaptchaManager.RecaptchaResponse(
            token = null,
            error = status.statusCode.statusCode.toString(),
            responseTime = res,
            status = status
        )
        Log.d(TAG, SdkAuthRepository.zF("") + pendingCallback + ' ' + response)
        // Every failure path, including the timeout, logs an identity ErrorOccurred event with the
        // code's number and name and the game play session id.
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.identity,
                ErrorDetails(
                    status.statusCode.statusCode.toString(),
                    status.statusCode.name,
                    null,
                    null,
                    null
                ),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )

        // Takes and clears the callback before posting, so only the first outcome is delivered and
        // any later call posts a null-safe call that does nothing.
        val callback = pendingCallback
        pendingCallback = null
        MainThreadHandler.handler.post { callback?.onRecaptchaResponse(response) }
    }

    private fun handleToken(startTime: Long, t: RecaptchaResultData) {
        // Success cancels the timeout first so it cannot follow with RECAPTCHA_TIMEOUT.
        timeoutRunnable?.let { MainThreadHandler.handler.removeCallbacks(it) }
        val elapsedTime = System.currentTimeMillis() - startTime
        val token = t.tokenResult
        // responseTime is measured from before init; for example, a start at 1000 and a token at
        // 1800 give 800.
        val response = RecaptchaManager.RecaptchaResponse(
            token = token,
            error = null,
            responseTime = elapsedTime.toInt(),
            status = ErrorCodes.OK
        )
        Log.d(TAG, SdkAuthRepository.zF("") + pendingCallback + ' '  + response)

        // This callback must run on the main thread.
        val callback = pendingCallback
        pendingCallback = null
        MainThreadHandler.handler.post { callback?.onRecaptchaResponse(response) }
    }

    /**
     * Runs on the main handler after the clamped delay and reports that delay as responseTime
     * rather than a measured time.
     */
    inner class TimeoutRunnable(val timeout: Int) : Runnable {
        override fun run() {
            finishWithStatus(DetailedStatusError(StatusCode.RECAPTCHA_TIMEOUT), timeout)
        }
    }

    companion object {
        private val TAG = SdkAuthRepository.zF("")

        const val MIN_RECAPTCHA_V3_VERSION = 20200525

        /**
         * Checks in order that the activity is alive, that the required package is installed at
         * MIN_RECAPTCHA_V3_VERSION or higher, and that Google Play services are available; the
         * first failing check decides the code.
         */
        fun canDoRecaptcha(activity: Activity): StatusCode {
            val versionPrefix = SdkAuthRepository.zF("")
            val versionSuffix = SdkAuthRepository.zF("")

            if (activity.isFinishing || activity.isDestroyed) return StatusCode.RECAPTCHA_ACTIVITY_FINISHING
            try {
                // A null package manager and an uninstalled package both give
                // RECAPTCHA_PACKAGE_MISSING.
                val packageInfo = activity.packageManager?.getPackageInfo(SdkAuthRepository.zF(""), 0)
                    ?: return StatusCode.RECAPTCHA_PACKAGE_MISSING
                Log.d(TAG, versionPrefix + PackageInfoCompat.getLongVersionCode(packageInfo) + versionSuffix) // The installed version is too low to support Recaptcha v3
                if (PackageInfoCompat.getLongVersionCode(packageInfo) < MIN_RECAPTCHA_V3_VERSION) return StatusCode.RECAPTCHA_VERSION_TOO_LOW
            } catch (e: PackageManager.NameNotFoundException) { // Package not installed on the device
                return StatusCode.RECAPTCHA_PACKAGE_MISSING
            }

            val code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(activity)
            // Only SUCCESS maps to OK; SERVICE_UPDATING has its own code, and every other result
            // counts as unavailable.
            return when (code) {
                ConnectionResult.SUCCESS -> StatusCode.OK
                ConnectionResult.SERVICE_UPDATING -> StatusCode.RECAPTCHA_SERVICE_UPDATING
                else -> StatusCode.RECAPTCHA_SERVICE_UNAVAILABLE
            }
        }
    }
}
