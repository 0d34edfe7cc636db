package com.netflix.nfgsdk.internal.playeridentity

import com.netflix.android.api.player.PlayerIdentity

/**
 * A player as other players see them. A player with no handle yet shows an empty one.
 */
internal data class NetworkError(
    override val playerId: String,
    private val fullHandle: String?,
) : PlayerIdentity {
    override val handle: String
        get() = fullHandle.orEmpty()
}
