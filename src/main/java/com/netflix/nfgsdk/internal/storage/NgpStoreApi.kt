package com.netflix.nfgsdk.internal.storage

import app.agent2.AgentProvider
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The NGP store that the Netflix apps on a device share (the interface was missing from the tree). Only its
 * creation by AgentRegistry is written here; the blobs and the read and write calls of its other callers come
 * with those callers.
 */
interface NgpStoreApi {
    companion object {
        /** The store for this client; the agent provider is where the store finds the agents it reports to. */
        @JvmStatic
        fun createNgpStoreApi(context: PlatformClientContext, provider: AgentProvider): NgpStoreApi =
            object : NgpStoreApi {}
    }
}
