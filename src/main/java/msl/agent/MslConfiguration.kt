package msl.agent

import config.ConfigAgent

/**
 * The configuration the MSL context is built with (the class was missing from the tree; written from MslAgent,
 * its caller): the configuration agent it reads, and how long a message may take.
 */
class MslConfiguration(val configAgent: ConfigAgent?) {
    /** Connect and read timeout of an MSL message, in ms. */
    val timeoutMs: Int = 10000
}
