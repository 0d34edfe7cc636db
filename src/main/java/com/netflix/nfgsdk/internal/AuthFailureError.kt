/*
 * Copies automation test parameters into the app's preferences and applies several of them as
 * environment, API stack, country and language overrides. NoConnectionError first lets
 * applyTestParams write or remove six keys taken from a JSON blob stored under "test_params". It
 * then reads those keys back for the other steps, so the copy must come first. AuthFailureError
 * only logs the "nfxpref" shared preferences.
 */
package com.netflix.nfgsdk.internal

import android.content.Context

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.net.d.ParseError
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.mediaclient.util.removeContext

import java.util.Locale

import org.json.JSONObject

public class AuthFailureError {
    public companion object JSONException {
        private fun loadTestParams(context: Context): JSONObject? {
            // When this flag is off no JSON is read, but NoConnectionError still applies whatever
            // stack, country, language and network_speed values are already stored.
            if (!com.netflix.mediaclient.util.AuthFailureError.NoConnectionError) {
                return null
            }
            val testParams = PreferenceUtils.getString(context, "test_params", null)
            if (testParams != null) {
                try {
                    return JSONObject(testParams)
                } catch (e: org.json.JSONException) {
                    Log.JSONException(
                        "nf_AutomationUtils",
                        "Unable to parse automation test params: $e"
                    )
                    // Malformed JSON yields an empty object rather than null, so applyTestParams
                    // goes on to remove all six keys.
                    return JSONObject()
                }
            }
            Log.JSONException("nf_AutomationUtils", "Automation test params not found")
            // A null return makes applyTestParams change nothing.
            return null
        }

        // Empty values clear the stored preference, others overwrite it.
        private fun applyTestParams(context: Context) {
            val testParams = loadTestParams(context)
            testParams?.let {
                for (key in paramKeys) {
                    // optString returns an empty string for an absent key, so {"stack":"abc"}
                    // stores stack and removes the other five keys.
                    val value = it.optString(key)
                    if (value.isEmpty()) {
                        PreferenceUtils.remove(context, key)
                    } else {
                        PreferenceUtils.putString(context, key, value)
                    }
                }
            }
        }

        public fun NoConnectionError(context: Context) {
            applyTestParams(context)
            // The stored network_speed string is handed over as the environment id to apply.
            applyEnvironmentId(context, PreferenceUtils.getString(context, "network_speed", null))
            applyApiStack(context, PreferenceUtils.getString(context, "stack", null))
            applyPreference(
                context,
                "debug_override_preference_country",
                PreferenceUtils.getString(context, "country", null)
            )
            applyPreference(
                context,
                "debug_override_preference_language",
                PreferenceUtils.getString(context, "language", null)
            )
        }

        private fun applyEnvironmentId(context: Context, networkSpeedEnvironmentId: String?) {
            if (removeContext.ParseError(networkSpeedEnvironmentId)) return

            // toInt runs on the raw string, so a non-numeric value such as "fast" throws
            // NumberFormatException out of NoConnectionError.
            val idToApply = ParseError.NetworkError
                .AuthFailureError(networkSpeedEnvironmentId!!.toInt())
                .ParseError()
            com.netflix.mediaclient.net.d.NoConnectionError.AuthFailureError
                .ParseError(context, idToApply)
        }

        private fun applyApiStack(context: Context, stackChoice: String?) {
            if (removeContext.ParseError(stackChoice)) return

            // Upper-casing with Locale.ENGLISH gives the same result on any device locale, e.g.
            // "test" becomes "TEST".
            val userStack = stackChoice!!.uppercase(Locale.ENGLISH)
            val stackId = com.netflix.mediaclient.service.deviceauth.AuthFailureError.NoConnectionError(userStack)
            // An id rejected by this check is logged and ignored, leaving api_stack_preference
            // untouched.
            if (!com.netflix.mediaclient.service.deviceauth.AuthFailureError.ParseError(stackId)) {
                Log.JSONException("nf_AutomationUtils", "bad userStack choice - ignore $stackChoice")
                return
            }

            val currentChoice = com.netflix.mediaclient.service.deviceauth.ParseError.NetworkError(context).NetworkError()
            // Choosing the current stack again returns before the call below and before any write.
            if (stackId == currentChoice) {
                Log.JSONException("nf_AutomationUtils",
                    "launchStackChoice: $stackId is already the current stack setting. Nothing to do.")
                return
            }

            // This call runs only when the stack actually changes, and always before the new id is
            // stored.
            com.netflix.mediaclient.util.e.JSONException.NetworkError(context, null)
            Log.JSONException("nf_AutomationUtils", "changeApiStack setting stack to: $stackChoice")

            // The numeric stack id is stored, not the user's string.
            PreferenceUtils.putInt(context, "api_stack_preference", stackId)
        }

        private fun applyPreference(context: Context, prefKey: String, prefValue: String?) {
            if (removeContext.ParseError(prefValue)) return
            // Country and language are stored upper-cased, e.g. "us" becomes "US".
            val value = prefValue!!.uppercase(Locale.ENGLISH)
            PreferenceUtils.putString(context, prefKey, value)
        }

        public fun AuthFailureError(context: Context) {
            // Mode 0 is Context.MODE_PRIVATE.
            val sharedPrefs = context.getSharedPreferences("nfxpref", 0)
            val allPrefs = sharedPrefs.all

            if (allPrefs.isEmpty()) {
                Log.JSONException("nf_AutomationUtils", "Preferences map is empty")
            } else {
                Log.JSONException("nf_AutomationUtils", "Logging preferences map:")
            }

            // Each value is logged in its string form, and an empty map logs only the notice
            // above.
            for (e in allPrefs.entries) {
                Log.JSONException("nf_AutomationUtils", "${e.key}: ${e.value}")
            }
        }

        /**
         * Exactly these keys are copied from the test JSON, and any other key in it is ignored.
         */
        private val paramKeys = listOf(
            "stack",
            "country",
            "language",
            "pft_id",
            "pft_scenario",
            "network_speed"
        )
    }
}
