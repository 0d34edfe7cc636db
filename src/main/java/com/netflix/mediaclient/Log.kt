package com.netflix.mediaclient

import android.content.Intent
import com.a.b.values
import com.netflix.mediaclient.util.removeContext
import java.io.UnsupportedEncodingException
import java.net.URLDecoder

/**
 * Logging class for Logcat.
 *
 * Logs are enabled by default and can be disabled for the whole process.
 */
object Log {

    private const val LOG_PRINT_LIMIT = 4000

    private var shift = 23

    var enabled = true

    /**
     * Checks if logging is enabled.
     *
     * @return Returns true if logging is enabled or false if disabled.
     */
    @JvmStatic
    fun NetworkError(): Boolean {
        return enabled
    }

    /**
     * Disables all logging.
     */
    @JvmStatic
    fun JSONException() {
        enabled = false
    }

    /**
     * Generates a string blob containing all static values for the given
     * intent.
     *
     * @param intent The given intent.
     *
     * @return A string containing log message.
     */

    private fun describeIntent(intent: Intent): String {

        val decodedUri: String = try {
            if (intent.dataString == null)
                ""
            else
                URLDecoder.decode(intent.dataString, "utf-8")
        } catch (exception: UnsupportedEncodingException) {
            StringBuilder("UnsupportedEncodingException: ").append(intent.dataString).toString()
        } catch (exception: IllegalArgumentException) {
            // a lone '%' or a bad escape: the data as it is
            intent.dataString!!
        }

        val categories: String =
            if (intent.categories == null)""
            else intent.categories.toString()


        val extras = if (intent.extras == null) "" else intent.extras.toString()

        return """
            Intent
                action: ${intent.action}
                uri: ${intent.dataString}
                decodedUri: $decodedUri
                categories: $categories
                extras: $extras
        """.trimIndent()
    }

    /**
     * Logs an error message describing the given exception.
     *
     * @param tag Used to identify the source of a log message. It usually
     * identifies the class or activity where the log call occurs.
     * @param exception The exception to log.
     */
    @JvmStatic
    fun NetworkError(tag: String?, exception: Exception) {
        AuthFailureError(tag, exception, "Exception msg: " + exception.message, *arrayOf<Any?>())
    }

    /**
     * Logs a verbose message.
     */
    @JvmStatic
    fun NetworkError(tag: String?, msg: String): Int {

        return if (enabled) {

            android.util.Log.v(tag, msg)
        } else {
            0
        }
    }

    /**
     * Logs a verbose message.
     */
    @JvmStatic
    fun NetworkError(tag: String?, messageTemplate: String, vararg args: Any?): Int {
        return NetworkError(tag, removeContext.ParseError(messageTemplate, *args))
    }


    /**
     * Logs a verbose message with exception.
     */
    @JvmStatic
    fun ParseError(tag: String?, tr: Throwable, msg: String?): Int {

        return if (enabled) {

            android.util.Log.v(tag, msg, tr)
        } else {
            0
        }
    }

    /**
     * Logs a debug message
     *
     * @param tag Used to identify the source of a log message.  It usually
     * identifies the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    @JvmStatic
    fun JSONException(tag: String?, msg: String): Int {

        return if (enabled) {

            android.util.Log.d(tag, msg)
        } else {
            0
        }
    }

    /**
     * Logs a debug message with exception.
     *
     * @param tag Used to identify the source of a log message.  It usually
     * identifies the class or activity where the log call occurs.
     * @param tr An exception to log.
     * @param msg The message you would like logged.
     */
    @JvmStatic
    fun NoConnectionError(tag: String?, tr: Throwable, msg: String?): Int {

        return if (enabled) {

            android.util.Log.d(tag, msg, tr)
        }
        else 0
    }

    /**
     * Logs a debug message
     *
     * @param tag Used to identify the source of a log message. It usually
     * identifies the class or activity where the log call occurs.
     * @param messageTemplate The format of the message to log.
     * @param args Arguments used in formatting.
     */
    @JvmStatic
    fun NoConnectionError(tag: String?, messageTemplate: String, vararg args: Any?): Int {
       return JSONException(tag, removeContext.ParseError(messageTemplate, *args))

    }

    /**
    * This is a convenience method to log a debug message followed by a
    * description of an intent.
    *
    * @param tag Used to identify the source of a log message. It usually
    * identifies the class or activity where the log call occurs.
    * @param msg A custom message to go above the intent log message.
    * @param intent Intent to log.
    */
    @JvmStatic
    fun NetworkError(tag: String?, msg: String, intent: Intent) {
        JSONException(tag, msg)
        JSONException(tag, describeIntent(intent))
    }

    /**
     * Logs a info message.
     *
     * @param tag Used to identify the source of a log message. It usually
     * identifies the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    @JvmStatic
    fun NoConnectionError(tag: String?, msg: String): Int {
        return if (enabled) {
            android.util.Log.i(tag, msg)
        } else {
            0
        }
    }

    /**
     * Logs a info message with exception.
     *
     * @param tag Used to identify the source of a log message. It usually
     * identifies the class or activity where the log call occurs.
     * @param tr An exception to log.
     * @param msg The message you would like logged.
     */
    @JvmStatic
    fun NetworkError(tag: String?, tr: Throwable, msg: String?): Int {

        return if (enabled) {

            android.util.Log.i(tag, msg, tr)
        } else {
            0
        }
    }

    /**
     * Logs a info message.
     *
     * @param tag Used to identify the source of a log message. It usually
     * identifies the class or activity where the log call occurs.
     * @param messageTemplate The format of the message to log.
     * @param args Arguments used in formatting.
     */
    @JvmStatic
    fun ParseError(tag: String?, messageTemplate: String, vararg args: Any?): Int {
        return NoConnectionError(tag, removeContext.ParseError(messageTemplate, *args))
    }

    /**
     * Logs a warning message.
     *
     * @param tag Used to identify the source of a log message. It usually
     * identifies the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    @JvmStatic
    fun AuthFailureError(tag: String?, msg: String): Int {

        return if (enabled) {

            android.util.Log.w(tag, msg)
        } else {
            0
        }
    }

    /**
     * Logs a warning message.
     *
     * @param tag Used to identify the source of a log message. It usually
     * identifies the class or activity where the log call occurs.
     * @param messageTemplate The format of the message to log.
     * @param args Arguments used in formatting.
     */
    @JvmStatic
    fun JSONException(tag: String?, messageTemplate: String, vararg args: Any?): Int {
        return AuthFailureError(tag, removeContext.ParseError(messageTemplate, *args))
    }

    /**
     * Logs a warning message with exception.
     *
     * @param tag Used to identify the source of a log message. It usually
     * identifies the class or activity where the log call occurs.
     * @param tr An exception to log.
     * @param msg The message you would like logged.
     */
    @JvmStatic
    fun JSONException(tag: String?, tr: Throwable, msg: String?): Int {
        return if (enabled) {

            android.util.Log.w(tag, msg, tr)
        } else {
            0
        }
    }

    /**
     * Logs a error message.
     *
     * @param tag Used to identify the source of a log message. It usually
     * identifies the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    @JvmStatic
    fun ParseError(tag: String?, msg: String): Int {
        return if (enabled) {
            android.util.Log.e(tag, msg)
        } else {
            0
        }
    }

    /**
     * Logs a error message with exception.
     *
     * @param tag Used to identify the source of a log message. It usually
     * identifies the class or activity where the log call occurs.
     * @param tr An exception to log.
     * @param msg The message you would like logged.
     */
    @JvmStatic
    fun AuthFailureError(tag: String?, tr: Throwable, msg: String?): Int {
        return if (enabled) {
            android.util.Log.e(tag, msg, tr)
        } else {
            0
        }
    }

    /**
     * Logs a error message.
     *
     * @param tag Used to identify the source of a log message. It usually
     * identifies the class or activity where the log call occurs.
     * @param messageTemplate The format of the message to log.
     * @param args Arguments used in formatting.
     */
    @JvmStatic
    fun AuthFailureError(tag: String?, messageTemplate: String, vararg args: Any?): Int {
        return ParseError(tag, removeContext.ParseError(messageTemplate, *args))
    }

    /**
     * Logs an error message.
     *
     * @param tag Used to identify the source of a log message. It usually
     * identifies the class or activity where the log call occurs.
     * @param tr An exception to log.
     * @param messageTemplate The format of the message to log.
     * @param args Arguments used in formatting.
     */
    @JvmStatic
    fun AuthFailureError(tag: String?, tr: Throwable, messageTemplate: String, vararg args: Any?): Int {
        return AuthFailureError(tag, tr, removeContext.ParseError(messageTemplate, *args) as String?)
    }

    /**
     * Logs a long message as verbose messages, split into chunks of at most
     * LOG_PRINT_LIMIT characters.
     *
     * @param tag Used to identify the source of a log message. It usually
     * identifies the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    @JvmStatic
    fun ServerError(tag: String?, msg: String?) {
        if (msg == null) {
            return
        }

        if (msg.length > LOG_PRINT_LIMIT) {
            var i = 0
            val n = msg.length / LOG_PRINT_LIMIT
            while (true) {
                var next = (i + 1) * LOG_PRINT_LIMIT
                if (next >= msg.length) {
                    next = msg.length
                    NetworkError(tag, msg.substring(i * LOG_PRINT_LIMIT, next))
                } else {
                    NetworkError(tag, msg.substring(i * LOG_PRINT_LIMIT, next))
                }
                if (i == n) {
                    break
                }
                i++
            }
        } else {
            NetworkError(tag, msg)
        }
    }

    /**
     * Extracts stack trace from a given exception
     *
     * @param throwable an exception
     * @return  stack trace string
     */
    @JvmStatic
    fun AuthFailureError(throwable: Throwable?): String {
        return if (throwable != null) android.util.Log.getStackTraceString(throwable) else ""
    }

    // Shifts each char, then optionally rotates left by `rotate` and reverses the result.
    private fun decode(rotate: Int, offset: Int, text: String?, length: Int, reverse: Boolean): String {
        val chars = text?.toCharArray()
        return synchronized(values.NoConnectionError) {
            var out = CharArray(length)
            values.ParseError = 0
            while (values.ParseError < length) {
                values.JSONException = chars!![values.ParseError]
                out[values.ParseError] = (values.JSONException.code + offset).toChar()
                out[values.ParseError] = (out[values.ParseError].code - shift).toChar()
                values.ParseError++
            }
            if (rotate > 0) {
                values.AuthFailureError = rotate
                val tmp = CharArray(length)
                System.arraycopy(out, 0, tmp, 0, length)
                System.arraycopy(tmp, 0, out, length - values.AuthFailureError, values.AuthFailureError)
                System.arraycopy(tmp, values.AuthFailureError, out, 0, length - values.AuthFailureError)
            }
            if (reverse) {
                val tmp = CharArray(length)
                values.ParseError = 0
                while (values.ParseError < length) {
                    tmp[values.ParseError] = out[length - values.ParseError - 1]
                    values.ParseError++
                }
                out = tmp
            }
            String(out)
        }
    }

    // Readable names that the callers use for the levels above.

    @JvmStatic
    val debugEnabled: Boolean get() = enabled

    @JvmStatic
    fun debug(tag: String?, tr: Throwable, messageTemplate: String, vararg args: Any?): Int =
        NoConnectionError(tag, tr, if (args.isEmpty()) messageTemplate else String.format(messageTemplate, *args))

    /** Whether debug logging is on, as the Java callers read it (EndpointUrls). */
    @JvmField
    var b: Boolean = true

    /** An error that must not go unnoticed (MSLVolleyRequest). */
    @JvmStatic
    fun critical(tag: String?, msg: String): Int = error(tag, msg)

    @JvmStatic
    val isEnabled: Boolean get() = enabled

    @JvmStatic
    fun isLoggable(): Boolean = enabled

    @JvmStatic
    fun verbose(tag: String?, msg: String): Int = NetworkError(tag, msg)

    @JvmStatic
    fun verbose(tag: String?, messageTemplate: String, vararg args: Any?): Int = NetworkError(tag, messageTemplate, *args)

    @JvmStatic
    fun v(tag: String?, msg: String): Int = NetworkError(tag, msg)

    @JvmStatic
    fun debug(tag: String?, msg: String): Int = JSONException(tag, msg)

    @JvmStatic
    fun debug(tag: String?, messageTemplate: String, vararg args: Any?): Int = NoConnectionError(tag, messageTemplate, *args)

    @JvmStatic
    fun debug(tag: String?, tr: Throwable, msg: String?): Int = NoConnectionError(tag, tr, msg)

    @JvmStatic
    fun debugFormat(tag: String?, messageTemplate: String, vararg args: Any?): Int = NoConnectionError(tag, messageTemplate, *args)

    @JvmStatic
    fun d(tag: String?, msg: String): Int = JSONException(tag, msg)

    @JvmStatic
    fun d(tag: String?, messageTemplate: String, vararg args: Any?): Int = NoConnectionError(tag, messageTemplate, *args)

    @JvmStatic
    fun info(tag: String?, msg: String): Int = NoConnectionError(tag, msg)

    @JvmStatic
    fun info(tag: String?, messageTemplate: String, vararg args: Any?): Int = ParseError(tag, messageTemplate, *args)

    @JvmStatic
    fun infoFormat(tag: String?, messageTemplate: String, vararg args: Any?): Int = ParseError(tag, messageTemplate, *args)

    @JvmStatic
    fun i(tag: String?, msg: String): Int = NoConnectionError(tag, msg)

    @JvmStatic
    fun i(tag: String?, messageTemplate: String, vararg args: Any?): Int = ParseError(tag, messageTemplate, *args)

    @JvmStatic
    fun warn(tag: String?, msg: String): Int = AuthFailureError(tag, msg)

    @JvmStatic
    fun warn(tag: String?, messageTemplate: String, vararg args: Any?): Int = JSONException(tag, messageTemplate, *args)

    @JvmStatic
    fun warn(tag: String?, tr: Throwable, msg: String?): Int = JSONException(tag, tr, msg)

    @JvmStatic
    fun w(tag: String?, msg: String): Int = AuthFailureError(tag, msg)

    @JvmStatic
    fun w(tag: String?, messageTemplate: String, vararg args: Any?): Int = JSONException(tag, messageTemplate, *args)

    @JvmStatic
    fun error(tag: String?, msg: String): Int = ParseError(tag, msg)

    @JvmStatic
    fun error(tag: String?, messageTemplate: String, vararg args: Any?): Int = AuthFailureError(tag, messageTemplate, *args)

    @JvmStatic
    fun error(tag: String?, tr: Throwable, messageTemplate: String, vararg args: Any?): Int =
        AuthFailureError(tag, tr, messageTemplate, *args)

    /** Logs an exception as an error (the client-logging request's name for it). */
    @JvmStatic
    fun logException(tag: String?, tr: Throwable, msg: String?): Int = AuthFailureError(tag, tr, msg)

    @JvmStatic
    fun errorFormat(tag: String?, messageTemplate: String, vararg args: Any?): Int = AuthFailureError(tag, messageTemplate, *args)

    @JvmStatic
    fun e(tag: String?, msg: String): Int = ParseError(tag, msg)

    @JvmStatic
    fun e(tag: String?, messageTemplate: String, vararg args: Any?): Int = AuthFailureError(tag, messageTemplate, *args)

    @JvmStatic
    fun e(tag: String?, msg: String?, tr: Throwable): Int = AuthFailureError(tag, tr, msg)

    @JvmStatic
    fun e(tag: String?, tr: Throwable, msg: String?): Int = AuthFailureError(tag, tr, msg)

    @JvmStatic
    fun getStackTraceString(throwable: Throwable?): String = AuthFailureError(throwable)

    @JvmStatic
    fun logHandledException(throwable: Throwable) {
        NetworkError("nf_log", throwable as? Exception ?: Exception(throwable))
    }

    // Names the loose packages use for the levels above.

    @JvmStatic
    fun logFormat(tag: String?, messageTemplate: String, vararg args: Any?): Int = debug(tag, messageTemplate, *args)

    @JvmStatic
    fun logMessage(tag: String?, msg: String): Int = debug(tag, msg)

    @JvmStatic
    fun trace(tag: String?, msg: String): Int = verbose(tag, msg)

    @JvmStatic
    fun a(tag: String?, messageTemplate: String, vararg args: Any?): Int = debug(tag, messageTemplate, *args)

    @JvmStatic
    fun a(throwable: Throwable?): String = getStackTraceString(throwable)

    @JvmStatic
    fun b(tag: String?, messageTemplate: String, vararg args: Any?): Int = error(tag, messageTemplate, *args)

    @JvmStatic
    fun c(tag: String?, msg: String): Int = error(tag, msg)

    @JvmStatic
    fun f(tag: String?, msg: String): Int = info(tag, msg)

    @JvmStatic
    fun stackTraceOf(throwable: Throwable?): String = getStackTraceString(throwable)
}
