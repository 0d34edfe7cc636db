/*
 * Builds JSON debug events and sends them through Logger, flushing after each one. logMessage
 * sends only a message. logStatus adds the package name, build fingerprint, SDK level, device
 * info, status code and a fixed field. It also adds deviceIdBlob, reportTag and reportNote when
 * they are set. Each send catches every exception, so logging never raises an error to the caller,
 * and the event is dropped on failure.
 */
package app.agent2

import android.content.Context
import android.os.Build
import com.netflix.cl.Logger
import com.netflix.cl.model.event.discrete.DebugEvent
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.util.DeviceInfoUtils
import com.netflix.mediaclient.util.JsonUtil
import com.netflix.nfgsdk.internal.storage.NgpStoreApi
import org.json.JSONObject

object DebugLogger {
    lateinit var reportNoteKey: String
    lateinit var reportTagKey: String
    lateinit var statusParamName: String
    lateinit var statusCodeKey: String
    lateinit var messageKey: String
    lateinit var eventSource: String
    lateinit var eventKey: String
    lateinit var eventValue: String
    lateinit var contextParamName: String
    lateinit var packageNameKey: String
    lateinit var fingerprintKey: String
    lateinit var sdkIntKey: String
    lateinit var primaryInfoKey: String
    lateinit var secondaryInfoKey: String
    lateinit var deviceIdKey: String
    lateinit var constantFieldKey: String
    lateinit var constantFieldValue: String

    /**
     * Written into status events as Gson JSON only when it is non-null.
     */
    @JvmField
    var deviceIdBlob: NgpStoreApi.NgpDeviceIdStoreBlob? = null
    /**
     * Set through updateReportTag and added to status events only when it is non-null.
     */
    @JvmField
    var reportTag: String? = null
    @JvmField
    var reportNote: String? = null

    @JvmStatic
    fun logMessage(message: String) {
        // Any exception, from building the JSON or from Logger, is swallowed and the event is
        // lost.
        try {
            val json = JSONObject().apply {
                put(eventKey, eventValue)
                put(messageKey, message)
            }
            Logger.logEvent(DebugEvent(json))
            // Flushing right after logEvent means the event is not left waiting in Logger's queue.
            Logger.flush()
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun logStatus(context: Context, status: Status) {
        try {
            // JSONObject.put replaces an existing key, so if two keys decode to the same text, the
            // later value wins.
            val json = JSONObject().apply {
                put(eventKey, eventSource)
                deviceIdBlob?.let {
                    put(deviceIdKey, JsonUtil.gson.toJson(deviceIdBlob))
                }
                // Unlike the fields around it, this pair is added to every status event.
                put(constantFieldKey, constantFieldValue)
                reportTag?.let {
                    put(reportTagKey, it)
                }
                put(packageNameKey, context.packageName)
                put(fingerprintKey, Build.FINGERPRINT)
                put(sdkIntKey, Build.VERSION.SDK_INT)
                put(primaryInfoKey, DeviceInfoUtils.getPrimaryInfo(context))
                put(secondaryInfoKey, DeviceInfoUtils.getSecondaryInfo(context))
                // The numeric value of the status code is sent, not the code object.
                put(statusCodeKey, status.statusCode.value)
                // reportNote has no setter here; it is a @JvmField, so other code assigns it
                // directly.
                reportNote?.let {
                    put(reportNoteKey, it)
                }
            }
            Logger.logEvent(DebugEvent(json))
            Logger.flush()
        } catch (_: Exception) {
        }
    }

    @JvmStatic
    fun updateReportTag(value: String?) {
        // Passing null clears the tag, so later status events leave it out.
        reportTag = value
    }

    // Fills the string constants through the string decoder.
    @JvmStatic
    fun initStrings(reinit: Boolean) {
        // With true every key is assigned twice; with false, once.
        if (reinit) initStrings(false)
        statusCodeKey = StatusNotifier.decodeString("")
        contextParamName = StatusNotifier.decodeString("")
        eventKey = StatusNotifier.decodeString("")
        sdkIntKey = StatusNotifier.decodeString("")
        constantFieldValue = StatusNotifier.decodeString("")
        secondaryInfoKey = StatusNotifier.decodeString("")
        eventSource = StatusNotifier.decodeString("")
        fingerprintKey = StatusNotifier.decodeString("")
        deviceIdKey = StatusNotifier.decodeString("")
        constantFieldKey = StatusNotifier.decodeString("")
        primaryInfoKey = StatusNotifier.decodeString("")
        messageKey = StatusNotifier.decodeString("")
        packageNameKey = StatusNotifier.decodeString("")
        eventValue = StatusNotifier.decodeString("")
        reportNoteKey = StatusNotifier.decodeString("")
        reportTagKey = StatusNotifier.decodeString("")
        statusParamName = StatusNotifier.decodeString("")
    }

    /**
     * Runs on first access to the object, so the keys are set before any log call reads them.
     */
    init {
        initStrings(false)
    }
}
