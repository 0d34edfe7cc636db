/*
 * Fills a card with one image, two sample strings from resources and one child made visible, then
 * returns the bound view from onCreateView. The binding exists only between onCreateView and
 * onDestroyView, so the !! calls in onResume rely on Fragment calling them in that order.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.fragment.app.Fragment
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.databinding.NoConnectionError

class InterstitialHandleCardFragment : Fragment() {
    /**
     * Non-null only while the view exists; onDestroyView sets it to null so the view is not held
     * after it is gone.
     */
    private var binding: NoConnectionError? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = NoConnectionError.JSONException(inflater, container)

        binding!!.NoConnectionError.NetworkError.setImageResource(R.drawable.super_gal)
        binding!!.NoConnectionError.ServerError.setText(getString(R.string.intersititial_handle_card_profile_name))
        binding!!.NoConnectionError.JSONException.setText(getString(R.string.handle_example_sassycat))
        (binding!!.NoConnectionError.NoConnectionError).visibility = View.VISIBLE

        return binding!!.NetworkError()
    }

    override fun onResume() {
        super.onResume()
        // On each resume, a focused event moves accessibility services to this view.
        binding!!.AuthFailureError.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
	
	companion object {
        fun getTAG(): String = TAG
        private const val TAG = "InterstitialHandleCardFragment_TAG"
    }
}
