/*
 * Defines a GraphQL mutation that marks achievements as read. The instance holds only the input
 * list: serializeVariables writes it as the $input variable, and document() supplies the text sent
 * to the server. adapter() parses the reply into a NetworkError. Its list holds one
 * AuthFailureError per result. Each of those carries __typename plus three nullable fragment
 * objects: ParseError for success, Request for an unknown achievement and JSONException for a
 * locked one. Every class here compares and hashes by its field values.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.d.resetState
import java.io.IOException

/**
 * The input list is passed unchanged to serializeVariables and is also the only thing that decides
 * equality and hash code.
 */
class ExtLogger(
    val input: List<resetState>
) : Mutation<ExtLogger.NetworkError> {
    /**
     * The result adapter is wrapped by obj(), which reads the value as a JSON object; a new
     * wrapper is built on each call.
     */
    override fun adapter(): Adapter<NetworkError> =
        com.netflix.nfgsdk.internal.graphql.data.a.handleExclusiveSession.JSONException.obj()

    /**
     * Describes the response root as a field named data with the given type and selection set; the
     * builder runs on every call, so each caller gets a fresh CompiledField.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.netflix.nfgsdk.internal.graphql.data.d.getSession.NoConnectionError.NetworkError()
    ).selections(
        selections = com.netflix.nfgsdk.internal.graphql.data.e.ExtLogger.JSONException()
    ).build()

    /**
     * Writing is handed to a separate object together with this instance, so the variable values
     * come from input here; an IOException from the JsonWriter reaches the caller.
     */
    @Throws(IOException::class)
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit =
        com.netflix.nfgsdk.internal.graphql.data.a.startSession.NoConnectionError(writer, customScalarAdapters, this)

    /**
     * $input is a non-null list of non-null NGPAchievement_MarkAsReadInput values, and each result
     * asks for __typename so the three inline fragments can be told apart; trimMargin strips each
     * line up to and including the leading | character.
     */
    override fun document(): String =
        """
        |mutation markAchievementsAsRead(${'$'}input: [NGPAchievement_MarkAsReadInput!]!) { ngpAchievement_unlockedMarkAsRead(input: ${'$'}input) { __typename ... on NGPAchievement_MarkAsReadSuccess { achievementName idempotentKey readAt } ... on NGPAchievement_UnknownAchievementError { achievementName message } ... on NGPAchievement_AchievementLockedError { achievementName message } } }
        """.trimMargin()

    override fun name(): String = "markAchievementsAsRead"

    /**
     * Fixed identifier for this operation text; Apollo can send it in place of the document, so it
     * belongs with the exact string in document().
     */
    override fun id(): String = "e589f6fe91c160ec81ad5ea0a5c772feb217523ac711d0d9a4811e6ff401593e"

    /**
     * Payload of the AchievementLockedError fragment; message may be null, achievementName may
     * not.
     */
    class JSONException(
        val achievementName: String,
        val message: String?
    ) {
      fun AuthFailureError(): String = achievementName
      fun JSONException(): String? = message
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JSONException) return false

            if (achievementName != other.achievementName) return false
            if (message != other.message) return false

            return true
        }

        /**
         * A null message adds 0, so achievementName "a" with no message gives 97, then 31 * 97 + 0
         * = 3007.
         */
        override fun hashCode(): Int {
            var result = achievementName.hashCode()
            result = 31 * result + (message?.hashCode() ?: 0)
            return result
        }

        /**
         * Prints the fragment name rather than the class name, so logged values read as schema
         * types.
         */
        override fun toString(): String =
            "OnNGPAchievement_AchievementLockedError(achievementName=$achievementName, message=$message)"
    }

    /**
     * Payload of the UnknownAchievementError fragment; same fields and hashing as JSONException,
     * but a distinct type, so the two never compare equal.
     */
    class Request(
        val achievementName: String,
        val message: String?
    ) {
      fun ParseError(): String = achievementName
      fun AuthFailureError(): String? = message
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Request) return false

            if (achievementName != other.achievementName) return false
            if (message != other.message) return false

            return true
        }

        override fun hashCode(): Int {
            var result = achievementName.hashCode()
            result = 31 * result + (message?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String =
            "OnNGPAchievement_UnknownAchievementError(achievementName=$achievementName, message=$message)"
    }

    /**
     * Payload of the MarkAsReadSuccess fragment; readAt is typed Any, so equals and hashCode
     * depend on whatever object the parser stored there.
     */
    class ParseError(
        val achievementName: String,
        val idempotentKey: String,
        val readAt: Any
    ) {
      fun AuthFailureError(): String = achievementName
      fun ParseError(): String = idempotentKey
      fun NoConnectionError(): Any = readAt
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ParseError) return false

            if (achievementName != other.achievementName) return false
            if (idempotentKey != other.idempotentKey) return false
            if (readAt != other.readAt) return false

            return true
        }

        override fun hashCode(): Int {
            var result = achievementName.hashCode()
            result = 31 * result + idempotentKey.hashCode()
            result = 31 * result + readAt.hashCode()
            return result
        }

        override fun toString(): String =
            "OnNGPAchievement_MarkAsReadSuccess(achievementName=$achievementName, idempotentKey=$idempotentKey, readAt=$readAt)"
    }

    /**
     * Top-level data of the mutation; equality is list equality, so two results differing only in
     * entry order are not equal.
     */
    class NetworkError(
        val ngpAchievement_unlockedMarkAsRead: List<AuthFailureError>
    ) : Mutation.Data {
      fun NoConnectionError(): List<AuthFailureError> = ngpAchievement_unlockedMarkAsRead
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkError) return false

            if (ngpAchievement_unlockedMarkAsRead != other.ngpAchievement_unlockedMarkAsRead) return false

            return true
        }

        override fun hashCode(): Int = ngpAchievement_unlockedMarkAsRead.hashCode()

        override fun toString(): String =
            "Data(ngpAchievement_unlockedMarkAsRead=$ngpAchievement_unlockedMarkAsRead)"
    }

    /**
     * One result entry: callers can branch on __typename or on which fragment field is non-null,
     * and all four fields take part in equality and hashing, with a null fragment hashing as 0.
     */
    class AuthFailureError(
        val __typename: String,
        val onNGPAchievement_MarkAsReadSuccess: ParseError?,
        val onNGPAchievement_UnknownAchievementError: Request?,
        val onNGPAchievement_AchievementLockedError: JSONException?
    ) {
      fun NetworkError(): String = __typename
      fun ParseError(): ParseError? = onNGPAchievement_MarkAsReadSuccess
      fun AuthFailureError(): Request? = onNGPAchievement_UnknownAchievementError
      fun NoConnectionError(): JSONException? = onNGPAchievement_AchievementLockedError
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthFailureError) return false

            if (__typename != other.__typename) return false
            if (onNGPAchievement_MarkAsReadSuccess != other.onNGPAchievement_MarkAsReadSuccess) return false
            if (onNGPAchievement_UnknownAchievementError != other.onNGPAchievement_UnknownAchievementError) return false
            if (onNGPAchievement_AchievementLockedError != other.onNGPAchievement_AchievementLockedError) return false

            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (onNGPAchievement_MarkAsReadSuccess?.hashCode() ?: 0)
            result = 31 * result + (onNGPAchievement_UnknownAchievementError?.hashCode() ?: 0)
            result = 31 * result + (onNGPAchievement_AchievementLockedError?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = buildString {
            append("NgpAchievement_unlockedMarkAsRead(")
            append("__typename=$__typename, ")
            append("onNGPAchievement_MarkAsReadSuccess=$onNGPAchievement_MarkAsReadSuccess, ")
            append("onNGPAchievement_UnknownAchievementError=$onNGPAchievement_UnknownAchievementError, ")
            append("onNGPAchievement_AchievementLockedError=$onNGPAchievement_AchievementLockedError")
            append(")")
        }
    }

    /**
     * The operation text and id are fixed, so only input is compared.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtLogger) return false

        if (input != other.input) return false

        return true
    }

    override fun hashCode(): Int = input.hashCode()

    /**
     * The label names the operation, not the class.
     */
    override fun toString(): String = "MarkAchievementsAsReadMutation(input=$input)"

    companion object
}
