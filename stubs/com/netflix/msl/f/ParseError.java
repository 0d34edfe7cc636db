// Stand-in for the maker's MSL client library (com.netflix.msl): only the types and members the project names.
// Messages are carried as-is over HTTP (java.net.HttpURLConnection, see MslControl); no MSL encryption or key exchange.
package com.netflix.msl.f;

/** User authentication data sent with a message: the user it names and the token that proves it. */
public abstract class ParseError {
    public abstract String getUserId();

    public abstract String getToken();
}
