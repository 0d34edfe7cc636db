/*
 * Selects a profile with a PIN through the GameUserManager agent and returns the resulting status
 * together with the manager's current profile. The companion object also provides decodeString,
 * which maps each character through a lookup table that is built on first use.
 */
package com.netflix.mediaclient.ui.profiles_gate.pin

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatformProvider
import com.netflix.mediaclient.service.user.GameUserManager
import com.netflix.mediaclient.ui.api.SelectProfileResult
import app.activity.ErrorCodes

class ProfilePinRepository : IProfilePinRepository {

    override suspend fun selectProfile(
        profileGuid: String,
        pin: String
    ): SelectProfileResult {
        // If no agent is returned, the call logs an error and returns SERVICE_UNAVAILABLE with a
        // null profile.
        val gameUserManager = NetflixPlatformProvider.waitForAgent(GameUserManager::class.java) ?: run {
            Log.error(decodeString(""), decodeString(""))
            return SelectProfileResult(ErrorCodes.SERVICE_UNAVAILABLE, null)
        }

        val result = gameUserManager.selectProfile(profileGuid, pin)
        val errorStatus = result.status
        // The current profile is read after the selection attempt and is returned even when the
        // status reports failure.
        val profile = gameUserManager.currentProfile
        return SelectProfileResult(errorStatus, profile)
    }

    companion object {
        const val TAG: String = ""

        @JvmField
        var decodeTable: CharArray? = null

        @JvmStatic
        fun decodeString(encoded: String): String {
            // The table is built on the first call and reused by later calls.
            if (decodeTable == null) {
                decodeTable = CharArray(32767)
                fillDecodeTable(decodeTable!!)
            }
            val array = decodeTable!!

            val charArray3 = CharArray(encoded.length)
            val charArray2 = encoded.toCharArray()

            var index = 0
            while (index < encoded.length) {
                // charArray3 starts zero-filled, so each output character is the input character
                // XORed with the table entry at the same index.
                charArray3[index] = (charArray3[index].code + (charArray2[index].code xor array[index].code)).toChar()
                ++index
            }
            return String(charArray3)
        }

        private fun fillDecodeTable(array: CharArray) {
            var currentStep = 3
            var position = 0
            while (position < array.size) {
                // Each step depends on the previous step and the position, and the modulo keeps
                // every entry between 0 and 62.
                currentStep = (currentStep + (currentStep xor position) + 13) % 63
                array[position] = currentStep.toChar()
                position++
            }
        }
    }
}
