// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): CloudSaveWriteType.
package com.netflix.cl.model.game

enum class CloudSaveWriteType {
    deleteSlot,
    resolveSlotLocal,
    resolveSlotRemote,
    saveSlot
}
