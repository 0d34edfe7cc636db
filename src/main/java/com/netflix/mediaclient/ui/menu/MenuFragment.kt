/*
 * Shows the playing profile, the other profiles it can switch to and the menu actions, all driven
 * by a ProfilesGateViewModel. onCreateView finds the views, wires achievements and sign-out,
 * builds the view model, observes its profile list and its navigation events, and then shows the
 * spinner and asks for profiles. Loading is shown by swapping the visibility of loadingView and
 * content, and each render or error hides it again. Host calls such as onHandleUpdated and
 * onNetworkChange feed back into the view model, and every view field is nulled in onDestroyView,
 * so each use of one goes through a null-safe call.
 */
package com.netflix.mediaclient.ui.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.achievements.AchievementsActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.ProfileView
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateViewModel
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateViewModelFactory
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

/**
 * The menu's content (the class was missing from the tree; written from its caller, MenuActivity, which finds it
 * by the tag "MenuFragment"): the playing profile with its game handle (tapping it opens the handle screen), the
 * achievements panel, the other profiles to switch to (a PIN-locked one asks for its PIN in the activity's
 * ProfilePinDialogFragment) and sign-out. The profiles come from the profile gate's view model and repository.
 */
class MenuFragment : NetflixFragment() {
    /**
     * Not cleared in onDestroyView, so host calls such as fetchProfilesList still reach it; it is
     * null only before the first onCreateView.
     */
    private var viewModel: ProfilesGateViewModel? = null
    private var content: View? = null
    private var loadingView: ProgressBar? = null
    private var avatar: NetflixImageView? = null
    private var profileName: NetflixTextView? = null
    private var handle: NetflixTextView? = null
    private var profilesContainer: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.menu_fragment, container, false)
        content = view.findViewById(R.id.menu_content)
        loadingView = view.findViewById(R.id.menu_loading)
        avatar = view.findViewById(R.id.menu_avatar)
        profileName = view.findViewById(R.id.menu_profile_name)
        handle = view.findViewById(R.id.menu_handle)
        profilesContainer = view.findViewById(R.id.menu_profiles)

        // The !! fails at once if the layout lacks the id; a missing play session id is replaced
        // by the literal fallback before MenuCL logs the tap.
        view.findViewById<View>(R.id.menu_achievements)!!.setOnClickListener {
            MenuCL(NetflixPlatformProvider.getGamePlaySessionId() ?: "").logAchievementsTapped()
            AchievementsActivity.startAchievementsActivity(requireContext())
        }
        view.findViewById<View>(R.id.menu_sign_out)!!.setOnClickListener {
            // The spinner stays up until the view model posts Close or ShowError.
            showLoadingScreen()
            viewModel?.logout()
        }

        // Scoped to this fragment, so a recreated view gets the same instance and its LiveData
        // back.
        val model = ViewModelProvider(this, ProfilesGateViewModelFactory())[ProfilesGateViewModel::class.java]
        viewModel = model
        // Observed with viewLifecycleOwner, so no callback runs after the view is gone; the view
        // model's fetch sets currentProfile before profiles, so the value read here belongs to the
        // same listing.
        model.profiles.observe(viewLifecycleOwner) { profiles -> renderProfiles(profiles, model.currentProfile.value) }
        model.navigateTo.observe(viewLifecycleOwner) { event ->
            when (event) {
                // Close finishes the whole menu activity; NavigateToHandleFlow opens the handle
                // screen in creation mode.
                ProfilesGateViewModel.Event.Close -> activity?.finish()
                ProfilesGateViewModel.Event.NavigateToHandleFlow -> openHandleScreen(true)
                is ProfilesGateViewModel.Event.ShowError -> {
                    hideLoadingScreen()
                    (activity as? NetflixActivity)?.handleErrors(event.status)
                }
                ProfilesGateViewModel.Event.ShowLoading -> showLoadingScreen()
                is ProfilesGateViewModel.Event.ShowPinDialog -> {
                    hideLoadingScreen()
                    // Shown through the parent fragment manager under a fixed tag.
                    ProfilePinDialogFragment.newInstance(event.profile.profileGuid)
                        .show(parentFragmentManager, "ProfilePinDialogFragment_TAG")
                }
                // The observed value is nullable, so null is handled along with every Event
                // subtype.
                null -> Unit
            }
        }
        // The spinner shows first, and renderProfiles or ShowError hides it once the list or a
        // failure arrives.
        showLoadingScreen()
        fetchProfilesList()
        return view
    }

    /** Lists the account's profiles again (after a PIN dialog was dismissed, or the network came back). */
    fun fetchProfilesList() {
        viewModel?.fetchProfilesList()
    }

    fun onNetworkChange() {
        fetchProfilesList()
    }

    /** The menu is leaving: a switch or handle edit under way is no longer shown. */
    fun onActivityBackPressed() {
        // Only the spinner is hidden; no request is cancelled.
        hideLoadingScreen()
    }

    /** The handle screen saved a handle: fetches the profiles from the server to show it. */
    fun onHandleUpdated() {
        showLoadingScreen()
        // The refresh fetches from the server and then lists again, so the new handle reaches
        // renderProfiles; a failure arrives as ShowError.
        viewModel?.refreshProfilesList()
    }

    fun hideLoadingScreen() {
        loadingView?.visibility = View.GONE
        content?.visibility = View.VISIBLE
    }

    private fun showLoadingScreen() {
        loadingView?.visibility = View.VISIBLE
        content?.visibility = View.INVISIBLE
    }

    private fun renderProfiles(profiles: List<UserProfile>, current: UserProfile?) {
        hideLoadingScreen()
        // With no current profile, the header keeps what it showed before, while the list below is
        // still rebuilt.
        current?.let { profile ->
            avatar?.showImage(profile.avatarUrl)
            profileName?.text = profile.profileName
            val fullHandle = profile.fullHandle
            // A null or empty handle shows the create prompt and opens the screen in creation
            // mode; any other handle opens it in edit mode.
            handle?.text = if (fullHandle.isNullOrEmpty()) getString(R.string.menu_create_handle) else fullHandle
            handle?.setOnClickListener { openHandleScreen(fullHandle.isNullOrEmpty()) }
        }
        val container = profilesContainer ?: return
        // The list is rebuilt on each emission so rows do not pile up; the current profile is left
        // out by guid, and when current is null no profile is left out.
        container.removeAllViews()
        profiles.filter { it.profileGuid != current?.profileGuid }.forEach { profile ->
            val view = ProfileView(container.context)
            view.avatar.showImage(profile.avatarUrl)
            view.profileName.text = profile.profileName
            view.profileHandleContainer.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the lock's space in rows that are not locked.
            view.pinLock.visibility = if (profile.isProfilePinLocked) View.VISIBLE else View.INVISIBLE
            // A locked profile makes the view model post ShowPinDialog; any other profile is
            // switched to at once.
            view.setOnClickListener { viewModel?.selectProfile(profile) }
            container.addView(view)
        }
    }

    private fun openHandleScreen(isCreation: Boolean) {
        val activity = activity ?: return
        // The spinner covers the menu until a later render, an error or onActivityBackPressed
        // hides it.
        showLoadingScreen()
        IdentityActivity.startIdentityCreationActivity(
            activity,
            isCreation,
            if (isCreation) AppView.createPublicHandle else AppView.editPublicHandle
        )
    }

    override fun onDestroyView() {
        // Only view references are dropped; viewModel stays for host calls that arrive while no
        // view exists.
        super.onDestroyView()
        content = null
        loadingView = null
        avatar = null
        profileName = null
        handle = null
        profilesContainer = null
    }

    companion object {
        fun newInstance(): MenuFragment = MenuFragment()
    }
}
