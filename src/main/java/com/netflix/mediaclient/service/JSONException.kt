package com.netflix.mediaclient.service

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.agent2.AbstractAgent
import com.netflix.mediaclient.android.app.Status
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The agent base under the names the SDK's obfuscated agents use (the class was missing from the tree; written
 * from its subclasses and callers). It is [AbstractAgent] of the platform: the platform starts it with the other
 * agents; its start ([execute]) hands it the agent repository ([NetworkError] with the repository), runs its
 * start-up body ([VolleyError]) and, when the body reported nothing, reports success. The agent reports the
 * outcome with [NetworkError] (status), which by default passes it on ([ParseError] with the status) to
 * [AbstractAgent.notify].
 */
abstract class JSONException(
    clientContext: PlatformClientContext,
    dependencies: List<String>,
) : AbstractAgent(clientContext, dependencies) {
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /** The agent's name, by which others name it as a dependency. */
    open fun NetworkError(): String = javaClass.simpleName

    override fun getAgentName(): String = NetworkError()

    /** The repository of the platform's agents. */
    open fun a_(): NetworkError = getAgentProvider() as NetworkError

    /** A handler on the main thread. */
    fun b_(): Handler = mainHandler

    /** The Android context. */
    fun c_(): Context = getContext()

    /** The package name of the hosting app. */
    fun d_(): String = packageName

    /** The client context. */
    fun NoConnectionError(): PlatformClientContext = getClientContext()

    /** Whether the agent has started successfully. */
    fun `Request$ResourceLocationType`(): Boolean = isReady()

    /** The GraphQL repository the agent's requests run through: the MSL agent's. */
    open fun ParseError(): com.netflix.nfgsdk.internal.graphql.c.NetworkError =
        a_().NoConnectionError(com.netflix.mediaclient.service.msl.JSONException::class.java)!!.ParseError()

    /** Called with the repository before the start-up body runs. */
    open fun NetworkError(agentRepository: NetworkError) {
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
        notify(status)
    }

    final override fun execute() {
        NetworkError(a_())
        VolleyError()
        if (status == null) {
            NetworkError(com.netflix.mediaclient.android.app.JSONException.AuthFailureError)
        }
    }
}
