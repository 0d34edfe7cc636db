package com.netflix.mediaclient.service.user

/**
 * LoginParams names its last parameter's type LoginSource; its callers pass the avatar size there
 * (the type was missing from the tree under both names).
 */
typealias LoginSource = NoConnectionError
