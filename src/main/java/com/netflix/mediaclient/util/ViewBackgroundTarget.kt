/*
 * A Glide target that sets each loaded Drawable as a View's background. onLoadCleared is empty, so
 * clearing the load leaves the last background in place. The companion fills two name fields
 * through initStrings when it is first loaded.
 */
package com.netflix.mediaclient.util

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ViewBackgroundTarget(private val view: View) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    companion object {
        private lateinit var resourceParamName: String
        private lateinit var viewParamName: String

        init { initStrings(false) }

        @JvmStatic
        fun initStrings(reinit: Boolean) {
            if (reinit) initStrings(!reinit)
            resourceParamName = SecurityCheckerProvider.decode("")
            viewParamName = SecurityCheckerProvider.decode("")
        }
    }
}
