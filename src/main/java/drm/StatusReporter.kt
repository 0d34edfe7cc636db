package drm

import android.content.Context
import app.activity.DetailedStatusError
import app.activity.ErrorCategory
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.util.Prefs

/**
 * Turns the MSL agent's failures into statuses and records them (the class was missing from the tree; written
 * from MslAgent, its caller).
 */
class StatusReporter : ErrorHandler {
    /** The status of a failure: the MSL error status with the failure as its cause. */
    fun toStatus(e: Throwable): ErrorCategory = DetailedStatusError(StatusCode.MSL_ERROR).apply { cause = e }

    /** Records an MSL error the agent met. */
    fun report(statusCode: StatusCode, e: Throwable?) {
        Log.warn(TAG, "MSL error $statusCode: ${e?.message}")
    }

    companion object {
        private const val TAG = "nf_msl_status"
        private const val HANDSHAKE_KEY = "msl_handshake_time"

        /** Records when the MSL handshake last ended. */
        @JvmStatic
        fun onHandshakeComplete(context: Context) {
            Prefs.putLong(context, HANDSHAKE_KEY, System.currentTimeMillis())
        }
    }
}
