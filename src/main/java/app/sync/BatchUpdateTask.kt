/*
 * Applies a JSON batch to a subscription registry. Under the registry lock it removes the pending
 * group named by the batch label and copies each flag's note into that group's entry title by
 * index; then, outside the lock, each flag with a resolvable note launches a stream request with
 * its enabled value. The casts require the manager to be a SubscriptionRouter and its streams a
 * StreamManager.
 */
package app.sync

import app.activity.DetailedStatusError
import app.agent.StreamManager
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import kotlinx.serialization.json.Json
import payload.Router
import payload.SubscriptionRegistry
import payload.SubscriptionRouter
import reporting.ErrorReporter

class BatchUpdateTask(
    val manager: Router,
    val payload: String,
) : LoginSessionState {

    override val name: String
        get() = Flag.decodeString("")

    override fun execute() {
        // Invalid JSON throws here, before any registry state changes.
        val decoded = Json.Default.decodeFromString<Payload>(payload)
        val router = manager as SubscriptionRouter
        val registry = router.registry
        val groupName = decoded.label
        val incoming = decoded.entries

        synchronized(registry) {
            Log.debug(SubscriptionRegistry.LOG.logTag, Flag.decodeString("") + groupName)
            // Removal means a repeated batch with the same label changes no titles unless the
            // group is added again.
            val group = registry.pendingGroups.remove(groupName)
            if (group != null && group.name == groupName) {
                Log.debug(SubscriptionRegistry.LOG.logTag, Flag.decodeString(""))
                // Number of entries to apply when the counts disagree
                val count: Int
                // count is the smaller size: 5 flags against 3 entries gives 3, 2 against 3 gives
                // 2; any mismatch is also logged and reported.
                if (incoming.size == registry.entries.size) {
                    count = incoming.size
                } else if (incoming.size > registry.entries.size) {
                    Log.error(ErrorReporter.logger.logTag, Flag.decodeString(""))
                    ErrorReporter.reporter.report(
                        ErrorType.internalServer,
                        Flag.decodeString("") + incoming.size + Flag.decodeString("") + registry.entries.size,
                        DetailedStatusError(StatusCode.INTERNAL_ERROR),
                        false
                    )
                    count = registry.entries.size
                } else {
                    Log.error(ErrorReporter.logger.logTag, Flag.decodeString(""))
                    ErrorReporter.reporter.report(
                        ErrorType.internalServer,
                        Flag.decodeString("") + incoming.size + Flag.decodeString("") + registry.entries.size,
                        DetailedStatusError(StatusCode.INTERNAL_ERROR),
                        false
                    )
                    count = incoming.size
                }
                for (i in 0 until count) {
                    Log.debug(
                        SubscriptionRegistry.LOG.logTag,
                        "${Flag.decodeString("")}${incoming[i].enabled}${Flag.decodeString("")}${incoming[i].note}${Flag.decodeString("")}$i "
                    )
                    // A flag with a null note sets the title to null.
                    group.entries[i].title = incoming[i].note
                }
            }
        }

        // Runs for all flags, even when no group matched or count was smaller.
        for (incoming in decoded.entries) {
            // The lookup needs the note, so flags without one are skipped.
            val note = incoming.note ?: continue
            val entry = router.findEntry(note)
            if (entry != null) {
                (router.streams as StreamManager).launchRequest(entry.manifestUrl, incoming.enabled)
            }
        }
    }

    companion object {
        val LOG = TypeFilterLogger()
    }
}
