package com.netflix.mediaclient.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionListener
import com.netflix.nfgsdk.internal.qoe.api.navigation.RenderCompletionReason

/**
 * The SDK's image view: loads an image from a URL with Glide, with an optional placeholder shown while it loads
 * and an error image shown when it fails, and tells an optional listener how the load ended.
 */
open class NetflixImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    /** Something drawn onto the view over its image (see [DrawableLayer]). */
    interface Layer {
        fun getLayoutDirection(): Int
        fun setLayoutDirection(value: Int)
        fun onMeasured(measuredWidth: Int, measuredHeight: Int)
        fun draw(canvas: Canvas)
        fun drawableHotspotChanged(x: Float, y: Float)
        fun jumpDrawablesToCurrentState()
        fun drawableStateChanged()
        fun verifyDrawable(who: Drawable): Boolean
    }

    fun showImage(url: String?) {
        showImage(url, null, null, null)
    }

    fun showImage(url: String?, placeholder: Drawable?, error: Drawable?) {
        showImage(url, placeholder, error, null)
    }

    fun showImage(url: String?, placeholder: Drawable?, error: Drawable?, listener: RenderCompletionListener?) {
        var request = Glide.with(this).load(url).placeholder(placeholder).error(error)
        if (listener != null) {
            request = request.listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    listener.onRenderEnded(RenderCompletionReason.Failed)
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    listener.onRenderEnded(RenderCompletionReason.Success)
                    return false
                }
            })
        }
        request.into(this)
    }

    /** Cancels a pending load and shows nothing. */
    fun clearImage() {
        Glide.with(this).clear(this)
        setImageDrawable(null)
    }

    /** Frees the image when the view leaves a recycled list. */
    fun onViewRecycled() {
        clearImage()
    }

    companion object {
        /** Drawables follow the view's layout direction from API 23 on. */
        @JvmField
        val SUPPORT_DRAWABLE_LAYOUT_DIRECTION = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }
}
