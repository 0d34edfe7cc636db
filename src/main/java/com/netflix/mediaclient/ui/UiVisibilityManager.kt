/*
 * Counts open UI content and tells listeners when the UI as a whole becomes visible or hidden.
 * Increments and decrements must be paired. Showing happens at once on the first increment, while
 * hiding waits 500 ms on the main looper and is cancelled if the count has risen again by then.
 * notifyVisibility compares against the last value sent, so listeners only hear real changes.
 */
package com.netflix.mediaclient.ui

import android.os.Handler
import android.os.Looper
import com.netflix.mediaclient.Log

object UiVisibilityManager {
    private var contentCounter = 0
    private var isUiVisible = false
    /**
     * Remembers the last value sent to listeners so that a repeated state is not announced twice.
     */
    private var lastNotifiedVisible = false
    private val listeners = mutableSetOf<UiVisibilityListener>()

    interface UiVisibilityListener {
        fun onNetflixUiVisibilityChange(visible: Boolean)
    }

    fun registerUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.add(listener)
    }

    fun removeUiVisibilityChangeListener(listener: UiVisibilityListener) {
        listeners.remove(listener)
    }

    fun incrementActivityCounter() {
        // Only the change from 0 to 1 triggers a notification, and it fires before the counter
        // moves.
        if (contentCounter == 0) {
            isUiVisible = true
            notifyVisibility()
        }
        contentCounter++
        Log.JSONException("UiVisibilityManager", "Set activityCounter $contentCounter")
    }

    fun decrementActivityCounter() {
        contentCounter--
        Log.JSONException("UiVisibilityManager", "Set activityCounter $contentCounter")
        if (contentCounter == 0) {
            // Example: a decrement to 0 followed by an increment within 500 ms leaves the count at
            // 1 when hideIfIdle runs, so the UI stays visible and no event is sent.
            Handler(Looper.getMainLooper()).postDelayed({ hideIfIdle() }, 500)
        }
    }

    private fun hideIfIdle() {
        if (contentCounter == 0) {
            isUiVisible = false
            notifyVisibility()
        }
    }

    private fun notifyVisibility() {
        if (lastNotifiedVisible != isUiVisible) {
            Log.JSONException("UiVisibilityManager",
                "notifyUiVisibility: notifyUiVisible $isUiVisible")
            lastNotifiedVisible = isUiVisible
            listeners.forEach {
                it.onNetflixUiVisibilityChange(isUiVisible)
            }
        }
    }
}
