// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): one cached achievement,
// its fields in the order AchievementLoggerImpl passes them.
package com.netflix.cl.model.game

import com.netflix.cl.model.Data

class AchievementDbRecord(
    notified: Any?,
    createTime: Any?,
    profileGuid: Any?,
    notificationTime: Any?,
    unlocked: Any?,
    unlockTime: Any?,
    locked: Any?,
    name: Any?,
    awaitingServerUnlock: Any?
) : Data(
    "notified" to notified, "createTime" to createTime, "profileGuid" to profileGuid, "notificationTime" to notificationTime,
    "unlocked" to unlocked, "unlockTime" to unlockTime, "locked" to locked, "name" to name,
    "awaitingServerUnlock" to awaitingServerUnlock
)
