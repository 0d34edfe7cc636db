/*
 * Builds the SDK's shared helpers from one application context and hands them out on demand. Each
 * public property is a lazy value, created on its first read and reused afterwards. The platform
 * is built from clientContext, and the other three properties all read the platform, so the first
 * read of any of them also creates it. The private fields are set in the constructor, and the lazy
 * blocks can use them because none of these blocks runs during construction.
 */
package com.netflix.games.b

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import com.netflix.games.AuthFailureError
import com.netflix.games.achievements.Achievements
import com.netflix.games.d.NoConnectionError
import com.netflix.mediaclient.service.Agent
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.l10n.ParseError
import com.netflix.nfgsdk.internal.GameAppContext

/**
 * Locates services and interfaces that reduce coupling.
 */
class ServiceLocator(context: Context) {

    /**
     * Holding the application context, not the one passed in, keeps a short-lived context such as
     * an Activity from being held by the locator.
     */
    private val appContext = context.applicationContext

    val platform: NetflixPlatform by lazy { NetflixPlatformProvider.createNetflixPlatform(clientContext) }
    val connectionErrorHandler: NoConnectionError by lazy {
        com.netflix.games.d.ParseError.NoConnectionError.ParseError(appContext, authFailureError, platform.ParseError())
    }

    val userAgentHandler: com.netflix.games.a.NoConnectionError by lazy {
        val agents = platform.ParseError()
        // requireNotNull throws IllegalArgumentException if the agent lookup returns null, and the
        // cast throws ClassCastException on another type. Either error surfaces on the first read,
        // and a failed lazy block runs again on the next read.
        val agent = requireNotNull(agents.NoConnectionError(UserAgent::class.java)) as UserAgent
        // The second agent is the game session agent
        val serviceAgent = requireNotNull(
            agents.NoConnectionError(com.netflix.nfgsdk.internal.f.NoConnectionError::class.java)
        ) as com.netflix.mediaclient.service.JSONException
        com.netflix.games.a.NoConnectionError(
            com.netflix.games.a.TimeoutError(agent, serviceAgent, parseError, authFailureError),
            com.netflix.games.a.send(agent, serviceAgent, parseError, authFailureError)
        )
    }

    /**
     * This field sits below the lazy blocks that use it. A lazy property read from an initializer
     * placed above this line would find it still unset.
     */
    private val authFailureError = AuthFailureError()
    private val parseError = ParseError()

    private val clientContext: GameAppContext = GameAppContext.AuthFailureError(appContext)

    val achievements: Achievements by lazy {
        com.netflix.games.achievements.NetworkError.ParseError.ParseError(
            appContext,
            platform,
            authFailureError
        )
    }
}
