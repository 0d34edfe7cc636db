/*
 * Looks up a view by a fixed id through the given function. A null result goes to viewNotFound,
 * together with the property, instead of being returned.
 */
package com.netflix.mediaclient.ui.epoxy_models.api

import android.view.View
import androidx.annotation.IdRes
import kotlin.jvm.functions.Function2
import kotlin.reflect.KProperty

private class RequiredViewLambda(
    @param:IdRes private val id: Int,
    private val function: (Any?, Int) -> View?
) : Function2<Any?, KProperty<*>, View> {

    override fun invoke(thisRef: Any?, desc: KProperty<*>): View {
        return function(thisRef, id) ?: viewNotFound(id, desc)
    }
}
