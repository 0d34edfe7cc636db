package keys

/**
 * The keys the MSL server issued to an entity (the class was missing from the tree; written from MslAgent and
 * the MSL context, which keep them by entity identity).
 */
data class KeyData(val keyId: String, val issuedAtMs: Long)
