// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The queue: {@link #d} waits for the cache, {@link #e} for the network; {@link #f} cache, {@link #g} network,
 * {@link #h} delivery, {@link #i} network dispatchers (made by {@link #k}), {@link #j} cache dispatcher,
 * {@link #l} the prefix of the dispatcher names.
 */
public class RequestQueue {
    private static final int DEFAULT_NETWORK_THREAD_POOL_SIZE = 4;

    public final PriorityBlockingQueue<Request<?>> d = new PriorityBlockingQueue<Request<?>>();
    public final PriorityBlockingQueue<Request<?>> e = new PriorityBlockingQueue<Request<?>>();
    public final Cache f;
    public final Network g;
    public final ResponseDelivery h;
    public final INetworkDispatcher[] i;
    public CacheDispatcher j;
    public final INetworkDispatcherFactory k;
    public Object l;
    private final AtomicInteger sequenceGenerator = new AtomicInteger();
    private final Set<Request<?>> currentRequests = new HashSet<Request<?>>();

    public RequestQueue(Cache cache, Network network, ResponseDelivery delivery, INetworkDispatcherFactory dispatcherFactory) {
        this.f = cache;
        this.g = network;
        this.h = delivery;
        this.k = dispatcherFactory;
        this.i = new INetworkDispatcher[DEFAULT_NETWORK_THREAD_POOL_SIZE];
    }

    /** Queues a request: to the cache when it may be cached, else straight to the network. */
    public <T> Request<T> a(Request<T> request) {
        request.setQueue(this);
        synchronized (currentRequests) {
            currentRequests.add(request);
        }
        request.setSequence(sequenceGenerator.incrementAndGet());
        if (!request.shouldCache()) {
            e.add(request);
        } else {
            d.add(request);
        }
        return request;
    }

    void finish(Request<?> request) {
        synchronized (currentRequests) {
            currentRequests.remove(request);
        }
    }
}
