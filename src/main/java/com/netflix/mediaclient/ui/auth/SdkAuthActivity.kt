/*
 * Hosts the SDK sign-in screen: onCreate restores whether a profiles gate is already open and
 * opens one if the intent carries a reason. It then builds an SdkAuthViewModel, asks it to check
 * auth status and sends each event posted on navigateTo through handleEvent. Navigation events
 * first pass the service agent check, which may show a dialog, and then open the privacy link, the
 * welcome dialog after a device check, the login dialog or the profiles gate. profileGateShowing
 * is shared by onCreate, showProfilesGate, onActivityResult and onSaveInstanceState, so a gate is
 * started only once until its result arrives.
 */
package com.netflix.mediaclient.ui.auth

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.activity.ErrorCodes
import app.agent2.PlatformContextHolder
import com.netflix.cl.model.AppView
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.api.ProfileGateReason
import com.netflix.mediaclient.ui.auth.login.LoginDialogFragment
import com.netflix.mediaclient.ui.auth.welcome.WelcomeDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.ProfilesGateActivity
import com.netflix.mediaclient.ui.web_view.ExternalLinkActivity
import com.netflix.mediaclient.util.DeviceInfo
import com.netflix.mediaclient.util.PackageSecurityChecker
import com.netflix.nfgsdk.R
import locator.ServiceLocator
import kotlinx.coroutines.launch

class SdkAuthActivity : SdkBaseActivity() {

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = NetflixActivityStateManager.NetflixActivityName.SdkAuthActivity

    override fun getNetflixActivityResult(): NetflixActivityResult = NetflixActivityResult.EndUiFlow

    override val uiScreen: AppView get() = AppView.nmLanding

    private lateinit var viewModel: SdkAuthViewModel

    /**
     * True while a profiles gate started from here has not yet returned a result. It is saved
     * across recreation so a restored activity does not launch a second gate.
     */
    private var profileGateShowing: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false on a first launch, when there is no saved state.
        profileGateShowing = savedInstanceState?.getBoolean(SdkAuthRepository.zF("")) ?: false
        log(SdkAuthRepository.zF("") + profileGateShowing)
        // A reason string in the intent opens the gate at once. valueOf throws
        // IllegalArgumentException if the string names no ProfileGateReason.
        intent.getStringExtra(SdkAuthRepository.zF(""))?.let { actionValue ->
            showProfilesGate(ProfileGateReason.valueOf(actionValue))
        }
        // The provider keeps the same view model across configuration changes, but checkAuthStatus
        // is still called again on every onCreate.
        viewModel = ViewModelProvider(
            this,
            SdkAuthViewModelFactory(this)
        ).get(SdkAuthViewModel::class.java)
        viewModel.checkAuthStatus()
        // The observer is bound to this activity's lifecycle, so events reach handleEvent only
        // while the activity is active.
        viewModel.navigateTo.observe(
            this,
            { event ->
                handleEvent(event)
            }
        )
        // A touch outside the window does not close the activity.
        setFinishOnTouchOutside(false)
    }

    companion object {
        const val SAVED_STATE_PROFILE_GATE_SHOWING: String = ""
        const val TAG: String = ""
        private lateinit var logTag: String
        private lateinit var sessionKeyParamName: String
        private lateinit var contextParamName: String
        private lateinit var reasonParamName: String

        /**
         * Runs when the companion is first used, so the private names are set before log or the
         * starters read them.
         */
        init {
            initStrings(false)
        }

        // Resolves the companion's encoded strings; a true argument runs the initialization once more first.
        private fun initStrings(reinitialize: Boolean) {
            if (reinitialize) {
                initStrings(false)
            }
            logTag = SdkAuthRepository.zF("")
            sessionKeyParamName = SdkAuthRepository.zF("")
            contextParamName = SdkAuthRepository.zF("")
            reasonParamName = SdkAuthRepository.zF("")
        }

        private fun log(message: String) {
            Log.d(logTag, message)
        }

        /**
         * Starts the activity with no gate reason, so onCreate goes straight to the auth check. If
         * no session key is given, a new one is generated.
         */
        fun startSdkAuthActivity(context: Context, netflixActivitySessionKey: String = NetflixActivitySessionKeyGenerator.generate(SdkAuthRepository.zF(""))) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            // With CLEAR_TOP, an instance already on the stack is reused and receives the intent
            // in onNewIntent.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            context.startActivity(intent)
        }

        /**
         * Same as startSdkAuthActivity, but also stores the reason's enum name as an extra.
         */
        fun startSdkAuthActivityForProfileGate(
            context: Context,
            reason: ProfileGateReason,
            netflixActivitySessionKey: String = NetflixActivitySessionKeyGenerator.generate(SdkAuthRepository.zF(""))
        ) {
            val intent = Intent(context, SdkAuthActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            NetflixActivity.addNetflixActivitySessionKey(intent, netflixActivitySessionKey)
            intent.putExtra(reasonParamName, reason.name)
            context.startActivity(intent)
        }
    }

    /**
     * A reused instance gets later starts here rather than in onCreate, so the gate reason is read
     * again. showProfilesGate ignores it while a gate is still open.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.getStringExtra(SdkAuthRepository.zF(""))?.let { actionValue ->
            showProfilesGate(ProfileGateReason.valueOf(actionValue))
        }
    }

    private fun handleEvent(event: SdkAuthViewModel.Event) {
        log(SdkAuthRepository.zF("") + event)
        // NavigateTo goes through launchFlow. A ShowError for any destination other than LOGIN
        // just finishes the activity.
        when (event) {
            is SdkAuthViewModel.Event.NavigateTo -> launchFlow(event.destination)
            is SdkAuthViewModel.Event.ShowError -> {
                log(SdkAuthRepository.zF("") + event.destination + SdkAuthRepository.zF("") + event.status)
                when (event.destination) {
                    SdkAuthViewModel.AuthFlow.LOGIN -> {
                        // For LOGIN, the update-required status hands control to the platform SDK
                        // UI and leaves this activity open. Any other status reopens or resets the
                        // login dialog and passes the status to handleErrors.
                        if (event.status == ErrorCodes.AM_IOS_UPDATE_REQUIRED) {
                            Log.d(SdkAuthRepository.zF(""), SdkAuthRepository.zF(""))
                            // Runs in lifecycleScope, so it is cancelled if the activity is
                            // destroyed first. Nothing happens when no platform context or sdkUi
                            // is present.
                            lifecycleScope.launch {
                                PlatformContextHolder.getContext()
                                    ?.sdkUi
                                    ?.completeOnAppUpdateRequiredFlow()
                            }
                        } else {
                            showLoginDialog()
                            handleErrors(event.status)
                        }
                    }
                    else -> finish()
                }
            }
            SdkAuthViewModel.Event.Close -> {
                log(SdkAuthRepository.zF(""))
                finish()
            }
            // Profile choice, with its loading and PIN steps, happens in the profile gate activity.
            SdkAuthViewModel.Event.ShowLoading, is SdkAuthViewModel.Event.ShowPinDialog -> Unit
        }
    }

    // Warns once before running [block] when the service agent check is not fully satisfied.
    private fun runWithServiceAgentCheck(block: () -> Unit) {
        val packageSecurityChecker = PackageSecurityChecker.getServiceAgentChecker(this)
        // Authorized only when all three checker conditions hold.
        val isAuthorized = packageSecurityChecker.hasSignaturePermission &&
            packageSecurityChecker.hasRequestedPermission &&
            packageSecurityChecker.providerConfigured
        // Example: a matching issuer, the flag unset and no provider configured shows the dialog.
        // An unmatched issuer, or a set flag, runs block at once.
        if (packageSecurityChecker.signedByMatchingIssuer && !packageSecurityChecker.hasExtraFlag && !isAuthorized) {
            val issues = mutableListOf<String>()
            issues += SdkAuthRepository.zF("")
            val titleAbandoned = SdkAuthRepository.zF("")
            val message = issues.joinToString("\n")
            val positiveButtonLabel = getString(R.string.label_ok)
            // Here block is not run directly; it is deferred to the callback given to the dialog,
            // which sets the flag first.
            displayServiceAgentDialog(titleAbandoned, message, positiveButtonLabel, { markCheckedAndRun(packageSecurityChecker, block) }, false)
        } else {
            block()
        }
    }

    private fun markCheckedAndRun(packageSecurityChecker: PackageSecurityChecker, block: () -> Unit) {
        // Setting the flag before block means a later check that sees it set skips the dialog.
        packageSecurityChecker.hasExtraFlag = true
        block()
    }

    private fun launchFlow(destination: SdkAuthViewModel.AuthFlow) {
        log(SdkAuthRepository.zF("") + destination)
        runWithServiceAgentCheck {
            // Every destination has already passed the service agent check. Destinations other
            // than these four are only logged.
            when (destination) {
                SdkAuthViewModel.AuthFlow.PRIVACY -> {
                    log(SdkAuthRepository.zF(""))
                    ExternalLinkActivity.startActivity(
                        this,
                        SdkAuthRepository.zF(""),
                        null,
                        AppView.privacyPolicy,
                        NetflixActivitySessionKeyGenerator.generate(SdkAuthRepository.zF(""))
                    )
                }
                SdkAuthViewModel.AuthFlow.WELCOME -> checkDeviceRequirements()
                SdkAuthViewModel.AuthFlow.LOGIN -> showLoginDialog()
                // Always uses the reselection-required reason, whatever reason the intent carried.
                SdkAuthViewModel.AuthFlow.PROFILES_GATE ->
                    showProfilesGate(ProfileGateReason.checkAccessProfileReselectionRequired)
                else -> Log.d(SdkAuthRepository.zF(""), SdkAuthRepository.zF("") + destination.name + SdkAuthRepository.zF(""))
            }
        }
    }

    private fun checkDeviceRequirements() {
        val buildTime = DeviceInfo.buildTimestamp
        val buildId = DeviceInfo.buildId

        // A build id equal to the repository string, or a build timestamp below the fixed cutoff,
        // shows the requirements dialog. Its callback still goes on to the welcome dialog, so the
        // result is a warning, not a stop.
        if (SdkAuthRepository.zF("") == buildId || buildTime < 1572864000L) {
            displayServiceAgentDialog(
                getString(R.string.ngp_device_requirements_not_met_title),
                getString(R.string.npg_device_requirements_not_met_message),
                getString(R.string.label_ok),
                { continueToWelcome(this) },
                true
            )
        } else {
            showWelcomeDialog()
        }
    }

    override fun finish() {
        log(SdkAuthRepository.zF(""))
        super.finish()
    }

    override fun onResume() {
        log(SdkAuthRepository.zF(""))
        super.onResume()
    }

    override fun onPause() {
        log(SdkAuthRepository.zF(""))
        super.onPause()
    }

    override fun onDestroy() {
        log(SdkAuthRepository.zF(""))
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Result of the profiles gate
        if (requestCode == 9091) {
            // A non-OK result clears the flag but keeps this activity open, so the gate can be
            // started again.
            profileGateShowing = false
            if (resultCode == RESULT_OK) {
                finish()
            }
        }
    }

    private fun showLoginDialog() {
        val manager = supportFragmentManager
        (
            manager.findFragmentByTag(WelcomeDialogFragment.TAG) as? WelcomeDialogFragment
        )?.dismiss()
        val existingFragment = manager.findFragmentByTag(LoginDialogFragment.TAG)
        // An existing login dialog is reset rather than shown a second time.
        if (existingFragment == null) {
            LoginDialogFragment().also {
                it.isCancelable = false
                // The login view is registered only when a new dialog is created;
                // onLoginDialogDismissed reports its exit.
                ServiceLocator.get()?.viewLogger?.registerViewId(this, AppView.login)
                it.show(manager, LoginDialogFragment.TAG)
                // The dialog may still be null right after show, because the fragment creates it
                // later. In that case no dismiss listener is set.
                it.dialog?.setOnDismissListener { dialogInterface ->
                    onLoginDialogDismissed(dialogInterface)
                }
            }
        } else {
            (existingFragment as? LoginDialogFragment)?.reset()
        }
    }

    private fun showWelcomeDialog() {
        val manager = supportFragmentManager

        (
            manager.findFragmentByTag(
                WelcomeDialogFragment.TAG
            ) ?: WelcomeDialogFragment().also {
                it.isCancelable = false
                it.show(manager, WelcomeDialogFragment.TAG)
                it.dialog?.setOnDismissListener { dialogInterface ->
                    onWelcomeDialogDismissed(dialogInterface)
                }
            }
            )
    }

    private fun onWelcomeDialogDismissed(dialogInterface: DialogInterface) {
        // Reports the landing view's exit, matching this activity's uiScreen.
        ServiceLocator.get()?.viewLogger?.onViewExit(this, AppView.nmLanding)
    }

    private fun onLoginDialogDismissed(dialogInterface: DialogInterface) {
        ServiceLocator.get()?.viewLogger?.onViewExit(this, AppView.login)
    }

    @VisibleForTesting
    internal fun continueToWelcome(sdkAuthActivity: SdkAuthActivity) {
        sdkAuthActivity.showWelcomeDialog()
    }

    @VisibleForTesting
    internal fun showProfilesGate(reason: ProfileGateReason) {
        // Guards against a second launch while the first gate's result is pending. Only
        // onActivityResult clears the flag.
        if (profileGateShowing) {
            log(SdkAuthRepository.zF(""))
        } else {
            log(SdkAuthRepository.zF(""))
            // Set before starting the gate, so an onNewIntent arriving during the launch is
            // ignored.
            profileGateShowing = true

            ProfilesGateActivity.startProfilesGatesActivityForResult(
                this,
                reason,
                NetflixActivitySessionKeyGenerator.generate(SdkAuthRepository.zF(""))
            )
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so onCreate can restore it after recreation while the gate is still open.
        outState.putBoolean(SdkAuthRepository.zF(""), profileGateShowing)
    }
}
