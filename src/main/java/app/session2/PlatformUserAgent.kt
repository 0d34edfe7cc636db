/*
 * An agent that creates a UserAgent and a DeviceSettingsStore lazily, on the first read of their
 * Lazy fields, and runs its work as coroutines. execute launches CoroutineExecution and returns at
 * once. onRuntime and loadAgentAsync suspend the caller until RuntimeTask or AgentLoadTask
 * finishes on dispatcher. The companion object builds AndroidConfigParams from the device and the
 * agent registry, and copies settings re-read from storage into the store's cache according to a
 * SourceTag. It also decodes the strings this class uses through one shared table.
 */
package app.session2

import android.os.Build
import app.agent2.AbstractAgent
import app.agent2.AgentRegistry
import app.device.DeviceIdentifier
import app.config.DeviceIdentifierImpl
import app.platform.PlatformInfo
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.mediaclient.util.DeviceInfo
import com.netflix.mediaclient.util.PackageUtils
import com.netflix.mediaclient.util.SecurityLevelUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import v5.AndroidConfigParams
import kotlin.coroutines.CoroutineContext

class PlatformUserAgent(
    context: PlatformClientContext,
    agents: List<AbstractAgent>,
    @JvmField val dispatcher: CoroutineDispatcher,
    override val coroutineContext: CoroutineContext,
) : AbstractAgent(context, agents, coroutineContext), AgentProvider {

    lateinit var userAgent: UserAgent

    lateinit var settingsListener: SettingsChangeListener

    override val agentName: String = decodeString("")

    /**
     * Built on the first .value read through createUserAgent. Kotlin's default lazy is
     * synchronized, so concurrent first reads still create only one instance.
     */
    @JvmField
    val userAgentLazy = lazy { createUserAgent(this) }

    /**
     * The store is created on the first read; later reads share it, and with it the store's
     * cachedSettings.
     */
    @JvmField
    val settingsStoreLazy = lazy { createSettingsStore(context) }

    /**
     * Returns right after launching CoroutineExecution; unlike onRuntime, it does not switch to
     * dispatcher itself.
     */
    override fun execute() {
        launch(block = CoroutineExecution(this, null) as (suspend CoroutineScope.() -> Unit))
    }

    /**
     * Suspends until RuntimeTask completes on dispatcher and returns its result.
     */
    suspend fun onRuntime(): Any? {
        return withContext(dispatcher, RuntimeTask(this, null) as (suspend CoroutineScope.() -> Any?))
    }

    companion object {
        /**
         * Filled on the first decodeString call and then reused by every later call.
         */
        @JvmField
        var decodeTable: CharArray? = null

        @JvmStatic
        fun createUserAgent(context: PlatformUserAgent): UserAgentImpl {
            return UserAgentImpl(context.getClientContext(), emptyList())
        }

        @JvmStatic
        fun createSettingsStore(context: PlatformClientContext): DeviceSettingsStore {
            // The store keeps only the wrapped Android Context.
            val actualContext = context.context
            return DeviceSettingsStore(actualContext)
        }

        @JvmStatic
        suspend fun loadAgentAsync(agent: PlatformUserAgent): Any {
            return withContext(agent.dispatcher, AgentLoadTask(agent, null) as (suspend CoroutineScope.() -> Any))
        }

        @JvmStatic
        fun setAgentProvider(agent: PlatformUserAgent): AndroidConfigParams {
            // Optional.presentIfNotNull makes each null lookup Absent for that field alone. If any
            // lookup throws, the error is logged and all eight fields come back Absent instead of
            // a partial result.
            return try {
                AndroidConfigParams(
                    Optional.presentIfNotNull(PackageUtils.getVersionCode(agent.clientContext.context).toInt()),
                    Optional.presentIfNotNull(Build.MANUFACTURER.trim()),
                    Optional.presentIfNotNull(Build.MODEL.trim()),
                    Optional.presentIfNotNull(Build.VERSION.SDK_INT),
                    Optional.presentIfNotNull(
                        DeviceInfo.getProperty(decodeString("")),
                    ),
                    Optional.presentIfNotNull(
                        DeviceInfo.getProperty(decodeString("")),
                    ),
                    Optional.presentIfNotNull(
                        ((agent.getRegistry() as AgentRegistry).getAgent(DeviceIdentifier::class.java) as DeviceIdentifier?)
                            ?.let { SecurityLevelUtils.format((it as DeviceIdentifierImpl).getSecurityLevel()) },
                    ),
                    Optional.presentIfNotNull(PlatformInfo.get()),
                )
            } catch (e: Exception) {
                DeviceSettingsStore.logger.logError(decodeString(""), e)
                AndroidConfigParams(
                    Optional.Absent,
                    Optional.Absent,
                    Optional.Absent,
                    Optional.Absent,
                    Optional.Absent,
                    Optional.Absent,
                    Optional.Absent,
                    Optional.Absent,
                )
            }
        }

        @JvmStatic
        fun applySettingsAction(agent: PlatformUserAgent, tag: SourceTag) {
            // Every branch first forces settingsStoreLazy, so the store exists afterwards even for
            // NoOpAction.
            when (tag) {
                // Reloads from storage and copies menuSource, settingMode and secondaryFlag into
                // the cache; every other cached field keeps its in-memory value.
                SourceTag.SocialOptInAction -> {
                    val store = agent.settingsStoreLazy.value
                    val settings = store.loadSettings()
                    // getSettings must already have run on this store, because loadSettings does
                    // not fill the lateinit cache.
                    val current = store.cachedSettings
                    val updated = current.copy(
                        menuSource = settings.menuSource,
                        settingMode = settings.settingMode,
                        secondaryFlag = settings.secondaryFlag,
                    )
                    store.cachedSettings = updated
                }
                // Same as the opt-in branch, except that secondaryFlag stays as cached.
                SourceTag.OfflineMenuAction -> {
                    val store = agent.settingsStoreLazy.value
                    val settings = store.loadSettings()
                    val current = store.cachedSettings
                    val updated = current.copy(
                        menuSource = settings.menuSource,
                        settingMode = settings.settingMode,
                    )
                    store.cachedSettings = updated
                }
                SourceTag.NoOpAction -> {
                    // Only forces creation of the store; the value is not used.
                    agent.settingsStoreLazy.value
                }
            }
        }

        // Decodes a string by XOR-ing each char with a lazily generated key table.
        @JvmStatic
        fun decodeString(str: String): String {
            // The table is built once with 32767 entries, so a string longer than that fails with
            // ArrayIndexOutOfBoundsException.
            if (decodeTable == null) {
                decodeTable = CharArray(32767)
                var key = 3
                for (i in 0 until 32767) {
                    // Each entry depends on the previous key and on its own index. Because the sum
                    // is never negative, % 63 keeps every entry in 0..62.
                    key = (key + (key xor i) + 116) % 63
                    decodeTable!![i] = key.toChar()
                }
            }
            val result = CharArray(str.length)
            val chars = str.toCharArray()
            for (i in str.indices) {
                // Each character is XORed with the table entry at its own position, so the result
                // depends only on position and applying the function twice returns the input.
                result[i] = (chars[i].code xor decodeTable!![i].code).toChar()
            }
            return String(result)
        }
    }
}
