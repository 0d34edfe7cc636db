// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): one cached achievement.
package com.netflix.cl.model.game

import com.netflix.cl.model.Data

class AchievementDbRecord(
    name: Any?,
    unlockTime: Any?,
    state: Any?,
    lockTime: Any?,
    pending: Any?,
    readTime: Any?,
    synced: Any?,
    profileGuid: Any?,
    source: Any?
) : Data("name" to name, "unlockTime" to unlockTime, "state" to state, "lockTime" to lockTime, "pending" to pending, "readTime" to readTime, "synced" to synced, "profileGuid" to profileGuid, "source" to source)
