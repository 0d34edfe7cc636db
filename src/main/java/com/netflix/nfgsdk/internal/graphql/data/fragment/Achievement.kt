package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

/**
 * definition is nullable but status is not. Each wrapper pairs a __typename with its fragment
 * data.
 */
public data class Achievement(
  public val name: String,
  public val definition: Definition?,
  public val status: Status,
) : Fragment.Data {
  public data class Definition(
    public val __typename: String,
    public val achievementDefinition: AchievementDefinition,
  )

  public data class Status(
    public val __typename: String,
    public val achievementStatus: AchievementStatus,
  )
}
