/*
 * Builds a button background as a RippleDrawable whose ripple color, filled rounded body and
 * ripple mask all come from one NetflixButtonAttributes. The companion factories run before the
 * superclass constructor. When borderlessRipple is set, both body and mask are null, so the ripple
 * draws unbounded over no fill.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import com.netflix.mediaclient.NetworkError

class NetflixButtonDrawable(attributes: NetflixButtonAttributes) : RippleDrawable(makeRippleColor(attributes), makeGradientDrawable(attributes), makeShapeDrawable(attributes)) {

    companion object : NetworkError("NetflixButtonDrawable") {

        private fun makeRippleColor(attributes: NetflixButtonAttributes): ColorStateList =
            ColorStateList.valueOf(attributes.rippleColor)

        private fun makeGradientDrawable(attributes: NetflixButtonAttributes): Drawable? {
            if (attributes.borderlessRipple) {
                return null
            }
            return GradientDrawable().apply {
                // Zero or negative widths skip setStroke, so the button gets no border.
                if (attributes.strokeWidth > 0) {
                    setStroke(attributes.strokeWidth, attributes.strokeColor)
                }
                setColor(attributes.buttonColor)
                cornerRadius = attributes.cornerRadius
            }
        }
        
        
        // Mask that keeps the ripple inside the rounded button shape
        private fun makeShapeDrawable(attributes: NetflixButtonAttributes): Drawable? {
            if (attributes.borderlessRipple) {
                return null
            }
            return ShapeDrawable().apply {
                val r = attributes.cornerRadius
                // RoundRectShape takes eight radii, an x/y pair per corner, so r repeated eight
                // times rounds all four corners equally. The null inset and inner radii make the
                // mask solid.
                shape = RoundRectShape(floatArrayOf(r, r, r, r, r, r, r, r), null, null)

            }
        }
    }
}
