package reporting

import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider

/**
 * Reports the errors the screens meet (the class was missing from the tree; written from its callers): an error a
 * screen shows becomes an ErrorOccurred client-logging event with the status's code; a throwable that should not
 * happen is logged as a handled exception.
 */
class ErrorReporter(private val analytics: AnalyticsLogger) {

    /** Logs that a screen met [status] of kind [type]; [message] says where, [handled] whether the screen showed it. */
    fun report(type: ErrorType, message: String, status: Status, handled: Boolean) {
        val code = status.statusCode
        analytics.logEvent(
            ErrorOccurred(
                type,
                ErrorDetails(code?.AuthFailureError()?.toString(), code?.name, false, null, message, handled),
                NetflixPlatformProvider.getGamePlaySessionId()
            )
        )
    }

    companion object {
        /** Records [throwable], a failure the caller has handled. */
        @JvmStatic
        fun report(throwable: Throwable) {
            Log.logHandledException(throwable)
        }
    }
}
