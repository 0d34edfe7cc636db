package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.user.a.ProfileSwitchRequest

/**
 * The profile switch while the device is online (the class was missing from the tree; written from its caller,
 * UserAgentImpl.selectProfile): runs the ProfileSwitch mutation with the profile's PIN; on success the profile gets
 * its gaming ids and access token and becomes the current, activated one, and the logging agent starts over for it.
 */
internal open class sendPriority(
    protected val handler: Handler,
    protected val userAgent: UserAgentImpl,
    protected val mslAgent: com.netflix.mediaclient.service.msl.JSONException,
    protected val loggingAgent: com.netflix.mediaclient.service.logging.NetworkError,
) {
    open fun NetworkError(profileId: String?, pin: String?, callback: UserAgentCallback?) {
        val profile = userAgent.getAllProfiles()?.firstOrNull { it.profileGuid == profileId }
        if (profileId == null || profile == null) {
            Log.AuthFailureError(TAG, "selectProfile: profile $profileId is not a profile of the account")
            done(com.netflix.mediaclient.android.app.NetflixStatus(com.netflix.mediaclient.StatusCode.SWITCH_PROFILE_DELETED), profileId, null, null, callback)
            return
        }
        ProfileSwitchRequest(profileId, pin, userAgent.ParseError(), object : ProfileSwitchRequest.ResponseCallback {
            override fun onProfileSwitchRequestDone(status: Status, profileInfo: ProfileSwitchRequest.ProfileInfo?, message: String?) {
                if (status.isSucceeded() && profileInfo != null) {
                    profile.gamerProfileId = profileInfo.gamerProfileId
                    profile.loggingId = profileInfo.loggingId
                    profile.gamerAccessToken = profileInfo.accessToken
                    profile.ucid = profileInfo.ucid
                    val userManager = userAgent.getUserManager()
                    userManager.upsertProfile(profile)
                    userManager.onProfileSwitched(profileId)
                    handler.post { loggingAgent.ServerError() }
                }
                done(status, profileId, profile.profileName, message, callback)
            }
        }).switchProfile()
    }

    protected fun done(status: Status, profileId: String?, name: String?, message: String?, callback: UserAgentCallback?) {
        Log.JSONException(TAG, "selectProfile $profileId done: $status")
        ExtLogger.notifyProfileChange(handler, userAgent.getUserStatusListeners(), status.isSucceeded())
        handler.post { callback?.onProfileChangeComplete(status, profileId, name, message) }
    }

    companion object {
        private const val TAG = "nf_userAgent_FlowSelectProfile"
    }
}
