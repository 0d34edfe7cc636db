package com.netflix.mediaclient.ui.epoxy_models.api

/** A model that can stay on top of its list while the items below it scroll. */
interface StickyHeader {
    var isSticky: Boolean
}
