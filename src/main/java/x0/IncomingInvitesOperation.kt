/*
 * Fetches and refreshes incoming invites for the current profile through the social network
 * service. Both calls read the profile GUID from the user agent and run the network work on
 * Dispatchers.IO. A missing user agent or GUID makes getIncomingInvites return an error result and
 * makes refreshIncomingInvites do nothing.
 */
package x0

import com.netflix.mediaclient.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import y0.SocialNetworkService

class IncomingInvitesOperation(val context: android.content.Context, val userAgent: com.netflix.mediaclient.service.user.UserAgent?, val socialDbManager: w0.SocialDbManager, socialNetwork: y0.SocialNetworkApi) {
    val socialNetwork: SocialNetworkService = socialNetwork

    suspend fun getIncomingInvites(): Any? {
        val currentProfileGuid = userAgent?.currentProfileGuid
        if (currentProfileGuid != null) {
            // withContext suspends the caller until the IO call finishes and returns its value
            // unchanged.
            return kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO) {
                socialNetwork.getIncomingInvites(currentProfileGuid)
            }
        } else {
            Log.warn("OperationGetIncomingInvites", "Profile guid not found when attempting to get incoming invites")
            // The error is returned as a value with code -3 instead of being thrown.
            return com.netflix.games.NetflixResult.Companion.withError(-3, "Profile guid not found")
        }
    }

    fun refreshIncomingInvites() {
        val currentProfileGuid = userAgent?.currentProfileGuid
        if (currentProfileGuid != null) {
            // Each call creates a new scope and discards the launched Job, so the caller cannot
            // await or cancel the refresh.
            CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                socialNetwork.refreshIncomingInvites(currentProfileGuid)
            }
        }
    }

    companion object {
        @JvmField
        var xorKeys: CharArray? = null

        // XOR-decodes a string against a key table that is built on first use
        @JvmStatic
        fun decryptString(encrypted: String): String {
            // The key table is built once and cached. First step: (3 xor 0) + 3 + 88 = 94, and 94
            // % 63 = 31, so keys[0] is 31.
            val keys = xorKeys ?: CharArray(32767).also { newKeys ->
                xorKeys = newKeys
                var state = 3
                for (i in 0 until 32767) {
                    state = (state xor i) + state + 88
                    state %= 63
                    newKeys[i] = state.toChar()
                }
            }
            val result = CharArray(encrypted.length)
            val encryptedChars = encrypted.toCharArray()
            for (j in encrypted.indices) {
                result[j] = (result[j].toInt() + (encryptedChars[j].toInt() xor keys[j].toInt())).toChar()
            }
            return String(result)
        }
    }
}
