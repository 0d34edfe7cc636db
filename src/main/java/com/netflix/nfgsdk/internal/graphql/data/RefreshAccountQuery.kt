/*
 * Defines the RefreshAccount GraphQL query for an Apollo client. It holds the avatarDimension
 * variable and gives the client the query text, the operation ID and the operation name. It also
 * links to the adapters that write variables and read the response. The client serializes
 * avatarDimension through RefreshAccountVariablesAdapter and sends the request. It then parses the
 * reply with the Data adapter into Data, then Account, then the shared AccountFields fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.RefreshAccountAdapters
import com.netflix.nfgsdk.internal.graphql.data.a.RefreshAccountVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.e.AccountSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields
import java.io.IOException

/**
 * Query that calls the `account` API
 */
public data class dumpEvent(
    public val avatarDimension: ProfileAvatarDimension,
) : Query<dumpEvent.Data> {

    /**
     * Returns a literal with the same text as OPERATION_NAME, which is also the operation name
     * inside OPERATION_DOCUMENT.
     */
    public override fun name(): String = "RefreshAccount"

    public override fun document(): String = OPERATION_DOCUMENT

    /**
     * A client using persisted queries can send this fixed ID instead of the full document text.
     */
    public override fun id(): String = OPERATION_ID

    @Throws(IOException::class)
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writes avatarDimension as the $avatarDimension variable; any IOException from the writer
        // propagates.
        RefreshAccountVariablesAdapter.write(writer, customScalarAdapters, this)
    }

    /**
     * Response JSON is parsed into Data by this adapter, wrapped with obj() so it reads a JSON
     * object.
     */
    public override fun adapter(): Adapter<Data> =
        RefreshAccountAdapters.DataAdapter.obj()

    public override fun rootField(): CompiledField {
        // Describes the response root as a field named data, whose sub-selections come from
        // AccountSelections.
        return CompiledField.Builder(
            "data",
            EngagementState.NetworkError.JSONException()
        )
            .selections(AccountSelections.selections)
            .build()
    }

    public companion object {
        public val OPERATION_ID: String =
            "ccc78330bc76ec929d0983e96a0297a8c91502c118ba33bd2ed71474bd1a1f99"

        /**
         * The query text carries both fragments. Because profileFields passes $avatarDimension to
         * avatar(dimension:) and the ! marks it required, serializeVariables must always write it.
         */
        public val OPERATION_DOCUMENT: String =
            "query RefreshAccount(\$avatarDimension: ProfileAvatarDimension!) { account { __typename ...accountFields } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

        public val OPERATION_NAME: String = "RefreshAccount"
    }

    /**
     * account is nullable, matching a response where the field comes back null; JSONException()
     * returns the same value.
     */
    public data class Data(
        public val account: Account?,
    ) : Query.Data {
        public fun JSONException(): Account? = account
    }

    /**
     * __typename is requested explicitly, and the account's data arrives through the accountFields
     * fragment, which ParseError() returns unchanged.
     */
    public data class Account(
        public val __typename: String,
        public val accountFields: AccountFields,
    ) {
        public fun ParseError(): AccountFields = accountFields
    }
}
