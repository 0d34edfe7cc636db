// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): AuthType of the mobile sign-in events.
package com.netflix.cl.model.game.mobile

enum class AuthType {
    password,
    sso
}
