package cookies

/**
 * The session cookies the server sets (the object was missing from the tree; written from MSLVolleyRequest,
 * which reads them into each request's Cookie header and stores those an answer sets).
 */
object SessionCookieStore {
    @Volatile
    private var primary: String? = null

    @Volatile
    private var secondary: String? = null

    /** The cookie header of the current session. */
    @JvmStatic
    fun currentSession(): String? = listOfNotNull(primary, secondary).joinToString("; ").ifEmpty { null }

    /** The value of the cookie [name] in a cookie header, or null. */
    @JvmStatic
    fun extract(name: String, cookies: String?): String? {
        if (cookies == null || name.isEmpty()) return null
        return cookies.split(';').map { it.trim() }
            .firstOrNull { it.startsWith("$name=") }?.substringAfter('=')
    }

    @JvmStatic
    fun store(value: String?) {
        primary = value
    }

    @JvmStatic
    fun storeSecondary(value: String?) {
        secondary = value
    }
}
