// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): the edit-profile action session.
package com.netflix.cl.model.event.session.action

import com.netflix.cl.model.AppView
import com.netflix.cl.model.ProfileSettings
import com.netflix.cl.model.event.session.Session

class EditProfile(
    view: AppView?,
    profileGuid: String?,
    trackingInfo: Any?,
    settings: ProfileSettings?,
    oldSettings: Any?,
    command: Any?
) : Session("view" to view, "profileGuid" to profileGuid, "trackingInfo" to trackingInfo, "settings" to settings, "oldSettings" to oldSettings, "command" to command)
