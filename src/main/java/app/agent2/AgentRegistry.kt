package app.agent2

import android.app.Application
import android.os.HandlerThread
import com.netflix.mediaclient.service.Agent
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import app.activity.ActivityLifecycleTracker

class AgentRegistry(context: PlatformClientContext, list: List<Agent>) : AgentProvider
{
    private val agents = mutableMapOf<String, Agent>()

    init
    {
        for (agent in list)
        {
            agents[agent.getAgentName()] = agent
        }
    }

    private val lifecycleStore = ActivityLifecycleTracker(context)

    val nucleusNgpStoreApi: NgpStoreApi = NgpStoreApi.createNgpStoreApi(context, this)

    private val handlerThread: HandlerThread = HandlerThread(StatusNotifier.decodeString(""))

    init
    {
        handlerThread.start()

        (context.getContext() as Application).registerActivityLifecycleCallbacks(lifecycleStore)
    }
    
    fun getAgent(c: Class<*>): Agent?
    {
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

    fun getStore(): ActivityLifecycleTracker {
        return lifecycleStore
    }

    fun getLifecycleStore(): ActivityLifecycleTracker {
        return lifecycleStore
    }

    fun getHandlerThread(): HandlerThread {
        return handlerThread
    }
}
