/*
 * Assembles the profile field set: identifiers, flags, language, an avatar taking an argument, a
 * public identity handle and a public identity configuration. Small leaf lists are declared first
 * and composed upward, so each property used by another sits above it; object properties
 * initialize top to bottom, and a reference to one declared later would see it uninitialized. The
 * configuration branch is a union inside a union: UPIConfiguration versus FeatureUnavailable, and
 * within the former UPIHandleConfiguration versus FeatureConfigurationUnavailable. OwnerProfiles
 * applies the resulting list inside its Profile fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment.a

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.d.ExceptionOccurred
import com.netflix.nfgsdk.internal.graphql.data.d.GameTextLocale
import com.netflix.nfgsdk.internal.graphql.data.d.Logger
import com.netflix.nfgsdk.internal.graphql.data.d.SimpleOperation
import com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent
import com.netflix.nfgsdk.internal.graphql.data.d.eventAdded
import com.netflix.nfgsdk.internal.graphql.data.d.getTimeInMs
import com.netflix.nfgsdk.internal.graphql.data.d.reinitForVppa

internal object ProfileFields {
  /**
   * Nested under avatar; url is nullable, so an avatar object may come back without a URL.
   */
  private val urlSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "url",
      type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError,
    ).build(),
  )

  /**
   * fullHandle is nullable and is reached only through the handle object of publicIdentity.
   */
  private val fullHandleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "fullHandle",
      type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError,
    ).build(),
  )

  /**
   * handle is itself nullable; when it is null, fullHandle is not read.
   */
  private val handleSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "handle",
      type = getTimeInMs.NetworkError.AuthFailureError,
    ).selections(
      selections = fullHandleSelections,
    ).build(),
  )

  /**
   * The length bounds and pattern are nullable, but isHandleRequired is wrapped in notNull(), so
   * every UPIHandleConfiguration result must carry that flag.
   */
  private val handleConfigFields: List<CompiledSelection> = buildList {
    add(
      CompiledField.Builder(
        name = "handleMinLength",
        type = canSendEvent.ParseError.NetworkError,
      ).build(),
    )
    add(
      CompiledField.Builder(
        name = "handleMaxLength",
        type = canSendEvent.ParseError.NetworkError,
      ).build(),
    )
    add(
      CompiledField.Builder(
        name = "handlePattern",
        type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError,
      ).build(),
    )
    add(
      CompiledField.Builder(
        name = "isHandleRequired",
        type = Logger.NoConnectionError.ParseError.notNull(),
      ).build(),
    )
  }

  /**
   * reasonSelections and reasonFeatureSelections hold the same single nullable field as separate
   * lists, one applied under FeatureConfigurationUnavailable and one under FeatureUnavailable.
   */
  private val reasonSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reason",
      type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError,
    ).build(),
  )

  /**
   * For example, a handleConfiguration typed FeatureConfigurationUnavailable reads only __typename
   * and reason, while one typed UPIHandleConfiguration reads the four handle fields instead.
   */
  private val handleConfigurationSelections: List<CompiledSelection> = buildList {
    add(
      CompiledField.Builder(
        name = "__typename",
        type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError.notNull(),
      ).build(),
    )
    add(
      CompiledFragment.Builder(
        typeCondition = "UPIHandleConfiguration",
        possibleTypes = listOf(
          "UPIHandleConfiguration",
        ),
      ).selections(
        selections = handleConfigFields,
      ).build(),
    )
    add(
      CompiledFragment.Builder(
        typeCondition = "FeatureConfigurationUnavailable",
        possibleTypes = listOf(
          "FeatureConfigurationUnavailable",
        ),
      ).selections(
        selections = reasonSelections,
      ).build(),
    )
  }

  /**
   * handleConfiguration is nullable and is reached only when the outer configuration is a
   * UPIConfiguration.
   */
  private val handleConfigurationField: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "handleConfiguration",
      type = ExceptionOccurred.ParseError.JSONException,
    ).selections(
      selections = handleConfigurationSelections,
    ).build(),
  )

  private val reasonFeatureSelections: List<CompiledSelection> = listOf(
    CompiledField.Builder(
      name = "reason",
      type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError,
    ).build(),
  )

  /**
   * Outer level of the configuration union: a FeatureUnavailable result stops at reason, and only
   * a UPIConfiguration result descends into handleConfiguration and its own union.
   */
  private val configSelections: List<CompiledSelection> = buildList {
    add(
      CompiledField.Builder(
        name = "__typename",
        type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError.notNull(),
      ).build(),
    )
    add(
      CompiledFragment.Builder(
        typeCondition = "UPIConfiguration",
        possibleTypes = listOf(
          "UPIConfiguration",
        ),
      ).selections(
        selections = handleConfigurationField,
      ).build(),
    )
    add(
      CompiledFragment.Builder(
        typeCondition = "FeatureUnavailable",
        possibleTypes = listOf(
          "FeatureUnavailable",
        ),
      ).selections(
        selections = reasonFeatureSelections,
      ).build(),
    )
  }

  /**
   * guid and userId are the only required fields in this list; every other profile field may be
   * null.
   */
  private val profileFieldList: List<CompiledSelection> = buildList {
    add(
      CompiledField.Builder(
        name = "guid",
        type = eventAdded.ParseError.AuthFailureError.notNull(),
      ).build(),
    )
    add(
      CompiledField.Builder(
        name = "userId",
        type = eventAdded.ParseError.AuthFailureError.notNull(),
      ).build(),
    )
    add(
      CompiledField.Builder(
        name = "name",
        type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError,
      ).build(),
    )
    add(
      CompiledField.Builder(
        name = "isAccountOwner",
        type = Logger.NoConnectionError.ParseError,
      ).build(),
    )
    add(
      CompiledField.Builder(
        name = "isKids",
        type = Logger.NoConnectionError.ParseError,
      ).build(),
    )
    add(
      CompiledField.Builder(
        name = "isPinLocked",
        type = Logger.NoConnectionError.ParseError,
      ).build(),
    )
    add(
      CompiledField.Builder(
        name = "primaryLanguage",
        type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError,
      ).build(),
    )
    // The dimension is not fixed here: the argument binds to the operation variable
    // avatarDimension, whose value is supplied at execution time, and Apollo's normalized cache
    // keys the field by its argument values, so avatars fetched at different dimensions are stored
    // under different field keys.
    add(
      CompiledField.Builder(
        name = "avatar",
        type = reinitForVppa.NetworkError.NoConnectionError,
      ).arguments(
        listOf<CompiledArgument>(
          CompiledArgument("dimension", CompiledVariable("avatarDimension")),
        ),
      ).selections(
        selections = urlSelections,
      ).build(),
    )
    // publicIdentity leads to handle and then fullHandle, three nullable levels deep.
    add(
      CompiledField.Builder(
        name = "publicIdentity",
        type = GameTextLocale.NetworkError.ParseError,
      ).selections(
        selections = handleSelections,
      ).build(),
    )
    // publicIdentityConfiguration resolves through configSelections, the two-level union built
    // above.
    add(
      CompiledField.Builder(
        name = "publicIdentityConfiguration",
        type = SimpleOperation.NetworkError.ParseError,
      ).selections(
        selections = configSelections,
      ).build(),
    )
  }

  /**
   * Returns the shared list built when the object was first accessed.
   */
  public fun selections(): List<CompiledSelection> = profileFieldList
}
