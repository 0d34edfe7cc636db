/*
 * Sets up the platform DRM component for an agent, finds the device identifier, and provisions
 * DRM, turning each outcome into a status code. `execute` reads and then removes a boolean
 * preference, and launches `ensureInitialized` on the injected coroutine context. That routine may
 * suspend in `fetchDeviceId` before it calls `provisionDrm`, which fills `esnResult`.
 * `getEsnResult` is only usable after a provisioning call has succeeded. `fetchEsnAsync` and
 * `releaseDrm` are separate entry points that return their own status codes instead of throwing.
 */
package app.config

import android.media.MediaDrm
import android.media.UnsupportedSchemeException
import android.os.SystemClock
import app.activity.ErrorCodes
import app.activity.StatusCodeError2
import app.agent2.AbstractAgent
import app.agent2.AgentRegistry
import app.device.DeviceIdGenerator
import app.device.DeviceIdManager
import app.session2.AgentProvider
import app.session2.PlatformUserAgent
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.deviceauth.esn.WidevineNotSupportedException
import com.netflix.mediaclient.service.deviceauth.esn.WidevinePluginBadStateException
import com.netflix.mediaclient.util.DeviceModelChecks
import com.netflix.mediaclient.util.MediaDrmSupport
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import drm.DrmSessionHolder
import drm.ErrorReporter
import drm.ErrorReporterImpl
import drm.MediaDrmHelper
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Provides API for async calls to help handle/manage provisioning and login.
 */
class DrmEsnProvider(
    context: PlatformClientContext,
    scope: List<*>,
    reporter: ErrorReporterImpl,
    scopeContext: CoroutineContext
) : AbstractAgent(context, scope), BaseLoginFlow {
    /**
     * Set only by a successful `provisionDrm`, so reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var esnResult: DeviceIdGenerator
    /**
     * Holds the preference value read in `execute`; it is false until `execute` runs.
     */
    private var sdkEnabled = false
    /**
     * Copied from `sdkEnabled` in `execute`, so it keeps the value read before the preference was
     * removed.
     */
    private var cachedEnabled = false
    /**
     * Stays null until `fetchDeviceId` resumes with a value, and `ensureInitialized` checks it to
     * decide whether to fetch again.
     */
    private var deviceId: String? = null

    // Error reporter.
    private val errorReporter: ErrorReporter

    /**
     * Supplied by the constructor, and used as the context for the `launch` in `execute`.
     */
    override val coroutineContext: CoroutineContext

    // MediaDrm helper.
    private val mediaDrmHelper: MediaDrmHelper

    // Store API.
    private val storeApiLazy: Lazy<NgpStoreApi> = lazy { getStoreApi(this) }

    override val agentName: String = SubscriptionCompanion.decode("")

    /**
     * `errorReporter` is the `ErrorReporterImpl` passed in, so the later casts to
     * `ErrorReporterImpl` hold for it.
     */
    init {
        errorReporter = reporter
        coroutineContext = scopeContext
        // Runs before the helper is built, so any preparation is done before `mediaDrmHelper` is
        // constructed.
        MediaDrmSupport.prepare()
        mediaDrmHelper = MediaDrmHelper()
        Log.info(
            SubscriptionCompanion.decode(""),
            SubscriptionCompanion.decode(""),
            SubscriptionCompanion.decode("")
        )
    }

    /**
     * Starts initialization without blocking the caller, and the status code returned by
     * `ensureInitialized` is discarded here.
     */
    override fun execute() {
        sdkEnabled = PreferenceUtils.getBooleanPref(context, SubscriptionCompanion.decode(""))
        Log.verbose(
            SubscriptionCompanion.decode(""),
            SubscriptionCompanion.decode("") + sdkEnabled
        )
        // Copied before the preference is removed below, so both flags keep the value that was
        // read.
        cachedEnabled = sdkEnabled
        // Removing the preference means a later `execute` reads whatever `getBooleanPref` returns
        // for a missing key.
        PreferenceUtils.removePref(context, SubscriptionCompanion.decode(""))
        launch {
            ensureInitialized(this@DrmEsnProvider)
        }
    }

    /**
     * Logs error to CL.
     *
     * @param status Status code
     * @param msg Error message
     * @param e Error exception, optional
     */
    fun logError(status: Status, msg: String?, e: Throwable?) {
        // The stack trace comes from `e`, which may be null, and `msg` is passed as the only extra
        // detail string.
        Logger.logEvent(
            ErrorOccurred(
                null,
                ErrorType.drm,
                ErrorDetails(
                    status.statusCode.name,
                    status.statusCode.value.toString(),
                    false,
                    Log.getStackTraceString(e),
                    *arrayOf(msg)
                ),
                null
            )
        )
    }

    /**
     * Fetches device id
     */
    suspend fun fetchDeviceId() {
        Log.verbose(
            SubscriptionCompanion.decode(""),
            SubscriptionCompanion.decode("")
        )
        // Waits at most 5000 ms for the block. A timeout gives null, and the log records false for
        // both a timeout and a non-true result. The method carries on in every case.
        val result = withTimeoutOrNull(5000L, SessionState2(this))
        Log.verbose(
            SubscriptionCompanion.decode(""),
            SubscriptionCompanion.decode("") + (result == true)
        )
        // Wall-clock start time, handed to the callback so it can measure how long the store read
        // took.
        val startTime = System.currentTimeMillis()
        val storeApi = storeApiLazy.value
        // No timeout bounds this wait: the coroutine resumes only when the store callback calls
        // the continuation, and `deviceId` takes the value it resumes with.
        deviceId = suspendCoroutine { continuation ->
            val callback = SubscriptionCompanion(startTime, this, continuation)
            storeApi.readDeviceIdStore(DeviceIdStoreListener(callback))
        }
    }

    /**
     * Fetches ESN.
     */
    suspend fun fetchEsnAsync(): StatusCodeError2 {
        // The continuation is resumed either later by `EventSink` with the request's result, or
        // right away in the catch below.
        return suspendCoroutine { continuation ->
            try {
                Log.verbose(
                    SubscriptionCompanion.decode(""),
                    SubscriptionCompanion.decode("")
                )
                val startTime = System.currentTimeMillis()
                clientContext.appContext
                DrmSessionHolder.request(
                    (agentProvider as AgentRegistry).store,
                    this@DrmEsnProvider,
                    errorReporter,
                    EventSink(startTime, continuation, this@DrmEsnProvider)
                )
            } catch (e: UnsupportedSchemeException) {
                Log.error(
                    SubscriptionCompanion.decode(""),
                    e,
                    SubscriptionCompanion.decode(""),
                    *arrayOfNulls<Any>(0)
                )
                // An unsupported scheme is reported to the event logger and returned as a status,
                // not thrown, so callers always get a `StatusCodeError2` for this case.
                val result = ErrorCodes.ESN_UNSUPPORTED_SCHEME
                logError(result, SubscriptionCompanion.decode(""), e)
                continuation.resume(result)
            }
        }
    }

    /**
     * Maps the device checks to the model code passed to the ESN generator.
     */
    val securityLevel: Int
        get() {
            val context = clientContext.appContext
            // The first matching check wins. For example, a device that passes both the SVP and
            // the L1 checks gets 7, not 6. A device that passes none of them gets 2.
            return when {
                DeviceModelChecks.isSvpModel(context) -> 7
                DeviceModelChecks.isL1SvpModel(context) -> 5
                DeviceModelChecks.isL1Model(context) -> 6
                DeviceModelChecks.isL3SvpModel(context) -> 8
                DeviceModelChecks.isL3UhdModel(context) -> 3
                else -> 2
            }
        }

    /**
     * Returns ESN result.
     */
    fun getEsnResult(): DeviceIdGenerator {
        return esnResult
    }

    /**
     * Performs DRM Provisioning operation.
     */
    fun provisionDrm(): StatusCodeError2 {
        return try {
            // `elapsedRealtime` is monotonic, so the logged duration does not shift if the wall
            // clock changes.
            val startTime = SystemClock.elapsedRealtime()
            // The generator gets the app context, the level code from `securityLevel` and the
            // shared `mediaDrmHelper`. Its result replaces any earlier `esnResult`.
            esnResult = DeviceIdManager(
                clientContext.appContext,
                securityLevel,
                mediaDrmHelper
            ).generate()
            Log.verboseFormat(
                SubscriptionCompanion.decode(""),
                SubscriptionCompanion.decode(""),
                SystemClock.elapsedRealtime() - startTime
            )
            ErrorCodes.OK
        } catch (e: MediaDrm.MediaDrmStateException) {
            Log.error(
                SubscriptionCompanion.decode(""),
                e,
                SubscriptionCompanion.decode(""),
                *arrayOfNulls<Any>(0)
            )
            (errorReporter as ErrorReporterImpl).report(
                StatusCode.DRM_ILLEGAL_STATE,
                e
            )
            // `MediaDrmStateException` is caught before `Throwable`, so DRM state failures get
            // `DRM_STATE_ERROR`, not the generic code below.
            ErrorCodes.DRM_STATE_ERROR
        } catch (t: Throwable) {
            (errorReporter as ErrorReporterImpl).report(StatusCode.DRM_FAILURE, t)
            // Any other failure is reported as `DRM_FAILURE` without a log line, and `esnResult`
            // keeps its earlier value if it had one.
            ErrorCodes.DRM_PROVISION_FAILED
        }
    }

    /**
     * Release DRM.
     */
    fun releaseDrm(): StatusCodeError2 {
        return try {
            val start = SystemClock.elapsedRealtime()
            // Release goes through the same helper that provisioning used.
            mediaDrmHelper.release()
            Log.verboseFormat(
                SubscriptionCompanion.decode(""),
                SubscriptionCompanion.decode(""),
                SystemClock.elapsedRealtime() - start
            )
            ErrorCodes.OK
        } catch (e: UnsupportedSchemeException) {
            Log.error(
                SubscriptionCompanion.decode(""),
                e,
                SubscriptionCompanion.decode(""),
                *arrayOfNulls<Any>(0)
            )
            (errorReporter as ErrorReporterImpl).report(
                StatusCode.DRM_UNSUPPORTED_SCHEME,
                e
            )
            ErrorCodes.DRM_UNSUPPORTED_SCHEME
        } catch (e: WidevineNotSupportedException) {
            // The Widevine cases are logged as warnings and reported with no throwable. The
            // exception is used only in the log.
            Log.warn(
                SubscriptionCompanion.decode(""),
                SubscriptionCompanion.decode(""),
                e
            )
            (errorReporter as ErrorReporterImpl).report(
                StatusCode.WIDEVINE_NOT_SUPPORTED,
                null
            )
            ErrorCodes.WIDEVINE_NOT_SUPPORTED
        } catch (e: WidevinePluginBadStateException) {
            Log.warn(
                SubscriptionCompanion.decode(""),
                SubscriptionCompanion.decode(""),
                e
            )
            (errorReporter as ErrorReporterImpl).report(
                StatusCode.WIDEVINE_PLUGIN_BAD_STATE,
                null
            )
            ErrorCodes.WIDEVINE_PLUGIN_BAD_STATE
        } catch (e: IllegalStateException) {
            // Placed after the more specific handlers, so it catches only the
            // `IllegalStateException`s they did not claim.
            Log.error(
                SubscriptionCompanion.decode(""),
                e,
                SubscriptionCompanion.decode(""),
                *arrayOfNulls<Any>(0)
            )
            (errorReporter as ErrorReporterImpl).report(
                StatusCode.DRM_ILLEGAL_STATE,
                e
            )
            ErrorCodes.DRM_STATE_ERROR
        } catch (t: Throwable) {
            Log.error(
                SubscriptionCompanion.decode(""),
                t,
                SubscriptionCompanion.decode(""),
                *arrayOfNulls<Any>(0)
            )
            (errorReporter as ErrorReporterImpl).report(
                StatusCode.DRM_FAILURE,
                t
            )
            // The fallback for any other throwable, kept apart from `DRM_PROVISION_FAILED` so that
            // release failures can be told from provisioning failures.
            ErrorCodes.DRM_RELEASE_FAILED
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Gets store API instance.
         *
         * @param provider DrmEsnProvider object
         */
        fun getStoreApi(provider: DrmEsnProvider): NgpStoreApi {
            // Assumes that `agentProvider` is an `AgentRegistry`; any other type makes the cast
            // throw `ClassCastException`.
            return (provider.agentProvider as AgentRegistry).ngpStore
        }

        /**
         * Fetches the device id when it is not known yet, then provisions DRM.
         *
         * @param provider DrmEsnProvider object
         */
        suspend fun ensureInitialized(provider: DrmEsnProvider): StatusCodeError2 {
            // The fetch is skipped once a device id is known, so repeat calls go straight to
            // provisioning.
            if (provider.deviceId == null) {
                val userAgent = (provider.agentProvider as AgentRegistry)
                    .getAgent(AgentProvider::class.java) as PlatformUserAgent?
                val s = userAgent?.settingsStoreLazy?.value?.settings?.featureConfig()
                // The fetch runs when there is no feature config or `skipDeviceIdFetch()` is not
                // true. So a null config, a null flag or false all fetch, and only true skips.
                if (s == null || s.skipDeviceIdFetch() != true) {
                    Log.d(
                        SubscriptionCompanion.decode(""),
                        provider.packageName + SubscriptionCompanion.decode("")
                    )
                    provider.fetchDeviceId()
                }
            }
            // Provisioning runs whether or not a fetch happened, and its status is the return
            // value.
            val esn = provider.provisionDrm()
            return esn
        }
    }
}
