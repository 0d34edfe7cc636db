/*
 * Converts AccountFields to and from JSON through two adapter objects. AccountFieldsAdapter reads
 * ownerGuid and the profiles list, and hands each list element to ProfileAdapter through a
 * buffered object wrapper. ProfileAdapter first scans a profile only for __typename, then rewinds
 * and passes the same object to removeContext.ServerError.NetworkError for profileFields, so it
 * depends on that buffering. Writing mirrors reading, in a fixed field order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

public class AccountFieldsAdapters {
  object AccountFieldsAdapter : Adapter<AccountFields> {
    private val RESPONSE_NAMES: List<String> = listOf("ownerGuid", "profiles")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AccountFields {
      var _ownerGuid: String? = null
      var _profiles: List<AccountFields.Profile>? = null
      loop@while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _ownerGuid = StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers each profile object so ProfileAdapter can rewind it, and list()
          // applies that to every element of the JSON array.
          1 -> _profiles =
              ProfileAdapter.obj(true).list().fromJson(reader, customScalarAdapters)

          else -> break@loop
        }
      }
      // A field absent from the JSON leaves its local null, so !! throws NullPointerException
      // instead of building a partial object.
      return AccountFields(
        ownerGuid = _ownerGuid!!,
        profiles = _profiles!!,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountFields,
    ) {
      writer.name("ownerGuid")
      StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)

      writer.name("profiles")
      ProfileAdapter.obj(true).list().toJson(writer, customScalarAdapters,
          value.profiles)
    }
  }

  object ProfileAdapter : Adapter<AccountFields.Profile> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        AccountFields.Profile {
      var __typename: String? = null
      while(true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // Rewinding returns to the start of the buffered profile object, so the next adapter reads
      // it in a fresh pass, __typename included.
      reader.rewind()
      val profileFields = removeContext.ServerError.NetworkError.fromJson(reader, customScalarAdapters)
      return AccountFields.Profile(
        __typename = __typename,
        profileFields = profileFields,
      )
    }

    override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: AccountFields.Profile,
    ) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

      removeContext.ServerError.NetworkError.toJson(writer, customScalarAdapters, value.profileFields)
    }
  }
}
