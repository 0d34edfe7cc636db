package msl.agent

/** The MSL agent under the name VolleyRequestAgent casts it to (missing from the tree): [MslAgent] itself. */
typealias MslAgentImpl = MslAgent
