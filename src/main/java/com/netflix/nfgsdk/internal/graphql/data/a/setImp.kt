/*
 * Writes the ssoToken variable from an NgpRenewSSOTokenMutation value into a JSON object the
 * caller opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpRenewSSOTokenMutation

// Variables of NgpRenewSSOToken (missing from the tree): writes $ssoToken.
object setImp {
  fun ParseError(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: NgpRenewSSOTokenMutation
  ) {
    writer.name("ssoToken")
    // StringAdapter needs a non-null String, so the key never carries JSON null.
    StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken)
  }
}
