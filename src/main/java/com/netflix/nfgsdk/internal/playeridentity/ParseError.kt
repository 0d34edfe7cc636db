package com.netflix.nfgsdk.internal.playeridentity

/**
 * The outcome of a handle request (set a handle, check that a handle is free).
 */
enum class ParseError {
    Ok,
    UnavailableError,
    Unknown,
    NetworkError,
    ServerInternalError,
    ServerUnavailableError,
    ModerationError,
    ValidationError,
}
