package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.Platform.PlatformImpl
import com.netflix.nfgsdk.internal.graphql.data.a.isDebug
import com.netflix.nfgsdk.internal.graphql.data.d.flush
import com.netflix.nfgsdk.internal.graphql.data.d.getSession
import com.netflix.nfgsdk.internal.graphql.data.e.endSession

/**
 * Mutation for unlocking one or more achievements through the server's
 * `ngpAchievement_unlock(input: [NGPAchievement_UnlockInput!]!)` field.
 *
 * @property input List of achievement unlock inputs
 */
data class startSession(
  val input: List<flush>,
) : Mutation<startSession.Data> {
  /**
   * This literal must stay identical to OPERATION_ID below. It is repeated rather than referenced,
   * so a change to one needs the same change to the other.
   */
  override fun id(): String = "b72eed96272a5aa4da6ef9fc1085e1321ce1b2380646731a6a2154d4902cd01f"

  /**
   * Get the document for this operation.
   *
   * @return The GraphQL document as a String
   */
  override fun document(): String = OPERATION_DOCUMENT

  /**
   * Get the name of this operation.
   *
   * @return The name of the operation
   */
  override fun name(): String = OPERATION_NAME

  /**
   * Serialize the variables of this operation.
   *
   * @param writer The JSON writer
   * @param customScalarAdapters The custom scalar adapters
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Whatever is written here has to match the variables declared in OPERATION_DOCUMENT: one
    // non-null "input" holding a list of non-null NGPAchievement_UnlockInput values, which is why
    // the property is a List with non-null elements. An empty list still satisfies these types.
    isDebug.ParseError(writer, customScalarAdapters, this)
  }

  /**
   * Get the adapter for this operation's data.
   *
   * @return The adapter
   */
  override fun adapter(): Adapter<Data> = PlatformImpl.JSONException.obj()

  /**
   * Get the root field for this operation.
   *
   * @return The root field
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(
      name = "data",
      type = getSession.NoConnectionError.NetworkError()
    ).selections(endSession.ParseError()).build()

  /**
   * Represents the data returned by this operation.
   *
   * @property ngpAchievement_unlock List of unlock results
   */
  data class Data(val ngpAchievement_unlock: List<AuthFailureError>) : Mutation.Data {
    fun AuthFailureError(): List<AuthFailureError> = ngpAchievement_unlock
  }

  /**
   * Represents a single achievement unlock result.
   *
   * @property __typename The GraphQL type name
   * @property onNGPAchievement_UnlockSuccess Success result (null if error)
   * @property onNGPAchievement_UnknownAchievementError Unknown achievement error (null if success or other error)
   * @property onNGPAchievement_ArchivedAchievementError Archived achievement error (null if success or other error)
   */
  data class AuthFailureError(
    val __typename: String,
    val onNGPAchievement_UnlockSuccess: OnNGPAchievement_UnlockSuccess?,
    val onNGPAchievement_UnknownAchievementError: OnNGPAchievement_UnknownAchievementError?,
    val onNGPAchievement_ArchivedAchievementError: OnNGPAchievement_ArchivedAchievementError?,
  ) {
    fun NoConnectionError(): String = __typename
    fun AuthFailureError(): OnNGPAchievement_UnlockSuccess? = onNGPAchievement_UnlockSuccess
    fun JSONException(): OnNGPAchievement_UnknownAchievementError? = onNGPAchievement_UnknownAchievementError
    fun ParseError(): OnNGPAchievement_ArchivedAchievementError? = onNGPAchievement_ArchivedAchievementError
  }

  /**
   * Successful achievement unlock result.
   *
   * @property achievementName The achievement name
   * @property idempotentKey The idempotent key of the unlock
   * @property unlockedAt Timestamp when the achievement was unlocked
   */
  data class OnNGPAchievement_UnlockSuccess(
    val achievementName: String,
    val idempotentKey: String,
    val unlockedAt: Any,
  ) {
    fun JSONException(): String = achievementName
    fun NetworkError(): String = idempotentKey
    fun AuthFailureError(): Any = unlockedAt
  }

  /**
   * Error for an achievement unknown to the server.
   *
   * @property achievementName The achievement name that was not found
   * @property message Error message
   */
  data class OnNGPAchievement_UnknownAchievementError(
    val achievementName: String,
    val message: String?,
  ) {
    fun NoConnectionError(): String = achievementName
    fun NetworkError(): String? = message
  }

  /**
   * Error for an archived achievement.
   *
   * @property achievementName The achievement name that is archived
   * @property message Error message
   */
  data class OnNGPAchievement_ArchivedAchievementError(
    val achievementName: String,
    val message: String?,
  ) {
    fun NoConnectionError(): String = achievementName
    fun NetworkError(): String? = message
  }

  companion object {
    const val OPERATION_ID: String = "b72eed96272a5aa4da6ef9fc1085e1321ce1b2380646731a6a2154d4902cd01f"

    /**
     * Must equal the name that follows "mutation" in OPERATION_DOCUMENT.
     */
    val OPERATION_NAME: String = "unlockAchievements"

    /**
     * Each field selected in an inline fragment maps to a property of the On... class for the same
     * type above, so adding or removing a field here needs the matching class change. __typename
     * is requested on every result so the returned type can be told apart, and an inline fragment
     * only contributes fields when the result is of that type.
     */
    val OPERATION_DOCUMENT: String =
      "mutation unlockAchievements(\$input: [NGPAchievement_UnlockInput!]!) { " +
        "ngpAchievement_unlock(input: \$input) { " +
        "__typename " +
        "... on NGPAchievement_UnlockSuccess { " +
        "achievementName " +
        "idempotentKey " +
        "unlockedAt " +
        "} " +
        "... on NGPAchievement_UnknownAchievementError { " +
        "achievementName " +
        "message " +
        "} " +
        "... on NGPAchievement_ArchivedAchievementError { " +
        "achievementName " +
        "message " +
        "} " +
        "} " +
        "}"
  }
}
