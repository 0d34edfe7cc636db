/*
 * Checks that a started platform can run a GraphQL login-configuration query through the MSL
 * agent's repository against a local game server. The test starts the server and stores its URL as
 * the endpoint override before the platform is built, so that the agents pick it up. It then turns
 * the main looper until every agent has started, and runs the query on an IO coroutine while the
 * main looper keeps turning. Finally it checks that the first country that comes back is US.
 */
package app.graphql

import android.os.Looper
import app.config.SubscriptionCompanion
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformImpl
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.util.DefaultPreferences
import com.netflix.nfgsdk.internal.GameAppContext
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import msl.agent.MslAgent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.gameserver.GameServer

/** The platform comes up, and its GraphQL repository runs an operation over the request queue and MSL to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class GraphQLRepositoryTest {
    @Test
    fun loginConfigurationComesBackFromTheStandInServer() {
        val server = GameServer.start(0)
        // The finally block stops the server even when an assertion or the timeout fails.
        try {
            val context = RuntimeEnvironment.getApplication()
            // The endpoint override EndpointUrls reads, under the key it reads it by.
            DefaultPreferences.putString(context, SubscriptionCompanion.decode(""), server.url)

            val platform = NetflixPlatformProvider.getOrCreateNetflixPlatform(GameAppContext.AuthFailureError(context))
            // Every agent starts: the platform reports OK.
            runMainLooperUntil { (platform as NetflixPlatformImpl).status != null }
            assertEquals(StatusCode.OK, (platform as NetflixPlatformImpl).status!!.getStatusCode())
            val mslAgent = platform.agentRegistry.getAgent(MslAgent::class.java) as MslAgent

            // The repository as the user agent reaches it: the MSL agent's (service.msl.JSONException.ParseError()).
            val repository = mslAgent.ParseError()
            // The query is a suspending call whose work needs the main looper turned meanwhile, so
            // it runs on an IO thread instead of blocking the test thread.
            val answer = CoroutineScope(Dispatchers.IO).async {
                repository.NoConnectionError(NgpLoginConfigurationQuery())
            }
            runMainLooperUntil { answer.isCompleted }

            // getCompleted is only reached after the loop saw the job complete; it rethrows the
            // coroutine's exception if the query failed.
            val countries = answer.result().data?.NoConnectionError()
            assertTrue(!countries.isNullOrEmpty())
            assertEquals("US", countries!!.first().code)
        } finally {
            server.stop()
        }
    }

    private fun <T> Deferred<T>.result(): T = getCompleted()

    /**
     * Polls done, draining the Robolectric main looper's queued tasks each pass and sleeping 20 ms
     * in between; after 20_000 ms it fails through check with "timed out".
     */
    private fun runMainLooperUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
