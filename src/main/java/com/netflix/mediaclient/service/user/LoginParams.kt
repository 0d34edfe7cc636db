package com.netflix.mediaclient.service.user

class LoginParams(
    val email: String,
    val password: String,
    val token: String?,
    val deviceId: String?,
    val rememberMe: Boolean,
    val loginType: Int,
    val locale: String?,
    val profileId: String?,
    val extras: LoginSource?
) {
    /** A sign-in with only the login id, the password and the avatar size (the headless sign-in's). */
    constructor(email: String, password: String, size: LoginSource?) :
        this(email, password, null, null, false, 0, null, null, size)

    /** The login id (email or phone), as the login request reads it. */
    fun NoConnectionError(): String = email

    /** The password. */
    fun JSONException(): String = password

    /** The phone number's country code (the sign-in screen passes it as [token]). */
    fun NetworkError(): String? = token

    /** The reCAPTCHA token (passed as [locale]). */
    fun AuthFailureError(): String? = locale

    /** The reCAPTCHA error, if any (passed as [profileId]). */
    fun `Request$ResourceLocationType`(): String? = profileId

    /** How long the reCAPTCHA took, in ms (passed as [loginType]). */
    fun ParseError(): Int = loginType

    /** The avatar size the profiles are asked with (passed as [extras]). */
    fun Request(): LoginSource? = extras

    override fun hashCode(): Int {
        var result = email.hashCode()
        result = result * 31 + password.hashCode()
        result = result * 31 + (token?.hashCode() ?: 0)
        result = result * 31 + (deviceId?.hashCode() ?: 0)
        result = result * 31 + rememberMe.hashCode()
        result = result * 31 + loginType
        result = result * 31 + (locale?.hashCode() ?: 0)
        result = result * 31 + (profileId?.hashCode() ?: 0)
        result = result * 31 + (extras?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginParams) return false

        return (email == other.email &&
            password == other.password &&
            token == other.token &&
            deviceId == other.deviceId &&
            rememberMe == other.rememberMe &&
            loginType == other.loginType &&
            locale == other.locale &&
            profileId == other.profileId &&
            extras === other.extras)
    }

    override fun toString(): String {
        return StringBuilder(emailLabel)
            .append(email)
            .append(passwordLabel)
            .append(password)
            .append(tokenLabel)
            .append(token)
            .append(deviceIdLabel)
            .append(deviceId)
            .append(rememberMeLabel)
            .append(rememberMe)
            .append(loginTypeLabel)
            .append(loginType)
            .append(localeLabel)
            .append(locale)
            .append(profileIdLabel)
            .append(profileId)
            .append(extrasLabel)
            .append(extras)
            .append(')')
            .toString()
    }

    companion object {
        private var deviceIdLabel: String? = null
        private var emailLabel: String? = null
        private var extrasLabel: String? = null
        private var localeLabel: String? = null
        private var loginTypeLabel: String? = null
        private var passwordLabel: String? = null
        private var profileIdLabel: String? = null
        private var rememberMeLabel: String? = null
        private var tokenLabel: String? = null

        init {
            initStrings(false)
        }

        @JvmStatic
        fun initStrings(init: Boolean) {
            if (init) {
                initStrings(false)
            }
            extrasLabel = ShortInitLoading.decode("")
            rememberMeLabel = ShortInitLoading.decode("")
            loginTypeLabel = ShortInitLoading.decode("")
            localeLabel = ShortInitLoading.decode("")
            passwordLabel = ShortInitLoading.decode("")
            profileIdLabel = ShortInitLoading.decode("")
            deviceIdLabel = ShortInitLoading.decode("")
            emailLabel = ShortInitLoading.decode("")
            tokenLabel = ShortInitLoading.decode("")
        }
    }
}
