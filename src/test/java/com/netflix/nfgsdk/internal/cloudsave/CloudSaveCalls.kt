/*
 * Gives cloud save tests blocking forms of the SDK's callback calls and a way to change a slot on
 * the server without going through the SDK. Each wrapper hands the SDK a callback that stores its
 * result, then polls the main looper until the result is set. The calls must therefore come from
 * the test thread, and they fail after await's time limit if no answer comes.
 */
package com.netflix.nfgsdk.internal.cloudsave

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.nfgsdk.internal.SdkHarness
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.util.Base64

/** The game's cloud save calls, each waited for on the main looper. */
internal class CloudSaveCalls(private val cloudSave: CloudSave) {
    fun ids() = call<CloudSave.GetSlotIdsResult> { cloudSave.getSlotIds(it) }
    fun save(slot: String, bytes: ByteArray) = call<CloudSave.SaveSlotResult> { cloudSave.saveSlot(slot, SlotInfo(bytes), it) }
    fun read(slot: String) = call<CloudSave.ReadSlotResult> { cloudSave.readSlot(slot, it) }
    fun delete(slot: String) = call<CloudSave.DeleteSlotResult> { cloudSave.deleteSlot(slot, it) }
    fun resolve(slot: String, resolution: CloudSaveResolution) =
        call<CloudSave.ResolveConflictResult> { cloudSave.resolveConflict(slot, resolution, it) }

    /**
     * start must pass the given callback to the SDK call; the result is read only while looping,
     * so a callback delivered synchronously also works.
     */
    private fun <T : CloudSave.CallbackResult> call(start: (CloudSave.Callback<T>) -> Unit): T {
        var result: T? = null
        start { result = it }
        return SdkHarness.await { result }
    }
}

/**
 * Another device of the same account and profile: saves over the server's current snapshot of [slot] with the
 * server's own GraphQL operations (read the slot's snapshot id, then save on top of it).
 */
internal fun saveFromOtherDevice(serverUrl: String, profileGuid: String, slot: String, bytes: ByteArray) {
    // Posts one GraphQL operation with account and profile headers and returns the response's data
    // object; a response without it throws.
    fun post(operation: String, variables: JSONObject): JSONObject {
        val connection = URL(serverUrl).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("X-Ngp-Account", "acct-1001")
        connection.setRequestProperty("X-Ngp-Profile", profileGuid)
        connection.outputStream.use {
            it.write(JSONObject().put("operationName", operation).put("variables", variables).toString().toByteArray())
        }
        return JSONObject(connection.inputStream.readBytes().toString(Charsets.UTF_8)).getJSONObject("data")
    }
    // The save must name the snapshot it replaces, so the current one is read first; saving over
    // it makes the server's slot newer than the SDK's, which is what the conflict tests rely on.
    val current = post("NgpProgressReadSlot", JSONObject().put("slotName", slot))
        .getJSONObject("ngpProgress_slot").getJSONObject("currentSnapshot").getString("id")
    val saved = post("NgpProgressSaveSlot", JSONObject().put("slotName", slot).put("snapShotId", current)
        .put("base64Data", Base64.getEncoder().encodeToString(bytes)))
    // Any other result type fails with the whole response in the message.
    check(saved.getJSONObject("ngpProgress_saveSlot").getString("__typename") == "NGPProgress_SaveSlotSuccess") { "$saved" }
}
