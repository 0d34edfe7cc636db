package com.netflix.mediaclient.b

import android.text.Spannable
import android.text.TextPaint
import android.text.style.URLSpan
import android.widget.TextView

/** Shows text with links in a text view. */
object NoConnectionError {

    /** Shows [text] in [view], with each of its links drawn in the view's link colour without an underline. */
    @JvmStatic
    fun NoConnectionError(view: TextView, text: Spannable) {
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            val flags = text.getSpanFlags(span)
            text.removeSpan(span)
            text.setSpan(object : URLSpan(span.url) {
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, start, end, flags)
        }
        view.text = text
    }
}
