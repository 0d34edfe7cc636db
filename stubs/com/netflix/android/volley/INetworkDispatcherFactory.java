// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley;

import java.util.concurrent.BlockingQueue;

/** Makes the queue's network dispatchers. */
public interface INetworkDispatcherFactory {
    INetworkDispatcher a(BlockingQueue<Request<?>> queue, Network network, Cache cache, ResponseDelivery delivery, String name);
}
