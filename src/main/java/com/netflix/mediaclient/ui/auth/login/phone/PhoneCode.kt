package com.netflix.mediaclient.ui.auth.login.phone

import java.io.Serializable

/** A country of the phone-number sign-in: its id (country code such as "US"), phone code and name. */
data class PhoneCode(
    val id: String,
    val code: String,
    val name: String
) : Serializable {

    /** The phone code with its leading "+", as typed before a phone number. */
    fun getFormattedCountryCode(): String = if (code.startsWith("+")) code else "+$code"
}
