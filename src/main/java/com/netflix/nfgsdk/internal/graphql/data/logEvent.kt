/*
 * Defines the Apollo GraphQL mutation that logs in with an SSO token, along with the typed reply
 * it parses into. The logEvent object gives the runtime three variables, the mutation text, its
 * name and id, and a data adapter; the reply is read into a NoConnectionError. That root holds an
 * optional JSONException, whose __typename goes with two nullable branches. A Request carries the
 * success branch: an account holding the AccountFields fragment. A ServerError carries the failure
 * branch: a LoginFailureCause and an optional localized message. Every result type is immutable
 * and compares by value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.getLoggingSource
import com.netflix.nfgsdk.internal.graphql.data.a.LogEventAdapter
import com.netflix.nfgsdk.internal.graphql.data.d.LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.d.getSession
import com.netflix.nfgsdk.internal.graphql.data.d.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.e.dumpEvent
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields

/**
 * ssoToken is the only argument of ngpSSOLogin itself. avatarDimension is used only inside
 * profileFields for avatar(dimension:), and locale only for localizedString.value(locale:); locale
 * may be null because the document declares it as String without !.
 */
public class logEvent(
        public val ssoToken: String,
        public val avatarDimension: ProfileAvatarDimension,
        public val locale: String?
) : Mutation<logEvent.NoConnectionError> {
    /**
     * Writing the variables is handed to LogEventAdapter.toJson with this instance; the JSON has
     * to use the $ssoToken, $avatarDimension and $locale names that OPERATION_DOCUMENT declares.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
        LogEventAdapter.toJson(writer, customScalarAdapters, this)
    }


    /**
     * obj() wraps the data adapter from getLoggingSource, so the reply's data object is read into
     * a NoConnectionError and its nested types.
     */
    public override fun adapter(): Adapter<NoConnectionError> = getLoggingSource.NoConnectionErrorAdapter.obj()

    /**
     * The root compiled field is named data, and its selections must describe the same shape as
     * OPERATION_DOCUMENT for the Apollo runtime to walk the reply correctly.
     */
    public override fun rootField(): CompiledField {
        return CompiledField.Builder(name = "data", type = getSession.NoConnectionError.NetworkError()).selections(selections =
            dumpEvent.NoConnectionError()).build()
    }

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun id(): String = OPERATION_ID

    /**
     * Two mutations are equal only when all three variables match; a null locale equals only
     * another null locale.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is logEvent) return false
        if(ssoToken != other.ssoToken) {
            return false
        }
        if(avatarDimension != other.avatarDimension) {
            return false
        }
        if(locale != other.locale) {
            return false
        }
        return true
    }

    public override fun hashCode(): Int {
        var __result = ssoToken.hashCode()
        __result = 31 * __result + avatarDimension.hashCode()
        // locale is nullable, and hashCode() on null gives 0. For example, with ssoToken hashing
        // to 2, avatarDimension to 3 and locale null, the result is 31 * (31 * 2 + 3) + 0 = 2015.
        __result = 31 * __result + locale.hashCode()
        return __result
    }

    public override fun toString(): String {
        return "NgpSSOLoginMutation(ssoToken=$ssoToken, avatarDimension=$avatarDimension, locale=$locale)"
    }

    /**
     * Root data of the reply, typed as Mutation.Data for the runtime; its equality and hash depend
     * only on the nullable ngpSSOLogin.
     */
    public class NoConnectionError(
            public val ngpSSOLogin: JSONException?
    ) : Mutation.Data {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NoConnectionError) return false
            if (ngpSSOLogin != other.ngpSSOLogin) return false
            return true
        }

        public override fun hashCode(): Int {
            return ngpSSOLogin.hashCode()
        }

        public override fun toString(): String {
            return "Data(ngpSSOLogin=$ngpSSOLogin)"
        }
    }

    /**
     * Result of ngpSSOLogin. __typename names the concrete type, request carries the
     * NGPSSOLoginSuccess fields and serverError the NGPSSOLoginFailure fields, as toString labels
     * them. Both are nullable, so a caller checks which one is set.
     */
    public class JSONException(
            public val __typename: String,
            public val request: Request?,
            public val serverError: ServerError?
    ) {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is JSONException) return false
            if (__typename != other.__typename) return false
            if (request != other.request) return false
            if (serverError != other.serverError) return false
            return true
        }

        public override fun hashCode(): Int {
            var __result = __typename.hashCode()
            __result = 31 * __result + (request?.hashCode() ?: 0)
            __result = 31 * __result + (serverError?.hashCode() ?: 0)
            return __result
        }

        public override fun toString(): String {
            return "NgpSSOLogin(__typename=$__typename, onNGPSSOLoginSuccess=$request, onNGPSSOLoginFailure=$serverError)"
        }
    }

    /**
     * Success branch; account is non-null, so a success reply held here always includes the
     * account object.
     */
    public class Request(
            public val account: AuthFailureError
    ) {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Request) return false
            if (account != other.account) return false
            return true
        }

        public override fun hashCode(): Int {
            return account.hashCode()
        }

        public override fun toString(): String {
            return "OnNGPSSOLoginSuccess(account=$account)"
        }
    }

    /**
     * The account object: __typename plus networkError, which holds the accountFields fragment
     * (ownerGuid and profiles read through profileFields); toString prints it as accountFields.
     */
    public class AuthFailureError(
            public val __typename: String,
            public val networkError: AccountFields
    ) {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AuthFailureError) return false
            if (__typename != other.__typename) return false
            if (networkError != other.networkError) return false
            return true
        }

        public override fun hashCode(): Int {
            var __result = __typename.hashCode()
            __result = 31 * __result + networkError.hashCode()
            return __result
        }

        public override fun toString(): String {
            return "Account(__typename=$__typename, accountFields=$networkError)"
        }
    }

    /**
     * Failure branch: cause is a required LoginFailureCause, and localizedString is optional, its
     * text selected with the locale variable.
     */
    public class ServerError(
            public val cause: LoginFailureCause,
            public val localizedString: NetworkError?
    ) {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ServerError) return false
            if (cause != other.cause) return false
            if (localizedString != other.localizedString) return false
            return true
        }

        public override fun hashCode(): Int {
            var __result = cause.hashCode()
            // When localizedString is null it hashes to 0, so only cause contributes; for example,
            // a cause hash of 4 gives 31 * 4 + 0 = 124.
            __result = 31 * __result + localizedString.hashCode()
            return __result
        }

        public override fun toString(): String {
            return "OnNGPSSOLoginFailure(cause=$cause, localizedString=$localizedString)"
        }
    }

    /**
     * Localized message holder; value is its only field, so equality and hash follow it, with null
     * hashing to 0.
     */
    public class NetworkError(
            public val value: String?
    ) {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NetworkError) return false
            if (value != other.value) return false
            return true
        }

        public override fun hashCode(): Int {
            return value.hashCode()
        }

        public override fun toString(): String {
            return "LocalizedString(value=$value)"
        }
    }

    public companion object {
        public const val OPERATION_ID: String =
            "90a144bdc327290bb3f33a1a955f0ee89071985642240f1822a0a11d0a655a86"

        /**
         * Both fragments are appended after the operation, and accountFields spreads
         * profileFields. profileFields reads avatar with $avatarDimension, so that variable has to
         * be sent even though ngpSSOLogin itself does not take it.
         */
        public const val OPERATION_DOCUMENT: String =
            "mutation NgpSSOLogin(${'$'}ssoToken: String!, ${'$'}avatarDimension: ProfileAvatarDimension!, ${'$'}locale: String) { ngpSSOLogin(ssoToken: ${'$'}ssoToken) { __typename ... on NGPSSOLoginSuccess { account { __typename ...accountFields } } ... on NGPSSOLoginFailure { cause localizedString { value(locale: ${'$'}locale) } } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: ${'$'}avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

        public const val OPERATION_NAME: String = "NgpSSOLogin"
    }
}
