/*
 * Describes the createAutoLoginToken GraphQL mutation for the Apollo Kotlin runtime: one
 * tokenScope variable goes out and one string comes back. The runtime identifies it by id,
 * document and name, writes tokenScope through serializeVariables, and decodes the reply through
 * adapter into AuthFailureError.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledType
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.add
import com.netflix.nfgsdk.internal.graphql.data.d.getSession
import java.io.IOException

data class NetworkError(
  val tokenScope: add
) : Mutation<NetworkError.AuthFailureError> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Hands over this instance so its tokenScope can be written.
    com.netflix.nfgsdk.internal.graphql.data.a.NetworkError.JSONException(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<AuthFailureError> = com.netflix.nfgsdk.internal.graphql.data.a.ParseError.NetworkError.obj()

  override fun rootField(): CompiledField {
    val builder = CompiledField.Builder("data", getSession.NoConnectionError.NetworkError() as
        CompiledType)
    val rootSelections = com.netflix.nfgsdk.internal.graphql.data.e.AutoLoginTokenSelections
    return builder.selections(rootSelections.__autoLoginTokenSelections).build()
  }

  /**
   * The selected field has no sub-fields, so the reply is a single non-null string.
   */
  data class AuthFailureError(
    val createAutoLoginToken: String
  ) : Mutation.Data

  companion object {
    const val OPERATION_ID: String =
        "e3b8bc1c57161b2e18b482ee1ab41d0d8241f689171bb9f0ba59bf8521291fda"

    const val OPERATION_NAME: String = "createAutoLoginToken"

    /**
     * ${'$'} yields a literal dollar sign, so $tokenScope reaches the server as a GraphQL variable
     * instead of being expanded as a Kotlin string template.
     */
    val OPERATION_DOCUMENT: String =
        "mutation createAutoLoginToken(${'$'}tokenScope: TokenScope!) { createAutoLoginToken(scope: ${'$'}tokenScope) }"
  }
}
