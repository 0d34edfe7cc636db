/*
 * Defines a log context, constructible only from within itself, whose name ShortInitLoading
 * decodes.
 */
package app.agent

import com.netflix.mediaclient.service.user.ShortInitLoading
import logging.LogContext

class AgentTag private constructor() : LogContext(ShortInitLoading.decode(""))
