/*
 * Converts the RefreshAccount response between JSON and dumpEvent.Data. DataAdapter reads the
 * top-level account field and passes that object to AccountAdapter. AccountAdapter reads only
 * __typename, rewinds the buffered object and lets AccountFieldsAdapters parse the same object
 * again as the account fragment. Writing follows the same path: the typename goes first, then the
 * fragment writes its own fields into the same object.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.dumpEvent
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsAdapters

// Response adapters of the RefreshAccount query.
object RefreshAccountAdapters {
  /**
   * Maps the root data object. fromJson keeps asking selectName for a name from RESPONSE_NAMES and
   * stops at the first result that is not index 0.
   */
  object DataAdapter : Adapter<dumpEvent.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("account")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): dumpEvent.Data {
      // Stays null when the response has no account key or the value is JSON null, because the
      // adapter below is wrapped with nullable().
      var account: dumpEvent.Account? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) reads the account object into a buffer first, which is what lets
          // AccountAdapter call rewind on it.
          0 -> account = AccountAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return dumpEvent.Data(account)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: dumpEvent.Data) {
      writer.name("account")
      AccountAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.account)
    }
  }

  /**
   * Reads the account object in two passes over the same buffered JSON: first the typename, then
   * the whole fragment.
   */
  object AccountAdapter : Adapter<dumpEvent.Account> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): dumpEvent.Account {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // The fragment model needs a non-null typename, so an object without __typename fails here
      // with IllegalStateException instead of later.
      check(__typename != null) {
        "__typename was not found"
      }
      // The typename loop has already moved past part of the object, so rewinding returns to its
      // start and the fragment adapter sees every field.
      reader.rewind()
      val accountFields = AccountFieldsAdapters.AccountFieldsAdapter.fromJson(reader, customScalarAdapters)
      return dumpEvent.Account(__typename, accountFields)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: dumpEvent.Account) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // No name() call comes before this line, because the fragment adapter writes its own field
      // names into the object already opened for __typename.
      AccountFieldsAdapters.AccountFieldsAdapter.toJson(writer, customScalarAdapters, value.accountFields)
    }
  }
}
