package app.crypto

import android.content.Context
import app.service.ServiceProvider
import mslcontext.PayloadMessageContext

/**
 * Makes the MSL messages the requests are sent in (the class was missing from the tree; written from
 * VolleyRequestAgent, which hands it to the network of its request queue).
 */
class CryptoMessageProvider(val context: Context, val serviceProvider: ServiceProvider) {
    fun createMessage(payload: ByteArray, entityIdentity: String?, userId: String?, userToken: String?): PayloadMessageContext =
        PayloadMessageContext(payload, entityIdentity, userId, userToken, false)
}
