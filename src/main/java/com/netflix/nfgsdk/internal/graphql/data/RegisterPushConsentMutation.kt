/*
 * Defines an Apollo GraphQL mutation that registers push consent for a device token, carrying the
 * token and app version as required variables. The outer class gives Apollo its id, name,
 * document, response adapter, root selections and variable serializer, which Apollo calls when it
 * sends the request. The reply parses into NoConnectionError, holding a non-null
 * registerPushConsent (ParseError) that has a nullable list of nullable infos (AuthFailureError),
 * each with a nullable success flag.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.RegisterPushConsentAdapters
import com.netflix.nfgsdk.internal.graphql.data.a.PushConsentVariableSerializer
import com.netflix.nfgsdk.internal.graphql.data.d.getSession
import com.netflix.nfgsdk.internal.graphql.data.e.RegisterPushConsentSelections

/**
 * Both variables are non-null, matching String! in the document.
 */
class shouldSample(
  val pushDeviceToken: String,
  val appVersion: String
) : Mutation<shouldSample.NoConnectionError> {
  override fun id(): String = OPERATION_ID

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Turns the response JSON into NoConnectionError; obj() wraps the adapter for a JSON object
   * value.
   */
  override fun adapter(): Adapter<NoConnectionError> = RegisterPushConsentAdapters.RegisterPushConsentAdapter.obj()

  /**
   * The root selections must list the same fields as OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = getSession.NoConnectionError.NetworkError()
  ).selections(RegisterPushConsentSelections.selections).build()

  /**
   * Writes pushDeviceToken and appVersion into the variables JSON, passing this instance for the
   * serializer to read.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    PushConsentVariableSerializer.serialize(writer, customScalarAdapters, this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is shouldSample) return false
    if (pushDeviceToken != other.pushDeviceToken) return false
    if (appVersion != other.appVersion) return false
    return true
  }

  /**
   * Example: pushDeviceToken "a" (97) and appVersion "b" (98) give 31*97+98 = 3105; equals checks
   * the same two fields.
   */
  override fun hashCode(): Int {
    var result = pushDeviceToken.hashCode()
    result = 31 * result + appVersion.hashCode()
    return result
  }

  override fun toString(): String {
    return ("NgpRegisterPushConsentMutation(" +
      "pushDeviceToken=$pushDeviceToken, " +
      "appVersion=$appVersion" +
    ")")
  }

  /**
   * registerPushConsent is not nullable, so hashCode hashes it directly.
   */
  data class NoConnectionError(
    val registerPushConsent: ParseError
  ) : Mutation.Data {
    fun NetworkError(): ParseError = registerPushConsent
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NoConnectionError) return false
      if (registerPushConsent != other.registerPushConsent) return false
      return true
    }

    override fun hashCode(): Int = registerPushConsent.hashCode()

    override fun toString(): String {
      return ("Data(" +
        "registerPushConsent=$registerPushConsent" +
      ")")
    }
  }

  /**
   * Both the list and each element may be null, so callers must check the list and every entry
   * before reading success; equality compares lists element by element.
   */
  data class ParseError(
    val infos: List<AuthFailureError?>?
  ) {
    fun AuthFailureError(): List<AuthFailureError?>? = infos
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ParseError) return false
      if (infos != other.infos) return false
      return true
    }

    override fun hashCode(): Int = infos?.hashCode() ?: 0

    override fun toString(): String {
      return ("RegisterPushConsent(" +
        "infos=$infos" +
      ")")
    }
  }

  /**
   * success is a nullable Boolean; hashCode on a null receiver returns 0 in Kotlin, so a null flag
   * hashes to 0.
   */
  data class AuthFailureError(
    val success: Boolean?
  ) {
    fun ParseError(): Boolean? = success
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthFailureError) return false
      if (success != other.success) return false
      return true
    }

    override fun hashCode(): Int = success.hashCode()

    override fun toString(): String {
      return ("Info(" +
        "success=$success" +
      ")")
    }
  }

  companion object {
    const val OPERATION_ID: String =
        "0c7f529f40e281cb59b138ae6767e5f1c621470a2f6ede086fa39a7a74f824e9"

    const val OPERATION_NAME: String = "NgpRegisterPushConsent"

    /**
     * The document fixes osType to ANDROID and sends the same appVersion value as both appVersion
     * and uiVersion, so only the token and version vary per call; ${'$'} writes a literal dollar
     * sign.
     */
    val OPERATION_DOCUMENT: String =
        "mutation NgpRegisterPushConsent(${'$'}pushDeviceToken: String!, ${'$'}appVersion: String!) { registerPushConsent(register: { pushDeviceInfo: { deviceToken: ${'$'}pushDeviceToken osType: ANDROID appVersion: ${'$'}appVersion uiVersion: ${'$'}appVersion }  } ) { infos { success } } }"
  }
}
