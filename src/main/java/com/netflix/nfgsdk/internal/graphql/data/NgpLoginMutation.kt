/*
 * Defines the Apollo GraphQL mutation NgpLogin, which takes three variables and reads back either
 * a logged-in account or a failure cause. When the request is sent, Apollo writes the variables
 * through ReinitForVppaAdapter using this instance's fields. It parses the reply with the adapter
 * from dumpSession into NetworkError. That object's ngpLogin value is an AuthFailureError whose
 * filled branch is either Request (holding the account) or JSONException (holding the cause).
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.dumpSession
import com.netflix.nfgsdk.internal.graphql.data.a.ReinitForVppaAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.GameSdkVersion
import java.io.IOException

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "RemoveExplicitTypeArguments", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
data class reinitForVppa(
  val credentials: com.netflix.nfgsdk.internal.graphql.data.d.init,
  val recaptchaResult: com.netflix.nfgsdk.internal.graphql.data.d.NetworkError?,
  val avatarDimension: GameSdkVersion,
) : Mutation<reinitForVppa.NetworkError> {
  /**
   * These accessors return the constructor properties unchanged, so they and the properties can be
   * used interchangeably.
   */
  fun ParseError(): com.netflix.nfgsdk.internal.graphql.data.d.init = credentials
  fun NetworkError(): com.netflix.nfgsdk.internal.graphql.data.d.NetworkError? = recaptchaResult
  fun AuthFailureError(): GameSdkVersion = avatarDimension

  override fun id() = "a5a976c25fc584f17cc9ef9a4a6aee0558bcc4ede045766a3789b31332db7a33"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  // Variables are written by the generated variables adapter.
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // recaptchaResult is the only nullable variable, matching the optional $recaptchaResult in the
    // document; credentials and avatarDimension map to its non-null variables.
    ReinitForVppaAdapter.write(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the data adapter so it reads a JSON object, yielding the top-level NetworkError.
   */
  override fun adapter(): Adapter<NetworkError> = dumpSession.DataAdapter.obj()

  /**
   * The compiled root field is named data, and its selections come from AccountSelections rather
   * than from this file.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.netflix.nfgsdk.internal.graphql.data.d.getSession.NoConnectionError.NetworkError()
    ).selections(com.netflix.nfgsdk.internal.graphql.data.e.AccountSelections.selections())
  .build()


  /**
   * Holds the account returned on success: its __typename plus the accountFields fragment, which
   * carries ownerGuid and the profiles.
   */
  data class NoConnectionError(
    val __typename: String,
    val accountFields: com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields,
  ) {
    fun NetworkError(): String = __typename
    fun ParseError(): com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields = accountFields
  }

  /**
   * Both branch fields are nullable because the document selects them with inline fragments on
   * LoginSuccess and LoginFailure, so at most one of them matches the __typename the server
   * returns.
   */
  data class AuthFailureError(
    val __typename: String,
    /**
     * Login flow was successful
     */
    val onLoginSuccess: Request?,
    /**
     * Login flow was not successful
     */
    val onLoginFailure: JSONException?,
  ) {
    fun AuthFailureError(): String = __typename
    fun JSONException(): Request? = onLoginSuccess
    fun NoConnectionError(): JSONException? = onLoginFailure
  }

  data class Request(
    val account: NoConnectionError,
  ) {
    fun ParseError(): NoConnectionError = account
  }

  /**
   * Holds the LoginFailure branch, whose cause is selected before __typename in the document.
   */
  data class JSONException(
    val cause: com.netflix.nfgsdk.internal.graphql.data.d.start,
    val __typename: String,
  ) {
    fun NetworkError(): com.netflix.nfgsdk.internal.graphql.data.d.start = cause
    fun NoConnectionError(): String = __typename
  }

  data class NetworkError(
    val ngpLogin: AuthFailureError?,
  ) : Mutation.Data {
    fun NoConnectionError(): AuthFailureError? = ngpLogin
  }

  companion object {
    /**
     * $avatarDimension is used only inside the profileFields fragment, as the avatar dimension,
     * and that fragment is reached through accountFields.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation NgpLogin(\$credentials: LoginCredentials!, \$recaptchaResult: AcquisitionRecaptchaResult, \$avatarDimension: ProfileAvatarDimension!) { ngpLogin(credentials: \$credentials, recaptchaResult: \$recaptchaResult) { __typename ... on LoginSuccess { account { __typename ...accountFields } } ... on LoginFailure { cause __typename } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: \$avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

    /**
     * The operation name follows the document's mutation name, NgpLogin, not this class's name.
     */
    const val OPERATION_NAME: String = "NgpLogin"
  }
}
