/*
 * Models an alert's displayable content as an immutable Apollo fragment result, built as a small
 * tree of nested classes. The top level holds an optional title, message, error code and two
 * optional actions. The title and the message each pair a GraphQL __typename with
 * LocalizedStringFields, and each action wraps an optional label of that same two-part shape.
 * Every class defines equality, hashing and a text form over all its fields, so comparing two
 * alerts recurses down through the nested classes.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * All five properties are nullable, so any part of an alert may be absent; the nested classes
 * below supply the types of the title, the message and the two actions.
 */
class AlertFields(
    val title: valueOf?,
    val message: JSONException?,
    val errorCode: String?,
    val dismissAction: NetworkError?,
    val secondaryAction: AuthFailureError?
) : Fragment.Data {
    /**
     * Nested values compare through their own equals, so two alerts are equal only when every
     * branch matches, down to each label's LocalizedStringFields; a null part equals only another
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AlertFields) {
            return false
        }
        val t = other
        if (title != t.title) {
            return false
        }
        if (message != t.message) {
            return false
        }
        if (errorCode != t.errorCode) {
            return false
        }
        if (dismissAction != t.dismissAction) {
            return false
        }
        if (secondaryAction != t.secondaryAction) {
            return false
        }
        return true
    }

    /**
     * Null parts add 0 to the 31-based fold. For example, an alert with every field null hashes to
     * 0, because each step computes 31*0+0.
     */
    override fun hashCode(): Int {
        var result = (if (title != null) title.hashCode() else 0)
        result = 31 * result + (if (message != null) message.hashCode() else 0)
        result = 31 * result + (if (errorCode != null) errorCode.hashCode() else 0)
        result = 31 * result + (if (dismissAction != null) dismissAction.hashCode() else 0)
        result = 31 * result + (if (secondaryAction != null) secondaryAction.hashCode() else 0)
        return result
    }

    /**
     * Nested parts print through their own toString, and a null errorCode prints as null because
     * Kotlin's Any?.toString accepts null.
     */
    override fun toString(): String {
        return "AlertFields(title=" + title + ", message=" + message + ", errorCode=" + errorCode
            .toString() + ", dismissAction=" + dismissAction + ", secondaryAction=" + secondaryAction + ')'
    }

    /**
     * Type of title, and it prints under the label Title. __typename takes part in equals and
     * hashCode, so two titles with identical LocalizedStringFields but different __typename are
     * unequal.
     */
    class valueOf(
        val __typename: String,
        val localizedStringFields: LocalizedStringFields
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is valueOf) {
                return false
            }
            val t = other
            if (__typename != t.__typename) {
                return false
            }
            if (localizedStringFields != t.localizedStringFields) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + localizedStringFields.hashCode()
            return result
        }

        override fun toString(): String {
            return "Title(__typename=" + __typename + ", localizedStringFields=" + localizedStringFields
                .toString() + ')'
        }
    }

    /**
     * Type of message, with the same two-field shape and equality rules as the title class, and it
     * prints under the label Message.
     */
    class JSONException(
        val __typename: String,
        val localizedStringFields: LocalizedStringFields
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is JSONException) {
                return false
            }
            val t = other
            if (__typename != t.__typename) {
                return false
            }
            if (localizedStringFields != t.localizedStringFields) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + localizedStringFields.hashCode()
            return result
        }

        override fun toString(): String {
            return "Message(__typename=" + __typename + ", localizedStringFields=" + localizedStringFields
                .toString() + ')'
        }
    }

    /**
     * Type of dismissAction; it holds only an optional label, so its equality and hash depend
     * entirely on that label, and a null label gives a hash of 0.
     */
    class NetworkError(
        val label: NoConnectionError?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NetworkError) {
                return false
            }
            val t = other
            if (label != t.label) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = (if (label != null) label.hashCode() else 0)
            return result
        }

        override fun toString(): String {
            return "DismissAction(label=$label)"
        }
    }

    /**
     * Label type of the dismiss action, holding the same __typename and LocalizedStringFields pair
     * as the title and message classes.
     */
    class NoConnectionError(
        val __typename: String,
        val localizedStringFields: LocalizedStringFields
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is NoConnectionError) {
                return false
            }
            val t = other
            if (__typename != t.__typename) {
                return false
            }
            if (localizedStringFields != t.localizedStringFields) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + localizedStringFields.hashCode()
            return result
        }

        override fun toString(): String {
            return "Label(__typename=" + __typename + ", localizedStringFields=" + localizedStringFields
                .toString() + ')'
        }
    }

    /**
     * Type of secondaryAction, mirroring the dismiss action but with its label typed as
     * ParseError. A dismiss label and a secondary label never compare equal, even with the same
     * contents, because each equals first checks for its own class.
     */
    class AuthFailureError(
        val label: ParseError?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is AuthFailureError) {
                return false
            }
            val t = other
            if (label != t.label) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = (if (label != null) label.hashCode() else 0)
            return result
        }

        override fun toString(): String {
            return "SecondaryAction(label=$label)"
        }
    }

    /**
     * Label type of the secondary action; it prints as Label1, while the dismiss label prints as
     * Label.
     */
    class ParseError(
        val __typename: String,
        val localizedStringFields: LocalizedStringFields
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is ParseError) {
                return false
            }
            val t = other
            if (__typename != t.__typename) {
                return false
            }
            if (localizedStringFields != t.localizedStringFields) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + localizedStringFields.hashCode()
            return result
        }

        override fun toString(): String {
            return "Label1(__typename=" + __typename + ", localizedStringFields=" + localizedStringFields
                .toString() + ')'
        }
    }
}
