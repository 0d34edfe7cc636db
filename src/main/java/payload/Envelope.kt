/*
 * Serializable wrapper around one Batch, with optional title and note text.
 */
package payload

import kotlinx.serialization.Serializable

@Serializable
data class Envelope(
    val batch: Batch,
    val title: String = "",
    val note: String = ""
)
