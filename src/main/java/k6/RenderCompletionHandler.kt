package k6

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/** Reports the end of a screen's render from any of its contexts (a fragment's, a view's). */
object RenderCompletionHandler {
    /** Hands [reason] to the render session of the activity behind [context]; nothing when there is none. */
    @JvmStatic
    fun notifyRenderCompleted(context: Context, reason: RenderCompletionReason) {
        var current: Context? = context
        while (current != null && current !is Activity) {
            current = (current as? ContextWrapper)?.baseContext
        }
        (current as? Activity)?.let { rendering.RenderCompletionHandler.handleRenderEnded(it, reason) }
    }
}
