/*
 * Provides the compiled Apollo selections for an ngpProfileSwitch call, returned by
 * JSONException(). Three variables are bound to the call's arguments, and the result is told apart
 * by __typename. On NGPProfileSwitchSuccess the tree reads a non-null accessToken with its token,
 * a non-null ngpProfile with its loggingId, and an optional ngpAuthenticatedUser. On
 * NGPProfileSwitchFailure it reads a non-null reason and an optional localizedString with its
 * value. Child lists are declared before the lists that use them, since properties initialize in
 * textual order.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.`$values`
import com.netflix.nfgsdk.internal.graphql.data.d.AppView
import com.netflix.nfgsdk.internal.graphql.data.d.ContextType
import com.netflix.nfgsdk.internal.graphql.data.d.isDebug

object reportOnDiscreteEvent {

    private val tokenFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "token",
            type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()
        ).build()
    )
    private val profileFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "",
            type = com.netflix.nfgsdk.internal.graphql.data.d.eventAdded.ParseError.AuthFailureError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "loggingId",
            type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()
        ).build()
    )
    private val authenticatedUserFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "",
            type = com.netflix.nfgsdk.internal.graphql.data.d.eventAdded.ParseError.AuthFailureError().notNull()
        ).build()
    )
    /**
     * accessToken and ngpProfile are wrapped in notNull(), so a success response must contain
     * both; ngpAuthenticatedUser is not, so it may be null.
     */
    private val sessionFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "accessToken",
            type = com.netflix.nfgsdk.internal.graphql.data.d.reportOnDiscreteEvent.ParseError.NoConnectionError().notNull()
        ).selections(
            tokenFields
        ).build(),
        CompiledField.Builder(
            name = "ngpProfile",
            type = isDebug.JSONException.NoConnectionError().notNull()
        ).selections(
            profileFields
        ).build(),
        CompiledField.Builder(
            name = "ngpAuthenticatedUser",
            type = `$values`.NoConnectionError.NoConnectionError()
        ).selections(
            authenticatedUserFields
        ).build()
    )
    /**
     * value is nullable, so even a present localizedString may carry no text.
     */
    private val valueFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "value",
            type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError()
        ).build()
    )
    /**
     * reason is required on failure, while localizedString may be missing altogether.
     */
    private val errorFields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "reason",
            type = AppView.ParseError.NoConnectionError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "localizedString",
            type = com.netflix.nfgsdk.internal.graphql.data.d.removeExclusiveContext.JSONException.NoConnectionError()
        ).selections(
            valueFields
        ).build()
    )
    /**
     * __typename is requested alongside the fragments so the response can be matched to
     * NGPProfileSwitchSuccess or NGPProfileSwitchFailure.
     */
    private val profileSwitchResults: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProfileSwitchSuccess",
            possibleTypes = listOf("NGPProfileSwitchSuccess")
        ).selections(
            sessionFields
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPProfileSwitchFailure",
            possibleTypes = listOf("NGPProfileSwitchFailure")
        ).selections(
            errorFields
        ).build()
    )
    /**
     * Each argument reads a variable of the same name except targetProfileGuid, which is filled
     * from the profileGuid variable, so callers supply gameplaySessionId, profileAccessPin and
     * profileGuid.
     */
    private val profileSwitchSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpProfileSwitch",
            type = ContextType.NetworkError.NoConnectionError()
        ).arguments(
            listOf(
                CompiledArgument(
                    name = "gameplaySessionId",
                    value = CompiledVariable("gameplaySessionId")
                ),
                CompiledArgument(
                    name = "profileAccessPin",
                    value = CompiledVariable("profileAccessPin")
                ),
                CompiledArgument(
                    name = "targetProfileGuid",
                    value = CompiledVariable("profileGuid")
                )
            )
        ).selections(
            profileSwitchResults
        ).build()
    )

    /**
     * Returns the shared list built once at initialization; nothing is rebuilt per call.
     */
    @JvmStatic
    fun JSONException(): List<CompiledSelection> = profileSwitchSelections
}
