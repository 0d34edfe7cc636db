/*
 * Draws one optional drawable on top of a host view and keeps it in sync with that view's tint,
 * layout direction, drawable state, hotspot and animation callbacks. The host forwards its
 * lifecycle events through the layer overrides, and the setters here push their values to the
 * current drawable. Placement is computed lazily: changes mark the bounds dirty, and the next draw
 * places the drawable inside the view by gravity.
 */
package com.netflix.mediaclient.ui.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import com.netflix.mediaclient.NetworkError

/**
 * A Drawable layer that is drawn onto the [NetflixImageView].
 */
class DrawableLayer(private val view: View, private val insidePadding: Boolean = true) :
        NetflixImageView.Layer {
    private val containerBounds = Rect()
    private val resultBounds = Rect()
    /**
     * Set by a new drawable or a new measurement and cleared by draw, so the bounds are recomputed
     * only once per change.
     */
    private var boundsDirty = true
    override fun getLayoutDirection(): Int {
        return if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
            drawable?.layoutDirection ?: view.layoutDirection
        } else {
            view.layoutDirection
        }
    }

    override fun setLayoutDirection(value: Int) {
        if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
            drawable?.setLayoutDirection(value)
        }
    }

    var tintList: ColorStateList? = null
    set(value) {
        if (field != value) {
            field = value
            drawable?.setTintList(value)
        }
    }

    var tintMode: PorterDuff.Mode = PorterDuff.Mode.SRC_IN
        get() = field
        set(value) {
            if (field != value) {
                field = value
                drawable?.setTintMode(value)
            }
        }

    var drawable: Drawable? = null
    set(value) {
        if (field != value) {
            // The old drawable is detached and its scheduled frames cancelled, so it can no longer
            // invalidate or animate through the view.
            field?.callback = null
            field?.let {
                view.unscheduleDrawable(it)
            }
            field = value
            field?.setTintList(tintList)
            field?.setTintMode(tintMode)
            field?.callback = view
            if (NetflixImageView.SUPPORT_DRAWABLE_LAYOUT_DIRECTION) {
                field?.setLayoutDirection(view.layoutDirection)
            }
            // The new drawable gets the current tint, mode, direction and state before the
            // relayout places it.
            drawableStateChanged()
            boundsDirty = true
            view.requestLayout()
        }
    }

    var gravity: Int = Gravity.FILL
    set(value) {
        var newValue = value
        if (field != newValue) {
            // A gravity with no horizontal bits gains START, and one with no vertical bits gains
            // TOP; for example, CENTER_VERTICAL is stored as CENTER_VERTICAL or START.
            if ((newValue and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == 0) {
                newValue = newValue or Gravity.START
            }
            if ((newValue and Gravity.VERTICAL_GRAVITY_MASK) == 0) {
                newValue = newValue or Gravity.TOP
            }
            field = newValue
            if (drawable != null) {
                view.requestLayout()
            }
        }
    }

    override fun onMeasured(measuredWidth: Int, measuredHeight: Int) {
        boundsDirty = true
    }

    override fun draw(canvas: Canvas) {
        drawable?.let {
            if (boundsDirty) {
                boundsDirty = false
                // When insidePadding is true the whole view is used, and otherwise the area inside
                // the padding.
                if (insidePadding) {
                    containerBounds.set(0, 0, view.width, view.height)
                } else {
                    containerBounds.set(
                            view.paddingLeft,
                            view.paddingTop,
                            view.width - view.paddingRight,
                            view.height - view.paddingBottom)
                }
                // With a 200x100 view, padding 10, CENTER gravity and a 40x20 drawable, the
                // container is (10,10,190,90) and the result is (80,40,120,60).
                Gravity.apply(
                        gravity,
                        it.intrinsicWidth,
                        it.intrinsicHeight,
                        containerBounds,
                        resultBounds,
                        view.layoutDirection)
                it.bounds = resultBounds
            }
            it.draw(canvas)
        }
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        drawable?.setHotspot(x, y)
    }

    override fun jumpDrawablesToCurrentState() {
        drawable?.jumpToCurrentState()
    }

    override fun drawableStateChanged() {
        if (drawable?.isStateful == true) {
            drawable!!.state = view.drawableState
        }
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // Compares by identity, so only this layer's current drawable may invalidate or schedule
        // through the view.
        return who === drawable
    }

    companion object: NetworkError("DrawableLayer")
}
