package strings

/**
 * Finishes a toString (the object was missing from the tree; written from its caller, UserCredentialHolder):
 * appends the value and the closing character and builds the string.
 */
object StringBuilderUtils {
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: String?, end: Char): String =
        builder.append(value).append(end).toString()
}
