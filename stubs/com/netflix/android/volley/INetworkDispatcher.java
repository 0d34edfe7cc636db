// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley;

/** A thread that takes requests off the network queue. */
public interface INetworkDispatcher {
    void start();

    /** Stops the dispatcher. */
    void a();
}
