package com.netflix.mediaclient.ui.widget

import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AspectRatioMeasureTest {
    private fun spec(width: Int, height: Int) = AspectRatioMeasure.Spec().apply {
        this.width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
        this.height = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST)
    }

    @Test
    fun wrapContentHeightFollowsWidthAndRatio() {
        val spec = spec(300, 1000)
        AspectRatioMeasure.updateMeasureSpec(spec, 1.4f, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), 20, 10)
        assertEquals(210, MeasureSpec.getSize(spec.height))
        assertEquals(MeasureSpec.EXACTLY, MeasureSpec.getMode(spec.height))
    }

    @Test
    fun wrapContentWidthFollowsHeightAndRatio() {
        val spec = AspectRatioMeasure.Spec().apply {
            width = MeasureSpec.makeMeasureSpec(1000, MeasureSpec.AT_MOST)
            height = MeasureSpec.makeMeasureSpec(110, MeasureSpec.EXACTLY)
        }
        AspectRatioMeasure.updateMeasureSpec(spec, 2f, LayoutParams(LayoutParams.WRAP_CONTENT, 50), 4, 10)
        assertEquals(204, MeasureSpec.getSize(spec.width))
    }

    @Test
    fun noRatioLeavesSpecsAlone() {
        val spec = spec(300, 1000)
        val before = spec.height
        AspectRatioMeasure.updateMeasureSpec(spec, 0f, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT), 0, 0)
        assertEquals(before, spec.height)
    }
}
