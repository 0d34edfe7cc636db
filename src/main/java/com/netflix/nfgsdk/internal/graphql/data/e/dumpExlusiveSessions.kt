/*
 * Lays out the ngpSdkConfig operation's response as compiled selections. One params argument goes
 * in, and a required config object comes back. That object holds an optional androidSdkConfig
 * block and an isRemoteDebugLoggerEnabled flag. There are no fragments or __typename here, so no
 * branching by type, and JSONException() returns the root list.
 */
package com.netflix.nfgsdk.internal.graphql.data.e

import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull

/** Compiled selection set of the ngpSdkConfig operation. */
object dumpExlusiveSessions {
    /**
     * None of the three flags use notNull, so each may be null. ssoRevokedAppPackages applies
     * list() without notNull on the list or its items, so both the list and its entries may be
     * null.
     */
    private val androidSdkConfigSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="isDeviceIdTokenDisabled", type=com.netflix.nfgsdk.internal.graphql.data.d.Logger.NoConnectionError.ParseError()).build(), com.apollographql.apollo3.api.CompiledField.Builder(name="isSharedLogoutDisabled", type=com.netflix.nfgsdk.internal.graphql.data.d.Logger.NoConnectionError.ParseError()).build(), com.apollographql.apollo3.api.CompiledField.Builder(name="isSsoDisabled", type=com.netflix.nfgsdk.internal.graphql.data.d.Logger.NoConnectionError.ParseError()).build(), com.apollographql.apollo3.api.CompiledField.Builder(name="ssoRevokedAppPackages", type=com.netflix.nfgsdk.internal.graphql.data.d.ExtLogger.NetworkError.NetworkError().list()).build())
    
    /**
     * androidSdkConfig is nullable, so the whole Android block may be missing while
     * isRemoteDebugLoggerEnabled is still read.
     */
    private val sdkConfigSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="androidSdkConfig", type=com.netflix.nfgsdk.internal.graphql.data.d.`Logger$State`.AuthFailureError.AuthFailureError()).selections(androidSdkConfigSelections).build(), com.apollographql.apollo3.api.CompiledField.Builder(name="isRemoteDebugLoggerEnabled", type=com.netflix.nfgsdk.internal.graphql.data.d.Logger.NoConnectionError.ParseError()).build())
    
    /**
     * The root field is wrapped in notNull, and its params argument is bound to the operation
     * variable of the same name.
     */
    private val rootSelections: List<CompiledSelection> = listOf(com.apollographql.apollo3.api.CompiledField.Builder(name="ngpSdkConfig", type=com.netflix.nfgsdk.internal.graphql.data.d.DeviceLocale.JSONException.ParseError().notNull()).arguments(listOf(com.apollographql.apollo3.api.CompiledArgument(name="params", value=com.apollographql.apollo3.api.CompiledVariable(name="params")))).selections(sdkConfigSelections).build())
    
    @JvmStatic
    fun JSONException(): List<CompiledSelection> = rootSelections
    }
