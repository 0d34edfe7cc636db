package logging

/**
 * The log tag of a class, for companions and loggers that log under one tag (the class was missing from the tree;
 * written from its callers: SocialWebChromeClient, AccountWebViewActivity, app.sync's TypeFilterLogger).
 */
open class LogContext(val logTag: String)
