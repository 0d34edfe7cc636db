// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley.toolbox;

import com.netflix.android.volley.Cache;

/** A cache that keeps nothing. */
public class NoCache implements Cache {
    @Override
    public Entry a(String key) {
        return null;
    }

    @Override
    public void a(String key, Entry entry) {
    }

    @Override
    public void a() {
    }
}
