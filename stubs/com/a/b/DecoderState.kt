// Stand-in for the code protector's runtime state (package com.a.b): the lock objects and counters that the
// hidden-string decoders of the project synchronize on and step through. Fields only; no decoding lives here.
package com.a.b

object values {
    @JvmField val NoConnectionError = Any()
    @JvmField var ParseError = 0
    @JvmField var JSONException = ' '
    @JvmField var AuthFailureError = 0
}

object TimeoutError {
    @JvmField val ParseError = Any()
    @JvmField var NetworkError = 0
}

object valueOf {
    @JvmField val NetworkError = Any()
    @JvmField var AuthFailureError = 0
}

object sendPriority {
    @JvmField val JSONException = Any()
    @JvmField var NetworkError = 0
    @JvmField var AuthFailureError = 0
}

object EventSender {
    @JvmField val values = Any()
}

object send {
    @JvmField val NetworkError = Any()
    @JvmField var NoConnectionError = 0
    @JvmField var AuthFailureError = 0
}
