/*
 * Describes the revokePushConsent operation's compiled selections. The result is required and
 * holds a nullable list of infos, each with a nullable success flag. NetworkError() returns the
 * root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/** Compiled selection set of the revokePushConsent operation. */
object getSession {
    private val infoSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="success", type=com.netflix.nfgsdk.internal.graphql.data.d.Logger.NoConnectionError.ParseError()).build())
    
    /**
     * infos uses list() with no notNull on the list or its items, so both the list and any entry
     * may be null.
     */
    private val revokeSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="infos", type=com.netflix.nfgsdk.internal.graphql.data.d.GameAppVersion.NetworkError.NetworkError().list()).selections(infoSelections).build())
    
    /**
     * The revoke argument is an object literal. Its token is bound to the pushDeviceToken
     * variable, while osType is fixed to "ANDROID", so callers supply only the token.
     */
    private val rootSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="revokePushConsent", type=com.netflix.nfgsdk.internal.graphql.data.d.CompactConsolidatedLoggingEnvelope.NetworkError.ParseError().notNull()).arguments(listOf(com.apollographql.apollo3.api.CompiledArgument(name="revoke", value=mapOf("token" to com.apollographql.apollo3.api.CompiledVariable(name="pushDeviceToken"), "osType" to "ANDROID")))).selections(revokeSelections).build())
    
    @JvmStatic
    fun NetworkError(): List<CompiledSelection> = rootSelections
    }
