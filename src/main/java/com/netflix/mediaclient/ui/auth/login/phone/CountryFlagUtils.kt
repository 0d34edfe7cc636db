package com.netflix.mediaclient.ui.auth.login.phone

import java.util.Locale

/** Where the flag image of a country is found. */
object CountryFlagUtils {
    private const val FLAG_ASSET_FOLDER = "file:///android_asset/flags/"

    /** The asset URL of the flag of [countryCode] (an id such as "US"), or null without a country. */
    @JvmStatic
    fun getCountryFlagAssetUrl(countryCode: String?): String? =
        countryCode?.takeIf { it.isNotBlank() }?.let { FLAG_ASSET_FOLDER + it.lowercase(Locale.ROOT) + ".png" }
}
