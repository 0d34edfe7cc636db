/*
 * Starts a platform with four agents whose dependencies form a diamond: top depends on left and
 * right, and both of those depend on base. The test then waits for the platform's status to be OK.
 * Base is reached by two paths, and that must not be taken for a cycle.
 */
package com.netflix.mediaclient.service

import com.netflix.mediaclient.StatusCode
import com.netflix.nfgsdk.internal.PlatformClientContext
import com.netflix.nfgsdk.internal.SdkHarness.Companion.await
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The platform checks its agents' dependencies for cycles and starts each agent once the agents it names are ready. */
@RunWith(RobolectricTestRunner::class)
class AgentDependenciesTest {
    /**
     * An agent whose NetworkError returns the given name and whose VolleyError does nothing, so
     * only the dependency list passed up tells the agents apart.
     */
    private class Named(clientContext: PlatformClientContext, private val name: String, dependencies: List<String>) :
        JSONException(clientContext, dependencies) {
        override fun NetworkError(): String = name
        override fun VolleyError() {}
    }

    @Test
    fun twoAgentsSharingADependencyIsNoCycle() {
        val clientContext = PlatformClientContext(RuntimeEnvironment.getApplication())
        val platform = NetflixPlatformImpl(
            clientContext,
            listOf(
                Named(clientContext, "top", listOf("left", "right")),
                Named(clientContext, "left", listOf("base")),
                Named(clientContext, "right", listOf("base")),
                Named(clientContext, "base", emptyList()),
            ),
        )
        platform.start()
        // await returns the first non-null status, and the test passes only if that status is OK.
        assertEquals(StatusCode.OK, await { platform.status }.getStatusCode())
    }
}
