package platform

/** The platform's services as an MSL request holds them (the interface was missing from the tree). */
interface PlatformServices
