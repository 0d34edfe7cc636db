/*
 * Converts the JSON of a login response into typed objects and back, with one Apollo Adapter per
 * nested object. DataAdapter reads the top-level ngpLogin field through NgpLoginAdapter.
 * NgpLoginAdapter reads __typename, rewinds, and passes the same object to OnLoginSuccessAdapter
 * or OnLoginFailureAdapter depending on that typename. A success holds an account read by
 * AccountAdapter, which also rewinds so that AccountFieldsAdapter can read the fragment fields
 * from the same object. Those rewinds depend on the buffered readers that obj(true) supplies,
 * which is how DataAdapter and OnLoginSuccessAdapter call the nested adapters.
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
import com.netflix.nfgsdk.internal.graphql.data.d.start as Cause
import com.netflix.nfgsdk.internal.graphql.data.reinitForVppa.AuthFailureError as NgpLogin
import com.netflix.nfgsdk.internal.graphql.data.reinitForVppa.JSONException as OnLoginFailure
import com.netflix.nfgsdk.internal.graphql.data.reinitForVppa.NetworkError as NgpLoginData
import com.netflix.nfgsdk.internal.graphql.data.reinitForVppa.NoConnectionError as Account
import com.netflix.nfgsdk.internal.graphql.data.reinitForVppa.Request as OnLoginSuccess

class dumpSession {
  object AccountAdapter : Adapter<Account> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Reads __typename before anything else. If it is missing, check throws IllegalStateException
     * before the fragment adapter runs.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Account {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // Read the same object again for the fragment fields
      reader.rewind()
      // The reader was rewound to the start of the object, so AccountFieldsAdapter scans every
      // field of the account object again, including __typename.
      val accountFields = com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsAdapters.AccountFieldsAdapter.fromJson(reader, customScalarAdapters)

      return Account(
        __typename,
        accountFields
      )
    }

    /**
     * Writes only name/value pairs, with no braces; the obj(true) wrapper in OnLoginSuccessAdapter
     * opens and closes the object. The fragment's fields land in the same JSON object as
     * __typename.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Account) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NetworkError())
      com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsAdapters.AccountFieldsAdapter.toJson(writer, customScalarAdapters, value.ParseError())
    }
  }

  object DataAdapter : Adapter<NgpLoginData> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "ngpLogin"
    )

    /**
     * ngpLogin is nullable. A JSON null or an absent field both give a data object whose ngpLogin
     * is null, since nothing here checks it.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLoginData {
      var ngpLogin: NgpLogin? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the nested object, which lets NgpLoginAdapter call rewind on it.
          0 -> ngpLogin = dumpSession.NgpLoginAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return NgpLoginData(
        ngpLogin
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLoginData) {
      writer.name("ngpLogin")
      dumpSession.NgpLoginAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.NoConnectionError())
    }
  }

  object NgpLoginAdapter : Adapter<NgpLogin> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * __typename is required. It decides which inline fragments are read below.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpLogin {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      check(__typename != null) {
        "__typename was not found"
      }
      // Each inline fragment reads the same object again if the typename matches
      reader.rewind()
      var onLoginSuccess: OnLoginSuccess? = null
      // A single-name possibleTypes matches only that exact typename. For example, "LoginSuccess"
      // fills onLoginSuccess and leaves onLoginFailure null, and a typename matching neither
      // leaves both null.
      if (possibleTypes("LoginSuccess").evaluate(customScalarAdapters.variables(), __typename)) {
        onLoginSuccess = dumpSession.OnLoginSuccessAdapter.fromJson(reader, customScalarAdapters)
      }
      // Rewinds again because the success branch may have moved the reader past fields that the
      // failure branch needs.
      reader.rewind()
      var onLoginFailure: OnLoginFailure? = null
      if (possibleTypes("LoginFailure").evaluate(customScalarAdapters.variables(), __typename)) {
        onLoginFailure = OnLoginFailureAdapter.fromJson(reader, customScalarAdapters)
      }

      return NgpLogin(
        __typename,
        onLoginSuccess,
        onLoginFailure
      )
    }

    /**
     * Writes __typename, then the fields of each non-null fragment value, all into one JSON object
     * opened by the obj(true) wrapper in DataAdapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpLogin) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.AuthFailureError())
      if (value.JSONException() != null) {
        dumpSession.OnLoginSuccessAdapter.toJson(writer, customScalarAdapters, value.JSONException()!!)
      }
      if (value.NoConnectionError() != null) {
        OnLoginFailureAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError()!!)
      }
    }
  }

  object OnLoginFailureAdapter : Adapter<OnLoginFailure> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "cause",
      "__typename"
    )

    /**
     * cause and __typename are both required. If either is absent from the JSON, its !! in the
     * constructor call throws NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnLoginFailure {
      var cause: Cause? = null
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> cause = com.netflix.nfgsdk.internal.graphql.data.d.a.NetworkError.AuthFailureError.NoConnectionError(reader, customScalarAdapters)
          1 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OnLoginFailure(
        cause!!,
        __typename!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnLoginFailure) {
      writer.name("cause")
      com.netflix.nfgsdk.internal.graphql.data.d.a.NetworkError.AuthFailureError.JSONException(writer, customScalarAdapters, value.NetworkError())
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.NoConnectionError())
    }
  }

  object OnLoginSuccessAdapter : Adapter<OnLoginSuccess> {
    private val RESPONSE_NAMES: List<String> = listOf(
      "account"
    )

    /**
     * account is required. Without it the !! throws NullPointerException.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnLoginSuccess {
      var account: Account? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Read through obj(true) so that AccountAdapter can rewind over the account object.
          0 -> account = dumpSession.AccountAdapter.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return OnLoginSuccess(
        account!!
      )
    }

    /**
     * Writes the account through the same obj(true) wrapper, which supplies the braces that
     * AccountAdapter.toJson leaves out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnLoginSuccess) {
      writer.name("account")
      dumpSession.AccountAdapter.obj(true).toJson(writer, customScalarAdapters, value.ParseError())
    }
  }
}
