/*
 * Receives status callbacks for a PlatformAgent. Status changes are only logged as warnings, and
 * the user-agent-ready callback starts the owner's network monitor. PlatformAgent.execute assigns
 * networkMonitor before registering this listener, so a ready callback normally finds a monitor to
 * start.
 */
package app.session

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import app.agent2.StatusCallback

class AgentStatusListener(paramPlatformAgent: PlatformAgent) : StatusCallback {
    private val owner = paramPlatformAgent

    override fun onStatusChanged(status: com.netflix.mediaclient.android.app.Status) {
        Log.warn(logTag, logStatusPrefix + status)
    }

    override fun onUserAgentReady(agent: UserAgent) {
        Log.debug(logTag, logUserAgentMessage)
        // Copied to a local so the null check and the start() call use the same reference even if
        // the owner's field changes in between.
        val monitor = owner.networkMonitor
        if (monitor != null) {
            monitor.start()
        }
    }

    companion object {
        private lateinit var agentParam: String
        private lateinit var logTag: String
        private lateinit var statusParam: String
        private lateinit var logUserAgentMessage: String
        private lateinit var logStatusPrefix: String

        init {
            initStrings(false)
        }

        fun initStrings(reinit: Boolean) {
            if (reinit) {
                initStrings(false)
            }
            agentParam = PlatformAgent.decodeString("")
            logTag = PlatformAgent.decodeString("")
            logStatusPrefix = PlatformAgent.decodeString("")
            statusParam = PlatformAgent.decodeString("")
            logUserAgentMessage = PlatformAgent.decodeString("")
        }
    }
}
