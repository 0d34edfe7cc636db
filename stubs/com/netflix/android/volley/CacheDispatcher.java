// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley;

import java.util.concurrent.BlockingQueue;

/** Answers requests from the cache, passing misses and expired entries to the network queue. */
public class CacheDispatcher extends Thread {
    private final BlockingQueue<Request<?>> cacheQueue;
    private final BlockingQueue<Request<?>> networkQueue;
    private final Cache cache;
    private final ResponseDelivery delivery;
    /** Set to stop the dispatcher. */
    public volatile boolean e;

    public CacheDispatcher(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue, Cache cache, ResponseDelivery delivery) {
        this.cacheQueue = cacheQueue;
        this.networkQueue = networkQueue;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void run() {
        cache.a();
        while (true) {
            Request<?> request;
            try {
                request = cacheQueue.take();
            } catch (InterruptedException interrupted) {
                if (e) {
                    return;
                }
                continue;
            }
            if (request.isCanceled()) {
                continue;
            }
            Cache.Entry entry = cache.a(request.q());
            if (entry == null || entry.a()) {
                networkQueue.add(request);
                continue;
            }
            Response<?> response = request.a(new NetworkResponse(200, entry.a, entry.b, 0));
            if (response == null) {
                networkQueue.add(request);
                continue;
            }
            delivery.a(request, response);
        }
    }
}
