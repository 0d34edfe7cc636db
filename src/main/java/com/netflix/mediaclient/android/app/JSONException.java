/*
 * Shared, ready-made Status values, each a NetflixStatus built once with a fixed StatusCode and no
 * message. Callers hand these instances on as results: the agent base reports AuthFailureError
 * when its start-up body recorded no status, and the platform's user-agent wait reports
 * dumpSession when the user agent fails. Each field is one instance shared by every holder, so a
 * message or display flag set on it through NetflixStatus shows up wherever that constant is used.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

/**
 * The shared fixed statuses (the class was missing from the tree; the field names are the ones its callers
 * use, each given the code of the case where its callers report it).
 */
public final class JSONException {
    /**
     * The OK status, which the agent base's execute falls back to after a start-up body that
     * recorded no status of its own.
     */
    public static final Status AuthFailureError = new NetflixStatus(StatusCode.OK);
    public static final Status NetworkError = new NetflixStatus(StatusCode.NO_CONNECTIVITY);
    public static final Status ParseError = new NetflixStatus(StatusCode.INTERNAL_ERROR);
    /**
     * dumpSession and startSession carry the same code, USER_AGENT_UNAVAILABLE, but are separate
     * objects, so only a comparison by identity tells them apart.
     */
    public static final Status dumpSession = new NetflixStatus(StatusCode.USER_AGENT_UNAVAILABLE);
    public static final Status startSession = new NetflixStatus(StatusCode.USER_AGENT_UNAVAILABLE);
    public static final Status isDisabled = new NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
    public static final Status addPendingContexts = new NetflixStatus(StatusCode.USER_SIGNIN_AUI_DGS_BAD_RESPONSE);
    public static final Status setEventSender = new NetflixStatus(StatusCode.ERROR_UNRECOGNIZED_EMAIL);
    public static final Status getAllSnapshotsToSend = new NetflixStatus(StatusCode.ERROR_INCORRECT_PASSWORD);
    public static final Status alertSender = new NetflixStatus(StatusCode.USER_SIGNIN_INACTIVE_SUBSCRIPTION);
    public static final Status flush = new NetflixStatus(StatusCode.USER_SIGNIN_THROTTLED);
    public static final Status snapshot = new NetflixStatus(StatusCode.USER_SIGNIN_FAILURE_INELIGIBLE);
    public static final Status Platform = new NetflixStatus(StatusCode.NGP_ACCESS_APP_UPDATE_REQUIRED);
    public static final Status Logger$State = new NetflixStatus(StatusCode.NGP_LOGIN_INCORRECT_PHONE_NUMBER);
    public static final Status flushPriorityEvent = new NetflixStatus(StatusCode.LOGIN_REQUEST_FAILED);
    public static final Status NetflixAppPlatform$NetflixAppPlatformImpl = new NetflixStatus(StatusCode.SIGNIN_NO_SSO_TOKEN);
    public static final Status setImp = new NetflixStatus(StatusCode.CONSUME_SSO_TOKEN_FAILURE);
    public static final Status getCurrentTimeInMs = new NetflixStatus(StatusCode.CREATE_SSO_TOKEN_FAILURE);
    public static final Status getSequence = new NetflixStatus(StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE);
    public static final Status getLoggingSource = new NetflixStatus(StatusCode.PUSH_FAILED_TO_REVOKE_TOKEN);
    public static final Status getLocalLogger = new NetflixStatus(StatusCode.PUSH_FAILED_TO_REGISTER_TOKEN);
    public static final Status reportOnDiscreteEvent = new NetflixStatus(StatusCode.LOGOUT_FAILED);
    public static final Status resetState = new NetflixStatus(StatusCode.MSL_SWITCH_PROFILE_FAILED);
    public static final Status logEvent = new NetflixStatus(StatusCode.NGP_ACCESS_CHECK_FAILED);
    public static final Status dumpEvent = new NetflixStatus(StatusCode.UNKNOWN_ERROR);
    public static final Status $values = new NetflixStatus(StatusCode.TOKEN_REFRESH_ERROR);

    /**
     * Not instantiable, since the class only holds its constants.
     */
    private JSONException() {
    }
}
