/*
 * Publishes a socket client into the static UserStatusHandler.activeController, so one client at a
 * time is held process-wide; passing null clears it.
 */
package app.session

/**
 * agentName is set by the companion init during class initialization, before this constructor
 * passes it to the superclass.
 */
public class PlatformHolder : o2.LogContext(agentName) {
    public fun setMonitor(monitor: app.session.RealtimeSocketClient?) {
        app.session.UserStatusHandler.activeController = monitor
    }

    companion object {
        public lateinit var agentName: String
        
        init {
            initStrings(false)
        }

        public fun initStrings(reinit: Boolean) {
            if (reinit) initStrings(false)
            
            agentName = app.session.PlatformAgent.decodeString("")
        }
    }
}
