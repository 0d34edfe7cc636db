/*
 * Runs a PlayerDataLoader tagged OfflineMenuAction on the agent's dispatcher, suspending the
 * caller until it finishes and discarding its result.
 */
package app.session2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class AuthStateLambda(private val userAgent: PlatformUserAgent) {
    suspend fun invoke() {
        withContext(
            userAgent.dispatcher,
            PlayerDataLoader(SourceTag.OfflineMenuAction, userAgent, null) as (suspend CoroutineScope.() -> Any?),
        )
    }
}
