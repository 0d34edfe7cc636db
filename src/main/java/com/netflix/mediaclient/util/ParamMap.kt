package com.netflix.mediaclient.util

/** The form parameters of a request (the class was missing from the tree; written from MSLVolleyRequest). */
class ParamMap : HashMap<String, String?>() {
    val params: Map<String, String?>
        get() = this
}
