package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState

@Suppress("NAME_SHADOWING", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName",
    "RemoveExplicitTypeArguments", "NestedLambdaShadowedImplicitParameter", "PropertyName",
    "RemoveRedundantQualifierName", "UNCHECKED_CAST", "REDUNDANT_PROJECTION")
/**
 * Fetches the login constraints and the country list in one request with no inputs, so every
 * instance sends the same operation.
 */
class NgpLoginConfigurationQuery : Query<NgpLoginConfigurationQuery.Data> {
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun id(): String = OPERATION_ID

  /**
   * Left empty because the document declares no variables, so nothing is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Parses the response into Data. Its field shapes must match OPERATION_DOCUMENT when either one
   * changes.
   */
  override fun adapter(): Adapter<Data> =
      com.netflix.nfgsdk.internal.graphql.data.a.NgpLoginConfigurationQueryAdapters.DataAdapter.obj()

  /**
   * Describes the selection tree under the "data" root that Apollo uses to walk the result, for
   * example when writing it to a cache.
   */
  override fun rootField(): CompiledField =
      CompiledField.Builder("data", EngagementState.NetworkError.JSONException())
          .selections(com.netflix.nfgsdk.internal.graphql.data.e.LoginConfigurationSelections.__loginConfigurationSelections)
          .build()

  /**
   * Both fields are nullable, so callers must handle a missing config or country list.
   */
  data class Data(
    val ngpLoginConfiguration: NgpLoginConfiguration?,
    val countries: List<Country>?
  ) : Query.Data {
    fun ParseError(): NgpLoginConfiguration? = ngpLoginConfiguration
    fun NoConnectionError(): List<Country>? = countries
  }

  /**
   * An object grouping information associated to an auth flow.
   */
  data class NgpLoginConfiguration(
    val flowKey: String,
    /**
     * reCAPTCHA configuration for Ngp Auth flow
     */
    val recaptchaConfiguration: RecaptchaConfiguration?,
    /**
     * A set of constraints to be met by a user's login id in an Ngp auth flow.
     */
    val userLoginId: UserLoginId?,
    /**
     * A set of constraints to be met by a password.
     */
    val password: Password?,
    /**
     * An object grouping customer support information.
     */
    val customerSupport: CustomerSupport?
  ) {
    fun NetworkError(): String = flowKey
    fun ParseError(): RecaptchaConfiguration? = recaptchaConfiguration
    fun AuthFailureError(): UserLoginId? = userLoginId
    fun JSONException(): Password? = password
    fun NoConnectionError(): CustomerSupport? = customerSupport
  }

  /**
   * Both fields are non-null here, so a present configuration always carries a site key and a
   * timeout in milliseconds.
   */
  data class RecaptchaConfiguration(
    val siteKey: String,
    val timeoutMs: Int
  ) {
    fun AuthFailureError(): String = siteKey
    fun NoConnectionError(): Int = timeoutMs
  }

  /**
   * Each limit is optional, so a null bound or pattern means no check of that kind can be applied.
   */
  data class UserLoginId(
    /**
     * The minimum length allowed for a login id.
     */
    val minLength: Int?,
    /**
     * The maximum length allowed for a login id.
     */
    val maxLength: Int?,
    /**
     * A regular expression that a login id must meet in order to be valid.
     */
    val validationPattern: String?
  ) {
    fun AuthFailureError(): Int? = minLength
    fun JSONException(): Int? = maxLength
    fun NoConnectionError(): String? = validationPattern
  }

  data class Password(
    /**
     * The minimum length allowed for a password.
     */
    val minLength: Int?,
    /**
     * The maximum length allowed for a password.
     */
    val maxLength: Int?,
    /**
     * A regular expression that a password must meet in order to be valid.
     */
    val validationPattern: String?
  ) {
    fun AuthFailureError(): Int? = minLength
    fun JSONException(): Int? = maxLength
    fun NoConnectionError(): String? = validationPattern
  }

  data class CustomerSupport(
    /**
     * The customer support phone number.
     */
    val phoneNumber: String?
  ) {
    fun JSONException(): String? = phoneNumber
  }

  /**
   * A country.
   */
  data class Country(
    /**
     * The country telephone code prefix.
     */
    val phoneCodePrefix: String?,
    val code: String,
    val name: Name?
  ) {
    fun NetworkError(): String? = phoneCodePrefix
    fun NoConnectionError(): String = code
    fun ParseError(): Name? = name
  }

  data class Name(
    val `value`: String?
  ) {
    fun ParseError(): String? = `value`
  }

  companion object {
    const val OPERATION_DOCUMENT: String =
        "query NgpLoginConfiguration { ngpLoginConfiguration { flowKey recaptchaConfiguration { siteKey timeoutMs } userLoginId { minLength maxLength validationPattern } password { minLength maxLength validationPattern } customerSupport { phoneNumber } } countries { phoneCodePrefix code name { value } } }"

    const val OPERATION_NAME: String =
        "NgpLoginConfiguration"

    /**
     * Apollo may send this id in place of the full text, so it must be kept in step with any edit
     * to OPERATION_DOCUMENT.
     */
    const val OPERATION_ID: String =
        "4e0a49654df00ff68f883f79007b5163e6b6904eb10521eb5a00b3fc334b41f9"
  }
}
