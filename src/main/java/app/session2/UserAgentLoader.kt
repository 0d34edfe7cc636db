/*
 * Loads remote config, then connects the manager to its user agent. load first switches to
 * manager.dispatcher to fetch config, save it in the settings store, update the settings key and
 * apply the SocialOptInAction. Errors in that step are logged and do not stop the method. It then
 * looks up the user agent by name in the registry and registers a single AgentListener as
 * manager.session. Last, it passes the result of loadAgentAsync to onStatusChanged.
 */
package app.session2

import app.agent2.AgentRegistry
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.SettingsKeyUtil
import config.ConfigFetcher
import kotlinx.coroutines.withContext
import repository.GraphQLRepository2

internal class UserAgentLoader(
    private val manager: PlatformUserAgent,
) {
    companion object {
        lateinit var agentKeyMessage: String
        lateinit var userAgentName: String
        lateinit var listenerAlreadyAddedMessage: String
        lateinit var loginStatePrefix: String
        lateinit var logTag: String
        lateinit var uninitializedAgentMessage: String
        lateinit var agentNotFoundMessage: String
        lateinit var illegalStateMessage: String
        lateinit var prefixMessage: String
        lateinit var errorMessage: String

        init {
            initStrings()
        }

        fun initStrings(bool: Boolean = false) {
            if (bool) {
                initStrings(bool = false)
            }
            agentKeyMessage = PlatformUserAgent.decode("")
            userAgentName = PlatformUserAgent.decode("")
            listenerAlreadyAddedMessage = PlatformUserAgent.decode("")
            loginStatePrefix = PlatformUserAgent.decode("")
            logTag = PlatformUserAgent.decode("")
            uninitializedAgentMessage = PlatformUserAgent.decode("")
            agentNotFoundMessage = PlatformUserAgent.decode("")
            illegalStateMessage = PlatformUserAgent.decode("")
            prefixMessage = PlatformUserAgent.decode("")
            errorMessage = PlatformUserAgent.decode("")
        }
    }

    suspend fun load() {
        withContext(manager.dispatcher) {
            try {
                Log.debug(logTag, prefixMessage + SourceTag.SocialOptInAction.source)
                val configFetcher = ConfigFetcher(PlatformUserAgent.configParamsFor(manager), manager.graphQLRepository as GraphQLRepository2)
                val config = configFetcher.fetchConfig()
                manager.settingsStoreLazy.value.saveSettings(config)
                SettingsKeyUtil.update(manager.settingsKey)
                PlatformUserAgent.applySettingsAction(manager, SourceTag.SocialOptInAction)
                if (manager.settingsStoreLazy.value.settings.isEnabled() == true) {
                    // keep empty
                }
            } catch (e: Exception) {
                // Only Exception is caught, so a failure skips the rest of this block, but load
                // still goes on to the agent lookup below; an Error would propagate.
                DeviceSettingsStore.logger.logError(errorMessage, e)
            }
        }

        val agentProvider = manager.getAgentProvider() as AgentRegistry
        // If the registry has no entry under this name, this cast throws, because null is cast to
        // a non-null type.
        manager.userAgent = agentProvider.agentsByName[userAgentName] as UserAgent

        val userAgent = manager.userAgent ?: throw UninitializedPropertyAccessException(uninitializedAgentMessage)

        // manager.session also marks that a listener is registered, so repeated load calls add the
        // AgentListener to the user agent only once.
        if (manager.session == null) {
            Log.debug(logTag, loginStatePrefix + userAgent.isUserLoggedIn())
            val listener = AgentListener(manager)
            manager.session = listener
            userAgent.addListener(listener)
        } else {
            Log.debug(logTag, listenerAlreadyAddedMessage)
        }

        val shouldContinue = PlatformUserAgent.loadAgentAsync(manager)
        manager.onStatusChanged(shouldContinue)
    }
}
