package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import androidx.annotation.IdRes
import com.airbnb.epoxy.EpoxyHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Epoxy holder for Kotlin models: keeps the bound item view, and its subclasses declare their child views with
 * [bindRequiredView].
 */
abstract class KotlinEpoxyHolder : EpoxyHolder() {
    lateinit var itemView: View
        private set

    override fun bindView(itemView: View) {
        this.itemView = itemView
        onViewBound(itemView)
    }

    /** Called once the holder has its item view. */
    open fun onViewBound(itemView: View) {}
}

/**
 * A property of a [KotlinEpoxyHolder] that is the child view with [id] of the holder's item view; the view is
 * looked up when the property is read, once if [cache] is true, else on every read. A missing view throws.
 */
fun <V : View> bindRequiredView(@IdRes id: Int, cache: Boolean): ReadOnlyProperty<KotlinEpoxyHolder, V> =
    object : ReadOnlyProperty<KotlinEpoxyHolder, V> {
        private var view: V? = null

        override fun getValue(thisRef: KotlinEpoxyHolder, property: KProperty<*>): V {
            view?.let { return it }
            @Suppress("UNCHECKED_CAST")
            val found = thisRef.itemView.findViewById<View>(id) as V? ?: viewNotFound(id, property)
            if (cache) {
                view = found
            }
            return found
        }
    }

/** Throws for the holder property [desc] whose view [id] is not in the item view. */
fun viewNotFound(@IdRes id: Int, desc: KProperty<*>): Nothing =
    throw IllegalStateException("View ID $id for '${desc.name}' not found.")
