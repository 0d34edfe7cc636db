package client

/**
 * What the client tells the server about itself in each request's headers (the class was missing from the tree;
 * written from MSLVolleyRequest, which passes [current] to HeaderUtils).
 */
class ClientInfo(val sdkVersion: Int, val model: String?) {
    companion object {
        @JvmStatic
        val current: ClientInfo = ClientInfo(android.os.Build.VERSION.SDK_INT, android.os.Build.MODEL)
    }
}
