package app.service

import android.content.Context

/** The request agent's service provider (the class was missing from the tree): it holds the Android context. */
class ServiceProviderImpl(val context: Context) : ServiceProvider
