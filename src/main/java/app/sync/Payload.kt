/*
 * JSON batch shape: label picks the pending group, entries hold the flags applied to it.
 */
package app.sync

import kotlinx.serialization.Serializable

@Serializable
data class Payload(
    val title: String,
    val subtitle: String,
    val label: String,
    val entries: List<Flag>,
)
