// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): the cloud-save store summary.
package com.netflix.cl.model.event.discrete.game

import com.netflix.cl.model.event.discrete.DiscreteEvent
import com.netflix.cl.model.game.CloudSaveDbRecord

class SummarizeCloudSaveDB(
    records: Array<CloudSaveDbRecord>?,
    gamePlaySessionId: String?
) : DiscreteEvent("records" to records, "gamePlaySessionId" to gamePlaySessionId)
