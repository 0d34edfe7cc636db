package app.config

/**
 * The server environment the endpoints point at (the enum was missing from the tree; written from EndpointUrls,
 * which reads the stored [code] and picks the path by the order of the constants).
 */
enum class EnvironmentType(@JvmField val code: Int) {
    DEFAULT(0),
    TEST(1),
    STAGING(2),
    INTEGRATION(3),
}
