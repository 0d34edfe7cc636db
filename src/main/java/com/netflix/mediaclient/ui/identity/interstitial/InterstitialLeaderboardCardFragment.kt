/*
 * Inflates a card through its binding with no further setup, and on each resume sends a focused
 * accessibility event from one of its views. The binding is held only from onCreateView until
 * onDestroyView clears it.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.databinding.Request

class InterstitialLeaderboardCardFragment : Fragment() {
    private var binding: Request? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = Request.JSONException(inflater, container)

        return binding!!.JSONException()
    }

    override fun onResume() {
        super.onResume()
        // The !! holds because onResume runs after onCreateView and before onDestroyView.
        binding!!.ParseError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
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
        private const val TAG = "InterstitialLeaderboardCardFragment_TAG"
    }
}
