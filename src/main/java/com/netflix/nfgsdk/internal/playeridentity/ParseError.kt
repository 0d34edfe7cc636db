package com.netflix.nfgsdk.internal.playeridentity

/**
 * The outcome of a handle request (set a handle, check that a handle is free). The handle screen reads it by
 * ordinal: 0 ok; 1, 3, 4 not available; 2 no network; 5 invalid character; 6, 7 server failure.
 */
enum class ParseError {
    Ok,
    UnavailableError,
    NetworkError,
    ModerationError,
    Unknown,
    ValidationError,
    ServerInternalError,
    ServerUnavailableError,
}
