// Stand-in for the maker's volley fork (com.netflix.android.volley): only the members the project calls,
// under the names it calls them. Requests really go out over HTTP (java.net.HttpURLConnection, toolbox.BasicNetwork).
package com.netflix.android.volley;

import android.os.Handler;

/** Delivers on the thread of the given handler. */
public class ExecutorDelivery implements ResponseDelivery {
    private final Handler handler;

    public ExecutorDelivery(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void a(final Request<?> request, final Response<?> response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                request.deliver(response);
            }
        });
    }

    @Override
    public void a(final Request<?> request, final VolleyError error) {
        a(request, new Response<Object>(error));
    }
}
