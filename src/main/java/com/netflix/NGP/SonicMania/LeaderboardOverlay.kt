/*
 * Wraps a leaderboard panel in a parent activity: construction finds the container and five name
 * rows, and native methods show or hide the panel and set a name at an index.
 */
package com.netflix.NGP.SonicMania

import android.view.View
import android.widget.TextView
import midarex.androidoyunclub
import midarex.hidden.Hidden0
import androidx.appcompat.app.AppCompatActivity

class LeaderboardOverlay(parent: AppCompatActivity) {
    /**
     * The !! makes construction throw if the parent's content view is not yet set or lacks any of
     * these ids.
     */
    var container: View = parent.findViewById(R.id.leaderboard_container)!!

    var entries: Array<TextView> = arrayOf(
        parent.findViewById(R.id.leader1)!!,
        parent.findViewById(R.id.leader2)!!,
        parent.findViewById(R.id.leader3)!!,
        parent.findViewById(R.id.leader4)!!,
        parent.findViewById(R.id.leader5)!!
    )

    external fun setVisibility(value: Boolean)

    external fun setName(value: String, index: Int)

    companion object {
        // Bind the native implementations of this class.
        init {
            androidoyunclub.registerNativesForClass(32, LeaderboardOverlay::class.java)
            Hidden0.special_clinit_32_110(LeaderboardOverlay::class.java)
        }
    }
}
