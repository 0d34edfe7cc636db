/*
 * A java.util.TimerTask holding a MainActivity reference; its native run() executes on whichever
 * Timer thread schedules it, after the companion initializer registers it at class load.
 */
package com.netflix.NGP.SonicMania

import midarex.androidoyunclub
import midarex.hidden.Hidden0
import java.util.TimerTask

class UserStateTimerTask(private val activity: MainActivity) : TimerTask() {
    override external fun run()

    companion object {

        init {
            androidoyunclub.registerNativesForClass(44, UserStateTimerTask::class.java)
            Hidden0.special_clinit_44_20(UserStateTimerTask::class.java)
        }
    }
}
