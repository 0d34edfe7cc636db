// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): achievement metadata of an achievement event.
package com.netflix.cl.model.game

import com.netflix.cl.model.Data

class AchievementMetadata(
    justNewlyUnlocked: Array<*>?,
    justLocked: Array<*>?,
    readyToUnlock: Array<*>?
) : Data("justNewlyUnlocked" to justNewlyUnlocked, "justLocked" to justLocked, "readyToUnlock" to readyToUnlock)
