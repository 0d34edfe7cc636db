/*
 * Hosts the menu screen, placing MenuFragment in the container and routing profile PIN view model
 * events to fragments looked up by tag. Events show progress or errors in the PIN dialog, close
 * the activity, open identity creation or refresh the profile list. Network changes, back presses
 * and results for request code 1001 are passed on to MenuFragment. Every lookup uses as? or is, so
 * an event whose target fragment is absent is dropped.
 */
package com.netflix.mediaclient.ui.menu

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.ui.identity.IdentityActivity
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinDialogFragment
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModel
import com.netflix.mediaclient.ui.profiles_gate.pin.ProfilePinViewModelFactory
import com.netflix.nfgsdk.R

class MenuActivity : SdkBaseActivity() {

    private lateinit var pinViewModel: ProfilePinViewModel

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName =
        NetflixActivityStateManager.NetflixActivityName.MenuActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this activity, so the model outlives configuration changes while the observer
        // below is registered again on each onCreate.
        pinViewModel = ViewModelProvider(this, ProfilePinViewModelFactory())[ProfilePinViewModel::class.java]
        // Each branch finds its target fragment by tag when the event arrives; for example, a
        // Loading event that comes before the PIN dialog is attached shows no progress anywhere.
        pinViewModel.navigateTo.observe(this) { event ->
            if (event == ProfilePinViewModel.Event.Close) {
                (supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment)?.dismiss()
                // Close finishes the whole menu screen, not only the dialog.
                finish()
            } else if (event == ProfilePinViewModel.Event.NavigateToHandleCreationFlow) {
                // Identity creation is started before the dialog is dismissed, and this activity
                // stays open beneath it.
                IdentityActivity.startIdentityCreationActivity(this)
                (supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment)?.dismiss()
            } else if (event is ProfilePinViewModel.Event.ShowError) {
                val fragment = supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment
                fragment?.handlePinError(event.status)
            } else if (event == ProfilePinViewModel.Event.Loading) {
                (supportFragmentManager.findFragmentByTag("ProfilePinDialogFragment_TAG") as? ProfilePinDialogFragment)?.showProgress(true)
            } else if (event == ProfilePinViewModel.Event.Cancelled) {
                (supportFragmentManager.findFragmentByTag("MenuFragment") as? MenuFragment)?.fetchProfilesList()
            }
        }
        setContentView(R.layout.menu_activity)

        // Only on first creation: after recreation the fragment manager restores MenuFragment
        // under the same tag, so replacing it again would discard it. commitNow lets the tag
        // lookups work as soon as onCreate returns.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    MenuFragment.newInstance(),
                    "MenuFragment"
                )
                .commitNow()
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        (supportFragmentManager.findFragmentByTag("MenuFragment") as? MenuFragment)?.onNetworkChange()
    }

    override fun onBackPressed() {
        (supportFragmentManager.findFragmentByTag("MenuFragment") as? MenuFragment)?.onActivityBackPressed()
        // The fragment is told first because super may finish the activity.
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes, and result codes other than OK and CANCELED, are
        // ignored.
        if (requestCode == 1001) {
            val menuFragment = supportFragmentManager.findFragmentByTag("MenuFragment")
            when (resultCode) {
                Activity.RESULT_OK -> {
                    if (menuFragment is MenuFragment) {
                        menuFragment.onHandleUpdated()
                    }
                }
                Activity.RESULT_CANCELED -> {
                    if (menuFragment is MenuFragment) {
                        menuFragment.hideLoadingScreen()
                    }
                }
            }
        }
    }

    companion object {
        fun startMenuSettingsActivity(context: Context) {
            val intent = Intent(context, MenuActivity::class.java)
            context.startActivity(intent)
        }
    }

}
