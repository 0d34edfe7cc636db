/*
 * Sealed set of three action tags, each holding a source string decoded when its object is
 * created.
 */
package app.session2

import com.netflix.mediaclient.service.user.ShortInitLoading

internal sealed class SourceTag(val source: String) {
    object SocialOptInAction : SourceTag(ShortInitLoading.decode(""))
    object OfflineMenuAction : SourceTag(ShortInitLoading.decode(""))
    object NoOpAction : SourceTag(ShortInitLoading.decode(""))
}
