package msl.agent

/**
 * The MSL agent as the user agent's helpers hold it (the interface was missing from the tree). Its
 * implementation is [MslAgent]; the holders look it up in the agent registry by this type and cast it to
 * MslAgent to use it, so it declares nothing itself.
 */
interface ServiceManagerHolder

/** The name MslAgent gives the same interface. */
typealias LoginSessionState = ServiceManagerHolder
