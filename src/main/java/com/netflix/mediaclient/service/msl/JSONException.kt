package com.netflix.mediaclient.service.msl

import com.netflix.mediaclient.service.Agent

/**
 * The MSL agent as the user agent and its flows see it (the interface was missing from the tree; written from its
 * callers): which users its credential store knows, the GraphQL repository its requests go through, and the
 * clearing of the signed-in user's MSL data.
 */
interface JSONException : Agent {
    /** Whether the MSL store has credentials for the user (profile) [userId]. */
    fun ParseError(userId: String?): Boolean

    /** The GraphQL repository the agent's requests run through. */
    fun ParseError(): com.netflix.nfgsdk.internal.graphql.c.NetworkError

    /**
     * Moves the credentials of the user [userId] (the sign-in's temporary user) to the user [newUserId]; an agent
     * that keeps none per user has nothing to move.
     */
    fun renameUser(userId: String, newUserId: String) {
    }

    /** Drops the signed-in user's MSL data (on sign-out). */
    fun ServerError()
}
