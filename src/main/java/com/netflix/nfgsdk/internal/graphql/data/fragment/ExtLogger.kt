/*
 * Holds one page of cursor-based paging state as Apollo fragment data, with value equality over
 * all four fields and a toString that labels it PageInfo.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

class ExtLogger(
        val hasNextPage: Boolean,
        val hasPreviousPage: Boolean,
        val startCursor: String?,
        val endCursor: String?
): Fragment.Data {
    /**
     * Equal only to another ExtLogger whose flags and cursors all match. Two null cursors count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ExtLogger) {
            return false
        }
        val o = other as ExtLogger
        if (hasNextPage != o.hasNextPage) {
            return false
        }
        if (hasPreviousPage != o.hasPreviousPage) {
            return false
        }
        if (startCursor != o.startCursor) {
            return false
        }
        if (endCursor != o.endCursor) {
            return false
        }
        return true
    }

    /**
     * Booleans count as 1 or 0 and a null cursor as 0, combined with 31. For example, true, false,
     * null, null gives ((1·31+0)·31+0)·31+0 = 29791.
     */
    override fun hashCode(): Int {
        var hashCode = if (hasNextPage) 1 else 0
        hashCode = 31 * hashCode + (if (hasPreviousPage) 1 else 0)
        hashCode = 31 * hashCode + (startCursor?.hashCode() ?: 0)
        hashCode = 31 * hashCode + (endCursor?.hashCode() ?: 0)
        return hashCode
    }

    override fun toString(): String {
        return "PageInfo(hasNextPage=$hasNextPage, hasPreviousPage=$hasPreviousPage, startCursor=$startCursor, endCursor=$endCursor)"
    }
}
