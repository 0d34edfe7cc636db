/*
 * Describes the ngpPublicUsers field, which takes the userIds variable and returns a list whose
 * elements are each resolved by __typename into one of three fragments. A found NGPPublicUser
 * carries id and a publicIdentity with a handle and its fullHandle. The two error types, not-found
 * and lookup error, carry userId and a localized description value. Lists are declared bottom-up,
 * so each outer list can use the inner ones above it, and selections() returns the finished root
 * list.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.DeepLinkInput
import com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger
import com.netflix.nfgsdk.internal.graphql.data.d.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.d.getTimeInMs
import com.netflix.nfgsdk.internal.graphql.data.d.removeExclusiveContext

// Extracted from the compiled GraphQL query
object PublicUsersSelections {
    /**
     * fullHandle has no notNull(), so a handle object may lack its full text.
     */
    private val fullHandleFields = listOf(
            CompiledField.Builder(
                    "fullHandle",
                    ExtLogger.NetworkError.NetworkError()).build())

    /**
     * handle is nullable and sits under publicIdentity, which is nullable too, so a found user can
     * still come back with no identity or no handle.
     */
    private val handleFields = listOf(
            CompiledField.Builder(
                    "__typename",
                    ExtLogger.NetworkError.NetworkError().notNull()).build(),
            CompiledField.Builder("handle", getTimeInMs.NetworkError.AuthFailureError()).selections(fullHandleFields).build())

    /**
     * Only id is non-null for a found user; everything under publicIdentity may be absent.
     */
    private val publicIdentityFields = listOf(
            CompiledField.Builder(
                    "id",
                    eventAdded.ParseError.AuthFailureError().notNull()).build(),
            CompiledField.Builder("publicIdentity", GameTextLocale.NetworkError.ParseError()).selections(handleFields).build())

    private val valueFields = listOf(CompiledField.Builder("value", ExtLogger.NetworkError.NetworkError()).build())

    /**
     * This list and userLookupFields have the same shape but are separate instances, so editing
     * one error's fields leaves the other unchanged.
     */
    private val userNotFoundFields = listOf(
            CompiledField.Builder(
                    "__typename",
                    ExtLogger.NetworkError.NetworkError().notNull()).build(),
            CompiledField.Builder(
                    "userId",
                    eventAdded.ParseError.AuthFailureError().notNull()).build(),
            CompiledField.Builder("localizedDescription", removeExclusiveContext.JSONException.NoConnectionError()).selections(valueFields).build())

    private val localizedValueFields = listOf(CompiledField.Builder("value", ExtLogger.NetworkError.NetworkError()).build())

    private val userLookupFields = listOf(
            CompiledField.Builder(
                    "__typename",
                    ExtLogger.NetworkError.NetworkError().notNull()).build(),
            CompiledField.Builder(
                    "userId",
                    eventAdded.ParseError.AuthFailureError().notNull()).build(),
            CompiledField.Builder("localizedDescription", removeExclusiveContext.JSONException.NoConnectionError()).selections(localizedValueFields).build())

    /**
     * For example, an element whose __typename is NGPPublicUserNotFoundError matches only the
     * second fragment and yields userId and localizedDescription.value, with no id or
     * publicIdentity.
     */
    private val publicUserFragments = listOf(
            CompiledField.Builder(
                    "__typename",
                    ExtLogger.NetworkError.NetworkError().notNull()).build(),
            CompiledFragment.Builder(
                    "NGPPublicUser",
                    listOf("NGPPublicUser")).selections(publicIdentityFields).build(),
            CompiledFragment.Builder(
                    "NGPPublicUserNotFoundError",
                    listOf("NGPPublicUserNotFoundError")).selections(userNotFoundFields).build(),
            CompiledFragment.Builder(
                    "NGPPublicUserLookupError",
                    listOf("NGPPublicUserLookupError")).selections(userLookupFields).build())

    /**
     * The type is notNull().list() without a final notNull(): each element must be present, but
     * the list itself may be null.
     */
    private val publicUsersField = listOf(CompiledField.Builder("ngpPublicUsers", DeepLinkInput.JSONException.AuthFailureError().notNull().list()).arguments(
            listOf(CompiledArgument("userIds", CompiledVariable("userIds")))).selections(publicUserFragments).build())

    @JvmStatic
    fun selections(): List<CompiledSelection> = publicUsersField
}
