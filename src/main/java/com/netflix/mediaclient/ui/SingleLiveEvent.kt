/*
 * Provides a LiveData whose values reach an observer at most once, so re-observing after a
 * configuration change does not replay an old event. setValue raises pendingDispatch, and the
 * first wrapped observer to run clears it before calling the real observer.
 */
package com.netflix.mediaclient.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.netflix.mediaclient.Log
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pendingDispatch = AtomicBoolean(false)

    companion object {
        private const val TAG = "SingleLiveEvent"
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        // Registration is only warned about, not refused; with several observers, only the first
        // to win the flag gets each value.
        if (hasActiveObservers()) {
            Log.AuthFailureError(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner) { t -> dispatchIfPending(observer, t) }
    }

    private fun dispatchIfPending(observer: Observer<in T?>, value: T?) {
        // compareAndSet takes the flag atomically, so no two observers can both consume the same
        // value.
        if (pendingDispatch.compareAndSet(true, false)) {
            observer.onChanged(value)
        }
    }

    override fun setValue(t: T?) {
        // Set before super.setValue because that call dispatches to observers synchronously, and
        // they need to see the flag.
        pendingDispatch.set(true)
        super.setValue(t)
    }

    fun call() {
        // Emits null as a signal that carries no payload.
        value = null
    }

}
