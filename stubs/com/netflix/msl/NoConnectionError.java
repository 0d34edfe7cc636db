// Stand-in for the maker's MSL client library (com.netflix.msl): only the types and members the project names.
// Messages are carried as-is over HTTP (java.net.HttpURLConnection, see MslControl); no MSL encryption or key exchange.
package com.netflix.msl;

/** The MSL response codes the project names. */
public final class NoConnectionError {
    private NoConnectionError() {
    }

    /** Why the server asks for the user to authenticate again. */
    public enum JSONException {
        USERDATA_REAUTH,
        SSOTOKEN_REJECTED
    }
}
