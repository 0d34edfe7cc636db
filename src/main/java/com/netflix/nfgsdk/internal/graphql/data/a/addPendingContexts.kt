/*
 * Writes the userIds variable, taken from a getSession instance, into the caller's open JSON
 * object as a JSON array of non-null strings.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.netflix.nfgsdk.internal.graphql.data.getSession

// Variables of NgpPublicUsers (missing from the tree): writes $userIds.
object addPendingContexts {
  fun AuthFailureError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: getSession
  ) {
    writer.name("userIds")
    // list() wraps StringAdapter so each element is written in order inside an array; an empty
    // list is written as [].
    StringAdapter.list().toJson(writer, customScalarAdapters, value.userIds)
  }
}
