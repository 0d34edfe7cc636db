/*
 * Holds a three-card pager whose buttons follow the selected card. onCreateView inflates the
 * binding, attaches the adapter, tab dots and page callback, and wires close and done to dismiss
 * and back and next to step the pager. The callback runs updateButtons on each page change, which
 * reads the binding held in the field until onDestroyView clears it.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.netflix.nfgsdk.databinding.ViewPagerLayoutBinding

/**
 * The "learn more" cards about game handles, opened from the handle screen: the handle card, the leaderboard
 * card and the social card in a pager, with back / next / done and a close button.
 */
class InterstitialDialogFragment : AppCompatDialogFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; updateButtons does nothing while it is
     * null.
     */
    private var binding: ViewPagerLayoutBinding? = null

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateButtons(position)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ViewPagerLayoutBinding.inflate(inflater, container)
        this.binding = binding
        // ColorDrawable(0) is fully transparent, so the window draws no background of its own
        // behind the cards.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))

        binding.interstitialPager.adapter = CardsAdapter(this)
        // The tab strip mirrors the pager; the empty lambda leaves each tab without text or icon.
        TabLayoutMediator(binding.interstitialTabLayout, binding.interstitialPager) { _, _ -> }.attach()
        binding.interstitialPager.registerOnPageChangeCallback(pageChangeCallback)

        binding.closeButton.setOnClickListener { dismiss() }
        binding.doneButton.setOnClickListener { dismiss() }
        // Back is hidden on the first card and next is gone on the last, so these buttons keep the
        // index within 0 to 2.
        binding.backButton.setOnClickListener {
            binding.interstitialPager.currentItem = binding.interstitialPager.currentItem - 1
        }
        binding.nextButton.setOnClickListener {
            binding.interstitialPager.currentItem = binding.interstitialPager.currentItem + 1
        }
        // Sets the buttons at once for the first card shown, without waiting for the callback.
        updateButtons(binding.interstitialPager.currentItem)
        return binding.root
    }

    /** The cards take the screen's width (a dialog window would only wrap them). */
    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun updateButtons(position: Int) {
        val binding = binding ?: return
        // With CARD_COUNT 3, position 2 is last: back shows, next is gone and done shows; at 0,
        // back is INVISIBLE and keeps its space.
        val last = position == CARD_COUNT - 1
        binding.backButton.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        binding.nextButton.visibility = if (last) View.GONE else View.VISIBLE
        binding.doneButton.visibility = if (last) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        // Unregistered while the binding still reaches the pager; the field is cleared last.
        binding?.interstitialPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
        binding = null
    }

    private class CardsAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = CARD_COUNT

        /**
         * Any position above 1 gets the social card; getItemCount keeps positions within 0 to 2.
         */
        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> InterstitialHandleCardFragment()
            1 -> InterstitialLeaderboardCardFragment()
            else -> InterstitialSocialCardFragment()
        }
    }

    companion object {
        private const val CARD_COUNT = 3
        private const val ARG_AVATAR_URL = "avatarUrl"
        private const val ARG_PROFILE_NAME = "profileName"

        /** The cards for the profile with [avatarUrl] and [profileName]. */
        @JvmStatic
        fun newInstance(avatarUrl: String?, profileName: String?): InterstitialDialogFragment =
            InterstitialDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_AVATAR_URL, avatarUrl)
                    putString(ARG_PROFILE_NAME, profileName)
                }
            }
    }
}
