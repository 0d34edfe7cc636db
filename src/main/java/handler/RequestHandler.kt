package handler

/**
 * The request handler's tag, which the requests it queues carry (the object was missing from the tree; written
 * from its caller, ClientLoggingMslRequest.getTag).
 */
object RequestHandler {
    @JvmField
    val REQUEST_TAG: Any = RequestHandler::class.java.name
}
