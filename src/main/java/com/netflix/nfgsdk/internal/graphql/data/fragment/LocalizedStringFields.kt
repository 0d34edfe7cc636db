/*
 * Fragment holding a type name and an optional string value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

data class LocalizedStringFields(
  val __typename: String,
  val value: String?,
) : Fragment.Data
