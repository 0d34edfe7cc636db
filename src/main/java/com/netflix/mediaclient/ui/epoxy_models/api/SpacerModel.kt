/*
 * Epoxy model for a plain view that applies an optional size, visibility, a click listener and a
 * measuring flag stored as a view tag. It binds no child views, so createNewHolder returns an
 * empty KotlinEpoxyHolder.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import android.view.ViewParent
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.nfgsdk.R

abstract class SpacerModel : EpoxyModelWithHolder<KotlinEpoxyHolder>() {
    @EpoxyAttribute
    var width: Int? = null

    @EpoxyAttribute
    var height: Int? = null

    @EpoxyAttribute
    var visibility: Int = View.VISIBLE

    /**
     * DoNotHash keeps listener changes from counting as model changes during diffing.
     */
    @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
    var clickListener: View.OnClickListener? = null

    @EpoxyAttribute
    var optInMeasuring: Boolean = false

    override fun getDefaultLayout(): Int {
        return R.layout.epoxy_basic_view
    }

    override fun createNewHolder(parent: ViewParent): KotlinEpoxyHolder {
        return object : KotlinEpoxyHolder() {}
    }

    override fun bind(holder: KotlinEpoxyHolder) {
        holder.itemView.setTag(R.id.opt_in_row_config_measuring, optInMeasuring)
        holder.itemView.visibility = visibility
        // A null width or height leaves that dimension as it already is on the view, including a
        // size set by an earlier bind.
        width?.let { holder.itemView.layoutParams.width = it }
        height?.let { holder.itemView.layoutParams.height = it }
        // Requesting layout makes the changed layout params take effect.
        holder.itemView.requestLayout()
        holder.itemView.setOnClickListener(clickListener)
    }
}
