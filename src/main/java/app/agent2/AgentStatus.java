/*
 * Holds a required platform Status; a null status is rejected in the constructor with a message
 * loaded at class init through StatusNotifier.decodeString.
 */
package app.agent2;

import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.util.ArgumentChecks;

public final class AgentStatus {
    static String swappedOrLifeline;
    public final com.netflix.mediaclient.android.app.Status status;

    static {
        decodeStrings(false);
    }

    public AgentStatus(com.netflix.mediaclient.android.app.Status status, Agent agent) {
        // Runs before assignment, so a null status leaves no instance behind.
        ArgumentChecks.requireNonNull(status, swappedOrLifeline);
        this.status = status;
        if (agent != null) {
            agent.getAgentName();
        }
    }

    public static void decodeStrings(boolean reinit) {
        if (reinit) {
            decodeStrings(false);
        }
        swappedOrLifeline = StatusNotifier.decodeString("");
    }

}
