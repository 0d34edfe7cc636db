package retry

import java.net.MalformedURLException
import java.net.URL

/** URL checks (the object was missing from the tree; MslAgent checks a redirect target with it). */
object UrlChecks {
    @JvmStatic
    fun isValid(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        return try {
            URL(url)
            true
        } catch (e: MalformedURLException) {
            false
        }
    }
}
