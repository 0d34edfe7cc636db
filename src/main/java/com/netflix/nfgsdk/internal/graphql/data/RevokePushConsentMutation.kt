/*
 * Defines the Apollo GraphQL mutation NgpRevokePushConsent, which sends one device token and reads
 * back a list of per-item success flags. The variable is written through NetflixAppPlatformImpl,
 * and the reply is parsed by LogPriorityEventAdapters into NoConnectionError. From there the data
 * path is revokePushConsent (ParseError), then infos, then each NetworkError's success.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.`NetflixAppPlatform$NetflixAppPlatformImpl`
import com.netflix.nfgsdk.internal.graphql.data.a.LogPriorityEventAdapters
import java.io.IOException

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "RemoveExplicitTypeArguments", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
data class logPriorityEvent(
  val pushDeviceToken: String,
) : Mutation<logPriorityEvent.NoConnectionError> {
  override fun id() = "5d6801c82ae558fea831281b8f8641126f86c81ed5cc765b3dcd1b794cd671e8"

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  // Variables are written by the generated variables adapter.
  @Throws(IOException::class)
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    // Only pushDeviceToken is written here, because osType is fixed to ANDROID inside the document
    // rather than passed as a variable.
    `NetflixAppPlatform$NetflixAppPlatformImpl`.NetworkError(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<NoConnectionError> = LogPriorityEventAdapters.NoConnectionErrorAdapter.obj()

  /**
   * The root field's selections are built by getSession.NetworkError() in the e package.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
        name = "data",
        type = com.netflix.nfgsdk.internal.graphql.data.d.getSession.NoConnectionError.NetworkError()
    ).selections(com.netflix.nfgsdk.internal.graphql.data.e.getSession.NetworkError())
  .build()


  /**
   * Both the list and its elements are nullable, and success is nullable too, so a reader must
   * check every level.
   */
  data class ParseError(
    val infos: List<NetworkError?>?,
  ) {
    fun NetworkError(): List<NetworkError?>? = infos
  }

  data class NetworkError(
    val success: Boolean?,
  ) {
    fun NoConnectionError(): Boolean? = success
  }

  data class NoConnectionError(
    val revokePushConsent: ParseError,
  ) : Mutation.Data {
    fun ParseError(): ParseError = revokePushConsent
  }

  companion object {
    /**
     * Token and osType go into a single inline revoke object argument rather than separate
     * arguments.
     */
    const val OPERATION_DOCUMENT: String = "mutation NgpRevokePushConsent(\$pushDeviceToken: String!) { revokePushConsent(revoke: { token: \$pushDeviceToken osType: ANDROID } ) { infos { success } } }"

    /**
     * This name matches the document's mutation name, not the class name logPriorityEvent.
     */
    const val OPERATION_NAME: String = "NgpRevokePushConsent"
  }
}
