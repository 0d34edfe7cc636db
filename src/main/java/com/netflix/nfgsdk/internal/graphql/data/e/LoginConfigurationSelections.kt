/*
 * Describes one operation that reads two independent root fields at once: ngpLoginConfiguration
 * and countries. Neither field takes any arguments. The configuration branches into four nested
 * objects, each with its own selection list. Each country carries a nested name object. Every
 * sub-list is declared before the list that uses it, because object properties initialize top to
 * bottom, and a later declaration would not yet be set when referenced.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledListType
import com.apollographql.apollo3.api.CompiledNotNullType
import com.apollographql.apollo3.api.CompiledSelection

// Selections for the login configuration and the list of countries.
object LoginConfigurationSelections {
  /**
   * Both recaptcha fields are declared non-null. The type reference used for timeoutMs also
   * appears below for minLength and maxLength, where it is left nullable.
   */
  private val __recaptchaSelections =
      listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "siteKey",
  	  type = CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError())
        )
        .build(),
                CompiledField.Builder(
  	  name = "timeoutMs",
  	  type = CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent.ParseError.NetworkError())
        )
        .build())

  /**
   * All three constraints are nullable, so a login-id rule may omit any bound or the pattern. The
   * field set matches the password selections below, but the lists are separate, so a change to
   * one does not reach the other.
   */
  private val __userLoginIdSelections =
      listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "minLength",
  	  type = com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent.ParseError.NetworkError()
        )
        .build(),
                CompiledField.Builder(
  	  name = "maxLength",
  	  type = com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent.ParseError.NetworkError()
        )
        .build(),
                CompiledField.Builder(
  	  name = "validationPattern",
  	  type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError()
        )
        .build())

  /**
   * The password selections mirror the login-id field set one for one.
   */
  private val __passwordSelections =
      listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "minLength",
  	  type = com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent.ParseError.NetworkError()
        )
        .build(),
                CompiledField.Builder(
  	  name = "maxLength",
  	  type = com.netflix.nfgsdk.internal.graphql.data.d.canSendEvent.ParseError.NetworkError()
        )
        .build(),
                CompiledField.Builder(
  	  name = "validationPattern",
  	  type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError()
        )
        .build())

  /**
   * The phone number is nullable and is the only field selected for customer support.
   */
  private val __customerSupportSelections =
      listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "phoneNumber",
  	  type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError()
        )
        .build())

  /**
   * Only flowKey is declared non-null. Each of the four object fields is itself nullable and
   * carries its own selection list. userLoginId and password share one type reference but use
   * different lists.
   */
  private val __loginConfigSelections =
      listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "flowKey",
  	  type = CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError())
        )
        .build(),
                CompiledField.Builder(
  	  name = "recaptchaConfiguration",
  	  type = com.netflix.nfgsdk.internal.graphql.data.d.NoConnectionError.NetworkError.JSONException()
        )
        .selections(__recaptchaSelections)
        .build(),
                CompiledField.Builder(
  	  name = "userLoginId",
  	  type = com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureError.NoConnectionError.JSONException()
        )
        .selections(__userLoginIdSelections)
        .build(),
                CompiledField.Builder(
  	  name = "password",
  	  type = com.netflix.nfgsdk.internal.graphql.data.d.AuthFailureError.NoConnectionError.JSONException()
        )
        .selections(__passwordSelections)
        .build(),
                CompiledField.Builder(
  	  name = "customerSupport",
  	  type = com.netflix.nfgsdk.internal.graphql.data.d.Request.JSONException.NoConnectionError()
        )
        .selections(__customerSupportSelections)
        .build())

  /**
   * A country's name is an object exposing a single nullable value field, not a plain field on the
   * country.
   */
  private val __nameSelections =
      listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "value",
  	  type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError()
        )
        .build())

  /**
   * Only code is declared non-null. phoneCodePrefix and name may both be absent for a country.
   */
  private val __countrySelections =
      listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "phoneCodePrefix",
  	  type = com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError()
        )
        .build(),
                CompiledField.Builder(
  	  name = "code",
  	  type = CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError())
        )
        .build(),
                CompiledField.Builder(
  	  name = "name",
  	  type = com.netflix.nfgsdk.internal.graphql.data.d.removeExclusiveContext.JSONException.NoConnectionError()
        )
        .selections(__nameSelections)
        .build())

  /**
   * countries is a nullable list of non-null elements. The list may be null, but no element within
   * it is null.
   */
  val __loginConfigurationSelections = listOf<CompiledSelection>(CompiledField.Builder(
  	  name = "ngpLoginConfiguration",
  	  type = com.netflix.nfgsdk.internal.graphql.data.d.JSONException.AuthFailureError.ParseError()
        )
        .selections(__loginConfigSelections)
        .build(),
                CompiledField.Builder(
  	  name = "countries",
  	  type = CompiledListType(ofType = CompiledNotNullType(com.netflix.nfgsdk.internal.graphql.data.d.valueOf.ParseError.NetworkError()))
        )
        .selections(__countrySelections)
        .build())

}
