/*
 * Resolves one view per id, in array order, through the given function. Each id that yields null
 * goes to viewNotFound with the property.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import androidx.annotation.IdRes
import kotlin.jvm.functions.Function2
import kotlin.reflect.KProperty

private class RequiredViewsLambda(
    @param:IdRes private val ids: IntArray,
    private val function: (Any?, Int) -> View?
) : Function2<Any?, KProperty<*>, List<View>> {

    override fun invoke(thisRef: Any?, desc: KProperty<*>): List<View> {
        return ids.map { id -> function(thisRef, id) ?: viewNotFound(id, desc) }
    }
}
