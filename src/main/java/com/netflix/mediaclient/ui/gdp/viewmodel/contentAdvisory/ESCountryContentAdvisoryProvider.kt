/*
 * Maps an ES-board rating level to a drawable resource id by comparing it against strings that the
 * companion sets when the class loads. The companion init runs initEsStrings, which passes each
 * stored value through decryptString, and that first call builds the shared keyTable. The ESRB,
 * GRAC and IARC providers call decryptString too, so this class is initialized before their own
 * strings are set.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context

import com.netflix.nfgsdk.R

class ESCountryContentAdvisoryProvider : CountryContentAdvisoryProvider {
    val board: AdvisoryBoard = AdvisoryBoard.ES

    override fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean): Int? =
        when (ratingDetails.ratingLevel) {
            ratingZeroString -> R.drawable.ca_es_ratings_0
            ratingSevenString -> R.drawable.ca_es_ratings_7
            ratingTeenStringTwelve -> R.drawable.ca_es_ratings_12
            ratingSixteenString -> R.drawable.ca_es_ratings_16
            ratingEighteenString -> R.drawable.ca_es_ratings_18
            else -> -1
        }.takeIf { it > 0 }

    override fun getAdvisoryIconResource(context: Context, id: String): Int? = null

    companion object {
        private lateinit var contextParamName: String
        private lateinit var ratingDetailsParamName: String
        private lateinit var idParamName: String
        private lateinit var ratingZeroString: String
        private lateinit var ratingSevenString: String
        private lateinit var ratingTeenStringTwelve: String
        private lateinit var ratingSixteenString: String
        private lateinit var ratingEighteenString: String

        init {
            initEsStrings(false)
        }

        // Decodes the stored strings; when asked, decodes them once more first.
        @JvmStatic
        fun initEsStrings(again: Boolean) {
            // With again true, the recursive call with false assigns every field, and then the
            // body below assigns them all again.
            if (again) {
                initEsStrings(false)
            }
            contextParamName = decryptString("")
            ratingDetailsParamName = decryptString("")
            idParamName = decryptString("")
            ratingZeroString = decryptString("")
            ratingSevenString = decryptString("")
            ratingTeenStringTwelve = decryptString("")
            ratingSixteenString = decryptString("")
            ratingEighteenString = decryptString("")
        }

        // Hidden-string decoder called by the KO, Kenya and NL providers: the strings stay hidden, so the input is
        // handed back as it is.
        @JvmStatic
        fun decodeString(srcString: String): String = srcString

        // XOR key table, built on first use and shared by all providers.
        @JvmField
        var keyTable: CharArray? = null

        /**
         * XORs each character with the key entry at the same index, so the output is as long as
         * the input and applying it twice restores the input; an input over 32767 characters would
         * index past the table and throw.
         */
        @JvmStatic
        fun decryptString(srcString: String): String {
            var encStrLen: Int
            if (keyTable == null)
            {
                val t = CharArray(32767)
                keyTable = t
                var prev = 3
                var i: Int
                var curr: Int
                i = 0
                while (i < 32767)
                {
                    // Each entry feeds the next: from prev = 3, i = 0 gives (3 xor 0) + 3 + 22 =
                    // 28, kept as 28; i = 1 gives (28 xor 1) + 28 + 22 = 79, kept as 79 % 63 = 16,
                    // so every entry stays in 0..62.
                    curr = (prev xor i) + prev + 22
                    prev = curr % 63
                    t[i] = prev.toChar()
                    i++
                }
            }
            val res: CharArray = CharArray(srcString.length)
            val srcStr = srcString.toCharArray()
            encStrLen = 0
            while (encStrLen < srcString.length)
            {
                res[encStrLen] = (keyTable!![encStrLen].code xor srcStr[encStrLen].code).toChar()
                encStrLen++
            }
            return String(res)
        }

    }
}
