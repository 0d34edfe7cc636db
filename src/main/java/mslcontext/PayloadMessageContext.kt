package mslcontext

import com.netflix.msl.c.MessageContext
import com.netflix.msl.c.Request
import com.netflix.msl.c.VolleyError
import com.netflix.msl.c.values
import com.netflix.msl.io.start
import java.io.InputStream

/**
 * An MSL message that carries a payload as it is (the class was missing from the tree; the MSL handshake and the
 * MSL requests send their bytes with it): who sends it, for which user, and what came back.
 */
class PayloadMessageContext(
    private val payload: ByteArray,
    private val entityIdentity: String?,
    private val userId: String?,
    private val userToken: String?,
    private val requestingTokens: Boolean,
) : MessageContext {
    /** The answer's header, once it came. */
    @Volatile
    var header: start? = null
        private set

    /** The answer's body, once it came. */
    @Volatile
    var answer: ByteArray = ByteArray(0)
        private set

    override fun getRemoteEntityIdentity(): String? = entityIdentity

    override fun getDebugContext(): values? = null

    override fun getUserAuthData(
        reauthCode: MessageContext.ReauthCode?,
        renewable: Boolean,
        required: Boolean,
    ): com.netflix.msl.f.ParseError? {
        val token = userToken ?: return null
        val user = userId
        return object : com.netflix.msl.f.ParseError() {
            override fun getUserId(): String? = user

            override fun getToken(): String = token
        }
    }

    override fun onResponse(header: start, input: InputStream) {
        this.header = header
        answer = input.readBytes()
    }

    override fun isEncrypted(): Boolean = true

    override fun getResourceLocationType(): com.netflix.msl.client.e.Request.ResourceLocationType =
        com.netflix.msl.client.e.Request.ResourceLocationType.REMOTE

    override fun getKeyRequestData(): Set<com.netflix.msl.a.AuthFailureError> = emptySet()

    override fun write(output: Request) {
        output.write(payload)
    }

    override fun getCryptoContexts(): Map<String, com.netflix.msl.d.ServerError> = emptyMap()

    override fun updateServiceTokens(builder: VolleyError, handshake: Boolean) {
    }

    override fun isIntegrityProtected(): Boolean = true

    override fun isNonReplayable(): Boolean = false

    override fun getUserId(): String? = userId

    override fun isRequestingTokens(): Boolean = requestingTokens
}
