package com.netflix.mediaclient.util

import android.text.Html
import java.util.Locale

/**
 * String helpers: emptiness checks, formatting, the line separator and HTML text.
 */
object removeContext {

    @JvmField
    val NoConnectionError: String = System.lineSeparator()

    @JvmField
    val LINE_SEPARATOR: String = NoConnectionError

    /** True when [text] is null or empty. */
    @JvmStatic
    fun ParseError(text: String?): Boolean = text.isNullOrEmpty()

    /** True when [text] holds at least one character. */
    @JvmStatic
    fun NoConnectionError(text: String?): Boolean = !text.isNullOrEmpty()

    /** [template] formatted with [args]; the template as it is when there are none. */
    @JvmStatic
    fun ParseError(template: String?, vararg args: Any?): String =
        if (template == null || args.isEmpty()) template.orEmpty() else String.format(Locale.US, template, *args)

    /** True when both strings are equal, or both null. */
    @JvmStatic
    fun AuthFailureError(first: String?, second: String?): Boolean = first == second

    /** The HTML in [html] as styled text. */
    @JvmStatic
    fun JSONException(html: String): CharSequence = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
}
