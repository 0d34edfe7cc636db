package com.netflix.mediaclient.service.webclient.model.leafs

/**
 * The user of an account, made from its primary profile (the class was missing from the tree; written from its
 * caller, the account data, which builds it from the primary profile's GUID and name).
 */
class ParseError(val userGuid: String, val userName: String) {
    override fun toString(): String = "User{userGuid='$userGuid', userName='$userName'}"
}
