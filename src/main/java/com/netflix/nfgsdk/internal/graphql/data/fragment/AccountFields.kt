/*
 * Holds an account's owner id and its profiles, each profile pairing its __typename with a
 * reinitForVppa value.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

public data class AccountFields(
  public val ownerGuid: String,
  public val profiles: List<Profile>,
) : Fragment.Data {
  public data class Profile(
    public val __typename: String,
    public val profileFields: reinitForVppa,
  )
}
