/*
 * Hosts the achievements screen: the companion starts it with optional recent achievement ids in
 * the intent, onCreate passes them to one AchievementsFragment, network changes are forwarded to
 * that fragment, and AchievementsCL sessions follow onStart and onStop.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

class AchievementsActivity : SdkBaseActivity() {

    private val achievementsCl = AchievementsCL()
    private val activityName = NetflixActivityStateManager.NetflixActivityName.AchievementsActivity

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = activityName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.achievements_activity)
        // Only on first creation; after recreation the fragment manager restores the tagged
        // fragment, so adding it again would duplicate it.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.container, AchievementsFragment.newInstance(getRecentAchievementIds(intent)), "AchievementsFragment")
                    .commitNow()
        }
    }

    override fun onStart() {
        super.onStart()
        achievementsCl.navigationLevelSessionStart()
    }

    override fun onStop() {
        super.onStop()
        achievementsCl.navigationLevelSessionEnd()
    }

    override fun onNetworkChange() {
        // Forwards to the fragment found by the tag set in onCreate; if none is found, or it has
        // another type, nothing happens.
        super.onNetworkChange()
        (supportFragmentManager.findFragmentByTag("AchievementsFragment") as? AchievementsFragment)?.onNetworkChange()
    }

    companion object {
        private const val ARG_KEY_RECENT_ACHIEVEMENT_IDS = "AchievementsActivity_ARG_KEY_RECENT_ACHIEVEMENT_IDS"

        fun startAchievementsActivity(context: Context, recentAchievementIds: List<String>? = null, newTask: Boolean = false) {
            val intent = Intent(context, AchievementsActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets callers start this from a non-Activity context.
            if (newTask) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            if (recentAchievementIds != null) {
                // The list is copied into an ArrayList because the extra requires one; with null
                // ids no extra is written and getRecentAchievementIds returns null.
                intent.putStringArrayListExtra(ARG_KEY_RECENT_ACHIEVEMENT_IDS, ArrayList(recentAchievementIds))
            }
            context.startActivity(intent)
        }

        private fun getRecentAchievementIds(intent: Intent): ArrayList<String>? = intent.getStringArrayListExtra(ARG_KEY_RECENT_ACHIEVEMENT_IDS)
    }
}
