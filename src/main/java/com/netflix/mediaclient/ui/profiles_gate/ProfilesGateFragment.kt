/*
 * Builds a screen that lists user profiles as tappable tiles. onCreateView inflates the layout,
 * checks that three required child views exist, creates the binding, gets a view model scoped to
 * the host activity, observes its profile list, requests a fetch and shows a spinner. Each list
 * the view model delivers goes to renderProfiles, which hides the spinner, removes the previous
 * tiles, builds one tile per profile and hands their ids to a Flow helper for layout. The binding
 * is cleared in onDestroyView, so renderProfiles and showProgress must only run while the view
 * exists.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.os.Bundle
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.constraintlayout.helper.widget.Flow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import androidx.lifecycle.ViewModelProvider

import formatting.FormatterProvider

import com.netflix.cl.Logger
import com.netflix.cl.model.event.session.command.SelectProfileCommand
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.user.LanguageSettings
import com.netflix.mediaclient.servicemgr.interface_.user.UserProfile
import com.netflix.mediaclient.ui.AccessibilityUtils
import com.netflix.mediaclient.ui.NetflixFragment
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

import rendering.RenderCompletionHandler

import com.netflix.nfgsdk.databinding.ProfilesGateBinding as ProfilesGateLayoutBinding

class ProfilesGateFragment : NetflixFragment() {
    /**
     * Stays null if no activity is attached in onCreateView; every later call goes through ?. and
     * then does nothing.
     */
    private var viewModel: ProfilesGateViewModel? = null
    private var binding: ProfilesGateLayoutBinding? = null
    /**
     * Looked up by id on the root view; if it is absent, showProgress only toggles the profile
     * layout.
     */
    private var loadingView: ProgressBar? = null

    /**
     * A null list only hides the spinner and leaves any existing tiles in place.
     */
    fun renderProfiles(profilesList: List<UserProfile>?) {
        showProgress(false)
        profilesList?.let {
            val constraintLayout = binding!!.constraintLayoutRoot
            // The ids the Flow currently references are the tiles from the last render, so
            // removing them keeps repeated emissions from stacking duplicate tiles.
            val referencedIds = binding!!.profilesFlow.referencedIds
            referencedIds.forEach { id ->
                val view =
                    constraintLayout.findViewById<ProfileView>(id)
                constraintLayout.removeView(view)
            }
            // Collects the new tile ids in list order, which is the order the Flow lays them out
            // in.
            val pattern = IntArray(profilesList.size)
            var pos = 0
            val appLocaleManager = LanguageSettings.from(binding!!.rootView.context)
            val targetLocale = appLocaleManager.locale
            // The copy of the configuration carries the app language locale and is used only for
            // the accessibility action phrase below.
            val updatedContext = binding!!.rootView.context.createConfigurationContext(
                Configuration(resources.configuration).apply { setLocale(targetLocale.locale) })
            val localizedResources = updatedContext.resources
            for (i in profilesList.indices) {
                val userProfile: UserProfile = profilesList[i]
                // One-based position used in the spoken description; for example, the third of
                // five profiles gives pos 3 with a total of 5.
                pos = i + 1
                val view = ProfileView(binding!!.rootView.context).apply {
                    // A generated id lets the Flow reference the tile and lets the next render
                    // find it and remove it.
                    id = View.generateViewId()
                }
                // Render completion is forwarded only while the fragment is still attached to an
                // activity.
                view.avatar.showImage(userProfile.avatarUrl, null, null, object : RenderCompletionListener {
                    override fun onRenderEnded(reason: RenderCompletionReason) {
                        activity?.also { activity ->
                            RenderCompletionHandler.handleRenderEnded(activity, reason)
                        }
                    }
                })
                // The handle row shows only for a non-empty handle; GONE means it takes up no
                // space otherwise.
                if (!userProfile.fullHandle.isNullOrEmpty()) {
                    view.profileHandle.text = userProfile.fullHandle
                    view.profileHandleIcon.setImageDrawable(
                        view.resources.getDrawable(
                            R.drawable.ic_icon_game_controller, null
                        )
                    )
                    view.profileHandleContainer.visibility = View.VISIBLE
                } else {
                    view.profileHandleContainer.visibility = View.GONE
                }
                view.profileName.text = userProfile.profileName
                // The name is left out of accessibility because the tile's content description
                // already includes it.
                view.profileName.importantForAccessibility =
                    (View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                // INVISIBLE keeps the lock's space, so tiles with and without a lock keep the same
                // layout.
                view.pinLock.visibility =
                    if (userProfile.isProfilePinLocked) View.VISIBLE else View.INVISIBLE
                pattern[pos - 1] = view.id
                // The tile has to be a child of the ConstraintLayout before its id is handed to
                // the Flow.
                constraintLayout.addView(view)
                // A tap starts and at once ends a select-profile session, then passes the choice
                // to the view model.
                view.setOnClickListener {
                    Log.d(decode(""), "${decode("")}${userProfile.profileName}:${userProfile.isProfilePinLocked}")
                    val command = SelectProfileCommand()
                    Logger.INSTANCE.endSession(Logger.INSTANCE.startSession(command))
                    viewModel?.selectProfile(userProfile)
                }
                AccessibilityUtils.modifyAccessibilityPhrases(
                    view,
                    null,
                    localizedResources.getString(R.string.accessibility_profile_item_selection_action_phrase)
                )
                val context = requireContext()
                // An existing handle wins first, then a handle that is required but not yet set,
                // then neither, and each case has a pin-lock variant. For example, no handle,
                // isHandleRequired true and locked gives the create_handle_and_pinlock string. A
                // null handleConfiguration counts as not required.
                val stringRes =
                    if (!userProfile.fullHandle.isNullOrEmpty()) {
                        if (userProfile.isProfilePinLocked) {
                            R.string.accessibility_unselected_profile_item_with_handle_and_pinlock
                        } else {
                            R.string.accessibility_unselected_profile_item_with_handle
                        }
                    } else if (userProfile.handleConfiguration?.isHandleRequired == true) {
                        if (userProfile.isProfilePinLocked) {
                            R.string.accessibility_unselected_profile_item_with_create_handle_and_pinlock
                        } else {
                            R.string.accessibility_unselected_profile_item_with_create_handle
                        }
                    } else {
                        if (userProfile.isProfilePinLocked) {
                            R.string.accessibility_unselected_profile_item_with_pinlock
                        } else {
                            R.string.accessibility_unselected_profile_item
                        }
                    }
                val messageFormatter = FormatterProvider.formatter
                // Four key/value pairs fill the template: position, total count, name and handle,
                // where the handle may be null.
                view.contentDescription =
                    messageFormatter.format(stringRes, context,
                        decode("") to pos.toString(),
                        decode("") to profilesList.size.toString(),
                        decode("") to userProfile.profileName,
                        decode("") to userProfile.fullHandle
                    )
            }
            // Set once after the loop, so the Flow gets the whole new order at one time.
            binding!!.profilesFlow.setReferencedIds(pattern)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container because the fragment returns the view itself.
        val view = inflater.inflate(R.layout.profiles_gate_layout, container, false)
        // Id of the child view checked last, reported if it is missing
        var missingId = R.id.constraintLayoutRoot
        val constraintLayoutRoot = ViewBindings.findChildViewById<ConstraintLayout>(view, missingId)
        if (constraintLayoutRoot != null) {
            missingId = R.id.profilesFlow
            val profilesFlow = ViewBindings.findChildViewById<Flow>(view, missingId)
            if (profilesFlow != null) {
                // The cast requires the inflated root to be a NestedScrollView; any other root
                // throws ClassCastException.
                val rootView = view as NestedScrollView
                missingId = R.id.textView2
                // This view is only checked for presence and is not kept in the binding.
                if (ViewBindings.findChildViewById<NetflixTextView>(view, missingId) != null) {
                    binding = ProfilesGateLayoutBinding(rootView, constraintLayoutRoot, profilesFlow)
                    loadingView = rootView.findViewById(R.id.loading_view)
                    // Scoping to the activity lets the view model outlive this fragment's view.
                    activity?.let { activity ->
                        viewModel =
                            ViewModelProvider(activity, ProfilesGateViewModelFactory()).get(ProfilesGateViewModel::class.java)
                    }
                    // Tied to the view lifecycle, so updates stop when onDestroyView clears the
                    // binding.
                    viewModel?.profiles?.observe(viewLifecycleOwner) { profiles ->
                        renderProfiles(profiles)
                    }
                    viewModel?.fetchProfilesList()
                    showProgress(true)
                    return binding!!.rootView
                }
            }
        }
        // The resource name of the first missing view is put in the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(decode("") + resourceName)
    }

    fun showProgress(isShown: Boolean) {
        val gone = View.GONE
        // The content and the spinner are shown one at a time, never together.
        binding!!.constraintLayoutRoot.visibility = if (isShown) gone else View.VISIBLE
        loadingView?.let {
            it.visibility = if (isShown) View.VISIBLE else gone
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Later calls to showProgress or renderProfiles would throw at binding!!.
        binding = null
    }

    companion object {
        const val TAG = ""

        @JvmField
        var decodeTable: CharArray? = null

        fun newInstance() = ProfilesGateFragment()

        /** The name the gate's repository and view model factory call [decode] by. */
        @JvmStatic
        fun deF(s: String): String = decode(s)

        // Restores a string kept in encoded form by xoring it with a generated table
        @JvmStatic
        fun decode(s: String): String {
            // Built once, on the first call, and reused after that.
            if (decodeTable == null) {
                decodeTable = CharArray(32767)
                var value = 3
                for (index in 0 until 32767) {
                    // Because of % 63, each entry falls in 0..62; for example, at index 0, (3 + 3
                    // + 57) % 63 gives 0.
                    value = (value + (value xor index) + 57) % 63
                    decodeTable!![index] = value.toChar()
                }
            }
            val table = decodeTable!!
            val result = CharArray(s.length)
            val chars = s.toCharArray()
            // Character i is xored with table entry i. Applying the same step twice gives back the
            // input, and inputs longer than 32767 characters would run past the table.
            for (index in s.indices) {
                result[index] = (chars[index].code xor table[index].code).toChar()
            }
            return String(result)
        }
    }
}
