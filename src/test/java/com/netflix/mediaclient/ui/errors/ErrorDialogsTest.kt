/*
 * Checks the alert each failed status produces on the sign-in screen. A harness starts the SDK,
 * the SDK's UI is asked for the login screen, and the SdkAuthActivity intent that follows is built
 * into a live activity. Each case passes a status to handleErrors and compares the latest
 * AlertDialog's title, the start of its message, the error-code label and the positive button with
 * the expected strings. The harness is stopped in finally, so a failed assertion still releases
 * it.
 */
package com.netflix.mediaclient.ui.errors

import android.app.AlertDialog
import android.content.DialogInterface
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.ui.auth.SdkAuthActivity
import com.netflix.nfgsdk.R
import com.netflix.nfgsdk.internal.SdkHarness
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.netflix.mediaclient.android.app.JSONException as AppStatus

/** The sign-in screen the SDK opens shows, for each failed status, its dialog: title, message with the code, button. */
@RunWith(RobolectricTestRunner::class)
class ErrorDialogsTest {
    @Test
    fun eachStatusShowsItsDialog() {
        val harness = SdkHarness()
        try {
            val app = RuntimeEnvironment.getApplication()
            harness.userAgent.NoConnectionError().valueOf().showLoginPasswordUi() // the SDK's UI opens its sign-in screen
            val intent = SdkHarness.await { shadowOf(app).nextStartedActivity }
            assertEquals(SdkAuthActivity::class.java.name, intent.component!!.className)
            val screen = Robolectric.buildActivity(SdkAuthActivity::class.java, intent).setup().get()
            // The rows are untyped lists of four values, so the loop destructures them and casts
            // the status to Status and the ids to Int.
            val cases = listOf( // status, title, message, positive button
                listOf(AppStatus.NetworkError, R.string.error_no_network_title, R.string.error_no_network_message, R.string.label_ok),
                listOf(AppStatus.flush, R.string.error_login_throttling_title, R.string.error_login_throttling_message, R.string.label_ok),
                listOf(AppStatus.snapshot, R.string.error_not_eligible_games_title, R.string.error_not_eligible_games_message, R.string.label_ok),
                listOf(AppStatus.getAllSnapshotsToSend, R.string.error_incorrect_password_title, R.string.error_incorrect_password_message, R.string.error_cta_reset_password),
                listOf(AppStatus.Platform, R.string.error_game_update_title, R.string.error_game_update_message, R.string.error_game_update_cta),
            )
            for ((status, title, message, button) in cases) {
                // Every status is shown on the same screen, and each case reads whichever dialog
                // is the latest once one is present.
                screen.handleErrors(status as Status)
                val dialog = SdkHarness.await { ShadowDialog.getLatestDialog() as? AlertDialog }
                assertEquals(app.getString(title as Int), shadowOf(dialog).title.toString())
                val text = shadowOf(dialog).message.toString()
                // The message must begin with the status's own message and also contain the
                // error_code label, so the check does not depend on which code is filled in.
                assertTrue(text, text.startsWith(app.getString(message as Int)) && app.getString(R.string.error_code, "") in text)
                // The positive button's text varies by status; for example, the incorrect-password
                // case offers a password reset instead of OK.
                assertEquals(app.getString(button as Int), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
            }
        } finally {
            harness.stop()
        }
    }
}
