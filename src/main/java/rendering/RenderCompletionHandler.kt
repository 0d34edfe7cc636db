package rendering

import android.app.Activity
import com.netflix.mediaclient.Log
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason
import java.util.Collections
import java.util.WeakHashMap

/**
 * Ends the render session of an SDK screen: the first report for an activity is the one that counts and is
 * logged; later reports for the same activity are ignored.
 */
object RenderCompletionHandler {
    private const val TAG = "RenderCompletionHandler"

    private val ended: MutableMap<Activity, RenderCompletionReason> = Collections.synchronizedMap(WeakHashMap())

    /** Records that [activity] finished rendering, the way [reason] says. */
    @JvmStatic
    fun handleRenderEnded(activity: Activity, reason: RenderCompletionReason) {
        val first = synchronized(ended) {
            if (ended.containsKey(activity)) false else {
                ended[activity] = reason
                true
            }
        }
        if (first) {
            Log.d(TAG, "render ended for ${activity.javaClass.simpleName}: $reason")
        }
    }

}
