/*
 * Declares an Apollo GraphQL query that looks up public user entries for a list of user ids,
 * together with the classes its response is read into. getSession holds the userIds variable and
 * supplies the query text, operation name and id. It hands variable writing to addPendingContexts
 * and response parsing to the snapshot adapter. The response root AuthFailureError holds a
 * nullable list of ServerError entries; each entry has a __typename and one nullable field per
 * inline fragment: values, valueOf and Request. values nests ResourceLocationType and then
 * NetworkError down to fullHandle, and each error type nests its own localizedDescription holder.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.addPendingContexts
import com.netflix.nfgsdk.internal.graphql.data.a.snapshot
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.e.PublicUsersSelections

public class getSession(
  public val userIds: List<String>
) : Query<getSession.AuthFailureError> {
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Variable writing is delegated, and the whole query object is passed rather than the list.
    // The document declares $userIds as [ID!]!, and List<String> already rules out null elements.
    addPendingContexts.AuthFailureError(writer, customScalarAdapters, this)
  }

  /**
   * obj() wraps the generated adapter so it reads the response's data object as one unit; that
   * adapter builds the AuthFailureError tree.
   */
  public override fun adapter(): Adapter<AuthFailureError> =
      snapshot.AuthFailureErrorAdapter.obj()

  public override fun rootField(): CompiledField {
    // Describes the root "data" field and its selection set for Apollo's normalized cache;
    // PublicUsersSelections must list the same fields as document() or cached reads and writes
    // will not line up.
    val builder =
        CompiledField.Builder("data",
        EngagementState.NetworkError.JSONException()).selections(PublicUsersSelections.selections())
    return builder.build()
  }

  /**
   * Keep this text in step with the classes below: each `... on` fragment maps to one nullable
   * field of ServerError, and __typename is requested wherever a class stores it, which is every
   * fragment except NGPPublicUser.
   */
  public override fun document(): String =
      "query NgpPublicUsers(${'$'}userIds: [ID!]!) { ngpPublicUsers(userIds: ${'$'}userIds) { __typename ... on NGPPublicUser { id publicIdentity { __typename handle { fullHandle } } } ... on NGPPublicUserNotFoundError { __typename userId localizedDescription { value } } ... on NGPPublicUserLookupError { __typename userId localizedDescription { value } } } }"

  /**
   * GraphQL requires the operation name sent with a request to name an operation in the document,
   * so this must match the name declared in document().
   */
  public override fun name(): String = "NgpPublicUsers"

  /**
   * Fixed operation identifier Apollo can send along with or instead of the document text, so it
   * stays paired with the exact string in document().
   */
  public override fun id(): String = "7a9e16a28764fe0e86b4dd3bdb6dfc112ff0a8e464a7044dad655e330baa9514"

  /**
   * Both hashCode and equals depend only on userIds. List equality is order-sensitive, so a query
   * for listOf("a","b") is not equal to one for listOf("b","a").
   */
  public override fun hashCode(): Int = userIds.hashCode()

  public override fun equals(other: Any?): Boolean {
    if(this === other) {
      return true
    }
    if(other !is getSession) {
      return false
    }
    if(userIds != other.userIds) {
      return false
    }
    return true
  }

  public override fun toString(): String = "NgpPublicUsersQuery(userIds=" + userIds + ")"

  /**
   * Response root: ngpPublicUsers is null when the server returns null for the field, and
   * otherwise holds one ServerError per entry returned.
   */
  public class AuthFailureError(
    public val ngpPublicUsers: List<ServerError>?
  ) : Query.Data {
    /**
     * Returns the same list the constructor received, with no copy and no null handling.
     */
    fun AuthFailureError(): List<ServerError>? = ngpPublicUsers
    /**
     * Kotlin's hashCode() on a nullable value yields 0 for null, so a null list still hashes
     * without throwing and stays consistent with equals.
     */
    public override fun hashCode(): Int = ngpPublicUsers.hashCode()

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is AuthFailureError) {
        return false
      }
      if(ngpPublicUsers != other.ngpPublicUsers) {
        return false
      }
      return true
    }

    public override fun toString(): String = "Data(ngpPublicUsers=" + ngpPublicUsers + ")"
  }

  /**
   * One entry of the ngpPublicUsers union. __typename names the concrete GraphQL type, and the
   * three nullable fields correspond to the three inline fragments in document(), so callers
   * branch on which of them is non-null.
   */
  public class ServerError(
    public val __typename: String,
    public val onNGPPublicUser: values?,
    public val onNGPPublicUserNotFoundError: valueOf?,
    public val onNGPPublicUserLookupError: Request?
  ) {
    /**
     * Each accessor returns the constructor property in the matching position and adds no logic.
     */
    fun NoConnectionError(): String = __typename
    fun NetworkError(): values? = onNGPPublicUser
    fun JSONException(): valueOf? = onNGPPublicUserNotFoundError
    fun AuthFailureError(): Request? = onNGPPublicUserLookupError
    public override fun hashCode(): Int {
      // Uses the usual multiply-by-31 combination with null parts counted as 0. If __typename
      // hashes to h and only the lookup-error field is set, with hash k, the result is 31*31*31*h
      // + k = 29791*h + k.
      var result = __typename.hashCode()
      result = 31 * result + (onNGPPublicUser?.hashCode() ?: 0)
      result = 31 * result + (onNGPPublicUserNotFoundError?.hashCode() ?: 0)
      result = 31 * result + (onNGPPublicUserLookupError?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is ServerError) {
        return false
      }
      if(__typename != other.__typename) {
        return false
      }
      if(onNGPPublicUser != other.onNGPPublicUser) {
        return false
      }
      if(onNGPPublicUserNotFoundError != other.onNGPPublicUserNotFoundError) {
        return false
      }
      if(onNGPPublicUserLookupError != other.onNGPPublicUserLookupError) {
        return false
      }
      return true
    }

    public override fun toString(): String = "NgpPublicUser(__typename=" + __typename +
        ", onNGPPublicUser=" + onNGPPublicUser +
        ", onNGPPublicUserNotFoundError=" + onNGPPublicUserNotFoundError +
        ", onNGPPublicUserLookupError=" + onNGPPublicUserLookupError + ")"
  }

  /**
   * Payload of the NGPPublicUser fragment. id is required, and publicIdentity is null when the
   * server sends no identity object.
   */
  public class values(
    public val id: String,
    public val publicIdentity: ResourceLocationType?
  ) {
    fun NoConnectionError(): String = id
    fun NetworkError(): ResourceLocationType? = publicIdentity
    public override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (publicIdentity?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is values) {
        return false
      }
      if(id != other.id) {
        return false
      }
      if(publicIdentity != other.publicIdentity) {
        return false
      }
      return true
    }

    public override fun toString(): String =
        "OnNGPPublicUser(id=" + id + ", publicIdentity=" + publicIdentity + ")"
  }

  /**
   * The publicIdentity object. handle is nullable, so reaching fullHandle needs two null checks:
   * one here and one on NetworkError.fullHandle.
   */
  public class ResourceLocationType(
    public val __typename: String,
    public val handle: NetworkError?
  ) {
    fun ParseError(): NetworkError? = handle
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (handle?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is ResourceLocationType) {
        return false
      }
      if(__typename != other.__typename) {
        return false
      }
      if(handle != other.handle) {
        return false
      }
      return true
    }

    public override fun toString(): String =
        "PublicIdentity(__typename=" + __typename + ", handle=" + handle + ")"
  }

  public class NetworkError(
    public val fullHandle: String?
  ) {
    fun JSONException(): String? = fullHandle
    /**
     * If fullHandle is null this returns 0, and equals treats two null handles as equal, so the
     * two methods agree.
     */
    public override fun hashCode(): Int = fullHandle.hashCode()

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is NetworkError) {
        return false
      }
      if(fullHandle != other.fullHandle) {
        return false
      }
      return true
    }

    public override fun toString(): String = "Handle(fullHandle=" + fullHandle + ")"
  }

  /**
   * Payload of the NGPPublicUserNotFoundError fragment. userId is non-nullable, so the entry
   * always names the id it refers to, while localizedDescription may be missing.
   */
  public class valueOf(
    public val __typename: String,
    public val userId: String,
    public val localizedDescription: NoConnectionError?
  ) {
    fun JSONException(): String = userId
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + userId.hashCode()
      result = 31 * result + (localizedDescription?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is valueOf) {
        return false
      }
      if(__typename != other.__typename) {
        return false
      }
      if(userId != other.userId) {
        return false
      }
      if(localizedDescription != other.localizedDescription) {
        return false
      }
      return true
    }

    public override fun toString(): String = "OnNGPPublicUserNotFoundError(__typename=" + __typename +
        ", userId=" + userId + ", localizedDescription=" + localizedDescription + ")"
  }

  /**
   * Holds localizedDescription.value for the not-found fragment. ParseError has the same shape,
   * but equals checks the exact class, so NoConnectionError("x") never equals ParseError("x").
   */
  public class NoConnectionError(
    public val value: String?
  ) {
    public override fun hashCode(): Int = value.hashCode()

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is NoConnectionError) {
        return false
      }
      if(value != other.value) {
        return false
      }
      return true
    }

    public override fun toString(): String = "LocalizedDescription(value=" + value + ")"
  }

  /**
   * Payload of the NGPPublicUserLookupError fragment. It has the same fields as valueOf, but as a
   * separate type it never compares equal to a not-found entry.
   */
  public class Request(
    public val __typename: String,
    public val userId: String,
    public val localizedDescription: ParseError?
  ) {
    fun NetworkError(): String = userId
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + userId.hashCode()
      result = 31 * result + (localizedDescription?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is Request) {
        return false
      }
      if(__typename != other.__typename) {
        return false
      }
      if(userId != other.userId) {
        return false
      }
      if(localizedDescription != other.localizedDescription) {
        return false
      }
      return true
    }

    public override fun toString(): String = "OnNGPPublicUserLookupError(__typename=" + __typename +
        ", userId=" + userId + ", localizedDescription=" + localizedDescription + ")"
  }

  public class ParseError(
    public val value: String?
  ) {
    public override fun hashCode(): Int = value.hashCode()

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is ParseError) {
        return false
      }
      if(value != other.value) {
        return false
      }
      return true
    }

    /**
     * The LocalizedDescription1 label keeps its output distinct from NoConnectionError's
     * LocalizedDescription.
     */
    public override fun toString(): String = "LocalizedDescription1(value=" + value + ")"
  }

  public companion object
}
