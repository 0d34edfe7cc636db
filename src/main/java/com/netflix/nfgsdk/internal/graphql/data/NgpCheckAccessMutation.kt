/*
 * Defines the NgpCheckAccess GraphQL mutation in the form Apollo Kotlin expects: three nullable
 * variables, the query text, an operation id, and hooks that hand variable writing, response
 * parsing and the compiled selection tree to helper objects in other packages. The nested classes
 * model the reply. ParseError is the data root and holds a Request. The Request's __typename and
 * its two optional branches tell a granted access (ResourceLocationType, with a renewed token and
 * limits) from a denied one (valueOf). The limits node, NetworkError, splits the same way into
 * values or ServerError. Every nested class is a plain value holder with structural equality.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.reInit

/**
 * Two instances are equal and hash alike exactly when all three variables match, null included.
 * The values go to the server as given.
 */
class eventAdded(
  val ngpToken: String?,
  val gamerAccessToken: String?,
  val gameplaySessionId: String?
) : Mutation<eventAdded.ParseError> {
  /**
   * The selection set in this text must match the nested classes below, because the response
   * adapter builds them from the fields it selects.
   */
  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = "NgpCheckAccess"

  /**
   * Apollo can send this id in place of the full document, so it stays tied to the exact text of
   * OPERATION_DOCUMENT.
   */
  override fun id(): String = "550947ff16b2c3626a21b77485fb3315482cbe6ddfab1a942070364ecaa3889d"

  /**
   * Under Apollo's contract this method writes the operation variables. The work is delegated,
   * with this instance passed along so the helper can read the three fields.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    com.netflix.nfgsdk.internal.graphql.data.a.dumpExlusiveSessions.AuthFailureError(writer, customScalarAdapters, this)
  }

  /**
   * Apollo's obj() wraps the helper adapter so that it reads a whole JSON object, producing the
   * ParseError data root.
   */
  override fun adapter(): Adapter<ParseError> =
      com.netflix.nfgsdk.internal.graphql.data.a.reportOnDiscreteEvent.ParseErrorAdapter.obj()

  /**
   * Builds the compiled field tree rooted at "data". Its type and selections come from helper
   * objects, and Apollo uses the tree when it normalizes the response into its cache.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data",
      com.netflix.nfgsdk.internal.graphql.data.d.getSession.NoConnectionError.NetworkError())
      .selections(com.netflix.nfgsdk.internal.graphql.data.e.canSendEvent.AuthFailureError())
      .build()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is eventAdded) return false
    return ngpToken == other.ngpToken && gamerAccessToken == other.gamerAccessToken && gameplaySessionId == other.gameplaySessionId
  }

  override fun hashCode(): Int {
    // Null fields count as 0. With ngpToken "a" (hash 97) and the other two null, the result is 97
    // * 31 * 31 = 93217.
    var result = ngpToken?.hashCode() ?: 0
    result = 31 * result + (gamerAccessToken?.hashCode() ?: 0)
    result = 31 * result + (gameplaySessionId?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "NgpCheckAccessMutation(ngpToken=$ngpToken, gamerAccessToken=$gamerAccessToken, gameplaySessionId=$gameplaySessionId)"

  /**
   * ngpCheckAccess is nullable because GraphQL lets a field come back null when resolving it
   * fails.
   */
  class ParseError(
    val ngpCheckAccess: Request?
  ) : Mutation.Data {
    fun NetworkError(): Request? = ngpCheckAccess
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ParseError) return false
      return ngpCheckAccess == other.ngpCheckAccess
    }

    /**
     * Kotlin's hashCode() extension on a nullable value returns 0 for null, so no explicit check
     * is needed.
     */
    override fun hashCode(): Int = ngpCheckAccess.hashCode()

    override fun toString(): String = "Data(ngpCheckAccess=$ngpCheckAccess)"
  }

  /**
   * __typename names the concrete result type. Following the inline fragments in
   * OPERATION_DOCUMENT, onNGPAccess is meant for NGPAccess and onNGPAccessDeniedError for
   * NGPAccessDeniedError. Callers check which one is non-null rather than assuming either.
   */
  class Request(
    val __typename: String,
    val onNGPAccess: ResourceLocationType?,
    val onNGPAccessDeniedError: valueOf?
  ) {
    /**
     * These accessors, like those on the other nested classes, just return the matching
     * constructor field.
     */
    fun NoConnectionError(): String = __typename
    fun NetworkError(): ResourceLocationType? = onNGPAccess
    fun JSONException(): valueOf? = onNGPAccessDeniedError
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Request) return false
      return __typename == other.__typename && onNGPAccess == other.onNGPAccess && onNGPAccessDeniedError == other.onNGPAccessDeniedError
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNGPAccess?.hashCode() ?: 0)
      result = 31 * result + (onNGPAccessDeniedError?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "NgpCheckAccess(__typename=$__typename, onNGPAccess=$onNGPAccess, onNGPAccessDeniedError=$onNGPAccessDeniedError)"
  }

  /**
   * for GraphQL type NGPAccess
   */
  class ResourceLocationType(
    val renewedAccessToken: EventSender?,
    val limits: NetworkError
  ) {
    /**
     * renewedAccessToken may be null, while limits is typed non-null, so a granted access always
     * carries a limits node.
     */
    fun NoConnectionError(): EventSender? = renewedAccessToken
    fun NetworkError(): NetworkError = limits
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ResourceLocationType) return false
      return renewedAccessToken == other.renewedAccessToken && limits == other.limits
    }

    override fun hashCode(): Int {
      var result = renewedAccessToken?.hashCode() ?: 0
      result = 31 * result + limits.hashCode()
      return result
    }

    override fun toString(): String = "OnNGPAccess(renewedAccessToken=$renewedAccessToken, limits=$limits)"
  }

  /**
   * Wraps the token string selected under renewedAccessToken. It is compared and hashed by that
   * string alone.
   */
  class EventSender(
    val token: String
  ) {
    fun JSONException(): String = token
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is EventSender) return false
      return token == other.token
    }

    override fun hashCode(): Int = token.hashCode()

    override fun toString(): String = "RenewedAccessToken(token=$token)"
  }

  /**
   * Limits is itself a union. __typename separates NGPLimits, read into onNGPLimits, from
   * NGPLimitsExceededError, read into onNGPLimitsExceededError.
   */
  class NetworkError(
    val __typename: String,
    val onNGPLimits: values?,
    val onNGPLimitsExceededError: ServerError?
  ) {
    fun AuthFailureError(): String = __typename
    fun NetworkError(): values? = onNGPLimits
    fun JSONException(): ServerError? = onNGPLimitsExceededError
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NetworkError) return false
      return __typename == other.__typename && onNGPLimits == other.onNGPLimits && onNGPLimitsExceededError == other.onNGPLimitsExceededError
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (onNGPLimits?.hashCode() ?: 0)
      result = 31 * result + (onNGPLimitsExceededError?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "Limits(__typename=$__typename, onNGPLimits=$onNGPLimits, onNGPLimitsExceededError=$onNGPLimitsExceededError)"
  }

  /**
   * for GraphQL type NGPLimits
   */
  class values(
    val ngpToken: String
  ) {
    /**
     * This ngpToken is read from the reply under NGPLimits and is separate from the ngpToken
     * variable sent with the request.
     */
    fun NoConnectionError(): String = ngpToken
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is values) return false
      return ngpToken == other.ngpToken
    }

    override fun hashCode(): Int = ngpToken.hashCode()

    override fun toString(): String = "OnNGPLimits(ngpToken=$ngpToken)"
  }

  /**
   * for GraphQL type NGPLimitsExceededError
   */
  class ServerError(
    val reason: reInit?,
    val localizedString: NoConnectionError?
  ) {
    /**
     * Both fields are nullable and both are folded into equals and hashCode, so an error with
     * neither field set hashes to 0.
     */
    fun ParseError(): reInit? = reason
    fun NetworkError(): NoConnectionError? = localizedString
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServerError) return false
      return reason == other.reason && localizedString == other.localizedString
    }

    override fun hashCode(): Int {
      var result = reason?.hashCode() ?: 0
      result = 31 * result + (localizedString?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "OnNGPLimitsExceededError(reason=$reason, localizedString=$localizedString)"
  }

  class NoConnectionError(
    val `value`: String?
  ) {
    fun NoConnectionError(): String? = value
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NoConnectionError) return false
      return value == other.value
    }

    /**
     * A null value hashes to 0 through the nullable hashCode() extension.
     */
    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "LocalizedString(value=$value)"
  }

  /**
   * for GraphQL type NGPAccessDeniedError
   */
  class valueOf(
    val action: com.netflix.nfgsdk.internal.graphql.data.d.startSession,
    val localizedString: AuthFailureError?
  ) {
    /**
     * action is non-null, so equals and hashCode use it directly without a null fallback.
     */
    fun JSONException(): com.netflix.nfgsdk.internal.graphql.data.d.startSession = action
    fun NetworkError(): AuthFailureError? = localizedString
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is valueOf) return false
      return action == other.action && localizedString == other.localizedString
    }

    override fun hashCode(): Int {
      var result = action.hashCode()
      result = 31 * result + (localizedString?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "OnNGPAccessDeniedError(action=$action, localizedString=$localizedString)"
  }

  /**
   * This has the same shape as NoConnectionError but holds the localizedString of the denied
   * branch. Its toString label, LocalizedString1, keeps it apart from the one under
   * NGPLimitsExceededError.
   */
  class AuthFailureError(
    val `value`: String?
  ) {
    fun NoConnectionError(): String? = value
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthFailureError) return false
      return value == other.value
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = "LocalizedString1(value=$value)"
  }

  companion object {
    /**
     * The backslash before each dollar sign stops Kotlin from reading $ngpToken as a string
     * template. The field argument ngpPlayToken receives the $ngpToken variable.
     */
    const val OPERATION_DOCUMENT: String =
        "mutation NgpCheckAccess(\$ngpToken: String, \$gamerAccessToken: String, \$gameplaySessionId: String) { ngpCheckAccess(ngpPlayToken: \$ngpToken, gamerAccessToken: \$gamerAccessToken, gameplaySessionId: \$gameplaySessionId) { __typename ... on NGPAccess { renewedAccessToken { token } limits { __typename ... on NGPLimits { ngpToken } ... on NGPLimitsExceededError { reason localizedString { value } } } } ... on NGPAccessDeniedError { action localizedString { value } } } }"
  }
}
