package com.netflix.mediaclient.ui.achievements

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.event.session.Session

/** Client logging of the achievements panel: one navigation-level session for each time it is on screen. */
class AchievementsCL {
    private var sessionId: Long? = null

    /** Starts the panel's session, unless one is open. */
    fun navigationLevelSessionStart() {
        if (sessionId == null) {
            sessionId = Logger.startSession(NavigationLevel(AppView.achievementsList))
        }
    }

    /** Ends the panel's open session, if any. */
    fun navigationLevelSessionEnd() {
        sessionId?.let { Logger.endSession(it) }
        sessionId = null
    }

    /** The session of one screen (view) of the UI. */
    private class NavigationLevel(view: AppView) : Session("view" to view)
}
