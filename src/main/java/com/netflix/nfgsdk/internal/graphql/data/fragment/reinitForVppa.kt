/*
 * Holds one profile fragment result as an immutable Apollo Fragment.Data value. Scalar profile
 * fields sit on the outer class, while the avatar, public identity and identity configuration are
 * nested data classes. The configuration is polymorphic: its __typename decides which
 * inline-fragment field is filled. Each zero-argument method returns exactly one constructor
 * property, so a value can be read either way.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class reinitForVppa(
  val guid: String,
  val userId: String,
  val name: String?,
  val isAccountOwner: Boolean?,
  val isKids: Boolean?,
  val isPinLocked: Boolean?,
  val primaryLanguage: String?,
  val avatar: NoConnectionError?,
  val publicIdentity: Request?,
  val publicIdentityConfiguration: ServerError?
) : Fragment.Data {
  /**
   * Only guid and userId are non-null on the outer class; every other field may be null.
   */
  fun NoConnectionError(): String = guid
  fun AuthFailureError(): String = userId
  fun ParseError(): String? = name
  fun NetworkError(): Boolean? = isAccountOwner
  fun JSONException(): Boolean? = isKids
  fun values(): Boolean? = isPinLocked
  fun valueOf(): String? = primaryLanguage
  fun Request(): NoConnectionError? = avatar
  fun ServerError(): Request? = publicIdentity
  fun `Request$ResourceLocationType`(): ServerError? = publicIdentityConfiguration

  // Reports the fragment's GraphQL name instead of the class name.
  override fun toString(): String =
    "ProfileFields(guid=$guid, userId=$userId, name=$name, isAccountOwner=$isAccountOwner, isKids=$isKids, isPinLocked=$isPinLocked, primaryLanguage=$primaryLanguage, avatar=$avatar, publicIdentity=$publicIdentity, publicIdentityConfiguration=$publicIdentityConfiguration)"

  data class ParseError(
    val reason: String?
  ) {
    fun NetworkError(): String? = reason
  }
  
  /**
   * isHandleRequired is the one non-nullable setting here; the length bounds and the pattern may
   * all be absent.
   */
  data class values(
    val handleMinLength: Int?,
    val handleMaxLength: Int?,
    val handlePattern: String?,
    val isHandleRequired: Boolean
  ) {
    fun AuthFailureError(): Int? = handleMinLength
    fun ParseError(): Int? = handleMaxLength
    fun JSONException(): String? = handlePattern
    fun NoConnectionError(): Boolean = isHandleRequired
  }
  
  /**
   * By Apollo's inline-fragment convention, __typename picks the branch: onUPIHandleConfiguration
   * holds the handle rules, and onFeatureConfigurationUnavailable holds only a reason.
   */
  data class JSONException(
    val __typename: String,
    val onUPIHandleConfiguration: values?,
    val onFeatureConfigurationUnavailable: ParseError?
  ) {
    fun ParseError(): String = __typename
    fun JSONException(): values? = onUPIHandleConfiguration
    fun NetworkError(): ParseError? = onFeatureConfigurationUnavailable
  }
  
  data class valueOf(
    val handleConfiguration: JSONException?
  ) {
    fun ParseError(): JSONException? = handleConfiguration
  }
  
  data class AuthFailureError(
    val reason: String?
  ) {
    fun NetworkError(): String? = reason
  }
  
  /**
   * The same two-way split applies one level up: onUPIConfiguration leads to the handle
   * configuration, and onFeatureUnavailable gives a reason.
   */
  data class ServerError(
    val __typename: String,
    val onUPIConfiguration: valueOf?,
    val onFeatureUnavailable: AuthFailureError?
  ) {
    fun ParseError(): String = __typename
    fun JSONException(): valueOf? = onUPIConfiguration
    fun NoConnectionError(): AuthFailureError? = onFeatureUnavailable
  }
  
  /**
   * The url may be null even when the avatar object itself is present.
   */
  data class NoConnectionError(
    val url: String?
  ) {
    fun AuthFailureError(): String? = url
  }
  
  data class NetworkError(
    val fullHandle: String?
  ) {
    fun AuthFailureError(): String? = fullHandle
  }
  
  /**
   * fullHandle sits two nullable levels deep, so a caller must check both handle and fullHandle.
   */
  data class Request(
    val handle: NetworkError?
  ) {
    fun ParseError(): NetworkError? = handle
  }
}
