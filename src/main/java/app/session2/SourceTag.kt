package app.session2

internal sealed class SourceTag(val source: String) {
    object SocialOptInAction : SourceTag(PlatformUserAgent.decode(""))
    object OfflineMenuAction : SourceTag(PlatformUserAgent.decode(""))
    object NoOpAction : SourceTag(PlatformUserAgent.decode(""))
}
