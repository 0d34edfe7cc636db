package com.netflix.games.achievements

/** A stored achievement row as the UI agent reports and clears it per profile. */
typealias AchievementStat = com.netflix.games.achievements.db.AchievementEntry
