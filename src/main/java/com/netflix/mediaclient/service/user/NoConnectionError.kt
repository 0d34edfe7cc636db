package com.netflix.mediaclient.service.user

/**
 * The sizes a profile's avatar is asked for with a sign-in (the enum was missing from the tree; written from its
 * callers, which pass it as the last argument of LoginParams).
 */
enum class NoConnectionError {
    SIZE_32,
    SIZE_64,
    SIZE_320;

    /** The value of the GraphQL avatar dimension this size stands for. */
    fun NoConnectionError(): String = "AVATAR_$name"
}
