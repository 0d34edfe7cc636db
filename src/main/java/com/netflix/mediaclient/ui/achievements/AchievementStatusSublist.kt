package com.netflix.mediaclient.ui.achievements

import com.netflix.games.achievements.uiInfra.api.models.AchievementStatus

/**
 * The sublist of the panel an achievement of this status is listed in (missing from the tree; written from its
 * caller, AchievementsEpoxyController): unlocked ones in the unlocked list, locked ones in the locked list.
 */
val AchievementStatus.sublistType: SublistTitlesController.SublistType
    get() = when (this) {
        is AchievementStatus.AuthFailureError -> SublistTitlesController.SublistType.UNLOCKED
        is AchievementStatus.ParseError -> SublistTitlesController.SublistType.LOCKED
    }
