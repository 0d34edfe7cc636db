package com.netflix.mediaclient.c

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * The SDK's screens that are alive (the class was missing from the tree; written from its caller, NetflixActivity,
 * which adds each screen in onCreate and removes it in onDestroy).
 */
class JSONException private constructor() {
    object NoConnectionError {
        private val activities = mutableListOf<WeakReference<Activity>>()

        /** Records [activity] as created. */
        @JvmStatic
        fun AuthFailureError(activity: Activity) {
            synchronized(activities) {
                activities.removeAll { it.get() == null }
                activities.add(WeakReference(activity))
            }
        }

        /** Forgets [activity], which is being destroyed. */
        @JvmStatic
        fun NetworkError(activity: Activity) {
            synchronized(activities) {
                activities.removeAll { it.get() == null || it.get() === activity }
            }
        }
    }
}
