/*
 * Fetches cloud-save slot ids through the user agent and pairs them with a status.
 */
package com.netflix.nfgsdk.internal.cloudsave.d

import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.addContext

import kotlin.collections.emptyList

class SlotFetcher(private val userAgent: UserAgent) {
    suspend fun fetchSlotIds(): values {
        val query = addContext()
        val response = userAgent.ParseError().NoConnectionError(
            query,
        )
        // A null data section gives ERROR_NETWORK with an empty list; otherwise the status is OK
        // with one mapped entry per returned slot.
        val slots = response.data?.NoConnectionError()
            ?: return values(
                CloudSaveStatus.ERROR_NETWORK,
                emptyList(),
            )

        return values(CloudSaveStatus.OK, slots.map { it.ParseError() })
    }
}
