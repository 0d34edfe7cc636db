/*
 * Turns an AchievementsState into Epoxy models for the achievements list: an optional offline
 * card, then one card per achievement with a spacer before each new sublist. A sublist is a run of
 * consecutive achievements whose statuses have the same class. The companion helpers compute where
 * each item's run starts, the total pixel width for each sublist type, and which ids to highlight,
 * and buildModels uses all three. The width map is stored in sublistTypeWidthMap on every build so
 * it can be read through SublistWidthProvider. Assets loads dimensions, opacity and fallback icons
 * once per controller.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.graphics.drawable.Drawable
import android.icu.text.DateFormat
import android.icu.util.TimeZone
import android.os.Build
import android.util.TypedValue
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAsyncUtil
import com.airbnb.epoxy.TypedEpoxyController
import com.netflix.games.achievements.uiInfra.api.models.Achievement
import com.netflix.games.achievements.uiInfra.api.models.AchievementStatus
import com.netflix.mediaclient.ui.achievements.epoxy_models.AchievementCardModel_
import com.netflix.mediaclient.ui.achievements.epoxy_models.OfflineModel_
import com.netflix.mediaclient.ui.epoxy_models.api.SpacerModel_
import com.netflix.mediaclient.util.b.JSONException
import com.netflix.mediaclient.util.l10n.NetworkError
import com.netflix.nfgsdk.R

class AchievementsEpoxyController(private val context: Context,
                                  private val recentAchievementIds: Set<String>? = null,
                                  private val showOfflineIfNeeded: Boolean = false) : TypedEpoxyController<AchievementsState>(
        if (Build.FINGERPRINT == "robolectric") EpoxyAsyncUtil.MAIN_THREAD_HANDLER else EpoxyAsyncUtil.getAsyncBackgroundHandler(),
        if (Build.FINGERPRINT == "robolectric") EpoxyAsyncUtil.MAIN_THREAD_HANDLER else EpoxyAsyncUtil.getAsyncBackgroundHandler()
), SublistTitlesController.SublistWidthProvider {

    private val assets = Assets(context)
    private val locale = NetworkError.JSONException(context)
    /**
     * Medium-style date in the default time zone, used only for the unlocked status text.
     */
    private val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale).apply { timeZone = TimeZone.getDefault() }
    override var sublistTypeWidthMap: Map<SublistTitlesController.SublistType, Int>? = null

    override fun buildModels(data: AchievementsState) {
        // The offline card appears only if the controller was created with showOfflineIfNeeded,
        // but the dimmed card opacity below applies whenever data.offline is true.
        if (showOfflineIfNeeded && data.offline) {
            add(OfflineModel_().apply {
                id("achievement-card-offline")
            })
        }
        val indexToFirstItemInSublist = buildSublistFirstItemIndexMap(data.achievements)
        // Recomputed on every build, replacing the map that SublistWidthProvider readers saw
        // before.
        sublistTypeWidthMap = buildSublistTotalWidthMap(data.achievements, indexToFirstItemInSublist, assets.widthPerCard)
        // Ids whose cards are highlighted; empty when no recent ids were given.
        val hiddenIds = getAllAchievementsUpToTheLastOfRecentOnes(recentAchievementIds, data.achievements)
        data.achievements.forEachIndexed { index, achievement ->
            // a spacer separates each sublist from the one before it
            if (indexToFirstItemInSublist[index] == index && index > 0) {
                val spacerWidth = context.resources.getDimensionPixelSize(R.dimen.achievement_card_spacer_width)
                add(SpacerModel_().apply {
                    id("achievement-card-${achievement.NoConnectionError()}-first-item-spacer")
                    width(spacerWidth)
                })
            }
            // Hidden achievements show generic title and description strings instead of their own.
            val title = if (achievement.isHidden()) {
                context.getString(R.string.achievement_hidden_title)
            } else {
                achievement.AuthFailureError()
            }
            val desc = if (achievement.isHidden()) {
                context.getString(R.string.achievement_hidden_desc)
            } else {
                achievement.NetworkError()
            }
            // The status is a pair of strings or null. An unlocked achievement with a date gives
            // the formatted date and the JSONException_3.NetworkError result for the unlocked
            // string. Unlocked without a date gives null. Locked and visible gives the locked
            // string twice. Hidden gives null.
            val status = when (val status = achievement.JSONException()) {
                is AchievementStatus.AuthFailureError -> {
                    val dateStr = status.AuthFailureError()?.let { dateFormat.format(it) }
                    dateStr?.let { it to JSONException.JSONException_3.NetworkError(R.string.achievement_card_status_unlocked, context, "date" to it) }
                }
                else -> {
                    if (!achievement.isHidden()) {
                        context.getString(R.string.achievement_card_status_locked).let { it to it }
                    } else {
                        null
                    }
                }
            }
            val isHighlighted = hiddenIds.contains(achievement.NoConnectionError())
            val background = when (achievement.JSONException()) {
                is AchievementStatus.AuthFailureError -> AppCompatResources.getDrawable(context, R.drawable.achievement_card_unlocked_background)
                else -> AppCompatResources.getDrawable(context, R.drawable.achievement_card_locked_background)
            }
            // Locked achievements fall back to the hidden trophy when hidden and to the locked
            // trophy otherwise; unlocked ones use the unlocked trophy.
            val fallbackImage = when (val status = achievement.JSONException()) {
                is AchievementStatus.ParseError -> if (status.JSONException()) assets.lockedHiddenIcon else assets.lockedIconFallback
                is AchievementStatus.AuthFailureError -> assets.unlockedIconFallback
            }
            add(AchievementCardModel_().apply {
                id("achievement-card-${achievement.NoConnectionError()}")
                fallbackImage(fallbackImage)
                // Hidden cards get no image URL, so only the fallback icon can show.
                achievementImageUrl(if (achievement.isHidden()) null else achievement.ParseError())
                title(title)
                description(desc)
                statusText(status)
                background(background)
                highlight(isHighlighted)
                sublistType(achievement.JSONException().sublistType)
                // Position within the run; for example, index 4 in a run starting at 2 gives 2.
                posInSublist(index - indexToFirstItemInSublist.getOrDefault(index, 0))
                opacity(if (data.offline) assets.offlineOpacity else 1f)
            })
        }
    }

    /**
     * Built once when the controller is constructed, so these resources are read once rather than
     * on every build.
     */
    internal class Assets(val context: Context) {
        val widthPerCard: Int
        val offlineOpacity: Float
        val unlockedIconFallback: Drawable?
        val lockedIconFallback: Drawable?
        val lockedHiddenIcon: Drawable?

        init {
            // Card width plus a margin on each side; for example, a 120 px card with an 8 px
            // margin gives 136 px per card.
            widthPerCard = context.resources.getDimensionPixelSize(R.dimen.achievement_card_fixed_width) + context.resources.getDimensionPixelSize(R.dimen.achievement_card_margin) * 2
            // The opacity resource is read into a TypedValue with references resolved, then taken
            // as a float.
            offlineOpacity = TypedValue().also {
                context.resources.getValue(R.integer.achievement_card_offline_opacity, it, true)
            }.float
            unlockedIconFallback = ContextCompat.getDrawable(context, R.drawable.ic_trophy_unlocked)
            lockedIconFallback = ContextCompat.getDrawable(context, R.drawable.ic_trophy_locked)
            lockedHiddenIcon = ContextCompat.getDrawable(context, R.drawable.ic_trophy_locked_hidden)
        }
    }

    companion object {
        /**
         * Walks the list from the end. The first recent id met there is the last recent one in
         * list order, and that achievement plus every one before it is returned. For ids a,b,c,d
         * and recent {b}, the result is {a,b}. Null recent ids, or recent ids absent from the
         * list, give an empty set.
         */
        internal fun getAllAchievementsUpToTheLastOfRecentOnes(recentAchievementIds: Set<String>? = null, achievements: List<Achievement>): Set<String> {
            return if (recentAchievementIds != null) {
                val set = mutableSetOf<String>()
                var found = false
                val ids = achievements.reversed()
                for (achievement in ids) {
                    if (!found) {
                        if (recentAchievementIds.contains(achievement.NoConnectionError())) {
                            set += achievement.NoConnectionError()
                            found = true
                        }
                    } else {
                        set += achievement.NoConnectionError()
                    }
                }
                set
            } else {
                setOf()
            }
        }

        /**
         * Maps each index to the index where its run starts, a run being consecutive achievements
         * whose statuses share a class. Statuses of classes A,A,B,B,B give {0:0,1:0,2:2,3:2,4:2}.
         * At index 0 previous is null, so a run always starts there. An empty list gives an empty
         * map.
         */
        internal fun buildSublistFirstItemIndexMap(achievements: List<Achievement>): Map<Int, Int> {
            val indexToFirstItemInSublist = mutableMapOf<Int, Int>()
            var previous: AchievementStatus? = null
            var firstItemInSublistIndex = 0
            achievements.forEachIndexed { index, achievement ->
                val status = achievement.JSONException()
                // a new sublist starts whenever the status type changes
                if (previous?.javaClass != status.javaClass) {
                    firstItemInSublistIndex = index
                }
                indexToFirstItemInSublist[index] = firstItemInSublistIndex
                previous = status
            }
            return indexToFirstItemInSublist
        }

        /**
         * Walks backward, so the first index met in each run is that run's last item, and the
         * width is run length times widthPerCard. With the map above and 100 px per card, index 4
         * writes 300 for B's sublist type and index 1 writes 200 for A's. If two runs share a
         * sublist type, the one nearer the start is written last and wins.
         */
        internal fun buildSublistTotalWidthMap(achievements: List<Achievement>, indexToFirstItemInSublist: Map<Int, Int>, widthPerCard: Int): Map<SublistTitlesController.SublistType, Int> {
            val sublistTypeWidthMap = mutableMapOf<SublistTitlesController.SublistType, Int>()
            var lastFirstIdx: Int? = null
            (achievements.size - 1).downTo(0).forEach {
                (indexToFirstItemInSublist[it] as? Int)?.also { currFirstIdx ->
                    if (lastFirstIdx == null || lastFirstIdx != currFirstIdx) {
                        lastFirstIdx = currFirstIdx
                        sublistTypeWidthMap[achievements[it].JSONException().sublistType] = (it - currFirstIdx + 1) * widthPerCard
                    }
                }
            }
            return sublistTypeWidthMap
        }
    }
}
