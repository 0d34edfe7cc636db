package com.netflix.nfgsdk.internal.graphql.data.fragment

/** The localizedStringFields fragment model (class LocalizedStringFields) under the name its callers use (missing from the tree). */
typealias eventAdded = LocalizedStringFields
