/*
 * Mutable record pairing a Topic header with an optional label and count.
 */
package payload

import subscriptions.Topic

public data class Entry(
    public val header: Topic,
    public var label: String?,
    public var count: Long?
)
