// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): the end of a session.
package com.netflix.cl.model.event.session

import org.json.JSONException
import org.json.JSONObject

open class SessionEnded(val session: Session) : Session() {
    @Throws(JSONException::class)
    override fun toJSONObject(): JSONObject {
        val json = super.toJSONObject()
        json.put("sessionId", session.id)
        json.put("sessionType", session.javaClass.simpleName)
        return json
    }
}
