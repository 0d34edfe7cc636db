/*
 * OkHttp CookieJar that attaches at most one cookie per request and ignores cookies that servers
 * send back. The value is read from SessionCookieStore under the fixed cookieKey and the store's
 * current key. The request URL plays no part, so every host the client calls receives the same
 * cookie, built for cookieDomain as httpOnly and secure.
 */
package app.session

import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.MessageChecks
import cookies.SessionCookieStore
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class UserCookieJar(private val user: UserAgent) : CookieJar {
    companion object {
        lateinit var cookieDomain: String
        lateinit var cookiesParamName: String
        lateinit var cookieKey: String
        lateinit var urlParamName: String
        lateinit var userParamName: String
        init { initStrings(false) }
        @JvmStatic
        fun initStrings(resetOnly: Boolean) {
            if (resetOnly) initStrings(false)
            cookieKey = StringDecoder.decodeString("")
            cookieDomain = StringDecoder.decodeString("")
            userParamName = StringDecoder.decodeString("")
            urlParamName = StringDecoder.decodeString("")
            cookiesParamName = StringDecoder.decodeString("")
        }
    }
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val cookies = ArrayList<Cookie>()
        val key = SessionCookieStore.currentKey()
        val value = SessionCookieStore.read(cookieKey, key)
        // When MessageChecks.isEmpty reports the stored value as empty, the list stays empty and
        // the request goes out with no cookie.
        if (!MessageChecks.isEmpty(value)) {
            cookies.add(createCookie(cookieKey, value!!))
        }
        return cookies
    }
    private fun createCookie(name: String, value: String): Cookie = Cookie.Builder().path("").domain(cookieDomain).name(name).value(value).httpOnly().secure().build()
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        // Cookies from responses are not stored.
    }
}
