/*
 * Sets the panel up in two stages: onViewCreated wires the horizontal list to an Epoxy controller
 * and a titles controller at once, then a coroutine waits for the game features agent, wraps its
 * UI agent in a repository and gets the view model through Factory. observe then feeds the view
 * model's live data to the list, the count line and the spinner, asks for the achievements and
 * reports connectivity; onNetworkChange does nothing until observe has stored the view model.
 */
package com.netflix.mediaclient.ui.achievements

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netflix.games.achievements.uiInfra.api.AchievementsRepo
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.nfgsdk.R
import kotlinx.coroutines.launch

/**
 * The achievements panel: the profile's achievements as cards in one horizontal list, unlocked first, then
 * locked (hidden ones masked), each run under its title, with their counts above; the recently unlocked ones are highlighted, and an
 * offline notice shows while the device has no network.
 */
class AchievementsFragment : NetflixFragment() {
    private var viewModel: AchievementsViewModel? = null
    private var controller: AchievementsEpoxyController? = null
    private var titlesController: SublistTitlesController? = null
    private var loadingView: ProgressBar? = null
    private var countView: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.achievements_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.achievements_loading)
        countView = view.findViewById(R.id.achievements_count)
        // The layout must contain this list; a missing view throws here.
        val list = view.findViewById<RecyclerView>(R.id.achievements_list)!!
        // A set drops duplicate ids, and a missing argument or null list gives null.
        val recentIds = arguments?.getStringArrayList(ARG_RECENT_ACHIEVEMENT_IDS)?.toSet()
        val controller = AchievementsEpoxyController(view.context, recentIds, showOfflineIfNeeded = true)
        this.controller = controller
        list.layoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
        list.adapter = controller.adapter
        titlesController = SublistTitlesController(
            view.findViewById<FrameLayout>(R.id.achievements_sublist_titles)!!,
            controller
        ).also { it.attach(list) }

        // Runs in the view's lifecycle scope, so the wait for the agent is cancelled if the view
        // is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // The panel lists what the achievements UI agent keeps, which the game features agent starts.
            val repo = NetflixPlatformProvider.waitForAgent(com.netflix.mediaclient.service.valueOf::class.java)
                ?.let { AchievementsRepo(it.uiAgent) }
            // Without the agent the panel stays empty; the spinner is hidden so it does not spin
            // forever.
            if (repo == null) {
                Log.ParseError(TAG, "achievements are not available")
                showLoading(false)
                return@launch
            }
            // Scoped to the fragment, so a view model that already exists, as after a
            // configuration change, is reused and Factory is not called again.
            observe(ViewModelProvider(this@AchievementsFragment, Factory(repo))[AchievementsViewModel::class.java])
        }
    }

    private fun observe(viewModel: AchievementsViewModel) {
        this.viewModel = viewModel
        viewModel.allAchievements.observe(viewLifecycleOwner) { state -> controller?.setData(state) }
        // The text takes the unlocked and the locked counts: 10 achievements with 3 unlocked give
        // 3 and 7.
        viewModel.achievementCount.observe(viewLifecycleOwner) { count ->
            countView?.text = getString(R.string.achievements_count, count.unlocked, count.total - count.unlocked)
        }
        // The spinner shows only while the latest event is Loading; any other event hides it.
        viewModel.navigateTo.observe(viewLifecycleOwner) { event ->
            showLoading(event == AchievementsViewModel.Event.Loading)
        }
        viewModel.fetchAchievements()
        // Reports connectivity at once, so the offline notice is right before any network change
        // arrives.
        onNetworkChange()
    }

    private fun showLoading(show: Boolean) {
        loadingView?.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** The network came or went: the list shows or drops its offline notice. */
    fun onNetworkChange() {
        val context = context ?: return
        viewModel?.handleNetworkChange(!isConnected(context))
    }

    private fun isConnected(context: Context): Boolean {
        // No connectivity service, no active network or a network without internet capability all
        // count as offline.
        val cm = context.getSystemService(ConnectivityManager::class.java) ?: return false
        val capabilities = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * The fragment can outlive its view, so these references are dropped; the observers, tied to
     * viewLifecycleOwner, go with the view.
     */
    override fun onDestroyView() {
        titlesController = null
        controller = null
        loadingView = null
        countView = null
        super.onDestroyView()
    }

    /**
     * Needed because the view model takes a repository, which the default factory cannot supply.
     */
    private class Factory(private val repo: AchievementsRepo) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Accepts AchievementsViewModel or any supertype of it; any other class throws.
            if (modelClass.isAssignableFrom(AchievementsViewModel::class.java)) {
                return AchievementsViewModel(repo) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
        }
    }

    companion object {
        private const val TAG = "AchievementsFragment"
        private const val ARG_RECENT_ACHIEVEMENT_IDS = "AchievementsFragment_ARG_RECENT_ACHIEVEMENT_IDS"

        /** The panel, highlighting the achievements [recentAchievementIds] names. */
        fun newInstance(recentAchievementIds: ArrayList<String>?): AchievementsFragment =
            AchievementsFragment().apply {
                // A null list is stored as null, which onViewCreated reads back as no recent ids.
                arguments = Bundle().apply { putStringArrayList(ARG_RECENT_ACHIEVEMENT_IDS, recentAchievementIds) }
            }
    }
}
