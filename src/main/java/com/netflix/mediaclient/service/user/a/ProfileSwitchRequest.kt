/*
 * Switches the player to another profile through a GraphQL request and reports the outcome through
 * ResponseCallback. The request session is built once, at construction, from the profile id, the
 * fallback id and the platform's game play session id. switchProfile runs the query on an IO
 * coroutine and passes the response data to handleResult, which chooses a branch from the result's
 * type name. Success builds a ProfileInfo for the callback. Failed results and thrown exceptions
 * go through notifyFailure, which logs an ErrorOccurred event and then calls the callback with no
 * profile.
 */
package com.netflix.mediaclient.service.user.a

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.cl.Logger
import com.netflix.cl.model.ErrorDetails
import com.netflix.cl.model.event.discrete.game.ErrorOccurred
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.JSONException
import com.netflix.mediaclient.android.app.NetflixStatus
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.nfgsdk.internal.graphql.data.d.AppView
import com.netflix.nfgsdk.internal.graphql.data.d.CommandValue
import com.netflix.nfgsdk.internal.graphql.data.d.getId
import com.netflix.nfgsdk.internal.graphql.data.dumpExlusiveSessions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ProfileSwitchRequest(
    private val profileId: String,
    fallbackId: String?,
    private val graphQLRepository: com.netflix.nfgsdk.internal.graphql.c.NetworkError,
    private val responseCallback: ResponseCallback
) {
    /**
     * Holds the identifiers returned by a successful switch; two instances are equal only when all
     * four strings match.
     */
    class ProfileInfo(
        val gamerProfileId: String,
        val loggingId: String,
        val accessToken: String,
        val ucid: String,
    ) {
        override fun toString(): String =
            "ProfileInfo {" +
                    "gamerProfileId=" + gamerProfileId + ", " +
                    "loggingId=" + loggingId + ", " +
                    "accessToken=" + accessToken + ", " +
                    "ucid:" + ucid + "" +
                    "}"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProfileInfo) return false

            if (gamerProfileId != other.gamerProfileId) return false
            if (loggingId != other.loggingId) return false
            if (accessToken != other.accessToken) return false
            if (ucid != other.ucid) return false

            return true
        }

        /**
         * Combines the four field hashes with the usual 31 multiplier, so equal instances always
         * give the same hash.
         */
        override fun hashCode(): Int {
            var result = gamerProfileId.hashCode()
            result = 31 * result + loggingId.hashCode()
            result = 31 * result + accessToken.hashCode()
            result = 31 * result + ucid.hashCode()
            return result
        }
    }

    /**
     * Callbacks run on the IO coroutine that made the request, not on the thread that called
     * switchProfile.
     */
    interface ResponseCallback {
        /**
         * profileInfo is non-null only on the success path; message is set only for failures whose
         * status answers true to NetworkError().
         */
        fun onProfileSwitchRequestDone(status: Status, profileInfo: ProfileInfo?, message: String? = null)
    }

    /**
     * Evaluated when the object is built, so gamePlaySessionId is read at construction rather than
     * at switchProfile time; a null fallbackId becomes an empty string.
     */
    private val session = dumpExlusiveSessions(
        profileId, fallbackId ?: "", NetflixPlatformProvider.gamePlaySessionId)

    /**
     * Returns at once; each call starts a new coroutine in a fresh scope that nothing cancels, so
     * two calls run two independent requests.
     */
    fun switchProfile() {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // An exception from the query or from reading its data goes to the catch block
                // below.
                graphQLRepository.NoConnectionError(session, profileId = profileId, isProfileSwitch = true).let {
                    handleResult(it.dataAssertNoErrors)
                }
            } catch (e: Exception) {
                // Any exception other than ApolloNetworkException keeps this default, e.g. an
                // IllegalStateException reports MSL_SWITCH_PROFILE_FAILED.
                var code = StatusCode.MSL_SWITCH_PROFILE_FAILED

                Log.ParseError("nf_ProfileSwitchRequest", "ApolloException ${e.localizedMessage}")
                code = when (e) {
                    is ApolloNetworkException -> StatusCode.NET_GENERAL_NETWORK_ERROR
                    else -> code
                }

                notifyFailure(NetflixStatus(code))
            }
        }
    }

    /**
     * Sends an ErrorOccurred event of type profile, built from the status and tagged with the game
     * play session id, before the callback, so the event is logged before the caller hears of the
     * failure.
     */
    private fun notifyFailure(status: Status) {
        Logger.logEvent(
            ErrorOccurred(
                ErrorType.profile,
                ErrorDetails(status.JSONException().AuthFailureError().toString(), status.JSONException().name, null, null, null),
                NetflixPlatformProvider.gamePlaySessionId
            )
        )
        responseCallback.onProfileSwitchRequestDone(status, null, if (status.NetworkError()) status.ParseError() else null)
    }

    private fun handleResult(dataAssertNoErrors: dumpExlusiveSessions.NoConnectionError) {
        val newProfileInfo = dataAssertNoErrors.AuthFailureError()

        // The result type name decides between success, a known failure and an unknown one
        when (newProfileInfo?.NetworkError()) {
            getId.JSONException.AuthFailureError().name -> {
                dataAssertNoErrors.AuthFailureError()?.ParseError()?.let { newProfile ->
                    if (newProfile.AuthFailureError()?.NetworkError()?.isNotEmpty() == true) {
                        responseCallback.onProfileSwitchRequestDone(
                            JSONException.AuthFailureError,
                            ProfileInfo(
                                newProfile.ParseError().NetworkError(),
                                newProfile.ParseError().NoConnectionError(),
                                newProfile.NetworkError().JSONException(),
                                newProfile.AuthFailureError()!!.NetworkError()!!
                            )
                        )
                    } else {
                        // A success type without that fourth value is treated as a failure and
                        // reported as resetState.
                        Log.ParseError("nf_ProfileSwitchRequest", "Profile switch failed: " +
                                JSONException.resetState)
                        notifyFailure(JSONException.resetState)
                    }
                }
            }
            CommandValue.NetworkError.NoConnectionError().name -> {
                // StatusMapper turns the two values from this failure into a status; if
                // AuthFailureError() is null, nothing is reported.
                dataAssertNoErrors.AuthFailureError()?.AuthFailureError()?.let {
                    Log.ParseError("nf_ProfileSwitchRequest",
                        "Profile switch failed: " + it.ParseError() + ", " + CommandValue.NetworkError.NoConnectionError().name)
                    val status = StatusMapper.switchProfileStatus(it.ParseError(), it.AuthFailureError())
                    notifyFailure(status)
                }
            }
            else -> {
                Log.ParseError(
                    "nf_ProfileSwitchRequest",
                    "Profile switch failed: " + dataAssertNoErrors.AuthFailureError()?.NetworkError())
                // Any unrecognised type name is mapped as AppView.UNKNOWN__ with no second value.
                val status = StatusMapper.switchProfileStatus(AppView.UNKNOWN__, null)
                notifyFailure(status)
            }
        }
    }
}
