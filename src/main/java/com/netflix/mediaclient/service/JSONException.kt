package com.netflix.mediaclient.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The base of the platform's agents (the class was missing from the tree; written from its subclasses and callers,
 * under the names they use). The platform hands the agent its repository ([NetworkError] with the repository),
 * runs its start-up body ([VolleyError]) once every dependency named in [getDependencies] is ready, and the agent
 * reports the outcome with [NetworkError] (status), which by default records it ([ParseError] with the status)
 * and tells the listeners.
 */
abstract class JSONException(
    private val clientContext: PlatformClientContext,
    private val dependencies: List<String>,
) : Agent {
    private lateinit var agentRepository: NetworkError
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    private val listeners = CopyOnWriteArrayList<AgentReadyListener<*>>()
    private val resolvedDependencies: MutableSet<String> = HashSet()

    @Volatile
    private var initCalled = false

    @Volatile
    private var status: Status? = null

    /** The agent's name, by which others name it as a dependency. */
    open fun NetworkError(): String = javaClass.simpleName

    override fun getAgentName(): String = NetworkError()

    /** The repository of the platform's agents. */
    open fun a_(): NetworkError = agentRepository

    /** A handler on the main thread. */
    fun b_(): Handler = mainHandler

    /** The Android context. */
    fun c_(): Context = clientContext.getAndroidContext()

    /** The package name of the hosting app. */
    fun d_(): String = c_().packageName

    /** The client context. */
    fun NoConnectionError(): PlatformClientContext = clientContext

    /** Whether the agent has started successfully. */
    fun `Request$ResourceLocationType`(): Boolean = isReady()

    /** The GraphQL repository the agent's requests run through: the MSL agent's. */
    open fun ParseError(): com.netflix.nfgsdk.internal.graphql.c.NetworkError =
        a_().NoConnectionError(com.netflix.mediaclient.service.msl.JSONException::class.java)!!.ParseError()

    /** Called with the repository before the start-up body runs. */
    open fun NetworkError(agentRepository: NetworkError) {
        this.agentRepository = agentRepository
    }

    /** The start-up body. */
    @Throws(org.json.JSONException::class)
    protected abstract fun VolleyError()

    /** Told when the start-up body is done; records the outcome. */
    open fun NetworkError(status: Status) {
        ParseError(status)
    }

    /** Records the outcome of the start and tells the listeners. */
    fun ParseError(status: Status) {
        this.status = status
        Log.debug(TAG, "${NetworkError()} started: ${status.getStatusCode()}")
        for (listener in listeners) {
            notify(listener)
        }
        listeners.clear()
    }

    /** Runs the start: the repository, then the body; a failure of the body is reported as the outcome. */
    fun start(agentRepository: NetworkError) {
        initCalled = true
        NetworkError(agentRepository)
        try {
            VolleyError()
        } catch (e: Exception) {
            Log.error(TAG, "${NetworkError()} failed to start: $e")
            NetworkError(NetflixStatus(StatusCode.INTERNAL_ERROR).apply { setMessage(e.toString()) })
            return
        }
        if (status == null) {
            NetworkError(com.netflix.mediaclient.android.app.JSONException.AuthFailureError)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun notify(listener: AgentReadyListener<*>) {
        val ready = isReady()
        mainHandler.post {
            if (ready) {
                (listener as AgentReadyListener<Any>).onReady(this)
            } else {
                listener.onFailed()
            }
        }
    }

    override fun isReady(): Boolean = status?.isSucceeded() == true

    override fun isInitCalled(): Boolean = initCalled

    override fun getDependencies(): List<String> = dependencies

    @Synchronized
    override fun addDependencyResolved(name: String): Boolean {
        if (name in dependencies) {
            resolvedDependencies.add(name)
        }
        return resolvedDependencies.containsAll(dependencies)
    }

    override fun addListener(listener: AgentReadyListener<*>) {
        if (status != null) {
            notify(listener)
        } else {
            listeners.add(listener)
            // The start may have ended while the listener was added.
            if (status != null && listeners.remove(listener)) {
                notify(listener)
            }
        }
    }

    companion object {
        private const val TAG = "nf_agent"
    }
}
