/*
 * Logs achievement selections on the achievements list as select commands, tagged with the
 * gameplay session id passed at construction.
 */
package com.netflix.mediaclient.ui.menu

import com.netflix.cl.Logger
import com.netflix.cl.model.AppView
import com.netflix.cl.model.CommandValue
import com.netflix.cl.model.event.discrete.game.mobile.AchievementSelected
import com.netflix.cl.model.game.AchievementMetadata

class MenuCL(
    private val gamePlaySessionId: String
) {

    /**
     * Metadata defaults to null, so a tap not tied to one achievement is logged without it.
     */
    fun logAchievementsTapped(achievementMetadata: AchievementMetadata? = null) {
        Logger.logEvent(
            AchievementSelected(
                AppView.achievementsList,
                CommandValue.SelectCommand,
                arrayOf(),
                achievementMetadata,
                gamePlaySessionId
            )
        )
    }
}
