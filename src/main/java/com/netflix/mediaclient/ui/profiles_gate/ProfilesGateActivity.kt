/*
 * Hosts the profile-selection screen and turns events from two activity-scoped view models into
 * navigation, dialogs and activity results. Callers open it either in a new task or for a result,
 * optionally passing a reason as an enum name extra. onCreate registers both observers, then
 * installs the gate fragment under "ProfilesGateFragment_TAG"; later steps find that fragment, and
 * the PIN dialog, by their tags to toggle progress or forward errors. The profile list is reloaded
 * on every resume, after a successful 1001 result, after PIN errors and from error dialog buttons.
 * finish is called only on a Close event, always after setting RESULT_OK.
 */
package com.netflix.mediaclient.ui.profiles_gate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.cl.model.game.ErrorType
import com.netflix.mediaclient.AuthFailureError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.service.deviceauth.e.TimeoutError
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.mediaclient.util.removeContext
import com.netflix.nfgsdk.R

/**
 * Activity where the user switches to a different profile
 */
class ProfilesGateActivity : SdkBaseActivity() {

    companion object {

        // Members

        const val TAG = "ProfilesGateActivity"

        const val EXTRA_REASON = "reason"

        fun startProfilesGatesActivity(context: Context,
                                       reason: ProfileGateReason? = null) {

            with(Intent(context, ProfilesGateActivity::class.java)) {
                // Starting an activity from a Context that is not an Activity needs a new task;
                // assigning flags this way replaces any flags already on the intent.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK

                reason?.let {
                    // The reason travels as its enum name; with a null reason the extra is left
                    // out.
                    putExtra(EXTRA_REASON, it.name)
                }

                context.startActivity(this)
            }
        }

        /**
         * Opens the gate from [activity] for its result (request code 9091): RESULT_OK once a profile is chosen.
         * The gate belongs to the UI session [netflixActivitySessionKey].
         */
        fun startProfilesGatesActivityForResult(activity: Activity,
                                                reason: ProfileGateReason?,
                                                netflixActivitySessionKey: String) {
            with(Intent(activity, ProfilesGateActivity::class.java)) {
                reason?.let {
                    putExtra(EXTRA_REASON, it.name)
                }
                NetflixActivity.addNetflixActivitySessionKey(this, netflixActivitySessionKey)
                activity.startActivityForResult(this, 9091)
            }
        }
    }

    // Members

    private lateinit var viewModel: ProfilesGateViewModel

    private lateinit var pinViewModel: ProfilePinViewModel

    override val netflixActivityName = NetflixActivityStateManager.NetflixActivityName.ProfilesGateActivity

    // Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize viewModel
        viewModel = ViewModelProvider(this, ProfilesGateViewModelFactory()).get(ProfilesGateViewModel::class.java)

        // Set common viewModel events handling
        viewModel.navigateTo.observe(this) {
            when (it) {
                // RESULT_OK is set before finish so a caller that opened the gate for a result
                // sees success.
                ProfilesGateViewModel.Event.Close -> { setResult(RESULT_OK); finish() }

                is ProfilesGateViewModel.Event.NavigateToHandleFlow -> showHandleCreationFlow()

                is ProfilesGateViewModel.Event.ShowError -> handleError(it)

                is ProfilesGateViewModel.Event.ShowLoading -> showLoading()

                is ProfilesGateViewModel.Event.ShowPinDialog -> showPinDialog(it.profile.profileGuid)

                // A null event is ignored.
                null -> Unit
            }
        }

        pinViewModel = ViewModelProvider(this, ProfilePinViewModelFactory()).get(ProfilePinViewModel::class.java)
        pinViewModel.navigateTo.observe(this) {
            when (it) {
                // The dialog is looked up by the tag used in showPinDialog; the safe cast gives
                // null when no dialog is showing, so the dismiss call is then skipped.
                ProfilePinViewModel.Event.Close -> {
                    (supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment)?.dismiss()
                    setResult(RESULT_OK)
                    finish()
                }

                ProfilePinViewModel.Event.NavigateToHandleCreationFlow -> {
                    // Unlike Close, this keeps the gate open behind the identity flow and only
                    // dismisses the PIN dialog.
                    IdentityActivity.startIdentityCreationActivity(this)
                    (supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment)?.dismiss()
                }

                is ProfilePinViewModel.Event.ShowError -> {
                    // The list is reloaded before the error status is passed to the dialog, which
                    // handles it only if it is still present.
                    viewModel.refreshProfilesList()
                    (supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment)?.handlePinError(it.status)
                }

                ProfilePinViewModel.Event.Loading ->
                    (supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment)?.showProgress(true)

                // The PIN dialog was dismissed: the gate stays as it is.
                ProfilePinViewModel.Event.Cancelled, null -> Unit
            }
        }

        setContentView(R.layout.profiles_gate_activity)

        // Only on first creation: after recreation the fragment manager restores the gate fragment
        // itself. commitNow applies the transaction at once, so lookups by
        // "ProfilesGateFragment_TAG" succeed right after onCreate.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, ProfilesGateFragment.newInstance(), "ProfilesGateFragment_TAG")
                .commitNow()
        }
    }

    // Overrides

    override fun onResume() {
        // Runs on every resume, including the first one and each return from another screen.
        viewModel.refreshProfilesList()

        super.onResume()
    }

    override fun onBackPressed() {
        // Simply skip this call so we are not allowing user to close the screen
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1001 is handled; any other code, or any other result code, leaves the
        // screen unchanged.
        when(requestCode) {
            1001 -> when(resultCode) {
                Activity.RESULT_OK -> viewModel.refreshProfilesList()

                // On cancel nothing is reloaded; the fragment's progress indicator is just hidden.
                Activity.RESULT_CANCELED -> (supportFragmentManager.findFragmentByTag("ProfilesGateFragment_TAG") as? ProfilesGateFragment)?.showProgress(false)
            }
        }
    }

    // Private

    private fun handleError(error: ProfilesGateViewModel.Event.ShowError) {
        // Progress is hidden first for every error, before a dialog is chosen by status code.
        with(supportFragmentManager.findFragmentByTag("ProfilesGateFragment_TAG") as? ProfilesGateFragment) {
            this?.showProgress(false)
        }

        // Two status codes get dedicated dialogs; every other status falls through to a generic
        // one.
        when(error.status.statusCode) {
            StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR -> {
                val title = getString(R.string.error_title_login_required)
                val message = getString(R.string.nflx_membership_changed_error) + removeContext.NoConnectionError +
                        getString(R.string.error_code, TimeoutError.ParseError(StatusCode.NGP_PROFILE_SWITCH_AUTHENTICATION_ERROR))
                val cta = getString(R.string.label_ok)

                // This dialog's only button calls killApp, so the user cannot return to the gate
                // from it.
                displayServiceAgentDialog(title, message,
                    cta,
                    { killApp("Log in required") },
                    false)
            }

            StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH -> {
                val title = getString(R.string.error_maturity_rating_title)
                val message = getString(R.string.error_maturity_rating_message) + removeContext.NoConnectionError +
                        removeContext.NoConnectionError +
                        getString(R.string.error_code, TimeoutError.ParseError(StatusCode.SWITCH_PROFILE_NOT_MATURE_ENOUGH))
                val cta = getString(R.string.logout_confirmation_dialog_cta)
                val tryAgainCta = getString(R.string.error_cta_try_again)

                // Two choices: the first button calls logout on the view model, the second reloads
                // the profile list to try again.
                displayServiceAgentDialog(title, message,
                    cta,
                    { viewModel.logout() },
                    tryAgainCta,
                    { viewModel.refreshProfilesList() },
                    false)
            }

            else -> {
                // The generic string is used when the error carries no localized message.
                val message = error.localizedMessage ?: getString(R.string.nflx_switch_profile_error)

                displayServiceAgentDialog(message,
                    { viewModel.refreshProfilesList() },
                    true)
            }
        }

        // Reached after each of the three branches, so this call runs for every error with the
        // full status.
        AuthFailureError.NoConnectionError.NetworkError(ErrorType.identity, error.status, true)
    }

    private fun showLoading() {
        // If the gate fragment is not found, no progress is shown.
        with(supportFragmentManager.findFragmentByTag("ProfilesGateFragment_TAG") as? ProfilesGateFragment) {
            this?.showProgress(true)
        }
    }

    private fun showPinDialog(profileGuid: String) {
        // This tag must match the one the PIN observer uses to dismiss the dialog, show progress
        // or forward errors.
        ProfilePinDialogFragment.newInstance(profileGuid).show(supportFragmentManager, "ProfilePinDialogFragment_TAG")
    }

    private fun showHandleCreationFlow() {
        Log.JSONException(TAG,"showHandleCreationFlow and wait for activity result")

        // The gate is not finished here; if a result arrives under request code 1001,
        // onActivityResult reloads the list or hides progress.
        IdentityActivity.startIdentityCreationActivity(this)
    }
}
