package com.netflix.nfgsdk.internal.graphql.data.fragment

/** The snapshotLite fragment model (class SnapshotLite) under the name its callers use (missing from the tree). */
typealias logEvent = SnapshotLite
