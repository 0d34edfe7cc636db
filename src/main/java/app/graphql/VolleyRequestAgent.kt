/*
 * Routes network requests of two kinds into a single request queue that this agent builds when it
 * starts, and exposes a GraphQL repository on top of it. `execute` must run first: it applies a
 * throughput setting read from preferences, creates the repository, builds and starts the queue
 * and its dispatchers, and then sends the startup request. `dispatchRequest` fills in each request
 * from agents looked up in the registry before queueing it. For MSL requests it first checks that
 * the MSL agent is ready and holds the needed key, and otherwise parks the request in
 * `pendingRequests`. HTTPS requests get a retry policy built from `timeoutMs`, plus the
 * configuration, log flusher, user agent and endpoint helpers.
 */
package app.graphql

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.agent2.AbstractAgent
import app.agent2.AgentRegistry
import app.config.ConfigurationAgent
import app.config.EndpointUrls
import app.crypto.CryptoMessageProvider
import app.graphql.client.GraphQLClient
import app.graphql.client.GraphQLRequestExecutor
import app.logging.LogFlusherImpl
import app.remoteconfig.ConfigProviderHolder
import app.repository.GraphQLRepository2
import app.requests.StartupRequestHolder
import app.service.NetworkDispatcherFactory
import app.service.ServiceProvider
import app.service.ServiceProviderImpl
import com.netflix.android.volley.Cache
import com.netflix.android.volley.CacheDispatcher
import com.netflix.android.volley.DefaultRetryPolicy
import com.netflix.android.volley.ExecutorDelivery
import com.netflix.android.volley.INetworkDispatcher
import com.netflix.android.volley.RequestQueue
import com.netflix.android.volley.ResponseDelivery
import com.netflix.android.volley.toolbox.BasicNetwork
import com.netflix.android.volley.toolbox.ControlledInputStream
import com.netflix.android.volley.toolbox.NoCache
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.msl.MSLUserCredentialRegistry
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.volley.HttpsVolleyRequest
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.mediaclient.util.MessageChecks
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import msl.agent.MslAgent
import java.util.ArrayList
import java.util.Collections
import java.util.concurrent.TimeUnit
import kotlin.math.min

/**
 * Holds `repository` and `requestQueue`, both null until `execute` runs; until then
 * `getGraphQLRepository` throws and `dispatchRequest` fails on `requestQueue!!` for any request it
 * would queue.
 */
class VolleyRequestAgent(context: PlatformClientContext, list: List<String?>, serviceProvider: ServiceProviderImpl) :
    AbstractAgent(context, list), GraphQLServiceKey {
    var repository: GraphQLRepository2? = null
    var requestQueue: RequestQueue? = null
    val serviceProvider: ServiceProvider = serviceProvider
    /**
     * Timeout in milliseconds for the retry policy of HTTPS requests; a value of zero or less
     * would fall back to 2500 there.
     */
    val timeoutMs = 10000
    /**
     * Built once from the platform context; `execute` reads the GraphQL endpoint from it, and
     * every HTTPS request is given this same instance.
     */
    val helper: EndpointUrls = EndpointUrls(context)
    /** [helper] under the name ClientLoggingMslRequest reads. */
    val endpointUrls: EndpointUrls
        get() = helper
    /**
     * MSL requests deferred by `dispatchRequest`, added without being sent. The synchronized
     * wrapper serializes access on the list itself, independent of the monitor that
     * `dispatchRequest` holds.
     */
    val pendingRequests =
        Collections.synchronizedList(ArrayList<Any>())
    private val agentName: String = LoginSessionState.decode("")
    val listener = MslAgentListener(this)

    override fun getAgentName(): String {
        return agentName
    }

    override fun getGraphQLRepository(): GraphQLRepository {
        return repository ?: throw IllegalStateException(LoginSessionState.decode("").toString())
    }

    /**
     * Synchronized on this agent, so concurrent callers fill in and queue requests one at a time.
     * It returns true only when a request reached the queue; it returns false for null input and
     * for deferred MSL requests, and throws for any other request type.
     */
    @Synchronized
    fun dispatchRequest(dataRequest: NetflixDataRequest?): Boolean {
        if (dataRequest == null) {
            Log.warn(LoginSessionState.decode(""), LoginSessionState.decode(""))
            return false
        }
        if (dataRequest is MSLVolleyRequest<*>) {
            val request = dataRequest
            // The `!!` throws if the registry has no `MslAgent`, before anything is deferred or
            // queued.
            val agent = (getAgentRegistry() as AgentRegistry).getAgent(MslAgent::class.java)!! as MslAgent
            if (!(agent as AbstractAgent).isReady()) {
                Log.warn(LoginSessionState.decode(""), LoginSessionState.decode(""))
                pendingRequests.add(request)
                return false
            }
            Log.debug(
                LoginSessionState.decode(""),
                StringBuilder(LoginSessionState.decode(""))
                    .append(LoginSessionState.describe(sessionState, request))
                    .append(LoginSessionState.decode(""))
                    .toString()
            )
            val isApolloRequest = request is NetflixApolloMslVolleyRequest
            // The header value is read only for Apollo MSL requests; it is null for the others and
            // whenever reading the headers throws, and a null value never causes a deferral.
            val esn: String?
            esn =
                if (isApolloRequest) {
                    try {
                        (request as NetflixApolloMslVolleyRequest).getRequestHeaders()
                            .get(LoginSessionState.decode("")) as String?
                    } catch (e: Exception) {
                        null
                    }
                } else {
                    null
                }
            // Defers only when the value is present, non-empty and the MSL agent has no key for
            // it. For example, "" or null goes ahead, while a value with no key yet is parked in
            // `pendingRequests`.
            val shouldWaitForMslReady =
                esn != null && esn.isNotEmpty() && !(agent as MslAgent).hasKey(esn)
            if (shouldWaitForMslReady) {
                pendingRequests.add(request)
                return false
            }
            val mslAgent = agent as MslAgent
            // the rest of the setup is skipped when the MSL context cannot be read; the request is still queued
            run setup@{
                try {
                    request.msl = mslAgent.msl
                } catch (th: Throwable) {
                    Log.debug(LoginSessionState.decode(""), th, LoginSessionState.decode(""))
                    return@setup
                }
                val cm = mslAgent.deviceAgentLazy.value
                val serviceKey = (mslAgent.getAgentRegistry() as AgentRegistry).getAgent(GraphQLServiceKey::class.java)!!
                request.requestAgent = serviceKey as GraphQLServiceKey
                // User auth data is cleared before the credential registry is chosen below, so a
                // registry is always set afresh on this path.
                request.clearUserAuthData()
                request.logFlusher = mslAgent.eventAgentLazy.value
                request.userAgent = mslAgent.userAgentLazy.value
                request.serviceManager = mslAgent
                request.configurationAgent = mslAgent.configuration
                request.castNeedsRegistration()
                request.castAgent = mslAgent.castAgent
                val serviceKey2 = (mslAgent.getAgentRegistry() as AgentRegistry).getAgent(GraphQLServiceKey::class.java)!!
                // Reads `timeoutMs` from whichever agent the registry returns for
                // `GraphQLServiceKey`, cast to this class; the cast throws if that agent is of
                // another type.
                val agentTimeoutMs = (serviceKey2 as VolleyRequestAgent).timeoutMs
                val logPrefix = LoginSessionState.decode("")
                if (isApolloRequest) {
                    try {
                        val requestHeaders = (request as NetflixApolloMslVolleyRequest).getRequestHeaders()
                        val profileGuid: String? = requestHeaders.get(LoginSessionState.decode("")) as String?
                        Log.debug(LoginSessionState.decode(""), StringBuilder(logPrefix).append(profileGuid).toString())
                        // A profile value selects a per-profile credential registry and also
                        // replaces a header with at most its first five characters. For example,
                        // "ABCDEFGH" becomes "ABCDE", while "ABC" stays "ABC".
                        if (!MessageChecks.isEmpty(profileGuid)) {
                            val registry: MSLUserCredentialRegistry? =
                                mslAgent.userAgentLazy.value.getMSLUserCredentialRegistry(profileGuid)
                            request.mslUserCredentialRegistry = registry
                            val key = LoginSessionState.decode("")
                            val firstFiveChars =
                                profileGuid!!.substring(0, min(profileGuid.length, 5))
                            requestHeaders!!.put(key, firstFiveChars)
                        }
                    } catch (e: Exception) {
                        // Any exception in the profile step is logged and swallowed, leaving the
                        // registry as it was so the fallback below applies.
                        Log.error(LoginSessionState.decode(""), LoginSessionState.decode(""))
                    }
                }
                val registry2: MSLUserCredentialRegistry? = request.mslUserCredentialRegistry
                // Falls back to the default credential registry when no profile registry was set,
                // which covers non-Apollo requests, an empty profile value and a failed header
                // lookup.
                if (registry2 == null) {
                    request.mslUserCredentialRegistry =
                        mslAgent.userAgentLazy.value.getMSLUserCredentialRegistry()
                } else {
                    Log.debug(
                        LoginSessionState.decode(""),
                        StringBuilder(LoginSessionState.decode(""))
                            .append(mslAgent.agentName)
                            .append(LoginSessionState.decode(""))
                            .append(request.mslUserCredentialRegistry)
                            .toString()
                    )
                }
            }
            requestQueue!!.a(request)
        } else if (dataRequest is HttpsVolleyRequest) {
            val request2 = dataRequest
            Log.debug(
                LoginSessionState.decode(""),
                StringBuilder(LoginSessionState.decode(""))
                    .append(LoginSessionState.describe(sessionState, request2))
                    .append(LoginSessionState.decode(""))
                    .toString()
            )
            val configurationAgent =
                (getAgentRegistry() as AgentRegistry).getAgent(ConfigurationAgent::class.java) as ConfigurationAgent?
            val logFlusher =
                (getAgentRegistry() as AgentRegistry).getAgent(LogFlusherImpl::class.java) as LogFlusherImpl?
            val userAgent3 =
                (getAgentRegistry() as AgentRegistry).getAgent(UserAgent::class.java) as UserAgent?
            val timeoutMs2: Int = this.timeoutMs
            Log.debug(
                LoginSessionState.decode(""),
                StringBuilder(LoginSessionState.decode(""))
                    .append(timeoutMs2)
                    .append(LoginSessionState.decode(""))
                    .toString()
            )
            // With the default `timeoutMs` of 10000 the policy gets 10000 and 1.0f; only a
            // non-positive value would switch it to 2500.
            request2.l = DefaultRetryPolicy(
                if (timeoutMs2 <= 0) 2500 else timeoutMs2,
                1.0f
            )
            request2.configurationAgent = configurationAgent
            request2.logFlusher = logFlusher
            request2.userAgent = userAgent3
            request2.setEndpointUrls(helper)
            requestQueue!!.a(request2)
        } else {
            // Any other `NetflixDataRequest` subtype is a caller error; the exception text ends
            // with the request's simple class name.
            throw IllegalStateException(
                (LoginSessionState.decode("") + dataRequest.javaClass.simpleName).toString()
            )
        }
        return true
    }

    override fun execute() {
        Log.debug(LoginSessionState.decode(""), LoginSessionState.decode(""))
        Log.debug(LoginSessionState.decode(""), LoginSessionState.decode(""))
        BasicNetwork.c = true
        val context: Context = platformContext.getContext()
        val key = LoginSessionState.decode("")
        // The stored integer, 0 when absent, picks a config option whose key selects the settings
        // that supply `bitsPerSecond`.
        val configValue: Int = PreferenceUtils.getInt(context, key, 0)
        val provider = ConfigProviderHolder.provider
        val bitsPerSecond: Long = provider.getSettings(provider.getOption(configValue).key).bitsPerSecond
        Log.debug(
            LoginSessionState.decode(""),
            StringBuilder(LoginSessionState.decode("")).append(bitsPerSecond).toString()
        )
        // -1 is passed through unchanged as -1; any other value is divided first by 8 and then
        // scaled by 25 per 1000. For example, 8,000,000 gives 1,000,000 and then 25,000.
        if (bitsPerSecond != -1L) {
            ControlledInputStream.b = bitsPerSecond / 8L
            ControlledInputStream.c =
                ControlledInputStream.b * 25L / TimeUnit.SECONDS.toMillis(1L)
        } else {
            ControlledInputStream.b = -1L
        }
        val endpoint: String = helper.getEndpoint().toString()
        val executor = GraphQLRequestExecutor(endpoint, this)
        val client = GraphQLClient(executor)
        // The repository is in place before the queue exists, but its executor sends through this
        // agent, so requests made through it depend on the queue built below.
        repository = GraphQLRepository2(client)
        val serviceManagerHolder = (getAgentRegistry() as AgentRegistry).getAgent(MslAgent::class.java)!!
        val mslAgent = serviceManagerHolder as MslAgent
        Log.debug(LoginSessionState.decode(""), LoginSessionState.decode(""))
        // The queue runs with no response cache.
        val cache: NoCache = NoCache()
        val network = VolleyNetwork(
            platformContext.getContext(),
            CryptoMessageProvider(platformContext.getContext(), serviceProvider)
        )
        val serviceContext: Context = (serviceProvider as ServiceProviderImpl).context
        val dispatcherFactory = NetworkDispatcherFactory()
        val resultDelivery: ResponseDelivery?
        resultDelivery =
            ExecutorDelivery(Handler(Looper.getMainLooper()))
        val requestQueue: RequestQueue = RequestQueue(cache, network, resultDelivery, dispatcherFactory)
        // start the queue: stop running dispatchers, then create and start new ones
        val obj5: CacheDispatcher? = requestQueue.j
        if (obj5 != null) {
            obj5.e = true
            obj5.interrupt()
        }
        for (i in requestQueue.i.indices) {
            val obj: INetworkDispatcher? = requestQueue.i[i]
            obj?.a()
        }
        val cacheQueue = requestQueue.d
        val priorityBlockingQueue = requestQueue.e
        val cache2: Cache = requestQueue.f
        val poster: ResponseDelivery = requestQueue.h
        val cacheDispatcher: CacheDispatcher = CacheDispatcher(
            cacheQueue,
            priorityBlockingQueue,
            cache2,
            poster
        )
        requestQueue.j = cacheDispatcher
        cacheDispatcher.start()
        val prefix: String =
            if (requestQueue.l != null) requestQueue.l.toString() + "" else ""
        for (i2 in requestQueue.i.indices) {
            val poster2: INetworkDispatcher = requestQueue.k.a(
                requestQueue.e,
                requestQueue.g,
                requestQueue.f,
                requestQueue.h,
                "$prefix$i2"
            )
            requestQueue.i[i2] = poster2
            poster2.start()
        }
        // The field is assigned only after all dispatchers are started, so a request dispatched
        // once it is visible goes to a running queue.
        this.requestQueue = requestQueue
        // Ready (through the MSL agent's listener) only once the queue is there to take requests.
        (mslAgent as AbstractAgent).addListener(listener)
        Log.debug(LoginSessionState.decode(""), LoginSessionState.decode(""))
        // The startup request is sent through the same path as any other, so a null holder value
        // is only logged and returns false.
        dispatchRequest(StartupRequestHolder.request)
    }

    companion object {
        /**
         * Shared state passed to `LoginSessionState.describe` when logging dispatched requests.
         */
        @JvmField
        val sessionState = LoginSessionState(null)
    }
}
