package com.netflix.nfgsdk.internal.cloudsave

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.nfgsdk.internal.SdkHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A save made without network stays in the local slots database (SQLCipher-opened, key kept by the SDK's key
 * handler) and reads back from it, byte for byte.
 */
@RunWith(RobolectricTestRunner::class)
class CloudSaveOfflineTest {
    private val harness = SdkHarness()

    @After
    fun tearDown() = harness.stop()

    @Test
    fun offlineSaveIsKeptAndReadBack() {
        harness.signIn("ana@example.com", "letmein1")
        val cloudSave = harness.sdk.cloudSave!!
        // The component takes the user agent when the platform tells it (on the main thread).
        shadowOf(Looper.getMainLooper()).idle()
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)

        val bytes = byteArrayOf(1, 2, 3, 42, -7)
        var saved: CloudSave.SaveSlotResult? = null
        cloudSave.saveSlot("slot-1", SlotInfo(bytes)) { saved = it }
        val save = SdkHarness.await { saved }
        println("offline save: ${save.status} ${save.errorDescription}")
        assertEquals(CloudSaveStatus.OK, save.status)

        var read: CloudSave.ReadSlotResult? = null
        cloudSave.readSlot("slot-1") { read = it }
        val result = SdkHarness.await { read }
        println("offline read: ${result.status} ${result.errorDescription}")
        assertNotNull(result.slotInfo.dataBytes)
        assertEquals(bytes.toList(), result.slotInfo.dataBytes!!.toList())
    }
}
