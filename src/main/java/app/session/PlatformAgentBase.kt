/*
 * Base for the platform agent: it stores the client context, creates its own PendingQueue, and
 * leaves networkMonitor null until a subclass sets it.
 */
package app.session

import com.netflix.nfgsdk.internal.PlatformClientContext

public abstract class PlatformAgentBase(context: PlatformClientContext, list: List<Any?>) : app.agent2.AbstractAgent(context, list), app.session.RealtimeAgent {

    public val clientContext2: PlatformClientContext
    /**
     * Null until PlatformAgent.execute() assigns it; readers such as AgentStatusListener check for
     * null.
     */
    public var networkMonitor: app.session.RealtimeSocketClient? = null
    public val pendingQueue: app.session.PendingQueue

    init {
        this.clientContext2 = context
        // Each agent instance gets a new queue, which PlatformAgent.execute() hands to the socket
        // client.
        this.pendingQueue = app.session.PendingQueue()
    }

    companion object {
        lateinit var listParamName: String
        lateinit var contextParam: String

        init {
            initStrings(false)
        }

        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            listParamName = app.session.PlatformAgent.decodeString("")
            contextParam = app.session.PlatformAgent.decodeString("")
        }
    }
}
