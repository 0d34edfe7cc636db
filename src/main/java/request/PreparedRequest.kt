package request

/**
 * A request made ready to send: its body, the headers it goes with and the user it is sent for (the class was
 * missing from the tree; written from its caller, ClientLoggingMslRequest.createRequest/buildRequest).
 */
class PreparedRequest(
    val payload: ByteArray,
    val headers: Map<String, String>?,
    val userId: String?,
)
