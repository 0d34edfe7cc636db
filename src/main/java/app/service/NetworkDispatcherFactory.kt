package app.service

import com.netflix.android.volley.Cache
import com.netflix.android.volley.INetworkDispatcher
import com.netflix.android.volley.INetworkDispatcherFactory
import com.netflix.android.volley.Network
import com.netflix.android.volley.NetworkDispatcher
import com.netflix.android.volley.Request
import com.netflix.android.volley.ResponseDelivery
import java.util.concurrent.BlockingQueue

/** Makes the request queue's network dispatchers (the class was missing from the tree; VolleyRequestAgent uses it). */
class NetworkDispatcherFactory : INetworkDispatcherFactory {
    override fun a(
        queue: BlockingQueue<Request<*>>,
        network: Network,
        cache: Cache,
        delivery: ResponseDelivery,
        name: String,
    ): INetworkDispatcher = NetworkDispatcher(queue, network, cache, delivery, name)
}
