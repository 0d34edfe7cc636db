// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley;

import java.util.Map;

/** A response cache keyed by request. */
public interface Cache {
    /** The entry for this key, or null. */
    Entry a(String key);

    /** Stores an entry. */
    void a(String key, Entry entry);

    /** Prepares the cache for use; called on the cache thread. */
    void a();

    /** A cached answer. */
    class Entry {
        public byte[] a;
        public Map<String, String> b;
        public long c;

        /** Whether the entry has expired. */
        public boolean a() {
            return c < System.currentTimeMillis();
        }
    }
}
