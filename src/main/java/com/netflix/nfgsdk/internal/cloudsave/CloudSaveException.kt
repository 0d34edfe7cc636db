/*
 * Exception pairing a message with its cause; DefaultCloudSaveLogger wraps each logged error in
 * one.
 */
package com.netflix.nfgsdk.internal.cloudsave

internal class CloudSaveException(
    message: String,
    throwable: Throwable,
) : Exception(message, throwable)
