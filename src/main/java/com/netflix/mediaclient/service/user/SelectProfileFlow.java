/*
 * Switches the active profile by sending a ProfileSwitchRequest for a known profile guid, and
 * sends every outcome through finishSelectProfile. finishSelectProfile broadcasts the end of
 * selection and logs it with its status. Validation failures end at once with AppStatus.endSession
 * and a null UI message. Otherwise selection logging starts, the switch is registered, and the
 * request's callback either stores the returned gaming data and activates the profile, or reports
 * an error and may request an MSL logout.
 */
package com.netflix.mediaclient.service.user;

import android.os.Handler;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.StatusCode;
import com.netflix.mediaclient.android.app.AppStatus;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.logging.LoggingHelper;
import com.netflix.mediaclient.service.msl.MslAgent;
import com.netflix.mediaclient.service.user.request.ProfileSwitchRequest;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.mediaclient.util.Strings;

public final class SelectProfileFlow extends BaseProfileSelector implements ProfileSelector {
    private static final String TAG_FLOW = "nf_userAgent_FlowProfile";

    private final LoggingHelper loggingHelper;

    public SelectProfileFlow(Handler handler, UserAgentImpl userAgent, MslAgent mslAgent, LoggingHelper loggingHelper) {
        super(handler, userAgent, mslAgent);
        this.loggingHelper = loggingHelper;
    }

    @Override
    public final void selectProfile(final String profileGuid, String uiLabel, final UserAgentCallback callback) {
        // findProfile returns null for a null or empty guid, for an absent profile list and for an
        // unlisted guid, so each of those inputs ends here with endSession.
        UserProfile profile = userState.findProfile(profileGuid);
        if (profile == null) {
            Log.e(TAG_FLOW, "Unknown profile ID: %s ", profileGuid);
            finishSelectProfile(AppStatus.endSession, callback, null);
            return;
        }
        if (profileGuid == null) {
            Log.w(TAG_FLOW, "ProfileId can not ba null!");
            finishSelectProfile( AppStatus.endSession, callback, null);
            return;
        }
        // The switch needs the stored credential user ID; when it is null or empty the flow stops
        // before selection logging starts or any request is sent.
        String credentialUserId = userState.getUserIdStore().getUserId();
        if (Strings.isEmpty(credentialUserId)) {
            Log.e(TAG_FLOW, "Unknown credentialUserId: %s", credentialUserId);
            finishSelectProfile( AppStatus.endSession, callback, null);
            return;
        }
        loggingHelper.startSelection();
        // Success needs both a success status and a non-null response. The four returned values
        // are written onto the same profile object found above, and the UI label is saved under
        // the guid. onProfileDataFetched then stores the profile and activates it as a
        // switchProfile activation.
        ProfileSwitchRequest.Callback onResponse = (status, response, msgForUi) -> {
            if (status.isSuccess() && response != null) {
                Log.d(TAG_FLOW, "Profile switched: %s", response.toString());
                profile.setGamerProfileId(response.getGamerProfileId());
                profile.setLoggingId(response.getLoggingId());
                profile.setGamerAccessToken(response.getGamerAccessToken());
                profile.setUcid(response.getUcid());
                userState.saveUserData(profileGuid, uiLabel);
                userState.onProfileDataFetched(profileGuid, profile);
                finishSelectProfile(status, callback, null);
                return;
            }
            // An authentication error requests MSL logout but keeps the server status. Otherwise,
            // if the current profile is still known to MSL, the status passes through unchanged;
            // if not, MSL logout is requested and the status becomes handleExclusiveSession. Each
            // failure case forwards the response's UI message.
            Status s = AppStatus.handleExclusiveSession;
            if (status.getStatusCode() == StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR) {
                Log.e(TAG_FLOW, "profile switch failed with %s", status);
                userAgentImpl.requestMslLogout();
            } else if (userState.isCurrentProfileKnownToMsl()) {
                Log.i(TAG_FLOW, "We have UserID token, continue and report an error");
            } else {
                Log.w(TAG_FLOW, "We do NOT have UserID token, log user out, we are in wrong state");
                userAgentImpl.requestMslLogout();
                status = s;
            }
            finishSelectProfile(status, callback, msgForUi);
        };
        // switchProfile receives the credential user ID and target guid before the request runs,
        // and the request's MSL requester is taken from the same manager.
        profileSwitchManager.switchProfile(credentialUserId, profileGuid);
        new ProfileSwitchRequest(profileGuid, uiLabel, profileSwitchManager.getMslRequester(), onResponse).execute();
    }

    /**
     * Handle selectProfileEnded in application.
     * @param status Status code to send
     * @param cb Callback to call.
     * @param msgForUi Message for the UI, may be null.
     */
    private void finishSelectProfile(Status status, final UserAgentCallback cb, String msgForUi) {
        Log.e(TAG_FLOW, "selectProfileEnded %s", status);
        // The broadcast carries userState's current profile at call time, which after a successful
        // switch is the profile just activated by onProfileDataFetched.
        ProfileStore.broadcastSelectProfileEnded(platformContext, status, msgForUi, userState.getCurrentProfile(), cb);
        ExtLogger.logProfileSelectionEnded(platformContext, userAgentImpl.getTimeout(), status);
    }

}
