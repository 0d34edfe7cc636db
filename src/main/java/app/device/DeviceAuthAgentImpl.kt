package app.device

import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.util.UUID

/**
 * The device-authentication agent (the class was missing from the tree; written from its callers: the user agent
 * hands [valueOf] to the MSL client set-up). The device identity is made once and kept in the app's preferences.
 */
class DeviceAuthAgentImpl(clientContext: PlatformClientContext) :
    com.netflix.mediaclient.service.JSONException(clientContext, emptyList()), DeviceAuthAgent {
    @Volatile
    private var deviceId: String? = null

    override fun NetworkError(): String = "deviceauth"

    override fun valueOf(): Any? = deviceId

    override fun VolleyError() {
        val stored = PreferenceUtils.getString(c_(), DEVICE_ID_KEY, null)
        deviceId = stored ?: UUID.randomUUID().toString().also { PreferenceUtils.putString(c_(), DEVICE_ID_KEY, it) }
    }

    companion object {
        private const val DEVICE_ID_KEY = "nf_device_id"
    }
}
