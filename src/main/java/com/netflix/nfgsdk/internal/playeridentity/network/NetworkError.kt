/*
 * Looks up identities for a list of player IDs with one GraphQL query and builds a
 * GetPlayerIdentitiesResult. Errors are handled in two stages. A failure while sending returns
 * ERROR_NETWORK with the exception message. A failure in dataAssertNoErrors reads the first
 * response error to choose between ERROR_LIMIT_EXCEEDED and ERROR_NETWORK. On success, each
 * returned row is sorted by its typename into OK, UNAVAILABLE or NOT_FOUND, keyed by player ID.
 */
package com.netflix.nfgsdk.internal.playeridentity.network

import com.apollographql.apollo3.exception.ApolloException
import com.netflix.android.api.player.NetflixPlayerIdentity
import com.netflix.android.api.player.PlayerIdentityStatus
import com.netflix.android.api.player.RequestStatus
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.nfgsdk.internal.graphql.data.d.LoggingSource
import com.netflix.nfgsdk.internal.graphql.data.d.ProfileSettings
import com.netflix.nfgsdk.internal.graphql.data.d.prepareForSending
import com.netflix.nfgsdk.internal.graphql.data.getSession

internal class NetworkError(
    private val userAgent: UserAgent,
    playerIds: List<String>,
) {
    private val query =
        getSession(
            playerIds.distinct(),
        )

    suspend fun getPlayerIdentities(): NetflixPlayerIdentity.GetPlayerIdentitiesResult {
        val apolloClient = userAgent.ParseError()
        val result =
            try {
                // When this throws, the method returns at once and the parsing below never runs.
                apolloClient.NoConnectionError(query)
            } catch (e: ApolloException) {
                return NetflixPlayerIdentity.GetPlayerIdentitiesResult(
                    null,
                    RequestStatus.ERROR_NETWORK,
                    e.localizedMessage,
                )
            }
        return try {
            // Apollo's dataAssertNoErrors throws ApolloException when the response has errors or
            // no data; the outer catch then inspects result.errors.
            val response = result.dataAssertNoErrors as getSession.AuthFailureError

            val playerIdentityMap = mutableMapOf<String, NetflixPlayerIdentity.PlayerIdentityResult>()
            val row =
                response.AuthFailureError()
            // A null row list yields ERROR_UNKNOWN, while an empty list falls through and yields
            // OK with an empty map.
            if (row == null) {
                NetflixPlayerIdentity.GetPlayerIdentitiesResult(
                    null,
                    RequestStatus.ERROR_UNKNOWN,
                    "Empty response from server",
                )
            } else {
                row.forEach {
                    when (it.NoConnectionError()) {
                        // Player ID was found, map to corresponding
                        // player ID from server.
                        LoggingSource.ParseError.JSONException().name -> {
                            // A null here throws NullPointerException, which the ApolloException
                            // handler does not catch, so it reaches the caller.
                            val identity = it.NetworkError()!!
                            val fullHandle = identity.NetworkError()?.ParseError()?.JSONException()
                            // A found identity without a full handle is reported as UNAVAILABLE
                            // rather than OK.
                            if (fullHandle != null) {
                                val playerIdentity =
                                    com.netflix.nfgsdk.internal.playeridentity.NetworkError(
                                        identity.NoConnectionError(),
                                        fullHandle,
                                    )

                                // If two rows carry the same ID, the later row's entry replaces
                                // the earlier one.
                                playerIdentityMap[identity.NoConnectionError()] =
                                    NetflixPlayerIdentity.PlayerIdentityResult(
                                        PlayerIdentityStatus.OK,
                                        playerIdentity)
                            } else {
                                playerIdentityMap[identity.NoConnectionError()] =
                                    NetflixPlayerIdentity.PlayerIdentityResult(
                                        PlayerIdentityStatus.UNAVAILABLE,
                                        null)
                            }
                        }

                        // Player ID not found
                        prepareForSending.ParseError.AuthFailureError().name -> {
                            // Each row kind reads the player ID through a different accessor, so
                            // the key comes from whichever branch matched.
                            val playerId = it.JSONException()!!.JSONException()
                            playerIdentityMap[playerId] =
                                NetflixPlayerIdentity.PlayerIdentityResult(
                                    PlayerIdentityStatus.NOT_FOUND,
                                    null,
                                )
                        }

                        // Unavailable
                        ProfileSettings.NoConnectionError.NetworkError().name -> {
                            val playerId = it.AuthFailureError()!!.NetworkError()
                            playerIdentityMap[playerId] =
                                NetflixPlayerIdentity.PlayerIdentityResult(
                                    PlayerIdentityStatus.UNAVAILABLE,
                                    null,
                                )
                        }
                        else -> {
                            // No map entry is written here, so the returned map can lack some
                            // requested IDs even though the overall status is OK.
                            com.netflix.mediaclient.Log.ParseError(
                                TAG,
                                "Unknown type ${it.NoConnectionError()} returned",
                            )
                        }
                    }
                }
                NetflixPlayerIdentity.GetPlayerIdentitiesResult(
                    playerIdentityMap,
                    RequestStatus.OK,
                    null,
                )
            }
        } catch (e: ApolloException) {
            // These defaults apply when the response has no errors, e.g. when data was null.
            var statusCode = RequestStatus.ERROR_NETWORK
            var errorMessage: String? = e.localizedMessage
            if (result.errors?.isNotEmpty() == true) {
                // Only the first error is examined; a reason of INPUT_EXCEEDED_SIZE_LIMIT there
                // gives ERROR_LIMIT_EXCEEDED, and any other reason gives ERROR_NETWORK.
                val extensions = result.errors!![0].extensions
                statusCode =
                    if (extensions?.get("reason") == "INPUT_EXCEEDED_SIZE_LIMIT") {
                        RequestStatus.ERROR_LIMIT_EXCEEDED
                    } else {
                        RequestStatus.ERROR_NETWORK
                    }
                // The server's message replaces the exception message whenever at least one error
                // exists.
                errorMessage = result.errors!![0].message
            }

            NetflixPlayerIdentity.GetPlayerIdentitiesResult(
                null,
                statusCode,
                errorMessage,
            )
        }
    }

    companion object {
        private const val TAG = "nf_PublicUsersRequest"
    }
}
