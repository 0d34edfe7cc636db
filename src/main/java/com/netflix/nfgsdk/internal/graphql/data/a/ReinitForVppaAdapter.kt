/*
 * Writes a reinitForVppa value as the fields of a JSON object for a GraphQL request. Reading is
 * refused because the type is only used as input.
 */
package com.netflix.nfgsdk.internal.graphql.data.a

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.reinitForVppa

object ReinitForVppaAdapter : Adapter<reinitForVppa> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): reinitForVppa {
        // Every fromJson call throws, since this type is never read from a response.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: reinitForVppa) {
        write(writer, customScalarAdapters, value)
    }

    /**
     * The caller opens the object, and the three fields are always written in this order.
     */
    @JvmStatic
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: reinitForVppa) {
        writer.name("credentials")
        // obj(false) wraps the required credentials value in its own JSON object.
        com.netflix.nfgsdk.internal.graphql.data.d.a.ParseError.NetworkError.obj(false).toJson(writer, customScalarAdapters, value.ParseError())
        writer.name("recaptchaResult")
        // nullable() writes JSON null when recaptchaResult is absent.
        com.netflix.nfgsdk.internal.graphql.data.d.a.AuthFailureError.NetworkError.obj(false).nullable().toJson(writer, customScalarAdapters, value.NetworkError())
        writer.name("avatarDimension")
        com.netflix.nfgsdk.internal.graphql.data.d.a.send.JSONException(writer, customScalarAdapters, value.AuthFailureError())
    }
}
