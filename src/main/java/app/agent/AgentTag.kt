package app.agent

import app.log.LogContext

class AgentTag private constructor() : LogContext(SocketClient.vHU(""))
