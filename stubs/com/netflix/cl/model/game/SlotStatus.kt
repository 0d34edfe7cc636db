// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): SlotStatus of a cloud-save record.
package com.netflix.cl.model.game

enum class SlotStatus {
    conflict,
    local,
    remote
}
