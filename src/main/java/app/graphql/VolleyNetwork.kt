package app.graphql

import android.content.Context
import app.crypto.CryptoMessageProvider
import com.netflix.android.volley.Network
import com.netflix.android.volley.NetworkResponse
import com.netflix.android.volley.NoConnectionError
import com.netflix.android.volley.Request
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.android.volley.toolbox.BasicNetwork
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.msl.MslException
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import java.io.IOException

/**
 * The network of the request agent's queue (the class was missing from the tree; written from
 * VolleyRequestAgent): an MSL request goes as an MSL message through its MSL context's client, for the profile
 * it names or the user its credentials name; any other request goes over plain HTTP.
 */
class VolleyNetwork(val context: Context, private val messageProvider: CryptoMessageProvider) : Network {
    private val httpNetwork = BasicNetwork()

    override fun a(request: Request<*>): NetworkResponse {
        if (request !is MSLVolleyRequest<*>) {
            return httpNetwork.a(request)
        }
        val msl = request.msl ?: throw VolleyError("the MSL context is not ready")
        // The user the message is sent for: the profile an Apollo request names, else the one its credentials name.
        val userId = (request as? NetflixApolloMslVolleyRequest)?.profileId
            ?: request.mslUserCredentialRegistry?.getUserToken()
        val message = messageProvider.createMessage(request.e() ?: ByteArray(0), msl.entityIdentity, userId, null)
        val started = System.currentTimeMillis()
        val timeoutMs = request.l?.a() ?: msl.configuration.timeoutMs
        try {
            msl.mslControl.request(message, request.p(), timeoutMs)
        } catch (e: MslException) {
            val cause = e.cause
            if (cause is IOException) throw NoConnectionError(cause)
            throw VolleyError(e)
        }
        val header = message.header ?: throw VolleyError("the MSL message got no answer")
        val response = NetworkResponse(header.status, message.answer, header.headers, System.currentTimeMillis() - started)
        if (header.status !in 200..299) throw ServerError(response)
        return response
    }
}
