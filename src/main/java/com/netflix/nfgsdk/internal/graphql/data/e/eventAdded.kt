/*
 * Holds the createSSOToken operation's compiled selections, which are a single required leaf field
 * with no arguments or subselections. AuthFailureError() returns them.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull

/** Compiled selection set of the createSSOToken operation. */
object eventAdded {
    private val rootSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="createSSOToken", type=com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()).build())
    
    @JvmStatic
    fun AuthFailureError(): List<CompiledSelection> = rootSelections
    }
