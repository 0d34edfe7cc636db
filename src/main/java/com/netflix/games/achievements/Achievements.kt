package com.netflix.games.achievements

/**
 * The achievements component the SDK hands to the game (NetflixSdkComponents.getAchievements()); its calls are
 * those of the achievements service, [AuthFailureError].
 */
interface Achievements
