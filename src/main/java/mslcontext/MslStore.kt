package mslcontext

import keys.KeyData

/**
 * The keys the MSL server issued, by entity identity (the class was missing from the tree; written from
 * MslAgent, which checks, finds, renames and clears them). Kept for the run of the process.
 */
class MslStore {
    val entityKeys: MutableMap<String, KeyData> = LinkedHashMap()

    val entries: Collection<KeyData>
        get() = entityKeys.values

    @Synchronized
    fun find(keyId: String): KeyData? = entityKeys.values.firstOrNull { it.keyId == keyId } ?: entityKeys[keyId]

    @Synchronized
    fun put(identity: String, keyData: KeyData) {
        entityKeys[identity] = keyData
    }

    @Synchronized
    fun clear() {
        entityKeys.clear()
    }

    /** Nothing outlives the process here: the stand-in MSL client keeps its keys in memory. */
    fun save() {
    }
}
