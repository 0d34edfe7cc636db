/*
 * Keeps a popup on one activity, including when that activity is recreated. show registers
 * app-wide lifecycle callbacks once, turns a location code into gravity and margins, and asks the
 * subclass for content through updateContentView. It then attaches the popup to the activity's
 * content view, waiting for the window if needed. On save, the tracked activity's hash code goes
 * into its state bundle. A new activity whose bundle carries that hash gets the popup again, and
 * destroying the tracked activity dismisses it. hide unregisters the callbacks and dismisses.
 */
package com.netflix.mediaclient.ui.common

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import com.netflix.nfgsdk.R

/**
 * updateContentView runs in show and again in showPopupAt, so subclasses must allow repeated
 * calls.
 */
abstract class NetflixPopupWindow(context: Context) : PopupWindow() {

    init {
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // Not focusable, so the activity underneath keeps focus while the popup is visible.
        isFocusable = false
    }

    /**
     * Both margins default to the menu_margin dimension in pixels; subclasses may override them.
     */
    protected open var marginX: Int = context.resources.getDimensionPixelSize(R.dimen.menu_margin)
    protected open var marginY: Int = context.resources.getDimensionPixelSize(R.dimen.menu_margin)
    /**
     * Callbacks are registered on the Application so they see every activity, including a
     * recreated instance.
     */
    private val application = context.applicationContext as Application

    /**
     * -1 until the first show; each attach overwrites it with the current activity's hash code.
     */
    private var activityHashCode = -1
    private var popupLocation = Location.NONE
    private var isRegistered = false

    fun show(activity: Activity, location: Int) {
        // The flag stops repeated show calls from registering the callbacks twice.
        if (!isRegistered) {
            application.registerActivityLifecycleCallbacks(applicationLifecycleCallbacks)
            isRegistered = true
            activityHashCode = activity.hashCode()
        }
        // Example: location 5 with margins 16 and 16 gives CENTER_VERTICAL|RIGHT, x 16, y 0. An
        // unknown code such as 0 gives TOP|RIGHT, x 16, y 16.
        popupLocation = Location.create(location, marginX, marginY)
        updateContentView(activity)
        attachToActivity(activity)
    }

    protected abstract fun updateContentView(context: Context)

    open fun hide() {
        // Unregistering resets isRegistered, so a later show registers again.
        application.unregisterActivityLifecycleCallbacks(applicationLifecycleCallbacks)
        isRegistered = false
        dismiss()
    }

    private val applicationLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Show the popup again on the recreated instance of the tracked activity
            if (savedInstanceState?.getInt(EXTRA_ACTIVITY_HASH_CODE) == activityHashCode) {
                attachToActivity(activity)
            }
        }

        // The old instance is destroyed before its replacement is created, so this dismisses the
        // popup before onActivityCreated reattaches it.
        override fun onActivityDestroyed(activity: Activity) {
            if (activity.hashCode() == activityHashCode) dismiss()
        }

        override fun onActivityStarted(activity: Activity) {
            return
        }

        override fun onActivityResumed(activity: Activity) {
            return
        }

        override fun onActivityPaused(activity: Activity) {
            return
        }

        override fun onActivityStopped(activity: Activity) {
            return
        }

        // Only the tracked activity's bundle gets the key, so only its recreation matches in
        // onActivityCreated.
        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
            if (activity.hashCode() == activityHashCode) {
                bundle.putInt(EXTRA_ACTIVITY_HASH_CODE, activityHashCode)
            }
        }
    }

    private data class Location(
        var gravity: Int,
        var x: Int,
        var y: Int
    ) {
        companion object {
            /**
             * NONE is a placeholder; show replaces it before anything is attached.
             */
            val NONE = Location(-1, -1, -1)

            fun create(location: Int, marginX: Int, marginY: Int): Location {
                val gravity = when (location) {
                    1 -> Gravity.TOP or Gravity.LEFT
                    2 -> Gravity.TOP or Gravity.RIGHT
                    3 -> Gravity.BOTTOM or Gravity.LEFT
                    4 -> Gravity.BOTTOM or Gravity.RIGHT
                    5 -> Gravity.CENTER_VERTICAL or Gravity.RIGHT
                    else -> Gravity.TOP or Gravity.RIGHT
                }
                // The centered-vertical position ignores the vertical margin.
                val yMargin = if (location == 5) 0 else marginY
                return Location(gravity, marginX, yMargin)
            }
        }
    }

    private fun showPopupAt(rootView: View, popupLocation: Location) {
        val context = rootView.context
        // The stored location is the one a later reattachment uses.
        this.popupLocation = popupLocation
        updateContentView(context)
        showAtLocation(
            rootView,
            popupLocation.gravity,
            popupLocation.x,
            popupLocation.y
        )
    }

    private fun attachToActivity(activity: Activity) {
        activityHashCode = activity.hashCode()
        // The !! throws if the activity has no content view.
        val rootView: View = activity.findViewById<View>(android.R.id.content)!!
        // showAtLocation needs the root view to be in a window, so an unattached view defers
        // showing until it attaches.
        if (rootView.isAttachedToWindow) {
            showPopupAt(rootView, popupLocation)
        } else {
            rootView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    showPopupAt(rootView, popupLocation)
                    // The listener removes itself, so it shows the popup only once.
                    rootView.removeOnAttachStateChangeListener(this)
                }

                override fun onViewDetachedFromWindow(view: View) {
                    return
                }
            })
        }
    }

    companion object {
        /**
         * Key written in onActivitySaveInstanceState and read back in onActivityCreated.
         */
        const val EXTRA_ACTIVITY_HASH_CODE: String = "NetflixPopupWindow:activityHashCode"
    }
}
