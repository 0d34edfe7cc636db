// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley;

import java.util.concurrent.BlockingQueue;

/** Takes requests off the network queue, performs them, parses the answers and delivers them. */
public class NetworkDispatcher extends Thread implements INetworkDispatcher {
    private final BlockingQueue<Request<?>> queue;
    private final Network network;
    private final Cache cache;
    private final ResponseDelivery delivery;
    private volatile boolean quit;

    public NetworkDispatcher(BlockingQueue<Request<?>> queue, Network network, Cache cache, ResponseDelivery delivery, String name) {
        super(name);
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @Override
    public void a() {
        quit = true;
        interrupt();
    }

    @Override
    public void run() {
        while (true) {
            Request<?> request;
            try {
                request = queue.take();
            } catch (InterruptedException interrupted) {
                if (quit) {
                    return;
                }
                continue;
            }
            if (request.isCanceled()) {
                continue;
            }
            try {
                NetworkResponse networkResponse = network.a(request);
                Response<?> response = request.a(networkResponse);
                if (response == null) {
                    delivery.a(request, request.b(new VolleyError("the request gave no result")));
                    continue;
                }
                if (request.shouldCache() && response.b != null) {
                    cache.a(request.q(), response.b);
                }
                delivery.a(request, response);
            } catch (VolleyError volleyError) {
                delivery.a(request, request.b(volleyError));
            } catch (Exception unexpected) {
                delivery.a(request, request.b(new VolleyError(unexpected)));
            }
        }
    }
}
