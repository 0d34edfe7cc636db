/*
 * An achievement counts as hidden only when its status is ParseError and that status's
 * JSONException() returns true.
 */
package com.netflix.mediaclient.ui.achievements

import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.api.models.AchievementStatus

fun Achievement.isHidden(): Boolean {
    return JSONException().let { it is AchievementStatus.ParseError && it.JSONException() }
}
