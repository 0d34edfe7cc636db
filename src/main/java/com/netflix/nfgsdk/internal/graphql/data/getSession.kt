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
import com.netflix.nfgsdk.internal.graphql.data.e.logPriorityEvent

/**
 * Runs the NgpPublicUsers operation. Equality and hashing use only userIds, so two instances with
 * the same ids in the same order count as the same query.
 */
public class getSession(
  public val userIds: List<String>
) : Query<getSession.Data> {
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Apollo calls this to write the operation's variables. Whatever is written must match the
    // $userIds variable that document() declares.
    addPendingContexts.AuthFailureError(writer, customScalarAdapters, this)
  }

  /**
   * Apollo uses this adapter to turn the JSON response into Data.
   */
  public override fun adapter(): Adapter<Data> =
      snapshot.JSONException.obj()

  public override fun rootField(): CompiledField {
    // This builds the selection tree that Apollo walks under the "data" root when it reads or
    // writes this operation's result.
    val builder =
        CompiledField.Builder("data",
        EngagementState.NetworkError.JSONException()).selections(logPriorityEvent.NetworkError())
    return builder.build()
  }

  /**
   * ${'$'} keeps Kotlin from treating $userIds as a string template, so the GraphQL variable
   * reaches the server as written. [ID!]! means neither the list nor its items may be null, which
   * matches List<String>.
   */
  public override fun document(): String =
      "query NgpPublicUsers(${'$'}userIds: [ID!]!) { ngpPublicUsers(userIds: ${'$'}userIds) { __typename ... on NGPPublicUser { id publicIdentity { __typename handle { fullHandle } } } ... on NGPPublicUserNotFoundError { __typename userId localizedDescription { value } } ... on NGPPublicUserLookupError { __typename userId localizedDescription { value } } } }"

  public override fun name(): String = "NgpPublicUsers"

  /**
   * Apollo can send this id instead of the query text when persisted queries are used, so it has
   * to stay paired with document().
   */
  public override fun id(): String = "7a9e16a28764fe0e86b4dd3bdb6dfc112ff0a8e464a7044dad655e330baa9514"

  /**
   * List hashing and equality depend on order, so a query for [a, b] and one for [b, a] are
   * treated as different.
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
   * A null list and an empty list are not equal here.
   */
  public class Data(
    public val ngpPublicUsers: List<NgpPublicUser>?
  ) : Query.Data {
    public override fun hashCode(): Int = ngpPublicUsers.hashCode()

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is Data) {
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
   * A response object has a single __typename. Each inline fragment applies only when that name
   * matches its type, so at most one of the three on* fields is set. All three are null when the
   * type matches none of them.
   */
  public class NgpPublicUser(
    public val __typename: String,
    public val onNGPPublicUser: OnNGPPublicUser?,
    public val onNGPPublicUserNotFoundError: OnNGPPublicUserNotFoundError?,
    public val onNGPPublicUserLookupError: OnNGPPublicUserLookupError?
  ) {
    /**
     * With h as the typename hash and all three fragments null, the result is 31*31*31*h =
     * 29791*h. Int overflow wraps silently.
     */
    public override fun hashCode(): Int {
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
      if(other !is NgpPublicUser) {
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

  public class OnNGPPublicUser(
    public val id: String,
    public val publicIdentity: PublicIdentity?
  ) {
    public override fun hashCode(): Int {
      var result = id.hashCode()
      result = 31 * result + (publicIdentity?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is OnNGPPublicUser) {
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

  public class PublicIdentity(
    public val __typename: String,
    public val handle: Handle?
  ) {
    public override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + (handle?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is PublicIdentity) {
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

  public class Handle(
    public val fullHandle: String?
  ) {
    /**
     * The nullable String hashCode extension returns 0 for null.
     */
    public override fun hashCode(): Int = fullHandle.hashCode()

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is Handle) {
        return false
      }
      if(fullHandle != other.fullHandle) {
        return false
      }
      return true
    }

    public override fun toString(): String = "Handle(fullHandle=" + fullHandle + ")"
  }

  public class OnNGPPublicUserNotFoundError(
    public val __typename: String,
    public val userId: String,
    public val localizedDescription: LocalizedDescription?
  ) {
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
      if(other !is OnNGPPublicUserNotFoundError) {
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
   * This type is separate from LocalizedDescription1, so a not-found description never equals a
   * lookup-error description, even when the text is the same.
   */
  public class LocalizedDescription(
    public val value: String?
  ) {
    public override fun hashCode(): Int = value.hashCode()

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is LocalizedDescription) {
        return false
      }
      if(value != other.value) {
        return false
      }
      return true
    }

    public override fun toString(): String = "LocalizedDescription(value=" + value + ")"
  }

  public class OnNGPPublicUserLookupError(
    public val __typename: String,
    public val userId: String,
    public val localizedDescription: LocalizedDescription1?
  ) {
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
      if(other !is OnNGPPublicUserLookupError) {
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

  public class LocalizedDescription1(
    public val value: String?
  ) {
    public override fun hashCode(): Int = value.hashCode()

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is LocalizedDescription1) {
        return false
      }
      if(value != other.value) {
        return false
      }
      return true
    }

    public override fun toString(): String = "LocalizedDescription1(value=" + value + ")"
  }

  public companion object
}
