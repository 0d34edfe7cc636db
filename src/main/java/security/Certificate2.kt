package security

/** The user's MSL credential under the package the client-logging request names (missing from the tree): [credential.Certificate2]. */
typealias Certificate2 = credential.Certificate2
