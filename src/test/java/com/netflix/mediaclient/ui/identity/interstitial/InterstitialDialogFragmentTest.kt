/*
 * Drives the dialog fragment inside a minimal themed activity under Robolectric and checks its
 * three-page pager. It checks which of the back, next and done buttons show on the first and last
 * page, and that done removes the fragment from the manager. After the clicks, the main looper is
 * idled so that posted fragment transactions and page changes run before the assertions.
 */
package com.netflix.mediaclient.ui.identity.interstitial

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.netflix.nfgsdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The handle screen's "learn more" cards: three pages, next / back / done, done closes them. */
@RunWith(RobolectricTestRunner::class)
class InterstitialDialogFragmentTest {
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            // Set before super.onCreate, as a theme must be, so the activity and the dialog it
            // hosts inflate with the SDK's theme attributes.
            setTheme(R.style.Theme_GamesSdk)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun pagesThroughTheThreeCardsAndCloses() {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        val dialog = InterstitialDialogFragment.newInstance(null, "Ana")
        dialog.show(activity.supportFragmentManager, "interstitial")
        // show commits its transaction asynchronously; idling the main looper runs it so
        // requireView returns the inflated view.
        shadowOf(Looper.getMainLooper()).idle()

        val root = dialog.requireView()
        val pager = root.findViewById<ViewPager2>(R.id.interstitial_pager)!!
        val next = root.findViewById<View>(R.id.next_button)!!
        val back = root.findViewById<View>(R.id.back_button)!!
        val done = root.findViewById<View>(R.id.done_button)!!
        assertEquals(3, pager.adapter!!.itemCount)
        // On the first page back is INVISIBLE, which keeps its layout space, while done is GONE.
        assertEquals(View.INVISIBLE, back.visibility)
        assertEquals(View.GONE, done.visibility)

        next.performClick()
        next.performClick()
        // Two clicks move from page 0 to page 2, the last one, where next gives way to done.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)
        assertEquals(View.VISIBLE, back.visibility)
        assertEquals(View.GONE, next.visibility)
        assertEquals(View.VISIBLE, done.visibility)

        done.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
        assertTrue(activity.supportFragmentManager.findFragmentByTag("interstitial") == null)
    }
}
