/*
 * Describes the compiled Apollo selections for a renewSSOToken call and returns them from
 * NoConnectionError(). The current token is passed through the ssoToken variable, and the response
 * is read by __typename. SSOTokenRenewed yields a non-null ssoToken, while SSOTokenNotRenewed
 * yields a reason that may be null. The lists are declared leaf-first because each property is
 * initialized in order and may only use those above it.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.addItself
import com.netflix.nfgsdk.internal.graphql.data.d.getNumberOfEvents

object removeIfExclusiveContext {

    private val ssoTokenFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ssoToken",
            type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()
        ).build()
    )
    /**
     * reason has no notNull() wrapper, so the not-renewed branch can arrive without one.
     */
    private val reasonFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "reason",
            type = getNumberOfEvents.ParseError.NetworkError()
        ).build()
    )
    private val renewFragments: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "SSOTokenRenewed",
            possibleTypes = listOf("SSOTokenRenewed")
        ).selections(
            ssoTokenFields
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "SSOTokenNotRenewed",
            possibleTypes = listOf("SSOTokenNotRenewed")
        ).selections(
            reasonFields
        ).build()
    )
    /**
     * renewSSOToken's own type lacks notNull(), so the whole field may come back null.
     */
    private val renewSsoTokenSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "renewSSOToken",
            type = addItself.NetworkError.JSONException()
        ).arguments(
            listOf(
                CompiledArgument(
                    name = "ssoToken",
                    value = CompiledVariable("ssoToken")
                )
            )
        ).selections(
            renewFragments
        ).build()
    )

    @JvmStatic
    fun NoConnectionError(): List<CompiledSelection> = renewSsoTokenSelections
}
