package com.netflix.mediaclient.ui.achievements.epoxy_models

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.netflix.mediaclient.ui.epoxy_models.api.KotlinEpoxyHolder
import com.netflix.nfgsdk.R

/**
 * Epoxy model for the notice shown above the achievements while the device is offline
 */
@EpoxyModelClass
abstract class OfflineModel : EpoxyModelWithHolder<OfflineModel.Holder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.achievement_offline
    }

    class Holder : KotlinEpoxyHolder()
}
