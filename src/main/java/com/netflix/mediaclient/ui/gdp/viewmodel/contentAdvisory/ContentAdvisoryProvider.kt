/*
 * Maps an advisory board to the object that resolves rating and advisory icon resources for it,
 * building one provider per board on first request and reusing it afterwards. A null board, and
 * any board for which the when below stores nothing, gets the shared
 * TwoLineContentAdvisoryProvider. The two icon helpers look up the provider this way and forward
 * the call.
 */
package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

import android.content.Context
import java.util.Locale

object ContentAdvisoryProvider {
    /**
     * Keyed by board. GRAC, GRAC_18 and GRAC_19 each get their own GRACContentAdvisoryProvider
     * instance under their own key.
     */
    private val cache = mutableMapOf<AdvisoryBoard, CountryContentAdvisoryProvider>()
    private val defaultProvider = TwoLineContentAdvisoryProvider()

    fun getProvider(board: AdvisoryBoard?): CountryContentAdvisoryProvider {
        if (board == null) {
            return defaultProvider
        }

        if (cache[board] != null) {
            return cache[board]!!
        }

        when (board) {
            AdvisoryBoard.ES -> cache[board] = ESCountryContentAdvisoryProvider()
            AdvisoryBoard.KMRB -> cache[board] = KOCountryContentAdvisoryProvider()
            AdvisoryBoard.KFCB -> cache[board] = KenyaCountryContentAdvisoryProvider()
            AdvisoryBoard.NICAM -> cache[board] = NLCountryContentAdvisoryProvider()
            AdvisoryBoard.BRAZIL -> cache[board] = BRCountryContentAdvisoryProvider()
            AdvisoryBoard.BBFC -> cache[board] = UKCountryContentAdvisoryProvider()
            AdvisoryBoard.ZA -> cache[board] = ZACountryContentAdvisoryProvider()
            AdvisoryBoard.PEGI -> cache[board] = PEGIContentAdvisoryProvider()
            AdvisoryBoard.GRAC -> cache[board] = GRACContentAdvisoryProvider()
            AdvisoryBoard.GRAC_18 -> cache[board] = GRACContentAdvisoryProvider()
            AdvisoryBoard.GRAC_19 -> cache[board] = GRACContentAdvisoryProvider()
            AdvisoryBoard.BR_PLAY -> cache[board] = BRPLAYContentAdvisoryProvider()
            AdvisoryBoard.ESRB -> cache[board] = ESRBContentAdvisoryProvider()
            AdvisoryBoard.IARC -> cache[board] = IARCContentAdvisoryProvider()
            AdvisoryBoard.USK -> cache[board] = USKContentAdvisoryProvider()
            AdvisoryBoard.ACB -> cache[board] = ACBContentAdvisoryProvider()
            AdvisoryBoard.NZ -> cache[board] = NZCountryContentAdvisoryProvider()
        }

        // Falls back to the default without caching it, so a board with no stored provider goes
        // through the when again on the next call.
        return cache[board] ?: defaultProvider
    }

    fun getRatingIconResource(context: Context, ratingDetails: RatingDetails, small: Boolean = false): Int? {
        // The board comes from the rating details themselves, so details with a null advisoryBoard
        // are resolved by the default provider.
        return getProvider(ratingDetails.advisoryBoard).getRatingIconResource(context, ratingDetails, small);
    }

    fun getAdvisoryIconResource(context: Context, board: AdvisoryBoard, iconId: String): Int? {
        // Upper-casing with Locale.US keeps the id independent of the device language, so
        // "violence" becomes "VIOLENCE" even under a Turkish locale.
        return getProvider(board).getAdvisoryIconResource(context, iconId.uppercase(Locale.US));
    }
}
