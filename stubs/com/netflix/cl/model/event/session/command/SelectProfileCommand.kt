// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): the select-profile command session.
package com.netflix.cl.model.event.session.command

import com.netflix.cl.model.event.session.Session

class SelectProfileCommand() : Session()
