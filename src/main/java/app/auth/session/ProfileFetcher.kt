/*
 * Fetches a gamer profile over GraphQL and turns every outcome into a ProfileResult2. The query is
 * built once at construction, and fetchProfile sends it as an authenticated request. A response
 * without errors goes to responseResult, which reads the union's __typename to choose between
 * credentials and a mapped failure status. Thrown exceptions and every failure branch end in
 * failureResult, which logs an ErrorOccurred event with the session id and returns a result with
 * no credentials.
 */
package app.auth.session

import app.activity.DetailedStatusError
import app.activity.ErrorCategory
import app.activity.ErrorCodes
import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.api.GraphQLRepository
import graphql.GamerProfileQuery
import graphql.GamerProfileQueryData
import repository.GraphQLRepository2
import schema.GamerProfileError
import schema.GamerProfileErrorType
import schema.GamerProfileSuccess

/**
 * This class queries the graphQL server with given [request] and
 * returns the outcome as a [ProfileResult2]
 */
internal class ProfileFetcher(
    repository: GraphQLRepository2,
    val profileId: String,
    playerId: String?
) {
    /**
     * The constructor's GraphQLRepository2 is stored under the GraphQLRepository type, and execute
     * is called through it.
     */
    val repository: GraphQLRepository = repository

    /**
     * Built once per instance: a null playerId is sent as an empty string, and the session id is
     * the one current at construction, so repeated fetches on one instance reuse both.
     */
    val request = GamerProfileQuery(
        profileId,
        playerId ?: "",
        NetflixPlatformProvider.getGamePlaySessionId()
    )

    suspend fun fetchProfile(): ProfileResult2 {

        return try {

            // profileId is passed again alongside the query, and the call is marked authenticated.
            val response = repository.execute(
                request,
                profileId = profileId,
                authenticated = true
            )

            // dataAssertNoErrors either yields the data or throws, which sends control into the
            // catch block below.
            return response.dataAssertNoErrors.responseResult()

        } catch (e: Exception) {

            e.printStackTrace()

            Log.d(ProfileCredentials.decrypt(""), Unit.toString())

            // Network-level failures get StatusCode.v0 and any other exception gets StatusCode.i1,
            // so the two cases carry distinct statuses.
            if (e is ApolloNetworkException) {
                failureResult(
                    DetailedStatusError(
                        StatusCode.v0
                    )
                )
            } else {
                failureResult(
                    DetailedStatusError(
                        StatusCode.i1
                    )
                )
            }
        }
    }

    companion object {

        /**
         * Success yields credentials only when onSuccess exists and player.id is non-empty. A
         * missing onSuccess, a missing onError, or an unknown or null __typename all fall out of
         * the when to the UNKNOWN__ failure at the end.
         */
        fun GamerProfileQueryData.responseResult(): ProfileResult2 {

            when (result?.__typename) {

                GamerProfileSuccess.type.name -> {

                    val success = result?.onSuccess

                    if (success != null) {

                        // A null at any step or an empty id skips this block. For example, a
                        // player.id of "" leads to MISSING_PLAYER_ID rather than success.
                        success.player
                            ?.id
                            ?.takeIf { it.isNotEmpty() }
                            ?.let { playerId ->

                                val gamerProfileId = success.gamerProfile.id

                                val accessToken = success.accessToken.token

                                // A success carries ErrorCodes.OK and no localized message.
                                return ProfileResult2(
                                    ErrorCodes.OK, ProfileCredentials(
                                        gamerProfileId = gamerProfileId,
                                        accessToken = accessToken,
                                        playerId = playerId
                                    )
                                )
                            }

                        val status = ErrorCodes.MISSING_PLAYER_ID

                        Log.d(
                            ProfileCredentials.decrypt(""),
                            ProfileCredentials.decrypt("") + status
                        )

                        return failureResult(status)
                    }
                }

                GamerProfileError.type.name ->

                    result
                        ?.onError
                        ?.let {

                            Log.d(
                                ProfileCredentials.decrypt(
                                    ""
                                ),
                                ProfileCredentials.decrypt(
                                    ""
                                ) +
                                        it.code +
                                        ProfileCredentials.decrypt(
                                            ""
                                        ) + GamerProfileError
                                    .type
                                    .name
                            )

                            // The server's code and message go to statusForCode, where a non-null
                            // message is attached and marks the status retryable.
                            return failureResult(
                                error = StatusMapper2.statusForCode(
                                    it.code,
                                    it.message
                                )
                            )
                        }

            }

            Log.d(
                ProfileCredentials.decrypt(""),
                ProfileCredentials.decrypt(
                    ""
                ) + result?.__typename
            )

            // errorObject is null, so no message is attached and retryable is not set here.
            return failureResult(
                StatusMapper2.statusForError(
                    errorType = GamerProfileErrorType.UNKNOWN__,
                    errorObject = null
                )
            )

        }

        /**
         * Every failure path ends here. The event records the status code's numeric value as text
         * together with its name, and localizedMessage is set only when the error has a message.
         */
        fun failureResult(error: ErrorCategory): ProfileResult2 {

            Logger.logEvent(
                ErrorOccurred(
                    null,
                    ErrorType.profile,
                    ErrorDetails(
                        "${error.code.code}",
                        error.code.name,
                        null,
                        null,
                        null
                    ),
                    NetflixPlatformProvider.getGamePlaySessionId()
                )
            )

            return ProfileResult2(
                status = error,
                profileInfo = null,
                localizedMessage = if (error.hasMessage()) error.getMessage() else null
            )
        }

    }
}
