/*
 * Reacts to each agent's status report and drives startup across the platform's agent registry. On
 * an error status it logs, starts any extra agents whose init has not been called, and passes the
 * error status and the reporting agent to platform.completeInit. On any other status it finds the
 * agents that depend on the reporting one and marks this dependency resolved on each. It starts
 * those for which addDependencyResolved returns true, passing itself as their listener so their
 * reports come back here. When nothing depends on the agent and every registered agent is ready,
 * it logs the time since platform.startTime and completes init with ErrorCodes.OK.
 */
package app.agent2

import app.activity.ErrorCodes
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.util.ThreadUtils

/**
 * Each agent this handler starts gets the handler itself as its listener, so one handler instance
 * follows startup through the whole dependency graph.
 */
class AgentStatusHandler(private val platform: NetflixPlatformImpl) : 
    AgentStartListener {
    
    override fun onAgentStatus(agent: Agent, status: Status) {
        // The thread check runs before any registry or agent state is read, because the loops
        // below read and change that shared state with no locking of their own.
        ThreadUtils.checkThread()
        val tag = AgentStatusHandler.logTag
        
        // The error branch does not stop startup: it still starts the extra agents before
        // completing init with the error.
        if (status.isError()) {
            val startMsg = StringBuilder(AgentStatusHandler.startPrefix)
                .append(agent.agentName)
                .append(AgentStatusHandler.statusSeparator)
                .append(status.statusCode)
                .toString()
            Log.error(tag, startMsg)
            
            val graph = platform.agentRegistry
            val extraAgents = graph.extraAgents
            // Only extra agents whose init has not been called are started; the rest only get a
            // warning, so this loop starts no agent a second time.
            for (depAgent in extraAgents) {
                if (!depAgent.isInitCalled) {
                    // The cast throws ClassCastException if an extra agent is not an
                    // AbstractAgent.
                    val dep = depAgent as AbstractAgent
                    dep.start(this)
                } else {
                    val skipMsg = StringBuilder(AgentStatusHandler.notCalledPrefix)
                        .append(depAgent.agentName)
                        .append(AgentStatusHandler.notCalledSuffix)
                        .toString()
                    Log.warn(tag, skipMsg)
                }
            }
            
            agent.agentName
            // Runs after the loop, so the extra agents have already been started when init
            // completes with this status and agent.
            platform.completeInit(status, agent)
        } else {
            val failMsg = StringBuilder(AgentStatusHandler.failedPrefix)
                .append(agent.agentName)
                .toString()
            Log.debug(tag, failMsg)
            
            val graph = platform.agentRegistry
            // A null key gives no dependents, so the agent is handled as a leaf and the code goes
            // on to the readiness check.
            val agentName = AgentDependencyGraph.keyOf(agent)
            val dependents = if (agentName == null) {
                emptyList<Agent>()
            } else {
                // A key with no entry in the dependents map also gives an empty list.
                graph.dependents[agentName] ?: emptyList()
            }
            
            if (dependents.isEmpty()) {
                val okMsg = StringBuilder(AgentStatusHandler.noDependenciesPrefix)
                    .append(agent.agentName)
                    .append(AgentStatusHandler.notReadyMessageSuffix)
                    .toString()
                Log.debug(tag, okMsg)
                
                // The first agent that is not ready returns from the whole callback, so only a
                // report that finds every agent ready completes init. With A and B ready and C
                // not, A's report returns here; C's later report, if nothing depends on C, passes
                // all three.
                for (i in graph.agentsByName.values) {
                    if (!i.isReady) return
                }
                
                // Elapsed time is in milliseconds: with startTime 1000 and a current time of 4500,
                // the log shows 3500.
                val elapsed = System.currentTimeMillis() - platform.startTime
                val readyMsg = StringBuilder(AgentStatusHandler.readyElapsedPrefix)
                    .append(elapsed)
                    .append(AgentStatusHandler.readyElapsedSuffix)
                    .toString()
                Log.debug(tag, readyMsg)
                
                val errorCode = ErrorCodes.OK
                // The agent passed is null because success is for the whole registry, not for one
                // agent.
                platform.completeInit(errorCode, null)
            } else {
                val pendingMsg = StringBuilder(AgentStatusHandler.pendingPrefix)
                    .append(agent.agentName)
                    .append(AgentStatusHandler.pendingCountLabel)
                    .append(dependents.size)
                    .append(AgentStatusHandler.pendingSuffix)
                    .toString()
                Log.debug(tag, pendingMsg)
                
                for (i in dependents) {
                    // A dependent is started only when this call returns true. One that still has
                    // other unresolved dependencies can stay unstarted now and be started by a
                    // later report from another agent.
                    if (i.addDependencyResolved(agentName)) {
                        val resolvedMsg = StringBuilder(AgentStatusHandler.resolvedMessagePrefix)
                            .append(i.agentName)
                            .toString()
                        Log.debug(tag, resolvedMsg)
                        
                        val dependentAgent = i as AbstractAgent
                        dependentAgent.start(this)
                    }
                }
            }
        }
    }
    
    companion object {
        private lateinit var pendingCountLabel: String
        private lateinit var resolvedMessagePrefix: String
        private lateinit var notCalledSuffix: String
        private lateinit var notCalledPrefix: String
        private lateinit var failedPrefix: String
        private lateinit var noDependenciesPrefix: String
        private lateinit var readyElapsedSuffix: String
        private lateinit var readyElapsedPrefix: String
        private lateinit var notReadyMessageSuffix: String
        private lateinit var resStatusParamName: String
        private lateinit var agentParamName: String
        private lateinit var readyStatusName: String
        private lateinit var agentLabel: String
        private lateinit var dependenciesName: String
        private lateinit var agentsListName: String
        private lateinit var platformNotInitMessage: String
        private lateinit var pendingSuffix: String
        private lateinit var pendingPrefix: String
        private lateinit var statusSeparator: String
        private lateinit var startPrefix: String
        private lateinit var logTag: String

        // Fills the string constants through the string decoder.
        fun initStrings(param: Boolean) {
            // With true it first runs itself once with false, so every field is assigned twice;
            // with false each field is assigned once.
            if (param) initStrings(false)
            logTag = StatusNotifier.decodeString("")
            notReadyMessageSuffix = StatusNotifier.decodeString("")
            readyStatusName = StatusNotifier.decodeString("")
            resStatusParamName = StatusNotifier.decodeString("")
            pendingPrefix = StatusNotifier.decodeString("")
            pendingSuffix = StatusNotifier.decodeString("")
            pendingCountLabel = StatusNotifier.decodeString("")
            resolvedMessagePrefix = StatusNotifier.decodeString("")
            agentsListName = StatusNotifier.decodeString("")
            readyElapsedSuffix = StatusNotifier.decodeString("")
            dependenciesName = StatusNotifier.decodeString("")
            platformNotInitMessage = StatusNotifier.decodeString("")
            agentParamName = StatusNotifier.decodeString("")
            notCalledSuffix = StatusNotifier.decodeString("")
            statusSeparator = StatusNotifier.decodeString("")
            notCalledPrefix = StatusNotifier.decodeString("")
            failedPrefix = StatusNotifier.decodeString("")
            agentLabel = StatusNotifier.decodeString("")
            noDependenciesPrefix = StatusNotifier.decodeString("")
            readyElapsedPrefix = StatusNotifier.decodeString("")
            startPrefix = StatusNotifier.decodeString("")
        }

        /**
         * Runs when the companion is first loaded, so the fields are set before onAgentStatus
         * reads them.
         */
        init {
            initStrings(false)
        }
    }
}
