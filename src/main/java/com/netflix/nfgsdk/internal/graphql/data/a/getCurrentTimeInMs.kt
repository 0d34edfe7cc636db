/*
 * Converts the renewSSOToken mutation result between JSON and NgpRenewSSOTokenMutation models.
 * JSONException reads the top-level data object and hands the renewSSOToken field to
 * RenewSSOToken. RenewSSOToken reads __typename, rewinds, and lets OnSSOTokenRenewed or
 * OnSSOTokenNotRenewed read the same object again for whichever type matches. Writing runs the
 * same chain the other way, with the fragment adapters adding their fields into the object
 * RenewSSOToken opened. Reading depends on a rewindable reader, which the buffered obj(true)
 * wrapper provides.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.NgpRenewSSOTokenMutation
import com.netflix.nfgsdk.internal.graphql.data.d.getNumberOfEvents

// Response adapters of NgpRenewSSOToken (missing from the tree).
object getCurrentTimeInMs {
  object JSONException : Adapter<NgpRenewSSOTokenMutation.Data> {
    private val RESPONSE_NAMES = listOf("renewSSOToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpRenewSSOTokenMutation.Data {
      var renewSSOToken: NgpRenewSSOTokenMutation.RenewSSOToken? = null
      while (true) {
        // Any selectName result other than 0 ends the loop, so reading stops after the last field
        // this adapter knows; a missing renewSSOToken leaves the field null.
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object so RenewSSOToken can rewind inside it; nullable()
          // turns a JSON null into a null field instead of handing it to the object adapter.
          0 -> renewSSOToken = RenewSSOToken.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpRenewSSOTokenMutation.Data(renewSSOToken = renewSSOToken)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpRenewSSOTokenMutation.Data) {
      writer.name("renewSSOToken")
      // The key is written even for a null value, so the output always carries renewSSOToken.
      RenewSSOToken.obj(true).nullable().toJson(writer, customScalarAdapters, value.renewSSOToken)
    }
  }

  object RenewSSOToken : Adapter<NgpRenewSSOTokenMutation.RenewSSOToken> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpRenewSSOTokenMutation.RenewSSOToken {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response without __typename makes check throw IllegalStateException, since the fragment
      // choice below needs it.
      check(__typename != null) { "__typename was not found" }

      var onSSOTokenRenewed: NgpRenewSSOTokenMutation.OnSSOTokenRenewed? = null
      // The two type tests run independently: __typename "SSOTokenRenewed" fills onSSOTokenRenewed
      // and leaves onSSOTokenNotRenewed null, and a name matching neither leaves both null.
      if (possibleTypes("SSOTokenRenewed").evaluate(customScalarAdapters.variables(), __typename)) {
        // rewind returns to the start of this object, which the loop above already consumed, so
        // the fragment adapter can pick its own fields out of it.
        reader.rewind()
        onSSOTokenRenewed = OnSSOTokenRenewed.fromJson(reader, customScalarAdapters)
      }
      var onSSOTokenNotRenewed: NgpRenewSSOTokenMutation.OnSSOTokenNotRenewed? = null
      if (possibleTypes("SSOTokenNotRenewed").evaluate(customScalarAdapters.variables(), __typename)) {
        reader.rewind()
        onSSOTokenNotRenewed = OnSSOTokenNotRenewed.fromJson(reader, customScalarAdapters)
      }
      return NgpRenewSSOTokenMutation.RenewSSOToken(
        __typename = __typename,
        onSSOTokenRenewed = onSSOTokenRenewed,
        onSSOTokenNotRenewed = onSSOTokenNotRenewed
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpRenewSSOTokenMutation.RenewSSOToken) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the same object after __typename, not as a nested object,
      // matching how fromJson reads them from one object.
      if (value.onSSOTokenRenewed != null) {
        OnSSOTokenRenewed.toJson(writer, customScalarAdapters, value.onSSOTokenRenewed)
      }
      if (value.onSSOTokenNotRenewed != null) {
        OnSSOTokenNotRenewed.toJson(writer, customScalarAdapters, value.onSSOTokenNotRenewed)
      }
    }
  }

  object OnSSOTokenRenewed : Adapter<NgpRenewSSOTokenMutation.OnSSOTokenRenewed> {
    private val RESPONSE_NAMES = listOf("ssoToken")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpRenewSSOTokenMutation.OnSSOTokenRenewed {
      var ssoToken: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ssoToken = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // ssoToken!! throws NullPointerException when the renewed variant carries no ssoToken field.
      return NgpRenewSSOTokenMutation.OnSSOTokenRenewed(ssoToken = ssoToken!!)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpRenewSSOTokenMutation.OnSSOTokenRenewed) {
      writer.name("ssoToken")
      StringAdapter.toJson(writer, customScalarAdapters, value.ssoToken)
    }
  }

  object OnSSOTokenNotRenewed : Adapter<NgpRenewSSOTokenMutation.OnSSOTokenNotRenewed> {
    private val RESPONSE_NAMES = listOf("reason")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpRenewSSOTokenMutation.OnSSOTokenNotRenewed {
      var reason: getNumberOfEvents? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // reason goes through a nullable wrapper, so a JSON null or a missing field gives a null
          // reason.
          0 -> reason = com.netflix.nfgsdk.internal.graphql.data.d.a.TimeoutError.NoConnectionError.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpRenewSSOTokenMutation.OnSSOTokenNotRenewed(reason = reason)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpRenewSSOTokenMutation.OnSSOTokenNotRenewed) {
      writer.name("reason")
      com.netflix.nfgsdk.internal.graphql.data.d.a.TimeoutError.NoConnectionError.nullable().toJson(writer, customScalarAdapters, value.reason)
    }
  }
}
