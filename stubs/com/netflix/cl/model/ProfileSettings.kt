// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): profile settings of an edit-profile session.
package com.netflix.cl.model


class ProfileSettings(
    maturity: Any?,
    language: Any?,
    publicHandle: String?,
    avatar: Any?,
    autoplay: Any?,
    kids: Any?,
    name: Any?,
    pin: Any?
) : Data("maturity" to maturity, "language" to language, "publicHandle" to publicHandle, "avatar" to avatar, "autoplay" to autoplay, "kids" to kids, "name" to name, "pin" to pin)
