/*
 * Builds a name-keyed lookup of agents, starts a HandlerThread, registers an activity lifecycle
 * tracker on the Application, and answers agent queries by name or by class. Class queries scan
 * agents in insertion order and take the first instance match. The listener variant fails the
 * listener at once when nothing matches, and otherwise defers to that agent's addListener.
 */
package app.agent2

import android.app.Application
import android.os.HandlerThread
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import app.activity.ActivityLifecycleTracker

class AgentRegistry(context: PlatformClientContext, list: List<Agent>) : AgentProvider, com.netflix.mediaclient.service.NetworkError
{
    private val agents = mutableMapOf<String, Agent>()

    init
    {
        // Agents that share a name keep only the last one in the list.
        for (agent in list)
        {
            // an agent named by a hidden string (empty here) is kept under its class name
            agents[agent.getAgentName().ifEmpty { agent.javaClass.name }] = agent
        }
    }

    private val lifecycleStore = ActivityLifecycleTracker(context)

    // Initializers run in declaration order, so createNgpStoreApi receives this registry before
    // handlerThread and dependencyGraph are assigned.
    @JvmField val ngpStore: NgpStoreApi = NgpStoreApi.createNgpStoreApi(context, this)

    private val handlerThread: HandlerThread = HandlerThread(StatusNotifier.decodeString(""))

    // Requires the platform context to be an Application, else the cast throws ClassCastException.
    init
    {
        handlerThread.start()

        (context.getContext() as Application).registerActivityLifecycleCallbacks(lifecycleStore)
    }
    
    fun getAgent(c: Class<*>): Agent?
    {
        // Scans a copy of the values; e.g. if two agents implement c, the one stored first is
        // returned.
        val agents = this.agents.values.toMutableList()
        for (s in agents)
        {
            if (c.isInstance(s))
            {
                return s
            }
        }
        return null
    }
    
    fun getLifecycleTracker(): ActivityLifecycleTracker {
        return lifecycleStore
    }

    // getLifecycleTracker, getStore and getLifecycleStore all return this same tracker.
    fun getStore(): ActivityLifecycleTracker {
        return lifecycleStore
    }

    fun getLifecycleStore(): ActivityLifecycleTracker {
        return lifecycleStore
    }

    fun getHandlerThread(): HandlerThread {
        return handlerThread
    }

    /** The agents by name, and for each agent the agents that depend on it. */
    val dependencyGraph: AgentDependencyGraph = AgentDependencyGraph(list, emptyList())

    val agentsByName: HashMap<String, Agent>
        get() = dependencyGraph.agentsByName

    val dependents: HashMap<String, MutableList<Agent>>
        get() = dependencyGraph.dependents

    val extraAgents: ArrayList<Agent>
        get() = dependencyGraph.extraAgents

    override fun <T> NoConnectionError(agentClass: Class<T>): T? = agentClass.cast(getAgent(agentClass))

    // Exact, case-sensitive key lookup; an unknown or null name gives null.
    override fun NetworkError(agentName: String?): Agent? = agents[agentName]

    override fun <T> NetworkError(agentClass: Class<T>, listener: AgentReadyListener<T>) {
        val agent = getAgent(agentClass)
        if (agent == null) {
            listener.onFailed()
        } else {
            agent.addListener(listener)
        }
    }

    fun <T> getInterface(c: Class<T>): T? = c.cast(getAgent(c))
}
