package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * Only guid and userId are guaranteed; every other profile field may be absent, so callers must
 * handle null for each.
 */
data class reinitForVppa(
  val guid: String,
  val userId: String,
  val name: String?,
  val isAccountOwner: Boolean?,
  val isKids: Boolean?,
  val isPinLocked: Boolean?,
  val primaryLanguage: String?,
  val avatar: Avatar?,
  val publicIdentity: PublicIdentity?,
  val publicIdentityConfiguration: PublicIdentityConfiguration?
) : Fragment.Data {
  // Reports the fragment's GraphQL name instead of the class name.
  override fun toString(): String =
    "ProfileFields(guid=$guid, userId=$userId, name=$name, isAccountOwner=$isAccountOwner, isKids=$isKids, isPinLocked=$isPinLocked, primaryLanguage=$primaryLanguage, avatar=$avatar, publicIdentity=$publicIdentity, publicIdentityConfiguration=$publicIdentityConfiguration)"

  data class OnFeatureConfigurationUnavailable(
    val reason: String?
  )
  
  /**
   * Length bounds and pattern may be absent; only isHandleRequired is always present.
   */
  data class OnUPIHandleConfiguration(
    val handleMinLength: Int?,
    val handleMaxLength: Int?,
    val handlePattern: String?,
    val isHandleRequired: Boolean
  )
  
  data class HandleConfiguration(
    val __typename: String,
    val onUPIHandleConfiguration: OnUPIHandleConfiguration?,
    val onFeatureConfigurationUnavailable: OnFeatureConfigurationUnavailable?
  )
  
  data class OnUPIConfiguration(
    val handleConfiguration: HandleConfiguration?
  )
  
  data class OnFeatureUnavailable(
    val reason: String?
  )
  
  /**
   * __typename names the concrete type; the matching on* branch is set and the other is null, and
   * both are null for any unlisted type.
   */
  data class PublicIdentityConfiguration(
    val __typename: String,
    val onUPIConfiguration: OnUPIConfiguration?,
    val onFeatureUnavailable: OnFeatureUnavailable?
  )
  
  data class Avatar(
    val url: String?
  )
  
  data class Handle(
    val fullHandle: String?
  )
  
  data class PublicIdentity(
    val handle: Handle?
  )
}
