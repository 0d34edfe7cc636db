/*
 * Builds the single-field selection for the registerPushConsent mutation. Its one register
 * argument nests a pushDeviceInfo input object, and its non-null result exposes a list of infos,
 * each with a success field. successField is declared before infosField, and both before
 * selections, because selections is a stored property evaluated once in declaration order.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.GameAppVersion
import com.netflix.nfgsdk.internal.graphql.data.d.Logger
import com.netflix.nfgsdk.internal.graphql.data.d.toJsonArray

// Selection set for the registerPushConsent mutation.
internal object RegisterPushConsentSelections {
    private val successField =
        listOf(
            CompiledField.Builder(
                name = "success",
                type = Logger.NoConnectionError.ParseError()
            ).build()
        )

    /**
     * Wrapped in list() without notNull, so infos may be null, and successField applies to each
     * element.
     */
    private val infosField =
        listOf(
            CompiledField.Builder(
                name = "infos",
                type = GameAppVersion.NetworkError.NetworkError().list()
            ).selections(
                selections = successField
            ).build()
        )

    /**
     * osType is a fixed string rather than a variable, and the appVersion variable feeds both
     * appVersion and uiVersion. Callers therefore supply only pushDeviceToken and appVersion.
     */
    val selections: List<CompiledSelection> =
        listOf(
            CompiledField.Builder(
                name = "registerPushConsent",
                type = toJsonArray.NoConnectionError.JSONException().notNull()
            )
                .arguments(
                    listOf(
                        CompiledArgument(
                            name = "register",
                            value =
                            mapOf("pushDeviceInfo" to
                                    mapOf(
                                        "deviceToken" to CompiledVariable("pushDeviceToken"),
                                        "osType" to "ANDROID",
                                        "appVersion" to CompiledVariable("appVersion"),
                                        "uiVersion" to CompiledVariable("appVersion")
                                    ))
                        )
                    )
                ).selections(
                    selections = infosField
                ).build()
        )
}
