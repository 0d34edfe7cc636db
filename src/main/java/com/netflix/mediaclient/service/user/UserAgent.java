/*
 * Contract of the user agent service: sign-in, the logout variants, profile listing and selection,
 * login-configuration fetch, shared-logout checks and status listeners. Results come back through
 * callback interfaces, nested here or elsewhere, rather than return values. UserState describes
 * the sign-in state. LogoutReason tags each logout request with a string value.
 */
package com.netflix.mediaclient.service.user;

import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry;
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile;
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery;

public interface UserAgent extends Agent {
    public static final String NAME = "user";
    /**
     * The password and SSO flows write this same literal directly instead of using this constant.
     * Changing the constant alone would not change what they store.
     */
    public static final String TEMP_PROFILE_ID = "TEMP_PROFILE_ID";

    void addListener(UserStatusListener userStatusListener);

    UserProfile[] getAllProfiles();

    String getCurrentAppLanguage();

    String getCurrentPlayerId();

    UserProfile getCurrentProfile();

    String getCurrentProfileGuid();

    MSLUserCredentialRegistry getMSLUserCredentialRegistry();

    /**
     * An overload that looks up the registry for a given profile GUID rather than the current one.
     */
    MSLUserCredentialRegistry getMSLUserCredentialRegistry(String profileGuid);

    void getNgpLoginConfiguration(NgpLoginConfigCallback ngpLoginConfigCallback);

    UserState getUserState();

    boolean isCurrentProfileActivated();

    boolean isUserLoggedIn();

    /**
     * Reports through UserAgentCallback rather than returning a result.
     */
    void loginUser(LoginParams loginParams, UserAgentCallback userAgentCallback);

    void logoutUser(UserAgentCallback userAgentCallback);

    void onGamerAccessTokenRenewed(String str);

    boolean oneTimeDeleteUserData();

    void performSharedLogoutCheck(SharedLogoutCheckCallback sharedLogoutCheckCallback);

    void refreshProfiles(RefreshAccountWorkflow.RefreshAccountCallback refreshAccountCallback);

    void removeListener(UserStatusListener userStatusListener);

    void requestMslLogout();

    void requestNgpAccessLogout(LogoutReason logoutReason, UserAgentCallback userAgentCallback);

    void requestSharedLogout();

    /**
     * The two string parameters are not named, so their order must follow the implementation.
     */
    void selectProfile(String str, String str2, UserAgentCallback userAgentCallback);

    void startSsoFlow();

    /** The GraphQL repository the SDK's requests for this user run through (the agent base's). */
    com.netflix.nfgsdk.internal.graphql.c.NetworkError ParseError();

    /** The client context (the agent base's), whose valueOf() is the SDK's UI. */
    com.netflix.nfgsdk.internal.PlatformClientContext NoConnectionError();

    public interface NgpLoginConfigCallback {
        void onLoginConfigFail(Status status);

        void onLoginConfigSuccess(NgpLoginConfigurationQuery.Data data);
    }

    public interface SharedLogoutCheckCallback {
        void onSharedLogoutCheckDone(boolean z);
    }

    public enum UserState {
        NotSignedIn,
        SignedIn,
        SignedInForceSelectProfile
    }

    public enum LogoutReason {
        UserInitiated("UserInitiated"),
        NgpAccessDeniedLogout("NgpAccessDeniedLogout"),
        NgpAccessDeniedLogoutSuggested("NgpAccessDeniedLogoutSuggested"),
        MSL("MSL"),
        SharedLogout("SharedLogout");

        /**
         * For every constant, this string matches the constant's name, and getValue returns it
         * unchanged.
         */
        private final String value;

        LogoutReason(String value) {
            this.value = value;
        }

        public final String getValue() {
            return this.value;
        }
    }
}
