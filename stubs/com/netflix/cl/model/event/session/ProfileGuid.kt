// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): the profile session.
package com.netflix.cl.model.event.session


class ProfileGuid(
    profileGuid: String?
) : Session("profileGuid" to profileGuid)
