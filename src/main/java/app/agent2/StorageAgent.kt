/*
 * An agent that builds cache, prefs, disk and request-tracking stores from the client's Android
 * context when it is constructed. execute creates AgentLaunch.StartJob for this agent inside a
 * coroutine on Dispatchers.IO and returns without waiting for it.
 */
package app.agent2

import app.cache.CacheStore
import app.disk.DiskStore
import app.helper.AgentHelper
import app.prefs.PrefsStore
import app.request.RequestTracker
import com.netflix.nfgsdk.internal.PlatformClientContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StorageAgent(context: PlatformClientContext, dependencies: List<String>) : 
    AbstractAgent(context, dependencies) {
    
    @JvmField
    var ready: Boolean = false
    
    val cacheStore = CacheStore(context.androidContext)
    val prefsStore = PrefsStore(context.androidContext)
    val requestTracker = RequestTracker()
    val diskStore = DiskStore(context.androidContext)
    /**
     * The helper is built through createHelper only on the first read of value, and Kotlin's
     * default lazy does this under a lock.
     */
    val lazyHelper = lazy { createHelper(context) }
    
    override val agentName = StatusNotifier.decodeString("")
    
    override fun execute() {
        // Each call makes a new scope, so this job is not cancelled along with any other scope.
        CoroutineScope(Dispatchers.IO).launch {
            AgentLaunch.StartJob(this@StorageAgent)
        }
    }
    
    companion object {
        @JvmStatic
        fun createHelper(context: PlatformClientContext): AgentHelper {
            val appContext = context.androidContext
            return AgentHelper(appContext)
        }
    }
}
