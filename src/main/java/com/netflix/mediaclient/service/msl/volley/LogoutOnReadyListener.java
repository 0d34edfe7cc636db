/*
 * Waits for the user agent to be ready and then, if a user is logged in, asks for an MSL logout;
 * otherwise it only logs. The listener holds the MSLVolleyRequest it was built for, and it reads
 * the user agent stored on that request. Its log tag and messages are static strings that the
 * static initializer fills once from encoded literals through this class's own decode helper.
 */
package com.netflix.mediaclient.service.msl.volley;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.service.AgentReadyListener;
import com.netflix.mediaclient.service.user.UserAgent;

class LogoutOnReadyListener implements AgentReadyListener<UserAgent> {
    static String failedMessage;
    static String loggingOutMessage;
    static String notLoggedInMessage;
    public static char[] keyTable;
    static String tag;
    static String readyMessage;
    final MSLVolleyRequest request;

    static {
        // This runs before any instance exists, so the log strings are set before onReady or
        // onFailed can use them.
        initStrings(false);
    }

    public LogoutOnReadyListener(MSLVolleyRequest mSLVolleyRequest) {
        this.request = mSLVolleyRequest;
    }

    public static void initStrings(boolean z) {
        // Passing true only runs the same assignments twice, so the end state matches passing
        // false.
        if (z) {
            initStrings(false);
        }
        loggingOutMessage = decode("");
        tag = decode("");
        failedMessage = decode("");
        readyMessage = decode("");
        notLoggedInMessage = decode("");
    }

    // Decodes a string by XOR with a generated key table.
    public static String decode(String str) {
        if (keyTable == null) {
            keyTable = new char[32767];
            int i = 3;
            for (int i2 = 0; i2 < 32767; i2++) {
                // The scheme matches the other decode helpers, but the added constant differs, so
                // this table differs from theirs. Strings must be decoded by the helper of the
                // class that encoded them.
                i = (i + (i ^ i2) + 59) % 63;
                keyTable[i2] = (char) i;
            }
        }
        char[] cArr = new char[str.length()];
        char[] charArray = str.toCharArray();
        for (int i3 = 0; i3 < str.length(); i3++) {
            cArr[i3] = (char) (cArr[i3] + (charArray[i3] ^ keyTable[i3]));
        }
        return new String(cArr);
    }

    /** {@link #decode} under the name MSLVolleyRequest calls it. */
    public static String decrypt(String str) {
        return decode(str);
    }

    @Override // com.netflix.mediaclient.service.AgentReadyListener
    public void onReady(UserAgent agent) {
        logoutIfLoggedIn((UserAgent) agent);
    }

    @Override // com.netflix.mediaclient.service.AgentReadyListener
    public void onFailed() {
        // A failed wait only logs, and no logout is attempted.
        Log.debug(tag, failedMessage);
    }

    // Acts on the request's own user agent, not on the one passed in.
    public void logoutIfLoggedIn(UserAgent userAgent) {
        MSLVolleyRequest request = this.request;
        Log.debug(tag, readyMessage);
        // A logout is requested only for a logged-in user, so a listener that fires with no
        // session does nothing but log.
        if (request.userAgent.isUserLoggedIn()) {
            Log.debug(tag, loggingOutMessage);
            request.userAgent.requestMslLogout();
            return;
        }
        Log.verbose(tag, notLoggedInMessage);
    }
}
