package app.config

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.MessageChecks
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import com.netflix.nfgsdk.internal.storage.NgpStoreApi.NgpSsoStoreBlob

/**
 * SSO token read callback.
 */
class SsoTokenReadCallback// Constructor.
    (// Start time.
    private val startTimeMillis: Long,
    // Request key.
    private val requestKey: String,
    // Callback.
    private val callback: SocketSink
) : NgpStoreApi.ReadListener {
    /**
     * Checks whether the blob read from the Ngp Store carries an SSO token.
     *
     * @param ngpStoreBlob Ngp Store blob
     * @return true if an SSO token is present, false otherwise
     */
    fun hasSsoToken(ngpStoreBlob: NgpSsoStoreBlob?): Boolean {
        return !MessageChecks.isEmpty(
            ngpStoreBlob?.ssoToken
        )
    }

    /**
     * Log and deliver.
     *
     * @param ngpStoreBlob Ngp Store blob
     */
    fun logAndDeliver(ngpStoreBlob: NgpSsoStoreBlob?) {
        Log.info(
            logTag,
            logMessage,
            requestKey,
            System.currentTimeMillis() - startTimeMillis,
            ngpStoreBlob
        )
        callback.onResult(ngpStoreBlob)
    }

    override fun isResponseValid(o: Any?): Boolean {
        return hasSsoToken(o as NgpSsoStoreBlob?)
    }

    override fun onNgpStoreReadDone(o: Any?) {
        // Delivers SsoStoreBlob from the Ngp Store.
        logAndDeliver(o as NgpSsoStoreBlob?)
    }

    companion object { // Log string initialization.
        private lateinit var logMessage: String
        private lateinit var logTag: String

        init {
            initLogStrings(false)
        }

        /**
         * Inits log strings.
         */
        fun initLogStrings(recurse: Boolean) {
            if (recurse) {
                initLogStrings(false)
            }
            logTag = SubscriptionCompanion.decode("")
            logMessage = SubscriptionCompanion.decode("")
        }
    }
}
