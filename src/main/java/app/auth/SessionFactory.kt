/*
 * Creates a LoginCallback for an activity, returned as a RequestHandler.
 */
package app.auth

import android.app.Activity

object SessionFactory {
    fun createSession(activity: Activity): RequestHandler = LoginCallback(activity)
}
