// Stand-in for the maker's MSL client library (com.netflix.msl): only the types and members the project names.
// Messages are carried as-is over HTTP (java.net.HttpURLConnection, see MslControl); no MSL encryption or key exchange.
package com.netflix.msl.client.e;

/** Where a message's resource is located. */
public final class Request {
    private Request() {
    }

    public enum ResourceLocationType {
        REMOTE,
        LOCAL
    }
}
