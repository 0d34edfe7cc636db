package logging

/**
 * The client-logging agent that flushes the logged events (the class was missing from the tree; the requests
 * and the MSL agent only look it up in the agent registry and hold it).
 */
open class LogFlusherImpl
