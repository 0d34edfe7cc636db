/*
 * Gives every subclassing fragment the same background: once the view exists, Glide loads a
 * bundled portrait image and sets it as the background of the fragment's root view.
 */
package com.netflix.mediaclient.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.ViewBackgroundTarget

open class NetflixFragment : Fragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Exceptions thrown while the load is being set up are caught and logged, so view creation
        // goes on without a background.
        try {
            Glide
                .with(this@NetflixFragment)
                .load(BG_IMAGE_URL)
                .into(ViewBackgroundTarget(view))
        } catch (e: Exception) {
            Log.ParseError(TAG, "setSDKBackground: Exception while loading game background in SDK")
        }
    }

    companion object {
        const val TAG = "NetflixFragment_TAG"
        const val BG_IMAGE_URL = "file:///android_asset/BlurredBoxShot_Portrait.jpg"
        const val SAMPLE_BG_IMAGE_URL = "file:///android_asset/Sample_BlurredBoxShot_Portrait.jpg"
        const val BG_LANDSCAPE_IMAGE_URL = "file:///android_asset/BlurredBoxShot_Landscape.jpg"
    }
}
