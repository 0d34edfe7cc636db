/*
 * Wraps one ICU MessageFormat pattern together with a map of named arguments and renders it
 * through format, which toString also uses. A formatting failure is logged with the pattern and
 * the arguments. IllegalArgumentException and MissingResourceException are rethrown, and any other
 * failure returns the unformatted pattern. The static block builds one instance when the class
 * loads and keeps no reference to it.
 */
package app.text;

import android.icu.text.MessageFormat;

import com.netflix.mediaclient.Log;

import java.util.LinkedHashMap;
import java.util.MissingResourceException;

import kotlin.Result;
import kotlin.ResultKt;

public final class MessageFormatter {
    public static final PhraseFormatter Companion = new PhraseFormatter(null);

    static {
        new MessageFormatter(PhraseFormatter.decode(""));
    }
    public final String pattern;
    public final MessageFormat formatter;
    public final LinkedHashMap arguments;

    public MessageFormatter(String str) {
        this.pattern = str;
        // The pattern is parsed here, so a malformed pattern throws IllegalArgumentException from
        // the constructor rather than from format.
        this.formatter = new MessageFormat(str);
        this.arguments = new LinkedHashMap();
    }

    public final String format() {
        Object formattedStringOrError;
        try {
            Result.Companion companion = Result.Companion;
            // Arguments are matched by name against the map's keys; the Kotlin Result carries
            // either the string or the caught Throwable to the check below.
            String formattedString = formatter.format(arguments);
            formattedStringOrError = Result.constructor_impl(formattedString);
        } catch (Throwable t) {
            Result.Companion companion = Result.Companion;
            formattedStringOrError = Result.constructor_impl(ResultKt.createFailure(t));
        }
        Throwable e = Result.exceptionOrNull_impl(formattedStringOrError);
        if (e != null) {
            String message = "Failed to string string:\n                                unformattedString = " + pattern + "\n                                args = " + arguments;
            Log.a(PhraseFormatter.decode(""), message);
            // Argument and resource errors propagate; any other failure falls back to the raw pattern.
            if (e instanceof IllegalArgumentException || e instanceof MissingResourceException) {
                throw (RuntimeException) e;
            }
            // The raw pattern, with its placeholders still in it, becomes the return value.
            formattedStringOrError = pattern;
        }
        return (String)formattedStringOrError;
    }

    @Override
    public final String toString() {
        return format();
    }
}
