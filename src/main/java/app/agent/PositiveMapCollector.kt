/*
 * Maps a flow of numbers to a flow of booleans for the wrapped collector.
 */
package app.agent

import com.netflix.mediaclient.service.user.ShortInitLoading
import kotlinx.coroutines.flow.FlowCollector

// Forwards whether each numeric value is greater than zero
class PositiveMapCollector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // A value that is not a Number throws ClassCastException. toInt truncates, so 0.9 becomes
        // 0 and gives false, and -3 also gives false.
        collector.emit((value as Number).toInt() > 0)
    }

    companion object {
        private lateinit var illegalStateMessage: String

        init {
            initStrings(false)
        }

        private fun initStrings(z: Boolean) {
            if (z) {
                initStrings(false)
            }
            illegalStateMessage = ShortInitLoading.decode("")
        }
    }
}
