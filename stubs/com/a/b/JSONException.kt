// Stand-in for the code protector's runtime state (package com.a.b): the lock object and the counter that the
// hidden-string decoder of graphql.data.d.a.AuthFailureError synchronizes on and steps through. Fields only.
package com.a.b

object JSONException {
    @JvmField val AuthFailureError = Any()
    @JvmField var NetworkError = 0
}
