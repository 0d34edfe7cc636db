package drm

/** What MslAgent hands its start errors to (the interface was missing from the tree; its implementation is [StatusReporter]). */
interface ErrorHandler
