package msl.agent

import android.content.Context
import app.activity.ActivityLifecycleTracker
import app.graphql.GraphQLServiceKey
import app.graphql.VolleyRequestAgent
import com.netflix.mediaclient.service.user.UserAgent
import drm.ErrorHandler

/**
 * What the MSL context needs of the platform (the class was missing from the tree; written from MslAgent, its
 * caller): the Android context, the user agent, the request agent (whose endpoint the MSL messages go to), the
 * error handler and the activity lifecycle tracker.
 */
class MslPlatform(
    val context: Context,
    val userAgent: UserAgent?,
    val requestAgent: GraphQLServiceKey,
    val errorHandler: ErrorHandler,
    val lifecycleTracker: ActivityLifecycleTracker,
) {
    /** Where the MSL messages go: the request agent's endpoint. */
    fun endpoint(): String = (requestAgent as VolleyRequestAgent).endpointUrls.getEndpoint().toString()
}
