package com.netflix.mediaclient.service.user.e

/**
 * The user agent as the steps of its start see it (the interface was missing from the tree; written from its
 * implementation, UserAgentImpl, which hands itself to the step the factory [AuthFailureError] picks).
 */
interface NetworkError
