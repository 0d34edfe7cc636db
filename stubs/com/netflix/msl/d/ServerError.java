// Stand-in for the maker's MSL client library (com.netflix.msl): only the types and members the project names.
// Messages are carried as-is over HTTP (java.net.HttpURLConnection, see MslControl); no MSL encryption or key exchange.
package com.netflix.msl.d;

/** A crypto context for a service token. The stand-in carries payloads as-is, so it passes data through. */
public interface ServerError {
    byte[] encrypt(byte[] data);

    byte[] decrypt(byte[] data);
}
