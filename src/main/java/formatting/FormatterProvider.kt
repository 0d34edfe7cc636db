package formatting

import android.content.Context
import androidx.annotation.StringRes

/**
 * Fills a string resource's named arguments ("{name}") (the object was missing from the tree; written from its
 * caller, the profile gate's accessibility descriptions).
 */
object FormatterProvider {
    val formatter: MessageFormatter = MessageFormatter()

    class MessageFormatter {
        fun format(@StringRes resId: Int, context: Context, vararg args: Pair<String, String?>): String {
            var text = context.getString(resId)
            args.forEach { (name, value) -> text = text.replace("{$name}", value ?: "") }
            return text
        }
    }
}
