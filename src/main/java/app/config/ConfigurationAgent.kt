package app.config

/**
 * The configuration agent as the request agent hands it to its requests (the interface was missing from the
 * tree; its callers only look it up and hold it).
 */
interface ConfigurationAgent
