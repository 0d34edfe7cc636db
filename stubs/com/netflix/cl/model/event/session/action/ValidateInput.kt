// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): the validate-input action session.
package com.netflix.cl.model.event.session.action

import com.netflix.cl.model.InputKind
import com.netflix.cl.model.event.session.Session

class ValidateInput(
    trackingInfo: Any?,
    inputKind: InputKind?,
    inputValue: Any?,
    view: Any?,
    parentView: Any?
) : Session("trackingInfo" to trackingInfo, "inputKind" to inputKind, "inputValue" to inputValue, "view" to view, "parentView" to parentView)
