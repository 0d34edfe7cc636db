/*
 * Hosts the identity screen. A companion helper builds a launch intent carrying a creation flag,
 * an origin view name and a session key, then starts the activity for a result under REQUEST_CODE.
 * On first creation the activity puts a new IdentityFragment into its container. Later it finds
 * that fragment by tag to pass on network changes. The origination and uiScreen properties read
 * extras back from the launching intent.
 */
package com.netflix.mediaclient.ui.identity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.netflix.cl.model.AppView
import com.netflix.mediaclient.ui.NetflixActivity
import com.netflix.mediaclient.ui.NetflixActivityResult
import com.netflix.mediaclient.ui.NetflixActivitySessionKeyGenerator
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.nfgsdk.R

class IdentityActivity : SdkBaseActivity() {
    companion object {
        private lateinit var activityParamName: String
        private lateinit var originationExtraKey: String
        private lateinit var sessionKeyParamName: String
        private lateinit var isCreationExtraKey: String
        /**
         * Passed to startActivityForResult, so the launching activity receives this code with the
         * result in onActivityResult.
         */
        const val REQUEST_CODE = 1001

        private lateinit var originParamName: String

        // Loads the encoded string constants of this class.
        @JvmStatic
        fun initStrings(calledOnce: Boolean) {
            if (calledOnce) {
                initStrings(false)
            }

            activityParamName = IdentityFragment.decodeString("")
            originationExtraKey = IdentityFragment.decodeString("")
            sessionKeyParamName = IdentityFragment.decodeString("")
            isCreationExtraKey = IdentityFragment.decodeString("")
            originParamName = IdentityFragment.decodeString("")
        }

        /**
         * By default the call opens creation mode with createPublicHandle as origin. When no key
         * is supplied, a new session key is generated on every call.
         */
        fun startIdentityCreationActivity(
                activity: Activity,
                isCreation: Boolean = true,
                identityOrigin: AppView = AppView.createPublicHandle,
                netflixActivitySessionKey: String = NetflixActivitySessionKeyGenerator.generate(IdentityFragment.decodeString(""))
        ) {
            Intent(activity, IdentityActivity::class.java).apply {
                putExtra(isCreationExtraKey, isCreation)
                // The origin is stored as the enum constant's name string, a form AppView.valueOf
                // can turn back into the constant.
                putExtra(originationExtraKey, identityOrigin.name)
                // The session key is attached to the intent before launch, so the started activity
                // can read it from its intent.
                NetflixActivity.addNetflixActivitySessionKey(this, netflixActivitySessionKey)
            }.also { activity.startActivityForResult(it, REQUEST_CODE) }
        }

        init {
            initStrings(false)
        }
    }

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName = NetflixActivityStateManager.NetflixActivityName.IdentityActivity

    /**
     * Reports that finishing this activity ends the UI flow.
     */
    public override fun getNetflixActivityResult(): NetflixActivityResult {
        return NetflixActivityResult.EndUiFlow
    }

    override val origination: AppView?
        get() = intent?.getStringExtra(IdentityFragment.decodeString(""))?.let { AppView.valueOf(it) }

    override val uiScreen: AppView
        get() = if (intent?.getBooleanExtra(IdentityFragment.decodeString(""), false) == true) {
            AppView.createPublicHandle
        } else {
            AppView.editPublicHandle
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.identity_activity)
        // Only on first creation. After recreation the fragment manager restores the existing
        // fragment, and replacing it would discard that fragment's state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.container, IdentityFragment.newInstance(), IdentityFragment.decodeString(""))
                    .commitNow()
        }
    }

    override fun onNetworkChange() {
        super.onNetworkChange()
        (supportFragmentManager.findFragmentByTag(IdentityFragment.decodeString("")) as? IdentityFragment)?.onNetworkChange()
    }
}
