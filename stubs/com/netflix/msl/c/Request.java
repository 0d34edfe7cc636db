// Stand-in for the maker's MSL client library (com.netflix.msl): only the types and members the project names.
// Messages are carried as-is over HTTP (java.net.HttpURLConnection, see MslControl); no MSL encryption or key exchange.
package com.netflix.msl.c;

import java.io.FilterOutputStream;
import java.io.OutputStream;

/** The output stream a message context writes its payload to. */
public class Request extends FilterOutputStream {
    public Request(OutputStream out) {
        super(out);
    }
}
