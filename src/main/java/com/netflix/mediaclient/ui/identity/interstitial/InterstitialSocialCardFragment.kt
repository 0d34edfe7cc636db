/*
 * Inflates a social card through its binding and returns the bound view unchanged. Each resume
 * sends a focused accessibility event from one view. The binding is cleared in onDestroyView, so
 * it is non-null only while the view exists.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.databinding.SocialCardBinding as ResourceLocationType

class InterstitialSocialCardFragment : Fragment() {
    private var binding: ResourceLocationType? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ResourceLocationType.NoConnectionError(inflater, container)

        return binding!!.AuthFailureError()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning to this card also moves
        // accessibility focus.
        binding!!.JSONException.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
	
	companion object {
        /**
         * Lets code outside the class read the private TAG.
         */
        fun getTAG(): String = TAG
        private const val TAG = "InterstitialSocialCardFragment_TAG"
    }
}
