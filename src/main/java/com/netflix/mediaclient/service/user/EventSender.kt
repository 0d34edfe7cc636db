package com.netflix.mediaclient.service.user

import android.os.Handler
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus

/**
 * The profile switch while the device is offline (the class was missing from the tree; written from its caller,
 * UserAgentImpl.selectProfile): the server cannot be asked, so only a profile that already holds its gaming ids and
 * access token from an earlier switch, and has no PIN, becomes current again; any other fails with no connection.
 */
internal class EventSender(
    handler: Handler,
    userAgent: UserAgentImpl,
    mslAgent: com.netflix.mediaclient.service.msl.JSONException,
    loggingAgent: com.netflix.mediaclient.service.logging.NetworkError,
) : sendPriority(handler, userAgent, mslAgent, loggingAgent) {
    override fun NetworkError(profileId: String?, pin: String?, callback: UserAgentCallback?) {
        val profile = userAgent.getAllProfiles()?.firstOrNull { it.profileGuid == profileId }
        if (profileId == null || profile == null || profile.isProfilePinLocked ||
            profile.gamerProfileId == null || profile.loggingId == null || profile.gamerAccessToken == null
        ) {
            done(NetflixStatus(StatusCode.NO_CONNECTIVITY), profileId, profile?.profileName, null, callback)
            return
        }
        userAgent.getUserManager().onProfileSwitched(profileId)
        done(com.netflix.mediaclient.android.app.JSONException.AuthFailureError, profileId, profile.profileName, null, callback)
    }
}
