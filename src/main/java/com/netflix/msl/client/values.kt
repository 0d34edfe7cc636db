/*
 * Keeps a session id that can expire five minutes after a pause mark. NoConnectionError sets the
 * mark, ParseError clears it, and JSONException clears both the mark and the id. NetworkError
 * creates a random UUID when needed, or drops the id once the timeout has passed since the mark. A
 * companion factory builds a valueOf instance through reflection.
 */
package com.netflix.msl.client

import android.text.TextUtils
import android.widget.ExpandableListView
import com.netflix.mediaclient.service.user.JSONException
import com.netflix.msl.EsnMigrationFailedNoNetworkException
import com.netflix.msl.MslCryptoException
import com.netflix.msl.MslEntityAuthException
import com.netflix.msl.client.d.Request
import com.netflix.msl.client.d.Request.ResourceLocationType
import com.netflix.msl.client.error.KeyRequestFailedException
import com.netflix.msl.client.error.RestoreKeyFailedException
import java.util.UUID
import java.util.concurrent.TimeUnit

class values {

    /**
     * Five minutes, which is 300000 ms.
     */
    private val timeoutMillis = TimeUnit.MINUTES.toMillis(5L)
    private var currentSessionId: String? = null
    private var startTime = 0L

    fun NetworkError(): String? {
        // With no mark (startTime 0), elapsed time counts as 0, so the id never expires. Example:
        // marked at 1000 and read at 301000 gives 300000, which is at least the timeout, so the id
        // expires.
        val timeoutReached = (if (startTime > 0) {
            JSONException.JSONException() - startTime
        } else {
            0L
        }) >= timeoutMillis

        if (timeoutReached) {
            // After expiry this returns null, not a new id. Reads keep returning null while the
            // mark stays set, until ParseError or JSONException clears it.
            currentSessionId = null
        } else if (currentSessionId == null) {
            currentSessionId = UUID.randomUUID().toString()
        }

        return currentSessionId
    }

    fun ParseError() {
        startTime = 0L
    }

    fun NoConnectionError() {
        startTime = JSONException.JSONException()
    }

    fun JSONException() {
        currentSessionId = null
        startTime = 0L
    }

    companion object {
        // Resolves the implementation class reflectively and instantiates it
        @JvmStatic
        @Throws(
            MslCryptoException::class,
            MslEntityAuthException::class,
            EsnMigrationFailedNoNetworkException::class,
            KeyRequestFailedException::class,
            RestoreKeyFailedException::class
        )
        fun AuthFailureError(type: ResourceLocationType, request: Request): valueOf {
            try {
                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                // The helper's result is cast to a Class. That class must have a constructor
                // taking (ResourceLocationType, Request).
                val implementation = com.netflix.mediaclient.e.Request.ResourceLocationType.JSONException(
                    (-1 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar(),
                    TextUtils.lastIndexOf("", '0', 0) + 37,
                    ExpandableListView.getPackedPositionGroup(0L) + 42
                ) as Class<*>
                return implementation.getDeclaredConstructor(
                    ResourceLocationType::class.java,
                    Request::class.java
                ).newInstance(type, request) as valueOf
            } catch (e: Throwable) {
                // Reflection wraps constructor failures in InvocationTargetException, so
                // rethrowing the cause brings out the checked exceptions declared above.
                throw e.cause ?: e
            }
        }
    }
}
