package app.remoteconfig

/**
 * The network speed profiles a developer can pick (the holder was missing from the tree; written from
 * VolleyRequestAgent, which reads the picked option's bandwidth limit on start). Option 0, the default, has no
 * limit (-1).
 */
object ConfigProviderHolder {
    class Option(val key: String)

    class Settings(val bitsPerSecond: Long)

    class Provider(private val limits: LinkedHashMap<String, Long>) {
        fun getOption(index: Int): Option = Option(limits.keys.elementAtOrElse(index) { limits.keys.first() })

        fun getSettings(key: String): Settings = Settings(limits[key] ?: -1L)
    }

    @JvmStatic
    val provider: Provider = Provider(
        linkedMapOf("unlimited" to -1L, "4g" to 12_000_000L, "3g" to 1_500_000L, "2g" to 250_000L)
    )
}
