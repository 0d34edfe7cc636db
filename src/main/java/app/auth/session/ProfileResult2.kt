/*
 * Pairs a fetch status with the credentials it produced, if any. Its text form uses label strings
 * that the companion decodes through ProfileCredentials.decrypt when first loaded.
 */
package app.auth.session

import com.netflix.mediaclient.android.app.Status

/**
 * This class wraps [ProfileCredentials]
 *
 * @param profileInfo [ProfileCredentials], null when the profile could not be fetched
 */
data class ProfileResult2(
    val status: Status,
    val profileInfo: ProfileCredentials?,
    val localizedMessage: String? = null
) {
    override fun toString(): String =
        prefixText + status + profileInfoText + profileInfo + localizedMessageText + localizedMessage + ')'

    companion object {
        var localizedMessageText: String = ""
        var prefixText: String = ""
        var profileInfoText: String = ""
        var statusParamName: String = ""

        init {
            initConstants(false)
        }

        /**
         * A reload repeats the assignments after a nested non-reload run, so the labels end up as
         * they would after one run.
         */
        fun initConstants(reload: Boolean) {
            if (reload) {
                initConstants(false)
            }
            localizedMessageText = ProfileCredentials.decrypt("")
            prefixText = ProfileCredentials.decrypt("")
            profileInfoText = ProfileCredentials.decrypt("")
            statusParamName = ProfileCredentials.decrypt("")
        }
    }
}
