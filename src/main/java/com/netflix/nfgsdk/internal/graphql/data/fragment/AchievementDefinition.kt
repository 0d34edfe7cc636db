/*
 * Holds one achievement's display data as an immutable Apollo fragment result. The data covers a
 * title, a description for the locked state and one for the unlocked state, two icon URLs and a
 * creation value, and the last three are untyped and nullable. The accessor methods simply return
 * fields. Equality, hashing and the text form are written out by hand over all six fields, so two
 * instances with the same values compare and hash alike.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class AchievementDefinition(
    val title: String,
    val lockedDescription: String,
    val lockedIconUrl: Any?,
    val unlockedDescription: String,
    val unlockedIconUrl: Any?,
    val createdAt: Any?
) : Fragment.Data {
  /**
   * Each of these six accessors returns exactly one constructor field unchanged, so map each one
   * by its body: for example, ParseError() gives lockedIconUrl and the backquoted one gives
   * createdAt.
   */
  fun JSONException(): String = title
  fun AuthFailureError(): String = lockedDescription
  fun NetworkError(): String = unlockedDescription
  fun ParseError(): Any? = lockedIconUrl
  fun NoConnectionError(): Any? = unlockedIconUrl
  fun `Request$ResourceLocationType`(): Any? = createdAt
    /**
     * Checks fields in declaration order and returns false at the first difference. The Any?
     * fields compare through their own equals, so two nulls count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AchievementDefinition) {
            return false
        }
        val t = other
        if (title != t.title) {
            return false
        }
        if (lockedDescription != t.lockedDescription) {
            return false
        }
        if (lockedIconUrl != t.lockedIconUrl) {
            return false
        }
        if (unlockedDescription != t.unlockedDescription) {
            return false
        }
        if (unlockedIconUrl != t.unlockedIconUrl) {
            return false
        }
        if (createdAt != t.createdAt) {
            return false
        }
        return true
    }

    /**
     * Uses a 31-multiplier fold in constructor order, and the nullable fields add 0 when null.
     * With all three nullable fields null, the hash comes only from the three strings.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + lockedDescription.hashCode()
        result = 31 * result + (if (lockedIconUrl != null) lockedIconUrl.hashCode() else 0)
        result = 31 * result + unlockedDescription.hashCode()
        result = 31 * result + (if (unlockedIconUrl != null) unlockedIconUrl.hashCode() else 0)
        result = 31 * result + (if (createdAt != null) createdAt.hashCode() else 0)
        return result
    }

    override fun toString(): String {
        return "AchievementDefinition(title=" + title + ", lockedDescription=" + lockedDescription
            .toString() + ", lockedIconUrl=" + lockedIconUrl + ", unlockedDescription=" + unlockedDescription
            .toString() + ", unlockedIconUrl=" + unlockedIconUrl + ", createdAt=" + createdAt + ')'
    }
}
