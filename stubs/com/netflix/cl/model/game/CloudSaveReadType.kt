// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): CloudSaveReadType.
package com.netflix.cl.model.game

enum class CloudSaveReadType {
    getIds,
    readId
}
