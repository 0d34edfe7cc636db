package com.netflix.games

import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.composeJsonRequest
import com.apollographql.apollo3.api.json.BufferedSinkJsonWriter
import com.apollographql.apollo3.api.parseJsonResponse
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.user.LoginParams
import com.netflix.mediaclient.service.user.NoConnectionError
import com.netflix.mediaclient.service.user.UserAgentCallback
import com.netflix.mediaclient.service.user.UserAgentImpl
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.SdkHarness.Companion.await
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okio.Buffer
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import standin.gameserver.GameServer
import java.net.HttpURLConnection
import java.net.URL

/**
 * Test harness: the platform with the program's user agent and Game Features Agent, beside test-only MSL, logging
 * and device-auth agents; the MSL agent's repository posts each operation to the stand-in game server with the
 * account token a sign-in answer carries and the profile the caller names.
 */
class StandInPlatform(private val server: GameServer) {
    val context = RuntimeEnvironment.getApplication()
    val clientContext = PlatformClientContext(context)
    val userAgent = UserAgentImpl(clientContext, emptyList())
    val platform = NetflixPlatformImpl(
        clientContext,
        listOf(
            userAgent, StandInMslAgent(clientContext, repository(server)), StandInLoggingAgent(clientContext),
            StandInDeviceAuthAgent(clientContext), com.netflix.mediaclient.service.valueOf(clientContext),
        ),
    )

    /** Starts the platform's agents and waits until they are all ready. */
    fun start() = apply {
        platform.start()
        await { platform.status }.also { assertEquals(StatusCode.OK, it.getStatusCode()) }
    }

    fun signIn(email: String = "ana@example.com", password: String = "letmein1") {
        var result: Status? = null
        userAgent.loginUser(LoginParams(email, password, NoConnectionError.SIZE_320), object : UserAgentCallback {
            override fun onLoginComplete(status: Status, profileId: String?, name: String?) { result = status }
            override fun onProfileChangeComplete(status: Status, userId: String?, name: String?, localizedMessage: String?) {}
            override fun onLogoutComplete(status: Status, message: String?) {}
        })
        assertEquals(StatusCode.OK, await { result }.getStatusCode())
    }

    /** Runs [block] on an IO thread while the main looper turns, and gives its answer. */
    fun <T> run(block: suspend () -> T): T {
        val job = CoroutineScope(Dispatchers.IO).async { block() }
        await { if (job.isCompleted) true else null }
        return job.getCompleted()
    }

    /** Test-only MSL agent: hands out the given repository, under the MSL agent's name (the config agent depends on it). */
    internal class StandInMslAgent(
        clientContext: PlatformClientContext,
        private val repository: com.netflix.nfgsdk.internal.graphql.c.NetworkError,
    ) : com.netflix.mediaclient.service.JSONException(clientContext, emptyList()),
        com.netflix.mediaclient.service.msl.JSONException {
        override fun getAgentName(): String = msl.agent.MslAgent::class.java.name

        override fun ParseError(userId: String?): Boolean = true

        override fun ParseError(): com.netflix.nfgsdk.internal.graphql.c.NetworkError = repository

        override fun ServerError() {}

        override fun VolleyError() {}
    }

    internal class StandInLoggingAgent(clientContext: PlatformClientContext) :
        com.netflix.mediaclient.service.JSONException(clientContext, emptyList()),
        com.netflix.mediaclient.service.logging.NetworkError {
        override fun ServerError() {}

        override fun VolleyError() {}
    }

    internal class StandInDeviceAuthAgent(clientContext: PlatformClientContext) :
        com.netflix.mediaclient.service.JSONException(clientContext, emptyList()),
        com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent {
        override fun valueOf(): Any? = null

        override fun VolleyError() {}
    }

    companion object {
        /**
         * Test-only repository: posts each operation to [server] with the account token a sign-in answer carries and the
         * profile the caller names, and parses the answer with the operation's own adapter.
         */
        internal fun repository(server: GameServer) = object : com.netflix.nfgsdk.internal.graphql.c.NetworkError {
            @Volatile
            private var accountToken: String? = null

            override suspend fun <D : Operation.Data> NoConnectionError(
                operation: Operation<D>,
                cacheFetchPolicy: com.netflix.mediaclient.d.b.b.b.JSONException?,
                profileId: String?,
                isLoginRequest: Boolean,
                isProfileSwitch: Boolean,
            ): ApolloResponse<D> = withContext(Dispatchers.IO) {
                val body = Buffer().also { operation.composeJsonRequest(BufferedSinkJsonWriter(it)) }.readUtf8()
                val connection = URL(server.url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json")
                accountToken?.let { connection.setRequestProperty(GameServer.ACCOUNT_HEADER, it) }
                profileId?.let { connection.setRequestProperty(GameServer.PROFILE_HEADER, it) }
                connection.outputStream.use { it.write(body.toByteArray()) }
                val answer = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                connection.getHeaderField(GameServer.ACCOUNT_HEADER)?.let { accountToken = it }
                operation.parseJsonResponse(answer)
            }

            override suspend fun <D : Operation.Data> NetworkError(operation: Operation<D>, profileId: String?): ApolloResponse<D> =
                NoConnectionError(operation, null, profileId)
        }
    }
}
