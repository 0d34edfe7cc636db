/*
 * Base for agents that start once in their own coroutine scope, track which named dependencies
 * have resolved, and pass a final Status to listeners. start launches AgentStartRunner, which
 * stamps lastStartTime and calls the subclass's execute. notify stores the status, and isReady and
 * isStatusSettled then use it to choose each listener's job. Dependency state lives in
 * dependencyStatus under the object's lock. agentProvider must be assigned before its getters or
 * getGraphQLRepository are used.
 */
package app.agent2

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.AgentReadyListener
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import app.graphql.GraphQLServiceKey
import app.crashreporting.BreadcrumbFactory
import app.crashreporting.BreadcrumbSink
import app.crashreporting.CrashReporter
import org.json.JSONException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Plain launch calls run on coroutineContext, which is Dispatchers.Default unless another context
 * is passed; listener callbacks are launched on Dispatchers.Main instead.
 */
abstract class AbstractAgent(
        private val clientContext: PlatformClientContext,
        private val dependencies: List<String?>,
        override val coroutineContext: CoroutineContext = Dispatchers.Default
) : Agent, CoroutineScope
{

    // One key per distinct dependency name, each false until addDependencyResolved marks it.
    private val dependencyStatus: MutableMap<String?, Boolean>
    @get:JvmName("agentProviderValue")
    lateinit var agentProvider: AgentProvider
    fun getAgentProvider(): AgentProvider = agentProvider
    fun getAgentRegistry(): AgentProvider = agentProvider
    val platformContext: PlatformClientContext get() = clientContext
    // notify and AgentStartRunner cast this to CrashReporter, so BreadcrumbFactory.get() must
    // return one.
    val crashReporter: BreadcrumbSink

    private val context: Context
    // Stamped by AgentStartRunner.run just before execute; notify reads it, and it stays 0 until
    // then.
    var lastStartTime: Long = 0

    private val mandatory: Boolean = true

    /**
     * Set once [start] has been called.
     */
    private var initCalled: Boolean = false
    /**
     * The last status passed to [notify].
     */
    var status: Status? = null
    /**
     * The listener passed to [start].
     */
    private var startListener: AgentStartListener? = null
    protected val packageName: String
    val pendingListeners: ArrayList<AgentReadyListener<*>> = ArrayList()

    init
    {
        this.crashReporter = BreadcrumbFactory.get()
        
        // Duplicate names collapse: dependencies [a, b, a] give {a=false, b=false}.
        dependencyStatus = dependencies.associateWith { false }.toMutableMap()
        
        this.context = this.clientContext.getContext()
        
        packageName = context.packageName
    }


    /**
     * Runs [execute] once in this scope; [listener] gets the status later passed to [notify].
     */
    @Synchronized
    fun start(listener: AgentStartListener)
    {
        val s = StatusNotifier.decodeString("")
        val openbrace = s + getAgentName()
        Log.debug(StatusNotifier.decodeString(""), openbrace)
        
        // A second call throws IllegalStateException; the flag and listener are set under the
        // object's lock, so two concurrent starts cannot both pass.
        if (initCalled)
        {
            val name = getAgentName()
            val errMsg = name + StatusNotifier.decodeString("")
            throw IllegalStateException(errMsg)
        }
        initCalled = true
        startListener = listener
        
        // With a dispatching context such as the default one, start returns before execute runs.
        launch { AgentStartRunner(this@AbstractAgent).run() }
    }

    /**
     * Records the final status and notifies the start listener and all pending listeners.
     */
    @Synchronized
    fun notify(result: Status)
    {
        status = result
        
        val now = System.currentTimeMillis()
        // Example: lastStartTime 1000 and now 1250 give elapsed 250 ms; a notify that comes before
        // the runner starts measures from 0.
        val elapsed = now - lastStartTime
        val code = result.getStatusCode()
        
        // Negative code values count as failures here: they are logged as a warning with the code
        // name and left as a breadcrumb.
        if (code.value < 0)
        {
            val errMsg = StatusNotifier.decodeString("")
            val name = getAgentName()
            val errMsg2 = StatusNotifier.decodeString("")
            
            val statusCode = result.getStatusCode()
            
            val message = errMsg + name + errMsg2 + statusCode.name
            
            Log.warn(StatusNotifier.decodeString(""), message)
            
            (crashReporter as CrashReporter).leaveBreadcrumb(message)
        }
        
        val openbrace = StatusNotifier.decodeString("") + getAgentName() + StatusNotifier.decodeString("") + result.getStatusCode().value + StatusNotifier.decodeString("") + elapsed
        Log.debug(StatusNotifier.decodeString(""), openbrace)
        
        val listener = startListener
        // startListener is never cleared, so every notify call tells the start listener again.
        if (listener != null)
        {
            launch(Dispatchers.Main) { StatusNotifier(listener, this@AbstractAgent, result).run() }
        }
        
        // Lock order is this object, then pendingListeners; isReady and isStatusSettled re-enter
        // this object's monitor, which the JVM allows.
        synchronized(pendingListeners)
        {
            val iterator = pendingListeners.iterator()
            while (iterator.hasNext())
            {
                val pending = iterator.next()
                
                // Routing: a succeeded status gives ReadyListenerJob and an error status gives
                // ReadyFailureNotifier; any other status with a listener pending throws
                // IllegalArgumentException.
                if (isReady())
                {
                    launch(Dispatchers.Main) { ReadyListenerJob(pending, this@AbstractAgent).run() }
                    
                    continue
                }
                
                if (isStatusSettled() == false)
                {
                    val errorMessage = StatusNotifier.decodeString("")
                    throw IllegalArgumentException(errorMessage)
                }
                
                launch(Dispatchers.Main) { ReadyFailureNotifier(pending).run() }
            }
            pendingListeners.clear()
        }
    }

    // Routes by the current status: succeeded runs AddListenerJob on main; null, or a status that
    // is neither succeeded nor error, goes to RegisterListenerJob on Dispatchers.Default; error
    // runs AddListenerFallbackJob on main.
    override fun addListener(listener: AgentReadyListener<*>)
    {
        if (isReady())
        {
            launch(Dispatchers.Main) { AddListenerJob(listener, this@AbstractAgent).run() }
        }
        else
        {
            if (isStatusSettled() == false)
            {
                launch(Dispatchers.Default) { RegisterListenerJob(this@AbstractAgent, listener).run() }
            }
            else
            {
                launch(Dispatchers.Main) { AddListenerFallbackJob(listener).run() }
            }
        }
    }

    // A null status gives false here and in isReady; only isError() decides this one.
    @Synchronized fun isStatusSettled(): Boolean
    {
        return status?.isError() ?: false
    }

    @Synchronized
    override fun isReady(): Boolean
    {
        return status?.isSucceeded() ?: false
    }

    override fun isInitCalled(): Boolean = initCalled

    fun isMandatory(): Boolean = mandatory

    // Null and the agent's own name, compared ignoring case, are never dependencies; other names
    // must match exactly. Example: agent Foo with dependencies [bar] gives false for foo and Bar,
    // and true for bar.
    fun isDependency(s: String?): Boolean
    {
        if (s == null) return false
        
        if (!s.equals(getAgentName(), ignoreCase = true))
        {
            var bool = false
            
            val iterator = dependencies.iterator()
            while (iterator.hasNext())
            {
                val str = iterator.next()
                
                if (s != str)
                {
                    continue
                }
                
                bool = true
                break
            }
            return bool
        }
        return false
    }
    
    /**
     * Marks the dependency [s] as resolved.
     *
     * @return whether all dependencies are resolved now.
     */
    @Synchronized
    override fun addDependencyResolved(s: String): Boolean
    {
        val last: Boolean
        
        // Rejected names, including the agent's own, throw without touching dependencyStatus.
        val notAgent = !isDependency(s)
        
        if (notAgent)
        {
            val errorMessage = s + StatusNotifier.decodeString("") + getAgentName()
            throw IllegalArgumentException(errorMessage)
        }
        else
        {
            dependencyStatus[s] = true
            last = areAllDependenciesResolved()
        }
        
        return last
    }

    /**
     * Logs the state of every dependency.
     *
     * @return true when no dependency is left unresolved.
     */
    @Synchronized
    fun areAllDependenciesResolved(): Boolean
    {
        // An agent with no dependencies is resolved from the start.
        if (dependencies.size == 0)
        {
            val errorMessage = StatusNotifier.decodeString("")
            Log.debug(StatusNotifier.decodeString(""), errorMessage)
            return true
        }
        
        // The two sizes differ when dependencies repeats a name, e.g. [a, b, a] logs 3 and 2.
        val value = StatusNotifier.decodeString("") + dependencies.size + StatusNotifier.decodeString("") + dependencyStatus
                .size.toString() + StatusNotifier.decodeString("") + getAgentName() + StatusNotifier.decodeString("") + hashCode()
        Log.debug(StatusNotifier.decodeString(""), value)
        
        for (secondmap in dependencyStatus)
        {
            val key = secondmap.key
            val value = secondmap.value
            
            val errorMessage = StatusNotifier.decodeString("") + getAgentName() + StatusNotifier.decodeString("") + key + StatusNotifier.decodeString("") + value
            Log.debug(StatusNotifier.decodeString(""), errorMessage)
        }
        
        // Stops at the first false: {a=true, b=false} gives false, while {a=true, b=true} gives
        // true.
        for (resolved in dependencyStatus.values)
        {
            if (resolved == false)
            {
                val errorMessage = StatusNotifier.decodeString("") + getAgentName() + StatusNotifier.decodeString("")
                Log.debug(StatusNotifier.decodeString(""), errorMessage)
                return false
            }
        }
        
        val message = StatusNotifier.decodeString("") + getAgentName() + StatusNotifier.decodeString("")
        Log.debug(StatusNotifier.decodeString(""), message)
        return true
    }

    fun getContext(): Context
    {
        return context
    }

    fun getClientContext() = clientContext

    override fun getDependencies(): List<String?> = dependencies
    
    // Throws ClassCastException if agentProvider is not an AgentRegistry, and
    // IllegalStateException when no registered agent is a GraphQLServiceKey instance.
    open fun getGraphQLRepository(): GraphQLRepository?
    {
        val va = agentProvider as AgentRegistry
        val ag = va.getAgent(GraphQLServiceKey::class.java) as GraphQLServiceKey? ?: throw IllegalStateException(StatusNotifier.decodeString(""))
        return ag.getGraphQLRepository()
    }
    
    // Called once by AgentStartRunner.run; any Throwable it throws becomes an AGENT_INIT_FAILURE
    // notify.
    @Throws(JSONException::class)
    abstract fun execute()
}
