/*
 * Serializable named batch holding an ordered list of Event records.
 */
package payload

import kotlinx.serialization.Serializable

@Serializable
data class Batch(
    val label: String,
    val items: List<Event>
)
