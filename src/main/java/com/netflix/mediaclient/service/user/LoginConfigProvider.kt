/*
 * Serves the login configuration to callbacks from an in-memory or preference-persisted cache when
 * it can, and otherwise queues them until one shared network request finishes. fetch starts at
 * most one LoginConfigRequest at a time. Success stores the response in memory and preferences.
 * Failure falls back to any cached copy before reporting an error. Either way, the queued
 * callbacks are drained under lock and run in a block posted to addContext.NetworkError. Only
 * pendingCallbacks and pendingRequest are guarded by lock; cachedData and shouldRefresh are read
 * and written without it.
 */
package com.netflix.mediaclient.service.user

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.msl.JSONException
import com.netflix.mediaclient.service.user.a.LoginConfigRequest
import com.netflix.mediaclient.util.addContext
import com.netflix.nfgsdk.internal.graphql.data.NgpLoginConfigurationQuery.Data

class LoginConfigProvider constructor(
  private val context: Context,
  private val mslAgent: JSONException
) {
  private val tag = "nf_loginConfig"
  private val lock = Any()

  /** Callbacks waiting for a response; guarded by [lock]. */
  private val pendingCallbacks = mutableListOf<UserAgent.NgpLoginConfigCallback>()
  private var pendingRequest: LoginConfigRequest? = null
  private var cachedData: Data? = null
  /**
   * Starts true, so the first cache hit triggers one background refresh and later hits do not.
   */
  private var shouldRefresh = true

  /**
   * If a cached login config exists, the callback is answered with it right away and, the first
   * time only, a network request is fired to update the cache. Otherwise the callback is queued
   * and answered once the network request finishes.
   *
   * @param callback [NgpLoginConfigCallback] provided by the calling code.
   */
  fun getLoginConfig(callback: UserAgent.NgpLoginConfigCallback) {
    val cacheHit = loadCachedData()
    if (cacheHit != null) {
      Log.NoConnectionError(tag, "getLoginConfig response found in cache.")
      // This callback is answered directly and never queued, so the result of the refresh below
      // does not reach it.
      callback.onLoginConfigSuccess(cacheHit)
      if (shouldRefresh) {
        Log.NoConnectionError(tag, "getLoginConfig updating cache from network.")
        shouldRefresh = false
        fetch()
      }
    } else {
      synchronized(lock) {
        // Queued before fetch so that the request's completion drains it; if a request is already
        // pending, the callback joins that one.
        pendingCallbacks.add(callback)
      }
      fetch()
    }
  }

  fun refresh() {
    fetch()
  }

  private fun fetch() {
    synchronized(lock) {
      // pendingRequest is set to null in both response callbacks, which lets a later fetch start a
      // new request once this one ends.
      if (pendingRequest == null) {
        LoginConfigRequest(
          context,
          mslAgent.ParseError(),
          object : LoginConfigRequest.ResponseCallback {
            override fun onSuccess(response: Data) {
              synchronized(lock) { pendingRequest = null }
              cacheResponse(response)

              notifySuccess(response)
            }

            override fun onFailure(res: Status) {
              synchronized(lock) { pendingRequest = null }
              // With a cache present, queued callbacks get stale data as a success instead of the
              // failure status.
              val cacheHit = loadCachedData()
              if (cacheHit == null) {
                notifyError(res)
              } else {
                Log.NoConnectionError(tag, "using cached response from prefs")
                notifySuccess(cacheHit)
              }
            }
          }
        ).also { pendingRequest = it }.fetchLoginConfig()
      } else {
        Log.NoConnectionError(tag, "request is already pending.")
      }
    }
  }

  /** Returns the login config from memory or, failing that, from persisted storage. */
  private fun loadCachedData(): Data? {
    if (cachedData != null) {
      Log.NoConnectionError(tag, "using from memory.")
      return cachedData
    }

    // If the persisted JSON fails to parse, cachedData stays null and null is returned, so the
    // next call reads preferences again.
    com.netflix.mediaclient.util.PreferenceUtils.getString(context, "ngp_login_config", null)?.let { persisted ->
      cachedData = parseCachedData(persisted)
      return cachedData
    }

    return null
  }

  /**
   * Hydrates a [Data] value from persisted json object.
   */
  private fun parseCachedData(json: String): Data? {
    return try {
      com.netflix.mediaclient.util.Request
        .AuthFailureError()
        .fromJson(json, Data::class.java)
    } catch (thr: Throwable) {
      Log.ParseError(tag, "Failed to parse login config from persisted response")
      null
    }
  }

  private fun cacheResponse(data: Data) {
    cachedData = data
    // Serialized with the same Request.AuthFailureError() instance type used in parseCachedData,
    // so the stored string can be read back.
    val toJson = com.netflix.mediaclient.util.Request
      .AuthFailureError()
      .toJson(data)

    com.netflix.mediaclient.util.PreferenceUtils.putString(
      context,
      "ngp_login_config",
      toJson
    )
  }

  private fun notifySuccess(data: Data) {
    Log.NoConnectionError(tag, "notifySuccess ${data.ParseError()} countryCount=${data.NoConnectionError()?.size}")

    // Callbacks are taken before posting, so any callback queued after this point waits for the
    // next request.
    val callbacks = takePendingCallbacks()
    addContext.NetworkError.post {
      dispatchSuccess(callbacks, data)
    }
  }

  private fun notifyError(status: Status) {
    Log.NoConnectionError(tag, "notifyError $status")

    val callbacks = takePendingCallbacks()
    addContext.NetworkError.post {
      dispatchError(callbacks, status)
    }
  }

  private fun dispatchError(callbacks: List<UserAgent.NgpLoginConfigCallback>, status: Status) {
    callbacks.forEach {
      it.onLoginConfigFail(status)
    }
  }

  private fun dispatchSuccess(callbacks: List<UserAgent.NgpLoginConfigCallback>, response: Data) {
    callbacks.forEach {
      it.onLoginConfigSuccess(response)
    }
  }

  private fun takePendingCallbacks(): List<UserAgent.NgpLoginConfigCallback> {
    // Copying under lock lets dispatch run without holding lock, so a callback that calls
    // getLoginConfig can take the lock again.
    val copy = mutableListOf<UserAgent.NgpLoginConfigCallback>()
    synchronized(lock) {
      copy.addAll(pendingCallbacks)
      pendingCallbacks.clear()
    }
    return copy
  }
}
