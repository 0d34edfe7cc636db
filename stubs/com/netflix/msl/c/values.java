// Stand-in for the maker's MSL client library (com.netflix.msl): only the types and members the project names.
// Messages are carried as-is over HTTP (java.net.HttpURLConnection, see MslControl); no MSL encryption or key exchange.
package com.netflix.msl.c;

/** Told of each message sent and received, for debugging. */
public interface values {
    void sentHeader(String description);

    void receivedHeader(String description);
}
