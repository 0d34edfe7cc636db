package com.netflix.nfgsdk.internal.graphql.data.fragment

/** The snapshot fragment model (class Snapshot) under the name its callers use (missing from the tree). */
typealias logPriorityEvent = Snapshot
