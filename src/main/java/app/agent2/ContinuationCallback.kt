/*
 * Turns a StatusCallback into the resumption of a suspended coroutine that is waiting for a
 * Status. Either callback resumes the continuation and then unregisters this object from the
 * platform. A null status becomes ErrorCodes.NO_STATUS, and a user agent result becomes
 * ErrorCodes.OK.
 */
package app.agent2

import app.activity.ErrorCodes
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.user.UserAgent
import kotlinx.coroutines.CancellableContinuation

class ContinuationCallback(
    private val continuation: CancellableContinuation<Status>,
    private val platform: NetflixPlatform
) : StatusCallback {
    
    override fun onStatus(status: Status?) {
        val result = status ?: ErrorCodes.NO_STATUS
        // A second resume throws IllegalStateException, so removal comes after it.
        continuation.resumeWith(Result.success(result))
        platform.removeStatusCallback(this)
    }
    
    override fun onUserAgent(userAgent: UserAgent) {
        // The UserAgent itself is not passed on, only a success status.
        continuation.resumeWith(Result.success(ErrorCodes.OK))
        platform.removeStatusCallback(this)
    }
    
    companion object {
        lateinit var userAgentParamName: String

        init {
            initStrings(false)
        }

        // Fills the string constant through the string decoder.
        fun initStrings(param: Boolean) {
            // With true the fields are assigned twice; with false, once.
            if (param) initStrings(false)
            userAgentParamName = StatusNotifier.decodeString("")
        }
    }
}
