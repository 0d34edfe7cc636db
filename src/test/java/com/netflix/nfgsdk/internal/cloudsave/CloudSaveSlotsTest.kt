package com.netflix.nfgsdk.internal.cloudsave

import android.os.Looper
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.nfgsdk.internal.SdkHarness
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Online slots: two saves, their ids, one read back byte for byte, the other deleted. */
@RunWith(RobolectricTestRunner::class)
class CloudSaveSlotsTest {
    private val harness = SdkHarness()

    @After
    fun tearDown() = harness.stop()

    @Test
    fun saveListReadDelete() {
        harness.signIn("ana@example.com", "letmein1", "PROF1AAA")
        val calls = CloudSaveCalls(harness.sdk.cloudSave!!)
        shadowOf(Looper.getMainLooper()).idle()

        val first = byteArrayOf(1, 2, 3, 0, -1, 127)
        val second = "level 7".toByteArray()
        assertEquals(CloudSaveStatus.OK, calls.save("slot-a", first).status)
        assertEquals(CloudSaveStatus.OK, calls.save("slot-b", second).status)

        val ids = calls.ids()
        assertEquals(CloudSaveStatus.OK, ids.status)
        assertEquals(setOf("slot-a", "slot-b"), ids.slotIds.toSet())

        val read = calls.read("slot-a")
        assertEquals(CloudSaveStatus.OK, read.status)
        assertEquals(first.toList(), read.slotInfo.dataBytes!!.toList())

        assertEquals(CloudSaveStatus.OK, calls.delete("slot-b").status)
        assertEquals(listOf("slot-a"), calls.ids().slotIds)
    }
}
