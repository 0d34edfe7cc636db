/*
 * Pairs an advisory icon's display text with its icon id. It gives value equality and hashing over
 * both fields, and its toString is assembled from text pieces decrypted when the companion
 * initializes, the same scheme ContentAdvisory uses.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

data class ContentAdvisoryIcon(
        val text: String?,
        val iconId: String?,
) {
    companion object {
        //region auto-generated static strings
        internal lateinit var separatorText: String
        internal lateinit var toStringPrefix: String

        // initialize strings
        init {
            initIconStrings(false)
        }
        @JvmStatic
        fun initIconStrings(clinit: Boolean) {
            if (clinit) {
                initIconStrings(false)
            }
            separatorText = ESCountryContentAdvisoryProvider.decryptString("")
            toStringPrefix = ESCountryContentAdvisoryProvider.decryptString("")
        }
        //endregion
    }

    override fun toString(): String = java.lang.StringBuilder(toStringPrefix).append(text).append(separatorText).append(iconId).append(
        ')').toString()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ContentAdvisoryIcon) return false

        if (text != other.text) return false
        if (iconId != other.iconId) return false

        return true
    }

    /**
     * Combines the fields as 31 * hash(text) + hash(iconId), with a null counting as 0. For
     * example, text "a" (hash 97) with a null iconId gives 3007.
     */
    override fun hashCode(): Int {
        val prime = 31
        val textHash = text?.hashCode() ?: 0
        return prime * textHash + (iconId?.hashCode() ?: 0)
    }

}
