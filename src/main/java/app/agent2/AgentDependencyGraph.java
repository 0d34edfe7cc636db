package app.agent2;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.service.Agent;
import com.netflix.mediaclient.util.ArgumentChecks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class AgentDependencyGraph {
    static String dependencyCheckTag;
    static String dependentAgentCountTag;
    static String unknownDependencySuffix;
    static String dependencyLinkTag;
    static String missingDependencyMiddle;
    static String missingDependencySuffix;
    static String listCheckTag;
    static String agentNameSeparator;
    static String selfReferenceSuffix;
    static String selfReferencePrefix;
    static String unknownDependencyPrefix;
    static String missingDependencyPrefix;
    static String cycleMessagePrefix;
    static String extraAgentsEmpty;
    static String logTag;
    public final HashMap<String, Agent> agentsByName;
    public final HashMap<String, List<Agent>> dependents;
    public final ArrayList<Agent> extraAgents;
    /**
     * Needed for cycle check.
     */
    public final ArrayList<Agent> pathToCurrent;

    static {
        decodeStrings(false);
    }

    /**
     * Initializes the dependency graph with a list of agents and extra agents, linking the dependencies
     * of the first list. The agent list must not be null.
     *
     * @param dependentAgents List of {@link Agent} whose dependencies are linked within this graph.
     * @param extraAgents     List of additional {@link Agent} instances whose dependencies are not linked.
     */
    public AgentDependencyGraph(List<Agent> dependentAgents, List<Agent> extraAgents) {
        Object[] args = new Object[1];
        agentsByName = new HashMap<>();
        dependents = new HashMap<>();
        this.extraAgents = new ArrayList<>();
        pathToCurrent = new ArrayList<>();

        args[0] = this.hashCode();
        Log.logFormat(logTag, dependencyCheckTag, args);
        ArgumentChecks.requireNonNull(dependentAgents, listCheckTag);

        Object[] args1 = new Object[]{
                dependentAgents.size()};
        Log.logFormat(logTag, dependentAgentCountTag, args1);
        for (Agent dependency : dependentAgents) {
            // an agent named by a hidden string (empty here) is kept under its class name
            this.agentsByName.put(keyOf(dependency), dependency);
        }

        this.extraAgents.addAll(extraAgents);
        if (extraAgents.isEmpty()) {

            Log.logMessage(logTag, extraAgentsEmpty);
        }
        linkDependencies(dependentAgents);

    }

    /**
     * Establishes linkages between agents based on their dependency declarations.
     * <p>
     * This method iterates over a list of agents and retrieves their dependencies by name.
     * For each dependency name, it attempts to locate the corresponding agent in
     * the {@link #agentsByName} map. If it is not found, an
     * {@link IllegalArgumentException} is thrown, indicating an invalid dependency.
     * <p>
     * Each dependency's name is associated in the {@link #dependents} map with the list of agents
     * that depend on it. Every link is logged with the names of both the agent and its dependency.
     *
     * @param agents The list of agents whose dependencies will be linked.
     * @throws IllegalArgumentException If any dependency is missing from the known agent list.
     */
    public final void linkDependencies(List<Agent> agents) {
        for (Agent dependency : agents) {
            for (String dependencyName : dependency.getDependencies()) {
                Agent dependent = agentsByName.get(dependencyName);
                if (dependent == null) {
                    throw new IllegalArgumentException(unknownDependencyPrefix + dependencyName + unknownDependencySuffix);
                }
                dependents.computeIfAbsent(keyOf(dependent), k -> new ArrayList<>()).add(dependency);

                Object[] args = new Object[]{
                        dependency.getAgentName(), dependent.getAgentName()};
                Log.logFormat(logTag, dependencyLinkTag, args);
            }
        }
    }

    /** The name the graph knows an agent by: its name, or its class name when the name is hidden (empty here). */
    public static String keyOf(Agent agent) {
        return agent.getAgentName().isEmpty() ? agent.getClass().getName() : agent.getAgentName();
    }

    public static void decodeStrings(boolean reinit) {
        if (reinit) {
            decodeStrings(false);
        }
        cycleMessagePrefix = StatusNotifier.decodeString("");
        dependentAgentCountTag = StatusNotifier.decodeString("");
        missingDependencyMiddle = StatusNotifier.decodeString("");
        missingDependencySuffix = StatusNotifier.decodeString("");
        agentNameSeparator = StatusNotifier.decodeString("");
        missingDependencyPrefix = StatusNotifier.decodeString("");
        extraAgentsEmpty = StatusNotifier.decodeString("");
        selfReferenceSuffix = StatusNotifier.decodeString("");
        listCheckTag = StatusNotifier.decodeString("");
        dependencyLinkTag = StatusNotifier.decodeString("");
        unknownDependencyPrefix = StatusNotifier.decodeString("");
        unknownDependencySuffix = StatusNotifier.decodeString("");
        logTag = StatusNotifier.decodeString("");
        selfReferencePrefix = StatusNotifier.decodeString("");
        dependencyCheckTag = StatusNotifier.decodeString("");
    }

    /**
     * Recursively visits each agent in the dependency graph, inserting the current agent into
     * {@link #pathToCurrent} while its dependencies are visited.
     * <p>
     * Throws {@link IllegalArgumentException} if any unknown dependency or cycle is encountered.
     * Cycles occur when an agent’s dependency chain leads back to itself.
     *
     * @param startAgentName the initial agent from which recursion starts.
     * @param currentAgent   the agent currently being inserted.
     */
    public final void visit(String startAgentName, Agent currentAgent) {
        pathToCurrent.add(currentAgent);
        for (String d : currentAgent.getDependencies()) {
            if (startAgentName.equalsIgnoreCase(d)) {
                throw new IllegalArgumentException(selfReferencePrefix + startAgentName + agentNameSeparator + currentAgent.getAgentName() + selfReferenceSuffix);
            }
            Agent agent = agentsByName.get(d);
            if (agent == null) {
                throw new IllegalArgumentException(missingDependencyPrefix + currentAgent.getAgentName() + missingDependencyMiddle + d + missingDependencySuffix);
            }
            if (pathToCurrent.contains(agent)) {
                throw new IllegalArgumentException(cycleMessagePrefix + agent.getAgentName() + agentNameSeparator + currentAgent.getAgentName());
            }
            visit(startAgentName, agent);
        }
        pathToCurrent.remove(pathToCurrent.size() - 1);
    }


}
