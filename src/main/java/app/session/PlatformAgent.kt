/*
 * Builds the realtime socket client when the agent starts. execute() pulls the ESN provider, the
 * user agent and the service manager from the registry by name. It passes them, the main handler,
 * the registry store and the inherited pending queue to a new RealtimeSocketClient, which it
 * stores in networkMonitor. It then registers an AgentStatusListener with the platform when one is
 * present and reports completion with ErrorCodes.OK. The companion supplies the string decoder
 * that the other session classes call.
 */
package app.session

import app.config.DrmEsnProvider
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.HandlerHolder
import com.netflix.nfgsdk.internal.PlatformClientContext
import msl.agent.ServiceManagerHolder
import app.activity.ErrorCodes
import app.agent2.AgentRegistry

class PlatformAgent(context: PlatformClientContext, list: List<Any?>) : PlatformAgentBase(context, list) {

    override fun execute() {

        Log.debug(decodeString(""), decodeString(""))
        val esc = this.clientContext2.androidContext()
        val handler = HandlerHolder.mainHandler

        val name = decodeString("")
        val reg = agentProvider as AgentRegistry
        // A missing name, or an entry of another type in the registry, makes this cast throw, and
        // execute() stops before initCompleted.
        val agent = reg.agentsByName[name] as DrmEsnProvider
        val esn = agent.getEsnResult().esn

        val name2 = decodeString("")
        val reg2 = agentProvider as AgentRegistry
        val userAgent = reg2.agentsByName[name2] as UserAgent

        val name3 = decodeString("")
        val reg3 = agentProvider as AgentRegistry
        val serviceManager = reg3.agentsByName[name3] as ServiceManagerHolder

        val store = (agentProvider as AgentRegistry).store
        val pending = pendingQueue
        // Assigned before the listener is registered, so onUserAgentReady can find and start it.
        networkMonitor = RealtimeSocketClient(
            esc,
            handler,
            esn,
            userAgent,
            serviceManager,
            store,
            pending
        )

        val listener = AgentStatusListener(this)
        val platform = NetflixPlatformProvider.netflixPlatform
        // When no platform instance exists the listener is never added, and initCompleted still
        // runs.
        platform?.addListener(listener)

        val statusError = ErrorCodes.OK
        initCompleted(statusError)
    }

    override fun getAgentName(): String {
        return decodeString("")
    }

    companion object Strings {
        @JvmField
        var xorKeys: CharArray? = null

        // XOR-decodes a string against a key table that is built on first use
        @JvmStatic
        fun decodeString(encoded: String): String {
            // The table is built on the first call and cached in xorKeys. First step: (3 xor 0) +
            // 3 + 83 = 89, and 89 % 63 = 26, so keys[0] is 26.
            var keys = xorKeys
            if (keys == null) {
                keys = CharArray(32767)
                xorKeys = keys
                var i = 3
                for (j in 0 until 32767) {
                    i = (i xor j) + i + 83
                    i = i % 63
                    keys[j] = i.toChar()
                }
            }
            val chars = CharArray(encoded.length)
            val encodedChars = encoded.toCharArray()
            for (k in encoded.indices) {
                // chars starts as zeros, so each output char is the input char XORed with the key
                // at its index.
                chars[k] = (chars[k] + (encodedChars[k].toInt() xor keys[k].toInt())).toChar()
            }
            return String(chars)
        }
    }
}
