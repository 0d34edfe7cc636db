// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): AuthType of the game sign-in events.
package com.netflix.cl.model.game

enum class AuthType {
    password,
    sso
}
