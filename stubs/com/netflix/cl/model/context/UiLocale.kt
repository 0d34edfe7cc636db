// Stand-in for the maker's client-logging library (com.netflix.cl, missing from the tree): the UI locale context.
package com.netflix.cl.model.context

import com.netflix.cl.model.Data

class UiLocale(
    uiLocale: String?
) : Data("uiLocale" to uiLocale)
