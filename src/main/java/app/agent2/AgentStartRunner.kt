/*
 * Runs one agent's execute, timing it from lastStartTime, and turns any Throwable it throws into a
 * failure report and an AGENT_INIT_FAILURE notify on the agent. On a normal return it calls
 * nothing further.
 */
package app.agent2

import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import app.activity.ErrorCodes
import app.crashreporting.CrashReporter

class AgentStartRunner(
    private val agent: AbstractAgent
)
{
    fun run()
    {
        val openbrace = startPrefix + agent.getAgentName()
        Log.debug(tag, openbrace)
        
        // Set before execute so that AbstractAgent.notify can compute elapsed time from it.
        agent.lastStartTime = System.currentTimeMillis()
        
        try
        {
            agent.execute()
        }
        catch (throwable: Throwable)
        {
            // Catching Throwable means Errors as well as exceptions take this path; the agent's
            // crash reporter must be a CrashReporter for the casts below.
            val errmsg = failurePrefix + agent.getAgentName()
            val reporter = agent.crashReporter as CrashReporter
            val logentry = errmsg + separator + throwable.message
            reporter.leaveBreadcrumb(logentry)
            
            val exceptionReporter = agent.crashReporter as CrashReporter
            exceptionReporter.logHandledException(throwable)
            
            Log.error(tag, throwable, errmsg, *arrayOfNulls<Any>(0))
            
            val status = ErrorCodes.AGENT_INIT_FAILURE
            
            val errorEvent = ErrorOccurred(
                null,
                ErrorType.drm,
                ErrorDetails(errmsg, status.code.name, null, Log.getStackTraceString(throwable), null),
                NetflixPlatformProvider.getGamePlaySessionId()
            )
            
            Logger.logEvent(errorEvent)
            // notify runs last, after the breadcrumb, the handled-exception log, the error log and
            // the analytics event.
            agent.notify(status)
        }
    }


    companion object
    {
        private var startPrefix = ""
        private var separator = ""
        private var tag = ""
        private var failurePrefix = ""

        // The prefixes are filled once, when the companion is first initialized.
        init { initStrings(false) }

        private fun initStrings(init: Boolean)
        {
            if (init) initStrings(false)
        
            startPrefix = StatusNotifier.decodeString("")
            separator = StatusNotifier.decodeString("")
            tag = StatusNotifier.decodeString("")
            failurePrefix = StatusNotifier.decodeString("")
        }
    }
}
