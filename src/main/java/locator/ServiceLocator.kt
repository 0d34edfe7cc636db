package locator

import android.app.Activity
import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.Session

/**
 * The UI's services (the class was missing from the tree; written from its caller, SdkAuthActivity): the view
 * logger, which keeps one navigation-level client-logging session open for each screen a view is shown on.
 */
class ServiceLocator private constructor() {
    val viewLogger: ViewLogger? = ViewLogger()

    class ViewLogger {
        private val sessions = HashMap<Pair<Int, AppView>, Long>()

        /** [view] is shown on [activity]: starts its session. */
        fun registerViewId(activity: Activity, view: AppView) {
            val key = System.identityHashCode(activity) to view
            synchronized(sessions) {
                if (key !in sessions) {
                    sessions[key] = Logger.startSession(NavigationLevel(view))
                }
            }
        }

        /** [view] left [activity]: ends its session. */
        fun onViewExit(activity: Activity, view: AppView) {
            val id = synchronized(sessions) { sessions.remove(System.identityHashCode(activity) to view) }
            id?.let { Logger.endSession(it) }
        }
    }

    private class NavigationLevel(view: AppView) : Session("view" to view)

    companion object {
        private val instance = ServiceLocator()

        @JvmStatic
        fun get(): ServiceLocator? = instance
    }
}
