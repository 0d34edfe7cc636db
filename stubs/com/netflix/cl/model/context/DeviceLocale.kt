// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): the device locale context.
package com.netflix.cl.model.context

import com.netflix.cl.model.Data

class DeviceLocale(
    deviceLocale: String?
) : Data("deviceLocale" to deviceLocale)
