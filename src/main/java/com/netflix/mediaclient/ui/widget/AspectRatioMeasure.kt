package com.netflix.mediaclient.ui.widget

import android.view.View
import android.view.ViewGroup

object AspectRatioMeasure {
    /**
     * Compute the new widthMeasureSpec and heightMeasureSpec to fullfill an aspect ratio.
     * @param spec The current width/height measure specs, to be updated according to an aspect ratio.
     *   Input may be replaced with output.
     * @param aspectRatio The valid aspect ratio is larger than 0.0f.
     * @param heightPadding WrapContent will calculate correct height including heightPadding.
     * @param widthPadding WrapContent will calculate correct width including widthPadding.
     */
    fun updateMeasureSpec(
        spec: Spec,
        aspectRatio: Float?,
        layoutParams: ViewGroup.LayoutParams?,
        widthPadding: Int,
        heightPadding: Int
    ) {
        // A null or non-positive ratio, or missing layout params, leaves both specs unchanged.
        if (aspectRatio == null || aspectRatio <= 0.0f || layoutParams == null) {
            return
        }

        // Height takes priority: when both dimensions are WRAP_CONTENT or 0, only the height is
        // derived from the width.
        if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams.height == 0) {
            val width = View.MeasureSpec.getSize(spec.width)
            // For example, width 300, widthPadding 20, ratio 1.4 and heightPadding 10 give 280 /
            // 1.4 + 10 = 210. resolveSize then fits 210 to the parent's height constraint.
            val height = ((width - widthPadding) / aspectRatio + heightPadding).toInt()
            val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                View.resolveSize(height, spec.height),
                View.MeasureSpec.EXACTLY
            )
            spec.height = heightMeasureSpec
        } else if (layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT || layoutParams.width == 0) {
            val height = View.MeasureSpec.getSize(spec.height)
            val width = ((height - heightPadding) * aspectRatio + widthPadding).toInt()
            val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
                View.resolveSize(width, spec.width),
                View.MeasureSpec.EXACTLY
            )
            spec.width = widthMeasureSpec
        }
    }

    class Spec {
        var width: Int = 0
        var height: Int = 0
    }
}
