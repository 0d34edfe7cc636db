package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.ParseError
import com.netflix.nfgsdk.internal.graphql.data.d.addContext
import com.netflix.nfgsdk.internal.graphql.data.d.start

// Extracted from the compiled GraphQL query
object AccountSelections {
    /**
     * The fragment applies only when __typename is "Account". The __typename must stay beside it
     * so the match can be made.
     */
    private val accountFragmentSelections = listOf(
            CompiledField.Builder(
                    "__typename",
                    ExtLogger.NetworkError.NetworkError().notNull()).build(),
            CompiledFragment.Builder(
                    "Account",
                    listOf("Account")).selections(
                   com.netflix.nfgsdk.internal.graphql.data.fragment.a.OwnerProfiles.selections()).build())

    /**
     * The account is non-null, so a LoginSuccess reply always carries one.
     */
    private val accountField = listOf(CompiledField.Builder(
            "account",
            ParseError.JSONException.ParseError().notNull()).selections(accountFragmentSelections).build())

    /**
     * The cause is non-null, so every LoginFailure explains itself.
     */
    private val loginFailureFields = listOf(
            CompiledField.Builder(
                    "cause",
                    start.ParseError.ParseError().notNull()).build(),
            CompiledField.Builder("__typename", ExtLogger.NetworkError.NetworkError().notNull()).build())

    private val loginSelections: List<CompiledSelection>

    /**
     * This block runs in declaration order with the properties. It must stay after accountField
     * and loginFailureFields, which it reads, and before field, which reads loginSelections.
     */
    init {
        val loginFailureFragment = CompiledFragment.Builder(
                typeCondition = "LoginFailure",
                possibleTypes = listOf("LoginFailure")).selections(loginFailureFields).build()

        val loginSuccessFragment = CompiledFragment.Builder(
                "LoginSuccess", listOf("LoginSuccess")).selections(accountField).build()

        loginSelections = listOf(
                CompiledField.Builder(
                        "__typename",
                        ExtLogger.NetworkError.NetworkError().notNull()).build(),
                loginSuccessFragment, loginFailureFragment)
    }

    /**
     * ngpLogin is nullable. Both arguments are bound to variables of the same name, so the
     * operation must supply credentials and recaptchaResult.
     */
    private val field: List<CompiledSelection> = listOf(CompiledField.Builder("ngpLogin", addContext.ParseError.NetworkError()).arguments(listOf(CompiledArgument("credentials", CompiledVariable("credentials")),
            CompiledArgument("recaptchaResult", CompiledVariable("recaptchaResult")))).selections(loginSelections).build())

    @JvmStatic
    fun selections(): List<CompiledSelection> = field
}
