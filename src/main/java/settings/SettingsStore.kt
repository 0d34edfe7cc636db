package settings

/** The settings an MSL request holds (the interface was missing from the tree). */
interface SettingsStore
