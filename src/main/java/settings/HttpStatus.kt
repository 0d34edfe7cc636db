package settings

/** An HTTP status as MSLVolleyRequest.checkStatus reads it (the class was missing from the tree). */
class HttpStatus(val statusCode: Int)
