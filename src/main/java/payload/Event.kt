/*
 * Serializable keyed event carrying an arbitrary JSON payload; the timestamp may be absent and
 * defaults to null.
 */
package payload

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
public data class Event(
    public val key: String,
    public val payload: JsonElement,
    public val timestamp: Long? = null,
)
{
}//data class Event
