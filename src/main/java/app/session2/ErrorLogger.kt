/*
 * Reports a failure in two places: the log, under logTag with the throwable, and an ErrorOccurred
 * event sent through the shared Logger instance. That event has type config and carries the
 * message, errorSource, the stack trace text and the current game play session id.
 */
package app.session2

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.ShortInitLoading

class ErrorLogger {

    fun logError(msg: String, throwable: Exception) {
        Log.error(logTag, msg, throwable)
        Logger.INSTANCE.logEvent(
            ErrorOccurred(
                null,
                ErrorType.config,
                ErrorDetails(
                    msg,
                    errorSource,
                    false,
                    Log.getStackTraceString(throwable),
                    null,
                ),
                NetflixPlatformProvider.getGamePlaySessionId(),
            ),
        )
    }

    companion object {
        /**
         * Both labels are decoded once, when the companion object is first initialized.
         */
        private val errorSource: String = ShortInitLoading.decode("")
        private val logTag: String = ShortInitLoading.decode("")
    }
}
