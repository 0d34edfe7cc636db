/*
 * Handles a last known user that is not valid by trying to recover it from stored auth data and
 * otherwise leaving it logged out. JSONException() compares userId with the record returned by
 * AuthFailureError().EventSender(). On a match it builds a request and checks a status on the IO
 * dispatcher. It then applies the outcome on the main dispatcher. Every failure path, and a
 * missing or mismatched record, ends the same way: clearStoredUser() followed by
 * JSONException_3.NetworkError with the same error constant.
 */
package com.netflix.mediaclient.service.user.e

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.user.Logger
import com.netflix.mediaclient.service.user.TimeoutError
import com.netflix.mediaclient.service.user.a.`Request$ResourceLocationType`
import com.netflix.mediaclient.service.user.send
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoConnectionError(repository: com.netflix.mediaclient.service.NetworkError, private val userId: String) : JSONException(repository) {

    /**
     * Returns straight away in every branch. The recovery work is launched into a new
     * CoroutineScope(Dispatchers.IO) that nothing here keeps or cancels, so its outcome arrives
     * later on the main thread.
     */
    override fun JSONException() {
        Log.JSONException(TAG, "User is NOT know to MSL, check if re-authorization data exist!")

        val userAccountManager: Logger? = AuthFailureError().EventSender()
        // Recovery is tried only when a record exists and its NetworkError equals the userId given
        // to the constructor. A null record or a different id goes to the else branch.
        if (userAccountManager != null && userId == userAccountManager.NetworkError) {
            Log.JSONException(TAG, "recoverUserWithMslAuthData:: recover user state with msl auth data")
            // The auth data is checked on the IO dispatcher, the result is applied on the main dispatcher
            CoroutineScope(Dispatchers.IO).launch {
                // The request is built from two fields of the stored record. In this method it is
                // used only for its class name in the two log lines.
                val request: com.netflix.msl.f.ParseError = com.netflix.msl.f.Request(userAccountManager.JSONException, userAccountManager.NoConnectionError)
                val loadProfileData: `Request$ResourceLocationType`.NetworkError = `Request$ResourceLocationType`(AuthFailureError().ParseError()).JSONException()
                withContext(Dispatchers.Main) {
                    val userManager = NetworkError().getUserManager()
                    // Only StatusCode.OK counts as success. Any other status clears the stored
                    // user.
                    if (loadProfileData.NetworkError() == StatusCode.OK) {
                        Log.JSONException(TAG, "User recovery success using ${request::class.java.simpleName}")
                        // Because of the check above, the id stored here is equal to userId.
                        userManager
                        .getUserIdStore()
                        .setUserId(userAccountManager.NetworkError)

                        // AuthFailureError(userId, send.restoreProfile) is called only when
                        // getProfiles() returns non-null.
                        if (userManager.getProfiles() != null)
                        {
                            userManager.AuthFailureError(userId, send.restoreProfile)
                        }
                        val curUserProfile: TimeoutError? = NetworkError().getSsoTokenManager()
                        curUserProfile!!.NoConnectionError()
                        // Runs after the token manager call, on the main dispatcher.
                        NoConnectionError()
                    } else {
                        Log.AuthFailureError(TAG, "Failed to refresh credentials using ${request::class.java.simpleName}")
                        NetworkError().clearStoredUser()
                        JSONException_3.NetworkError(com.netflix.mediaclient.android.app.JSONException.AuthFailureError)
                    }
                }
            }
        } else {
            Log.JSONException(TAG, "Restore data not found for %s, leave user in logout state", userId)
            // Same ending as the failed-refresh branch.
            NetworkError().clearStoredUser()
            JSONException_3.NetworkError(com.netflix.mediaclient.android.app.JSONException.AuthFailureError)
        }
    }

    companion object {
        private const val TAG = "nf_userAgent_init_LastKnownUserIsNoyValid"
    }

}
