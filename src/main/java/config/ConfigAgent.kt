package config

/**
 * The configuration agent as MslAgent reads it (the interface was missing from the tree; written from its
 * callers, which only hand it on to the MSL configuration).
 */
interface ConfigAgent
