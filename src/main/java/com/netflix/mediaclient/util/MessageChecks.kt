package com.netflix.mediaclient.util

/**
 * String checks (the object was missing from the tree; written from its callers).
 */
object MessageChecks {
    /** Put between a message and the error code shown after it. */
    const val separator: String = " "

    /** The value a string falls back to when it has no content. */
    const val DEFAULT_VALUE: String = ""

    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value == null || value.isEmpty()

    @JvmStatic
    fun isNullOrEmpty(value: CharSequence?): Boolean = isEmpty(value)

    @JvmStatic
    fun isBlank(value: CharSequence?): Boolean = value == null || value.isBlank()

    @JvmStatic
    fun areEqual(first: String?, second: String?): Boolean = first == second

    @JvmStatic
    fun isSame(first: String?, second: String?): Boolean = areEqual(first, second)
}
