package com.netflix.mediaclient.android.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's visibility ([AuthFailureError]) from its activities: in the foreground while one of them is started
 * (missing from the tree, with the interface; one per app).
 */
class ApplicationVisibility private constructor() : AuthFailureError, Application.ActivityLifecycleCallbacks {
    private val listeners = CopyOnWriteArrayList<AuthFailureError.AuthFailureError_2>()
    private var started = 0

    override fun NoConnectionError(): Boolean = started > 0

    override fun ParseError(listener: AuthFailureError.AuthFailureError_2) {
        listeners.add(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        if (started++ == 0) listeners.forEach { it.NoConnectionError(this) }
    }

    override fun onActivityStopped(activity: Activity) {
        if (started > 0 && --started == 0) listeners.forEach { it.NetworkError(this) }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instances = HashMap<Application, ApplicationVisibility>()

        /** The visibility of [app], following its activities from now on. */
        @JvmStatic
        @Synchronized
        fun of(app: Application): ApplicationVisibility = instances.getOrPut(app) {
            ApplicationVisibility().also { app.registerActivityLifecycleCallbacks(it) }
        }
    }
}
