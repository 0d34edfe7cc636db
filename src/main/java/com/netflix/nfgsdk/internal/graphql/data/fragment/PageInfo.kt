package com.netflix.nfgsdk.internal.graphql.data.fragment

/** The pageInfo fragment model (class ExtLogger) under the name its adapter uses (missing from the tree). */
typealias PageInfo = ExtLogger
