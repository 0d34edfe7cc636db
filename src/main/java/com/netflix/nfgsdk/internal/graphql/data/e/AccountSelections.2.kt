package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.ParseError
import com.netflix.nfgsdk.internal.graphql.data.fragment.a.AuthFailureError

// Selection set for the account query.
internal object AccountSelections {

    /**
     * "__typename" is read next to the fragment so its fields are read only when the concrete type
     * is Account.
     */
    private val accountFragment =
        listOf(
            CompiledField.Builder(
                name = "__typename",
                type = ExtLogger.NetworkError.NetworkError().notNull()
            ).build(),
            CompiledFragment.Builder(
                typeCondition = "Account",
                possibleTypes = listOf("Account")
            )
                .selections(
                    selections = AuthFailureError.JSONException()
                ).build()
        )

    /**
     * Takes no arguments, so no operation variables are needed. The type has no notNull, so a null
     * account is accepted.
     */
    private val accountField =
        listOf(
            CompiledField.Builder(
                name = "account",
                type = ParseError.JSONException.ParseError()
            )
                .selections(
                    selections = accountFragment
                ).build()
        )

    /**
     * The same list instance is returned on every read.
     */
    val selections: List<CompiledSelection>
        get() = accountField
}
