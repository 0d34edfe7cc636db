// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): InputKind of a validated input.
package com.netflix.cl.model

enum class InputKind {
    publicHandle
}
