/*
 * Defines an Apollo GraphQL mutation that switches to a target profile. It takes a required
 * profile GUID and an optional access PIN and gameplay session id, and it holds the model classes
 * the reply is read into. Apollo calls serializeVariables to write the three properties as
 * variables and sends the text from document() under name() and id(). It then decodes the reply
 * through adapter() into NoConnectionError, whose optional values object uses __typename to say
 * whether the success branch (valueOf) or the failure branch (Request) applies. Each model class
 * holds only vals and compares field by field.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.GraphqlAdapters
import com.netflix.nfgsdk.internal.graphql.data.a.logHandledException
import com.netflix.nfgsdk.internal.graphql.data.d.AppView
import com.netflix.nfgsdk.internal.graphql.data.d.getSession
import com.netflix.nfgsdk.internal.graphql.data.e.reportOnDiscreteEvent
import java.io.IOException

/**
 * Two mutations built from the same three values are equal and hash alike, so they can stand in
 * for each other as map or set keys.
 */
class dumpExlusiveSessions(
    public val profileGuid: String,
  public val profileAccessPin: String?,
  public val gameplaySessionId: String?,
) : Mutation<dumpExlusiveSessions.NoConnectionError> {
  /**
   * Passes this mutation itself to logHandledException.NetworkError, since its properties are the
   * only source of the variable values; an IOException raised while writing propagates to the
   * caller.
   */
  @Throws(IOException::class)
  public override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
  ) {
    logHandledException.NetworkError(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the adapter so it reads and writes the response as a JSON object, producing
   * NoConnectionError.
   */
  public override fun adapter(): Adapter<NoConnectionError> {
    return GraphqlAdapters.NoConnectionErrorAdapter.obj()
  }

  /**
   * The top-level response is described as a field named "data", with selections taken from
   * reportOnDiscreteEvent.JSONException(). Apollo walks this compiled tree when it handles the
   * response, so it has to describe the same selection set as document().
   */
  public override fun rootField(): CompiledField {
    val builder = CompiledField.Builder("data", getSession.NoConnectionError.NetworkError())
    return builder.selections(reportOnDiscreteEvent.JSONException())
            .build()
  }

  /**
   * The dollar signs are escaped so Kotlin does not interpolate them. profileGuid feeds the
   * non-null ID! variable, while the PIN and session id may go out as null. The inline fragments
   * on NGPProfileSwitchSuccess and NGPProfileSwitchFailure apply by runtime type, which is why
   * values keeps __typename and makes both branch fields nullable.
   */
  public override fun document(): String =
        "mutation ProfileSwitch(\$profileGuid: ID!, \$profileAccessPin: String, \$gameplaySessionId: String) { ngpProfileSwitch(targetProfileGuid: \$profileGuid, profileAccessPin: \$profileAccessPin, gameplaySessionId: \$gameplaySessionId) { __typename ... on NGPProfileSwitchSuccess { accessToken { token } ngpProfile { id loggingId } ngpAuthenticatedUser { id } } ... on NGPProfileSwitchFailure { reason localizedString { value } } } }"

  /**
   * Checks the three variables in order and returns false at the first difference; two null PINs
   * or two null session ids count as equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is dumpExlusiveSessions) return false
    if (profileGuid != other.profileGuid) return false
      if (profileAccessPin != other.profileAccessPin) return false
      if (gameplaySessionId != other.gameplaySessionId) return false
      return true
  }

  /**
   * Folds the same fields that equals uses, multiplying by 31 and using 0 for null. For example,
   * with profileGuid.hashCode() = 2 and both optional fields null, the result goes 2, then 62,
   * then 1922; larger values wrap on Int overflow.
   */
  public override fun hashCode(): Int {
    var result = profileGuid.hashCode()
    result = 31 * result + (profileAccessPin?.hashCode() ?: 0)
      result = 31 * result + (gameplaySessionId?.hashCode() ?: 0)
      return result
  }

  /**
   * Apollo can send this identifier to refer to the operation instead of its full text, so it has
   * to change whenever document() changes.
   */
  public override fun id(): String = "691b2f08b4aa2e817f6f89cd6c4fdaba20caffa568c9ddee57b015fa09848485"

  /**
   * Matches the operation name written in document().
   */
  public override fun name(): String = "ProfileSwitch"

  override fun toString(): String = "ProfileSwitchMutation(profileGuid=$profileGuid, profileAccessPin=$profileAccessPin, gameplaySessionId=$gameplaySessionId)"

  /**
   * The operation result data model
   */
  public class NoConnectionError(
    public val ngpProfileSwitch: values?,
  ) : Mutation.Data {
    /**
     * Returns the ngpProfileSwitch property unchanged.
     */
    public fun AuthFailureError(): values? = ngpProfileSwitch

    /**
     * A null ngpProfileSwitch on both sides counts as equal, and hashCode maps that case to 0.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NoConnectionError) return false
      if (ngpProfileSwitch != other.ngpProfileSwitch) return false
      return true
    }

    public override fun hashCode(): Int {
        return ngpProfileSwitch?.hashCode() ?: 0
    }

    public override fun toString(): String {
        return "Data(ngpProfileSwitch=$ngpProfileSwitch)"
    }
  }

  /**
   * The token
   */
  public class AuthFailureError(
    public val token: String,
  ) {
    /**
     * Returns the token property unchanged.
     */
    public fun JSONException(): String = token

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AuthFailureError) return false
      if (token != other.token) return false
      return true
    }

    public override fun hashCode(): Int {
        return token.hashCode()
    }

    public override fun toString(): String {
        return "AccessToken(token=$token)"
    }
  }

  /**
   * The linked profile
   */
  public class ServerError(
    public val id: String,
    public val loggingId: String,
  ) {
    /**
     * Returns id; the NoConnectionError() method below returns loggingId.
     */
    public fun NetworkError(): String = id

    public fun NoConnectionError(): String = loggingId

    /**
     * Both fields are non-null, so equality here needs no null handling.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ServerError) return false
      if (id != other.id) return false
      if (loggingId != other.loggingId) return false
      return true
    }

    public override fun hashCode(): Int {
        var result = id.hashCode()
      result = 31 * result + loggingId.hashCode()
      return result
    }

    override fun toString(): String = "NgpProfile(id=$id, loggingId=$loggingId)"
  }

  public class NetworkError(
    public val id: String,
  ) {
    /**
     * Returns the authenticated user's id unchanged.
     */
    public fun NetworkError(): String = id

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is NetworkError) return false
      if (id != other.id) return false
      return true
    }

    public override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "NgpAuthenticatedUser(id=$id)"
    }
  }

  /**
   * On success, accessToken and ngpProfile are required, while ngpAuthenticatedUser may be null.
   */
  public class valueOf(
    public val accessToken: AuthFailureError,
    public val ngpProfile: ServerError,
    public val ngpAuthenticatedUser: NetworkError?,
  ) {
    public fun NetworkError(): AuthFailureError = accessToken

    public fun ParseError(): ServerError = ngpProfile

    public fun AuthFailureError(): NetworkError? = ngpAuthenticatedUser

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is valueOf) return false
      if (accessToken != other.accessToken) return false
      if (ngpProfile != other.ngpProfile) return false
      if (ngpAuthenticatedUser != other.ngpAuthenticatedUser) return false
      return true
    }

    /**
     * Only ngpAuthenticatedUser can be null, so it alone falls back to 0 in the hash.
     */
    public override fun hashCode(): Int {
        var result = accessToken.hashCode()
      result = 31 * result + ngpProfile.hashCode()
      result = 31 * result + (ngpAuthenticatedUser?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = "OnNGPProfileSwitchSuccess(accessToken=$accessToken, ngpProfile=$ngpProfile, ngpAuthenticatedUser=$ngpAuthenticatedUser)"
  }

  public class ParseError(
    public val value: String?,
  ) {
    /**
     * The value may be null even when the surrounding localizedString object is present.
     */
    public fun NetworkError(): String? = value

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ParseError) return false
      if (value != other.value) return false
      return true
    }

    public override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    public override fun toString(): String {
        return "LocalizedString(value=$value)"
    }
  }

  /**
   * The reason is always present on failure, while the localized text object is optional.
   */
  public class Request(
    public val reason: AppView,
    public val localizedString: ParseError?,
  ) {
    public fun ParseError(): AppView = reason

    public fun AuthFailureError(): ParseError? = localizedString

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Request) return false
      if (reason !== other.reason) return false
      if (localizedString != other.localizedString) return false
      return true
    }

    /**
     * Hashes reason first, then localizedString, using 0 for a missing localized string.
     */
    public override fun hashCode(): Int {
        var result = reason.hashCode()
      result = 31 * result + (localizedString?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String {
        return "OnNGPProfileSwitchFailure(reason=$reason, localizedString=$localizedString)"
    }
  }

  /**
   * __typename is the only non-null field here, and it names the concrete result type the server
   * chose for ngpProfileSwitch.
   */
  public class values(
    public val __typename: String,
    public val onNGPProfileSwitchSuccess: valueOf?,
    public val onNGPProfileSwitchFailure: Request?,
  ) {
    public fun NetworkError(): String = __typename

    public fun ParseError(): valueOf? = onNGPProfileSwitchSuccess

    public fun AuthFailureError(): Request? = onNGPProfileSwitchFailure

    /**
     * Compares __typename first, then each branch, treating two null branches as equal.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is values) return false
      if (__typename != other.__typename) return false
      if (onNGPProfileSwitchSuccess != other.onNGPProfileSwitchSuccess) return false
      if (onNGPProfileSwitchFailure != other.onNGPProfileSwitchFailure) return false
      return true
    }

    /**
     * For example, a failure reply has a null success branch, so that step adds 0 before the
     * failure branch's hash is folded in.
     */
    public override fun hashCode(): Int {
        var result = __typename.hashCode()
      result = 31 * result + (onNGPProfileSwitchSuccess?.hashCode() ?: 0)
      result = 31 * result + (onNGPProfileSwitchFailure?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String {
        return "NgpProfileSwitch(__typename=$__typename, onNGPProfileSwitchSuccess=$onNGPProfileSwitchSuccess, onNGPProfileSwitchFailure=$onNGPProfileSwitchFailure)"
    }
  }

  public companion object
}
