/*
 * Describes the ngpSSOLogin operation's response as Apollo compiled selections. A ssoToken
 * argument goes in, and __typename splits the result into a success branch carrying the account
 * and a failure branch carrying a cause and a localized message. The Account fields are not listed
 * here but are taken from OwnerProfiles.selections(), so changes there flow into this tree. Lists
 * are built leaf-first, and NoConnectionError() returns the root.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

/** Compiled selection set of the ngpSSOLogin operation. */
object dumpEvent {
    /**
     * The Account fragment's fields come from OwnerProfiles.selections(), which is read once while
     * this object initializes. __typename must be "Account" for them to apply.
     */
    private val accountSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="__typename", type=com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()).build(), CompiledFragment.Builder(typeCondition="Account", possibleTypes=listOf("Account")).selections(com.netflix.nfgsdk.internal.graphql.data.fragment.a.OwnerProfiles.selections()).build())
    
    /**
     * account is wrapped in notNull, so a success result must include it.
     */
    private val loginSuccessSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="account", type=com.netflix.nfgsdk.internal.graphql.data.d.ParseError.JSONException.ParseError().notNull()).selections(accountSelections).build())
    
    /**
     * value takes a locale argument bound to the operation's locale variable, so the returned text
     * can differ by the locale the caller supplies.
     */
    private val localizedStringSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="value", type=com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError()).arguments(listOf(com.apollographql.apollo3.api.CompiledArgument(name="locale", value=com.apollographql.apollo3.api.CompiledVariable(name="locale")))).build())
    
    /**
     * cause is required on failure, while localizedString may be null.
     */
    private val loginFailureSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="cause", type=com.netflix.nfgsdk.internal.graphql.data.d.DeepLinkSharedContext.NoConnectionError.NetworkError().notNull()).build(), com.apollographql.apollo3.api.CompiledField.Builder(name="localizedString", type=com.netflix.nfgsdk.internal.graphql.data.d.removeExclusiveContext.JSONException.NoConnectionError()).selections(localizedStringSelections).build())
    
    private val ssoLoginSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="__typename", type=com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()).build(), CompiledFragment.Builder(typeCondition="NGPSSOLoginSuccess", possibleTypes=listOf("NGPSSOLoginSuccess")).selections(loginSuccessSelections).build(), CompiledFragment.Builder(typeCondition="NGPSSOLoginFailure", possibleTypes=listOf("NGPSSOLoginFailure")).selections(loginFailureSelections).build())
    
    /**
     * The root field is nullable and its only argument reads the ssoToken variable.
     */
    private val rootSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="ngpSSOLogin", type=com.netflix.nfgsdk.internal.graphql.data.d.Esn.JSONException.JSONException()).arguments(listOf(com.apollographql.apollo3.api.CompiledArgument(name="ssoToken", value=com.apollographql.apollo3.api.CompiledVariable(name="ssoToken")))).selections(ssoLoginSelections).build())
    
    @JvmStatic
    fun NoConnectionError(): List<CompiledSelection> = rootSelections
    }
