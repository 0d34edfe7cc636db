package tracking

/** The agent that knows the id the events are tracked under (the interface was missing from the tree). */
interface TrackingAgent
