/*
 * Records test-cell allocations in the Logger context and classifies each launch as a fresh
 * install, an app update or a normal start. The times and the logging step come in as functions,
 * and the short constructor fills them with the companion's defaults. getInstallState compares the
 * current update time with the one saved on the previous launch, then saves the new value for the
 * next launch to compare against.
 */
package app.analytics

import android.content.Context
import com.netflix.cl.Logger
import com.netflix.cl.model.context.TestAllocations
import com.netflix.mediaclient.util.b_2
import com.netflix.mediaclient.util.DefaultPreferences
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import q5.QoeTestAllocation
import v5.InstallState
import x5.GraphQLRepositoryImpl

class AllocationsReporter(
    val context: Context,
    graphQLRepository: GraphQLRepositoryImpl,
    val allocationLogger: (List<QoeTestAllocation>) -> Unit,
    val appInstallTimeProvider: () -> Long,
    val appUpdateTimeProvider: () -> Long,
    val lastAppUpdateTimeProvider: () -> Long
) {
    val graphQLRepository: GraphQLRepository = graphQLRepository

    constructor(
        context: Context,
        graphQLRepository: GraphQLRepositoryImpl
    ) : this(
        context = context,
        graphQLRepository = graphQLRepository,
        allocationLogger = ::logAllocations,
        appInstallTimeProvider = { readInstallTime(context) },
        appUpdateTimeProvider = { readUpdateTime(context) },
        lastAppUpdateTimeProvider = { readLastUpdateTime(context) }
    )

    /**
     * Runs an AllocationsLoader built around this reporter as the coroutine body on the IO
     * dispatcher and returns its result to the suspending caller.
     */
    suspend fun loadAllocations() = withContext(Dispatchers.IO, block = AllocationsLoader(this))

    companion object {
        @JvmField
        var decodeTable: CharArray? = null

        private fun logAllocations(allocations: List<QoeTestAllocation>) {
            // Each allocation becomes a testId-string to cellId pair; if two share a testId, mapOf
            // keeps the later one, and an empty list still adds an empty JSON object.
            val pairs = allocations.map {
                val id = it.testId()
                id.toString() to it.cellId()
            }.toTypedArray()

            val context = TestAllocations(
                JSONObject(mapOf(*pairs))
            )
            Logger.addContext(context)
        }

        // Stores the current update time and classifies this launch as new install, update or normal start.
        @JvmStatic
        fun getInstallState(reporter: AllocationsReporter): InstallState {
            val installTime = reporter.appInstallTimeProvider()
            val updateTime = reporter.appUpdateTimeProvider()
            val lastUpdateTime = reporter.lastAppUpdateTimeProvider()

            // Written after all three reads, so lastUpdateTime above still holds the value saved
            // on the previous launch.
            DefaultPreferences.putLong(reporter.context, "last_app_update_time", updateTime)

            // Example: first launch with install and update both 1000 and nothing stored (0) gives
            // NEW_INSTALL; after an update to 2000 with 1000 stored, APP_UPDATED; the next start,
            // 2000 against 2000, NORMAL.
            return if (updateTime == installTime && lastUpdateTime <= 0L) {
                InstallState.NEW_INSTALL
            } else if (updateTime > lastUpdateTime) {
                InstallState.APP_UPDATED
            } else {
                InstallState.NORMAL
            }
        }

        private fun readInstallTime(context: Context): Long = b_2.a(context)

        private fun readUpdateTime(context: Context): Long = b_2.f(context)

        // Defaults to 0 when nothing has been saved yet, which is the value the NEW_INSTALL branch
        // checks for.
        private fun readLastUpdateTime(context: Context): Long =
            DefaultPreferences.getLong(context, "last_app_update_time", 0L)

        // Builds the XOR key table on first use and decodes the given string with it.
        @JvmStatic
        fun decodeString(encoded: String): String {
            var keyTable = decodeTable
            if (keyTable == null) {
                keyTable = CharArray(32767)
                decodeTable = keyTable
                var prev = 3
                for (i in keyTable.indices) {
                    // First entry: (3 + (3 xor 0) + 44) % 63 = 50; each later entry is computed
                    // from the one before, and all stay in 0 to 62.
                    prev = (prev + (prev xor i) + 44) % 63
                    keyTable[i] = prev.toChar()
                }
            }

            val result = CharArray(encoded.length)
            val chars = encoded.toCharArray()
            for (i in chars.indices) {
                result[i] = (result[i].code + (chars[i].code xor keyTable[i].code)).toChar()
            }
            return String(result)
        }
    }
}
