package com.netflix.mediaclient.servicemgr.interface_.user

/**
 * A profile of the signed-in account (the interface was missing from the tree; written from its implementation,
 * webclient.model.leafs.NetworkError, and its callers).
 */
interface UserProfile {
    val profileGuid: String
    val profileName: String
    var ucid: String
    val avatarUrl: String?
    val isPrimaryProfile: Boolean
    val isProfilePinLocked: Boolean
    val isKidsProfile: Boolean
    val primaryLanguage: String?
    var gamerProfileId: String?
    var loggingId: String?
    var gamerAccessToken: String?
    var fullHandle: String?
    var handleConfiguration: HandleConfiguration?
}
