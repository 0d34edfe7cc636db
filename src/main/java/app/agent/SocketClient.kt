/*
 * Sends text over the socket of the platform agent's network monitor, resolving that agent lazily
 * from the provider's agent registry on first use. The companion also holds the string decoder
 * that EnabledStateAction and StreamManager call from their static initialisers.
 */
package app.agent

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.Agent
import app.session.PlatformAgent
import app.session.PlatformAgentBase
import app.agent2.AgentRegistry

class SocketClient(val provider: SocialAgent) : SocketSink {
    /**
     * Kotlin's default lazy is synchronized. If resolveAgent throws because no agent is
     * registered, the exception reaches the caller and the next access tries again.
     */
    private val lazyAgent = lazy { resolveAgent(this) }

    fun sendMessage(payload: String): Boolean {
        val message = payload
        if (lazyAgent.value != null) {
            // The cast requires the registered agent to be a PlatformAgentBase. A missing monitor
            // or a null socket still returns true, because the send result only reaches the log.
            val agent = lazyAgent.value as PlatformAgentBase
            if (agent.networkMonitor != null) {
                val client = agent.networkMonitor!!
                synchronized(client) {
                    val socket = client.socket
                    val isSending = socket?.send(message) ?: false
                    Log.a(client.logTag, "$sentPrefix${isSending}$sentSuffix$message")
                }
            }
            return true
        }
        return false
    }

    companion object {
        private lateinit var sentPrefix: String
        private lateinit var missingAgentMessage: String
        private lateinit var sentSuffix: String
        private lateinit var dispatchKey: String
        private lateinit var providerLabel: String
        private lateinit var messageLabel: String

        init {
            initStrings(false)
        }

        /**
         * With z true it first runs itself with false and then assigns again. The static
         * initialiser passes false, so the fields are set once per class load.
         */
        private fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            sentPrefix = decrypt("")
            missingAgentMessage = decrypt("")
            sentSuffix = decrypt("")
            dispatchKey = decrypt("")
            providerLabel = decrypt("")
            messageLabel = decrypt("")
        }

        private fun resolveAgent(r: SocketClient): PlatformAgent {
            val obj: Agent? = (r.provider.agentRegistry() as AgentRegistry).getAgent(PlatformAgent::class.java)
            if (obj == null) {
                throw IllegalArgumentException(missingAgentMessage.toString())
            } else {
                return (obj as PlatformAgent?)!!
            }
        }

        var decodeTable: CharArray? = null

        // Decodes an obfuscated string by XOR against a generated table
        fun decrypt(encrypted: String): String {
            val key = 32767
            // The table is built on the first call and reused afterwards. Each output char comes
            // from the input char XORed with the table entry at the same index, so an input must
            // not exceed the table's 32767 entries.
            if (decodeTable == null) {
                decodeTable = CharArray(key)
                var x = 3
                for (y in 0..32766) {
                    x = (x + (x xor y) + 64) % 63
                    decodeTable!![y] = x.toChar()
                }
            }
            val c = CharArray(encrypted.length)
            val encryptedChars = encrypted.toCharArray()
            for (i in 0 until encrypted.length) {
                c[i] = (c[i].code + (encryptedChars[i].code xor decodeTable!![i].code)).toChar()
            }
            return String(c)
        }
    }
}
