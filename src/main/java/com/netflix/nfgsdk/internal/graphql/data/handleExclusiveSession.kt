/*
 * Declares an Apollo GraphQL query for SDK configuration flags: Android switches for device id
 * tokens, shared logout and SSO, a list of revoked SSO packages, and a remote debug logger flag.
 * handleExclusiveSession carries a nullable Device, which toString reports as params. It hands
 * variable writing to getErrorReporter and response parsing to getLoggingSchema's adapter. The
 * result Data always holds a non-null NgpSdkConfig, but every field beneath it is nullable.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.getErrorReporter
import com.netflix.nfgsdk.internal.graphql.data.a.getLoggingSchema
import com.netflix.nfgsdk.internal.graphql.data.d.Device
import com.netflix.nfgsdk.internal.graphql.data.d.EngagementState
import com.netflix.nfgsdk.internal.graphql.data.e.dumpExlusiveSessions

public class handleExclusiveSession(
  public val device: Device?
) : Query<handleExclusiveSession.Data> {
  public override fun serializeVariables(writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters) {
    // Variable writing is delegated, and the whole query object is passed to it.
    getErrorReporter.NetworkError(writer, customScalarAdapters, this)
  }

  public override fun adapter(): Adapter<Data> =
      getLoggingSchema.NetworkErrorAdapter.obj()

  public override fun rootField(): CompiledField {
    // Describes the root "data" field and its selections for Apollo's normalized cache;
    // dumpExlusiveSessions must match the fields requested in document().
    val builder =
        CompiledField.Builder("data",
        EngagementState.NetworkError.JSONException()).selections(dumpExlusiveSessions.JSONException())
    return builder.build()
  }

  /**
   * Only the ngpSdkConfig object is non-null in the result classes. Every leaf selected here maps
   * to a nullable property, so absent values arrive as null rather than as defaults.
   */
  public override fun document(): String =
      "query NgpSdkConfig(${'$'}params: NGPSdkConfigParams) { ngpSdkConfig(params: ${'$'}params) { androidSdkConfig { isDeviceIdTokenDisabled isSharedLogoutDisabled isSsoDisabled ssoRevokedAppPackages } isRemoteDebugLoggerEnabled } }"

  public override fun name(): String = "NgpSdkConfig"

  public override fun id(): String = "af90e1c95da40ab26f00d42dcddae28769805ccea9bc0c0116f744c74685d488"

  /**
   * A null device hashes to 0 through Kotlin's nullable hashCode, so a query built with null can
   * be hashed and equals any other null-device query.
   */
  public override fun hashCode(): Int = device.hashCode()

  public override fun equals(other: Any?): Boolean {
    if(this === other) {
      return true
    }
    if(other !is handleExclusiveSession) {
      return false
    }
    if(device != other.device) {
      return false
    }
    return true
  }

  public override fun toString(): String = "NgpSdkConfigQuery(params=" + device + ")"

  public class Data(
    public val ngpSdkConfig: NgpSdkConfig
  ) : Query.Data {
    public fun ParseError(): NgpSdkConfig = ngpSdkConfig

    public override fun hashCode(): Int = ngpSdkConfig.hashCode()

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is Data) {
        return false
      }
      if(ngpSdkConfig != other.ngpSdkConfig) {
        return false
      }
      return true
    }

    public override fun toString(): String = "Data(ngpSdkConfig=" + ngpSdkConfig + ")"
  }

  /**
   * Both fields are nullable, so a server that omits either one yields null here rather than an
   * error.
   */
  public class NgpSdkConfig(
    public val androidSdkConfig: AndroidSdkConfig?,
    public val isRemoteDebugLoggerEnabled: Boolean?
  ) {
    public override fun hashCode(): Int {
      // A null part counts as 0. NgpSdkConfig(null, true) gives 0, then 31*0 + 1231 = 1231, since
      // true hashes to 1231; with false the result is 1237.
      var result = androidSdkConfig?.hashCode() ?: 0
      result = 31 * result + (isRemoteDebugLoggerEnabled?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is NgpSdkConfig) {
        return false
      }
      if(androidSdkConfig != other.androidSdkConfig) {
        return false
      }
      if(isRemoteDebugLoggerEnabled != other.isRemoteDebugLoggerEnabled) {
        return false
      }
      return true
    }

    public override fun toString(): String = "NgpSdkConfig(androidSdkConfig=" + androidSdkConfig +
        ", isRemoteDebugLoggerEnabled=" + isRemoteDebugLoggerEnabled + ")"
  }

  /**
   * Each flag is a nullable Boolean, so null (no value sent) is distinct from false in equals.
   * ssoRevokedAppPackages may itself be null or contain null entries.
   */
  public class AndroidSdkConfig(
    public val isDeviceIdTokenDisabled: Boolean?,
    public val isSharedLogoutDisabled: Boolean?,
    public val isSsoDisabled: Boolean?,
    public val ssoRevokedAppPackages: List<String?>?
  ) {
    public override fun hashCode(): Int {
      var result = isDeviceIdTokenDisabled?.hashCode() ?: 0
      result = 31 * result + (isSharedLogoutDisabled?.hashCode() ?: 0)
      result = 31 * result + (isSsoDisabled?.hashCode() ?: 0)
      // List hashing depends on element order, so the same packages in a different order give a
      // different hash and are unequal.
      result = 31 * result + (ssoRevokedAppPackages?.hashCode() ?: 0)
      return result
    }

    public override fun equals(other: Any?): Boolean {
      if(this === other) {
        return true
      }
      if(other !is AndroidSdkConfig) {
        return false
      }
      if(isDeviceIdTokenDisabled != other.isDeviceIdTokenDisabled) {
        return false
      }
      if(isSharedLogoutDisabled != other.isSharedLogoutDisabled) {
        return false
      }
      if(isSsoDisabled != other.isSsoDisabled) {
        return false
      }
      if(ssoRevokedAppPackages != other.ssoRevokedAppPackages) {
        return false
      }
      return true
    }

    public override fun toString(): String = "AndroidSdkConfig(isDeviceIdTokenDisabled=" + isDeviceIdTokenDisabled +
        ", isSharedLogoutDisabled=" + isSharedLogoutDisabled + ", isSsoDisabled=" + isSsoDisabled +
        ", ssoRevokedAppPackages=" + ssoRevokedAppPackages + ")"
  }

  public companion object
}
