/*
 * Binds one achievement card view from Epoxy attributes: an image with a fallback drawable, a
 * title and description that auto-size, an optional status line, a background, a stroke colour and
 * an alpha. On its first bind, the model builds an Assets object from the holder's context and
 * keeps it for later binds. Each bind resets auto-sizing on both text views before setting their
 * text, then posts a layout request. Unbind releases the image before Epoxy's own unbind runs.
 */
package com.netflix.mediaclient.ui.achievements.epoxy_models

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.netflix.mediaclient.ui.achievements.SublistTitlesController
import com.netflix.mediaclient.ui.epoxy_models.api.KotlinEpoxyHolder
import com.netflix.mediaclient.ui.epoxy_models.api.bindRequiredView
import com.netflix.mediaclient.ui.widget.NetflixImageView
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

/**
 * Epoxy model for an achievement card
 */
@EpoxyModelClass
abstract class AchievementCardModel : EpoxyModelWithHolder<AchievementCardModel.Holder>() {


    /**
     * Attributes marked DoNotHash are left out of the model's equality and hash, so changing only
     * these does not make Epoxy see the model as changed.
     */
    @EpoxyAttribute(DoNotHash)
    var achievementImageUrl: String? = null

    @EpoxyAttribute(DoNotHash)
    var fallbackImage: Drawable? = null

    @EpoxyAttribute(DoNotHash)
    var title: String? = null

    /**
     * The first value is the text shown and the second is its content description; null hides the
     * status view.
     */
    @EpoxyAttribute(DoNotHash)
    var statusText: Pair<String, String>? = null

    @EpoxyAttribute(DoNotHash)
    var description: String? = null

    @EpoxyAttribute(DoNotHash)
    var background: Drawable? = null

    @EpoxyAttribute(DoNotHash)
    var sublistType: SublistTitlesController.SublistType? = null

    /**
     * Built lazily on first bind because the resources need a Context, and reused by later binds
     * of the same model instance.
     */
    private lateinit var assets: Assets

    @EpoxyAttribute(DoNotHash)
    var highlight: Boolean = false

    /**
     * This is the only attribute here that takes part in hashing, so a change of position alone is
     * enough for Epoxy to rebind the card.
     */
    @EpoxyAttribute
    var posInSublist: Int = 0

    /**
     * Applied to the whole item view, where 1 is fully opaque and 0 is invisible.
     */
    @EpoxyAttribute(DoNotHash)
    var opacity: Float = 1f

    override fun bind(holder: Holder) {
        super.bind(holder)

        if (!::assets.isInitialized) {
            assets = Assets(holder.itemView.context)
        }

        holder.imageView.showImage(
            achievementImageUrl,
            fallbackImage,
            fallbackImage
        )
        with(holder.titleView) {
            val minTextSize = assets.titleAutoSizeMinTextSize
            val maxTextSize = assets.titleAutoSizeMaxTextSize
            // Turning auto-size off and clearing the text before enabling it again drops any size
            // left on a recycled view. Sizing then restarts within the min–max pixel range in 1 px
            // steps.
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            this.text = ""
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this, minTextSize,
                maxTextSize, 1, TypedValue.COMPLEX_UNIT_PX
            )
            // Posted so the layout request runs after the current pass, when the view has its size
            // and new text and auto-size can measure again.
            post {
                resetAutoSizing(this)
            }
        }
        with (holder.descriptionView) {
            val minTextSize = assets.descAutoSizeMinTextSize
            val maxTextSize = assets.descAutoSizeMaxTextSize
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            this.text = ""
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                this, minTextSize,
                maxTextSize, 1, TypedValue.COMPLEX_UNIT_PX
            )
            post {
                resetAutoSizing(this)
            }
        }
        // The text is set only after auto-size has been set up, so the new text is sized within
        // the configured range.
        holder.titleView.text = title
        holder.descriptionView.text = description
        holder.statusTextView.visibility =
            if (statusText == null) {
                View.GONE
            } else {
                View.VISIBLE
            }
        holder.statusTextView.text = statusText?.first
        holder.statusTextView.contentDescription = statusText?.second
        holder.backgroundView.background = background
        // The highlight flag picks between the glow stroke colour and the normal stroke colour.
        holder.backgroundView.setStrokeColorResource(
            if (highlight) {
                assets.strokeColorHighlightRes
            } else {
                assets.strokeColorNormalRes
            }
        )
        holder.itemView.alpha = opacity
    }

    override fun unbind(holder: Holder) {
        // The image is released before the base unbind, while the holder's views are still
        // attached to it.
        holder.imageView.onViewRecycled()
        super.unbind(holder)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.achievement_card
    }

    class Holder : KotlinEpoxyHolder() {
        val card by bindRequiredView<MaterialCardView>(R.id.achievement_card, true)
        val backgroundView by bindRequiredView<ShapeableImageView>(R.id.background, true)
        val group by bindRequiredView<View>(R.id.group, true)
        val imageView by bindRequiredView<NetflixImageView>(R.id.image, true)
        val titleView by bindRequiredView<NetflixTextView>(R.id.body, true)
        val descriptionView by bindRequiredView<NetflixTextView>(R.id.description, true)
        val statusTextView by bindRequiredView<NetflixTextView>(R.id.statusText, true)
    }

    /**
     * Holds the pixel sizes read from dimension resources, used as the auto-size bounds, and the
     * two stroke colour resource ids.
     */
    private class Assets(context: Context) {
        @Suppress("MemberVisibilityCanBePrivate")
        val titleAutoSizeMinTextSize = context.resources.getDimensionPixelSize(R.dimen.achievement_card_title_min_text_size)
        val titleAutoSizeMaxTextSize = context.resources.getDimensionPixelSize(R.dimen.achievement_card_title_max_text_size)
        val descAutoSizeMinTextSize = context.resources.getDimensionPixelSize(R.dimen.achievement_card_description_min_text_size)
        val descAutoSizeMaxTextSize = context.resources.getDimensionPixelSize(R.dimen.achievement_card_description_max_text_size)
        val strokeColorHighlightRes = R.color.achievement_card_glow_stroke
        val strokeColorNormalRes = R.color.achievement_card_stroke
    }

    companion object {
        /**
         * Only asks for a new layout, which lets auto-size work out the text size again.
         */
        private fun resetAutoSizing(textView: TextView) {
            textView.requestLayout()
        }
    }

}
