// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): a session, which Logger.startSession opens and gives an id.
package com.netflix.cl.model.event.session

import com.netflix.cl.model.Data

abstract class Session(vararg fields: Pair<String, Any?>) : Data(*fields) {
    /** The id Logger.startSession gave this session (0 until then). */
    var id: Long = 0
}
