package com.netflix.games.d

/**
 * The messaging handler the service locator hands out; its calls are those of the messaging service, [NetworkError].
 */
interface NoConnectionError
