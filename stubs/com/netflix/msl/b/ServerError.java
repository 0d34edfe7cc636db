// Stand-in for the maker's MSL client library (com.netflix.msl): only the types and members the project names.
// Messages are carried as-is over HTTP (java.net.HttpURLConnection, see MslControl); no MSL encryption or key exchange.
package com.netflix.msl.b;

import java.util.HashMap;
import java.util.Map;

/**
 * An entity authentication scheme: its name, whether it encrypts and whether it protects integrity. Every scheme
 * made is kept by name.
 */
public class ServerError {
    private static final Map<String, ServerError> schemes = new HashMap<String, ServerError>();

    private final String name;
    private final boolean encrypts;
    private final boolean protectsIntegrity;

    protected ServerError(String name, boolean encrypts, boolean protectsIntegrity) {
        this.name = name;
        this.encrypts = encrypts;
        this.protectsIntegrity = protectsIntegrity;
        synchronized (schemes) {
            schemes.put(name, this);
        }
    }

    /** The scheme with this name, or null. */
    public static ServerError getScheme(String name) {
        synchronized (schemes) {
            return schemes.get(name);
        }
    }

    public String name() {
        return name;
    }

    public boolean encrypts() {
        return encrypts;
    }

    public boolean protectsIntegrity() {
        return protectsIntegrity;
    }

    @Override
    public String toString() {
        return name;
    }
}
