package com.netflix.mediaclient.d.b.b.b

/** How the repository may use its cache for an operation (CacheFetchPolicy; the enum was missing from the tree). */
enum class JSONException {
    NORMAL
}
