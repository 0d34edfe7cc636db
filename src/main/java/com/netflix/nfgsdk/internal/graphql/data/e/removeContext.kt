/*
 * Builds, on first use of the object, the compiled Apollo selection tree for an ngpLogout field
 * and returns it from JSONException(). Success and failure field lists become inline fragments
 * picked by __typename, and those fragments become the children of ngpLogout. One success field
 * name is produced by decrypt during initialization, so key must be set before the selection
 * properties are built.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.debug

object removeContext {

    private var key: Long = 0L
    private var seed: Int = 0
    private var state: Int
    /**
     * Init blocks and property initializers run in textual order, so this block must stay above
     * logoutSuccessSelections, or decrypt would read key as 0.
     */
    init {
        this.state = 1
        setKey()
    }

    private val logoutSuccessSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()
        ).build(),
        CompiledField.Builder(
            name = decrypt("", (android.os.Process.myTid() shr 22) + 35099).intern(),
            type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()
        ).build()
    )
    private val logoutFailureSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()
        ).build(),
        CompiledField.Builder(
            name = "reason",
            type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()
        ).build()
    )
    private val logoutFragments: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "__typename",
            type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().notNull()
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLogoutSuccess",
            possibleTypes = listOf("NGPLogoutSuccess")
        ).selections(
            logoutSuccessSelections
        ).build(),
        CompiledFragment.Builder(
            typeCondition = "NGPLogoutFailure",
            possibleTypes = listOf("NGPLogoutFailure")
        ).selections(
            logoutFailureSelections
        ).build()
    )
    /**
     * ngpLogout has no notNull() wrapper, so the field itself may be null.
     */
    private val ngpLogoutSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            name = "ngpLogout",
            type = debug.NetworkError.ParseError()
        ).selections(
            logoutFragments
        ).build()
    )

    // Advances the obfuscation counter once the selections are built.
    init {
        // seed is still 0 here, so state becomes 73.
        val next = this.seed + 73
        this.state = next % 128
    }

    @JvmStatic
    fun JSONException(): List<CompiledSelection> {
        // state is written only during initialization, so each call computes next = 73 + 13 = 86
        // and leaves seed at 86.
        val next = this.state + 13
        this.seed = next % 128
        val list: List<CompiledSelection>
        if (next % 2 != 0) {
            list = ngpLogoutSelections
            val trap = 45 / 0
        } else {
            list = ngpLogoutSelections
        }
        return list
    }

    // Decodes an obfuscated string: each char is XORed with its index times the offset and with the key.
    private fun decrypt(s: String, offset: Int): String {
        val chars = s.toCharArray()
        // Index and offset live in shared fields of com.a.b.sendPriority, so the lock keeps
        // concurrent decodes from overwriting them. Each char becomes ((i * offset) xor code) xor
        // key, cut to 16 bits; for example, i = 2 with offset 10 XORs the code with 20.
        return synchronized(com.a.b.sendPriority.JSONException) { com.a.b.sendPriority.NetworkError = offset; val result = CharArray(chars.size); com.a.b.sendPriority.AuthFailureError = 0; while (com.a.b.sendPriority.AuthFailureError < chars.size) { result[com.a.b.sendPriority.AuthFailureError] = ((((com.a.b.sendPriority.AuthFailureError * com.a.b.sendPriority.NetworkError) xor chars[com.a.b.sendPriority.AuthFailureError].code).toLong() xor this.key).toInt()).toChar(); com.a.b.sendPriority.AuthFailureError++ }; String(result) }
    }

    private fun setKey() {
        this.key = 8161821971114484557L
    }
}
