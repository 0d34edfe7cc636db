/*
 * Holds the agent statuses as shared constants. Each constant is a StatusCodeError2 built from one
 * StatusCode. Callers pick a constant by name and pass it on as a Status. Many names share a code,
 * but each constant is its own object. So a check by identity tells two such constants apart,
 * while a check by status code does not.
 */
package app.activity;

import com.netflix.mediaclient.StatusCode;

/**
 * The fixed agent statuses (the class was missing from the tree; the names are the ones its callers use,
 * each given the status code of the case where its callers report it).
 */
public final class ErrorCodes {
    /**
     * OK, SUCCESS and DEFAULT are built from the same StatusCode.OK but are three objects, so ==
     * between any two of them is false. ErrorCategory's status and cause fields are public and not
     * final, so a write to one of these shared instances would be seen by every holder of it.
     */
    public static final ErrorCategory OK = new StatusCodeError2(StatusCode.OK);
    public static final ErrorCategory SUCCESS = new StatusCodeError2(StatusCode.OK);
    public static final ErrorCategory DEFAULT = new StatusCodeError2(StatusCode.OK);
    /**
     * NO_STATUS is built from UNKNOWN_ERROR rather than OK.
     */
    public static final ErrorCategory NO_STATUS = new StatusCodeError2(StatusCode.UNKNOWN_ERROR);
    public static final ErrorCategory AGENT_INIT_FAILURE = new StatusCodeError2(StatusCode.UNEXPECTED_INTERNAL_FAILURE);
    /**
     * Five names are built from the generic MSL_ERROR code. Only the three numbered MSL cases
     * below get codes of their own.
     */
    public static final ErrorCategory ESN_MIGRATION = new StatusCodeError2(StatusCode.MSL_ERROR);
    public static final ErrorCategory OTHER = new StatusCodeError2(StatusCode.MSL_ERROR);
    public static final ErrorCategory TOO_MANY_RETRIES = new StatusCodeError2(StatusCode.MSL_ERROR);
    public static final ErrorCategory KEY_ID_FAILURE = new StatusCodeError2(StatusCode.MSL_ERROR);
    public static final ErrorCategory DECRYPT_FAILURE = new StatusCodeError2(StatusCode.MSL_ERROR);
    public static final ErrorCategory MSL_ERROR_207007 = new StatusCodeError2(StatusCode.MSL_207007);
    public static final ErrorCategory MSL_ERROR_204042 = new StatusCodeError2(StatusCode.MSL_204042);
    public static final ErrorCategory MSL_ERROR_207004 = new StatusCodeError2(StatusCode.MSL_207004);
    /**
     * LOGIN_FAILED and loginFailure share LOGIN_REQUEST_FAILED and differ only as objects.
     */
    public static final ErrorCategory LOGIN_FAILED = new StatusCodeError2(StatusCode.LOGIN_REQUEST_FAILED);
    public static final ErrorCategory loginFailure = new StatusCodeError2(StatusCode.LOGIN_REQUEST_FAILED);
    public static final ErrorCategory LOGIN_CONFIG_UNAVAILABLE = new StatusCodeError2(StatusCode.NGP_LOGIN_CONFIG_BAD_RESPONSE);
    public static final ErrorCategory SIGN_IN_FAILED = new StatusCodeError2(StatusCode.USER_SIGNIN_FAILURE_DEFAULT);
    public static final ErrorCategory AM_IOS_UPDATE_REQUIRED = new StatusCodeError2(StatusCode.USER_SIGNIN_APP_UPDATE_REQUIRED);
    /**
     * INVALID_PROFILE and NO_PROFILE share SWITCH_PROFILE_DELETED.
     */
    public static final ErrorCategory INVALID_PROFILE = new StatusCodeError2(StatusCode.SWITCH_PROFILE_DELETED);
    public static final ErrorCategory NO_PROFILE = new StatusCodeError2(StatusCode.SWITCH_PROFILE_DELETED);
    public static final ErrorCategory MISSING_PLAYER_ID = new StatusCodeError2(StatusCode.GAMER_PROFILE_GUID_MISSING_IN_SUBSCRIBER_RECORD);
    public static final ErrorCategory LOGOUT_FAILED = new StatusCodeError2(StatusCode.LOGOUT_FAILED);
    public static final ErrorCategory REFRESH_FAILED = new StatusCodeError2(StatusCode.TOKEN_REFRESH_ERROR);
    /**
     * SERVICE_UNAVAILABLE and MANAGER_UNAVAILABLE share USER_AGENT_UNAVAILABLE.
     */
    public static final ErrorCategory SERVICE_UNAVAILABLE = new StatusCodeError2(StatusCode.USER_AGENT_UNAVAILABLE);
    public static final ErrorCategory MANAGER_UNAVAILABLE = new StatusCodeError2(StatusCode.USER_AGENT_UNAVAILABLE);
    public static final ErrorCategory STATUS_NOT_CONFIRMED = new StatusCodeError2(StatusCode.STATUS_FETCH_FAILED);
    public static final ErrorCategory SESSION_NOT_CONFIRMED = new StatusCodeError2(StatusCode.SESSION_FETCH_FAILED);
    public static final ErrorCategory RESTRICTED = new StatusCodeError2(StatusCode.SOCIAL_REJECTED);
    /**
     * statusCodeError and tooltipFailure share INTERNAL_ERROR.
     */
    public static final ErrorCategory statusCodeError = new StatusCodeError2(StatusCode.INTERNAL_ERROR);
    public static final ErrorCategory tooltipFailure = new StatusCodeError2(StatusCode.INTERNAL_ERROR);
    public static final ErrorCategory noNetwork = new StatusCodeError2(StatusCode.NO_CONNECTIVITY);
    public static final ErrorCategory REQUEST_FAILED = new StatusCodeError2(StatusCode.NETWORK_ERROR);
    public static final ErrorCategory EMPTY_RESPONSE = new StatusCodeError2(StatusCode.RESPONSE_PARSE_ERROR);
    /**
     * DENIED_BY_SERVER has its own code. The three provisioning names after it all share
     * DRM_FAILURE_CDM_PROVISIONING.
     */
    public static final ErrorCategory DENIED_BY_SERVER = new StatusCodeError2(StatusCode.DRM_FAILURE_GOOGLE_DECLINED_PROVISIONING);
    public static final ErrorCategory PROVISION_ERROR = new StatusCodeError2(StatusCode.DRM_FAILURE_CDM_PROVISIONING);
    public static final ErrorCategory PROVISION_FAILED = new StatusCodeError2(StatusCode.DRM_FAILURE_CDM_PROVISIONING);
    public static final ErrorCategory DRM_PROVISION_FAILED = new StatusCodeError2(StatusCode.DRM_FAILURE_CDM_PROVISIONING);
    public static final ErrorCategory DRM_STATE_ERROR = new StatusCodeError2(StatusCode.DRM_ILLEGAL_STATE);
    public static final ErrorCategory DRM_RELEASE_FAILED = new StatusCodeError2(StatusCode.DRM_FAILURE);
    /**
     * DRM_UNSUPPORTED_SCHEME and ESN_UNSUPPORTED_SCHEME share one code.
     */
    public static final ErrorCategory DRM_UNSUPPORTED_SCHEME = new StatusCodeError2(StatusCode.DRM_UNSUPPORTED_SCHEME);
    public static final ErrorCategory ESN_UNSUPPORTED_SCHEME = new StatusCodeError2(StatusCode.DRM_UNSUPPORTED_SCHEME);
    public static final ErrorCategory WIDEVINE_NOT_SUPPORTED = new StatusCodeError2(StatusCode.WIDEVINE_NOT_SUPPORTED);
    public static final ErrorCategory WIDEVINE_PLUGIN_BAD_STATE = new StatusCodeError2(StatusCode.WIDEVINE_PLUGIN_BAD_STATE);

    /**
     * The constructor is private and unused here, so the class is never instantiated and serves
     * only as a holder for the constants.
     */
    private ErrorCodes() {
    }
}
