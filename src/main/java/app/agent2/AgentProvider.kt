package app.agent2

/**
 * What hands the agents to each other (the interface was missing from the tree): AgentRegistry. Callers cast
 * it to AgentRegistry before they use it, so it declares nothing itself.
 */
interface AgentProvider
