/*
 * Runs a profile's achievement sync in a fixed order: refresh the local cache from the network,
 * then call AuthFailureError.sendAwaitUnlockEvents, then this package's NoConnectionError entry
 * point, all sharing one database, network and store.
 */
package com.netflix.games.achievements.d

import android.content.Context
import com.netflix.games.achievements.a.NoConnectionError
import com.netflix.games.achievements.b.NetworkError
import com.netflix.games.achievements.db.AchievementDbManager

class JSONException {
    companion object {
        suspend fun NetworkError(
            profileGuid: String?,
            context: Context,
            database: AchievementDbManager,
            network: NetworkError,
            store: NoConnectionError,
        ) {
            // A null GUID skips all three steps.
            if (profileGuid == null) return

            ParseError.refreshAchievements(
                profileGuid = profileGuid,
                context = context,
                database = database,
                network = network,
            )
            AuthFailureError.sendAwaitUnlockEvents(
                profileGuid,
                database,
                network,
                store,
            )
            // Fully qualified because the imported NoConnectionError from package a, used for the
            // store parameter, would otherwise shadow this package's type.
            com.netflix.games.achievements.d.NoConnectionError.NoConnectionError(
                profileGuid,
                database,
                network,
                store,
            )
        }
    }

}
