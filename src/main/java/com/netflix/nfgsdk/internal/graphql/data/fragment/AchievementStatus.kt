/*
 * Holds an achievement's status as immutable Apollo fragment data: a __typename string and two
 * nullable branches, Unlocked with its unlock and marked-read values and Locked with a hidden
 * flag. Nothing here stops both branches from being set or both null. The NetworkError,
 * JSONException and ParseError accessors return the constructor fields unchanged. Equality,
 * hashing and toString are written by hand over every field, so two instances are equal only when
 * the typename and both branches match.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class AchievementStatus(
  val __typename: String,
  val unlocked: Unlocked?,
  val locked: Locked?,
) : Fragment.Data {
  fun NetworkError(): String = __typename
  fun JSONException(): Unlocked? = unlocked
  fun ParseError(): Locked? = locked
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AchievementStatus) return false
    return __typename == other.__typename &&
        unlocked == other.unlocked &&
        locked == other.locked
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    // A null branch adds 0, so with both branches null the result is 961 times the typename hash
    // (31*(31*h)), wrapping on Int overflow.
    result = 31 * result + (unlocked?.hashCode() ?: 0)
    result = 31 * result + (locked?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String =
      "AchievementStatus(__typename=$__typename, onNGPAchievement_Unlocked=$unlocked, onNGPAchievement_Locked=$locked)"

  /**
   * unlockedAt is required and markedReadAt may be null. Both are typed Any, so equality rests on
   * the equals of whatever scalar objects the parser stored.
   */
  class Unlocked(
    val unlockedAt: Any,
    val markedReadAt: Any?,
  ) {
    fun NetworkError(): Any = unlockedAt
    fun AuthFailureError(): Any? = markedReadAt
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Unlocked) return false
      return unlockedAt == other.unlockedAt &&
          markedReadAt == other.markedReadAt
    }

    override fun hashCode(): Int {
      var result = unlockedAt.hashCode()
      result = 31 * result + (markedReadAt?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String =
        "OnNGPAchievement_Unlocked(unlockedAt=$unlockedAt, markedReadAt=$markedReadAt)"
  }

  class Locked(
    val isHidden: Boolean,
  ) {
    fun NetworkError(): Boolean = isHidden
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Locked) return false
      return isHidden == other.isHidden
    }

    /**
     * Maps the flag to 1 or 0, so equal instances always hash alike.
     */
    override fun hashCode(): Int = if (isHidden) 1 else 0

    override fun toString(): String = "OnNGPAchievement_Locked(isHidden=$isHidden)"
  }
}
