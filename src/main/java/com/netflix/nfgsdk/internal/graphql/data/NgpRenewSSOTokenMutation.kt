/*
 * Defines a GraphQL mutation that sends one SSO token string to `renewSSOToken` and reads back a
 * result that is either a renewed token or a reason for not renewing it. The Apollo runtime sends
 * the operation using the values from `id()`, `document()` and `name()`, writes the single
 * variable through `serializeVariables`, and parses the response into `Data` with the adapter from
 * `adapter()`. `rootField()` describes the same selection for Apollo's normalized cache. Equality
 * and hashing depend only on `ssoToken`.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.getCurrentTimeInMs
import com.netflix.nfgsdk.internal.graphql.data.a.setImp
import com.netflix.nfgsdk.internal.graphql.data.d.getNumberOfEvents
import java.io.IOException

class NgpRenewSSOTokenMutation(
  @get:JvmName("ssoToken") val ssoToken: String
) : Mutation<NgpRenewSSOTokenMutation.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // The variable writing is handed to a helper object; the document declares exactly one
    // non-null variable, `$ssoToken`.
    setImp.ParseError(writer, customScalarAdapters, this)
  }

  /**
   * `obj()` wraps the field adapter so the `data` JSON object is read into `Data` and written from
   * it.
   */
  override fun adapter(): Adapter<Data> = getCurrentTimeInMs.JSONException.obj()

  override fun rootField(): CompiledField {
    // The root field is named `data`, matching the top-level key of a GraphQL response.
    val builder = CompiledField.Builder(name = "data", type =
        com.netflix.nfgsdk.internal.graphql.data.d.getSession.NoConnectionError.NetworkError())
    val selections = com.netflix.nfgsdk.internal.graphql.data.e.removeIfExclusiveContext.NoConnectionError()
    return builder.selections(selections).build()
  }

  /**
   * Two instances with the same token are equal, so they share a hash code and produce the same
   * variables.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NgpRenewSSOTokenMutation) return false
    if (ssoToken != other.ssoToken) return false

    return true
  }

  override fun hashCode(): Int = ssoToken.hashCode()

  override fun toString(): String = "NgpRenewSSOTokenMutation(ssoToken=$ssoToken)"

  /**
   * `renewSSOToken` is nullable, so callers must handle a response without a result.
   */
  data class Data(
    val renewSSOToken: RenewSSOToken?
  ) : Mutation.Data

  /**
   * The two nullable fields mirror the inline fragments on `SSOTokenRenewed` and
   * `SSOTokenNotRenewed`; `__typename` names the concrete type that the server returned.
   */
  data class RenewSSOToken(
    val __typename: String,
    val onSSOTokenRenewed: OnSSOTokenRenewed?,
    val onSSOTokenNotRenewed: OnSSOTokenNotRenewed?
  )

  data class OnSSOTokenRenewed(
    val ssoToken: String
  )

  data class OnSSOTokenNotRenewed(
    val reason: getNumberOfEvents?
  )

  companion object {
    const val OPERATION_ID: String =
        "69646c0461edceb9e4f7976a14162120e12ec601daec7c37a1980b37f8c76b53"

    val OPERATION_DOCUMENT: String =
        "mutation NgpRenewSSOToken(\$ssoToken: String!) { renewSSOToken(ssoToken: \$ssoToken) { __typename ... on SSOTokenRenewed { ssoToken } ... on SSOTokenNotRenewed { reason } } }"

    val OPERATION_NAME: String = "NgpRenewSSOToken"
  }
}
