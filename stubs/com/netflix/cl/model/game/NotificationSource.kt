// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): NotificationSource.
package com.netflix.cl.model.game

enum class NotificationSource {
    sdk
}
