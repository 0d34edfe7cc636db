package com.netflix.nfgsdk.internal.cloudsave

import android.os.Looper
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.SdkHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Another device saved over the slot since this one did: the next save answers SLOT_CONFLICT with both sides,
 * and each resolution settles it to its side.
 */
@RunWith(RobolectricTestRunner::class)
class CloudSaveConflictTest {
    private val harness = SdkHarness()

    @After
    fun tearDown() = harness.stop()

    private val local = "this device".toByteArray()
    private val remote = "other device".toByteArray()

    private fun conflict(): CloudSaveCalls {
        harness.signIn("ana@example.com", "letmein1", "PROF1AAA")
        val calls = CloudSaveCalls(harness.sdk.cloudSave!!)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(CloudSaveStatus.OK, calls.save("slot-c", "first".toByteArray()).status)
        saveFromOtherDevice(harness.server.url, "PROF1AAA", "slot-c", remote)

        val save = calls.save("slot-c", local)
        assertEquals(CloudSaveStatus.SLOT_CONFLICT, save.status)
        assertEquals(remote.toList(), save.conflictResolution.remote.dataBytes!!.toList())
        assertEquals(local.toList(), save.conflictResolution.local.dataBytes!!.toList())
        return calls
    }

    @Test
    fun keepLocalSettlesToThisDevice() {
        val calls = conflict()
        assertEquals(CloudSaveStatus.OK, calls.resolve("slot-c", CloudSaveResolution.KEEP_LOCAL).status)
        val read = calls.read("slot-c")
        assertEquals(CloudSaveStatus.OK, read.status)
        assertEquals(local.toList(), read.slotInfo.dataBytes!!.toList())
    }

    @Test
    fun keepRemoteSettlesToTheServer() {
        val calls = conflict()
        assertEquals(CloudSaveStatus.OK, calls.resolve("slot-c", CloudSaveResolution.KEEP_REMOTE).status)
        val read = calls.read("slot-c")
        assertEquals(CloudSaveStatus.OK, read.status)
        assertEquals(remote.toList(), read.slotInfo.dataBytes!!.toList())
    }
}
