package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.LogEventAdapters
import com.netflix.nfgsdk.internal.graphql.data.a.LogEventVariables
import com.netflix.nfgsdk.internal.graphql.data.d.LoginFailureCause
import com.netflix.nfgsdk.internal.graphql.data.d.MutationRootTypes
import com.netflix.nfgsdk.internal.graphql.data.d.ProfileAvatarDimension
import com.netflix.nfgsdk.internal.graphql.data.e.LogEventSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFieldsFragment

/**
 * Sends ssoToken to ngpSSOLogin. avatarDimension and locale are not arguments of that field, but
 * the selection set below it uses them.
 */
public class NgpSSOLoginMutation(
        public val ssoToken: String,
        public val avatarDimension: ProfileAvatarDimension,
        public val locale: String?
) : Mutation<NgpSSOLoginMutation.Data> {
    /**
     * Writes all three variables. ssoToken and avatarDimension are declared non-null in the
     * document, while locale may be null.
     */
    public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
        LogEventVariables.serialize(writer, customScalarAdapters, this)
    }


    public override fun adapter(): Adapter<Data> = LogEventAdapters.Holder.DataAdapter.obj()

    public override fun rootField(): CompiledField {
        return CompiledField.Builder(name = "data", type = MutationRootTypes.Mutation.compiledType()).selections(selections =
            LogEventSelections.rootSelections()).build()
    }

    public override fun document(): String = OPERATION_DOCUMENT

    public override fun name(): String = OPERATION_NAME

    public override fun id(): String = OPERATION_ID

    /**
     * Equality covers all three variables, the same ones hashCode uses, so the two methods agree.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NgpSSOLoginMutation) return false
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
        // A null locale hashes to 0. In that case the result is 961*ssoToken.hashCode() +
        // 31*avatarDimension.hashCode().
        __result = 31 * __result + locale.hashCode()
        return __result
    }

    public override fun toString(): String {
        return "NgpSSOLoginMutation(ssoToken=$ssoToken, avatarDimension=$avatarDimension, locale=$locale)"
    }

    public class Data(
            public val ngpSSOLogin: NgpSSOLogin?
    ) : Mutation.Data {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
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
     * Success and failure mirror the two inline fragments. Both fields are nullable, so check
     * __typename or null-check each before use.
     */
    public class NgpSSOLogin(
            public val __typename: String,
            public val onNGPSSOLoginSuccess: OnNGPSSOLoginSuccess?,
            public val onNGPSSOLoginFailure: OnNGPSSOLoginFailure?
    ) {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NgpSSOLogin) return false
            if (__typename != other.__typename) return false
            if (onNGPSSOLoginSuccess != other.onNGPSSOLoginSuccess) return false
            if (onNGPSSOLoginFailure != other.onNGPSSOLoginFailure) return false
            return true
        }

        public override fun hashCode(): Int {
            var __result = __typename.hashCode()
            __result = 31 * __result + (onNGPSSOLoginSuccess?.hashCode() ?: 0)
            __result = 31 * __result + (onNGPSSOLoginFailure?.hashCode() ?: 0)
            return __result
        }

        public override fun toString(): String {
            return "NgpSSOLogin(__typename=$__typename, onNGPSSOLoginSuccess=$onNGPSSOLoginSuccess, onNGPSSOLoginFailure=$onNGPSSOLoginFailure)"
        }
    }

    public class OnNGPSSOLoginSuccess(
            public val account: Account
    ) {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNGPSSOLoginSuccess) return false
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
     * Pairs the concrete __typename with the fields selected by fragment accountFields.
     */
    public class Account(
            public val __typename: String,
            public val accountFields: AccountFieldsFragment
    ) {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Account) return false
            if (__typename != other.__typename) return false
            if (accountFields != other.accountFields) return false
            return true
        }

        public override fun hashCode(): Int {
            var __result = __typename.hashCode()
            __result = 31 * __result + accountFields.hashCode()
            return __result
        }

        public override fun toString(): String {
            return "Account(__typename=$__typename, accountFields=$accountFields)"
        }
    }

    /**
     * cause is always present, while localizedString and its value may be null. The locale
     * variable, null or not, is passed unchanged to value(locale:).
     */
    public class OnNGPSSOLoginFailure(
            public val cause: LoginFailureCause,
            public val localizedString: LocalizedString?
    ) {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNGPSSOLoginFailure) return false
            if (cause != other.cause) return false
            if (localizedString != other.localizedString) return false
            return true
        }

        public override fun hashCode(): Int {
            var __result = cause.hashCode()
            // A null localizedString contributes 0.
            __result = 31 * __result + localizedString.hashCode()
            return __result
        }

        public override fun toString(): String {
            return "OnNGPSSOLoginFailure(cause=$cause, localizedString=$localizedString)"
        }
    }

    public class LocalizedString(
            public val value: String?
    ) {
        public override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LocalizedString) return false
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
         * avatarDimension is used only in avatar(dimension:) inside fragment profileFields, and
         * locale only in value(locale:). GraphQL requires every variable used anywhere in the
         * document, fragments included, to be declared on the operation, so both must stay in the
         * header. accountFields spreads profileFields, so both fragments have to be in this one
         * string. ${'$'} yields a literal dollar sign rather than a Kotlin template.
         */
        public const val OPERATION_DOCUMENT: String =
            "mutation NgpSSOLogin(${'$'}ssoToken: String!, ${'$'}avatarDimension: ProfileAvatarDimension!, ${'$'}locale: String) { ngpSSOLogin(ssoToken: ${'$'}ssoToken) { __typename ... on NGPSSOLoginSuccess { account { __typename ...accountFields } } ... on NGPSSOLoginFailure { cause localizedString { value(locale: ${'$'}locale) } } } }  fragment profileFields on Profile { guid userId name isAccountOwner isKids isPinLocked primaryLanguage avatar(dimension: ${'$'}avatarDimension) { url } publicIdentity { handle { fullHandle } } publicIdentityConfiguration { __typename ... on UPIConfiguration { handleConfiguration { __typename ... on UPIHandleConfiguration { handleMinLength handleMaxLength handlePattern isHandleRequired } ... on FeatureConfigurationUnavailable { reason } } } ... on FeatureUnavailable { reason } } }  fragment accountFields on Account { ownerGuid profiles { __typename ...profileFields } }"

        public const val OPERATION_NAME: String = "NgpSSOLogin"
    }
}
