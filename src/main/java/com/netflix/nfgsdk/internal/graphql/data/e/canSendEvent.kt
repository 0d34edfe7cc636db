/*
 * Builds the response shape of the ngpCheckAccess operation as a tree of Apollo compiled
 * selections, covering its fields, arguments and type-conditioned fragments. Leaf lists come
 * first, and each parent wraps its children through selections(), so rootSelections at the bottom
 * holds the whole tree. The result splits by __typename into an access branch and a denied branch.
 * Inside the access branch, limits splits the same way. AuthFailureError() hands out the finished
 * root list, and nothing here changes after initialization.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

/** Compiled selection set of the ngpCheckAccess operation. */
object canSendEvent {
    /**
     * Object property initializers run top to bottom, so each list must be declared above the list
     * that nests it. Otherwise the parent would be built before its child is initialized. The
     * token field is wrapped in notNull, so it is required whenever renewedAccessToken is present.
     */
    private val tokenSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="token", type=com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()).build())
    
    /**
     * This is the field set for the NGPLimits fragment below: a single required ngpToken.
     */
    private val ngpLimitsSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="ngpToken", type=com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()).build())
    
    /**
     * This has no notNull, so value may come back null.
     */
    private val limitsExceededLocalizedStringSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="value", type=com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError()).build())
    
    /**
     * Both reason and localizedString are nullable here. localizedString nests the value list
     * declared just above.
     */
    private val limitsExceededSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="reason", type=com.netflix.nfgsdk.internal.graphql.data.d.reInit.NoConnectionError.NetworkError()).build(), com.apollographql.apollo3.api.CompiledField.Builder(name="localizedString", type=com.netflix.nfgsdk.internal.graphql.data.d.`Platform$LocalLogger`.NetworkError.NetworkError()).selections(limitsExceededLocalizedStringSelections).build())
    
    /**
     * __typename is required so a reader can choose a fragment. If it is "NGPLimits", only
     * ngpToken applies. If it is "NGPLimitsExceededError", only reason and localizedString apply.
     */
    private val limitsSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="__typename", type=com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()).build(), CompiledFragment.Builder(typeCondition="NGPLimits", possibleTypes=listOf("NGPLimits")).selections(ngpLimitsSelections).build(), CompiledFragment.Builder(typeCondition="NGPLimitsExceededError", possibleTypes=listOf("NGPLimitsExceededError")).selections(limitsExceededSelections).build())
    
    /**
     * renewedAccessToken is nullable, so an access result may carry no new token. limits is
     * wrapped in notNull and must be present.
     */
    private val accessSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="renewedAccessToken", type=com.netflix.nfgsdk.internal.graphql.data.d.reportOnDiscreteEvent.ParseError.NoConnectionError()).selections(tokenSelections).build(), com.apollographql.apollo3.api.CompiledField.Builder(name="limits", type=com.netflix.nfgsdk.internal.graphql.data.d.resetSequence.JSONException.ParseError().notNull()).selections(limitsSelections).build())
    
    /**
     * This has the same content as the limits-exceeded localized string list. It is kept as its
     * own list for the denied branch.
     */
    private val accessDeniedLocalizedStringSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="value", type=com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError()).build())
    
    /**
     * action is required in a denied result, while its localizedString and the nested value may be
     * null.
     */
    private val accessDeniedSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="action", type=com.netflix.nfgsdk.internal.graphql.data.d.startSession.NetworkError.JSONException().notNull()).build(), com.apollographql.apollo3.api.CompiledField.Builder(name="localizedString", type=com.netflix.nfgsdk.internal.graphql.data.d.`Platform$LocalLogger`.NetworkError.NetworkError()).selections(accessDeniedLocalizedStringSelections).build())
    
    /**
     * This is the top-level split. With __typename "NGPAccess", renewedAccessToken and limits
     * apply. With "NGPAccessDeniedError", action and localizedString apply.
     */
    private val checkAccessSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="__typename", type=com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()).build(), CompiledFragment.Builder(typeCondition="NGPAccess", possibleTypes=listOf("NGPAccess")).selections(accessSelections).build(), CompiledFragment.Builder(typeCondition="NGPAccessDeniedError", possibleTypes=listOf("NGPAccessDeniedError")).selections(accessDeniedSelections).build())
    
    /**
     * ngpCheckAccess itself is nullable and takes three arguments bound to operation variables by
     * name. The ngpPlayToken argument reads the variable named ngpToken, so a rename on either
     * side must keep that binding in step.
     */
    private val rootSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="ngpCheckAccess", type=com.netflix.nfgsdk.internal.graphql.data.d.snapshot.ParseError.JSONException()).arguments(listOf(com.apollographql.apollo3.api.CompiledArgument(name="gameplaySessionId", value=com.apollographql.apollo3.api.CompiledVariable(name="gameplaySessionId")), com.apollographql.apollo3.api.CompiledArgument(name="gamerAccessToken", value=com.apollographql.apollo3.api.CompiledVariable(name="gamerAccessToken")), com.apollographql.apollo3.api.CompiledArgument(name="ngpPlayToken", value=com.apollographql.apollo3.api.CompiledVariable(name="ngpToken")))).selections(checkAccessSelections).build())
    
    @JvmStatic
    fun AuthFailureError(): List<CompiledSelection> = rootSelections
    }
