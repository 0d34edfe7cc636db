package com.netflix.mediaclient.service.user.e

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserManager

/**
 * Picks the last step of the user agent's start (the object was missing from the tree; written from its caller,
 * UserAgentImpl): a stored user whom MSL does not know cannot be used. The step that recovers such a user from
 * MSL re-authorisation data (NoConnectionError) needs the MSL client, which is not in the tree; the step here takes
 * that step's other branch and leaves the user signed out.
 */
object AuthFailureError {
    private const val TAG = "nf_userAgent_init"

    @JvmStatic
    fun JSONException(repository: com.netflix.mediaclient.service.NetworkError, userManager: UserManager): JSONException =
        object : JSONException(repository) {
            override fun JSONException() {
                val mslAgent = repository.NoConnectionError(com.netflix.mediaclient.service.msl.JSONException::class.java)
                val userId = userManager.getUserIdStore().getUserToken()
                if (userId != null && userManager.getCurrentProfile() == null && mslAgent?.ParseError(userId) != true) {
                    Log.JSONException(TAG, "Stored user $userId is not known to MSL, leave user in logout state")
                    userManager.clearStoredUser()
                }
            }
        }
}
