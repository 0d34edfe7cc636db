package com.netflix.mediaclient.servicemgr.interface_.user

/**
 * The rules for a profile's public handle (the class was missing from the tree; written from its callers).
 * A length of -1 means no bound was given.
 */
data class HandleConfiguration(
    val minLength: Int,
    val maxLength: Int,
    val pattern: String,
    val isHandleRequired: Boolean
)
