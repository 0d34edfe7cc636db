/*
 * Shows an error screen: on creation it builds a status from the launching intent and the stored
 * last error code. It then either hosts an SdkErrorFragment for that status or finishes at once.
 * The fragment's listener callbacks lead to finishing, killing the app, retrying auth or going to
 * the Play Store. Companion helpers launch the activity and read or write the lastErrorCode
 * preference.
 */
package com.netflix.mediaclient.ui.errors

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.ui.NetflixActivityStateManager
import com.netflix.mediaclient.ui.SdkBaseActivity
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.removeExclusiveContext
import com.netflix.nfgsdk.R

class SdkErrorActivity : SdkBaseActivity(), SdkErrorFragment.Listener {
    private val activityName = NetflixActivityStateManager.NetflixActivityName.SdkErrorActivity

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolve the error status from the intent, falling back to the last stored error code
        val status = removeExclusiveContext.AuthFailureError(intent, getLastErrorCodeValue(this))
        // Layout and fragment are set only in this branch; the other path finishes without showing
        // anything.
        if(status.AuthFailureError()) {
            setContentView(R.layout.sdk_error_activity)
            // commitNow applies the replace synchronously, before the error code is stored below.
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, SdkErrorFragment.newInstance(status), "SdkErrorFragment")
                .commitNow()
            // The stored value becomes the fallback that later launches pass in onCreate.
            putLastErrorCodeValue(this, status.JSONException())
        } else {
            Log.ParseError(TAG, "no error found.")
            finish()
        }
    }

    override val netflixActivityName: NetflixActivityStateManager.NetflixActivityName
        get() = activityName

    override fun onFinish() {
        finish()
    }

    override fun onKillApp(reason: String) {
        killApp(reason)
    }

    override fun onGoPlayStoreAndRetry() {
        goPlayStoreAndCheckAuth()
    }

    /**
     * Back moves the whole task to the background instead of finishing this activity.
     */
    override fun onBackPressed() {
        moveTaskToBack(true)
    }

    override fun onRetry() {
        doCheckAuth()
    }

    companion object {
        const val TAG = "SdkErrorActivity"
        fun startSdkErrorActivity(context: Context, extras: Bundle?) {
            val intent = Intent(context, SdkErrorActivity::class.java)
            // NEW_TASK lets a context that is not an activity start this screen.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            extras?.let {
                intent.putExtras(extras)
            }
            context.startActivity(intent)
        }

        fun getLastErrorCodeValue(context : Context) : Int {
            // With nothing stored, the fallback is StatusCode.INTERNAL_ERROR.AuthFailureError().
            return PreferenceUtils.getInt(context, "lastErrorCode", StatusCode.INTERNAL_ERROR.AuthFailureError())
        }

        fun putLastErrorCodeValue(context: Context, statusCode: StatusCode) : Boolean {
            return PreferenceUtils.putInt(context, "lastErrorCode", statusCode.AuthFailureError())
        }
    }
}
