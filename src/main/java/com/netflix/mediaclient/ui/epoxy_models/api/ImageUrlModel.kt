/*
 * Epoxy model that binds a NetflixImageView to an image URL, an optional background colour, an
 * accessibility description and a click listener. unbind removes the listener and background and
 * calls onViewRecycled, so a reused view carries nothing from the previous item.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.graphics.drawable.ColorDrawable
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.nfgsdk.R

abstract class ImageUrlModel : EpoxyModelWithHolder<ImageUrlModel.Holder>() {

    @EpoxyAttribute
    var url: String? = null

    @EpoxyAttribute
    var contentDescription: CharSequence? = null

    @EpoxyAttribute
    var onClick: View.OnClickListener? = null

    @EpoxyAttribute
    var backgroundColor: Int? = null

    override fun getDefaultLayout() = R.layout.epoxy_image_url_model

    override fun bind(holder: Holder) {
        super.bind(holder)
        // A null or blank URL clears the image and leaves the background untouched.
        if (url.isNullOrBlank()) {
            holder.imageView.clearImage()
        } else {
            holder.imageView.showImage(url)
            // A null colour sets no background; otherwise the colour becomes a ColorDrawable.
            holder.imageView.background =
                backgroundColor?.let { ColorDrawable(backgroundColor ?: 0) }
        }
        // The click listener is attached only when a description exists. Images without one are
        // hidden from accessibility services.
        if (contentDescription != null) {
            holder.imageView.contentDescription = contentDescription
            holder.imageView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            holder.imageView.setOnClickListener(onClick)
        } else {
            holder.imageView.contentDescription = null
            holder.imageView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    override fun unbind(holder: Holder) {
        holder.imageView.setOnClickListener(null)
        holder.imageView.background = null
        holder.imageView.onViewRecycled()
        super.unbind(holder)
    }

    class Holder : KotlinEpoxyHolder() {
        val imageView: NetflixImageView by bindRequiredView(R.id.image, true)
    }
}
