package com.netflix.nfgsdk.internal.cloudsave.db

/**
 * Where a stored slot comes from. Only the ordinal is stored, in slot_table.state.
 */
enum class ParseError {
    LOCAL,
    REMOTE,
    CONFLICT,
}
