/*
 * Epoxy model that fills a NetflixTextView from a string resource or raw text. It supports an
 * optional click listener, clickable links and a sticky-header flag. unbind removes the listener.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.text.method.LinkMovementMethod
import android.view.View
import androidx.annotation.StringRes
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.widget.NetflixTextView
import com.netflix.nfgsdk.R

abstract class TextModel : EpoxyModelWithHolder<TextModel.Holder>(), StickyHeader {
    @EpoxyAttribute
    var text: CharSequence? = null

    @StringRes
    @EpoxyAttribute
    var stringId: Int = -1

    @EpoxyAttribute
    var linksClickable = false

    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var onClick: View.OnClickListener? = null

    @EpoxyAttribute
    override var isSticky: Boolean = false

    override fun getDefaultLayout(): Int = R.layout.epoxy_text_model

    override fun bind(holder: Holder) {
        // Any positive stringId wins over text; 0 or -1 falls back to text.
        holder.textView.text =
            if (stringId > 0) holder.textView.resources.getString(stringId) else text
        holder.textView.setOnClickListener(onClick)
        holder.textView.isFocusable = true
        // LinkMovementMethod makes link spans respond to taps. Setting null otherwise keeps a
        // reused view from keeping it.
        holder.textView.movementMethod = if (linksClickable) LinkMovementMethod.getInstance() else null
    }

    override fun unbind(holder: Holder) {
        holder.textView.setOnClickListener(null)
        super.unbind(holder)
    }

    class Holder : KotlinEpoxyHolder() {
        lateinit var textView: NetflixTextView
            private set

        override fun onViewBound(itemView: View) {
            val textView = itemView.findViewById<NetflixTextView?>(R.id.text)
            // If there is no child with id text, the item view itself must be a NetflixTextView,
            // or the cast throws.
            this.textView = textView ?: itemView as NetflixTextView
        }
    }
}
