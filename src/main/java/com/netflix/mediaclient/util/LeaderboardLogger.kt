/*
 * Turns leaderboard activity into logging events. Each request start, each completion and each
 * error becomes one event passed to com.netflix.cl.Logger.logEvent. Every event carries
 * tracker?.TimeoutError(), which is null when no tracker was given. A static helper also resizes
 * and tints drawables.
 */
package com.netflix.mediaclient.util

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.DrawableCompat
import com.netflix.android.api.leaderboard.LeaderboardStatus
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.event.discrete.game.LeaderboardEventCompleted
import com.netflix.cl.model.event.discrete.game.LeaderboardEventStarted
import com.netflix.cl.model.game.ErrorType
import com.netflix.cl.model.game.LeaderboardService
import com.netflix.mediaclient.Log

class LeaderboardLogger: com.netflix.nfgsdk.internal.leaderboard.a.JSONException {
    /**
     * Set only by the one-argument constructor and never changed afterwards. It is read through a
     * safe call, so events are still logged when it is null.
     */
    private var tracker: com.netflix.nfgsdk.internal.f.NoConnectionError? = null

    constructor() {}

    constructor(objectTracker: com.netflix.nfgsdk.internal.f.NoConnectionError?) {
        tracker = objectTracker
    }

    companion object {
        /**
         * Wraps and tints the drawable, scaling its bounds to the given height while keeping its aspect ratio.
         */
        @JvmStatic
        fun wrapDrawable(
            dr : Drawable?,
            colorTint : ColorStateList?,
            height : Int
        ) : Drawable? {
            if(dr == null) return null
            // mutate() gives this drawable its own state, so the bounds and tint set below don't
            // change other drawables loaded from the same resource.
            val rv = DrawableCompat.wrap(dr.mutate())
            // Example: an intrinsic size of 200x100 gives a ratio of 2.0, so a height of 48 gives
            // a width of 96.
            val ratio : Float = rv.intrinsicWidth.toFloat()/rv.intrinsicHeight
            val newWidth : Int = (height * ratio).toInt()
            // A height of zero or less leaves the drawable's bounds as they were.
            if(height > 0) rv.setBounds(0,0,newWidth,height)
            if(colorTint != null) DrawableCompat.setTintList(rv, colorTint)
            return rv

        }
    }

    override fun logRequestStarted(requestType: LeaderboardService, leaderboardName: String) {
        com.netflix.cl.Logger.logEvent(
            LeaderboardEventStarted(
                leaderboardName,
                requestType,
                tracker?.TimeoutError()
            )
        )
    }

    override fun logRequestCompleted(requestType: LeaderboardService, leaderboardName: String, responseCode: String) {
        com.netflix.cl.Logger.logEvent(
            LeaderboardEventCompleted(
                leaderboardName,
                requestType,
                responseCode,
                tracker?.TimeoutError()
            )
        )
    }

    /**
     * The error type is always leaderboardApi. The status name and numeric value fill the first
     * two detail fields, and the throwable goes through Log.AuthFailureError.
     */
    override fun logError(status: LeaderboardStatus, throwable: Throwable) {
        com.netflix.cl.Logger.logEvent(
            ErrorOccurred(
                ErrorType.leaderboardApi,
                ErrorDetails(
                    status.name,
                    status.value.toString(),
                    null,
                    Log.AuthFailureError(throwable),
                    null
                ),
                tracker?.TimeoutError()
            )
        )
    }
}
