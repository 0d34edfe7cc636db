/*
 * Models a result that is either a success wrapping a non-null value (NetworkError) or a failure
 * wrapping a non-null error (ParseError). Covariant parameters with Nothing in the unused slot let
 * either case stand for a JSONException of any other type.
 */
package com.netflix.games

/**
 * A monad that represents a value or an error
 */
public sealed interface JSONException<out Value, out Error> {

    /**
     * Represents a successful value.
     */
    public class NetworkError<out Value : Any>(@get:JvmName("ParseError") public val value: Value) : JSONException<Value, Nothing> {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkError<*>) return false

            // Equality and hashCode depend only on the wrapped value, so two successes holding
            // equal values compare equal regardless of identity.
            if (value != other.value) return false

            return true
        }

        override fun hashCode(): Int {
            return value.hashCode()
        }

        override fun toString(): String {
            return "Success(value=$value)"
        }
    }

    /**
     * Represents a failure with an error [Error].
     */
    public class ParseError<out Error : Any>(error: Error) : JSONException<Nothing, Error> {

        private val error: Error = error

        /**
         * The error field is private, so this accessor is the only way to read the wrapped error.
         */
        public fun JSONException(): Error = error

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ParseError<*>) return false

            if (error != other.error) return false

            return true
        }

        override fun hashCode(): Int {
            return error.hashCode()
        }

        override fun toString(): String {
            return "Failure(error=$error)"
        }
    }

}
